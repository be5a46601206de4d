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

// Applet to implement the symmetric method.
public class Sym extends JApplet implements ActionListener {

	private JButton startButton, space;
	private JTextField nDegree;
	private JTextField matAField, matXField, tolField, iteratn;
	private JTextArea solution;
	private int N, I, J, K, NN;    // sets limit on subscripts for matrices
	private boolean OK, inputCancel;
	private NumberFormat formatter;
	private double[][] A;
	private double[] X, Y;
	private double YMU, ERR, TOL;

	public void init()
	{
		setVisualComponent();
	}

	//  Respond to user inputs
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == startButton) {

			try {

				// Storage is fixed at 10, so N and the number of entries in the X field must not
				// exceed 10; more is reported as Error.
				A = new double[10][10];
				X = new double[10];
				Y = new double[10];
				N = Integer.parseInt(nDegree.getText());
				NN = Integer.parseInt(iteratn.getText());
				TOL = Double.parseDouble(tolField.getText());
				OK = true;
				inputCancel = false;
				arrayInput(A, matAField.getText());
				toArray(matXField.getText(),Y);
				// X is zeroed so values from an earlier run do not reach the first NORM.
				for (I = 0;I <N;I++) 
				{
					X[I] = 0;
				}
				solution.setText("");
				if (inputCheck()) {
					solution.setText("");
					solution.append("The Symmetric Method\n\n");
					solution.append("iteratn\t approx\t approx eigenvector\n");
					K = 1;
					// The first NORM turns the entered vector in Y into the unit starting X. The
					// ERR from this call is not tested.
					NORM(OK, N, X, Y);
					if (OK) {
						while ((K <= NN) && (OK)) {
							YMU = 0;
							for (I = 1;I <= N;I++) {
								Y[I - 1] = 0;
								for (J = 1;J <= N;J++) {
									Y[I - 1] = (Y[I - 1] + A[I - 1][J - 1] * X[J - 1]);
								}
								// X has unit length, so YMU = X·(AX) is the Rayleigh quotient
								// estimate of the eigenvalue.
								YMU += (X[I - 1] * Y[I - 1]);
							}
							// NORM runs only after YMU is summed, because YMU needs the old unit
							// X. NORM then replaces X with Y/|Y| and sets ERR to the distance
							// between the old and new X. With the default A and X = (1,0,0): Y =
							// (4,-1,1), YMU = 4, |Y| = 4.243, new X = (0.943,-0.236,0.236), ERR =
							// 0.338.
							NORM(OK, N, X, Y);
							solution.append(K + "\t"
									+ formatter.format(YMU) + "\t");
							for (I = 1;I <= N;I++) {
								solution.append(formatter.format(X[I - 1])
										+ "\t");
							}
							solution.append("\n");
							if (OK) {
								if (ERR < TOL) {
									solution.append("\n\nThe eigenvalue = "
											+ formatter.format(YMU));
									solution.append(" to tolerance = "
											+ TOL);
									solution.append("\nobtained on iteration number = "
											+ K);
									solution.append("\n\nUnit eigenvector is :\n\n");
									for (I = 1;I <= N;I++) {
										solution.append(formatter.format(X[I - 1])
												+ "    ");
									}
									solution.append("\n");
									// Clearing OK here ends the loop while K is still at most NN.
									OK = false;
								} else {
									K++;
								}
							}
						}
						// K passes NN only when every allowed iteration ran without ERR dropping
						// below TOL.
						if (K > NN)
						{
							solution.append("Method did not converge within "+NN+" iterations\n");
						}
					}
				}
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				solution.append("Error");
			}
		}
	}

	//  The method StringtoArray(parseString, separatorSymbol: String): String[]
	//  will parse (or break up) a string into elements of a string array.
	//  A call to StringtoArray(parseString, separatorSymbol) will return an array 
	//     of substrings of the string parseString. 
	//  The substrings are delineated by the "separatorSymbol" in the string parseString.

	public String[] StringtoArray(String parseString, String separatorSymbol) {

		String hold1;
		int i, location;
		char test;
		int number;

		// We first cycle through the initial String parseString to get number of
		// elements
		number = 1;
		hold1 = "";
		StringBuffer hold = new StringBuffer(parseString);
		for (i = 0; i < hold.length(); i++) {
			test = hold.charAt(i);
			location = separatorSymbol.indexOf(test);
			if (location != -1)
				number++;
		}
		String[] elements = new String[number];

		// cycle through string until empty
		i = 0;
		hold1 = hold.toString();
		location = hold1.indexOf(separatorSymbol);
		if (location != -1) {
			// Each pass cuts off the text before the first separator. When only one separator is
			// left, both sides are stored and the buffer is emptied, which ends the loop. "1,0,0"
			// yields "1", "0", "0".
			while (hold.length() > 0) {
				hold1 = hold.toString();
				location = hold1.indexOf(separatorSymbol);
				if (location != -1) {
					location = hold1.indexOf(separatorSymbol);
					if (location != hold1.lastIndexOf(separatorSymbol)) {
						elements[i] = hold1.substring(0, location);
						i++;
						hold.delete(0, location+1);
					}
					else
						if (hold1.lastIndexOf(separatorSymbol) == location) 
						// at final element
						{
							elements[i] = hold1.substring(0,
									hold1.indexOf(separatorSymbol));
							i++;
							hold.delete(0, hold1.indexOf(separatorSymbol) + 1);
							elements[i] = hold.toString();
							i++;
							hold.delete(0, hold.length());
						}
				}
			}
		}  // not parsed into substrings if the separatorSymbol not in string.
		else elements[0] = hold.toString();
		hold  = null;
		return elements;
	}

	// The array inputHold is a one dimensional string array of substrings of the input String inputData. 
	// It is used to store the A(i,j) values of the matrix A before they are parsed to double values in the array.
	// If items in inputHold cannot be parsed into double values, inputCancel is set to true.
	public void arrayInput(double[][] array,String inputData) {
		try {
			String [] inputHold = StringtoArray(inputData,",");
			int i, j;
			if (N > 0) {
				// With integer division this holds only when at least N*N entries were given.
				// With N = 3, 9 entries give 9/3 = 3 and pass, while 8 give 2 and fail. Entries
				// beyond N*N are ignored.
				if (N <= (inputHold.length / N)) {
					for (i = 0; i < N; i++) {
						for (j = 0; j < N; j++) {
							array[i][j] = Double.parseDouble(inputHold[N * i + j]);
						}
					}
				}
				else
					this.inputCancel = true;
			}
		} catch (NumberFormatException e) {
			this.inputCancel = true;
		}
	}

	// This method parses the items in inputData into substrings delineated by commas and stored in a one
	// dimensional string array inputHold. It then assigns the items to a double array Y[].
	public void toArray(String inputData, double [] Y) {
		// Entries are written from index 0 on with no check against N. A non-numeric entry throws
		// NumberFormatException to the caller, which prints "Error".
		String[] inputHold = StringtoArray(inputData,",");
		int i;
		for (i = 0;i < inputHold.length; i++) 
		{
			Y[i] = Double.parseDouble(inputHold[i]);
		}
	}

	/**
	 * Appends a message for every failed rule rather than stopping at the first. It returns OK,
	 * which the caller sets to true beforehand.
	 */
	public boolean inputCheck() {
		if (N <= 0) {
			solution.append("The Number of Equations N must be a positive integer. \n");
			OK = false;
		}
		if (NN <= 0) {
			solution.append("Number of Iterations must be a positive integer. \n");
			OK = false;
		}
		if (TOL <= 0) {
			solution.append("Tolerance must be a positive number. \n");
			OK = false;
		}
		if (inputCancel) {
			solution
					.append("Dimension is greater than matrix entered\n");
			solution.append("Values must be entered for matrix. \n");
			this.inputCancel = false;
			OK = false;
		}
		return OK;
	}
	public void NORM(boolean OK, int N, double[] X, double[] Y) {

		double vectorNorm = 0;
		for (I = 1;I <=  N;I++) {
			vectorNorm = vectorNorm + (Y[I - 1] * Y[I - 1]);
		}
		vectorNorm = Math.sqrt(vectorNorm);
		ERR = 0;
		if (vectorNorm > 0.0) {
			for (I = 1;I <= N;I++) {
				double normalized = Y[I - 1] / vectorNorm;
				ERR = ERR + (X[I - 1] - normalized)
						* (X[I - 1] - normalized);
				X[I - 1] = normalized;
			}
			ERR = Math.sqrt(ERR);
		} else {
			solution.setText("");
			solution
					.append("A has a 0 eigenvalue - select new vector and begin ");
			solution.append("again\n");
			// stop the iteration in actionPerformed
			this.OK = false;
		}
		return; 
	}
	public void setVisualComponent() {

		startButton = new JButton("Start");

		nDegree = new JTextField(2);
		tolField = new JTextField(2);
		iteratn = new JTextField(2);
		matAField = new JTextField(40);
		matXField = new JTextField(40);
		solution = new JTextArea(17, 40);
		JScrollPane scrollpane = new JScrollPane(solution);

		// Respond to clicks on the start button.
		startButton.addActionListener(this);

		JPanel panelDimensionDegree = new JPanel(new GridLayout(3, 6));
		panelDimensionDegree
				.add(new JLabel("           ", SwingConstants.TRAILING));
		panelDimensionDegree
				.add(new JLabel("           ", SwingConstants.TRAILING));
		panelDimensionDegree
				.add(new JLabel("           ", SwingConstants.TRAILING));
		panelDimensionDegree
				.add(new JLabel("           ", SwingConstants.TRAILING));
		panelDimensionDegree
				.add(new JLabel("           ", SwingConstants.TRAILING));
		panelDimensionDegree
				.add(new JLabel("           ", SwingConstants.TRAILING));
		panelDimensionDegree
				.add(new JLabel("           ", SwingConstants.TRAILING));
		panelDimensionDegree
				.add(new JLabel("           ", SwingConstants.TRAILING));
		panelDimensionDegree
				.add(new JLabel("Dimension n =:", SwingConstants.TRAILING));
		panelDimensionDegree.add(nDegree);
		panelDimensionDegree
				.add(new JLabel("           ", SwingConstants.TRAILING));
		panelDimensionDegree
				.add(new JLabel("           ", SwingConstants.TRAILING));
		panelDimensionDegree
				.add(new JLabel("           ", SwingConstants.TRAILING));
		panelDimensionDegree
				.add(new JLabel("           ", SwingConstants.TRAILING));
		panelDimensionDegree
				.add(new JLabel("Iterations  =:", SwingConstants.TRAILING));
		panelDimensionDegree.add(iteratn);
		panelDimensionDegree
				.add(new JLabel("Tolerance  =:", SwingConstants.TRAILING));
		panelDimensionDegree.add(tolField);

		JPanel panelMatrixEntry = new JPanel(new GridLayout(3, 2));
		panelMatrixEntry
				.add(new JLabel(
						"A(i,j) in row form. Separate elements with commas \",\" A =:",
						SwingConstants.TRAILING));
		panelMatrixEntry.add(matAField);
		matAField.setText("4,-1,1,-1,3,-2,1,-2,3");
		panelMatrixEntry
				.add(new JLabel(
						"X(i), initial approximation. Separate elements with commas \",\" X =:",
						SwingConstants.TRAILING));
		panelMatrixEntry.add(matXField);
		matXField.setText("1,0,0");
		panelMatrixEntry
				.add(new JLabel("           ", SwingConstants.TRAILING));
		panelMatrixEntry
				.add(new JLabel("           ", SwingConstants.TRAILING));

		JPanel panelControl = new JPanel(new GridLayout(1, 6));

		panelControl.add(startButton);
		panelControl.add(new JLabel("           ", SwingConstants.TRAILING));
		panelControl.add(new JLabel("           ", SwingConstants.TRAILING));
		panelControl.add(new JLabel("           ", SwingConstants.TRAILING));
		panelControl.add(new JLabel("           ", SwingConstants.TRAILING));
		panelControl.add(new JLabel("           ", SwingConstants.TRAILING));

		JPanel panelInput = new JPanel(new BorderLayout());
		panelInput.add(panelDimensionDegree, "North");
		panelInput.add(panelMatrixEntry, "South");

		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.add(panelInput, "North");
		topPanel.add(scrollpane, "Center");
		topPanel.add(panelControl, "South");

		Container c = getContentPane();
		c.add(topPanel);

		formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits(9);
		formatter.setMinimumFractionDigits(9);
	}
}
