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

public class Runge extends JFrame implements ActionListener 
{

   private JEP myParser = new JEP();             // create the parser
   private JButton   startButton,                // to start the calculation
                     space;
   private JTextField   endPointA,               // left endpoint of [a,b]
                        endPointB,               // right endpoint of [a,b]
                        integerN,                // number of subintervals
                        alphaCondn,              // the initial condition
                        exprField;               // to enter the function 
   private JTextArea solution;                   // to display the result of the algorithm
   private double    A,                          // left endpoint value
                     B, 
                     Tol,                        // tolerance
                     Alpha,                      // initial condition y(a) = alpha
                     Hmax,                       // maxiumum step size
                     Hmin,                       // minimum step size
                     H,                          // step size 
                     T,                          // t(i+1) = T present t(i) + H
                     W,                          // approximation to y(T)
                     K1,                         // used in Runge-Kutta algorithm
                     K2,
                     K3,
                     K4;
   private int       I,                          // counting variable
                     N;                          // number of subintervals = (B-A)/H
   private boolean   OK;                         // boolean used in input checking method
   private NumberFormat formatter;
   private double yValue;                        // the value of y(i) 
   private double tValue;                        // the value of t(i) in f(t,y)
   
   public Runge()
   {
      super("Runge-Kutta (Order 4) Algorithm");
      // Functions are registered once here. parseExp resets only the symbol table, so they stay
      // available for every parse.
      myParser.initFunTab(); // clear the contents of the function table
      myParser.addStandardFunctions();
      myParser.setTraverse(true);
      
      setVisualComponent();                              // call method to create GUI                        
   }

   
   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource()==startButton)
         try 
         {
            A       = Double.parseDouble(endPointA.getText());
            B       = Double.parseDouble(endPointB.getText());
            N       = Integer.parseInt(integerN.getText());
            Alpha   = Double.parseDouble(alphaCondn.getText());
                           
            // inputCheck only ever sets OK to false, so it must be reset to true before each run.
            OK = true;                      // data is assumed to be ok
            // The text fields are read before this line. Bad numeric input therefore skips the
            // clearing, and the catch below replaces the previous output with "Error".
            solution.setText("");           // clears the text area
            
            if (inputCheck() == true)       // performs input check
            {
                        
               solution.append("  I\t T\tW\n");
               
               // inputCheck has already rejected N <= 0, so this divides by a positive count. For
               // example, A = 0, B = 2 and N = 10 give H = 0.2.
               H = (B-A)/N;
               T = A;
               W = Alpha;
               I = 0;
               // Row 0 is the initial condition, so the table holds N + 1 rows.
               solution.append(" " + I + "\t" + formatter.format(T) + "\t" + 
                               formatter.format(W) + "\n");
              
                  
               for(I = 1; I <= N; I++)
               {
                  // One classical fourth-order step. K1 takes the slope at the start of the step,
                  // K2 and K3 at the midpoint, and K4 at the end, each scaled by H. With the
                  // default f = y - t^2 + 1, A = 0, H = 0.2 and Alpha = 0.5, this gives K1 = 0.3,
                  // K2 = 0.328, K3 = 0.3308 and K4 = 0.35816.
                  K1 = H * functnF(T, W);
                  K2 = H * functnF(T + H/2,W + K1/2);
                  K3 = H * functnF(T + H/2,W + K2/2);
                  K4 = H * functnF(T + H,W + K3);
                  // The weights are 1, 2, 2, 1 over 6, so for the numbers above W becomes 0.5 +
                  // 1.97576/6 = 0.8292933. All four K values must use the old T and W, which is
                  // why W and T change only after K4.
                  W += (K1 + 2*(K2+K3) + K4)/6; 
                  // T is rebuilt from A rather than summed with H each time, so rounding does not
                  // build up over N steps.
                  T = A + I*H;
                  solution.append(" " + I + "\t" + formatter.format(T) + "\t" + 
                                  formatter.format(W) + "\n");            
               }//end for-loop    
                   
            }//end -if OK
         }//end if-try
      
         catch (NumberFormatException exception) {solution.setText("Error");}
         
   }
   
   public void parseExp(String expression)
   {
      // The symbol table is rebuilt from scratch each time: constants first, then t and y with the
      // values functnF stored. The variables must be added before parseExpression so the
      // expression can resolve them.
      myParser.initSymTab(); // clear the contents of the symbol table
      myParser.addStandardConstants();
      myParser.addVariable("t",tValue);
      myParser.addVariable("y",yValue); 
      // Lets a product be written without '*', such as 2t.
      myParser.setImplicitMul(true); 
      myParser.parseExpression(expression);
   }//end parseExp method
       
   public double functnF(double t, double y)
   {
      tValue = t;
      yValue = y;
      // The expression is parsed again on every call because parsing is what binds t and y to the
      // values just stored. One step therefore costs four parses.
      parseExp(exprField.getText());
      return myParser.getValue();
      
   }//end functnF 
       
   /**
    * Every check runs even after one fails, so all problems are reported together. The return
    * value is the OK flag.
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
             solution.append("N must be positive \n");
             OK = false;
          } 
      
      // Input Checking: the function must follow the parser's syntax rules
          parseExp(exprField.getText());
          // A non-null error string means the expression failed to parse; only syntax is judged
          // here, not the values of t and y.
          String errorStr= myParser.getErrorInfo();
          if (errorStr != null)
          {
             solution.append(errorStr);
             OK = false;
          }
          
      return OK;
        
   }//end inputCheck
      
   public void setVisualComponent()
   {
      //******************** Declarations ***************************
      
      startButton =  new JButton("Start");
      endPointA =    new JTextField(4);
      endPointB =    new JTextField(4);
      alphaCondn =   new JTextField(4);
      integerN =     new JTextField(2);
      exprField =    new JTextField(20);
      solution =     new JTextArea(17,40);
      JScrollPane Scroll = new JScrollPane(solution); 
      
      startButton.addActionListener(this);
      
      //********************* NorthPanel *****************************
      
      JPanel NorthPanel= new JPanel( new GridLayout( 5, 6 ) );
      
      // With five rows fixed, GridLayout derives the column count from the number of components.
      // These 30 cells give six columns filled row by row, and the blank labels keep each label
      // beside its field.
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) ); //space
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      
      NorthPanel.add(new JLabel( "Function f(t,y) =:", SwingConstants.RIGHT ) );
      NorthPanel.add(exprField);                                                 
      exprField.setText("y - t^2 + 1");                                                // function
      
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      
      NorthPanel.add(new JLabel(" A =:", SwingConstants.RIGHT ) );
      NorthPanel.add(endPointA);
                        
      NorthPanel.add(new JLabel(" B =:", SwingConstants.RIGHT ) );
      NorthPanel.add(endPointB);                                                        
      
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      
      NorthPanel.add(new JLabel(" N =:", SwingConstants.RIGHT ) );
      NorthPanel.add(integerN);
      
      NorthPanel.add(new JLabel("Condition Alpha =:", SwingConstants.RIGHT ) );
      NorthPanel.add(alphaCondn);                                                 
      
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
      SouthPanel.add(startButton);                                                   
      SouthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      SouthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      SouthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      SouthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      SouthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      
      //******************** Window **********************************
      
      JPanel CompletePanel = new JPanel( new BorderLayout() );     // the container for the GUI                           
      CompletePanel.add( NorthPanel, BorderLayout.NORTH );         // place the textArea and panel on new window                
      CompletePanel.add( Scroll, BorderLayout.CENTER );
      CompletePanel.add( SouthPanel, BorderLayout.SOUTH );
      
      getContentPane().add(CompletePanel);

      //---------------------------------------------------------------
      
      formatter = NumberFormat.getNumberInstance();
      // Together with the next line this fixes output at exactly nine decimals, so 0.2 prints as
      // 0.200000000. Separators follow the default locale.
      formatter.setMaximumFractionDigits(9);       // display 9 decimal places
      formatter.setMinimumFractionDigits(9);       // always show all 9 decimal places
      
   }// end method setVisual
   
   //****************************************************************
   
   public static void main(String args[]) 
   {    
      Runge myCalc = new Runge();
      myCalc.setSize(660,400);
      myCalc.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      myCalc.show();  
   }


}
