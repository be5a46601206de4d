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

//------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
/**
Newton's Method Extended to Non Linear Systems
 */

//----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------//
public class NewtonSy
    extends JApplet
    implements ActionListener
{

  //------------------------------------------------------------------------------------------------------------------------------------------------------
  // INSTANCE VARIABLES: Variables that describe visual components etc
  //------------------------------------------------------------------------------------------------------------------------------------------------------

  /**
  JEP Parsers
  */
  private JEP myParser;

  /**
     * Start Button
     */
	private JButton startButton, space;
    /**
     * Input Fields
     */
	private JTextField approxX, approxY, approxZ, intNN, intN, tolerance;
	/**
    * Input Fields
    */
	private JTextField expr1, expr2, expr3, expr4, expr5,
	expr6, expr7, expr8, expr9, expr10, expr11, expr12;
	/**
    * Text Area: For displaying results;
    */
	private JTextArea solution;

  //-------------------------------------------------------
  // NEW instance variables for this application
  //-------------------------------------------------------

  /**
  The augmented matrix of the linear system
  */
  private double matrix[][];

  /**
  The current approximation
  */
  private double current[];

  /**
  The correction vector obtained from the linear system
  */
  private double correction[];

  /**
  The absolute tolerance
  */
  private double tol;

 /**
  * The largest absolute component of the correction in the current iteration
  */
 private double maxCorrection;

  /**
  Number of equations
  */
  private int numEquations;

  /**
  Maximum number of iterations
  */
  private int maxIterations;

  private int row, col;

  /**
  Number of current step
  */
  private int iteration;

  private int outputLevel;

  /**
  Correctly inputed values.
  */
  private boolean ok;

  /**
  For Formatting Dialog Output
  */
  private NumberFormat formatter;

  private double xValue, yValue, zValue;

//------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
  /**
  Implementing the init method from the Applet class.
  */

  //------------------------------------------------------------------------------------------------------------------------------------------------------
  //------------------------------------------------------------------------------------------------------------------------------------------------------
  public void init(){

    //------------------------------------------
    //Instantiate The Parsers
    //------------------------------------------
        myParser = new JEP();
      myParser.initFunTab(); // clear the contents of the function table
        myParser.addStandardFunctions();
      myParser.setTraverse(true);

    //-----------------------------
    //Call to the method setVisualComponents
    //-----------------------------
     setVisualComponent();
  }// end Initi
//-----------------------------------------------------------------------------------------------------------------------------------------------------
/**
Capture Events from the Start Button
Read and process inputs.
@param e The event object describing the action taking place in the applet
*/

  //------------------------------------------------------------------------------------------------------------------------------------------------------
  public void actionPerformed(ActionEvent e){

    if(e.getSource() == startButton)
    {
      try
      {
        // Arrays are reallocated on every Start press so no values from an earlier run remain.
        // Only the first numEquations rows are used, and the augmented matrix needs one extra
        // column for the right-hand side: column numEquations holds -F and columns 0 to
        // numEquations-1 hold the Jacobian.
        matrix = new double[10][10+1];
        current = new double[10];
        correction = new double[10];
        tol =  Double.parseDouble(tolerance.getText());
        numEquations = Integer.parseInt(intN.getText());
        maxIterations =  Integer.parseInt(intNN.getText());
        // All three approximation fields are parsed even when only two equations are used. An
        // empty or non-numeric Z field throws NumberFormatException, so the run ends with "Error".
        current[0] = Double.parseDouble(approxX.getText());
        current[1] = Double.parseDouble(approxY.getText());
        current[2] = Double.parseDouble(approxZ.getText());

        // ok must be true before inputCheck runs, because inputCheck only ever sets it to false
        // and returns it.
        ok = true;
        solution.setText("");
        // outputLevel is fixed at 2 here, so the per-iteration table row is always printed.
        outputLevel = 2;

          if(inputCheck())
          {
            solution.setText("");
            solution.append("Newtons Method for NonLinear System.\n\n");
            if(numEquations == 3)
            {
              solution.append("Iteration\tX\tY\tZ\tError\n");
            }
            else
            {
              solution.append("Iteration\tX\tY\tError\n");
            }

            iteration = 1;
            // The loop stops in one of three ways: convergence sets ok to false, a singular system
            // in LINSYS sets ok to false, or the iteration count runs past maxIterations.
            while(ok && iteration <= maxIterations)
            {
              for(row=1; row<=numEquations; row++)
              {
                for(col=1; col<=numEquations; col++)
                {
                  // Loop indices are 1-based and storage is 0-based, so the Jacobian entry for
                  // equation row and variable col lands at matrix[row-1][col-1].
                  matrix[row-1][col-1] = functnP(row,col);
                } // close loop col
                // The right-hand side is -F, so solving J * c = -F gives the Newton correction c
                // directly. For example, with J equal to the identity and F = (1, 0), the
                // correction is (-1, 0).
                matrix[row-1][numEquations] = - functnF(row);
              } //close loop row

              // LINSYS writes the solution into correction and clears ok when the system is
              // singular. A singular system ends the loop without printing a convergence message.
              LINSYS(); // Call to the method to solve linear system.
              
                if(ok)
                {
                  // The error is the infinity norm of the correction. For example, a correction of
                  // (0.3, -0.7) gives maxCorrection 0.7; a NaN correction makes it NaN, which never
                  // passes the tolerance test.
                  maxCorrection = 0.0;
                  for(row = 1; row <= numEquations; row++)
                  {
                    if( Math.abs(correction[row-1]) > maxCorrection || Double.isNaN(correction[row-1]))
                    {
                      maxCorrection = Math.abs(correction[row-1]);
                    }
                    // The approximation is updated after its component has been measured, so the
                    // printed error is the size of the step just applied.
                    current[row-1] += correction[row-1];
                  } // end of loop row

                  if(outputLevel == 2){
                    solution.append(" "+iteration+"\t");
                    for(row = 1; row <= numEquations; row++)
                    {
                      solution.append( formatter.format(current[row-1]) + "\t");
                    }
                    solution.append( formatter.format(maxCorrection) + "\n");
        
                  }// end inner if

                  // Check to see if an approximate solution has been found
                  if(maxCorrection < tol)
                  {
                    // Here ok = false means the run converged, not that it failed. Either way the
                    // while loop exits.
                    ok = false;
                    solution.append("Iteration " + iteration + " gives solution:\n");
                    for(row = 1; row <= numEquations; row++)
                    {
                      solution.append(formatter.format(current[row-1]) + "\t");
                    }
                    solution.append("\nto within tolerance " + tol + "\n");
                  }
                  else
                    {
                    // iteration only advances when the run has not converged. After the last
                    // allowed step fails the test, iteration equals maxIterations + 1, which
                    // triggers the non-convergence message below.
                    iteration++;
                    }
                }// end if ok

            }// end while
      //....................................................
      // Checking if MAX NUMBER OF ITERAION HAS BEEN REACHED
      //....................................................
            if(iteration > maxIterations)
            {
              solution.append("Procedure does not converge in " + maxIterations + " iterations\n");
            }
          }// end if inputCheck
          }// end try
          catch(NumberFormatException excep)
          {
            // If parsing fails before solution.setText("") runs, "Error" is appended to whatever
            // text the previous run left in the area.
            solution.append("Error");
          }
     }
  } //end actionPerformed

//----------------------------------------------------------------------------------------------------------------------------------------------------------------
/**
pareExp: The following mthod parses the expression inputted in the expression text fieds. </br>
It receives an expression inputted by the user in an expExpression to be parsed.
@param expText: it holds the expression to be parsed
*/
//----------------------------------------------------------------------------------------------------------------------------------------------------------------
   public void parseExp(String expText)
   {
          // The symbol table is rebuilt on every parse so that x, y and z take the current field
          // values. Clearing the table also drops the standard constants, so they are added back;
          // the default expressions use e and pi.
          myParser.initSymTab(); // clear the contents of the symbol table
          myParser.addStandardConstants();
          myParser.addVariable("x",xValue);
          myParser.addVariable("y",yValue);
          myParser.addVariable("z",zValue);
          // Implicit multiplication lets an input such as "2x" be read as 2*x.
          myParser.setImplicitMul(true);
          myParser.parseExpression(expText);
    }// end parseExpression

//---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//functnF - Compute the value of the function expressed in the textfields expr1 to expr3
//---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	/**
	* Parsing and calculation the value of the indicated component of the function F at current approximation
	*/
  //----------------------------------------------------------------------------------------------------------------------------------------------------------------
  public double functnF(int i)
  {
        double val = 0.0;
      // z is always read from current[2], even with two equations. In that case current[2] is
      // never corrected, so it stays at the Z approximation the user entered.
      xValue = current[0];
      yValue = current[1];
      zValue = current[2];
      // Now Parse the expression and and return the resulting value (double)
        switch(i)
        {
          // Any i outside 1 to 3 leaves val at 0.0.
          case 1: parseExp(expr1.getText()); val = myParser.getValue(); break;
          case 2: parseExp(expr2.getText()); val = myParser.getValue(); break;
          case 3: parseExp(expr3.getText()); val = myParser.getValue(); break;
        }// end switch
        return val;
  }// end functnF

//---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//functnP - Compute the value of the function expressed in the textfields expr4 to expr12
//---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	/**
	* Parsing and calculation the value of the indicated row and column of the derivative matrix  for Jacobian Estimate
	*/
  //----------------------------------------------------------------------------------------------------------------------------------------------------------------
  public double functnP(int i,int j)
  {
        double val = 0.0;
      xValue = current[0];
      yValue = current[1];
      zValue = current[2];
      // Now Parse the expression and and return the resulting value (double)
        switch(i)
        {
          // Row i and column j select the expression field row by row: the field is
          // expr(3*(i-1)+j+3). For example, i=2, j=3 selects expr9, the derivative of f2 with
          // respect to z.
          case 1:
                 switch(j)
                 {
                   case 1: parseExp(expr4.getText()); val = myParser.getValue(); break;
                   case 2: parseExp(expr5.getText()); val = myParser.getValue(); break;
                   case 3: parseExp(expr6.getText()); val = myParser.getValue(); break;
                 } break;
          case 2:
                 switch(j)
                 {
                   case 1: parseExp(expr7.getText()); val = myParser.getValue(); break;
                   case 2: parseExp(expr8.getText()); val = myParser.getValue(); break;
                   case 3: parseExp(expr9.getText()); val = myParser.getValue(); break;
                 } break;
          case 3:
                 switch(j)
                 {
                   case 1: parseExp(expr10.getText()); val = myParser.getValue(); break;
                   case 2: parseExp(expr11.getText()); val = myParser.getValue(); break;
                   case 3: parseExp(expr12.getText()); val = myParser.getValue(); break;
                 }// end switch j loop
        } // end switch i loop
        return val;
  } // end Mthod functnP

//--------------------------------------------------------------------------------------------------------------------------------------------------------------
//                     Method LINSYS : Partial pivoting method
//--------------------------------------------------------------------------------------------------------------------------------------------------------------

/**
* The method takes the augmented matrix 'matrix' and solves for the variables, returning them in</br>
* the vector variable 'correction'. It uses partial pivoting to reduce round off error.
*/
public void LINSYS()
{
    int       i, j, k, p;
    double    m, pivot;
  int lastPivotRow;
  double temp;

  lastPivotRow = numEquations - 1;
  ok = true;

  // Forward elimination runs over pivot rows 1 to n-1 and stops early once a zero pivot column
  // clears ok.
  for (i=1; ok && i<=lastPivotRow; i++)
  {
    pivot = Math.abs(matrix[i-1][i-1]);
    p = i;

    for(j=i+1; j<=numEquations; j++)
    {
     // Partial pivoting chooses the row at or below i with the largest absolute value in column i,
     // which keeps each multiplier at most 1 in magnitude.
     if(Math.abs(matrix[j-1][i-1]) > pivot)
     {
       pivot = Math.abs(matrix[j-1][i-1]);
       p = j;
     }// end if
    }// end inner loop j

    // A largest absolute value of zero means the whole column from row i down is zero, so no pivot
    // exists and the system is treated as singular.
    if(pivot <= 0.0)
    {
      ok = false;
    }
    else
    {
      // swapping the rows if necessary
      if (p != i)
      {
        // The swap starts at column i because the earlier columns are already zero in both rows.
        // It runs through column numEquations+1 so the right-hand side moves together with its
        // row.
        for (j=i; j<=numEquations+1; j++)
        {
          temp = matrix[i-1][j-1];
          matrix[i-1][j-1] = matrix[p-1][j-1];
          matrix[p-1][j-1] = temp;
        } // end middle for j
      }// end if swapping row part

      for (j=i+1; j<=numEquations; j++)
      {
        // For example, with a pivot of 2 and a row entry of 4 in the pivot column, m = 2, and
        // subtracting 2 times the pivot row zeroes that entry.
        m = matrix[j-1][i-1] / matrix[i-1][i-1];
        // This test is true only when m is exactly zero (including -0.0), and it then stores a
        // plain 0.
        if( Math.abs(m) <= 0.0)
          m = 0;
        // Starting at k=i zeroes the pivot-column entry itself and updates the right-hand-side
        // column numEquations+1.
        for (k=i; k<=numEquations+1; k++)
        {
          matrix[j-1][k-1] -= m * matrix[i-1][k-1];
        }// end inner for
      }// end outer for
    } // end else
}//end outer i loop

  if(ok)
  {
    // The elimination loop never checks the last diagonal entry, because it only runs to row n-1,
    // so that entry is checked separately here.
    if(Math.abs(matrix[numEquations-1][numEquations-1]) <= 0.0)
  {
      ok = false;
  }
  else
  {
    // Back substitution begins with the last unknown, which depends only on its own row.
    correction[numEquations-1] = matrix[numEquations-1][numEquations]/matrix[numEquations-1][numEquations-1];
    for (i=1;i<=lastPivotRow;i++)
    {
      // j runs from n-1 down to 1. Every correction with an index above j is already known when
      // row j is solved.
      j = numEquations - i;
      k = j + 1;
      m = matrix[j-1][numEquations];
      for (p=k;p<=numEquations;p++)
      {
              m -= matrix[j-1][p-1] * correction[p-1];
      }//end inner for
         correction[j-1] = m/matrix[j-1][j-1];
    }// end outer for i
  }//end else
  }//end if

  if (!ok)
  {
    // The message is only appended here. The caller reads ok to decide whether to stop iterating.
    solution.append("Linear system is singular\n");
  }
} // end LINSYS method

//---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//Input Check
//---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
/**
*Checking the Correctness of the inputed values
* @return ok :The boolean variable which indicates if the input is checked or not.
* If ok= true, the inputs are valid,
* If ok = false the inputs are invalid.
*/
  public boolean inputCheck(){

      String errorInfo;

      // The checks do not return early, so every problem found is reported in a single pass.
      if(maxIterations <= 0)
      {
        solution.append("Iterations must be a positive integer. \n");
        ok = false;
        }
        if((numEquations < 2)||(numEquations > 3))
        {
             solution.append("You can only work with 2 or 3 non linear equations. \n");
            ok = false;
        }
        if(tol <= 0)
        {
             solution.append("Tolerance must be positive. \n");
             ok = false;
        }
//--------------------------------------------------------------------------
// CHECKING THE CORRECTNESS OF THE EXPRESSION INPUTED
//--------------------------------------------------------------------------
      parseExp(expr1.getText());
      // All twelve expressions are parsed regardless of numEquations, so the z-related fields must
      // still be valid even for a two-equation system. Parsing uses whatever xValue, yValue and
      // zValue hold at this moment.
      if ((errorInfo = myParser.getErrorInfo())!=null)
          {
          solution.append(errorInfo);
          ok = false;
         }
      parseExp(expr2.getText());
      if ((errorInfo = myParser.getErrorInfo())!=null)
          {
          solution.append(errorInfo);
          ok = false;
        }
        parseExp(expr3.getText());
      if ((errorInfo = myParser.getErrorInfo())!=null)
          {
          solution.append(errorInfo);
          ok = false;
        }
        parseExp(expr4.getText());
      if ((errorInfo = myParser.getErrorInfo())!=null)
          {
          solution.append(errorInfo);
          ok = false;
        }
        parseExp(expr5.getText());
      if ((errorInfo = myParser.getErrorInfo())!=null)
          {
          solution.append(errorInfo);
          ok = false;
        }
        parseExp(expr6.getText());
      if ((errorInfo = myParser.getErrorInfo())!=null)
          {
          solution.append(errorInfo);
          ok = false;
        }
        parseExp(expr7.getText());
      if ((errorInfo = myParser.getErrorInfo())!=null)
          {
          solution.append(errorInfo);
          ok = false;
        }
        parseExp(expr8.getText());
      if ((errorInfo = myParser.getErrorInfo())!=null)
          {
          solution.append(errorInfo);
          ok = false;
        }
        parseExp(expr9.getText());
      if ((errorInfo = myParser.getErrorInfo())!=null)
          {
          solution.append(errorInfo);
          ok = false;
        }
        parseExp(expr10.getText());
      if ((errorInfo = myParser.getErrorInfo())!=null)
          {
          solution.append(errorInfo);
          ok = false;
        }
        parseExp(expr11.getText());
      if ((errorInfo = myParser.getErrorInfo())!=null)
          {
          solution.append(errorInfo);
          ok = false;
         }
      parseExp(expr12.getText());
      if ((errorInfo = myParser.getErrorInfo())!=null)
          {
          solution.append(errorInfo);
          ok = false;
         }
    return ok;

}// end inputCheck method

//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
// setVisualComponents
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
/**
* Defining and creating the main Panel Components.
*/

//------------------------------------------------------------------------------------------------------------------------------------------------------
//A public method used in the init() method
//------------------------------------------------------------------------------------------------------------------------------------------------------
public void setVisualComponent()
{// start of setVisualComponent

//-------------------------------------------
// Declaring input fields
//-------------------------------------------
      //Buttons
      startButton = new JButton("Start");
      //Text Fields
      intN  = new JTextField(4);
      // The iterations, approximation and tolerance fields start empty, so they must be filled in
      // before Start, or parsing fails with "Error".
      intNN = new JTextField(4);

      approxX = new JTextField(4);
      approxY = new JTextField(4);
      approxZ = new JTextField(4);
      tolerance = new JTextField(6);

      expr1 = new JTextField(20);
      expr2 = new JTextField(20);
      expr3 = new JTextField(20);
      expr4 = new JTextField(20);
      expr5 = new JTextField(20);
      expr6 = new JTextField(20);
      expr7 = new JTextField(20);
      expr8  = new JTextField(20);
      expr9  = new JTextField(20);
      expr10 = new JTextField(20);
      expr11 = new JTextField(20);
      expr12 = new JTextField(20);

      //TextArea
      solution = new JTextArea(17,40);
      JScrollPane scrollPane = new JScrollPane(solution);

     //----------------------------------------------
     //Register the applet as the button's ActionListener
     //----------------------------------------------
      startButton.addActionListener(this);

      //----------------------------
      //Containers and their Layouts
      //----------------------------
      JPanel panelTop   = new JPanel(new GridLayout(8,6));
        //------------------------------------------------------
        //Adding the input fields to the panelTop Container
        //------------------------------------------------------
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        // Blank labels fill cells of the 8x6 grid so the input rows line up.
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("f1(x,y,z) =:",SwingConstants.RIGHT));
        panelTop.add(expr1);
        expr1.setText("3*x-cos(y*z) - 0.5");
        panelTop.add(new JLabel("f2(x,y,z) =:",SwingConstants.RIGHT));
        panelTop.add(expr2);
        // The default system uses the constants e and pi, which is why parseExp re-adds the
        // standard constants on every parse.
        expr2.setText("x^2 - 81*(y+0.1)^2 + sin(z) + 1.06");
        panelTop.add(new JLabel("f3(x,y,z) =:",SwingConstants.RIGHT));
        panelTop.add(expr3);
        expr3.setText("e^(-x*y) + 20*z + (10*pi-3)/3");
        panelTop.add(new JLabel("P1x(x,y,z) =:",SwingConstants.RIGHT));
        panelTop.add(expr4);
        expr4.setText("3");
        panelTop.add(new JLabel("P1y(x,y,z) =:",SwingConstants.RIGHT));
        panelTop.add(expr5);
        expr5.setText("z*sin(y*z)");
        panelTop.add(new JLabel("P1z(x,y,z) =:",SwingConstants.RIGHT));
        panelTop.add(expr6);
        expr6.setText("y*sin(y*z)");
        panelTop.add(new JLabel("P2x(x,y,z) =:",SwingConstants.RIGHT));
        panelTop.add(expr7);
        expr7.setText("2*x");
        panelTop.add(new JLabel("P2y(x,y,z) =:",SwingConstants.RIGHT));
        panelTop.add(expr8);
        expr8.setText("-162*(y+0.1)");
        panelTop.add(new JLabel("P2z(x,y,z) =:",SwingConstants.RIGHT));
        panelTop.add(expr9);
        expr9.setText("cos(z)");
        panelTop.add(new JLabel("P3x(x,y,z) =:",SwingConstants.RIGHT));
        panelTop.add(expr10);
        expr10.setText("-y*e^(-x*y)");
        panelTop.add(new JLabel("P3y(x,y,z) =:",SwingConstants.RIGHT));
        panelTop.add(expr11);
        expr11.setText("-x*e^(-x*y)");
        panelTop.add(new JLabel("P3z(x,y,z) =:",SwingConstants.RIGHT));
        panelTop.add(expr12);
        expr12.setText("20");
        panelTop.add(new JLabel("Approx X =:",SwingConstants.RIGHT));
      panelTop.add(approxX);
        panelTop.add(new JLabel("Approx Y =:",SwingConstants.RIGHT));
      panelTop.add(approxY);
        panelTop.add(new JLabel("Approx Z =:",SwingConstants.RIGHT));
      panelTop.add(approxZ);

        panelTop.add(new JLabel("No of Equatns:",SwingConstants.RIGHT));
      panelTop.add(intN);
    // The default of 3 matches the three-equation default system entered above.
    intN.setText("3");
        panelTop.add(new JLabel("Iterations =:",SwingConstants.RIGHT));
      panelTop.add(intNN);
    panelTop.add(new JLabel(" TOL =:",SwingConstants.RIGHT));
      panelTop.add(tolerance);
      panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));

    //-----------------------------------------------
        //Container panelBottom
        //-----------------------------------------------
        JPanel panelBottom = new JPanel(new GridLayout(1,6));
        panelBottom.add(startButton);
        panelBottom.add(new JLabel("           ",SwingConstants.RIGHT));
        panelBottom.add(new JLabel("           ",SwingConstants.RIGHT));
        panelBottom.add(new JLabel("           ",SwingConstants.RIGHT));
        panelBottom.add(new JLabel("           ",SwingConstants.RIGHT));
        panelBottom.add(new JLabel("           ",SwingConstants.RIGHT));

        //----------------------------------------------------
        //Main Container: Using Layout manager BorderLayout
        //----------------------------------------------------
        Container contPane = new JPanel(new BorderLayout());
     contPane.add(panelTop,BorderLayout.NORTH);
        contPane.add(scrollPane,BorderLayout.CENTER);
        contPane.add(panelBottom,BorderLayout.SOUTH);
        getContentPane().add(contPane);
      //Defining Formatting options
        formatter = NumberFormat.getNumberInstance();
        // Setting both the minimum and maximum to 9 fraction digits gives every printed number
        // exactly 9 decimals, so the table columns stay aligned.
        formatter.setMaximumFractionDigits(9);
        formatter.setMinimumFractionDigits(9);
    } //end setVisualComponent
} // end class NewtonSy
