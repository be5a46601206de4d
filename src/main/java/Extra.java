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

import org.nfunk.jep.JEP;

/**
Applet to do the Extrapolation Algorithm for an initial value problem
**/


public class Extra  extends JApplet implements ActionListener{

    //- Control
    public void actionPerformed(ActionEvent e)  { // need to watch the start button
	try {

	    //********** this is the start button **********
	    if(e.getSource() == startButton) { //if start butn fired then run the algo

	    //- Array definitions
	    Q = new double[7][7];
	    // Y is used from index 1 to 8, one entry per level K. Q only needs 7 by 7 because it is
	    // read at [K-2][J-2].
	    Y = new double[8 + 1];
	    NK = new int[8];

		//- Local Parameters
		A = Double.parseDouble(endPointA.getText());
		B = Double.parseDouble(endPointB.getText());
		Hmax = Double.parseDouble(stepHmax.getText());
		Hmin = Double.parseDouble(stepHmin.getText());
		Alpha = Double.parseDouble(AlphaCondn.getText());
		Tol = Double.parseDouble(Tolerance.getText());
		// inputCheck only ever clears OK, so it must be reset before each run.
		OK = true;
		// The fields are parsed before this clear, so a number format error appends "Error" to the
		// previous run's output.
		solution.setText(""); // clear any previous text

		if (inputCheck()==true) {

		    solution.append( "  T" + "\t" + "W" + "\t" + "H" + "\t"+ "K"+"\n");

		    NK[0] = 2;
		    NK[1] = 4;
		    for(J = 1; J <= 3;J++) { //do loop start
			I = 2 * J;
			// This fills NK with 2, 4, 6, 8, 12, 16, 24, 32. Every entry is even, so the division
			// by 2 is exact.
			NK[I] = 3 * NK[I - 1] / 2;
			NK[I + 1] = 2 * NK[I - 1];
		    } //do loop end

		    T0 = A;
		    W0 = Alpha;
		    H = Hmax;
		    Done = false;
		    for(I = 1; I<= 7;I++) { // do loop start
			for(J = 1; J <= I;J++) {//do loop start
			    // Q holds squared step ratios, e.g. Q[0][0] = (4/2)^2 = 4 and Q[1][1] = (6/4)^2 =
			    // 2.25. The 1.0 forces real division: integer 6/4 gives 1, which would make Q - 1
			    // zero.
			    Q[I - 1][J - 1] = NK[I] * 1.0 / NK[J - 1] *
				(NK[I] * 1.0/ NK[J - 1]);
			} //do loop end
		    }//do loop end
		    while(Done == false) { // while loop

			//**************** Extrapolation algorithm code ****************

			K = 1;
			NFlag = 0;
			while(K <= 8 && NFlag == 0) { //while loop
			    HK = H / NK[K - 1];
			    T = T0;
			    W2 = W0;
			    // A single Euler step starts the sequence; the loop below continues with the
			    // two-step midpoint rule.
			    W3 = W2 + HK * functnF(T,W2);
			    T = T0 + HK;
			    M = NK[K - 1] - 1;
			    for(J = 1; J <=M; J++) { //do loop start
				W1 = W2;
				W2 = W3;
				W3 = W1 + 2.0 * HK * functnF(T,W2);
				// T is advanced after the call, so each evaluation uses the time of W2.
				T = T0 + (J + 1) * HK;
			    }//do loop end
			    // Averages the last two midpoint values with a final Euler step from W3. By now T
			    // equals T0 + H, because NK[K-1] steps of HK span H.
			    Y[K] = (W3 + W2 + HK *functnF(T,W3)) / 2.0;

			    if (K >= 2) { // if block start
				// keep the previous best value to test convergence
				V = Y[1];
				// J runs downward so that Y[J] already holds this row's value while Y[J-1] still
				// holds the previous row's value. An upward loop would overwrite Y[J-1] before it
				// is read.
				for(J = K; J >= 2;J--){  //do loop start
				    Y[J - 1] = Y[J] + (Y[J] - Y[J - 1]) /
					(Q[K - 2][J - 2]- 1.0);
				}  //do loop end

				if (Math.abs(Y[1] - V) <= Tol) {
				    NFlag = 1;
				}
			    }//if block end
			    K = K + 1;

			} //while loop end
			// The loop exits with K one past the last level built, so this leaves the level count
			// that is printed. Without convergence it is 8.
			K = K - 1;
			if (NFlag == 0) {
			    // No level met Tol, so the same step is retried from unchanged T0 and W0 with half
			    // the step size.
			    H = H / 2.0;
			    if (H < Hmin) {
				solution.append( "Hmin exceeded"+"\n");
				Done = true;
			    }
			}
			else { // else block
			    W0 = Y[1];
			    T0 += H; // T0 =T0 + H
			    solution.append( " " +  formatter.format(T0) + "\t" + formatter.format(W0) +
						"\t" + formatter.format(H) + "\t"+ formatter.format(K)+"\n");
			    if ( T0 >= B) { // if block start
				Done = true;
			    }
			    else {
				// Shortens the last step so that T0 lands on B.
				if (T0 + H > B) {
				    H = B - T0;
				}
				else {
				    // Converging with three or fewer levels lets the next step try twice the size.
				    if (K <= 3) { // if block for k <= 3
					H = 2.0 * H;
				    }
				}
			    } // if block for k <= 3 end
			    // After doubling, H is at most 2 * Hmax, so one halving brings it back within
			    // Hmax.
			    if (H > Hmax) {
				H = H / 2.0;
			    } // if block end
			}//else block end
		    } // while loop end
		} //if loop end
	    } //start button event handled
	    //**************** end of start button code **********
	}
	catch (NumberFormatException ex) {
	    solution.append("Error");
	}
    } // end of action performed and outer try block

    //- Parser code
    public void parseExp(String expr) {
	// Remove previously existing symbol table
	myParser.initSymTab();

	// Add the currently available true variables to the parser.
	myParser.addStandardConstants();
	myParser.addVariable("t", tValue);
	myParser.addVariable("y",yValue);

	// Lets the expression write products without "*", such as "2t".
	myParser.setImplicitMul(true);
	myParser.parseExpression(expr);
    } // end ParseExp()

    public double functnF(double tt,double yy) {
	tValue = tt;
	yValue = yy;
	// The expression is parsed again on every call because parseExp rebuilds the symbol table with
	// the current t and y.
	parseExp(exprField.getText());
	return myParser.getValue();
    }

    //- Checks to see that input is as expected
    public boolean inputCheck()  {

	//- Check if lower limit is less than upper limit
	if (A  >= B) {
	    // Every check runs even after one fails, so all problems are reported together.
	    solution.append("Lower limit must be less than upper limit \n");
	    OK = false;
	}


	//- Check that tolerance is strictly greater than zero
	if (Tol  <= 0.0) {
	    solution.append("Tolerance must be positive \n");
	    OK = false;
	}


	//- Check that mesh spacing is less than or equal to max
	if (Hmin  > Hmax ) {
	    solution.append("Minimum mesh must be less than the maximum mesh spacing\n");
	    OK = false;

	}

	//- Check for positive reals (0 not allowed)
	if (Hmin <= 0.0 || Hmax <= 0.0) {
	    solution.append("Both Minimum and Maximum mesh spacing must be a positive real "+"\n");
	    OK = false;
	}

	//- Checking for a valid expression
	parseExp(exprField.getText());
	String errorInfo;

	// A non-null error text marks a failed parse, and its message goes to the output area.
	if ((errorInfo = myParser.getErrorInfo()) != null) {
	    solution.append(errorInfo);
	    OK = false;
	} // end if

	return OK;

    }


//------------------------------------------------------

    // These are the member fields.
    private JEP myParser; // The parser instance.
    private JButton startButton,space;
    private JTextField endPointA,endPointB,AlphaCondn,stepHmax,stepHmin,Tolerance,exprField;
    private JTextArea solution;
    private double A, B, Tol, Alpha, Hmax, Hmin, H, HK, W0, W1, W2, W3, T, T0, V;
    private double[][] Q;
    private double[] Y;
    private int I,J,K,P,KK,N,M,NFlag;
    private int[] NK;
    private boolean OK,Done;
    private NumberFormat formatter;
    private double yValue,tValue; // for parsing function

    //- Initialise the parser
    public void init() {
	myParser = new JEP(); // The parser instance.
	//-----
	// Sets up the function table with the standard functions. With option
	// traverse set to true, you can see the parse tree.
	myParser.initFunTab();
	myParser.addStandardFunctions();
	myParser.setTraverse(true);
	//-----
	setVisualComponent();
    } // End init of parser

    public void setVisualComponent (){

	//- Input Parameters
	startButton = new JButton("Start");
	endPointA = new JTextField(4);
	endPointB = new JTextField(4);
	AlphaCondn = new JTextField(4);
	stepHmax = new JTextField(2);
	stepHmin = new JTextField(2);
	Tolerance = new JTextField(4);
	exprField = new JTextField(20);
	solution = new JTextArea(17, 40);
	JScrollPane scrollPane = new JScrollPane(solution);

	startButton.addActionListener(this);

	//-Grid Layout for the information
	JPanel inputPanel = new JPanel(new GridLayout(5, 6));
	// Make dummy labels to hold some of the rows up
	inputPanel.add(new JLabel("           ", JLabel.RIGHT)); //blank spaces
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));

	//- The function to consider
	inputPanel.add(new JLabel("Function f(t,y) =:", JLabel.RIGHT));
	// GridLayout fills cells row by row, so these adds, 30 in all for the 5 by 6 grid, must keep
	// their order to keep each label beside its field.
	inputPanel.add(exprField);
	exprField.setText("y - t^2 + 1");

	//- More dummy rows
	inputPanel.add(new JLabel("           ", JLabel.RIGHT)); //blank spaces
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));

	//- The lower limit of the intervl
	inputPanel.add(new JLabel(" A =:", JLabel.RIGHT));
	inputPanel.add(endPointA);

	//- The upper limit of the interval
	inputPanel.add(new JLabel(" B =:", JLabel.RIGHT));
	inputPanel.add(endPointB);

	//- The alpha initial condition
	inputPanel.add(new JLabel("Condition Alpha =:", JLabel.RIGHT));
	inputPanel.add(AlphaCondn);

	//- The Hmin value
	inputPanel.add(new JLabel("Hmin =:", JLabel.RIGHT));
	inputPanel.add(stepHmin);

	//- THe Hmax value
	inputPanel.add(new JLabel("Hmax =:", JLabel.RIGHT));
	inputPanel.add(stepHmax);

	//- The tolerance
	inputPanel.add(new JLabel("Tolerance =:", JLabel.RIGHT));
	inputPanel.add(Tolerance);

	//- More blanks spaces
	inputPanel.add(new JLabel("           ", JLabel.RIGHT)); //blank spaces
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));

	JPanel bottomPanel = new JPanel(new GridLayout(1, 6));

	bottomPanel.add(startButton);

	//- more blank spaces
	bottomPanel.add(new JLabel("           ", JLabel.RIGHT));
	bottomPanel.add(new JLabel("           ", JLabel.RIGHT));
	bottomPanel.add(new JLabel("           ", JLabel.RIGHT));
	bottomPanel.add(new JLabel("           ", JLabel.RIGHT));
	bottomPanel.add(new JLabel("           ", JLabel.RIGHT));

	// Layout the panel by adding a few other panels
	JPanel p = new JPanel(new BorderLayout());
	p.add(inputPanel, BorderLayout.NORTH);
	p.add(scrollPane, BorderLayout.CENTER);
	p.add(bottomPanel, BorderLayout.SOUTH);
	getContentPane().add(p);

	//- Formats the decimal places (ie 9 in this case)
	formatter = NumberFormat.getNumberInstance();
	// Equal minimum and maximum make every number, K included, print with exactly 9 decimals.
	formatter.setMaximumFractionDigits(9);
	formatter.setMinimumFractionDigits(9);
    } // end of setvisual component
} // end of applet class
