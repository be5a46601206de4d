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

/**
 * Applet that builds a clamped cubic spline through n+1 nodes from given f(x) values or from an
 * expression, and lists the coefficients A, B, C, D of each piece.
 */
public class Clamped extends JApplet implements ActionListener {

	//All visual components of an applet are declared here.
	private JEP myParser; //parsing object - JEP used here 
	private JButton startButton, space;
	private JTextField nDegree, xValues, fxValues, exprField, fpXo, fpXn;
	private JTextArea solution;
	private double S, Y, FP0, FPN;
	private int I, J, n, m;
	private boolean OK;
	private NumberFormat formatter;	//To make feasible a nicer and more concise output.
	
	private double xValue;

	private double [] X, A, B, C, D, H;
	private double [] XA, XL, XU, XZ, temp;

//-------------------------------------------------

//Init first initialises the parsing object, then sets up the visual 
//components through a call to setVisualComponent.
	public void init(){	
	//Code to initialise the parsing object

		myParser = new JEP();
		myParser.initFunTab(); // Start a new function table
		myParser.addStandardFunctions();
		myParser.setTraverse(true);
	
	//Sets up the visual component.
	setVisualComponent(); 
	} //end of Init
	
//-----------------------------------------------------------------
	
//When the Start button is selected, the required numerical computation is carried out.

	public void actionPerformed (ActionEvent event){
	if (event.getSource() == startButton){ // Starts the computation
		try{
	       	FP0 = Double.parseDouble (fpXo.getText());
	       	FPN = Double.parseDouble (fpXn.getText());
			n = Integer.parseInt (nDegree.getText());
			OK = true;               // For now, the system is ok for input

			// Arrays hold 26 entries, so at most 26 nodes (n up to 25); a larger n, or more listed
			// values, runs past the end and is reported as Error.
			A = new double [26];
			B = new double [26];
			C = new double [26];
			D = new double [26];
			H = new double [26];
			XA = new double [26];
			XL = new double [26]; XU = new double [26];
			XZ = new double [26];
			X = new double [26];

			// X must hold at least n+1 values, which inputCheck makes sure of; unlisted entries
			// would stay 0 and give zero-width intervals.
			toArray (xValues.getText(), X);
			solution.setText ("");

			if (inputCheck()) { // Checking for and correcting user input errors

				solution.setText ("");
				
				// An empty f(x) field means the values come from evaluating the expression at each
				// node; otherwise the listed values are used and the expression is ignored.
				if (fxValues.getText() == null || fxValues.getText().equals("")) {
					// Computes the array A at Xo, ..., Xn

					for (I = 0; I <= n; I++) {
	
						A [I] = functnF (X [I]);
						
					} // endfor
					
				} else { // f(x) values were provided as input

					toArray (fxValues.getText(), A);
					
				} // endif (fxValues.getText() ...

//---------------------------------------------------------------------------

//Start of Clamped Cubic Spline Algorithm
//---------------------------------------------------------------------------				 
			m = n - 1;
			
			// H[i] is the width of interval i; nodes must be strictly increasing so that no H is
			// zero.
			for ( I = 0; I <=  m; I ++) { // Step 1
				
				H [ I ] =  X [ I +1] -  X [ I ];
				
			} // endfor
			
			// The first and last rows carry the clamped end conditions f'(X0)=FP0 and f'(Xn)=FPN.
			XA [0] = 3 * ( A [1] - A [0]) / H [0] - 3 * FP0; // Step 2
			XA [n] =  3 *  FPN
					- 3 * ( A [n] - A [n -1]) / H [ n -1]; 
			
			for ( I = 1; I <=  m; I ++) { // Step 3
				
				// Interior rows of the tridiagonal system; X[I+1]-X[I-1] equals H[I-1]+H[I].
				XA [ I ] = 3 * ( A [ I +1] *  H [ I -1] -
					 A [ I ] * ( X [ I +1] -  X [ I -1]) + A [ I -1] *  H [ I ]) / ( H [ I ] * H [ I -1]);
				
			} // endfor
			
			// Steps 4 to 6 do forward elimination on the tridiagonal system: XL is the pivot, XU
			// the upper factor, XZ the partly solved right side.
			XL [0] = 2 * H [0]; // Step 4
			XU [0] = 0.5;
			XZ [0] = XA [0] / XL [0];
			
			for ( I = 1; I <=  m; I ++) { // Step 5
				
				XL [ I] = 2 * ( X [ I +1] -  X [ I -1]) 
				-  H [ I -1] * XU [ I -1]; 
				XU [ I] =  H [ I] / XL [ I]; 
				XZ [ I] = ( XA [ I] - H [ I -1] * XZ [ I -1]) / XL [ I];
				
			} // endfor
			
			// The last row closes the elimination using the clamped right-end condition.
			XL [ n] =  H [ n -1] *(2 - XU [ n -1]); // Step 6
			XZ [ n] = ( XA [ n] - H [ n -1] * XZ [ n -1]) / XL [ n];
			C [ n] = XZ [ n];
			
			// Back substitution runs J from n-1 down to 0, because each C[J] needs C[J+1]; B and D
			// then follow from C.
			for ( I = 1; I <=  n; I ++) { // Step 7
			
				J =  n -  I ;
				C [ J] = XZ [ J] - XU [ J] *  C [ J +1];
				B [ J] = ( A [ J +1] -  A [ J]) / H [ J] - H [ J] * ( C [ J +1] + 2 * C [ J]) / 3;
				D [ J] = ( C [ J +1] -  C [ J]) / (3 *  H [ J]);
			
			} // endfor
			
			// Only reached when inputCheck passes; otherwise the error messages stay in the text
			// area.
			outPut ();
//---------------------------------------------------------------------------

//End of Clamped Cubic Spline Algorithm
//---------------------------------------------------------------------------

			} // endif
		}//end of try
		catch (NumberFormatException | ArrayIndexOutOfBoundsException e){
			// Any unparsable number, or more values than the arrays hold, ends the run here with
			// no partial output.
			solution.append ("Error");
		}//end of catch to resolve exceptions
	}//end of if

} // end of ActionPerformed

//---------------------------------------------------------------------------

	public String [] StringtoArray (String S, String Separator){ //Tokenizing
		StringBuffer SBS = new StringBuffer (S);
		int SoS = 1;
		for (int i = 0; i < SBS.length(); i++)
			if (Separator.indexOf (SBS.charAt(i)) != -1)
				SoS = SoS + 1;
		String [] ArrayStr = new String [SoS];
		int i = 0;
		// With no separator the whole string becomes the single token.
		if (SBS.toString().indexOf (Separator) != -1){
			while (SBS.length() > 0)
				if (SBS.toString().indexOf (Separator) != -1){
					int Index = SBS.toString().indexOf (Separator);
					// Not yet at the last separator: take the text before it and drop it together
					// with the separator.
					if (Index != SBS.toString().lastIndexOf (Separator)){
						ArrayStr [i] = SBS.toString().substring (0, Index);
						i = i + 1;
						SBS.delete (0, Index + 1);
					}
					else if (SBS.toString().lastIndexOf (Separator) == Index){
						ArrayStr [i] = SBS.toString().substring (0, SBS.toString().indexOf (Separator));
						i = i + 1;
						SBS.delete (0, SBS.toString().indexOf(Separator) + 1);
						ArrayStr [i] = SBS.toString();
						i = i + 1;
						SBS.delete (0, SBS.length());
					}
				}
		}
		else ArrayStr [0] = SBS.toString();
		SBS = null;
		return ArrayStr;
	}// end of StringtoArray

	/**
	 * Fills Table from index 0 in order; entries beyond the token count keep their previous
	 * values.
	 */
	public void toArray (String Expression, double [] Table){
		String [] TempStr = StringtoArray (Expression, ",");
		for (int i = 0; i < TempStr.length; i++)
			Table [i] = Double.parseDouble (TempStr [i]);
	}

//------------------------------------------------------------------------

	public void parseExpression(){
		//For each expression parsed, we (1) start a new Symbol Table (2) attempt to parse the expression. 
		myParser.initSymTab(); // clear the contents of the symbol table
		myParser.addStandardConstants(); // add the constant "pi" and "e"
		// The variable x is rebound to the current xValue each time, so the expression is parsed
		// again for every evaluation.
		myParser.addVariable("x", xValue);
		// associate the variable x with x!
		myParser.setImplicitMul(true);
		// Allow implicit multiplication
		myParser.parseExpression(exprField.getText());
	}
//------------------------------------------------------------------------


	public double functnF ( double value ){
		
		// Sets the x value that parseExpression reads before parsing and evaluating.
		xValue = value;
		parseExpression();

		return (myParser.getValue());
	} // end of functnF
	
	
	public boolean inputCheck ( ) {
		
		if ( n <= 0 ){
			solution.append ("Degree must be a positive integer. \n");
			OK = false;
		}

		if ( StringtoArray (xValues.getText(), ",").length <= n ){
			solution.append ("Values must be entered for Xo, X1, X2,..,Xn. \n");
			OK = false;
		}
		
	    // The expression is checked only when it will be used, that is when no f(x) values are
	    // given.
	    if (fxValues.getText() == null || fxValues.getText().equals("")) {

			parseExpression();
			String errorStr;
			if ( ( errorStr = myParser.getErrorInfo()) != null ) { 
				//Makes a request to see if some error in parsing was detected.
				solution.append(errorStr);
				OK = false;
			} 
			
		}
		else if ( StringtoArray (fxValues.getText(), ",").length <= n ){
			solution.append ("Values must be entered for f(x) at Xo, X1, X2,..,Xn. \n");
			OK = false;
		}
		
		return OK;
		
	} // end of inputCheck
	
	public void outPut ( ) {
		
		solution.append (" i\tA[i]\tB[i]\tC[i]\tD[i]"+"\n");
//------------------------------------------------------------------------------
//Write out the spline coefficients.

		for (I = 0; I <= m; I ++) {
			solution.append (I + "\t" + formatter.format ( A [ I ])
			+ "\t" + formatter.format ( B [ I ])
			+ "\t" + formatter.format ( C [ I ])
			+ "\t" + formatter.format ( D [ I ]) + "\n");
	}
		
//------------------------------------------------------------------------------

	} // end

	
//Initialises the visual component of the applet here.
	public void setVisualComponent(){
		
		startButton = new JButton ("Start"); 
		nDegree = new JTextField (2);
		xValues = new JTextField ("0.1, 0.2, 0.3, 0.4");
		fxValues = new JTextField ("-0.62049958, -0.28398668, 0.00660095, 0.24842440");
		fpXo = new JTextField (4);
		fpXn = new JTextField (4);
		exprField = new JTextField ("1/x");

		solution = new JTextArea (17, 40);
		JScrollPane pane = new JScrollPane (solution);

//The Start button registers with the listener so that we are told when it is selected.
	startButton.addActionListener(this);

		
		JPanel pad = new JPanel (new GridLayout (3, 6));
		pad.add (new JLabel ("           ", SwingConstants.RIGHT));
		pad.add (new JLabel ("           ", SwingConstants.RIGHT));
		pad.add (new JLabel ("           ", SwingConstants.RIGHT));
		pad.add (new JLabel ("           ", SwingConstants.RIGHT));
		pad.add (new JLabel ("           ", SwingConstants.RIGHT));
		pad.add (new JLabel ("           ", SwingConstants.RIGHT));
		pad.add (new JLabel ("Xo, X1, X2,..,Xn:", SwingConstants.RIGHT));
		pad.add(xValues);
		pad.add (new JLabel ("n =:", SwingConstants.RIGHT));
		pad.add(nDegree);
		pad.add (new JLabel ("           ", SwingConstants.RIGHT));
		pad.add (new JLabel ("           ", SwingConstants.RIGHT));
		pad.add (new JLabel ("f '(Xo) =:", SwingConstants.RIGHT));
		pad.add(fpXo);
		pad.add (new JLabel ("f '(Xn) =:", SwingConstants.RIGHT));
		pad.add (fpXn);
		pad.add (new JLabel ("             ", SwingConstants.RIGHT));
		pad.add (new JLabel ("             ", SwingConstants.RIGHT));

		JPanel pad1 = new JPanel (new GridLayout (4, 2));
		pad1.add (new JLabel ("function f(x) =:", SwingConstants.RIGHT));
		pad1.add (exprField);

		pad1.add (new JLabel ("OR         ", SwingConstants.RIGHT));
		pad1.add (new JLabel ("           ", SwingConstants.RIGHT));
		pad1.add (new JLabel ("f(x) values =:", SwingConstants.RIGHT));
		pad1.add (fxValues);
		pad1.add (new JLabel ("           ", SwingConstants.RIGHT));
		pad1.add (new JLabel ("           ", SwingConstants.RIGHT));

		JPanel south = new JPanel(new GridLayout(1, 6));

		south.add (startButton);
		south.add (new JLabel ("           ", SwingConstants.RIGHT));
		south.add (new JLabel ("           ", SwingConstants.RIGHT));
		south.add (new JLabel ("           ", SwingConstants.RIGHT));
		south.add (new JLabel ("           ", SwingConstants.RIGHT));
		south.add (new JLabel ("           ", SwingConstants.RIGHT));

		JPanel north = new JPanel (new BorderLayout());
		north.add (pad, BorderLayout.NORTH);
		north.add (pad1, BorderLayout.SOUTH);

		JPanel panel = new JPanel (new BorderLayout());
		panel.add (north, BorderLayout.NORTH);
		panel.add (pane, BorderLayout.CENTER);
		panel.add (south, BorderLayout.SOUTH);

	    getContentPane().add(panel);

		// A fixed 7 decimal places keeps the columns aligned.
		formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits (7);
		formatter.setMinimumFractionDigits (7);
	} //end of function


} // end of public class Clamped
