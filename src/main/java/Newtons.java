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

/**
* Class: Newtons </br>
* Finding an approximate solution for f(x) = 0, using Newton's Method
*/
public class Newtons
    extends JApplet
    implements ActionListener
{
    // These instance variables locate and organize the components
    /**
     * JEP Parsers
     */
    private JEP myParser;
    /**
     * Start Button
     */
    private JButton startButton, space;
    /**
     * Input Fields
     */
    private JTextField midPoint, point0, tTolerance, nIteration, exprField1, exprField2;
    /**
     * Text Area: For displaying results;
     */
    private JTextArea solution;
    //-------------------------------------------------------

    /**
     * The current approximation, the function value there and the Newton step
     */
    private double p0, f0, step;

    /**
     * The value of the derivative at p0
     */
    private double fp0;

    /**
     * The absolute tolerance
     */
    private double tol;

    /**
     * Current value of the iteration
     */
    private int iteration;

    /**
     * The max number of iterations
     */
    private int iterations;

    /**
     * Correctly inputed values.
     */
    private boolean ok;

    /**
     * For Formatting Dialog Output
     */
    private NumberFormat formatter;

    private double xValue;
    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Implementing the init method from the Applet class.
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
     Read and process inputs. *
     @param e The event object describing the action taking place in the applet
     */

    //------------------------------------------------------------------------------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e){
        if(e.getSource() == startButton)
        {
            try
            {
                // The starting point, tolerance and iteration count must all parse. Otherwise the
                // catch block prints "Error".
                p0   =  Double.parseDouble(point0.getText());
                tol  =  Double.parseDouble(tTolerance.getText());
                iterations = Integer.parseInt(nIteration.getText());
                // ok starts true because inputCheck only clears it.
                ok  = true;
                solution.setText("");

                if(inputCheck())
                {
                    iteration = 1;
                    // f0 is evaluated once before the loop and then again at the end of each step,
                    // so each iteration needs one new function value and one new derivative value.
                    f0 = functnF(p0);
                    solution.append("  I\t"+"P0"+"\t"+"F0"+"\n");
                    solution.append("====================================================\n");

                    while((iteration <= iterations) && (ok))
                    {
                        fp0 = functnFp(p0);
                        // Double division never throws. A zero derivative makes step infinite or
                        // NaN, and absVal(NaN) < tol is false, so the loop just continues to the
                        // iteration limit.
                        step = f0 / fp0;
                        // For example, with f = cos(x) - x and p0 = 1: f0 ≈ -0.4597, fp0 ≈
                        // -1.8415, step ≈ 0.2496, so the new p0 ≈ 0.7504.
                        p0 = p0 - step;
                        f0 = functnF(p0);
                        solution.append(" "+iteration + "\t"+ formatter.format(p0) + "\t"+ formatter.format(f0) + "\n");

                        // Convergence is judged by the size of the step, not by how close f0 is to
                        // zero.
                        if( absVal(step)  < tol)
                        {
                            solution.append("No of Iterations "+ iteration +" \n");
                            solution.append("Approximate solution "+ formatter.format(p0) +" \n");
                            solution.append("with F(p) = "+ formatter.format(f0) +" \n");
                            solution.append("Tolerance "+ tol );
                            ok = false;
                        }
                        else
                        {
                            iteration++;
                        }
                    } // end while iteration

                    // ok is still true only when the loop ran out of iterations without meeting
                    // the tolerance.
                    if(ok)
                    {
                        // The iteration count printed here is the field's text, which equals the
                        // parsed limit.
                        solution.append("No of Iterations "+ this.nIteration.getText() + " \n");
                        solution.append("gave approximation "+ formatter.format(p0) +" \n");
                        solution.append("with F(p) = "+ formatter.format(f0) +" \n");
                        solution.append("not within tolerance "+ tol );
                    }
                }// end input_check

            } // end try block
            catch(NumberFormatException excep)
            {
                solution.append("Error");
            }// end catch block
        }// end start_button
    } //end actionPerformed
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     parseExpression : Clears the parser's symbol table and defines the variable x</br>
     with the current xValue, ready for an expression to be parsed.
     */

    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    public void parseExpression()
    {
        // Clearing the symbol table removes the constants too, so they are re-added. xValue must
        // be set before this call, because x is defined with its value at this point.
        myParser.initSymTab(); // Clear the contents of the symbol table
        myParser.addStandardConstants();
        myParser.addVariable("x",xValue);
        myParser.setImplicitMul(true);
    }
    //---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //functnF : Compute the value of the function expressed in the textfield exprField1</br>
    //---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Parsing and calculation the value of the function entered in exprField1</br>
     * @param xValue : it holds the value of a variable x
     */
    //-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //Method functnF: the routine parses the the text inputted by the user in an expression  textf fild
    //-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public double functnF(double xValue)
    {
        parseExpression();
        // The parameter shadows the field, so this.xValue is needed to store the evaluation point
        // where parseExpression reads it.
        this.xValue = xValue;
        parseExpression();

        // Now Parse the expression and and return the resulting value (double)
        myParser.parseExpression(exprField1.getText());
        return myParser.getValue();
    }// end functnF
    //---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //functnFp : Compute the value of the derivative expressed in the textfield exprField2</br>
    //---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Method functnFp: the routine parses the the text inputted by the user in the derivative text field
    //-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public double functnFp(double xValue)
    {
        this.xValue = xValue;
        parseExpression();

        // Now Parse the expression and and return the resulting value (double)
        myParser.parseExpression(exprField2.getText());
        return myParser.getValue();
    }// end functnFp
    //---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //inputCheck-  Check the correctness of the inputted data
    //---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     *Checking the Correctness of the inputed data * </br>
     * @return ok :The boolean variable which indicates if the input is checked or not. </br>
     * If ok= true, the inputs are valid</br>
     * If ok = false the inputs are invalid</br>
     */
    public boolean inputCheck(){

        String errorInfo;
        //--------------------------------------------------------------------------
        // 1-checking the correctness of the iterations and tolerance
        //--------------------------------------------------------------------------
        if(tol <= 0){
            solution.append("Tolerance must be positive \n");
            ok = false;
        }

        if(iterations <= 0){
            solution.append("Number of Iterations must be positive Integer\n");
            ok = false;
        }
        //--------------------------------------------------------------------------
        // Checking the correctness of the function inputed
        //--------------------------------------------------------------------------

        parseExpression();
        // The syntax check parses with xValue as it currently stands. Only parse errors are caught
        // here, not values that are undefined at p0.
        myParser.parseExpression(exprField1.getText());
        if ((errorInfo = myParser.getErrorInfo())!=null)
        {
            solution.append(errorInfo);
            ok = false;
            // The expression has errors. ShowErrorInfo.
        }
        //--------------------------------------------------------------------------
        //Checking the correctness of the first derivative
        //--------------------------------------------------------------------------

        parseExpression();
        myParser.parseExpression(exprField2.getText());
        if ((errorInfo = myParser.getErrorInfo())!=null)
        {
            solution.append(errorInfo);
            ok = false;
            // The expression has errors. ShowErrorInfo.
        }

        return ok;
    }// end inputCheck
    //........................................................................
    // abs value for a real number
    //........................................................................
    public double absVal(double num){
        // -0.0 >= 0 is true, so -0.0 is returned unchanged. NaN fails the test and comes back as
        // NaN.
        if(num >= 0)
        {
            return num;
        }
        else
        {
            return -num;
        }
    }// end absVal
    //-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // setVisualComponents
    //-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Defining and creating the main Panel Components.
     */

    //------------------------------------------------------------------------------------------------------------------------------------------------------
    //A public method part of the init() method
    //------------------------------------------------------------------------------------------------------------------------------------------------------
    public void setVisualComponent()
    {// start of setVisualComponent

        //-------------------------------------------
        // Declaring input fields
        //-------------------------------------------
        //Buttons
        startButton = new JButton("Start");
        //Text Fields
        point0 = new JTextField(4);
        tTolerance = new JTextField(6);
        nIteration = new JTextField(2);

        // The default derivative field matches the default function: the derivative of cos(x) - x
        // is -sin(x) - 1.
        exprField1 = new JTextField("cos(x) - x");
        exprField2 = new JTextField("-sin(x) - 1");
        //Text area
        solution = new JTextArea(17,40);
        JScrollPane scrollPane = new JScrollPane(solution);

        //----------------------------------------------
        //Register the applet as the button's ActionListener
        //----------------------------------------------
        startButton.addActionListener(this);

        //----------------------------
        //Containers and their Layouts
        //----------------------------
        JPanel panelTop = new JPanel(new GridLayout(4,4));
        //------------------------------------------------------
        //Adding the input fields to the panelTop Container
        //------------------------------------------------------
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("Function f(x) =:",SwingConstants.RIGHT));
        panelTop.add(exprField1);
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("Derivative fp(x) =:",SwingConstants.RIGHT));
        panelTop.add(exprField2);
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop.add(new JLabel("           ",SwingConstants.RIGHT));

        // Blank labels fill the second row of the 2x6 grid so the three inputs stay in the top
        // row.
        JPanel panelTop2 = new JPanel(new GridLayout(2,6));
        panelTop2.add(new JLabel("Point Po:",SwingConstants.RIGHT));
        panelTop2.add(point0);
        panelTop2.add(new JLabel("TOL:",SwingConstants.RIGHT));
        panelTop2.add(tTolerance);
        panelTop2.add(new JLabel("No Iterations:",SwingConstants.RIGHT));
        panelTop2.add(nIteration);
        panelTop2.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop2.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop2.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop2.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop2.add(new JLabel("           ",SwingConstants.RIGHT));
        panelTop2.add(new JLabel("           ",SwingConstants.RIGHT));
        //-----------------------------------------------
        //Container panelBottom . Holds the Start button
        //-----------------------------------------------
        JPanel panelBottom = new JPanel(new GridLayout(1,6));
        panelBottom.add(startButton);
        panelBottom.add(new JLabel("           ",SwingConstants.RIGHT));
        panelBottom.add(new JLabel("           ",SwingConstants.RIGHT));
        panelBottom.add(new JLabel("           ",SwingConstants.RIGHT));
        panelBottom.add(new JLabel("           ",SwingConstants.RIGHT));
        panelBottom.add(new JLabel("           ",SwingConstants.RIGHT));

        JPanel panelTop1 = new JPanel(new BorderLayout());
        panelTop1.add(panelTop,BorderLayout.NORTH);
        panelTop1.add(panelTop2,BorderLayout.SOUTH);
        //----------------------------------------------------
        //Main Container:
        //----------------------------------------------------
        Container contPane = new JPanel( new BorderLayout());
        contPane.add(panelTop1,BorderLayout.NORTH);
        contPane.add(scrollPane,BorderLayout.CENTER);
        contPane.add(panelBottom,BorderLayout.SOUTH);
        getContentPane().add(contPane);

        //Defining Formatting options
        formatter = NumberFormat.getNumberInstance();
        // Setting both the minimum and maximum to 9 fraction digits gives every printed value
        // exactly 9 decimals.
        formatter.setMaximumFractionDigits(9);
        formatter.setMinimumFractionDigits(9);
    } //end setVisualComponent
}// end class Newtons
