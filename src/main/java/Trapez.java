import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.nfunk.jep.JEP;

/*
 Applet to implement the numerical implicit trapezoidal method for solving
 initial value problems of the type y'=f(t,y), a<=t<=b, y(a)=alpha 

 When used as an applet, the user must input the following.
 1.  endPoint a 
 2.  endPoint b
 3.  condition Alpha
 4.  condition M, the max number of iterations allowed for Newton's technique
 5.  parameter N, the number of partitions or subintervals in the approximation
 6.  exprField -- the expression for the function f(t,y). It will be used 
 in Newton's Method to find a value for w below such that w - y - (h/2)(f(t,y)
 + f(t + h, w)) = 0
 7.  exprField2 -- the expression for the partial derivative of f, f_y, with
 respect to y.
	

	Constants used:
		A = endPoint a
		B = endPoint b
		Alpha = Condition alpha of the equation
		H = Step size, equal to (B-A)/N
		T = Successive values between A and B on which the approximation
		    is made.  

  Other variables have the usual meanings.  
 */

public class Trapez extends JApplet implements ActionListener {
	private JEP myParser;
	private JButton startButton, space;
	private JTextField endPointA, endPointB, AlphaCondn, integerN, maxM, Tolerance, exprField, exprField2;
	private JTextArea solution;
	private double A, B, Tol, Alpha, H, T, W, W0, Y, XK1;
	private int I, J, K, P, N, M, IFlag;
	private boolean OK;
	private NumberFormat formatter;
	private double yValue, tValue;

	public void init()
	{
		myParser = new JEP();
		myParser.initFunTab();
		myParser.addStandardFunctions();
		myParser.setTraverse(true);
		setVisualComponent();
	}

	//  Respond to user's inputs
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == startButton) {

			try {
				A = Double.parseDouble(endPointA.getText());
				B = Double.parseDouble(endPointB.getText());
				N = Integer.parseInt(integerN.getText());
				M = Integer.parseInt(maxM.getText());
				Alpha = Double.parseDouble(AlphaCondn.getText());
				Tol = Double.parseDouble(Tolerance.getText());
				OK = true;
				solution.setText("");

				if (inputCheck()) {    // calls input check method
					solution.append("  T\tW\tJ\n");  // column headers
					W = Alpha;
					T = A;
					// inputCheck has ensured N > 0 and A < B, so H is positive.
					H = (B - A) / N;
					solution.append(" " + formatter.format(T) + "\t" + formatter.format(W) + "\n");
					I = 1;
					OK = true;

					// loop for computing w[i] values for all i
					while ((I <= N) && (OK)) {
						// XK1 is the part of the trapezoidal equation known from the previous
						// point, and it is also the first Newton guess W0.
						XK1 = W + 0.5 * H * functnF(T, W);
						W0 = XK1;
						J = 1;
						IFlag = 0;

						// loop to get w[i] intermediate values
						while ((IFlag == 0) && (OK)) {
							// This is a Newton step for g(w) = w - XK1 - (H/2) f(T+H, w), with
							// g'(w) = 1 - (H/2) f_y(T+H, w). T still holds the start of the step
							// here, so T+H is its end.
							W = (W0 - ((W0 - XK1 - 0.5 * H * functnF(
									(T + H), W0)) / (1 - 0.5 * H * functnFYP((T + H), W0))));

							// Convergence is judged on the change between successive Newton
							// iterates, not on the size of g(w).
							if (Math.abs(W - W0) < Tol) {

								// if tolerance is met, intermediate value is printed

								IFlag = 1;
								// T is rebuilt from A instead of by adding H, so rounding does not
								// build up over N steps. A = 0, B = 1, N = 4 gives H = 0.25 and T
								// = 0.25, 0.5, 0.75, 1.
								T = A + I * H;
								// The third column J is the number of Newton iterations this step
								// took.
								solution.append(" " + formatter.format(T) + "\t" + formatter.format(W)+ "\t"
										+ formatter.format(J) + "\n");
								I++;
							} else {
								J++;
								W0 = W;
								// More than M Newton iterations on any single step ends the whole
								// run. With OK false both loops stop and the message below is
								// printed.
								if (J > M)
									{
									OK = false;
									}	
							}
						}

					}

					if (!(OK)) {
						solution
								.append("Maximum Number of Iterations Exceeded\n");
					}
				}

			} catch (NumberFormatException e) {
				solution.append("Error");
			}

		}  // End if (event.getSource() == startButton) and try

	}  // end method actionPerformed

	/**
	 * The symbol table is rebuilt on each call so that t and y carry the current tValue and
	 * yValue. Callers must set those fields before calling.
	 */
	public void parseExp(String expr) {
		myParser.initSymTab(); 
		myParser.addStandardConstants();
		myParser.addVariable("t",tValue);
		myParser.addVariable("y",yValue);
		myParser.setImplicitMul(true);
		myParser.parseExpression(expr);
	}
	/**
	 * The fields are set before parseExp because it reads them when adding the variables t and y.
	 * The text is parsed again on every evaluation.
	 */
	public double functnF(double tValue, double  yValue) { // computes the value of the function f(t,y)
		this.tValue = tValue;
		this.yValue = yValue;
		parseExp(exprField.getText());
		return myParser.getValue();
	}
	public double functnFYP(double tValue, double yValue) { // computes the value of the partial f_y of dy/dt with respect to y.
		this.tValue = tValue;
		this.yValue = yValue;
		parseExp(exprField2.getText());
		return myParser.getValue();
	}
	
	/**
	 * Appends a message for every failed rule. Parse errors are looked for in the f expression
	 * only.
	 */
	public boolean inputCheck()
	{	   // checks to see parameters have appropriate values.
		if (A >= B) {
			solution.append("Lower limit must be less than upper limit \n");
			OK = false;
		}
		if (Tol <= 0) {
			solution.append("Tolerance must be positive \n");
			OK = false;
		}
		if (N <= 0) {
			solution
					.append("Input a positive number for the number of subintervals\n");
			OK = false;
		}
		if (M <= 0) {
			solution.append("The number of iterations must be positive\n");
			OK = false;
		}
		
		// get string value of the function, check for parsing error
		parseExp(exprField.getText()); 
		String errorStr;
		if ((errorStr = myParser.getErrorInfo()) != null)
		{
			solution.append(errorStr);
			OK = false;
		}
		return OK;
	}
				

	public void setVisualComponent()
	{
		// Create a text field for user input.
		startButton = new JButton("Start");
		endPointA = new JTextField(4);
		endPointB = new JTextField(4);
		AlphaCondn = new JTextField(4);
		maxM = new JTextField(2);
		integerN = new JTextField(2);
		Tolerance = new JTextField(4);
		exprField = new JTextField(20);
		exprField2 = new JTextField(20);
		solution = new JTextArea(17, 40);
		JScrollPane scrollpane = new JScrollPane(solution);

		// Respond to clicks on the start button.
		startButton.addActionListener(this);

		JPanel panelNumeric = new JPanel(new GridLayout(5, 6));
		panelNumeric.add(new JLabel("           ", SwingConstants.TRAILING));
		panelNumeric.add(new JLabel("           ", SwingConstants.TRAILING));
		panelNumeric.add(new JLabel("           ", SwingConstants.TRAILING));
		panelNumeric.add(new JLabel("           ", SwingConstants.TRAILING));
		panelNumeric.add(new JLabel("           ", SwingConstants.TRAILING));
		panelNumeric.add(new JLabel("           ", SwingConstants.TRAILING));
		panelNumeric.add(new JLabel("Function f(t,y) =:", SwingConstants.TRAILING));
		panelNumeric.add(exprField);
		exprField.setText("5*e^(5*t)*(y - t)^2 + 1");
		panelNumeric.add(new JLabel("Function fyp(t,y)=:", SwingConstants.TRAILING));
		panelNumeric.add(exprField2);
		exprField2.setText("10*e^(5*t)*(y - t)");
		panelNumeric.add(new JLabel("           ", SwingConstants.TRAILING));
		panelNumeric.add(new JLabel("           ", SwingConstants.TRAILING));
		panelNumeric.add(new JLabel(" A =:", SwingConstants.TRAILING));
		panelNumeric.add(endPointA);
		panelNumeric.add(new JLabel(" B =:", SwingConstants.TRAILING));
		panelNumeric.add(endPointB);
		panelNumeric.add(new JLabel("Condition Alpha =:", SwingConstants.TRAILING));
		panelNumeric.add(AlphaCondn);
		panelNumeric.add(new JLabel("M =:", SwingConstants.TRAILING));
		panelNumeric.add(maxM);
		panelNumeric.add(new JLabel("N =:", SwingConstants.TRAILING));
		panelNumeric.add(integerN);
		panelNumeric.add(new JLabel("Tolerance =:", SwingConstants.TRAILING));
		panelNumeric.add(Tolerance);
		panelNumeric.add(new JLabel("           ", SwingConstants.TRAILING));
		panelNumeric.add(new JLabel("           ", SwingConstants.TRAILING));
		panelNumeric.add(new JLabel("           ", SwingConstants.TRAILING));
		panelNumeric.add(new JLabel("           ", SwingConstants.TRAILING));
		panelNumeric.add(new JLabel("           ", SwingConstants.TRAILING));
		panelNumeric.add(new JLabel("           ", SwingConstants.TRAILING));

		JPanel panelControl = new JPanel(new GridLayout(1, 6));

		panelControl.add(startButton);
		panelControl.add(new JLabel("           ", SwingConstants.TRAILING));
		panelControl.add(new JLabel("           ", SwingConstants.TRAILING));
		panelControl.add(new JLabel("           ", SwingConstants.TRAILING));
		panelControl.add(new JLabel("           ", SwingConstants.TRAILING));
		panelControl.add(new JLabel("           ", SwingConstants.TRAILING));

		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.add(panelNumeric, "North");
		topPanel.add(scrollpane, "Center");
		topPanel.add(panelControl, "South");

		Container c = getContentPane();
		c.add(topPanel);

		formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits(9);
		formatter.setMinimumFractionDigits(9);

	}
}
