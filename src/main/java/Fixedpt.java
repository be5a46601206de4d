/*
 * Runs fixed-point iteration in a Swing applet: starting at a point, it repeatedly replaces p0
 * with g(p0), where g is an expression in x typed by the user. It stops when two successive values
 * differ by less than the tolerance or when the iteration limit is reached, printing each value.
 * inputCheck validates the tolerance, the limit and the expression by clearing the shared OK flag.
 * The loop then clears OK on convergence, so a true OK afterwards means the limit ran out. functnG
 * evaluates g by storing x in xValue and re-parsing the field.
 */
import java.awt.BorderLayout;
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

public class Fixedpt extends JApplet implements ActionListener {
	private JEP myParser;
	private JButton startButton, space;
	private JTextField initPoint, tTolerance, nIteration,exprField;
	private JTextArea  solution;
	/**
	 * p0 is the current point and p the value g(p0) just computed.
	 */
	private double   p0,p,f0,fp0;
	private double	TOL;
	private int		I;
	private int		iterations;
	private boolean	OK;
	private NumberFormat formatter ;
	private double xValue;

	public void init()  {
		// Initialize myParser
		myParser = new JEP();

	    // Add the standard set of functions
		myParser.initFunTab();
		myParser.addStandardFunctions();

		myParser.setTraverse(true);
		setVisualComponent();
	}

	public void actionPerformed(ActionEvent e){
		if(e.getSource() == startButton) {
			try {
				// A bad number jumps to the catch before the area is cleared, so "Error" is
				// appended to any earlier output.
				p0 = Double.parseDouble(initPoint.getText());
				TOL = Double.parseDouble(tTolerance.getText());
				iterations = Integer.parseInt(nIteration.getText());

				OK = true;
				solution.setText("");

				if (inputCheck())
				{
					
					// Counts evaluations of g from 1, so at most iterations values are computed.
					I = 1;

					solution.append("   I\tG(p)\n ");
					solution.append("=======================\n");
				
					while ((I <= iterations) && OK)
					{
						// With the default g and p0 = 1.5: g = sqrt(10/5.5) ≈ 1.3484, then
						// sqrt(10/5.3484) ≈ 1.3674, a change of about 0.019.
						p = functnG(p0);
						solution.append(" " + I + "\t" + formatter.format(p) +"\n");
						// Convergence means two successive values within TOL; otherwise the loop
						// runs to the limit.
						if(absVal(p -  p0) < TOL ){
							solution.append("No of Iterations " + I + " \n");
							solution.append("Approximation solution " + 
							formatter.format(p) + " \n");
							solution.append("Tolerance " + TOL);
							OK = false; // SOLUTION FOUND
						} else
						{ I = I + 1; 
						  // The new value becomes the next input to g.
						  p0 = p; 
						}  
					}

				   
					if (OK) { 			// OK = true => not finished
					  // Max iterations exceeded - no solution
					  solution.append("No of Iterations " + nIteration.getText() + " \n");
					  solution.append("gave approximation " + 
							formatter.format(p) + " \n");
					  solution.append("not within tolerance " + TOL);
					}
				}
			}   catch(NumberFormatException nfe) {
			solution.append("Error");
			}
		}
	}

	public void parseExpression()
	{
		myParser.initSymTab();
		myParser.addStandardConstants();
		// Rebuilding the symbol table binds x to xValue at each parse, so xValue must be set
		// first.
		myParser.addVariable("x",xValue);
		myParser.setImplicitMul(true);
		myParser.parseExpression(exprField.getText());
	}
	/**
	 * Evaluates g at t by re-parsing the current field text.
	 */
	public double functnG(double t)
	{
		xValue = t;
		parseExpression();
		return myParser.getValue();
	}
	public boolean inputCheck()
	{
		// Each failure appends a message and clears OK without returning, so all problems are
		// listed.
		if (TOL <= 0.0) {
			solution.append("Tolerance must be positive \n");
			OK = false;
		}
		if (iterations <= 0) {
			solution.append("Number of Iterations must be positive \n");
			OK = false;
		}
		// Parses only to read the parser's error text; a non-null result rejects the expression.
		parseExpression();
		String errorStr;
		if ((errorStr=myParser.getErrorInfo()) != null)
			{
				solution.append(errorStr);
				OK = false;
			}
		return OK;
	}
	public double absVal(double value)
	{
		if(value  >= 0) 
				return value;
		else
			return -value;
	}
	public void setVisualComponent()
	{
	    startButton	= new JButton("Start");
		initPoint	= new JTextField(4);
		tTolerance	= new JTextField(6);
		nIteration	= new JTextField(2);
		exprField = new JTextField(20);
		solution 	= new JTextArea(17, 40);
		JScrollPane scrollPane = new JScrollPane(solution);

		startButton.addActionListener(this);

		//	right-align the labels
		
		// To populate side
		JPanel inside = new JPanel(new GridLayout(4,6));

         inside.add(new JLabel("           ", SwingConstants.RIGHT));     
         inside.add(new JLabel("           ", SwingConstants.RIGHT));
         inside.add(new JLabel("           ", SwingConstants.RIGHT));
		 inside.add(new JLabel("           ", SwingConstants.RIGHT));
		 inside.add(new JLabel("           ", SwingConstants.RIGHT));
		 inside.add(new JLabel("           ", SwingConstants.RIGHT));
				
		 inside.add(new JLabel("Function g =:", SwingConstants.RIGHT));		
		 inside.add(exprField);
		 // The default g has a fixed point where x^3 + 4x^2 - 10 = 0, near 1.3652.
		 exprField.setText("sqrt(10/(4+x))");
		
		inside.add(new JLabel("Point Po:", SwingConstants.RIGHT));
		inside.add(initPoint);
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("TOL:", SwingConstants.RIGHT));
		inside.add(tTolerance);
		inside.add(new JLabel("No Iterations:", SwingConstants.RIGHT));
		inside.add(nIteration);
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));

		// Five spacers keep the button to one sixth of the row.
		JPanel btn = new JPanel( new GridLayout(1,6));

		btn.add( startButton);
		btn.add(new JLabel("           ", SwingConstants.RIGHT)); 
		btn.add(new JLabel("           ", SwingConstants.RIGHT)); 
		btn.add(new JLabel("           ", SwingConstants.RIGHT));
		btn.add(new JLabel("           ", SwingConstants.RIGHT)); 
		btn.add(new JLabel("           ", SwingConstants.RIGHT));

		JPanel outside =  new JPanel(new BorderLayout());

		outside.add(inside,"North");
		outside.add(scrollPane, "Center");
		outside.add(btn, "South");
		
		getContentPane().add(outside);

		// Prints values with exactly nine decimals in the default locale.
		formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits( 9 ); 		
		formatter.setMinimumFractionDigits( 9 );
	}
}
