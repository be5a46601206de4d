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

/*
 * Newton ALgorithm in APPROXIMATION: INTERPOLATION by NewTon
 * Divided-DifferenCe to Construse INTERPOLATING POLYNOMIAL
 * 
 *     
 * Input number n; x0,x1,x2...xn;(x0,f(x0)),...,(xn,f(xn)).
 * Output coefficients Q[0,0]=f(x0),Q[1,1],...,Q[n.n];
 *        interpolator P(x) at x= x0.
 *
 * Step 1: For I=0,...,n    Q[I,0]=f(x[I]);
 * Step 2: For I=1,...,n
 *              For J=1,...I
 *                       Q[I,J]=(Q[I,J-1]-Q[I-1,J-1])/(x[I]-x[I-J]) ;
 * Step 3:  INPUT x0;
 *          
 * Step 4:   P= 0.0;
 *           For I=0,..,n
 *                      pd = 1.0;
 *                      For J=0,..,I-1
 *                             pd =pd*(x0-x[J]);
 *		            pd2 =pd*Q[I,I];
 *                      P = P + pd2;
 * Step 5:   Output P(x0)=P; End.
 *          
 */
 public class NewtD extends JApplet implements ActionListener {
/**
 * One parser serves every evaluation: the function table is loaded once in init, while the symbol
 * table is rebuilt on each parseExpression call.
 */
private JEP myParser;
private JButton startButton, space;
private JTextField pointX0,nDegree,xValues,fxValues,exprField;
private JTextArea solution;
/**
 * x0 is the evaluation point; p accumulates the interpolated value, and pd, pd2 hold the current
 * term's product in calculateP.
 */
private double x0,p,pd,pd2; 
private int I,J,n;     
/**
 * Validation flag: actionPerformed sets it true before inputCheck, and each failing check clears
 * it without returning early, so every message is printed.
 */
private boolean OK;
private NumberFormat formatter;
/**
 * Value bound to the variable x by the next parseExpression call, so it must be assigned before
 * that call.
 */
private double xValue;  
/**
 * q[i][j] is the divided difference over nodes i-j..i; only entries with j <= i are filled, and
 * the diagonal q[i][i] gives the Newton coefficients.
 */
private double q[][];   
private double xx[]; 
private double temp[];
  //----------------------------------------------------------------
  public void init() {
	//setting up for JEP 
    myParser = new JEP();
    myParser.initFunTab(); 
    myParser.addStandardFunctions();
    myParser.setTraverse(true);
    // setVisualComponent also creates the number formatter, so outPut relies on init having run
    // first.
    setVisualComponent();
  }
  //-----------------------------------------------------------------
  public void actionPerformed(ActionEvent e) {
            if (e.getSource()==startButton) {
			    try {
	               x0 = Double.parseDouble(pointX0.getText());
                   n = Integer.parseInt(nDegree.getText());
                   OK = true;	//input is OK for calculation 
                   // Point and value arrays hold 26 entries, so at most 26 nodes (n up to 25) fit;
                   // a larger n or more comma items than that throws
                   // ArrayIndexOutOfBoundsException, which the catch below reports.
                   xx = new double[26];
                   // The nodes are parsed before inputCheck, so a malformed or overlong list goes
                   // straight to the catch without any validation messages.
                   toArray(xValues.getText(), xx);
                   // A fresh table on each press means no values from an earlier run survive.
                   q = new double[26][26];
                   solution. setText("");
                   if (inputCheck()) {
                             //evaluating f( xi ) by formula or input    	
                             if (fxValues.getText() == null || fxValues.getText().equals("")) {
                                          // Each functnF call re-parses the expression with x
                                          // bound to the node; for example, the default 1/x at
                                          // node 1.3 gives about 0.7692308.
                                          for (I = 0; I <= n; I++) {
                                                q[I][0] = functnF(xx[I]);
                                          }		 
		                      }
                             else {
                                  // inputCheck makes sure that at least n+1 values are listed.
                                  temp = new double[26];
                                  toArray(fxValues.getText(), temp);
                                  for (I = 0; I <= n; I++) {
                                       q[I][0] = temp[I]; 
		                          }	
		          	         }     
							//creating coefficients Q[i,j]     
		                    for (I = 1; I <= n; I++) {
		                         // Each entry uses the one to its left and the one diagonally
		                         // above. With the default data, q[1][1] = (0.6200860 -
		                         // 0.7651977)/(1.3 - 1) = -0.4837057. Repeated nodes make the
		                         // denominator zero, which in double arithmetic yields an infinite
		                         // or NaN entry rather than an exception.
		                         for (J = 1; J <= I; J++)              
		                              q[I][J] = (q[I][J-1]- q[I-1][J-1])/(xx[I]-xx[I-J]);		                        
		                    }     
		                    // calculateP reads the diagonal just filled, and outPut reads p, so
		                    // this order is required.
		                    calculateP();
                            outPut();
                   }
                }   //end of try  
                catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {	
	                 // Number parsing and array overflow errors land here, and any text already
	                 // appended stays in the output area.
	                 solution. append("Error");
	            }
	     }//end of if     
   }//end of actionPerformed   
 //-------------------------------------------------------------------------------------
 public String[] StringtoArray(String toSplit, String delimiter) { 
        int i;
        String[] result;  
        StringBuffer st = new StringBuffer(toSplit);
        // Starting at 1 gives one more item than separators; empty text yields a single empty
        // item.
        int numOfItems = 1;  
        for (i = 0; i < st.length(); i++) {  
             // Counts every character of delimiter, so numOfItems is one more than the number of
             // separators.
             if (delimiter.indexOf(st.charAt(i)) != -1)  
                 numOfItems += 1;  
        }
        result = new String[numOfItems];  
        i = 0;  
        // With no separator, the whole text becomes the only item.
        if (st.toString().indexOf(delimiter) != -1) {  
           while (st.length() > 0) {  
              if (st.toString().indexOf(delimiter) != -1) {  
                 int m = st.toString().indexOf(delimiter);  
                 // While more than one separator remains, take the text before the first one and
                 // delete it together with its comma.
                 if (m != st.toString().lastIndexOf(delimiter)) {  
                      result[i] = st.toString().substring(0, m);  
                      i++;  
                      st.delete(0, m + 1 );  
                 }   
                 else if (st.toString().lastIndexOf(delimiter) == m) {  
                        result[i] = st.toString().substring(0, st.toString().indexOf(delimiter));  
                        i++;  
                        st.delete(0, st.toString().indexOf(delimiter) + 1);  
                        result[i] = st.toString();  
                        i++;  
                        st.delete(0, st.length());  
                 }  
              }  
           }  
        }  
        else  
            result[0] = st.toString();  
        st = null;  
        return result;  
 }  
//-----------------------------------------------------------------------------
public void calculateP() {
          // Evaluates P(x0) = sum of q[I][I] times the product of (x0 - xx[J]) for J < I. For n =
          // 1 with the defaults and x0 = 1.5: 0.7651977 + 0.5 * (-0.4837057) = 0.5233449.
          p = 0.0;
		  for (I = 0; I <= n; I++) {
                pd = 1.0;
                for (J = 0; J < I; J++)
                     pd = pd*(x0-xx[J]);
		            pd2 =pd*q[I][I];
                p = p + pd2;
           }
}
//------------------------------------------------------------------------
   public void toArray(String s,double a[]){
          // Double.parseDouble trims surrounding whitespace, so items such as " 1.3" parse; the
          // array a must have a slot for every item.
          String[] stringArray = StringtoArray(s,",");
          for (int i=0; i != stringArray.length; i++)
                    a[i] = Double.parseDouble(stringArray[i]);
   }
  //---------------------------------------------------------------------
  public void parseExpression(){
          // Rebuilding the symbol table on each call lets x take the current xValue; implicit
          // multiplication is enabled before the text is parsed.
          myParser.initSymTab();
		  myParser.addStandardConstants();
		  myParser.addVariable("x" , xValue);
		  myParser.setImplicitMul(true);
	      myParser.parseExpression(exprField.getText());
  }//end of parseExpression
 //---------------------------------------------------------------------
  public double functnF(double value) {
       // The variable is registered with the value it holds when parseExpression runs, hence the
       // assignment first.
       xValue = value;
	   parseExpression();
       return myParser.getValue();
  } //-------------------------------------------------------------------
  public boolean inputCheck() {
       // The checks run independently, so several messages can appear at once; any failure leaves
       // OK false.
       if (n <= 0) {
	             solution. append("Degree must be a positive integer. \n");
				 OK = false;
       }
       // At least n+1 comma items are required; extra items are accepted, but only the first n+1
       // are used.
       if (StringtoArray(xValues.getText(), ",").length <= n) {
	             solution. append("Values must be entered for Xo, X1, X2,..,Xn. \n");
				 OK = false;
       }
	   // The expression is parsed with whatever xValue currently holds, only to collect syntax
	   // errors before any evaluation.
	   if (fxValues.getText() == null || fxValues.getText().equals("")) {
	        parseExpression();
	        String errorStr;
            if ((errorStr = myParser.getErrorInfo()) != null) {
                solution. append( errorStr );
                OK = false; 
			}
	   }  
	   else if (StringtoArray(fxValues.getText(), ",").length <= n) {
	             solution. append("Values must be entered for f(x) at Xo, X1, X2,..,Xn. \n");
				 OK = false;
	   }
	   return OK;
  } 
  //------------------------------------------------------------
  public void outPut() {
           // The header has one column per difference order; for example, n = 2 gives f[Xi],
           // f[Xi-1,..,Xi] and f[Xi-2,..,Xi].
           solution. append( " i\tx\t");
		   for (I = 0; I <= n; I++) {
		         if (I==0)
                 solution. append( "f[Xi]\t" );
                 else
				 solution. append( "f[Xi-"+I+",..,Xi]\t" );
		   }
	       solution. append( "\n");    
           for (I = 0; I <= n; I++) {
		         solution. append( " "+I+"\t"+
                     formatter.format(xx[I])+"\t");
				 for (J = 0; J <= I; J++)      
  		             solution. append( formatter.format(q[I][J])+"\t");       
	            solution. append( "\n");    
		   } 
           solution. append( "\n" +"Coefficients are Q[0,0], ... ,Q[n,n] \n");
           for (I = 0; I <= n; I++) 
                  solution. append( formatter.format(q[I][I])+"\t");
	       solution. append( "\n\n");    
	       solution. append( " P(" +x0+ ")= " +formatter.format(p));
  }//------------------------------------------------------------
  public void setVisualComponent()  {
	      startButton = new JButton("Start"); 
	      nDegree = new JTextField(2);
	      xValues = new JTextField("1, 1.3, 1.6, 1.9, 2.2");
	      fxValues = new JTextField("0.7651977, 0.6200860, 0.4554022, 0.2818186, 0.1103623");
	      pointX0 = new JTextField(4);
	      exprField = new JTextField("1/x");
          solution = new JTextArea(17, 40);
          JScrollPane scrollPane = new JScrollPane(solution);
		  startButton.addActionListener(this);
	      JPanel p1 = new JPanel(new GridLayout(2, 6));  
	      p1.add(new JLabel("           ", SwingConstants.RIGHT));
	      p1.add(new JLabel("           ", SwingConstants.RIGHT));
	      p1.add(new JLabel("           ", SwingConstants.RIGHT));
	      p1.add(new JLabel("           ", SwingConstants.RIGHT));
	      p1.add(new JLabel("           ", SwingConstants.RIGHT));
	      p1.add(new JLabel("           ", SwingConstants.RIGHT));
	      p1.add(new JLabel("Xo, X1, X2,..,Xn:", SwingConstants.RIGHT));  
	      p1.add(xValues);
	      p1.add(new JLabel("n =:", SwingConstants.RIGHT));
	      p1.add(nDegree);
	      p1.add(new JLabel("point x =:", SwingConstants.RIGHT));          
	      p1.add(pointX0);
	      JPanel p2 = new JPanel(new GridLayout(4, 2));  
	      p2.add(new JLabel("function f(x) =:", SwingConstants.RIGHT));
     	  p2.add(exprField);
    	  p2.add(new JLabel("OR         ", SwingConstants.RIGHT));
          p2.add(new JLabel("           ", SwingConstants.RIGHT));
	      p2.add(new JLabel("f(x) values =:", SwingConstants.RIGHT));          
	      p2.add(fxValues);		         
	      p2. add(new JLabel("           ", SwingConstants.RIGHT));
	      p2. add(new JLabel("           ", SwingConstants.RIGHT));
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
 	      // Every number except x0 in the final line (printed as a raw double) is shown with
 	      // exactly seven decimals.
 	      formatter = NumberFormat.getNumberInstance();
	      formatter.setMaximumFractionDigits(7);
   	      formatter.setMinimumFractionDigits(7);
     }  
   }  //end of NewtD
