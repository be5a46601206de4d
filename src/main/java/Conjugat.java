/*
 * Solves a linear system with a preconditioned conjugate gradient iteration inside a Swing applet.
 * init builds the form, and pressing Start makes actionPerformed do the work. It parses N, the
 * iteration cap NN and the tolerance TOL, then reads the augmented matrix A, the matrix CI and the
 * start vector X1 through the comma tokenizer, and validates them with inputCheck. The loop
 * carries X1 (the approximation), R (its residual), V (the search direction), W and ALPHA from one
 * pass to the next. outPut prints the result, or a message is shown when NN passes run out.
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

public class Conjugat extends JApplet implements ActionListener{

	//All visual components of an applet are declared here.
	private JButton startButton, space;
	private JTextField nDegree, matAField, matCIField, matX1Field, tolField, iteratn;
	private JTextArea solution;
	private int N, I, J, K, NN;
	private boolean OK, inputCancel;
	private NumberFormat formatter;	//To make feasible a nicer and more concise output.
	private double [][] A, CI, CT;
	private double [] X1, R, V, W, U, Z;
	private double ALPHA, BETA, T, S, SS, QERR, ERR, TOL;
	
	public void init ( ) { //Sets up the visual component here.
		setVisualComponent(); 
	} 
//-----------------------------------------------------------------
	
//When the Start button is selected, the required numerical computation is carried out.

	public void actionPerformed (ActionEvent event){
	if (event.getSource() == startButton){ // Starts the computation
		try{
			// Arrays are sized for at most 10 equations and are rebuilt on each press. A larger N
			// overruns them inside arrayInput, which sets inputCancel so inputCheck rejects the
			// run.
			A = new double [10][11];
			CI = new double [10][10];
			CT = new double [10][10];
			X1 = new double [10];
			R = new double [10];
			V = new double [10];
			W = new double [10];
			U = new double [10];
			Z = new double [10];
			N = Integer.parseInt (nDegree.getText());
			NN = Integer.parseInt (iteratn.getText());
			TOL = Double.parseDouble (tolField.getText());
			OK = true;               // For now, the system is ok for input
			// Reset before the arrayInput calls, because they can only set it to true.
			inputCancel=false; 
			
			// Each row holds N+1 values, and the last column is the right-hand side. With N=3, the
			// default "4,3,0,24,3,4,-1,30,0,-1,4,-24" gives rows [4,3,0|24], [3,4,-1|30] and
			// [0,-1,4|-24].
			arrayInput (A, matAField.getText(), N + 1);
			arrayInput (CI, matCIField.getText(), N); 
			// Entries past the listed values keep the 0 of the fresh array. More than 10 values
			// overrun X1 and end in "Error".
			toArray (matX1Field.getText(), X1); 
			// Cleared before inputCheck so that its messages appear alone.
			solution.setText ("");

			if (inputCheck()) { // Checking for and correcting user input errors

				solution.setText ("");

//-----------------------------------------------------------------------------------------------------------------------
//-----------------------------------------------------------------------------------------------------------------------
    	// Conjugate Gradient Method for Linear Systems.
		
// Step 1 : Input N, A, CI, (X1), NN  , TOL.
		
		for ( I  = 1; I <= N; I ++) { // Step 2
			
			for ( J  = 1; J <= N; J ++) {
				
				// CT is the transpose of CI, and steps 5 and 9.10 multiply by it.
				CT [ I  - 1] [ J - 1] = CI [ J - 1] [ I  - 1];
				
			} // endfor
			
		} // endfor
		
		for ( I  = 1; I <= N; I ++) { // Step 3
			
			// Starts from b, taken from column N of A, and subtracts A·X1, giving the residual r =
			// b − A·x.
			R [ I - 1] = A  [ I - 1] [ N];
			
			for ( J  = 1; J <= N; J ++){ 
				
				R [ I  - 1] = R [ I - 1]
						- A [ I  - 1] [ J - 1] * X1 [ J - 1] ;
				
			} // endfor
			
		} // endfor
		
		for ( I  = 1; I <= N; I ++) { // Step 4
			
			W [ I  - 1] = 0 ;
			
			for ( J  = 1; J <= N; J ++){ 
				
				// W = CI·r.
				W [ I  - 1] = W [ I  - 1]
					+ CI [ I  - 1] [ J - 1] * R [ J - 1];
				
			} // endfor
			
		} // endfor
		
		for ( I  = 1; I <= N; I ++) { // Step 5
			
			V [ I  - 1] = 0 ;
				
			for ( J  = 1; J <= N; J ++){ 
				// V = CT·W is the first search direction.
				V [ I  - 1] = V [ I  - 1]
							+ CT [ I  - 1] [ J - 1] * W [ J - 1];
				
			} // endfor
			
		} // endfor
		
		ALPHA = 0 ; // Step 6
		
		for ( I  = 1; I <= N; I ++) {
			
			// ALPHA holds the squared length of W, not the length itself.
			ALPHA = ALPHA + W [ I - 1] *  W [ I - 1] ;
			
		} // endfor
		
		K = 1; // Step 7
		// OK now serves as the convergence flag, since the input has already passed.
		OK = false;
		
		while ( ( ! OK ) && ( K <= NN )) { // Step 8
			
			ERR = 0;
			
			for ( I  = 1; I <= N; I ++) {
				
				ERR = ERR + V [ I  - 1]* V [ I - 1] ;
				
			} // endfor
			
			// Stops when the Euclidean length of V is within TOL. K is stepped back so that it
			// counts only the updates made. If the first direction already passes at K=1, the
			// output reports 0 iterations.
			if ( Math.sqrt ( ERR )
				 <= TOL) {
					
				OK = true; 
                K = K - 1;
			}
					
			else { // Step 9
						
				for ( I  = 1; I <= N; I ++) { // 9.1
							
					U [ I  - 1] = 0;
							
					for ( J  = 1; J <= N; J ++) { 
						
						// U = A·V.
						U [ I  - 1] = 
							U [ I  - 1]
								+ A [ I  - 1] [ J  - 1] * V [ J  - 1];
						
					} // endfor
					
				} // endfor
						
				// S holds V·U here, and is reused later for BETA/ALPHA.
				S = 0 ; // 9.2
						
				for ( I  = 1; I <= N; I ++) {
					
					S = S + V [ I - 1] * U [ I - 1] ;
					
				} // endfor
						
				// The step length t is ALPHA / (V·U).
				T = ALPHA / S ; // 9.3
						
				for ( I  = 1; I <= N; I ++) { // 9.4
					
					// X1 and R are moved together, so R stays the residual of X1 without
					// recomputing A·X1.
					X1 [ I  - 1] = X1 [ I  - 1] + T * V [ I  - 1]; 
					R [ I  - 1] = R [ I  - 1] - T * U [ I  - 1]; 
					
				} //endfor 
					 
				for ( I  = 1; I <= N; I ++) { // 9.5
							
				W [ I  - 1] = 0 ;
							
					for ( J  = 1; J <= N; J ++) { 
						
						// Recomputes W = CI·r from the updated residual.
						W [ I  - 1] = W [ I  - 1] +
							CI [ I  - 1] [ J - 1] * R [ J  - 1];
						
					} // endfor
					
				} // endfor				
						
				BETA = 0; // 9.6
				
				for ( I  = 1; I <= N; I ++) {
					
					BETA = BETA + W [ I  - 1] * W [ I  - 1];
					
				} // endfor
						
				// Convergence needs two things: the length of W within TOL, and then the length of
				// R strictly below TOL.
				if ( Math.sqrt ( BETA ) <= TOL) { //9.7
					ERR = 0;
					for ( I  = 1; I <= N; I ++) {
						
						ERR = ERR + R [ I  - 1]* R [ I - 1] ;
							
						} // endfor
					if ( Math.sqrt ( ERR ) < TOL) {
							
						OK = true;
					} // endif
					
				} // endif
						
				// Only when not converged does K advance and the direction get rebuilt, so K on
				// exit counts the updates made.
				if ( ! OK ) { // 9.8
							
					K = K + 1;
					// S is the ratio of the new squared length of W to the old one.
					S = BETA / ALPHA; // 9.9
							
					for ( I  = 1; I <= N; I ++) { // 9.10
						
						Z [ I  - 1] = 0; 
								
							for ( J  = 1; J <= N; J ++) { 
							
						// Z = CT·W.
						Z [ I  - 1] = Z [ I  - 1]
							+ CT [ I  - 1] [ J - 1] * W [ J  - 1];
								
							} // endfor
					}
							
							
					for ( I  = 1; I <= N; I ++){ // 9.11
									
						// Each V element uses only its own old value, so updating V in place gives
						// Z + S·V.
						V [ I  - 1] = Z [ I  - 1] + S * V [ I  - 1] ;
								
					} // endfor
							
					// BETA becomes ALPHA for the next pass, where it is the numerator of step 9.3
					// and the denominator of step 9.9.
					ALPHA = BETA; // 9.12
							
				} // endif
						
			} // endifelse
					
		} // endwhile
				
		// OK is still false here only when K went past NN before either test passed.
		if ( ! OK ) { // 10.1
					
			solution.append ("Maximum Number of Iterations Exceeded."+"\n");
					
		}
		
		else { // 10.2
			
			outPut( N, X1, R, K, TOL );
					
		} // endifelse
		
// Step 11 : Stop.

//------------------------------------------------------------------------------
		} // endif (inputCheck ...
		}// end of try				
		catch (NumberFormatException | ArrayIndexOutOfBoundsException e){
			// A parse failure or an X1 overrun ends the run here. "Error" is appended to whatever
			// text the area held.
			solution.append ("Error");
		}//end of catch
	}//end of if

} // end of ActionPerformed

//---------------------------------------------------------------------------
	public String [] StringtoArray (String S, String Separator){ //Tokenizing Method
		// Splits S at each separator. The array size is one more than the number of separator
		// characters. "4,3,0" gives "4", "3" and "0", while "1,,2" gives "1", "" and "2". Text
		// with no separator comes back as one token.
		StringBuffer SBS = new StringBuffer (S);
		int SoS = 1;
		for (int i = 0; i < SBS.length(); i++)
			if (Separator.indexOf (SBS.charAt(i)) != -1)
				SoS = SoS + 1;
		String [] ArrayStr = new String [SoS];
		int i = 0;
		if (SBS.toString().indexOf (Separator) != -1){
			while (SBS.length() > 0)
				if (SBS.toString().indexOf (Separator) != -1){
					int Index = SBS.toString().indexOf (Separator);
					// When this is not the last separator, the method takes the text before it and
					// drops it along with the separator.
					if (Index != SBS.toString().lastIndexOf (Separator)){
						ArrayStr [i] = SBS.toString().substring (0, Index);
						i = i + 1;
						SBS.delete (0, Index + 1);
					}
					else if (SBS.toString().lastIndexOf (Separator) == Index){
						// At the last separator, the method takes the text before it and then
						// everything after it as the final token. It then empties the buffer,
						// which ends the loop.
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

//-----------------------------------------------------------------------
	public void arrayInput (double [][] ArrayEntered, String S, int M) {
		try{
			String [] ArrayStr = StringtoArray (S, ",");
			if (N > 0) {
				// N rows of M entries each are needed
				if (N <= (ArrayStr.length / M)) {
					for (int i = 0; i < N; i++) {
						for (int j = 0; j < M; j++) {
							// Value M*i+j is row i, column j.
							ArrayEntered [i][j] = Double.parseDouble (ArrayStr [M * i+j]);
						}
					}
				}
				else inputCancel = true;
			}
		}// end of try
		catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			// Bad numbers or an overrun are only flagged here. inputCheck reports them and does
			// not throw.
			inputCancel = true;
		}
	}
	
//-----------------------------------------------------------------------
	public void toArray (String Expression, double [] Table){
		// Throws ArrayIndexOutOfBoundsException when there are more values than Table holds.
		// actionPerformed catches it.
		String [] TempStr = StringtoArray (Expression, ",");
		for (int i = 0; i < TempStr.length; i++)
			Table [i] = Double.parseDouble (TempStr [i]);
	}
	
//------------------------------------------------------------------------

	public boolean inputCheck(){
		// OK arrives true from actionPerformed. Each failing check appends its own message, so
		// several can show at once.
		if (N <= 0) {
			solution.append ("Please the Number of Equations, It must be a positive integer. \n");
			OK = false;
		}
		if (NN <= 0) {
			solution.append ("Number of Iterations must be a positive integer. \n");
			OK = false;
		}
		if (TOL <= 0) {
			solution.append ("Tolerance must be a positive number. \n");
			OK = false;
		}
		if (inputCancel == true) {
			solution.append ("Dimension is greater than matrix entered"+"\n");
			solution.append ("Values must be entered for matrix. \n");
			// Cleared so that a later press starts unflagged.
			inputCancel = false;
			OK = false;
		}
		return OK;
	}

//------------------------------------------------------------------------
	public void outPut( int n, double [] X1, double [] R, int k, double TOL ) {
		// Prints n entries of X1 and R with the 9-digit formatter, then the pass count and TOL.
		solution.append("Congugate Gradient Method for Linear Systems"+"\n"+"\n");
		solution.append("The solution vector is :"+"\n");
	    for (int i = 1; i <= n; i++){
			solution.append (""+formatter.format (X1[i-1]) + "    ");
		}
		solution.append ("\n" + "with residual vector :" + "\n");
	    for (int i = 1; i <= n; i++){
			solution.append (""+formatter.format (R[i-1]) + "    ");
		}
		solution.append ("\n" + "using " + k + " iterations" + "\n");
		solution.append ("with Tolerance " + TOL + " in infinity-norm");
	
// Write out the solution vector followed by the residual vector.
		
	} // end

//---------------------------------------------------------------------------

//Initialises the visual component of the applet here.
	public void setVisualComponent(){
	
		startButton = new JButton ("Start");
		nDegree = new JTextField (2);
		tolField = new JTextField (2);
		iteratn = new JTextField (2);
		matAField = new JTextField (40);
		matCIField = new JTextField (40);
		matX1Field = new JTextField (40);
		solution = new JTextArea (17, 40);
		JScrollPane pane = new JScrollPane (solution);

		//The Start button registers with the listener so that we are told when it is selected.
		startButton.addActionListener(this);

		// A 3×6 grid filled in order with 18 cells. Blank labels pad the cells around the fields.
		JPanel northPanel = new JPanel (new GridLayout (3, 6));
		northPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		northPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		northPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		northPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		northPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		northPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		northPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		northPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		northPanel.add (new JLabel ("Equations n =:", SwingConstants.RIGHT));
		northPanel.add (nDegree);
		northPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		northPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		northPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		northPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		northPanel.add (new JLabel ("Iterations  =:", SwingConstants.RIGHT));
		northPanel.add (iteratn);
		northPanel.add (new JLabel ("Tolerance  =:", SwingConstants.RIGHT));
		northPanel.add (tolField);

		// The 4×2 grid pairs each label with its field. The defaults form the 3-equation example,
		// with CI as the identity.
		JPanel northPanel1 = new JPanel (new GridLayout (4, 2));
		northPanel1.add (new JLabel ("A(i,j) in row form. Separate elements with commas \",\" A =:", SwingConstants.RIGHT));
		northPanel1.add (matAField);
		matAField.setText ("4,3,0,24,3,4,-1,30,0,-1,4,-24");
		northPanel1.add (new JLabel ("C(i,j), the preconditioner, Separate elements with commas \",\" C =:", SwingConstants.RIGHT));
		northPanel1.add (matCIField);
		matCIField.setText ("1,0,0,0,1,0,0,0,1");
		northPanel1.add (new JLabel ("X(i), initial approximation. Separate elements with commas \",\" X =:", SwingConstants.RIGHT));
		northPanel1.add (matX1Field);
		matX1Field.setText ("0,0,0");
		northPanel1.add (new JLabel ("           ", SwingConstants.RIGHT));
		northPanel1.add (new JLabel ("           ", SwingConstants.RIGHT));

		JPanel southPanel = new JPanel(new GridLayout(1, 6));

		southPanel.add (startButton);
		southPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		southPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		southPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		southPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
		southPanel.add (new JLabel ("           ", SwingConstants.RIGHT));

		JPanel north = new JPanel (new BorderLayout());
		north.add (northPanel, BorderLayout.NORTH);
		north.add (northPanel1, BorderLayout.SOUTH);

		JPanel panel = new JPanel (new BorderLayout());
		panel.add (north, BorderLayout.NORTH);
		panel.add (pane, BorderLayout.CENTER);
		panel.add (southPanel, BorderLayout.SOUTH);

	    getContentPane().add(panel);

		// outPut relies on this formatter, so init must run before Start is pressed.
		formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits (9);
		formatter.setMinimumFractionDigits (9);

	} //end of function

} // end of public class Conjugat
