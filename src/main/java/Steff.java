/*
 * Runs Steffensen's method, a fixed-point iteration sped up by Aitken's correction, to find p with
 * g(p) = p for a function g typed into the applet. Start reads the start point, tolerance and
 * iteration limit and checks them and the expression with inputCheck. Each pass then evaluates p1
 * = g(p0) and p2 = g(p1), jumps to p = p0 − (p1 − p0)²/(p2 − 2p1 + p0), and prints every p. The
 * run ends when the correction is below the tolerance, the denominator is zero or the limit is
 * reached. functnG re-parses the expression for each value through the shared xValue field.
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

public class Steff extends JApplet implements ActionListener
{
  private JEP myParser;

  private JButton    startButton;
  private JButton    space;
  private JTextField initPoint,tTolerance,nIteration,exprField;
  private JTextArea solution;

  /**
   * p0 is the current approximation, p1 and p2 its two images under g, p the accelerated
   * approximation and d the correction subtracted from p0.
   */
  private double p0,p1,p2,p,d,TOL;
  private int    I,iterations;
  /**
   * OK turns false at the first stop condition and ends the loop.
   */
  private boolean OK;

  private NumberFormat formatter;

  private double xValue;

  public void init() 
  {
    myParser = new JEP();
    myParser.initFunTab(); // clear the contents of the function table
    myParser.addStandardFunctions();
    myParser.setTraverse(true);

    setVisualComponent();
  }
  
  public void actionPerformed(ActionEvent e) 
  {
    if(e.getSource() == startButton)
    {
       try {
         // Empty or non-numeric input throws NumberFormatException, and the catch appends only
         // Error.
         p0  = Double.parseDouble(initPoint.getText());
         TOL = Double.parseDouble(tTolerance.getText());
         iterations = Integer.parseInt(nIteration.getText());
	 OK = true;
         solution.setText(""); 
         if (inputCheck())
	 { 
            I=1;
            solution.append("   I\tP\n ");
            solution.append("=======================\n");
            while(I<=iterations && OK)
            {
               // Example with the default g = sqrt(10/(4+x)) and p0 = 1.5: p1 ≈ 1.348400, p2 ≈
               // 1.367376, denominator ≈ 0.170576, d ≈ 0.1347, p ≈ 1.3653.
               p1 = functnG(p0);
               p2 = functnG(p1);
               // An exact zero denominator ends the run after this pass; d is set to 10, so this
               // pass still prints p0 − 10 before the loop exits.
               if (absVal(p2-2.0*p1+p0) == 0.0)
	       {
                   d = 10.0;
                   solution.append("Denominator = 0, method fails\n");
                   solution.append("best possible is P2( "+I+") = "+p2+"\n");
                   OK=false;
	       }
	       else
                   d = (p1-p0)*(p1-p0)/(p2-2.0*p1+p0);
               p = p0 -d;
               solution.append(" "+I + "\t"+ formatter.format(p) +"\n");
	       if (absVal(d) < TOL)
	       {
                  solution.append("No of Iterations "+ I + " \n");
                  solution.append("Approximation solution "+formatter.format(p)+" \n");
                  solution.append("Tolerance "+TOL);
                  OK = false;
               }
               else
	       {
                   I = I+1;
                   p0 = p;
	       }
	    }
	    // OK is still true only when the limit ran out, because both the tolerance stop and the
	    // zero denominator clear it.
	    if (OK)
            { 
               solution.append("No of Iterations "+ nIteration.getText() + " \n");
               solution.append("gave approximation "+ formatter.format(p) +" \n");
               solution.append("not within tolerance "+ TOL);
            }
         }
       } 
       catch (NumberFormatException e1)
       {  
         solution.append("Error");
       }
    } 
 } 

  /**
   * Resets the symbols and binds x to the current xValue with the standard constants and implicit
   * multiplication. It then parses the text in exprField, after which getValue gives g at that x.
   */
  public void parseExpression()
  {
    myParser.initSymTab(); // clear the contents of the symbol table
    myParser.addStandardConstants();
    myParser.addVariable( "x", xValue );
    myParser.setImplicitMul(true);
    myParser.parseExpression(this.exprField.getText());
  } 

  // functnG means function g 
  public double functnG(double x)
  {
    // xValue must be set before parsing, since x takes its value when parseExpression binds it.
    this.xValue = x; 
    parseExpression();
    return myParser.getValue();
  }

  /**
   *  inputCheck will check the Input validity
   *  one of the inputs is the function g 
   *  it is parsed and any parse error is reported
   *  if an error is found the OK variable is set false
   */
  public boolean inputCheck()
  {
    // Every check runs even after one fails, so all problems are listed together. The parse uses
    // whatever xValue holds; only the error report is read here.
    if(TOL <= 0) {
      solution.append("Tolerance must be positive \n");
      OK = false;
    }     

    if(iterations <= 0) {
      solution.append("Number of Iterations must be positive \n");
      OK = false;
    }

    parseExpression();
    String errorStr;
    if((errorStr = myParser.getErrorInfo()) != null) {
      solution.append(errorStr);
      OK = false;
    }
    
    return OK;
  } 

  public double absVal(double D)
  {
    // NaN fails this test and comes back as NaN, so a NaN correction never passes the tolerance
    // check.
    if (D >= 0.0) return D;
    return -D;
  }
  
  /*
    This method builds the visual components. The top panel is a grid of 4 rows and 6 columns
  */ 
  public void setVisualComponent()
  {
    // The 24 components fill the 4 by 6 grid row by row in add order. Only the expression has a
    // default, so the start point, tolerance and iteration count must be entered.
    startButton = new JButton("Start");
    initPoint   = new JTextField(4);
    tTolerance  = new JTextField(6);
    nIteration  = new JTextField(2);
    exprField   = new JTextField(20);
    solution = new JTextArea(17,40);
    JScrollPane scrollPane = new JScrollPane(solution);
   
    startButton.addActionListener(this);
    JPanel top = new JPanel( new GridLayout(4,6));  
    /** first row */
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    /** second row */
    top.add(new JLabel("Function g =:", JLabel.RIGHT));
    top.add(exprField);
    exprField.setText("sqrt(10/(4+x))");
    top.add(new JLabel("Point Po:",JLabel.RIGHT));
    top.add(initPoint);
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    /** third row */
    top.add(new JLabel("TOL:", JLabel.RIGHT));
    top.add(tTolerance);
    top.add(new JLabel("No Iterations:",JLabel.RIGHT));
    top.add(nIteration);
    top.add(new JLabel("           ",JLabel.RIGHT));
    top.add(new JLabel("           ",JLabel.RIGHT));
    /** fourth row */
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
    // Each printed approximation shows exactly nine decimals in the default locale's number style.
    formatter.setMaximumFractionDigits(9); 
    formatter.setMinimumFractionDigits(9); 
  } 
}
