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

public class SDouble extends JApplet implements ActionListener 
{

   private JEP myParser;                     // the expression parser
   private JButton   startButton,                // to start the calculation
                     space;
   private JTextField   endPointA,               // left endpoint of [a,b]
                        endPointB,               // right endpoint of [a,b]
                        integerM,                // number of subintervals for y
                        integerN,                // number of subintervals for x
                        exprField,               // to enter the first function; f(x,y)
                        exprField2,              // second function; c(x)
                        exprField3;              // third function; d(x)   
   private JTextArea solution;                   // to display the result of the algorithm
   private double    A,                          // left endpoint value
                     B,
                     H,                          // the step in x; h = (b-a)/(2n)
                     AN,                         // sum of the inner integrals at the endpoints x = a and x = b
                     AE,
                     AO,
                     X,                          // the value of x(i)
                     HX,                         // the ratio (d(x)-c(x))/(2m)         
                     BN,                         
                     YA,                         // c(x)
                     YB,                         // d(x)
                     BE,                         // sum of F(x,y) at even interior y(j)
                     BO,                         // sum of F(x,y) at odd interior y(j)
                     Y,                          // the value of y(j)
                     Z,                          // the evaluation of F(x,y) at (x(i),y(j))
                     A1,                         // the value of each inner integral         
                     AC;                         // the value of the integral
   private int       I,                          // counting variable for i
                     J,                          // counting variable for j
                     M,                          // m; 2m = number of subintervals for y       
                     N,                          // n; 2n = number of subintervals for x                          
                     NN,                         // NN = 2N                         
                     MM;                         // MM = 2M - 1
   private boolean   OK;                         // used in input checking method
   private NumberFormat formatter;
   private double xValue;
   private double yValue;                        // x(i) and y(j) used in functions
   
   public void init()
   {
      // The parser is created here in init. The function table is filled once and survives every
      // parseExp call, which clears only symbols.
      myParser = new JEP();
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
            M       = Integer.parseInt(integerM.getText());
            N       = Integer.parseInt(integerN.getText());
            
            // OK must be reset before each run, since inputCheck only ever sets it false.
            OK = true;                      // data is assumed to be ok
            // The fields are read first, so a NumberFormatException skips this line and "Error" is
            // appended to the old output.
            solution.setText("");           // clears the text area
            
            if (inputCheck() == true)       // performs input check
            {
                  // Simpson's rule needs an even number of subintervals, so x uses 2N pieces and y
                  // uses 2M, with MM = 2M - 1 as the last interior y index. For example, N = 5 on
                  // [0.1, 0.5] gives NN = 10 and H = 0.04.
                  NN = 2*N;
                  MM = 2*M - 1;
                  H = (B-A)/NN;
                  AN = 0;
                  AE = 0;
                  AO = 0;
                  
                  for(I=0; I <= NN; I++)
                  {
                     X  = A + I*H;
                     YA = functnC(X);
                     YB = functnD(X);
                     // The y step depends on x because the limits do. If d(x) < c(x), HX is
                     // negative and the inner integral takes the opposite sign.
                     HX = (YB - YA)/(2*M);
                     // These are f at the two y endpoints, with weight 1; the inner loop covers
                     // only interior points.
                     BN = functnF(X,YA) + functnF(X,YB);
                     // The sums are reset for every x, since each x has its own inner integral.
                     BE = 0;
                     BO = 0;
                        // J runs over the interior points 1..2M-1, with weight 4 for odd J and 2
                        // for even J. One full run makes (2N+1)*(2M+1) evaluations of f, each with
                        // a fresh parse.
                        for(J = 1; J<=MM; J++)
                     {
                        Y = YA + J*HX;
                        Z = functnF(X,Y);
                        if((J%2) == 0)       // for even multiples of j
                           BE += Z;        
                        else              // for odd multiples of j
                           BO += Z;
                     }//end inner for
                     // This is composite Simpson over y on [c(x), d(x)]: (HX/3)(end values +
                     // 2*even interior + 4*odd interior). With M = 1 there is a single interior
                     // point, so A1 = (f(c) + 4f(mid) + f(d))*HX/3.
                     A1 = (BN+2*BE+4*BO)*HX/3;
                     
                     // The endpoint test must come first, because I = NN is even and would
                     // otherwise be counted in AE with weight 2.
                     if((I == 0) || (I == NN)) // for endpoints 
                        AN += A1;
                     else if((I%2) == 0)    // for even integrals, excluding endpoints 
                        AE += A1;
                     else              // for odd integrals
                        AO += A1;
                  }//end outer for
                  
            // The outer Simpson over x applies the same 1, 4, 2, ..., 4, 1 weights to the inner
            // integrals. Check with f = 1, c = 0, d = 1, A = 0, B = 1 and M = N = 1: H = HX = 0.5,
            // each A1 = (2 + 4)*0.5/3 = 1, and AC = (2 + 4)*0.5/3 = 1.
            AC = (AN + 2*AE + 4*AO)*H/3;
            output();
            
            }//end if OK = true
         }//end if-try
      
         catch (NumberFormatException exception) {solution.append("Error");}
         
   }
   
   public void parseExp(String expression)
   {
      myParser.initSymTab(); // clear the contents of the symbol table
      myParser.addStandardConstants();
      myParser.addVariable("x",xValue);
      myParser.addVariable("y",yValue); 
      myParser.setImplicitMul(true); 
      myParser.parseExpression(expression); 
   }//end parseExp method
       
   public double functnF(double x, double y)
   {
      xValue = x;
      yValue = y;
      parseExp(exprField.getText());
      return myParser.getValue();
      
   }//end functnF  
   
   public double functnC(double x)
   {
      // Only x is bound; y keeps whatever value functnF last set.
      xValue = x;
      parseExp(exprField2.getText());
      return myParser.getValue();
      
   }//end functnC  
   
   public double functnD(double x)
   {
      // Only x is bound; y keeps whatever value functnF last set.
      xValue = x;
      parseExp(exprField3.getText());
      return myParser.getValue();
      
   }//end functnD  
   
   public void output()
   {
      // A and B print in plain double form, while the result uses the nine-decimal formatter.
      solution.append("\n\nThe integral of F from c(x) to d(x) and " + A + " to " + B + " is " + formatter.format(AC));
      solution.append("\n obtained with M = " + M + " and N = " + N);
      
      
   }//end output method
   
   /**
    * Every check runs and each error is appended. The three expressions are parsed for syntax
    * only, with whatever x and y last held.
    */
   public boolean inputCheck()
   {
      // Input Checking: a < b
          if(A >= B) 
          {
             solution.append("Lower limit must be less than upper limit \n");
             OK = false;
          }
      
      // Input Checking: M and N must be positive    
          if (N <= 0 || M <= 0) 
          {
             solution.append("M and N must be positive \n");
             OK = false;
          } 
      
      // Input Checking: user must follow the syntax rules of the jEP parser 
      // First function; f(x,y)
          parseExp(exprField.getText());
          String errorStr= myParser.getErrorInfo();
          if (errorStr != null)
          {
             solution.append(errorStr);
             OK = false;
          }
      // Second function; c(x)
          parseExp(exprField2.getText());
          String errorStr1= myParser.getErrorInfo();
          if (errorStr1 != null)
          {
             solution.append(errorStr1);
             OK = false;
          }
      // Third function; d(x)
          parseExp(exprField3.getText());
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
      endPointA =    new JTextField(4);
      endPointB =    new JTextField(4);
      integerM =     new JTextField(2);
      integerN =     new JTextField(2);
      exprField =    new JTextField(20);  // First function; f(x,y)
      exprField2 =   new JTextField(20);  // Second function; c(x)
      exprField3 =   new JTextField(20);  // Third function; d(x)
      solution =     new JTextArea(17,40);
      JScrollPane Scroll = new JScrollPane(solution); 
      
      startButton.addActionListener(this);
      
      //********************* NorthPanel *****************************
      
      JPanel NorthPanel= new JPanel( new GridLayout( 5, 6 ) );
      
      // Five rows and 30 components give six columns, filled row by row. The blank labels keep
      // each label beside its field, so the cell count must stay at 30.
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) ); //space
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      
      NorthPanel.add(new JLabel( "Function f(x,y) =:", SwingConstants.RIGHT ) );
      NorthPanel.add(exprField);                                                 
      exprField.setText("e^(y/x)");                                                // function
      
      NorthPanel.add(new JLabel( "Function C(x) =:", SwingConstants.RIGHT ) );    
      NorthPanel.add(exprField2);                                                  
      exprField2.setText("x^3");                                               // function
      
      NorthPanel.add(new JLabel( "Function D(x) =:", SwingConstants.RIGHT ) );
      NorthPanel.add(exprField3);
      exprField3.setText("x^2");                                              // function
      
      NorthPanel.add(new JLabel(" A =:", SwingConstants.RIGHT ) );
      NorthPanel.add(endPointA);
                        
      NorthPanel.add(new JLabel(" B =:", SwingConstants.RIGHT ) );
      NorthPanel.add(endPointB);                                                        
      
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      NorthPanel.add(new JLabel( "           ", SwingConstants.RIGHT ) );
      
      NorthPanel.add(new JLabel(" M =:", SwingConstants.RIGHT ) );
      NorthPanel.add(integerM);
      
      NorthPanel.add(new JLabel(" N =:", SwingConstants.RIGHT ) );
      NorthPanel.add(integerN);
            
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
      // Together with the next line this fixes output at exactly nine decimals, with separators
      // from the default locale.
      formatter.setMaximumFractionDigits(9);       // display 9 decimal places
      formatter.setMinimumFractionDigits(9);       // always show all 9 decimal places
      
   }// end method setVisual

}
