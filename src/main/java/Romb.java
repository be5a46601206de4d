/*
 * Approximates a definite integral of a typed function by Romberg integration in a Swing applet.
 * init configures the JEP expression parser and builds the form. Pressing Start makes
 * actionPerformed read the limits and row count, check them and the expression in inputCheck, and
 * then build the table row by row. Each function value comes from functnF, which stores x in
 * xValue and re-parses the expression through parseExpression before evaluating it. Only the
 * previous and current table rows are kept, and each row is printed as soon as it is complete.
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

import org.nfunk.jep.JEP;

public class Romb extends JApplet
                     implements ActionListener {
 
  private JEP myParser;
  private JButton startButton;
  private JButton space;

  private JTextField endPointA;
  private JTextField endPointB;
  private JTextField nIteration;
  private JTextField exprField;
  private JTextArea solution;

  private double A;
  private double B;
  private double H;
  private double X;
  private double SUM;
  private double M;
  private double L;
  /**
   * R[0] is the previous row and R[1] the row being built; column j holds the estimate after j
   * extrapolation steps.
   */
  private double R[][];
  
  private int I;
  private int N;
  private int J;
  private int K;
  private boolean OK;

  //for displaying formatted output
  private NumberFormat formatter;

private double xValue;

    public void init()
    {
        // Loads JEP's function table and standard functions once; constants and x are set up again
        // in parseExpression.
        myParser = new JEP();
        myParser.initFunTab();

        myParser.addStandardFunctions();
        
        myParser.setTraverse(true);
 
        setVisualComponent();
    }

   public void actionPerformed(ActionEvent e) {
   if (e.getSource()==startButton) {
   try {  
     R = new double [2][15];
     A = Double.parseDouble(endPointA.getText());
     B = Double.parseDouble(endPointB.getText());
     N = Integer.parseInt(nIteration.getText());

     OK=true;
     solution.setText(""); 

     if (inputCheck()) {
       // The first row is the trapezoid rule over the whole interval; for sin on 0 to π it is
       // about 0, since both end values nearly vanish.
       H=B-A;
       R[0][0]=0.5*H*(functnF(A)+functnF(B));
    
       solution.append("Romberg Itegration Table:\n");
       solution.append ("\n" +formatter.format(R[0][0])+ "\n\n");
       for (I=2; I<= N; I++) {
         SUM=0;
         // M = 2^(I-2), computed by exp and log and rounded to the nearest whole number, is the
         // number of new midpoints, one at the centre of each panel of width H.
         M = Math.floor(Math.exp((I-2)*Math.log(2.0))+0.5);
         for (K=1; K<=M; K++ ) {
           // Adding the midpoint values to the previous trapezoid value gives the trapezoid rule
           // with half the step. For sin on 0 to π at I = 2, SUM = 1 and R[1][0] = π/2 ≈ 1.5708.
           SUM=SUM+functnF(A+(0.5+K-1)*H);
         }
         R[1][0] = 0.5*(R[0][0]+H*SUM);

         for (J=2;J<=I; J++) {
           // L = 4^(J-1), so each step removes the next even power of H from the error; at I = 2
           // it gives 1.5708 + 1.5708/3 ≈ 2.0944.
           L = Math.floor((Math.exp(2*(J-1)*Math.log(2.0)))+0.5);
           R[1][J-1] = R[1][J-2]+(R[1][J-2]-R[0][J-2])/(L-1);
         }  

         for (K=1;K<=I; K++)   solution.append(formatter.format(R[1][K-1])+"\t");
         solution.append("\n\n");

         H=H*0.5;
         // The current row becomes the previous row; only two rows are stored, so the size limit
         // comes from the 15 columns. N > 15 causes an index exception, reported as Error.
         for (J=1;J<=I; J++) R[0][J-1]=R[1][J-1];
       }
      }
   }
    catch (NumberFormatException | ArrayIndexOutOfBoundsException num) {
    solution.setText("Error");
    }
   }
 }

      public void parseExpression() {
            // The symbol table is reset and x added again on every call so that x takes the
            // current xValue; the text is parsed anew each time.
            myParser.initSymTab();
            myParser.addStandardConstants();

        
            myParser.addVariable("x", xValue);
        
            myParser.setImplicitMul(true);
            myParser.parseExpression(exprField.getText());
      }
      
      public double functnF(double x) 
      {
          // xValue must be set first because parseExpression reads it when adding x.
          xValue=x;
          parseExpression();

          return myParser.getValue();

      } 
      
      public boolean  inputCheck() {
      String errorStr;

      // Every check runs, so all problems are reported together; OK must already be true.
      if (A >= B) {
         solution.append("Lower limit must be less than upper limit \n");
         OK = false;}
      if ( N <= 0 ) {
         solution.append("N must be positive \n");
         OK = false;}

      // Parses once with the current xValue, only so that JEP can report a syntax error; a
      // non-null error string rejects the input.
      parseExpression();

      if((errorStr = myParser.getErrorInfo())!=null)
        {
         solution.append(errorStr);
         OK = false;
        } 
      return OK;
    }

    public void setVisualComponent() {
        startButton = new JButton ("Start");
        endPointA = new JTextField(4);
        endPointB = new JTextField(4);
        nIteration = new JTextField(2);
        exprField = new JTextField(20);
        solution = new JTextArea (17, 40);
        JScrollPane scrollPane = new JScrollPane(solution);

        startButton.addActionListener(this);
        //Set up the panel with the text fields
        Container panel1 = new JPanel (new GridLayout(4,6));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("Function f(x) =:", JLabel.RIGHT));
        panel1.add( exprField);
        // Only the expression and upper limit get defaults, sin(x) and π. The lower limit and N
        // start empty and must be filled before Start.
        exprField.setText("sin(x)");
        panel1.add( new JLabel(" N =:", JLabel.RIGHT));
        panel1.add( nIteration);
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("endPoint A =:", JLabel.RIGHT));
        panel1.add( endPointA);
        panel1.add( new JLabel("endPoint B =:", JLabel.RIGHT));
        panel1.add( endPointB); 
        endPointB.setText("3.1415926535897932384626433832795");
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));

        Container panel2 = new JPanel (new GridLayout(1,6));
        panel2.add( startButton);
        panel2.add( new JLabel("           ", JLabel.RIGHT));
        panel2.add( new JLabel("           ", JLabel.RIGHT));
        panel2.add( new JLabel("           ", JLabel.RIGHT));
        panel2.add( new JLabel("           ", JLabel.RIGHT));
        panel2.add( new JLabel("           ", JLabel.RIGHT));

        Container panelA = new JPanel( new BorderLayout());
        panelA.add(panel1, BorderLayout.NORTH);
        panelA.add(scrollPane, BorderLayout.CENTER);
        panelA.add(panel2, BorderLayout.SOUTH);

        getContentPane().add( panelA);

        // Every table entry prints with exactly nine decimal places.
        formatter = (NumberFormat)NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(9);
        formatter.setMinimumFractionDigits(9);

    
  
  }

}
