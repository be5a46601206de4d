/*
 * Solves a system of two first-order equations, x1' = F1(t, x1, x2) and x2' = F2(t, x1, x2), with
 * x1(A) = Alpha1 and x2(A) = Alpha2. It uses fourth-order Runge-Kutta on N equal steps over [A, B]
 * and lists t, w1 and w2 after each step. Start triggers actionPerformed, which parses the fields,
 * runs inputCheck and then computes four stages per step for both equations. functnF1 and functnF2
 * share the tValue, x1Value and x2Value fields and one JEP parser. Each call rewrites these
 * fields, then has parseExp rebuild the symbol table and reparse that equation's text.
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

/* 
  Runge Kutta Method for Systems. 
*/

public class RungDef extends JApplet implements ActionListener {
  //declare variables
  private JEP myParser;
  private JButton startButton;
  private JButton space;
  private JTextField endPointA, endPointB, integerN, AlphaCondn1, 
		     AlphaCondn2, exprField, exprField2;
  private JTextArea solution;

  /**
   * In each X name, the first digit is the stage (1 to 4) and the second is the equation (1 for
   * x1, 2 for x2). Each X value already includes the factor H. W1 and W2 are the approximations at
   * T.
   */
  private double A, B, ALPHA1, ALPHA2, 
	 H, T, W1, W2, X11, X12, X21, X22, X31, X32, X41, X42;
  private int I, N;
  private boolean OK;
  private NumberFormat formatter;
  /**
   * Handoff values that functnF1 or functnF2 store and parseExp binds as t, x1 and x2.
   */
  private double  x1Value, x2Value, tValue;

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
      ALPHA1 = Double.parseDouble (AlphaCondn1.getText());
      ALPHA2 = Double.parseDouble (AlphaCondn2.getText());

      // It must be reset before each run, because inputCheck only ever clears OK.
      OK = true;
      // The area is cleared only after all five fields parse. A number error therefore leaves the
      // previous output in place, and the catch appends to it.
      solution.setText("");  //clear the solution area
      
      if (inputCheck()) {
        solution.append("Runge-Kutta Method for Systems with "+
                        " m = 2.\n\n");
	solution.append("  T\tW1\tW2\n");
        // Example: A = 0, B = 0.5 and N = 5 give H = 0.1.
        H = (B-A)/N;
        T = A;
	W1 = ALPHA1;
	W2 = ALPHA2;
        solution.append(" "+formatter.format(T)+"\t"+formatter.format(W1)
                        +"\t"+formatter.format(W2)+"\n");
	for (I=1; I<=N; I++) {
	  // Both equations are evaluated at the same stage point, and each stage's point needs both
	  // increments of the stage before it, so the pairs must come in this order. With the default
	  // equations, T = 0, W1 = W2 = 0 and H = 0.1, this gives X11 = 0.6, X12 = 0.36, X21 = 0.534
	  // and X22 = 0.3168.
	  X11 = H*functnF1(T, W1, W2);
          X12 = H*functnF2(T, W1, W2);
          X21 = H*functnF1(T+H/2.0, W1+X11/2.0, W2+X12/2.0);
          X22 = H*functnF2(T+H/2.0, W1+X11/2.0, W2+X12/2.0);
          // Continuing the example gives X31 = 0.54072 and X32 = 0.321264, then X41 ≈ 0.4800912
          // and X42 ≈ 0.28162944.
          X31 = H*functnF1(T+H/2.0, W1+X21/2.0, W2+X22/2.0);
          X32 = H*functnF2(T+H/2.0, W1+X21/2.0, W2+X22/2.0);
          X41 = H*functnF1(T+H, W1+X31, W2+X32);
          X42 = H*functnF2(T+H, W1+X31, W2+X32);
          // W2's update reads only the X values and not W1, so updating W1 first does not change
          // W2. In the example, W1 ≈ 0.5382552 and W2 ≈ 0.31962624.
          W1 += (X11 + 2.0*X21 + 2.0*X31 + X41)/6.0;
          W2 += (X12 + 2.0*X22 + 2.0*X32 + X42)/6.0;
	  T = A + I*H; //This avoids round-off error
	  solution.append(" "+formatter.format(T)+"\t"+
			  formatter.format(W1)+"\t"+formatter.format(W2)+
			  "\n");
	}
      }

    }
    catch (NumberFormatException e) {
      solution.append("Error");
    }
    }
  }

  /**
   * The symbol table is wiped and refilled on every call, so t, x1 and x2 carry the values just
   * stored. The text is reparsed for each of the eight evaluations per step.
   */
  public void parseExp(String myString) {
     myParser.initSymTab(); // clear the contents of the symbol table         
     myParser.addStandardConstants();
     myParser.addVariable("t", tValue);
     myParser.addVariable("x1", x1Value);
     myParser.addVariable("x2", x2Value);
     myParser.parseExpression(myString);
  }

  /**
   * Evaluates the first equation's text. The three fields must be set before parseExp reads them.
   */
  public double functnF1(double t, double x1, double x2) {
    tValue = t;
    x1Value = x1;
    x2Value = x2;
    parseExp(exprField.getText());
    return (myParser.getValue());
  }
  /**
   * Works like functnF1 but evaluates the second equation's field.
   */
  public double functnF2(double t, double x1, double x2) {
    tValue = t;
    x1Value = x1;
    x2Value = x2;
    parseExp(exprField2.getText());
    return (myParser.getValue());
  }

  public boolean inputCheck() {
    String myErrorInfo;

    // Each failing rule appends its message and clears OK. Checking continues, so every problem is
    // reported in one pass.
    if (A >= B) {
      solution.append("Lower limit must be less than upper limit \n");

      OK = false;
    }
    
    if (N <= 0)  {
      solution.append ("Input a positive number for the number of subintervals\n");      OK = false;
    }
    // Both expressions are syntax-checked before the stages run.
    parseExp(exprField.getText()); 
    // This is a syntax check only and uses leftover variable values. A null error string counts as
    // success.
    if ((myErrorInfo = myParser.getErrorInfo()) != null) {
      solution.append(myErrorInfo);
      OK = false;
    }
    // The second equation is checked on its own, so its error is also reported when the first
    // equation has failed.
    parseExp(exprField2.getText());
    if ((myErrorInfo = myParser.getErrorInfo()) != null) {
      solution.append(myErrorInfo);
      OK = false;
    }
    return OK;
  }

  /**
   * Called once from init. GridLayout fills cells row by row, so the blank labels are spacers that
   * put each label and field in place. The 30 adds fill the 5 by 6 grid exactly.
   */
  public void setVisualComponent() {
     Container inputPanel, buttonPanel, applet;
     startButton = new JButton ("Start");
     endPointA= new JTextField (4);
     endPointB= new JTextField (4);
     AlphaCondn1= new JTextField (4);
     AlphaCondn2= new JTextField (4);
     integerN= new JTextField (2);
     exprField = new JTextField (20);
     exprField2 = new JTextField (20);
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

     inputPanel.add (new JLabel ("F1(t,x1,x2) =:", SwingConstants.RIGHT));
     inputPanel.add (exprField);
     exprField.setText("-4*x1+3*x2+6");
     inputPanel.add (new JLabel ("F2(t,x1,x2)=:", SwingConstants.RIGHT));
     inputPanel.add (exprField2);
     exprField2.setText("-2.4*x1+1.6*x2+3.6");

     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("           ", SwingConstants.RIGHT));
     inputPanel.add (new JLabel ("Alpha1 =:", SwingConstants.RIGHT));
     inputPanel.add (AlphaCondn1);
     inputPanel.add (new JLabel ("Alpha2 =:", SwingConstants.RIGHT));
     inputPanel.add (AlphaCondn2);

     inputPanel.add (new JLabel ("N =:", SwingConstants.RIGHT));
     inputPanel.add (integerN);
     inputPanel.add (new JLabel (" A =:", SwingConstants.RIGHT));
     inputPanel.add (endPointA);

     inputPanel.add (new JLabel (" B =:", SwingConstants.RIGHT));
     inputPanel.add (endPointB);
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
     // Minimum and maximum both at nine give a fixed nine decimals, so 0.1 prints as 0.100000000.
     formatter.setMaximumFractionDigits(9);
     formatter.setMinimumFractionDigits(9);

  }

}
