/*
 * Finds a root of a typed function of x on an interval [A, B] by repeated halving, writing each
 * step as a row of a text table. init sets up the expression parser and the form. Pressing Start
 * runs actionPerformed, which reads the fields and calls inputCheck to order the endpoints and
 * evaluate f at both. It then loops on the midpoint of the current bracket. Every evaluation goes
 * through functnF, which re-parses the expression text with x bound to the requested point. The
 * endpoints, their function values and the OK flag are fields shared by actionPerformed and
 * inputCheck, so inputCheck must run before the loop reads fa.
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

public class Bisect extends JApplet
                             implements ActionListener {

 /**
  * Expression evaluator. Its function table is filled once in init, while parseExpression rebuilds
  * its symbol table on every evaluation.
  */
 private JEP myParser;
  private JButton startButton, space;
 private JTextField midPoint, pointA, pointB, tTolerance, nIteration,
                            exprField;
  private JTextArea solution;
 /**
  * Working state of one run: [a, b] is the current bracket, c its half-width, p the midpoint, and
  * fa, fb, fp the function values at a, b and p.
  */
 private double a, b, c, p, fa, fb, fp, TOL;
 private int I, iterations;
 /**
  * Cleared by any failed input check and by convergence. The loop runs while it stays true, so a
  * true value after the loop means the iteration limit was reached.
  */
 private boolean OK;
 private NumberFormat formatter;
 
 /**
  * Value of x handed from functnF to parseExpression.
  */
 private double xValue;

     public void init() {
    myParser = new JEP();
    myParser.initFunTab(); // clear the contents of the function table
    myParser.addStandardFunctions();
    myParser.setTraverse(true);

    setVisualComponent();

    }


 public void actionPerformed(ActionEvent e) {

      if (e.getSource() == startButton) {
       try { 

        // The result area is cleared only after all four fields parse, so a NumberFormatException
        // appends "Error" below whatever the area already held.
        a = Double.parseDouble(pointA.getText());
        b = Double.parseDouble(pointB.getText());
        TOL = Double.parseDouble(tTolerance.getText());
 
        iterations = Integer.parseInt(nIteration.getText());
        OK = true;

 
        solution.setText("");
        // inputCheck both validates and prepares: it swaps A and B if needed and sets fa, which
        // the sign test in the loop relies on.
        if(inputCheck()){
 

         I = 1;
         solution.append("  I"+"\t"+"A"+"\t"+"B"+"\t"+"p"+"\t"+
                         "F(p) \n");
         solution.append("===============================================================\n");
         while(I<=iterations && OK){
          // Example with f(x) = (x + 4)x^2 - 10, A = 1, B = 2: c = 0.5, p = 1.5, f(1.5) = 2.375.
          c = (b-a)/2.0;
          p = a+c;
          fp = functnF(p);
          solution.append(" "+
                           I                         +"\t"+
                          formatter.format(a)        +"\t"+
                          formatter.format(b)        +"\t"+
                          formatter.format(p)        +"\t"+
                          formatter.format(fp)       + "\n");
          // The loop stops when p is an exact root (f(p) = 0) or when the half-width c falls
          // below TOL.
          if((fp==0) || (c<TOL)){
            solution.append("No of Iterations "+ I + " \n");
            solution.append("Approximation solution "+
                             formatter.format(p)   +" \n");
            solution.append("Tolerance "+ TOL);
            OK = false;
            } // if((fp==0) || (c<TOL))

          else{
           I = I+1;
            // The same sign at a and p means the root lies in [p, b], so a moves up; otherwise it
            // lies in [a, p]. In the example, fa = f(1) = -5 and fp = 2.375 give a negative
            // product, so b becomes 1.5 and the next midpoint is 1.25.
            if((fa*fp)>0){
              a = p;
              fa = fp;
               } // if((fa*fp)>0)
              else{
                 b = p;
                fb = fp;
               } //  ((fa*fp)>0) else 
           } //  (fp==0) || (c<TOL) else
        }//while(I<=iterations && OK)

           // OK still being true here means all iterations ran without meeting the stop test.
           if(OK){
          solution.append("No of Iterations "+ nIteration.getText() + " \n");
          solution.append("gave approximation "+ formatter.format(p) +
                        " \n");
          solution.append("not within tolerance "+ TOL);
          } // if(OK)
        } // if(inputCheck())
        
      } // try
      catch (NumberFormatException ex) {
        solution.append("Error");
      } // catch
      }  // if (e.getSource
      
 } // actionPerformed

  /**
   * Rebuilds the symbol table with x set to xValue and re-parses the whole field text, so each
   * evaluation sees the current expression. Implicit multiplication lets products be written
   * without an operator.
   */
  public void parseExpression() { 
    myParser.initSymTab(); // clear the contents of the symbol table
    myParser.addStandardConstants();
    myParser.addVariable("x", xValue);
    myParser.setImplicitMul(true);
    myParser.parseExpression(exprField.getText() );
  } 

 /**
  * Evaluates f at x by storing x in xValue, re-parsing and then reading the value, so every call
  * costs a full parse.
  */
 public double functnF(double x){
      xValue =x;
     parseExpression();
   return myParser.getValue();
} // end functnF

/**
 * Appends one message per broken rule, so several errors can show together, and returns OK without
 * resetting it. Example: A = 2, B = 1 are swapped to [1, 2] before the other checks.
 */
public boolean inputCheck(){

    if(a>b){
        double temp = a;
        a = b;
        b = temp;
      } // if(a>b)

    if(a==b){
        solution.append("A cannot equal B \n");
        OK = false;
        }// if(a==b)
      
      else{
        fa = functnF(a);
        fb = functnF(b);
           // A positive product means f does not change sign over the interval, so the interval is
           // rejected. A zero product, from a root at an endpoint, passes.
           if((fa*fb)>0){
            solution.append("f(a) and f(b) have same sign");
            OK = false;
           } // if((fa*fb)>0)
        }// else

    if(TOL<=0){
       solution.append("Tolerance must be positive \n");
       OK = false;
       } // if(TOL<=0)
      
    if(iterations<=0){
       solution.append("Number of Iterations must be positive Integer\n");
       OK = false;
       } // if(iterations<=0)
    
     // The expression is parsed once more so that getErrorInfo describes the current text; a
     // non-null result is appended and fails the check.
     parseExpression();

       String errorStr=null;
          if ((errorStr = myParser.getErrorInfo()) != null){
             solution.append(errorStr);
              OK = false;
          } // if ((errorStr = myParser.getErrorInfo
    return OK;
} // end inputCheck  

 /**
  * Returns the magnitude of its argument by testing its sign.
  */
 public double absVal(double absValue){
   if(absValue >=0){
     return absValue;
    }
    else{
    return -absValue;
       }
} // end absVal

 /**
  * Builds the form: the expression row on top, then the endpoint, tolerance and iteration fields,
  * the output area in the centre and Start at the bottom. The blank labels only fill grid cells.
  */
 public void setVisualComponent() {

   startButton = new JButton("Start");
   pointA = new JTextField(4);
   pointB = new JTextField(4);
   tTolerance = new JTextField(6); 
   nIteration = new JTextField(2); 
   // The default function changes sign on [1, 2], since f(1) = -5 and f(2) = 14.
   exprField = new JTextField("(x + 4.0)*x^2 - 10.0");
    solution = new JTextArea(17, 40);
    JScrollPane scrollPane = new JScrollPane(solution);
    startButton.addActionListener(this);

  // Create input subpanel.
    JPanel inputPanel1 = new JPanel(new GridLayout(3, 3)); 
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT)); 
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT)); 
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT));
    
    inputPanel1.add(new JLabel("Function f(x) =:", SwingConstants.RIGHT)); 
    inputPanel1.add(exprField);
    
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT));
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT));
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT));    
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT));         
 
    JPanel inputPanel2 = new JPanel(new GridLayout(3, 6)); 
    inputPanel2.add(new JLabel("Point A:", SwingConstants.RIGHT)); 
    inputPanel2.add(pointA);
    inputPanel2.add(new JLabel("Point B:", SwingConstants.RIGHT)); 
    inputPanel2.add(pointB);
    inputPanel2.add(new JLabel("           ", SwingConstants.RIGHT)); 
    inputPanel2.add(new JLabel("           ", SwingConstants.RIGHT));  
    inputPanel2.add(new JLabel("TOL:", SwingConstants.RIGHT)); 
    inputPanel2.add(tTolerance);
    inputPanel2.add(new JLabel("No Iterations:", SwingConstants.RIGHT)); 
    inputPanel2.add(nIteration);
    inputPanel2.add(new JLabel("           ", SwingConstants.RIGHT));
    inputPanel2.add(new JLabel("           ", SwingConstants.RIGHT));
    inputPanel2.add(new JLabel("           ", SwingConstants.RIGHT));        
    inputPanel2.add(new JLabel("           ", SwingConstants.RIGHT));
    inputPanel2.add(new JLabel("           ", SwingConstants.RIGHT));        
    inputPanel2.add(new JLabel("           ", SwingConstants.RIGHT));
    inputPanel2.add(new JLabel("           ", SwingConstants.RIGHT));
    inputPanel2.add(new JLabel("           ", SwingConstants.RIGHT));
 
 // Subpanel holding the start button.
    JPanel buttonPanel = new JPanel(new GridLayout(1, 6)); 
    buttonPanel.add(startButton);
    buttonPanel.add(new JLabel("           ", SwingConstants.RIGHT));
    buttonPanel.add(new JLabel("           ", SwingConstants.RIGHT));
    buttonPanel.add(new JLabel("           ", SwingConstants.RIGHT));
    buttonPanel.add(new JLabel("           ", SwingConstants.RIGHT));
    buttonPanel.add(new JLabel("           ", SwingConstants.RIGHT));
 // Create and add subpanels to content pane.
    JPanel top = new JPanel(new BorderLayout());
    top.add(inputPanel1, BorderLayout.NORTH);
    top.add(inputPanel2, BorderLayout.SOUTH);


    JPanel contentPane = new JPanel(new BorderLayout());
    contentPane.add(top, BorderLayout.NORTH);
    contentPane.add(scrollPane, BorderLayout.CENTER);
    contentPane.add(buttonPanel, BorderLayout.SOUTH);
    getContentPane().add(contentPane);

    // The formatter is created here, so init must run before Start. Every number is shown with
    // exactly nine decimals in the default locale's format.
    formatter = NumberFormat.getNumberInstance();
    formatter.setMaximumFractionDigits(9);
    formatter.setMinimumFractionDigits(9);
} // end setVisualComponent

} // end Bisect
