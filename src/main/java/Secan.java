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
 * Swing applet that runs the secant method on a user-typed f(x), printing one table row per new
 * estimate until two successive estimates differ by less than TOL or the iteration budget runs
 * out.
 */
public class Secan extends JApplet implements ActionListener{

	private JEP myParser;
	private JButton startButton, space;
	private JTextField midPoint, point0, point1, tTolerance;
	private JTextField nIteration, exprField;
	private JTextArea solution;

	// This class will apply the Secant method to find a root to an equation 
	//  (f(p)=0) from the initial approximations p0 and p1. 
	//
	private double p0,  p1, f0, f1, p, fp;		// Startin inputs and data for
	private double TOL;					// the secant method
	private int I, iterations;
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
    	    p0 = Double.parseDouble(point0.getText());
    	    p1 = Double.parseDouble(point1.getText());
	        TOL = Double.parseDouble(tTolerance.getText());
	        iterations = Integer.parseInt(nIteration.getText());
		
	        OK = true;
	        solution.setText("");
	        if (inputCheck()) {
		       I=2;
		       
		       // get initial value of f0 and f1
		       f0= functnF(p0);
		       f1= functnF(p1);
	    
		       solution.append("  I\tPn\tF(Pn) \n");
    	       solution.append("==========================================\n");
		       while ((I <= iterations) && OK) {
			   		// Secant step through (p0,f0) and (p1,f1). For f = cos(x) - x with p0=0.5,
			   		// p1=0.785398: f0 is about 0.377583, f1 about -0.078291, giving p about
			   		// 0.736384. If f1 equals f0 the division yields an infinite or NaN p instead
			   		// of an exception.
			   		p = p1-(f1*(p1-p0)/(f1-f0));		//Secant Method 	
			   		fp = functnF(p);

			   		solution.append(" "+I+"\t"+formatter.format(p)+"\t"+formatter.format(fp)+"\n");
			   
			   		// Stops on the step size |p - p1|, not on |f(p)|, so a flat function can stop
			   		// far from a root.
			   		if (absVal(p-p1) < TOL) {
			      		solution.append("No of Iterations "+I+" \n");
			      		solution.append("Approximation solution P = "+formatter.format(p)+" \n");
			      		solution.append("with F(P) = "+formatter.format(fp)+" \n");
			      		solution.append("Tolerance "+TOL);
			       		OK = false;
			   		}
			   		else {				//Ready for next iteration
			      	// Shift the window only after the test, so p1 still holds the previous
			      	// estimate when the difference is measured.
			      	I++;
			      	p0 = p1;		// update p0 and p1
			      	f0 = f1; 
			      	p1 = p;  
			      	f1 = fp;
			   		}
		       }
		       // OK still true here means the loop ran out of iterations without meeting the
		       // tolerance, since a successful stop clears it.
		       if (OK) {						//Procedure completed unsuccessfully
		          solution.append("No of Iterations "+(nIteration.getText())+" \n");
			      solution.append("gave approximation P"+formatter.format(p)+" \n");
			      solution.append("with F(P) = "+formatter.format(fp)+" \n");
			      solution.append("not within tolerance "+TOL);
		       } //end_if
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
	 * Re-parses the expression text on every call, so f always uses the current field contents and
	 * x bound to the argument; each evaluation pays a full parse.
	 */
	public double functnF(double x) {
		xValue = x;
		parseExpression();
		return myParser.getValue();
	}

	public boolean inputCheck() { 		// Make sure input are OK
		
		
		// Equal starting points would make f1-f0 zero in the first step.
		if (p0 == p1) {
			solution.append("Initial P0 cannot equal P1 \n");
			OK = false;
		}
	      
		if (TOL <= 0) {
		    solution.append("Tolerance must be positive \n");
			OK = false;
		}
						
		if (iterations <= 0) {			
			solution.append("Number of Iterations must be positive Integer\n");	
			OK = false;				
		}

		// Parses once with the current xValue only to collect syntax errors; getErrorInfo returns
		// null when parsing succeeded.
		parseExpression();
		String errorStr;
	    if (((errorStr = myParser.getErrorInfo()) != null)) {
	    	solution.append(errorStr);
	    	OK = false;
	    }
	    return OK;
	}				
	
	public double absVal(double x) {			//returns absolute value
		if (x>=0) {
		    return x;
		} else {
		    return -x;
		}
	} 
	

    public void setVisualComponent() {

      	
    	JPanel functionEnterPanel, entryPanel, displayPanel;
        
        startButton = new JButton("Start");
   		point0 = new JTextField(4);
   		point1 = new JTextField(4);
   		tTolerance = new JTextField(6);
   		nIteration = new JTextField(2);
     	exprField=new JTextField("cos(x) - x");
        
        solution = new JTextArea(17,40);
        JScrollPane scroller = new JScrollPane(solution);

        startButton.addActionListener(this);

      //Create the function Enter panel using the GridLayout
      functionEnterPanel  = new JPanel(new GridLayout(3,3));
      functionEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      functionEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      functionEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      functionEnterPanel.add(new JLabel("Function f(x) =:", SwingConstants.RIGHT));
      functionEnterPanel.add(exprField);
      functionEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      functionEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      functionEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      functionEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));


      //Create the entry panel using the GridLayout
      entryPanel  = new JPanel(new GridLayout(3,6));
      entryPanel.add(new JLabel("Point P0:", SwingConstants.RIGHT));
      entryPanel.add(point0);
      entryPanel.add(new JLabel("Point P1:", SwingConstants.RIGHT));
      entryPanel.add(point1);
      entryPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      entryPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      entryPanel.add(new JLabel("TOL:", SwingConstants.RIGHT));
      entryPanel.add(tTolerance);
      entryPanel.add(new JLabel("No Iterations:", SwingConstants.RIGHT));
      entryPanel.add(nIteration);
      entryPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      entryPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      entryPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      entryPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      entryPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      entryPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      entryPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      entryPanel.add(new JLabel("           ", SwingConstants.RIGHT));


      //Create the result panel using the GridLayout
      displayPanel  = new JPanel(new GridLayout(1,6));
      displayPanel.add(startButton);
      displayPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      displayPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      displayPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      displayPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      displayPanel.add(new JLabel("           ", SwingConstants.RIGHT));
 

      //Create the parent panel using the BorderLayout
      JPanel panel1=new JPanel(new BorderLayout());
      panel1.add(functionEnterPanel, BorderLayout.NORTH);
      panel1.add(entryPanel, BorderLayout.SOUTH);

      //Create the parent panel using the BorderLayout
      JPanel panel2=new JPanel(new BorderLayout());
      panel2.add(panel1, BorderLayout.NORTH);
      panel2.add(scroller, BorderLayout.CENTER);
      panel2.add(displayPanel, BorderLayout.SOUTH);
      
      //get the applet's content pane.
      Container content = getContentPane();
      content.add(panel2);
      
      //obtain default formatter for decimal numbers in current locale
      formatter = NumberFormat.getNumberInstance();
      // Fixed nine decimal places so table columns line up; the digit separators follow the
      // default locale.
      formatter.setMaximumFractionDigits( 9 );
      formatter.setMinimumFractionDigits( 9 );
    }
    

}
