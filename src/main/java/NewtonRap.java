/*
 * Finds a root of a typed function by Newton-Raphson iteration in a Swing window, with both f and
 * its derivative entered as JEP expressions. Start reads the starting point, tolerance and
 * iteration limit, then inputCheck validates them and parses both expressions. The loop evaluates
 * f and the typed derivative at p0, steps p0 by f/f', and prints each new point. It stops once a
 * step is smaller than TOL or the limit is reached. State such as p0, f0 and OK is kept in fields
 * shared by the handler and its helpers.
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

/*
 * NEWTON-RAPHSON FOR FINDING ROOT OF FUNCTION
 *      
 * Step 1: 
 *     INPUT TOL, no iterations, p0 and F, F'(x)
 *     OUTPUT Tolerance TOL, then Iteration No. I, p and F(p)    
 * Step 2: 
 *     f0 = f(p0);
 *     I = 1;
 * Step 3:   
 *     While (I <= no iterations) and OK do Step 4;
 * Step 4:
 *        fp0 = fp(p0);
 *        d = f0/fp0;
 *        p0 = p0 - d;
 *        f0 = f(p0);
 *        if (abs(d) < TOL)
 *             OUTPUT ("No Iterations", I, "approx. solution",
 *                p0, "with F(p) =", f0, "TOL", TOL);
 *              OK is FALSE;
 * Step 5:  
 *       if (OK)
 *           OUTPUT ("No Iterations", no iterations, "gave approximation", p0,
 *                    "with F(p) =", f0, "not within tolerance", TOL);
  */
public class NewtonRap extends JFrame implements ActionListener {
private JEP myParser;
private JButton startButton, space;
private JTextField point0, midPoint, tTolerance, nIteration, exprField1, exprField2;
private JTextArea solution;
/**
 * p0 is overwritten with each new approximation, f0 holds f(p0), fp0 holds the derivative there,
 * and d is the last Newton step.
 */
private double p0, f0, fp0, d;   
private int I, iterations;
private double xValue, TOL;
/**
 * Serves both as the validation result and as the loop-continue flag; convergence clears it so the
 * not-converged message is skipped.
 */
private boolean OK;
private NumberFormat formatter;
  //----------------------------------------------------------------
  public NewtonRap() {
      super("NewtonRap Method" );
	  //setting up for JEP 
      myParser = new JEP();
      myParser.initFunTab();
      myParser.addStandardFunctions();
      myParser.setTraverse(true);
      setVisualComponent();
  }   
  //-----------------------------------------------------------------
  public void actionPerformed(ActionEvent e) {
            if (e.getSource()==startButton) {
			    try {
				            p0 = Double.parseDouble(point0.getText());
                            TOL = Double.parseDouble(tTolerance.getText());
                            iterations = Integer.parseInt(nIteration.getText());
                            OK = true;	//input is OK for calculation 
                			solution. setText("");
                            if (inputCheck()) {
                                  I = 1;
                                  // f0 is computed once before the loop; each step then reuses the
                                  // f0 computed at the end of the previous step.
                                  f0 = functnF(p0);
		                          solution. append("  I\tP0\tF0\n");
		                          solution. append("====================================================\n");
		                          // Worked example with the default expressions and p0 = 0: f0 =
		                          // 1, fp0 = -1, d = -1, so p0 becomes 1. Next, f0 = cos 1 - 1 =
		                          // -0.4597 and fp0 = -1.8415, so d = 0.2496 and p0 becomes
		                          // 0.7504.
		                          while ((I<=iterations) && OK) {
                                           fp0 = functnFp(p0);
                                           // A zero derivative gives an infinite or NaN step in
                                           // double arithmetic; no exception is raised and the
                                           // loop keeps running.
                                           d = f0/fp0;
                                           p0= p0 - d;
                                           f0 = functnF(p0);
                   				           solution.append(" "+I+"\t"+ formatter.format(p0)+"\t" +formatter.format(f0)+"\n");
		                                  // Convergence is judged by the size of the step, not by
		                                  // |f(p0)|; a NaN step never passes this test, so the
		                                  // loop then runs to the limit.
		                                  if (absVal(d)<TOL) {
		                             			solution. append("No of Iterations "+I+" \n");
		                             			solution. append("Approximate solution "+ 
									     				         formatter.format(p0)+" \n");
		                           				solution. append("with F(p) = "+formatter.format(f0)+" \n");
		                             			solution. append("Tolerance "+TOL);
		                             			OK = false;
		                                  }
	 	                                  I++;
       		                        }
					                if (OK) {
			                                // Reports the iteration count exactly as typed in its
			                                // field.
			                                solution. append("No of Iterations "+nIteration.getText()+" \n");
			                                solution. append("gave approximation "+formatter.format(p0)+" \n");
			                                solution. append("with F(p) = "+formatter.format(f0)+" \n");
                                		    solution. append("not within tolerance "+TOL);
                                 } //end of IF OK        
          	             }//end of INPUT	
                }   //end of try  
                 catch (NumberFormatException ex) {	
 	                 solution. append("Error");
	             }
	      }//end of if       
    }//end of actionPerformed
  //---------------------------------------------------------------------
  public void parseExpression(){
          // Only resets the symbols and rebinds x; each caller parses its own expression text
          // afterwards.
          myParser.initSymTab();
		  myParser.addStandardConstants();
		  myParser.addVariable("x" , xValue);
		  myParser.setImplicitMul(true);
  }//end of parseExpression
  //---------------------------------------------------------------------
  public double functnF(double value) {
       parseExpression();
       xValue = value;
	   parseExpression();
       myParser.parseExpression(exprField1.getText());
       return myParser.getValue();
  } //---------------------------------------------------------------------
  /**
   * The derivative comes from the second field as typed; nothing here checks it against f.
   */
  public double functnFp(double value) {
       xValue = value;
	   parseExpression();
       myParser.parseExpression(exprField2.getText());
       return myParser.getValue();
  } //-------------------------------------------------------------------
  public boolean inputCheck() {
	   if (TOL <= 0) {
		        solution. append("Tolerance must be positive \n");
				OK = false;
       }
       // The checks do not return early, so every failing condition adds its own message.
       if (iterations <= 0) {
	            solution. append("Number of Iterations must be positive Integer\n");
    		    OK = false;
       }
      //--------------------- InPut check : f(x)    -----------------------
	   parseExpression();
       String errorStr;
       myParser.parseExpression(exprField1.getText());
       if ((errorStr = myParser.getErrorInfo()) != null) {
           solution. append( errorStr );
           OK = false; 
	   }   
      //--------------------- InPut check : fp(x)    -----------------------   
	   parseExpression();
       myParser.parseExpression(exprField2.getText());
       if ((errorStr = myParser.getErrorInfo()) != null) {
           solution. append( errorStr );
           OK = false; 
	   }   
	   return OK;
  }
  //------------------------------------------------------------
  public double absVal(double a) {
         // A NaN argument fails the test and comes back as NaN from the negation.
         if (a>=0)
  	         return a;
	     else
     	     return -a;
  }
  //-----------------------------------------------------
  public void setVisualComponent()  {  
	      startButton = new JButton("Start"); 
          point0 = new JTextField(4);
          tTolerance = new JTextField(6);
		  nIteration = new JTextField(2);
	      exprField1 = new JTextField("cos(x) - x");
	      exprField2 = new JTextField("-sin(x) - 1");
          solution = new JTextArea(17, 40);
          JScrollPane scrollPane = new JScrollPane(solution);
		  startButton.addActionListener(this);
	      JPanel p1 = new JPanel(new GridLayout(4, 4));  
	      p1.add(new JLabel("           ", SwingConstants.RIGHT)); 	  
		  p1.add(new JLabel("           ", SwingConstants.RIGHT)); 
		  p1.add(new JLabel("           ", SwingConstants.RIGHT)); 	  
  	  	  p1.add(new JLabel("           ", SwingConstants.RIGHT)); 
	      p1.add(new JLabel("Function f(x) =:", SwingConstants.RIGHT));
     	  p1.add(exprField1);
	      p1.add(new JLabel("           ", SwingConstants.RIGHT)); 	  
		  p1.add(new JLabel("           ", SwingConstants.RIGHT)); 
	      p1.add(new JLabel("Derivative fp(x) =:", SwingConstants.RIGHT));
          p1.add(exprField2);		     
	      p1.add(new JLabel("           ", SwingConstants.RIGHT)); 	  
		  p1.add(new JLabel("           ", SwingConstants.RIGHT)); 
	      p1.add(new JLabel("           ", SwingConstants.RIGHT)); 	  
  		  p1.add(new JLabel("           ", SwingConstants.RIGHT)); 
	      p1.add(new JLabel("           ", SwingConstants.RIGHT)); 	  
  		  p1.add(new JLabel("           ", SwingConstants.RIGHT)); 
              
	      JPanel p2 = new JPanel(new GridLayout(2, 6));  
	      p2.add(new JLabel("Point 0:", SwingConstants.RIGHT));		  
		  p2.add(point0);		  
	      p2.add(new JLabel("TOL:", SwingConstants.RIGHT));		  
		  p2.add(tTolerance);
	      p2.add(new JLabel("No Iterations:", SwingConstants.RIGHT));		  
		  p2.add(nIteration);
	      p2.add(new JLabel("           ", SwingConstants.RIGHT)); 	  
		  p2.add(new JLabel("           ", SwingConstants.RIGHT)); 
  	  	  p2.add(new JLabel("           ", SwingConstants.RIGHT)); 
	      p2.add(new JLabel("           ", SwingConstants.RIGHT)); 	  
		  p2.add(new JLabel("           ", SwingConstants.RIGHT)); 
  	  	  p2.add(new JLabel("           ", SwingConstants.RIGHT)); 

	      JPanel p3 = new JPanel(new GridLayout(1, 6));  
	      p3.add(startButton);
	      p3.add(new JLabel("           ", SwingConstants.RIGHT));
	      p3.add(new JLabel("           ", SwingConstants.RIGHT));
	      p3.add(new JLabel("           ", SwingConstants.RIGHT));
	      p3.add(new JLabel("           ", SwingConstants.RIGHT));
          p3.add(new JLabel("           ", SwingConstants.RIGHT));
	      //using BorderLayout 
	      JPanel p4 = new JPanel(new BorderLayout());  
	      p4.add(p1, BorderLayout.NORTH); 
          p4.add(p2, BorderLayout.SOUTH); 
	      JPanel p5 = new JPanel(new BorderLayout());  
	      p5.add(p4, BorderLayout.NORTH); 
          p5.add(scrollPane, BorderLayout.CENTER); 
          p5.add(p3, BorderLayout.SOUTH);  
	      getContentPane().add(p5);
 	      formatter = NumberFormat.getNumberInstance();
	      // Results are printed with exactly nine decimal places.
	      formatter.setMaximumFractionDigits(9);
   	      formatter.setMinimumFractionDigits(9);
     }  
  //-----------------------------------------------------------------------   
  public static void main(String[] args) {
         // Builds the window, sizes it and shows it; closing the frame exits the program.
         NewtonRap frame = new NewtonRap();
         frame.setSize(600,400);
         frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
         frame.show();
  }
} //end of NewtonRap
