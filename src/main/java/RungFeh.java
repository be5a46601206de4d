/*
 * Solves y' = f(t, y), y(A) = Alpha, on [A, B] with the Runge-Kutta-Fehlberg method. It varies the
 * step size between Hmin and Hmax to keep a per-unit-step error estimate within Tol. On Start,
 * actionPerformed parses the fields, validates them in inputCheck, then loops. On each pass, six
 * stages give a fourth-order update and an error estimate R. If R is within Tol, the step is
 * accepted and printed, and in both cases H is rescaled from R. The loop ends when T reaches B or
 * H drops below Hmin. functnF and parseExp share tValue, yValue and one JEP parser.
 */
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

//Runge-Fehlberg Method 

public class RungFeh extends JApplet implements ActionListener{
  //declare variables
  private JEP myParser;
  private JButton startButton;
  private JButton space;
  private JTextField endPointA, endPointB, alphaCondn, integerN, tolerance,
  stepHmax, stepHmin, exprField;
  private JTextArea solution;
  /**
   * K1 to K6 are the stage increments, each scaled by H. R is the error estimate per unit step,
   * and Delta is the factor applied to H.
   */
  private double A, B, Tol, Alpha, Hmax, Hmin, H, T, W, 
	   K1, K2, K3, K4, K5, K6, R, Delta;
  private int I, N;
  private boolean OK;
  private NumberFormat formatter;
  private double  yValue, tValue;

  public void init() {

    myParser = new JEP();
    myParser.initFunTab(); // clear the contents of the function table         
    myParser.addStandardFunctions();
    myParser.setTraverse(true);
    setVisualComponent();

  }

  public void actionPerformed (ActionEvent event) {
    if (event.getSource() == startButton)   {
    try {
      A = Double.parseDouble (endPointA.getText());
      B = Double.parseDouble (endPointB.getText());
      Hmax = Double.parseDouble (stepHmax.getText());
      Hmin = Double.parseDouble (stepHmin.getText());
      Alpha = Double.parseDouble (alphaCondn.getText());
      Tol = Double.parseDouble (tolerance.getText());

      // It is reset per run because inputCheck only clears it. The loop also uses OK as its stop
      // signal.
      OK = true;

      solution.setText("");  //clear the solution area

      if (inputCheck()) {
       solution.append(" T\tW\tH\tR" + "\n");
       // The first trial step is the largest allowed. It shrinks if R rejects it.
       H = Hmax;
       T = A;
       W = Alpha;
	
      // No step has been taken yet, so the H and R columns print as 0.
      solution.append(" "+formatter.format(T)+"\t"+
                      formatter.format(W)+"\t0\t0"+"\n");

       while ((T < B) && (OK)) {
	K1 = H*functnF(T, W);
	K2 = H*functnF(T+H/4.0, W+K1/4.0);
	K3 = H*functnF(T+3.0*H/8.0, W+(3.0*K1+9.0*K2)/32.0);
	K4 = H*functnF(T+12.0*H/13, 
                       W+(1932.0*K1-7200.0*K2+7296.0*K3)/2197.0);
	K5 = H*functnF(T+H, W+439.0*K1/216.0-8.0*K2+3680.0*K3/513.0-
				 845.0*K4/4104.0);
	K6 = H*functnF(T+H/2.0, W-8.0*K1/27.0+2.0*K2-3544.0*K3/2565.0+
	 1859.0*K4/4104.0-11.0*K5/40.0);
	// R is the absolute difference between the fifth-order and fourth-order updates, divided by H
	// to make it a per-unit-step error.
	R = absVal(K1/360.0-128.0*K3/4275.0-2197.0*K4/75240.0+K5/50.0+
                   2.0*K6/55.0)/H;
	// A step with R > Tol is rejected: T and W stay unchanged and nothing prints. Only H changes
	// below, and the loop retries from the same point.
	if (R <= Tol) {
	  T += H; 
	  // This is the fourth-order update. K2 and K6 carry no weight in it and enter only through R.
	  W = W+25.0*K1/216.0+1408.0*K3/2565.0+2197.0*K4/4104.0-K5/5.0;
          solution.append(" "+formatter.format(T)+"\t"+
                          formatter.format(W)+"\t"+formatter.format(H)+"\t"+
                          formatter.format(R)+"\n");
	}
       // The guard keeps log(Tol/R) finite; a near-zero error estimate instead grows the step by
       // the maximum factor. A NaN estimate gives a NaN Delta, which shrinks the step below.
       if (R > 1.e-20 || Double.isNaN(R)) {
        // Delta = 0.84*(Tol/R)^(1/4). Example with Tol = 1e-5: R = 2e-6 gives Delta ≈ 1.256, and R
        // = 1e-3 gives Delta ≈ 0.266.
        Delta = 0.84*Math.exp(0.25*Math.log(Tol/R));
       }
       else {
        Delta = 10.0; }

       // The factor is clamped to the range 0.1 to 4. For example, R = 0.1 with Tol = 1e-5 gives
       // Delta = 0.084, so H is cut to a tenth.
       if (Delta <= 0.1 || Double.isNaN(Delta)) {
        H = 0.1*H; }
       else if (Delta >= 4.0) {
        H = 4.0*H; }
       else  {
        H *= Delta; }

       // The cap comes after scaling, so growth by up to 4 cannot push H above Hmax.
       if (H > Hmax) {
         H = Hmax; }

         // Dropping below Hmin clears OK, which ends the while loop and triggers the message after
         // it.
         if (H < Hmin) {
          OK = false; }

        else if ((T+H) > B) {
         if (absVal(B-T) < Tol) {
           T = B; }
         else {
	  H = B-T; }
        }
       }
      if (!OK)
       solution.append("Minimal H exceeded\n");
      }
    }
    catch (NumberFormatException e) {
      // The area is cleared only after all six fields parse, so a number error appends to the
      // previous output.
      solution.append("Error");
    }
    }
  }

  /**
   * The symbol table is rebuilt on each call, so t and y carry the values just stored. The text is
   * reparsed for every one of the six evaluations per attempted step.
   */
  public void parseExp(String myString) {
     myParser.initSymTab(); // clear the contents of the symbol table         
     myParser.addStandardConstants();
     myParser.addVariable("t", tValue);
     myParser.addVariable("y", yValue);
     myParser.setImplicitMul(true);
     myParser.parseExpression(myString);
  }

  /**
   * Both fields must be set before parseExp reads them.
   */
  public double functnF(double t, double y) {
    tValue = t;
    yValue = y;
    parseExp(exprField.getText());
    return (myParser.getValue());
  }

  /**
   * Each failing rule appends its message and clears OK. A positive Tol keeps the logarithm in the
   * step update defined, and positive Hmin and Hmax let T advance.
   */
  public boolean inputCheck() {
   String myErrorInfo;

    if (A >= B) {
      solution.append("Lower limit must be less than upper limit \n");
      OK = false;
    }
    
    if (Tol <= 0.0)  {
      solution.append ("Tolerance must be positive \n"); 
      OK = false;
    }
    
    if (Hmin > Hmax)  {
      solution.append ("Minimum mesh must be less than the maximum "+
          "mesh spacing\n"); 
      OK = false;
    }
    
    if (Hmin <= 0.0 || Hmax <= 0.0) {
      solution.append ("Both Minimum and Maximum mesh spacing must "+
     					"be a positive real \n"); 
        OK = false;
    }
    
    // This is a syntax check only and uses leftover t and y values. A null error string counts as
    // success.
    parseExp(exprField.getText()); 
    if ((myErrorInfo = myParser.getErrorInfo()) != null) {
      solution.append(myErrorInfo);
      OK = false;
    }
    return OK;
  }

  public double absVal(double x) {
    return ((x >= 0) ? x: -x);
  }

  /**
   * Called once from init. GridLayout fills cells row by row, so the blank labels are spacers that
   * place the labels and fields. The 30 adds fill the 5 by 6 grid exactly.
   */
  public void setVisualComponent() {
     Container inputPanel, buttonPanel, applet;
     startButton = new JButton ("Start");
     endPointA= new JTextField (4);
     endPointB= new JTextField (4);
     alphaCondn= new JTextField (4);
     stepHmax= new JTextField (2);
     stepHmin= new JTextField (2);
     tolerance= new JTextField (4);
     exprField = new JTextField (20);
     solution = new JTextArea (17, 40);
     JScrollPane scrollingArea = new JScrollPane(solution);
     startButton.addActionListener (this);

//////////////////////////////////////
// Use a Grid Layout for input area.
////////////////////////////////////////

     inputPanel = new JPanel (new GridLayout (5, 6));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));

     inputPanel.add (new JLabel ("Function f(t,y) =:", SwingConstants.RIGHT));
     inputPanel.add (exprField);
     exprField.setText("y - t^2 + 1");

     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel (" A =:", SwingConstants.RIGHT));
     inputPanel.add (endPointA);

     inputPanel.add (new JLabel (" B =:", SwingConstants.RIGHT));
     inputPanel.add (endPointB);

     inputPanel.add (new JLabel ("Condition Alpha =:", SwingConstants.RIGHT));
     inputPanel.add (alphaCondn);
     inputPanel.add (new JLabel ("Hmin =:", SwingConstants.RIGHT));
     inputPanel.add (stepHmin);

     inputPanel.add (new JLabel ("Hmax =:", SwingConstants.RIGHT));
     inputPanel.add (stepHmax);
     inputPanel.add (new JLabel ("Tolerance =:", SwingConstants.RIGHT));
     inputPanel.add (tolerance);

     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));

///////////////////////////////////////
// Use a Grid Layout for button area.
///////////////////////////////////////

     buttonPanel= new JPanel (new GridLayout (1, 6));
     buttonPanel.add (startButton);
     buttonPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     buttonPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     buttonPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     buttonPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     buttonPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     
//////////////////////////////////
// Use a Border Layout for applet
//////////////////////////////////

     applet = new JPanel (new BorderLayout());  
     applet.add (inputPanel, BorderLayout.NORTH);
     applet.add (scrollingArea, BorderLayout.CENTER);
     applet.add (buttonPanel, BorderLayout.SOUTH);
     getContentPane().add(applet);

///////////////////////////////////////////////////////////
// Format output to show nine decimal places
/////////////////////////////////////////////////////////////

     formatter = NumberFormat.getNumberInstance();
     // Minimum and maximum both at nine fix the output at nine decimals. Separators follow the
     // default locale.
     formatter.setMaximumFractionDigits(9);
     formatter.setMinimumFractionDigits(9);

  }

}
