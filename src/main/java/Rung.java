/*
 * Solves one first-order initial-value problem y' = f(t, y), y(A) = Alpha, with the classical
 * fourth-order Runge-Kutta method on N equal steps over [A, B]. It prints a table of step index, t
 * and w. Pressing Start runs actionPerformed, which parses the fields, validates them through
 * inputCheck and then marches the steps. Every evaluation of f goes through functnF, which stores
 * t and y in fields and has parseExp rebuild the shared JEP parser's symbol table and reparse the
 * expression text.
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

public class Rung extends JApplet implements ActionListener{
  //declare variables
  private JEP myParser;
  private JButton startButton;
  private JButton space;
  private JTextField endPointA, endPointB, integerN, alphaCondn, exprField;
  private JTextArea solution;
  /**
   * H is the step width, and T and W are the current point and approximation. K1 to K4 are the
   * four stage slopes, each already multiplied by H.
   */
  private double A, B, Tol, Alpha, Hmax, Hmin, H, T, W, 
	   K1, K2, K3, K4;
  private int I, N;
  private boolean OK;
  private NumberFormat formatter;
  /**
   * Handoff values that functnF writes and parseExp binds as t and y.
   */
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
      N = Integer.parseInt (integerN.getText());
      Alpha = Double.parseDouble (alphaCondn.getText());

      // It must be reset before each run, because inputCheck only ever clears OK. Without this
      // reset, one earlier failure would block every later run.
      OK = true;
      solution.setText("");  //clear the solution area
      
      if (inputCheck()) {
        
	solution.append("  I\t T\tW\n");
        // This is computed only after inputCheck has ruled out N <= 0. Example: A = 0, B = 2 and N
        // = 10 give H = 0.2.
        H = (B-A)/N;
        T = A;
        W = Alpha;
        
        solution.append(" 0\t"+formatter.format(T)+"\t"+formatter.format(W)+"\n");
	for (I=1; I<=N; I++) {
	  // With the default f = y - t^2 + 1, T = 0, W = 0.5 and H = 0.2, the stages are K1 = 0.3, K2
	  // = 0.2*f(0.1, 0.65) = 0.328, K3 = 0.2*f(0.1, 0.664) = 0.3308 and K4 = 0.2*f(0.2, 0.8308) =
	  // 0.35816.
	  K1 = H*functnF(T, W);
          K2 = H*functnF(T+H/2.0, W+K1/2.0);
          K3 = H*functnF(T+H/2.0, W+K2/2.0);
          K4 = H*functnF(T+H, W+K3);
          // The stages are weighted 1-2-2-1. Continuing the example, W becomes 0.5 + 1.97576/6 ≈
          // 0.829293333.
          W += (K1 + 2.0*(K2+K3) + K4)/6.0;
	  T = A + I*H;
	  solution.append(" "+I + "\t" + formatter.format(T)+"\t"+
			  formatter.format(W)+"\n");
	}  
      }

    }
    catch (NumberFormatException e) {
      // Any non-numeric or empty input field lands here; it replaces any earlier output.
      solution.setText("Error");
    }
    }
  }

  public void parseExp(String myString) {
     // The symbol table is wiped and refilled on each call, so t and y carry the values just
     // stored. The text is reparsed for every evaluation, which is four times per step.
     myParser.initSymTab(); // clear the contents of the symbol table         
     myParser.addStandardConstants();
     myParser.addVariable("t", tValue);
     myParser.addVariable("y", yValue);
     // This lets a term such as 2t be read as 2*t.
     myParser.setImplicitMul(true);
     myParser.parseExpression(myString);
  }

  public double functnF(double t, double y) {
    // Both fields must be set before parseExp runs, because it reads them when it binds the
    // variables.
    tValue = t;
    yValue = y;
    parseExp(exprField.getText());
    return (myParser.getValue());
  }

  public boolean inputCheck() {
    String errorStr;

    // Checking does not stop at the first failure. Each failing rule appends its own message and
    // clears OK, so all problems show together.
    if (A >= B) {
      solution.append("Lower limit must be less than upper limit \n");
      OK = false;
    }
    
    if (N <= 0)  {
      solution.append ("N must be positive \n"); 
      OK = false;
    }
    
    // This is a syntax check only and uses the t and y values left from the last evaluation. The
    // code treats a null error string as no error.
    parseExp(exprField.getText()); 
    if ((errorStr = myParser.getErrorInfo()) != null) {
      solution.append(errorStr);
      OK = false;
    }
    return OK;
  }

  /**
   * Called once from init. GridLayout fills cells row by row, so the blank labels act as spacers
   * that place each label and field. Exactly 30 adds fill the 5 by 6 grid.
   */
  public void setVisualComponent() {
     startButton = new JButton ("Start");
     endPointA= new JTextField (4);
     endPointB= new JTextField (4);
     alphaCondn= new JTextField (4);
     integerN= new JTextField (2);
     exprField = new JTextField (20);
     solution = new JTextArea (17, 40);
     JScrollPane scrollingArea = new JScrollPane(solution);
     startButton.addActionListener (this);

//////////////////////////////////////
// Use a Grid Layout for input area.
////////////////////////////////////////

     JPanel inputPanel = new JPanel (new GridLayout (5, 6));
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
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel (" N =:", SwingConstants.RIGHT));
     inputPanel.add (integerN);

     inputPanel.add (new JLabel ("Condition Alpha =:", SwingConstants.RIGHT));
     inputPanel.add (alphaCondn);
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));

///////////////////////////////////////
// Use a Grid Layout for button area.
///////////////////////////////////////

     JPanel buttonPanel= new JPanel (new GridLayout (1, 6));
     buttonPanel.add (startButton);
     buttonPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     buttonPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     buttonPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     buttonPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     buttonPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     
//////////////////////////////////
// Use a Border Layout for applet
//////////////////////////////////

     JPanel applet = new JPanel (new BorderLayout());  
     applet.add (inputPanel, BorderLayout.NORTH);
     applet.add (scrollingArea, BorderLayout.CENTER);
     applet.add (buttonPanel, BorderLayout.SOUTH);
     getContentPane().add(applet);

///////////////////////////////////////////////////////////
// Format output to show nine decimal places
/////////////////////////////////////////////////////////////

     formatter = NumberFormat.getNumberInstance();
     // With minimum and maximum both at nine, every value shows exactly nine decimals, so 0.2
     // prints as 0.200000000. Separators follow the default locale.
     formatter.setMaximumFractionDigits(9);
     formatter.setMinimumFractionDigits(9);

  }

}
