/*
 * Solves a system of two or three nonlinear equations by steepest descent on g, the sum of the
 * squared equation values. Each equation and its partial derivatives are typed as text into the
 * applet. Pressing Start reads the start point, count and tolerance and checks every expression
 * with inputCheck. It then repeats a cycle: the gradient from functnP gives a unit direction, a
 * halving search and a three-point quadratic pick a step, and the point in X moves along that
 * direction until g or its change drops below the tolerance. Every evaluation goes through
 * parseExp, which re-parses an expression with the current xValue, yValue and zValue, so those
 * fields must be set first. The run state lives in instance fields shared by all methods, and
 * functnP and functnPD read the current point X rather than a trial point.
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

import org.nfunk.jep.JEP;

//----------------------------------------------------------------
//  Steepest Decent Algo.
//---------------------------------------------------------------- 

public class Steep extends JApplet implements ActionListener
{
  private JEP myParser;

  private JButton    startButton;
  private JButton    space;
  private JTextField approxX,approxY,approxZ,intNN,intN,tolerance;
  private JTextField expr1,expr2,expr3,expr4,expr5,expr6,expr7;
  private JTextField expr8,expr9,expr10,expr11,expr12; 
  private JTextArea solution;

  /**
   * A holds the three step sizes sampled along the direction (A[0] is 0) and G the value of g at
   * each. C is the trial point X minus step times Z, and Z is the gradient, later scaled to unit
   * length. Only indexes 0 to 2 of the length-10 arrays are read.
   */
  private double A[],G[],C[],X[],Z[];
  /**
   * Z0 is the gradient's length; X0 is the working step size along minus Z.
   */
  private double Z0,X0;
  /**
   * G0 is g at the latest trial point, H1, H2 and H3 are divided differences of g over the step
   * sizes in A, and A0 is the step finally taken.
   */
  private double G0,H1,H2,H3,A0;
  private double TOL;
  private int N,NN,I,K,KK,FLAG1;
  /**
   * FLAG stays true while the halving search has not yet lowered g; OK turns false at the first
   * stop condition and ends the run.
   */
  private boolean FLAG,OK;

  private NumberFormat formatter;

  /**
   * Values bound to x, y and z the next time parseExp runs; they are passed as doubles, so
   * changing them later has no effect until the following parse.
   */
  private double xValue;
  private double yValue;
  private double zValue;
  
  /**
   * Loads the standard functions once; the symbol table, by contrast, is rebuilt on every parse in
   * parseExp.
   */
  public void init() 
  {
    myParser = new JEP();
    myParser.initFunTab(); // clear the contents of the function table
    myParser.addStandardFunctions();
    myParser.setTraverse(true);

    setVisualComponent();
  }
  
  /**
   * Runs the whole descent on the event thread when Start is pressed; the arrays are recreated on
   * each press, so no point or sample from an earlier run is reused.
   */
  public void actionPerformed(ActionEvent e) 
  {
    if(e.getSource() == startButton)
    {
      try {
        A   = new double[4];
        X   = new double[10];
        C   = new double[10];
        G   = new double[4];
        Z   = new double[10];
	// An empty or non-numeric field, including Approx Z even when N is 2, throws
	// NumberFormatException and only Error is appended.
	TOL = Double.parseDouble(tolerance.getText());
        N   = Integer.parseInt(intN.getText());
        NN  = Integer.parseInt(intNN.getText());
        X[0] = Double.parseDouble(approxX.getText());
        X[1] = Double.parseDouble(approxY.getText());
        X[2] = Double.parseDouble(approxZ.getText());

        OK  = true;
        solution.setText(""); 
 	// FLAG1 is fixed at 2 here, so the point reached in each iteration is printed.
 	FLAG1 = 2;
	if (inputCheck())
	{
          solution.setText(""); // clean
          solution.append("Steepest Decent Algorithm.\n\n");
          if (N == 3)
             solution.append("Iteration\tX\tY\tZ\n") ;
          else 
             solution.append("Iteration\tX\tY\n") ;
          K = 1;
          while (OK && (K <= NN))
          {
             // G[0] is g at the current point, the baseline every trial step must beat.
             G[0] = functnF(X);
	     Z0 = 0;
             I=1;
             while (I <= N)
             {
                Z[I-1] = functnP(I);
                Z0 += Z[I-1]*Z[I-1] ;
                I=I+1;
	     }
	     Z0 = Math.sqrt(Z0);
	     // A zero gradient leaves no descent direction, so the run stops here.
	     if (Z0 <= 0)
	     {
		OK = false;
                solution.append("0 qradient - may have a minimum\n");
	     }
	     else
	     {
                // Scaling Z to unit length makes X0 the actual distance moved.
                I=1;
                while (I <= N)
                {
                   Z[I-1] = Z[I-1]/Z0;
                   I=I+1;
		} 		   
		// Tries a full unit step first; if that does not lower g, the loop below halves it.
		A[0]=0;
		X0=1; 
                I=1;
                while (I <= N)
                {
                   C[I-1] = X[I-1]-X0*Z[I-1];
                   I=I+1;
		}   
                G0 = functnF(C); 
                FLAG = true;
		if (G0 < G[0]) FLAG = false;
                // Halves the step until g at the trial point falls below G[0]; X0 reaches 0 only
                // once repeated halving underflows the double, which ends the run.
                while (FLAG && OK)
		{
                   X0 = 0.5*X0 ;
                   if (X0 <= 0)
		   {
                      OK = false;
        	      solution.append("No likely improvement - may\n")  ;
  		      solution.append("have a minimum\n");
		   }
                   else 
		   {
	   	      I=1;
                      while (I <= N)
                      {
                         C[I-1] = X[I-1] -  X0*Z[I-1];
                         I=I+1;
		      }    
		      G0 = functnF(C); 
		   }
		   if (G0 < G[0]) FLAG = false;
		} 
                if (OK)
		{
          	   // The step that lowered g becomes the far sample A[2], and half of it becomes the
          	   // middle sample A[1], so the samples are 0, a half step and the full step.
          	   A[2] = X0;
		   G[2] = G0;
		   X0 = 0.5*X0;
	   	   I=1;
                   while (I <= N)
                   {
                      C[I-1] = X[I-1] -  X0*Z[I-1];
                      I=I+1;
		   } 		      
		   A[1] = X0;
		   G[1] = functnF(C);
		   // The divided differences fit the quadratic P(a) = G[0] + H1·a + H3·a·(a − A[1])
		   // through the three samples, and the next line takes its vertex. Example: A = 0, 0.5, 1
		   // with G = 4, 1, 2 gives H1 = −6, H2 = 2, H3 = 8, and X0 = 0.5·(0.5 + 0.75) = 0.625.
		   H1 = (G[1]-G[0])/(A[1]-A[0]) ;
		   H2 = (G[2]-G[1])/(A[2]-A[1]) ;
		   H3 = (H2-H1)/(A[2]-A[0]) ;
		   X0 = 0.5*(A[0] + A[1]-H1/H3) ;
	   	   I=1;
                   while (I <= N)
                   {
                     C[I-1] = X[I-1] -  X0*Z[I-1];
                     I=I+1;
		   } 		      
		   G0 = functnF(C);
		   A0 = X0;
		   // Of the quadratic's point and the points tried at A[0], A[1] and A[2], the step with
		   // the smallest |g| is kept. The loop runs over the three sample points, whatever N is.
		   I=1;
                   while (I <= 3)
		   {
                      if (Math.abs(G[I-1]) < Math.abs(G0))
		      {
			 A0 = A[I-1];
			 G0 = G[I-1]; 
		      }
                      I=I+1;
		   } 		      
		   // A zero step would leave X unchanged, so the run stops with a rounding message instead
		   // of repeating the same point.
		   if (Math.abs(A0) <= 0)
		   {
		      OK = false;
                      solution.append("No change likely\n") ;
		      solution.append("- probably rounding error problems\n");
                   }
		   else
		   {
	  		I=1;
                        while (I <= N)
                        {
                           // Moves the point by the chosen step against the unit gradient.
                           X[I-1] = X[I-1] -  A0*Z[I-1];
                           I=I+1;
		   	} 		      
                        if (FLAG1 == 2)
                        {
                           solution.append(" "+ K + "\t");
          	  	   I=1;
                           while (I <= N)
			   {
                              solution.append(formatter.format(X[I-1]) + "\t");
                              I=I+1;
		    	  }  
                           solution.append("\n");
			}
			// Stops when g itself or its drop over this iteration is below TOL; otherwise K
			// advances.
			if (Math.abs(G0) < TOL || Math.abs(G0 - G[0]) < TOL)
			{
                             OK = false; 
                             solution.append("Iteration number "+ K);
                             solution.append(" gives solution\n");
                             I=1 ;
                             while (I <= N)
			     {
				 solution.append(formatter.format(X[I-1]) + "\t");
                                 I=I+1;
			     } 
                             solution.append("\nto within "+ TOL);
                             solution.append(" Process is complete\n");
			 }
			 else
         		   K = K + 1;
		      }
                }
	    }
	  }
          // K passes NN only when the last allowed iteration ended without meeting the tolerance,
          // because every other stop leaves K unchanged.
          if (K > NN)
            solution.append("Process does not converge in "+ NN + " iterations");
        }
      } 
      catch (NumberFormatException e1)
      {
         // Only the numeric parses at the top of the try throw this, so no iteration has run.
         solution.append("Error");
      }
    } 
 } 

  /**
   * Resets the symbols, binds x, y and z to the current value fields along with the standard
   * constants, and parses expr. Callers then read getValue or getErrorInfo. Implicit
   * multiplication lets input such as 2x mean 2*x.
   */
  public void parseExp(String expr)
  {
    myParser.initSymTab(); // clear the contents of the symbol table
    myParser.addStandardConstants();
    // ADD VARIABLE ACCORDING TO HOW MANY YOU NEED 
    myParser.addVariable( "x", xValue );
    myParser.addVariable( "y", yValue ); 
    myParser.addVariable( "z", zValue ); 
    myParser.setImplicitMul(true);
    myParser.parseExpression(expr);
  } 

  // functnCF evaluates the equation number M at the point X
  public double functnCF(int M,double[] X)
  {
    // Copies the point into the parser variables before parsing, so it works for trial points as
    // well as the current one. The parameter X shadows the field. Any M other than 1 to 3 returns
    // 0.
    double functnCFV = 0.0;
    xValue = X[0]; // PUT VALUE OF THE ARRAY X = {X,Y,Z} IN X,Y AND Z.
    yValue = X[1];
    zValue = X[2];
    switch(M) {
      case 1:
        parseExp(expr1.getText());
        functnCFV = myParser.getValue(); 
      break;
      case 2:
        parseExp(expr2.getText());
        functnCFV = myParser.getValue(); 
      break;
      case 3:
        parseExp(expr3.getText());
        functnCFV = myParser.getValue(); 
      break;
    }
    return functnCFV;
  }

  /**
   * Returns component P of the gradient of g, summing 2 times the partial of f_i in variable P
   * times f_i over the equations. P = 1 uses expr4, expr7 and expr10, the x column. Everything is
   * evaluated at the field X, and an out-of-range P returns 0.
   */
  public double functnP(int P)
  {
    double functnPV = 0.0;
    if (N == 3)
    {  // N = 3, 3 EQUATIONS NONLINEAR
       switch(P) {
          case 1:
            functnPV = 2.0*functnPD(expr4.getText())*functnCF(1,X) + 
	               2.0*functnPD(expr7.getText())*functnCF(2,X) +
                       2.0*functnPD(expr10.getText())*functnCF(3,X)   ;
          break;
          case 2:
            functnPV = 2.0*functnPD(expr5.getText())*functnCF(1,X) +
                       2.0*functnPD(expr8.getText())*functnCF(2,X) + 
                       2.0*functnPD(expr11.getText())*functnCF(3,X) ; 
          break;
          case 3:
            functnPV = 2.0*functnPD(expr6.getText())*functnCF(1,X) + 
	               2.0*functnPD(expr9.getText())*functnCF(2,X) +
                       2.0*functnPD(expr12.getText())*functnCF(3,X)   ;
          break;
       }
    }
    else
    {  // N = 2, 2 EQUATIONS NONLINEAR
       switch(P) {
          case 1:
            functnPV = 2.0*functnPD(expr4.getText())*functnCF(1,X) + 
	               2.0*functnPD(expr7.getText())*functnCF(2,X);
          break;
          case 2:
            functnPV = 2.0*functnPD(expr5.getText())*functnCF(1,X) +
                       2.0*functnPD(expr8.getText())*functnCF(2,X); 
          break;
       }
    }
    return functnPV;
  }

  /**
   * Sums the squares of the first N equations at the given point; each term parses and evaluates
   * its equation twice.
   */
  public double functnF(double[] X)
  {
    double functnFV = 0.0;  
    for(int i=1; i<=N; i++)
    {
       functnFV += functnCF(i,X)*functnCF(i,X);
    }
    return functnFV;
  } 


  /**
   * Evaluates a partial-derivative expression at the point held in the field X; it takes no point
   * argument, so it cannot serve a trial point.
   */
  public double functnPD(String function)
  { // functnPD = Partial Derivative
     xValue = X[0]; // PUT VALUE OF THE ARRAY X = {X,Y,Z} IN X,Y AND Z.
     yValue = X[1];
     zValue = X[2];
     parseExp(function); 
     return myParser.getValue(); 
  }


  /**
   *  inputCheck will check the Input validity
   *  the inputs include the functions and their partial derivatives,
   *  each of them is parsed and any parse error is reported
   *  if an error is found the OK variable is set false
   */
  public boolean inputCheck()
  {
    // Every check runs even after one fails, so all problems are reported in one pass. All twelve
    // expressions are parsed whatever N is, so the f3 fields must still parse when N is 2.
    if(NN <= 0) {
      solution.append("Iterations must be a positive integer. \n");
      OK = false;
    }

    if (N < 2 || N > 3) {
      solution.append("You can only work with 2 or 3 non linear equations. \n");
      OK = false;
    }
    
    if(TOL <= 0) {
      solution.append("Tolerance must be positive. \n");
      OK = false;
    }

    parseExp(expr1.getText());
    String errorStr;
    if((errorStr = myParser.getErrorInfo()) != null) {
      solution.append(errorStr);
      OK = false;
    }

    parseExp(expr2.getText());
    if((errorStr = myParser.getErrorInfo()) != null) {
      solution.append(errorStr);
      OK = false;
    }

    parseExp(expr3.getText());
    if((errorStr = myParser.getErrorInfo()) != null) {
      solution.append(errorStr);
      OK = false;
    }

    parseExp(expr4.getText());
    if((errorStr = myParser.getErrorInfo()) != null) {
      solution.append(errorStr);
      OK = false;
    }

    parseExp(expr5.getText());
    if((errorStr = myParser.getErrorInfo()) != null) {
      solution.append(errorStr);
      OK = false;
    }

    parseExp(expr6.getText());
    if((errorStr = myParser.getErrorInfo()) != null) {
      solution.append(errorStr);
      OK = false;
    }

    parseExp(expr7.getText());
    if((errorStr = myParser.getErrorInfo()) != null) {
      solution.append(errorStr);
      OK = false;
    }

    parseExp(expr8.getText());
    if((errorStr = myParser.getErrorInfo()) != null) {
      solution.append(errorStr);
      OK = false;
    }

    parseExp(expr9.getText());
    if((errorStr = myParser.getErrorInfo()) != null) {
      solution.append(errorStr);
      OK = false;
    }

    parseExp(expr10.getText());
    if((errorStr = myParser.getErrorInfo()) != null) {
      solution.append(errorStr);
      OK = false;
    }

    parseExp(expr11.getText());
    if((errorStr = myParser.getErrorInfo()) != null) {
      solution.append(errorStr);
      OK = false;
    }

    parseExp(expr12.getText());
    if((errorStr = myParser.getErrorInfo()) != null) {
      solution.append(errorStr);
      OK = false;
    }

    return OK;
  } 
  
  /*
    This method builds the visual components. The top panel is a grid of 8 rows and 6 columns
  */ 
  public void setVisualComponent()
  {
    // GridLayout fills cells left to right, row by row, so the add order below fixes where each
    // field appears; the 48 components fill the 8 by 6 grid.
    startButton = new JButton("Start");
    intN   = new JTextField(4);
    intNN   = new JTextField(4);
    approxX   = new JTextField(4);
    approxY   = new JTextField(4);
    approxZ   = new JTextField(4);
    tolerance = new JTextField(6);
    expr1  = new JTextField(20);
    expr2  = new JTextField(20);
    expr3  = new JTextField(20);
    expr4  = new JTextField(20);
    expr5  = new JTextField(20);
    expr6  = new JTextField(20);
    expr7  = new JTextField(20);
    expr8  = new JTextField(20);
    expr9  = new JTextField(20);
    expr10  = new JTextField(20);
    expr11  = new JTextField(20);
    expr12  = new JTextField(20);
    solution = new JTextArea(17,40);
    JScrollPane scrollPane = new JScrollPane(solution);
   
    startButton.addActionListener(this);
    // EIGTH ROWS BY SIX COLUMNS
    JPanel top = new JPanel( new GridLayout(8,6));  
    /** first row */
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    /** second row */
    top.add(new JLabel("f1(x,y,z) =:", JLabel.RIGHT));
    top.add(expr1);
    // The defaults form a three-equation example whose derivative fields match f1, f2 and f3. The
    // start point, iteration count and tolerance start empty and must be filled in before Start.
    expr1.setText("3*x -cos(y*z)-.5");
    top.add(new JLabel("f2(x,y,z) =:", JLabel.RIGHT));
    top.add(expr2);
    expr2.setText("x^2-81*(y+.1)^2+sin(z)+1.06");
    top.add(new JLabel("f3(x,y,z) =:", JLabel.RIGHT));
    top.add(expr3);
    expr3.setText("e^(-x*y) + 20*z + (10*pi-3)/3");
    // THIRD ROW
    top.add(new JLabel("Dx(f1(x,y,z)) =:",JLabel.RIGHT));
    top.add(expr4);
    expr4.setText("3");
    top.add(new JLabel("Dy(f1(x,y,z)) =:",JLabel.RIGHT));
    top.add(expr5);
    expr5.setText("z*sin(y*z)");
    top.add(new JLabel("Dz(f1(x,y,z)) =:",JLabel.RIGHT));
    top.add(expr6);
    expr6.setText("y*sin(y*z)");
    // FOURTH ROW
    top.add(new JLabel("Dx(f2(x,y,z)) =:",JLabel.RIGHT));
    top.add(expr7);
    expr7.setText("2x");
    top.add(new JLabel("Dy(f2(x,y,z)) =:",JLabel.RIGHT));
    top.add(expr8);
    expr8.setText("-162*(y+.1)");
    top.add(new JLabel("Dz(f2(x,y,z)) =:",JLabel.RIGHT));
    top.add(expr9);
    expr9.setText("cos(z)");
    // FIFTH ROW
    top.add(new JLabel("Dx(f3(x,y,z)) =:",JLabel.RIGHT));
    top.add(expr10);
    expr10.setText("-y*e^(-x*y)");
    top.add(new JLabel("Dy(f3(x,y,z)) =:",JLabel.RIGHT));
    top.add(expr11);
    expr11.setText("-x*e^(-x*y)");
    top.add(new JLabel("Dz(f3(x,y,z)) =:",JLabel.RIGHT));
    top.add(expr12);
    expr12.setText("20");
    /** sixth row */
    top.add(new JLabel("Approx X =:",JLabel.RIGHT));
    top.add(approxX);
    top.add(new JLabel("Approx Y =:",JLabel.RIGHT));
    top.add(approxY);
    top.add(new JLabel("Approx Z =:",JLabel.RIGHT));
    top.add(approxZ);
    /** seventh row */
    top.add(new JLabel("No of Equatns:",JLabel.RIGHT));
    top.add(intN);
    intN.setText("3");
    top.add(new JLabel("Iterations =:",JLabel.RIGHT));
    top.add(intNN);
    top.add(new JLabel(" TOL =:",JLabel.RIGHT));
    top.add(tolerance);
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));

    /**
     * centerLeftPanel contains a button start 
     */
    JPanel centerLeftPanel = new JPanel( new GridLayout(1, 6));
    centerLeftPanel.add(startButton);  
    centerLeftPanel.add(new JLabel("           ",JLabel.RIGHT)); 
    centerLeftPanel.add(new JLabel("           ",JLabel.RIGHT)); 
    centerLeftPanel.add(new JLabel("           ",JLabel.RIGHT)); 
    centerLeftPanel.add(new JLabel("           ",JLabel.RIGHT)); 
    centerLeftPanel.add(new JLabel("           ",JLabel.RIGHT)); 
    /**
     * JApplet ContentPane is a BorderLayout 
     */
    JPanel contentPane = new JPanel(new BorderLayout());    
    contentPane.add(top, BorderLayout.NORTH);
    contentPane.add(scrollPane, BorderLayout.CENTER);
    contentPane.add(centerLeftPanel, BorderLayout.SOUTH);
    getContentPane().add(contentPane);

    // formatting tools
    formatter = NumberFormat.getNumberInstance(); 
    // Every printed coordinate shows exactly nine decimals in the default locale's number style.
    formatter.setMaximumFractionDigits(9); 
    formatter.setMinimumFractionDigits(9); 
  } 
}
