/*
 * Applet that solves a system of two or three nonlinear equations by the continuation method,
 * advancing from a starting guess with fourth-order Runge–Kutta stages. Each function and each
 * Jacobian entry is typed as a JEP expression; functnF and functnP evaluate them at the current X
 * by rebinding x, y and z through parseExp. Pressing Start makes actionPerformed read the fields
 * and validate them with inputCheck. Then, for each of N1 steps, it fills the augmented matrix A
 * with the Jacobian and the fixed right side B and calls LINSYS, which leaves the stage vector in
 * Y. All working state is held in shared fields, and OK carries failures from inputCheck and
 * LINSYS back to the main loop.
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

// Continuaction Applet
// This applet uses the Continuation Method to solve systems
// of non linear equations.

public class Conti extends JApplet
	implements ActionListener
{
    private JEP myParser; // JEP declaration.
    
    private  JButton startButton;
    private  JButton space;
    private  JTextField approxX, approxY, approxZ;
    private  JTextField intN1, intN;
    private  JTextField expr1, expr2, expr3, expr4, expr5, expr6, expr7, expr8, expr9, expr10, expr11, expr12;
    private  JTextArea solution;
    
    /**
     * Augmented matrix: columns 0..N-1 hold the Jacobian at X and column N holds B; sized 10 by 11
     * though N is at most 3.
     */
    private double A[][];
    /**
     * X is the point where expressions are evaluated, X1 the accepted point after each step, Y the
     * LINSYS result, RMM the stage offsets and XK1 the four stage vectors, one row per stage.
     */
    private double B[], X[], Y[], X1[], RMM[], XK1[][];
    private double H;
    /**
     * Loop counters are shared fields, which is why LINSYS declares its own I, J and K so that it
     * does not disturb the loops in actionPerformed that call it.
     */
    private int N, I, J, K, KK, FLAG, N1;
    /**
     * Cleared by inputCheck or LINSYS on failure; every loop in actionPerformed tests it and
     * stops.
     */
    private boolean OK;
    private NumberFormat formatter;
    
    /**
     * Copied from X before each parse so parseExp binds the current point to x, y and z.
     */
    private double xValue, yValue, zValue;

	public void init()
	{
		// Jep initialization.
		myParser = new JEP();
		myParser.initFunTab(); // clear the contents of the function table
		// Supplies the named functions, such as sin and cos, that the expression fields use.
		myParser.addStandardFunctions();
		myParser.setTraverse(true);

		setVisualComponent();
	}
    
	//  --------------------------------- //
	//  Events Processing Methods.    	  //
	//  --------------------------------- //
	
	public void actionPerformed(ActionEvent e)
	{ 
		if(e.getSource() ==  startButton) 
		{
			try
			  {  
				// Arrays are reallocated on every press, so no values carry over from an earlier
				// run.
				A = new double [10][11];
				X = new double [10];
				B = new double [10];
				Y = new double [10];
				X1 = new double [10];
				RMM = new double [4];
				XK1 = new double [4][10];

				N = Integer.parseInt(intN.getText());
				N1 = Integer.parseInt(intN1.getText());
				X[0] = Double.parseDouble(approxX.getText());
				X[1] = Double.parseDouble(approxY.getText());
				// Z is parsed even when N is 2, so the Z field must hold a number or the run ends
				// with Error.
				X[2] = Double.parseDouble(approxZ.getText());
				// Reset before inputCheck, which can only clear it.
				OK = true;
				solution.setText("");
				FLAG = 2;

				if(inputCheck())
				{
					solution.setText("");
					solution.append("Continuation Method for systems Algorithm.\n\n");

					if(N==3)
						solution.append("Iteration\tX\tY\tZ\n"); 
					else 
						solution.append("Iteration\tX\tY\n");

					// Step size of the continuation parameter, for example N1 = 4 gives H = 0.25.
					H = 1/(double) N1;
					RMM[0] = 0.5;
					RMM[1] = 0.5;
					RMM[2] = 1.0;
					RMM[3] = 0.0;

					I = 1;

					do 
					{
						X1[I-1] = X[I-1];
						I++;
					}while(I <= N);

					I = 1;

					do
					{	
						// B = -H·F(X0) is computed once from the starting point and reused
						// unchanged for every stage of every step.
						B[I-1] = -H*functnF(I);
						I++;
					}while(I <= N);
				
					for(K = 1; (OK && K<= N1); K++)
					{

						I = 1;
						do
						{
							// Each step starts its stages from the point accepted after the
							// previous step.
							X[I-1] = X1[I-1];
							I++;
						} while (I <= N);
						
						KK = 1;
						
						// Four stages: solve J(X)·k = B, then move X to X1 + RMM[KK-1]·k, giving
						// offsets 0.5, 0.5 and 1.0 for the next stage; the fourth offset of 0 only
						// puts X back to X1.
						do
						{
							I = 1;
														
							do
							{    
								J = 1;

								do
								{
									A[I-1][J-1] = functnP(I, J);
									J++;
								} while (J <= N);

								A[I-1][N] = B[I-1];
								I++;
							} while (I <= N);
							
															
							// LINSYS overwrites A during elimination, so A must be rebuilt before
							// each stage, as the loop above does.
							LINSYS();
							
							if(OK)
							{
								I = 1;
								do
								{
									XK1[KK-1][I-1] = Y[I-1];
									X[I-1] = X1[I-1]+RMM[KK-1]*XK1[KK-1][I-1];
									I++;
								} while (I <= N);

								KK += 1;
							}
						} while(OK && KK <= 4);

						if (OK)
						{	
							I = 1;
							do
							{                                          
								// Runge–Kutta weighting (k1 + 2k2 + 2k3 + k4)/6; for example
								// stages 0.6, 0.3, 0.3, 0.0 add 0.25 to the coordinate.
								X1[I-1] = X1[I-1]+(XK1[0][I-1]+2*XK1[1][I-1]+2*XK1[2][I-1]+XK1[3][I-1])/ 6;
								I++;
							}while(I <= N);

							// One output row per step, with the step number followed by each
							// coordinate.
							solution.append(" "+K+"\t");

							I = 1;

							do
							{
								solution.append(formatter.format(X1[I-1])+"\t");
								I++;
							} while(I <= N);
						
							solution.append("\n");
						}
					} 
				}
			  }
			  catch (NumberFormatException nfe) 
			  { 
			  	// Only non-numeric entries in the number fields reach here; expression errors are
			  	// reported by inputCheck.
			  	solution.append("Error");
			  }
				  
		}
	}
	
	
	//  --------------------------------- //
	//  Algorithm Methods     			  //
	//  --------------------------------- //
	
	//############################################
	// Gaussian elimination with partial pivoting on A; the solution is left in Y.
	public void LINSYS()
	{
		int NN;
		int I, J, K;
		
		// Elimination runs over the first N-1 columns; the last pivot is checked after the loop.
		NN = N-1;

		OK = true;
		I = 1;

		while(OK && I<= NN)
		{
			int p;
			double d;
			
			d = Math.abs(A[I-1][I-1]);
			p = I;
			J = I+1;
			do	
			{
				if(Math.abs(A[J-1][I-1])>d)
				{
					p = J;
					d = Math.abs(A[J-1][I-1]);
				}
				J++;
			}while(J<=N);
			
			// A zero column below the diagonal means no usable pivot, so the system is singular.
			if(d<=0)
				OK = false;
			else
			{
				if(p!= I)
				{
					J = I;
					do
					{
						double y;
						
						y = A[I-1][J-1];
						A[I-1][J-1] = A[p-1][J-1];
						A[p-1][J-1] = y;
						J++;
					}while(J<=N+1);

				}
				J = I+1;

				do
				{

					double m;
					
					m = A[J-1][I-1]/A[I-1][I-1];
					if(Math.abs(m) <= 0)
						m = 0;
					K = I;
					do
					{
						A[J-1][K-1] = A[J-1][K-1]-m*A[I-1][K-1];
						K++;
					}while(K<=N+1);

					J++;
				}while(J<=N);

				I++;
			}
		}
		if(OK)

		{
			// The loop never checks the last pivot, so it is tested here before dividing.
			if(Math.abs(A[N-1][N-1])<=0)
				OK = false;
			else
			{
				int M;
				
				// Back substitution from the last row upward; M runs from N-1 down to 1.
				Y[N-1] = A[N-1][N]/A[N-1][N-1];
				I = 1;

				do
				{
					int n;
					double sum;
					
					M = N-I;
					n = M+1;
					sum = A[M-1][N];

					J = n;

					do 
					{
						// Subtracts the terms of unknowns already solved, Y[M] to Y[N-1].
						sum = sum - A[M-1][J-1]*Y[J-1];
						J++;
					}while(J<=N);

					Y[M-1] = sum/A[M-1][M-1];
					I++;
				}while(I<=NN);
			}
		}
		// Once OK is false the caller's loops stop, so no further steps are printed.
		if(!OK)
			solution.append("Linear system is singular\n");
	}
	
	
	//############################################
	public void parseExp(String expression)
	{
	    // Rebuilt on every call so the variables take the current xValue, yValue and zValue; those
	    // must be set before calling.
	    myParser.initSymTab(); // clear the contents of the symbol table
	    myParser.addStandardConstants();
	    myParser.addVariable("x", xValue);
	    myParser.addVariable("y", yValue);
	    myParser.addVariable("z", zValue);
	    
	    // Lets expressions write products without an explicit star, such as 2x.
	    myParser.setImplicitMul(true);
	    // The caller reads the result with getValue or getErrorInfo.
	    myParser.parseExpression(expression);
	}

	//############################################
	public double functnF(int I)
	{
		double value = 0;
		
		// X always has ten slots, so reading X[2] is valid even for two equations.
		xValue = X[0];
		yValue = X[1];
		zValue = X[2];
		// Row numbers outside 1..3 fall through and return 0.
		switch(I)
		{
			case 1: parseExp(expr1.getText());
					value = myParser.getValue();
					break;
			case 2: parseExp(expr2.getText());
					value = myParser.getValue();
					break;
			case 3: parseExp(expr3.getText());
					value = myParser.getValue();
					break;
			default: break;
		}
		
		return value;
	}

	//############################################
	public double functnP(int I, int J)
	{
		double value = 0;
		
		xValue = X[0];
		yValue = X[1];
		zValue = X[2];
		// Row I, column J of the Jacobian: fields expr4–expr6 are row 1, expr7–expr9 row 2,
		// expr10–expr12 row 3; any other pair returns 0.
		switch(I)
		{
			case 1: 
					switch(J)
					{
						case 1: parseExp(expr4.getText());
								value = myParser.getValue();
								break;
						case 2: parseExp(expr5.getText());
								value = myParser.getValue();
								break;
						case 3: parseExp(expr6.getText());
								value = myParser.getValue();
								break;
						default: break;
					}
					break;
			case 2: 
					switch(J)
					{
						case 1: parseExp(expr7.getText());
								value = myParser.getValue();
								break;
						case 2: parseExp(expr8.getText());
								value = myParser.getValue();
								break;
						case 3: parseExp(expr9.getText());
								value = myParser.getValue();
								break;
						default: break;
					}
					break;
			case 3: 
					switch(J)
					{
						case 1: parseExp(expr10.getText());
								value = myParser.getValue();
								break;
						case 2: parseExp(expr11.getText());
								value = myParser.getValue();
								break;
						case 3: parseExp(expr12.getText());
								value = myParser.getValue();
								break;
						default: break;
					}
					break;
			default: break;
		}
		
		return value;
	}

	//  --------------------------------- //
	//  Auxiliary Methods     			  //
	//  --------------------------------- //
	
	    
    public boolean inputCheck()
    {
		// Checks are not short-circuited, so every problem found is appended before returning.
		if(N1 <= 0)
		{
			solution.append("Iterations must be a positive integer. \n"); 
	    	OK = false;
	    }
	    if(N < 2 || N > 3) {
			solution.append("You can only work with 2 or 3 non linear equations. \n"); 
	    	OK = false;
	    }	
	    
	    String errorInfo;
	    
	    // All twelve expressions are parsed whatever N is, so the third-equation fields must still
	    // parse when N is 2.
	    parseExp(expr1.getText());
	    if((errorInfo = myParser.getErrorInfo())!=null)
	    {
	    	solution.append(errorInfo);
	    	OK = false;
	    }
	    
	    parseExp(expr2.getText());
	    if((errorInfo = myParser.getErrorInfo())!=null)
	    {
	    	solution.append(errorInfo);
	    	OK = false;
	    }
	    
	    parseExp(expr3.getText());
	    if((errorInfo = myParser.getErrorInfo())!=null)
	    {
	    	solution.append(errorInfo);
	    	OK = false;
	    }
	    
	    parseExp(expr4.getText());
	    if((errorInfo = myParser.getErrorInfo())!=null)
	    {
	    	solution.append(errorInfo);
	    	OK = false;
	    }
	    
	    parseExp(expr5.getText());
	    if((errorInfo = myParser.getErrorInfo())!=null)
	    {
	    	solution.append(errorInfo);
	    	OK = false;
	    }
		
	    parseExp(expr6.getText());
	    if((errorInfo = myParser.getErrorInfo())!=null)
	    {
	    	solution.append(errorInfo);
	    	OK = false;
	    }
	    
	    parseExp(expr7.getText());
	    if((errorInfo = myParser.getErrorInfo())!=null)
	    {
	    	solution.append(errorInfo);
	    	OK = false;
	    }
	    
	    parseExp(expr8.getText());
	    if((errorInfo = myParser.getErrorInfo())!=null)
	    {
	    	solution.append(errorInfo);
	    	OK = false;
	    }
	    
	    parseExp(expr9.getText());
	    if((errorInfo = myParser.getErrorInfo())!=null)
	    {
	    	solution.append(errorInfo);
	    	OK = false;
	    }
	    
	    parseExp(expr10.getText());
	    if((errorInfo = myParser.getErrorInfo())!=null)
	    {
	    	solution.append(errorInfo);
	    	OK = false;
	    }

		parseExp(expr11.getText());
	    if((errorInfo = myParser.getErrorInfo())!=null)
	    {
	    	solution.append(errorInfo);
	    	OK = false;
	    }

	    parseExp(expr12.getText());
	    if((errorInfo = myParser.getErrorInfo())!=null)
	    {
	    	solution.append(errorInfo);
	    	OK = false;
	    }

		return OK;
    }
    
    
	//##################################################	
	public void setVisualComponent() 
	{
		startButton = new JButton("Start");
		intN = new JTextField(4);
		intN1 = new JTextField(4);
		approxX = new JTextField(4);
		approxY = new JTextField(4);
		approxZ = new JTextField(4);
		expr1 = new JTextField(20);
		expr2 = new JTextField(20);
		expr3 = new JTextField(20);
		expr4 = new JTextField(20);
		expr5 = new JTextField(20);
		expr6 = new JTextField(20);
		expr7 = new JTextField(20);
		expr8 = new JTextField(20);
		expr9 = new JTextField(20);
		expr10 = new JTextField(20);
		expr11 = new JTextField(20);
		expr12 = new JTextField(20);
			
		solution = new JTextArea(17,40);
		JScrollPane spane = new JScrollPane(solution);
		startButton.addActionListener(this);

		// ----------------------------------------------------	

		JPanel  panel2 =  new JPanel(new GridLayout(8, 6));
			// The 8 by 6 grid fills 48 cells in order: six blanks, twelve expression label and
			// field pairs, three starting-value pairs, the count and iteration pairs, then eight
			// blanks.
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			
			panel2.add(new JLabel("f1(x,y,z) =:",SwingConstants.RIGHT));
			panel2.add(expr1);
			// Default system of three equations; the nine fields after it hold its partial
			// derivatives.
			expr1.setText("3*x-cos(y*z) - 0.5");
			
			panel2.add(new JLabel("f2(x,y,z) =:",SwingConstants.RIGHT));
			panel2.add(expr2);
			expr2.setText("x^2 - 81*(y+0.1)^2 + sin(z) + 1.06");
			
			panel2.add(new JLabel("f3(x,y,z) =:",SwingConstants.RIGHT));
			panel2.add(expr3);
			expr3.setText("e^(-x*y) + 20*z + (10*pi-3)/3");
			
			panel2.add(new JLabel("Dx(f1(x,y,z)) =:",SwingConstants.RIGHT));
			panel2.add(expr4);
			expr4.setText("3");

			panel2.add(new JLabel("Dy(f1(x,y,z)) =:",SwingConstants.RIGHT));
			panel2.add(expr5);
			expr5.setText("z*sin(y*z)");
			
			panel2.add(new JLabel("Dz(f1(x,y,z)) =:",SwingConstants.RIGHT));
			panel2.add(expr6);
			expr6.setText("y*sin(y*z)");		

			panel2.add(new JLabel("Dx(f2(x,y,z)) =:",SwingConstants.RIGHT));
			panel2.add(expr7);
			expr7.setText("2*x");
			
			panel2.add(new JLabel("Dy(f2(x,y,z)) =:",SwingConstants.RIGHT));
			panel2.add(expr8);
			expr8.setText("-162*(y+0.1)");
			
			panel2.add(new JLabel("Dz(f2(x,y,z)) =:",SwingConstants.RIGHT));
			panel2.add(expr9);
			expr9.setText("cos(z)");		

			panel2.add(new JLabel("Dx(f3(x,y,z)) =:",SwingConstants.RIGHT));
			panel2.add(expr10);
			expr10.setText("-y*e^(-x*y)");
			
			panel2.add(new JLabel("Dy(f3(x,y,z)) =:",SwingConstants.RIGHT));
			panel2.add(expr11);
			expr11.setText("-x*e^(-x*y)");
			
			panel2.add(new JLabel("Dz(f3(x,y,z)) =:",SwingConstants.RIGHT));
			panel2.add(expr12);
			expr12.setText("20");
			
			panel2.add(new JLabel("Approx X =:",SwingConstants.RIGHT));
			// Starting values and the iteration count have no default text, so they must be filled
			// before Start.
			panel2.add(approxX);
			
			panel2.add(new JLabel("Approx Y =:",SwingConstants.RIGHT));
			panel2.add(approxY);

			panel2.add(new JLabel("Approx Z =:",SwingConstants.RIGHT));
			panel2.add(approxZ);

			panel2.add(new JLabel("No of Equatns:",SwingConstants.RIGHT));
			panel2.add(intN);
			intN.setText("3");
			panel2.add(new JLabel("Iterations =:",SwingConstants.RIGHT));
			panel2.add(intN1);
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			
		// ----------------------------------------------------	

		JPanel  panel1 =  new JPanel(new GridLayout(1, 6));
			panel1.add(startButton);
			panel1.add(new JLabel("           ",SwingConstants.RIGHT));
			panel1.add(new JLabel("           ",SwingConstants.RIGHT));
			panel1.add(new JLabel("           ",SwingConstants.RIGHT));
			panel1.add(new JLabel("           ",SwingConstants.RIGHT));
			panel1.add(new JLabel("           ",SwingConstants.RIGHT));
	
		// ----------------------------------------------------	

		JPanel  contentPanel =  new JPanel(new BorderLayout());
			contentPanel.add(panel2,"North");
			contentPanel.add(spane,"Center");
			contentPanel.add(panel1,"South");

		getContentPane().add(contentPanel);
		// Results are printed with exactly nine decimal places.
		formatter =  NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits(9);
		formatter.setMinimumFractionDigits(9);
		
    }
}
