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

/**
 * Swing applet that approximates the integral of a typed f(x) from A to B with composite Simpson's
 * rule over N subintervals.
 */
public class Simpson extends JApplet implements ActionListener{

	private JEP myParser;
	private JButton startButton, space;
	private JTextField endPointA, endPointB, nIteration, exprField;
	private JTextArea solution;

	// This class will apply the composite Simpson's rule to approximate
	//  the integral of f(x) over the given interval
	//
	private double A, B, XI0, XI1, XI2, H, XI, X;
	private int I, N, NN;
	private boolean OK;

   	private NumberFormat formatter ;
	private double xValue;  
    
    public void init() {
		
		
		// Create a parser.
		myParser = new JEP();
		myParser.initFunTab(); // Clear the contents of the function table
		myParser.addStandardFunctions();
		myParser.setTraverse(true);

		//Now finish setting up the Gui
		setVisualComponent();	//Lays out the applet and adds components
    }
    
    
    public void actionPerformed(ActionEvent e) {
      if (e.getSource() == startButton) {
        
        try {
    	    A = Double.parseDouble(endPointA.getText());
    	    B = Double.parseDouble(endPointB.getText());
	        // Simpson's rule needs N even; inputCheck rejects an odd N.
	        N = Integer.parseInt(nIteration.getText());
		
	        OK = true;
	        solution.setText("");			//clear the solution box of old values
	        if (inputCheck()) {
		       // Step length; for A=0, B=2, N=4 this gives H=0.5 and interior nodes at 0.5, 1.0,
		       // 1.5.
		       H = (B-A)/N;					//calculate steplength
		       // Endpoint values carry weight 1 in the formula.
		       XI0 = functnF(A) + functnF(B);
		       XI1 = 0;						//sum of coeffs of 4th/odd terms
		       XI2 = 0; 					//sum of coeffs of even/2,4...
		       NN = N-1;
		       I=1;							//Simpson Method, interior nodes only
		       while (I <= NN) {			
			      X = A+I*H;    			// get value of X
			      // Odd-index interior nodes get weight 4 and even-index ones weight 2, matching
			      // the 1,4,2,...,2,4,1 pattern.
			      if (I%2==0) {				//check for even/odd terms
			      	XI2 = XI2+functnF(X);  // get sum of even functn values 
			      } 
			      else {
			      	XI1 = XI1+functnF(X);
			      } 
			      I++; 
		       }//end_while
		       // With the example above, the sum is f(0)+f(2) + 2f(1) + 4(f(0.5)+f(1.5)), times
		       // H/3 = 1/6.
		       XI = (XI0 +(2*XI2)+(4*XI1))*H/3;
		       
		       solution.append("\n\nThe integral of F from "+A+" to "+B+" is "+formatter.format(XI));
	        }//end_if
		}
		catch (NumberFormatException e2) {
		     solution.append("Error");
		}
      }
    }

/**
 * Resets the symbol table and parses the current expression.
 */
	public void parseExpression() {

		myParser.initSymTab(); 		 // Clear the contents of the symbol table
		myParser.addStandardConstants(); // Add the constants "e" and "pi"
		myParser.addVariable("x", xValue);
		myParser.setImplicitMul(true); 	  // Allow implicit multiplication  	

		// Parse the expression
		myParser.parseExpression(exprField.getText());    
	}


	/**
	 * Re-parses the expression for each node, so cost grows as N parses per run.
	 */
	public double functnF(double x) {
		xValue = x;
		parseExpression();
		return myParser.getValue();
	}

	public boolean inputCheck() { 		// Make sure input are OK
		
		
		// Requires a strictly increasing interval, so H is always positive.
		if (A >= B) {
			solution.append("Lower limit must be less than upper limit \n");
			OK = false;
		}  
      	         
		if (N <= 0) {						//No of subintervals not +ve integer
			solution.append("N must be positive \n");	
			OK = false;				
		}
		else if (N % 2 != 0) {
			solution.append("N must be even \n");
			OK = false;
		}

		// Parses once only to report syntax errors before any evaluation.
		parseExpression();
		String errorStr;
	    if (((errorStr = myParser.getErrorInfo()) != null)) {
	    	solution.append(errorStr);
	    	OK = false;
	    }
	    return OK;
	} 
	

    public void setVisualComponent() {

      	
    	JPanel inputPanel, displayPanel;
        
        startButton = new JButton("Start");
   		endPointA = new JTextField(4);
   		endPointB = new JTextField(4);
   		nIteration = new JTextField(2);
     	exprField=new JTextField(20);
        
        solution = new JTextArea(17,40);
        JScrollPane scroller = new JScrollPane(solution);

        startButton.addActionListener(this);

      //Create the function Enter panel using the GridLayout
      inputPanel  = new JPanel(new GridLayout(4,6));
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      inputPanel.add(new JLabel("Function f(x) =:", SwingConstants.RIGHT));
      inputPanel.add(exprField);
      // Default integrand shown when the applet opens.
      exprField.setText("sqrt(10/(4+x))");
      inputPanel.add(new JLabel(" N =:", SwingConstants.RIGHT));
      inputPanel.add(nIteration);
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      inputPanel.add(new JLabel("endPoint A =:", SwingConstants.RIGHT));
      inputPanel.add(endPointA);
      inputPanel.add(new JLabel("endPoint B =:", SwingConstants.RIGHT));
      inputPanel.add(endPointB);
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      inputPanel.add(new JLabel("           ", SwingConstants.RIGHT));


      
      //Create the result panel using the GridLayout
      displayPanel  = new JPanel(new GridLayout(1,6));
      displayPanel.add(startButton);
      displayPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      displayPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      displayPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      displayPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      displayPanel.add(new JLabel("           ", SwingConstants.RIGHT));
 

      //Create the parent panel using the BorderLayout
      JPanel panel2=new JPanel(new BorderLayout());
      panel2.add(inputPanel, BorderLayout.NORTH);
      panel2.add(scroller, BorderLayout.CENTER);
      panel2.add(displayPanel, BorderLayout.SOUTH);
      
      //get the applet's content pane.
      Container content = getContentPane();
      content.add(panel2);
      
      //obtain default formatter for decimal numbers in current locale
      formatter = NumberFormat.getNumberInstance();
      formatter.setMaximumFractionDigits( 9 );
      formatter.setMinimumFractionDigits( 9 );
    }
}
