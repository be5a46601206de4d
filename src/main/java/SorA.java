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

/**
 * SorA.java
 * 
 * This module solves a linear system of equations with the successive
 * overrelaxation (SOR) iterative method.
 */

public class SorA extends JApplet implements ActionListener {

	// variable declaration
	private JButton startButton, space;

	// nDegree holds the number of equations
	private JTextField nDegree, X1Field, matAField, omegaField, tolField,
			iteratn;

	private JTextArea solution;

	private int N, I, J, K, NN;

	// flags for valid input

	private boolean OK, inputCancel;

	// object that lets us format numbers

	private NumberFormat formatter;

	private double A[][], X1[], W, S, ERR, TOL;

	// init method sets up GUI.
	public void init() {
		// call method to create GUI
		setVisualComponent();
	}

	// method to perform action
	public void actionPerformed(ActionEvent e) {
		// A and X1 are fixed at 10 rows, so N above 10, or more than 10 initial values, is reported
		// as an input error.
		if (e.getSource() == startButton) {
			try {
				// creates array of doubles 10 by 11
				A = new double[10][11];
				// creates array of 10 doubles
				X1 = new double[10];
				// when user pushes the button, takes the strings and parses
				// them to numbers
				N = Integer.parseInt(nDegree.getText());
				// Any field that is not a number throws NumberFormatException here, skips the
				// solve and prints "Error".
				NN = Integer.parseInt(iteratn.getText());
				TOL = Double.parseDouble(tolField.getText());
				W = Double.parseDouble(omegaField.getText());
				// OK starts true so inputCheck only has to clear it when a check fails.
				OK = true;
				inputCancel = false;
				// call arrayInput function to take input from matAField
				arrayInput(A, matAField.getText());
				// call toArray(string, double) to take info from X1Field
				toArray(X1Field.getText(), X1);
				// clear the solution TextArea
				solution.setText("");
				// call inputCheck
				if (inputCheck()) {
					// clears the solution TextArea
					solution.setText("");
					/*
					 * Algorithm SOR
					 * 
					 * =================================================
					 * 
					 * This algorithm solves a linear system of N equations in N
					 * unknowns.
					 * 
					 * INPUT: number of equations & unknowns : N; value of
					 * parameter W; initial approximation X1; tolerance TOL;
					 * maximum number of iterations NN.
					 * 
					 * OUTPUT: approximate solution X1 or message of failure.
					 * Step1: Set k = 1 (k counts no. of iterations)
					 * Step2: while k <= NN do Steps 3-6
					 * Step3: for i = 1,2,...,N
					 * Step4: S := -sum(a(i,j) * x(j));
					 * S := W * (S + a(i,n+1)) / a(i,i); {weighted correction}
					 * x(i) := x(i) + S; end i;
					 * Step5: if the largest |S| > TOL then go to Step 6;
					 * else OUTPUT('x is approx. solution'), stop
					 * (procedure completed successfully)
					 * Step6: k := k+1; {prepare for next iteration}
					 * Step7: OUTPUT('maximum number of iterations exceeded'),
					 * STOP {procedure completed unsuccessfully}
					 */
					// Step 1:
					K = 1;
					// OK was set true only so inputCheck could clear it; it is reset here so it
					// now means "converged".
					OK = false;
					// Step 2:
					while (!OK && K <= NN) {
						// ERR must be reset every sweep, otherwise a large correction from an
						// early sweep would block convergence forever.
						ERR = 0;
						// step 3:
						for (I = 1; I <= N; I++) {
							S = 0;
							// new for J loop
							for (J = 1; J <= N; J++) {
								S = S - A[I - 1][J - 1] * X1[J - 1];
							}
							// Divides by the diagonal entry, so a zero diagonal gives Infinity or
							// NaN and the run never meets TOL. With X1 starting at 0 and row 1 of
							// the default 3,-1,1,1, S = W * (0 + 1) / 3.
							S = W * (S + A[I - 1][N]) / A[I - 1][I - 1];
							// ERR holds the largest correction of this sweep (infinity-norm), and
							// Step 5 tests that value against TOL; a NaN correction makes it NaN.
							if (Math.abs(S) > ERR || Double.isNaN(S))
								ERR = Math.abs(S);
							// Each X1 entry is overwritten as soon as it is corrected, so later
							// rows in the same sweep already use the new values; this is what
							// separates SOR from Jacobi.
							X1[I - 1] = X1[I - 1] + S;
						}
						// Step 5:
						if (ERR <= TOL)
							OK = true;
						else
							// Step 6:
							K++;
					}
					// Step 7:
					if (!OK)
						solution.append("Maximum Number of Iterations Exceeded.\n");
					else
						// write out solution table
						outPut(N, X1, K, TOL, W);
				}
			} // end try-catch for parsing the input
			catch (NumberFormatException | ArrayIndexOutOfBoundsException nfe) {
				solution.append("Error");
			}
		}
	}

	/*
	 * method to separate a string into an array of strings given a single
	 * string, parse it up based on the delimiter that was given
	 */
	public String[] StringtoArray(String inString, String delimiter) {

		// puts input string into a string buffer that is easier to handle
		StringBuffer sb = new StringBuffer(inString);

		// this little loop just counts the number of delimiters
		int tokens = 1;
		for (int i = 0; i < sb.length(); i++) {
			// Each character of delimiter counts as a separator here, but the splitting below
			// searches for the whole delimiter string, so both agree only for a one-character
			// delimiter such as ",".
			if (delimiter.indexOf(sb.charAt(i)) != -1) {
				tokens++;
			}
		}
		// this makes the array the right dimension
		String[] outArray = new String[tokens];
		// keeps track of index
		int tokCount = 0;

		// checks to make sure that there is a delimiter in the string
		if (sb.toString().indexOf(delimiter) != -1) {
			// makes sure there's something left in string buffer
			while (sb.length() > 0) {
				// checks to make sure there's still a delimiter in the reduced
				// SB
				if (sb.toString().indexOf(delimiter) != -1) {
					// finds the first delimiter
					int indFirst = sb.toString().indexOf(delimiter);
					// takes care of case when more than one delimiter is left
					if (indFirst != sb.toString().lastIndexOf(delimiter)) {
						// takes the stuff up to the first delimiter and adds
						// to array
						outArray[tokCount] = sb.toString().substring(0,
								indFirst);
						tokCount++; // increments index
						// The delimiter is removed along with the token, so the next search starts
						// on the following value.
						sb.delete(0, indFirst + 1);/*
													 * deletes the part that we
													 * put in the array
													 */}
					// handles the case when only one delimiter is left
					else if (sb.toString().lastIndexOf(delimiter) == indFirst) {
						// takes the stuff from the start of string up to the
						// delimiter and puts it in the array
						outArray[tokCount] = sb.toString().substring(0,
								sb.toString().indexOf(delimiter));
						tokCount++; // increments index for array
						// Once only one delimiter remains, the text after it is the last token and
						// fills the final slot, so a trailing comma yields an empty last token.
						sb.delete(0, sb.toString().indexOf(delimiter) + 1); /*
																			 * deletes
																			 * the
																			 * part
																			 * we
																			 * put
																			 * in
																			 * the
																			 * array
																			 */
						outArray[tokCount] = sb.toString(); // puts the rest of
															// the string into
															// the array
						tokCount++; // increments array index
						sb.delete(0, sb.length()); // kills string buffer
					}
				}

			}
		}
		else
			outArray[0] = sb.toString();
		sb = null;
		return outArray;
	}

	// method to write out table
	public void outPut(int N, double x[], int K, double TOL, double W) {

		solution.append("SOR Iterative Method for Linear Systems\n\n");
		solution.append("The solution vector is :\n");
		for (int i = 1; i <= N; i++)
			// formatting number
			solution.append("" + formatter.format(x[i - 1]) + "    ");
		// K counts the sweep that met the tolerance, so a run that converges on its first sweep
		// reports 1.
		solution.append("\nusing " + K + " iterations\n");
		solution.append("with Tolerance " + TOL + " in infinity-norm\n");
		solution.append("with parameter " + W); // W value
	}

	public void arrayInput(double array[][], String inString) {
		try {
			// Each row of the augmented matrix has N coefficients plus one right-hand side.
			int side = N + 1;
			// takes the inString and cuts it up into an array of strings at
			// each comma
			String[] theStrings = StringtoArray(inString, ",");
			// When N is zero or negative nothing is filled, and inputCheck reports the bad N
			// instead.
			if (0 < N) {
				// the augmented matrix needs N rows of N + 1 entries
				if (side * N <= theStrings.length) {
					// populates the double array with doubles
					for (int i = 0; i < N; i++) {
						for (int j = 0; j <= N; j++) {
							// Entries are read row by row with stride N + 1, so entry (i, j) sits
							// at index (N + 1) * i + j; with N = 3 the right-hand side of row 1 is
							// at index 7.
							array[i][j] = Double.parseDouble(theStrings[side * i + j]);
						}
					}
				} else
					inputCancel = true;
			}
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException nfe) {
			inputCancel = true;
		}
	}

	public void toArray(String inString, double array[]) {
		// takes the inString and cuts it up into an array of strings at each
		// comma
		String[] theStrings = StringtoArray(inString, ",");

		// Every comma-separated value is stored, so more than 10 initial values overflow X1 and
		// actionPerformed reports Error; fewer than N leaves the remaining unknowns at 0.
		for (int i = 0; i < theStrings.length; i++)
			array[i] = Double.parseDouble(theStrings[i]);
	}

	public boolean inputCheck() {
		// The checks do not stop at the first failure, so every problem with the input is reported
		// together.
		if (N <= 0) {
			// appends the following string to the output area
			solution.append("The Number of Equations N must be a positive integer. \n");
			OK = false;
		}
		if (NN <= 0) {
			solution.append("Number of Iterations must be a positive integer. \n");
			OK = false;
		}
		if (TOL <= 0.0) {
			solution.append("Tolerance must be a positive number. \n");
			OK = false;
		}
		if (inputCancel) {
			solution.append("Dimension is greater than matrix entered\n");
			solution.append("Values must be entered for matrix. \n");
			// The flag is cleared here so a later run with valid input is not rejected.
			inputCancel = false;
			OK = false;
		}
		return (OK);
	}

	public void setVisualComponent() {
		// creates new jbutton which says: Start
		startButton = new JButton("Start");
		// creates the input JTextFields
		nDegree = new JTextField(2); // 2 here is to set the length of the JTF
		tolField = new JTextField(2);
		omegaField = new JTextField(2);
		iteratn = new JTextField(2);
		X1Field = new JTextField(40);
		matAField = new JTextField(40);
		// creates a new JTextArea
		solution = new JTextArea(17,40);
		// creates a new JScrollPane
		JScrollPane theScrollPane = new JScrollPane(solution);

		// activates the action listener for button clicking
		startButton.addActionListener(this);

		/** Construction of the GUI **/

		/* layout containers */

		// topPanel is the panel holding the inputs for n, W, iterations and
		// tolerance
		JPanel topPanel = new JPanel(new GridLayout(3, 6));
		// The blank labels only fill grid cells, so the field labels line up in the 3 by 6 grid.
		topPanel.add(new JLabel("           ", SwingConstants.RIGHT));
		topPanel.add(new JLabel("           ", SwingConstants.RIGHT));
		topPanel.add(new JLabel("           ", SwingConstants.RIGHT));
		topPanel.add(new JLabel("           ", SwingConstants.RIGHT));
		topPanel.add(new JLabel("           ", SwingConstants.RIGHT));
		topPanel.add(new JLabel("           ", SwingConstants.RIGHT));
		topPanel.add(new JLabel("           ", SwingConstants.RIGHT));
		topPanel.add(new JLabel("           ", SwingConstants.RIGHT));
		topPanel.add(new JLabel("Equations n =:", SwingConstants.RIGHT));

		topPanel.add(nDegree);
		topPanel.add(new JLabel("Omega W =:", SwingConstants.RIGHT));
		topPanel.add(omegaField);

		topPanel.add(new JLabel("           ", SwingConstants.RIGHT));
		topPanel.add(new JLabel("           ", SwingConstants.RIGHT));

		topPanel.add(new JLabel("Iterations  =:", SwingConstants.RIGHT));
		topPanel.add(iteratn);
		topPanel.add(new JLabel("Tolerance  =:", SwingConstants.RIGHT));
		topPanel.add(tolField);

		// ColumnPanel is the panel that stacks X1 Field below matAField
		JPanel columnPanel = new JPanel(new GridLayout(3, 2));
		columnPanel
				.add(new JLabel(
						"A(i,j) in row form. Separate elements with commas \",\" A =:",
						SwingConstants.RIGHT));
		columnPanel.add(matAField);
		// The default is a 3 by 4 augmented matrix, matching n = 3.
		matAField.setText("3,-1,1,1,3,6,2,0,3,3,7,4");
		columnPanel.add(new JLabel(
				"Initial Aproximation, X(i) 1 <= i <= n. =:",
				SwingConstants.RIGHT));
		columnPanel.add(X1Field);
		// The default gives four starting values, one more than the default matrix needs; only the
		// first N are used.
		X1Field.setText("0,0,0,0");

		columnPanel.add(new JLabel("           ", SwingConstants.RIGHT));
		columnPanel.add(new JLabel("           ", SwingConstants.RIGHT));

		// bottomPanel is the panel holding the start button
		JPanel bottomPanel = new JPanel(new GridLayout(1, 6));
		bottomPanel.add(startButton);

		bottomPanel.add(new JLabel("           ", SwingConstants.RIGHT));
		bottomPanel.add(new JLabel("           ", SwingConstants.RIGHT));
		bottomPanel.add(new JLabel("           ", SwingConstants.RIGHT));
		bottomPanel.add(new JLabel("           ", SwingConstants.RIGHT));
		bottomPanel.add(new JLabel("           ", SwingConstants.RIGHT));

		/* applet regions to include */

		// totPanel is the blending of topPanel and columnPanel
		JPanel totPanel = new JPanel(new BorderLayout());
		totPanel.add(topPanel, BorderLayout.NORTH);
		totPanel.add(columnPanel, BorderLayout.SOUTH);
		// theJP is the total GUI panel>> panel with all the info on it
		JPanel theJP = new JPanel(new BorderLayout());
		theJP.add(totPanel, BorderLayout.NORTH); /* top */
		theJP.add(theScrollPane, BorderLayout.CENTER); /* center */
		theJP.add(bottomPanel, BorderLayout.SOUTH); /* bottom */
		/* add the panel to the applet */
		getContentPane().add(theJP);

		// creates new NumberFormat object
		formatter = NumberFormat.getNumberInstance();
		// sets the maximum number of digits after decimal place to get
		// displayed
		formatter.setMaximumFractionDigits(9);

		// sets the minimum number of digits after decimal place
		formatter.setMinimumFractionDigits(9);
	}
}
