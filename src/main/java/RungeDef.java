/*
 * Opens a Swing window that solves the two-equation system x1' = F1(t,x1,x2), x2' = F2(t,x1,x2)
 * over [A,B] with N equal steps of the classical fourth-order Runge-Kutta method. It prints t, w1
 * and w2 after each step. Pressing Start reads the text fields, runs inputCheck, then runs the
 * stepping loop. Each function value comes from a single shared JEP parser. functnF1 and functnF2
 * first store their arguments in instance fields, then parseExp binds those fields as the
 * variables t, x1 and x2 and reparses the expression text. So the fields must be set before every
 * parse.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.nfunk.jep.JEP;

public class RungeDef extends JFrame implements ActionListener 
{

   /**
    * One parser serves every evaluation and syntax check. Its function table is filled once in the
    * constructor, while its symbol table is rebuilt on each parse.
    */
   private JEP       myParser = new JEP();                         // create the parser
   private JButton   startButton,                                   // to start the calculation
                     space;
   private JTextField   endPointA,                                  // left endpoint of [a,b]
                        endPointB,                                  // right endpoint of [a,b]
                        AlphaCondn1,                                // the initial conditions
                        AlphaCondn2,
                        integerN,                                   // number of subintervals
                        exprField,                                  // to enter the function 
                        exprField2;                                 // second function; m=2
   private JTextArea solution;                                      // to display the result of the algorithm
   /**
    * These fields hold the state of one run and are overwritten each time Start is pressed.
    */
   private double    A,                                             // left endpoint value
                     B, 
                     ALPHA1,                                        // x1(a) = ALPHA1
                     ALPHA2,                                        // x2(a) = ALPHA2
                     H,                                             // step size 
                     T,                                             // t(i+1) = T present t(i) + H
                     W1,                                            // approximation to x1(T)
                     W2,                                            // approximation to x2(T)
                     X11,                                           // used in Runge-Kutta algorithm
                     X12,                                           
                     X21,
                     X22,
                     X31,
                     X32,
                     X41,
                     X42;
   private int       I,                                             // counting variable
                     N;                                             // number of subintervals = (B-A)/H
   private boolean   OK;                                            // boolean used in input checking method
   private NumberFormat formatter;
   /**
    * These fields carry the arguments from functnF1 or functnF2 into parseExp, which reads them
    * when it binds the parser variables.
    */
   private double x1Value;
   private double x2Value;                                          // x1(i) and x2(i) used in the functions
   private double tValue;                                           // t(i) used in the functions
   
   public RungeDef()
   {
      super("RungeDef Algorithm");
      myParser.initFunTab(); // clear the contents of the function table
      myParser.addStandardFunctions();
      myParser.setTraverse(true);
      
      // Builds the components and registers the listener. It must run before any event, since
      // actionPerformed reads the text fields it creates.
      setVisualComponent();                              // call method to create GUI                        
   }

   
   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource()==startButton)
         try 
         {
            // All five fields are parsed before the text area is cleared. A NumberFormatException
            // jumps to the catch, so "Error" is appended after the previous output.
            A        = Double.parseDouble(endPointA.getText());
            B        = Double.parseDouble(endPointB.getText());
            N        = Integer.parseInt(integerN.getText());
            ALPHA1   = Double.parseDouble(AlphaCondn1.getText());
            ALPHA2   = Double.parseDouble(AlphaCondn2.getText());                                  
           
            // OK must be reset here because inputCheck only ever sets it to false.
            OK = true;                      // data is assumed to be ok
            solution.setText("");           // clears the text area
            
            if (inputCheck() == true)       // performs input check
            {
                        
               // Output starts only after inputCheck has passed, so error messages and the table
               // never share the cleared area.
               solution.append("Runge-Kutta Method for Systems with  m = 2." + "\n" + "\n");
               solution.append("  T\tW1\tW2\n");
               
               // Example: A = 0, B = 0.5, N = 5 gives H = 0.1, so rows are printed at t = 0, 0.1,
               // …, 0.5.
               H  = (B-A)/N;
               T  = A;
               W1 = ALPHA1;
               W2 = ALPHA2;
                 
               
               // The first row shows the initial values at t = A, before any step.
               solution.append(" " + formatter.format(T) + "\t" + 
                               formatter.format(W1) + "\t" + formatter.format(W2) + "\n");
              
                  
               for(I = 1; I <= N; I++)
               {
                   // Both components of a stage are computed from the same state before the next
                   // stage starts. The second stage needs X11 and X12 together, because each
                   // function reads both W1 + X11/2 and W2 + X12/2.
                   X11 = H * functnF1(T, W1, W2);
                   X12 = H * functnF2(T, W1, W2);
                   X21 = H * functnF1(T + H/2,W1 + X11/2, W2 + X12/2);
                   X22 = H * functnF2(T + H/2,W1 + X11/2, W2 + X12/2);
                   X31 = H * functnF1(T + H/2,W1 + X21/2, W2 + X22/2);
                   X32 = H * functnF2(T + H/2,W1 + X21/2, W2 + X22/2);
                   X41 = H * functnF1(T + H, W1 + X31, W2 + X32);
                   X42 = H * functnF2(T + H, W1 + X31, W2 + X32);
                   // Uses the 1-2-2-1 weighting divided by 6. Neither update reads W1 or W2, so
                   // updating W1 first does not affect W2.
                   W1 += (X11+ 2*X21 + 2*X31 + X41)/6;
                   W2 += (X12+ 2*X22 + 2*X32 + X42)/6; 
                   T = A + I*H;
                   
                   solution.append(" " + formatter.format(T) + "\t" + 
                         formatter.format(W1)+ "\t" + formatter.format(W2) + "\n");            
               }//end for-loop    
                   
           }//end -if OK
         }//end if-try
      
         catch (NumberFormatException exception) {solution.append("Error");}
         
   }
   
   /**
    * Each call clears the symbol table, adds the standard constants, binds t, x1 and x2 to the
    * current field values, and reparses the text. A later getValue therefore uses the latest
    * arguments.
    */
   public void parseExp(String expression)
   {
      myParser.initSymTab(); // clear the contents of the symbol table
      myParser.addStandardConstants();
      myParser.addVariable("t",tValue);
      myParser.addVariable("x1",x1Value);
      myParser.addVariable("x2",x2Value); 
      myParser.parseExpression(expression);
   }//end parseExp method
       
   /**
    * Reads the F1 text field on every call, so the expression in use is whatever the field holds
    * at that moment.
    */
   public double functnF1(double t, double x1, double x2)
   {
      tValue = t;
      x1Value = x1;
      x2Value = x2;
      parseExp(exprField.getText());
      return myParser.getValue();
      
   }//end functnF1 
   
   /**
    * Same as functnF1 but evaluates the F2 field. It is called in pairs with functnF1 using
    * identical arguments in each stage.
    */
   public double functnF2(double t, double x1, double x2)
   {
      tValue = t;
      x1Value = x1;
      x2Value = x2;
      parseExp(exprField2.getText());
      return myParser.getValue();
      
   }//end functnF2 
   
   /**
    * Every check runs even after one fails, so all messages appear together. The expressions are
    * parsed with whatever t, x1 and x2 were stored last, because only syntax is checked here.
    */
   public boolean inputCheck()
   {
      // Input Checking: a < b
          if(A >= B) 
          {
             solution.append("Lower limit must be less than upper limit \n");
             OK = false;
          }
      
      // Input Checking: N must be positive    
          if (N <= 0) 
          {
             solution.append("Input a positive number for the number of subintervals\n");
             OK = false;
          } 
      
      // Input Checking: the functions must follow the parser's syntax rules
          parseExp(exprField.getText());
          // A null result from getErrorInfo means the last parse succeeded. The result must be
          // read before the next parseExp replaces it.
          String errorStr= myParser.getErrorInfo();
          if (errorStr != null)
          {
             solution.append(errorStr);
             OK = false;
          }
          
          // The second expression is checked on its own, so an error in F1 does not hide an error
          // in F2.
          parseExp(exprField2.getText());
          String errorStr2= myParser.getErrorInfo();
          if (errorStr2 != null)
          {
             solution.append(errorStr2);
             OK = false;
          }
          
      return OK;
        
   }//end inputCheck
      
   public void setVisualComponent()
   {
      //******************** Declarations ***************************
      
      startButton =  new JButton("Start");
      // The constructor arguments are widths in columns; they do not limit how much can be typed.
      endPointA =    new JTextField(4);
      endPointB =    new JTextField(4);
      AlphaCondn1 =  new JTextField(4);
      AlphaCondn2 =  new JTextField(4);
      integerN =     new JTextField(2);
      exprField =    new JTextField(20);                                                     // function
      exprField2 =   new JTextField(20);                                                     // function
      solution =     new JTextArea(17,40);
      JScrollPane Scroll = new JScrollPane(solution); 
      
      // The listener receives only this button's events, and actionPerformed also checks the
      // source.
      startButton.addActionListener(this);
      
      //********************* NorthPanel *****************************
      
      JPanel NorthPanel= new JPanel( new GridLayout( 5, 6 ) );
      
      // GridLayout(5, 6) fills its cells row by row, so these blank labels place the fields. The
      // north panel adds exactly 30 components to fill all 30 cells. Adding or removing one shifts
      // every later cell.
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );                     // space
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      
      NorthPanel.add(new JLabel( "F1(t,x1,x2) =:", SwingConstants.RIGHT ) );
      NorthPanel.add(exprField);                                                             // function                           
      // The default system is x1' = -4x1 + 3x2 + 6 and x2' = -2.4x1 + 1.6x2 + 3.6. The variable
      // names must match those bound in parseExp.
      exprField.setText("-4*x1+3*x2+6");  
      
      NorthPanel.add(new JLabel( "F2(t,x1,x2)=:", SwingConstants.RIGHT ) );
      NorthPanel.add(exprField2);                                                            // function
      exprField2.setText("-2.4*x1+1.6*x2+3.6"); 
                                                 //for x1' = F1(t,x1,x2)                                                
                                                 //for x2' = F2(t,x1,x2)
      
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      
      NorthPanel.add(new JLabel("Alpha1 =:", SwingConstants.RIGHT ) );
      NorthPanel.add(AlphaCondn1);                                                 
      
      NorthPanel.add(new JLabel("Alpha2 =:", SwingConstants.RIGHT ) );
      NorthPanel.add(AlphaCondn2);
      
      NorthPanel.add(new JLabel("N =:", SwingConstants.RIGHT ) );
      NorthPanel.add(integerN);
      
      NorthPanel.add(new JLabel(" A =:", SwingConstants.RIGHT ) );
      NorthPanel.add(endPointA);
                        
      NorthPanel.add(new JLabel(" B =:", SwingConstants.RIGHT ) );
      NorthPanel.add(endPointB);                                                        
      
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      
      //********************* SouthPanel *****************************
            
      JPanel SouthPanel= new JPanel( new GridLayout( 1, 6) ); 
      // The button takes the first of six equal cells; the five blank labels keep it narrow.
      SouthPanel.add(startButton);                                                   
      SouthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      SouthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      SouthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      SouthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      SouthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      
      //******************** Window **********************************
      
      JPanel CompletePanel = new JPanel( new BorderLayout() );     // the container for the GUI                           
      // The input grid goes at the top, the scrollable results fill the centre, and the button row
      // goes at the bottom.
      CompletePanel.add( NorthPanel, BorderLayout.NORTH );         // place the textArea and panel on new window                
      CompletePanel.add( Scroll, BorderLayout.CENTER );
      CompletePanel.add( SouthPanel, BorderLayout.SOUTH );
      
      getContentPane().add(CompletePanel);

      //---------------------------------------------------------------
      
      formatter = NumberFormat.getNumberInstance();
      // Setting both limits to 9 gives a fixed width. For example, 0.1 prints as 0.100000000, with
      // grouping and decimal symbols from the default locale.
      formatter.setMaximumFractionDigits(9);       // display 9 decimal places
      formatter.setMinimumFractionDigits(9);       // always show all 9 decimal places
      
      
   }// end method setVisual
   
   public static void main(String args[]) 
   {    
      RungeDef myCalc = new RungeDef();
      // The window is given a fixed starting size, wide enough for the six-column input grid.
      myCalc.setSize(700,400);
      myCalc.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      myCalc.show();  
   }

}
