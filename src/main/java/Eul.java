/*
 * Approximates the solution of y' = f(t, y) with y(A) = Alpha on [A, B] by Euler's method in a
 * Swing applet, with f typed as text and evaluated by the JEP expression parser. init sets up the
 * parser and layout; on Start, actionPerformed reads A, B, N and Alpha, inputCheck validates them
 * and test-parses f, and N steps follow, each calling functnF and printing the step index, t and
 * w. functnF hands the point to parseExp through the tValue and yValue fields, because parseExp
 * binds the parser variables t and y from those fields.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class Eul extends JApplet implements ActionListener {

   private org.nfunk.jep.JEP myParser;

   //   define entities in the class
   private JButton startButton;
    private JButton space;

   private JTextField endPointA;
   private JTextField endPointB;
   private JTextField integerN;
   private JTextField alphaCondn;
   private JTextField  exprField;

   private JTextArea solution;

	private double A;
	private double B;
   private double Alpha;
	private double H;
	private double T;
   private double W;

   private int I;
   private int N;
   private boolean OK;

   private java.text.NumberFormat formatter;

   private double yValue;
   private double tValue;

	public void init()
	{
		// The parser is created here, before any click can reach actionPerformed, and gets only
		// the standard functions.
		myParser = new org.nfunk.jep.JEP();
		myParser.initFunTab();  // clear the contents of the function table
		myParser.addStandardFunctions();
		myParser.setTraverse(true);
		//       set up GUI
		setVisualComponent();
	}

  //  process button clicks
  public void actionPerformed(ActionEvent event) {
    if (event.getSource() == startButton)
    {
      //  check for improper user input
      try
      {
         A = Double.parseDouble(endPointA.getText());
         B = Double.parseDouble(endPointB.getText());
         N = Integer.parseInt(integerN.getText());
         Alpha = Double.parseDouble(alphaCondn.getText());

         // OK is reset on each click and only inputCheck can clear it; the area is wiped before
         // any message is written.
         OK = true;
         solution.setText("");

         if ( inputCheck())
         {
					solution.append("  I" + "\t" + " T" + "\t" + "W" + "\n" );
					// Step width; A = 0, B = 2, N = 10 give H = 0.2.
					H = ( B - A )/N;
					T = A;
					W = Alpha;
					solution.append(" 0" + "\t" + formatter.format(T) + "\t" + formatter.format(W) + "\n" );
            for ( I = 1; I<=N; I++ )
            {
               // Uses T before it advances: with the default f and Alpha = 0.5 the first step
               // gives 0.5 + 0.2*(0.5 - 0 + 1) = 0.8 and the second 0.8 + 0.2*1.76 = 1.152.
               W = W + H*functnF( T, W );
					T = A + I*H;
					solution.append(" " + I + "\t" + formatter.format(T) + "\t" + formatter.format(W) + "\n" );
				}
         }
      }
       catch (NumberFormatException e) 
      {
         solution.append("Error");
      }
   }
 }

  //  parse the expression
   public void parseExp(String expression)
   {
      // Each call rebuilds the symbol table with the standard constants and t and y at their
      // current values, then parses the whole text again, so every Euler step reparses f.
      myParser.initSymTab(); // clear the contents of the symbol table
      myParser.addStandardConstants();
      myParser.addVariable("t", tValue);
      myParser.addVariable("y", yValue);
      // Allows products written without *, such as 2t.
      myParser.setImplicitMul(true);
      myParser.parseExpression(expression);
   }

  //  solve for the function quantity at (t,y)
  public double functnF(double tValue, double yValue ) {
      this.tValue= tValue;
      this.yValue= yValue;

      parseExp(exprField.getText());

      // Evaluates the expression just parsed at the t and y set above.
      return myParser.getValue(); //parser call
   }

   //  validate user input
   public boolean inputCheck() {
      if(A >= B)
      {
          solution.append("Lower limit must be less than upper limit " + '\n');
          OK = false;
      }

      // N = 0 is rejected here; it would make H infinite.
      if(N <= 0)
      {
         solution.append("N must be positive " + '\n');
         OK = false;
      }

      // Parses f at the stored t and y so a syntax error appears before stepping; any error text
      // from the parser clears OK.
      parseExp(exprField.getText());
      String errorInfo;
      if((errorInfo = myParser.getErrorInfo()) != null)
      {
         solution.append(errorInfo);
         OK =  false;
      }
      return OK;
   }

	//  build GUI
   public void setVisualComponent() {
		startButton = new JButton( "Start" );
      endPointA = new JTextField(4);
      endPointB = new JTextField(4);
		alphaCondn = new JTextField(4);
      integerN = new JTextField(2);
      exprField = new JTextField(20);
      
      solution = new JTextArea(17,40);
      JScrollPane scrollPane = new JScrollPane( solution );

		//  register listeners for buttons
		startButton.addActionListener( this );

      //  set up panel for input and output
      JPanel panel1 = new JPanel( new GridLayout(5, 6 ) );
      panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
      panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
      panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
      panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
      panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
      panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
		panel1.add( new JLabel("Function f(t,y) =:", JLabel.RIGHT ) );
		panel1.add( exprField );
      // Only f has a default; A, B, N and Alpha start empty, so Start prints Error until they are
      // filled.
      exprField.setText( "y - t^2 + 1" );
      panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
		panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
		panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
		panel1.add( new JLabel( "           ", JLabel.RIGHT ) );

      panel1.add( new JLabel(" A =:", JLabel.RIGHT ) );
		panel1.add( endPointA );
      panel1.add( new JLabel(" B =:", JLabel.RIGHT ) );
		panel1.add( endPointB );
      panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
		panel1.add( new JLabel( "           ", JLabel.RIGHT ) );

      panel1.add( new JLabel(" N =:", JLabel.RIGHT ) );
      panel1.add( integerN );
      panel1.add( new JLabel("Condition Alpha =:", JLabel.RIGHT ) );
		panel1.add( alphaCondn  );
		panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
		panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
		panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
		panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
		panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
		panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
      panel1.add( new JLabel( "           ", JLabel.RIGHT ) );
      panel1.add( new JLabel( "           ", JLabel.RIGHT ) );

      JPanel panel2 = new JPanel( new GridLayout(1,6) );
		panel2.add( startButton );
      panel2.add( new JLabel( "           ", JLabel.RIGHT ) );
      panel2.add( new JLabel( "           ", JLabel.RIGHT ) );
      panel2.add( new JLabel( "           ", JLabel.RIGHT ) );
      panel2.add( new JLabel( "           ", JLabel.RIGHT ) );
      panel2.add( new JLabel( "           ", JLabel.RIGHT ) );

		JPanel panel3 = new JPanel( new BorderLayout() );
		panel3.add( panel1, BorderLayout.NORTH );
      panel3.add( scrollPane, BorderLayout.CENTER );
      panel3.add( panel2, BorderLayout.SOUTH );

		getContentPane().add( panel3 );
      formatter = java.text.NumberFormat.getNumberInstance();
      // Fixed nine fraction digits for the t and w columns.
      formatter.setMaximumFractionDigits(9);
		formatter.setMinimumFractionDigits(9);
 }
}
