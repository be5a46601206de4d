/*
 * Evaluates the Hermite interpolating polynomial at one point in a Swing applet. The user enters
 * nodes x0..xn, a degree n, a point, and either expressions for f and f' or lists of their values.
 * Pressing Start parses these into fixed 26-slot arrays and validates them. It then fills a
 * divided-difference table q over doubled nodes z, evaluates the Newton form into S, and prints
 * the table, the coefficients and the result. The loop counters I, J and K are shared fields, so
 * calculateP and outPut rely on the K and q that actionPerformed sets just before calling them.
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

import org.nfunk.jep.JEP;

//--------------------------------
// Class Herm: Hermites Calculation
//--------------------------------
public class Herm extends JApplet implements ActionListener {
   //GUI variables
   private JButton startButton, space;
   private JTextField pointX0, nDegree;
   private JTextField xValues, dfxValues, fxValues, exprField, exprField2;
   private JTextArea solution;
   private double x0, p, S;
   private int I, J, K, n;
   /**
    * Set true before inputCheck runs; inputCheck only ever clears it, so one failed check is
    * enough to skip the computation.
    */
   private boolean OK;
   private NumberFormat formatter;
   //JEP
   private JEP myParser;
   /**
    * Bound to the JEP variable x; it must be assigned before parseExp, which reads it when adding
    * the variable.
    */
   private double xValue;
   //Hermites variables
   private double[][] q;
   /**
    * z and xx hold each node twice (x0, x0, x1, x1, ...); temp and temp2 receive the typed f and
    * f' values.
    */
   private double[] x, xx, z, temp, temp2;

   public void init() {
     myParser = new JEP(); 
     myParser.initFunTab();
     myParser.addStandardFunctions();
     myParser.setTraverse(true);

     // formatter is created at the end of setVisualComponent, so outPut depends on init having
     // run.
     setVisualComponent();
   } 
    
   public void actionPerformed(ActionEvent event) {
    if (event.getSource() == startButton ) {
      try {
	//GUI values
  	x0 = Double.parseDouble(pointX0.getText());
	n = Integer.parseInt(nDegree.getText());

        //initialize
        OK = true;
        // The tables hold 26 slots, so 2n+1 can be at most 25, that is n up to 12, and x can hold
        // at most 26 comma-separated values. Larger input throws an index exception, which the
        // catch below reports as Error.
        q  = new double[26][26];
        z = new double[26]; 
        xx = new double[26]; 
        x = new double[26]; 
        // The nodes are parsed before inputCheck, so a non-numeric entry throws here and only
        // Error is shown.
        toArray(xValues.getText(), x); 

	solution.setText("");
        
        if(inputCheck()) {
	    //calculate Q values in a function or a table
            if((fxValues.getText() != null) && !fxValues.getText().equals("")) {
	       temp = new double[26]; 
              temp2 = new double[26]; 
              toArray(fxValues.getText(), temp); 
	      toArray(dfxValues.getText(), temp2);
	      
	      //Q values computation 
	      for (I = 0; I <= n; I++)  q[2*I][0] = temp[I];
              for (I = 0; I <= n; I++)  q[2*I+1][1] = temp2[I];
            }    	
	    else  {
              for (I = 0; I <= n; I++)  {
                q[2*I][0] = functnF(x[I]);
                q[2*I+1][1] = functnFP(x[I]);
              }   
            } 

          for (I = 0; I <= n; I++)  {
            z[2*I] = x[I]; 
            z[2*I+1] = x[I]; 
            // For I >= 1 the even row's first difference spans two distinct nodes, e.g. with the
            // defaults q[2][1] = (0.4554022 - 0.6200860)/(1.6 - 1.3) = -0.548946.
            q[2*I+1][0] = q[2*I][0];
            if (I != 0) q[2*I][1] = (q[2*I][0] - q[2*I-1][0])/(z[2*I] - z[2*I-1]);         
          }

          // K is the last row index: n = 2 gives six doubled nodes, rows 0..5.
          K = 2*n+1; 
          for (I = 2 ; I <= K ; I++) {
            for (J = 2; J <= I; J++) {
              q[I][J] = (q[I][J-1] - q[I-1][J-1]) / (z[I] - z[I-J]);
            }
          }
    
          calculateP();
          outPut();
        }//end if(inputCheck())
      }//end try
      catch(NumberFormatException | ArrayIndexOutOfBoundsException err) {
 	solution.append("Error");
      }//end catch

    }//end if
  }//end actionPerformed

  /**
   * Splits s on the delimiter into an array sized by counting delimiter characters plus one. For
   * "1.3, 1.6, 1.9" it cuts at the first comma while another remains, then at the last comma
   * stores both remaining pieces, giving "1.3", " 1.6", " 1.9". Double.parseDouble ignores the
   * leading spaces. Text with no delimiter becomes one item, and a trailing comma leaves an empty
   * final item.
   */
  public String[] StringtoArray(String s, String delimiter) {
    StringBuffer buffer = new StringBuffer(s);
    String[] items;
    int ii, ib;

    ii = 1;
    for (int i = 0; i < buffer.length(); i++)
    if (delimiter.indexOf(buffer.charAt(i)) != -1)
    ii += 1;
    items = new String[ii];
    ii = 0;

    if ( buffer.toString().indexOf(delimiter) != -1 )  {
      while (buffer.length() > 0 )  {
        if (buffer.toString().indexOf(delimiter) != -1)  {
          ib = buffer.toString().indexOf(delimiter);
 	  if (ib != buffer.toString().lastIndexOf(delimiter)) {
	    items[ii] = buffer.toString().substring(0,ib);
	    ii = ii + 1;
	    buffer.delete(0,ib+1);
          }
       else if (buffer.toString().lastIndexOf(delimiter) == ib)   {
         items[ii] = buffer.toString().substring(0,buffer.toString().indexOf(delimiter));
	 ii = ii + 1;
	 buffer.delete(0,buffer.toString().indexOf(delimiter) + 1);
	 items[ii] = buffer.toString();
         ii = ii + 1;
	 buffer.delete(0,buffer.length());
 	}
	}//end if
      }//end while
    }//end if
    else  items[0] = buffer.toString();
    buffer = null; 
    return items;
  }//end StringtoArray

  //Compute Interpolating polynomial 
  public void calculateP() {
    // Evaluates the Newton form from the innermost factor outward: for K = 3, S = ((q[3][3](x0 -
    // z2) + q[2][2])(x0 - z1) + q[1][1])(x0 - z0) + q[0][0].
    S = q[K][K] * ( x0 - z[K-1]);
    for (I = 2; I <= K; I++) {
      J = K -I+1;
      S = (S + q[J][J]) * (x0 - z[J-1]);
    }
   S = S + q[0][0];
  }//end calculateP

  //to convert String numbers to double Array
  public void toArray(String values, double[] x) {
    String[] items;
    items = StringtoArray(values,",");
    
    // Only as many slots as items are written; the rest keep their zero defaults.
    for(int i=0; i < items.length; i++)
      x[i] = Double.parseDouble(items[i]);
  }//end toArray

  //to parse the expression
  public void parseExp(String expr) {
    // The symbol table is rebuilt on each call so x takes the current xValue; implicit
    // multiplication lets input such as 2x parse.
    myParser.initSymTab(); 
    myParser.addStandardConstants(); 
    myParser.addVariable("x", xValue);
    myParser.setImplicitMul(true);
    myParser.parseExpression(expr);
  }//end parseExp

  //function calculation
  public double functnF(double x) {
    // The expression text is re-read and re-parsed at every node.
    xValue = x;
    parseExp(exprField.getText());
    return myParser.getValue();
  }//end functnF
  
  //1st Derivative of a function
  public double functnFP(double x) {
    xValue = x;
    parseExp(exprField2.getText());
    return myParser.getValue();
   }//end functnFP

  //Check For Errors
  public boolean inputCheck() {
    String errorInfo;
    // Each check runs even after an earlier one fails, so every message is appended before OK is
    // returned.
    if ( n <= 0) {
      solution.append("Degree must be a positive integer. \n");
      OK = false;
    }
    // n+1 nodes are needed, so n = 2 requires at least three comma-separated entries.
    if (StringtoArray(xValues.getText(), ",").length <= n) {
      solution.append("Values must be entered for Xo, X1, X2,..,Xn. \n");
      OK = false;
    }

    //check parser for errors
    if(fxValues.getText() == null || fxValues.getText().equals("")) {
      // Only the syntax is checked here; getErrorInfo is null when parsing succeeded, and no value
      // is evaluated.
      parseExp(exprField.getText() );
      if((errorInfo = myParser.getErrorInfo()) != null) {
      	solution.append(errorInfo); 
        OK = false;
      }
      
      parseExp(exprField2.getText() );
      if((errorInfo = myParser.getErrorInfo()) != null) {
      	solution.append(errorInfo); 
        OK = false;
      }
    }//end if(fxValues!=null)
    else if (StringtoArray(fxValues.getText(), ",").length <= n
        || StringtoArray(dfxValues.getText(), ",").length <= n) {
      solution.append("Values must be entered for f(x) and f '(x) at Xo, X1, X2,..,Xn. \n");
      OK = false;
    }

    return OK;
  }//end inputCheck

  //output
  public void outPut() {
    //modify x array
    for (I = 0; I <= n ; I++)  {
       // xx repeats each node as z does, so the row labels match the doubled nodes.
       xx[2*I] = x[I];
       xx[2*I+1] = x[I];
    }//end for

    solution.append(" i\t"+"x"+"\t");
    for (I = 0; I <= K; I++) {
      if (I == 0) solution.append("q[Xi]\t"); 
      else solution.append("q[Xi-"+I+",..,Xi]" +"\t");
    } 
    solution.append("\n");

    for (I = 0; I <= K; I++) {
      solution.append(" " + I + "\t" +
      formatter.format(xx[I]) + "\t");

      for (J = 0; J <= I; J++) 
        solution.append(formatter.format(q[I][J]) + "\t");
    
      solution.append("\n");
    }//end for

    solution.append("\nCoefficients"+ " are Q[0,0], ... ,Q[n,n]"+" \n");
    solution.append("  ");
    // The diagonal entries q[I][I] are the K+1 Newton coefficients that calculateP used.
    for (I = 0; I <= K; I++)  solution.append(formatter.format(q[I][I]) + "\t");
    solution.append("\n\n");
    solution.append(" H(" + x0 + ")= " + formatter.format(S));
  }//end output

  //layout set setVisualComponent
  public void setVisualComponent() {
    startButton = new JButton("Start");
    nDegree = new JTextField(2);
    // The defaults give three nodes with matching f and f' lists, so n = 2 runs without typing
    // values.
    xValues = new JTextField("1.3, 1.6, 1.9");
    fxValues =  new JTextField("0.6200860, 0.4554022, 0.2818186");
    dfxValues =  new JTextField("-0.5220232, -0.5698959, -0.5811571");
    pointX0 = new JTextField(4);
    exprField = new JTextField("1/x");  
    exprField2 = new JTextField("-1/x^2");
    solution = new JTextArea(17, 40);
    JScrollPane jsp = new JScrollPane(solution);
    
    //add actionListeners to startButton
    startButton.addActionListener(this);

    JPanel inputPanel0 = new JPanel(new GridLayout(2,6));
    inputPanel0.add( new JLabel("           ", JLabel.RIGHT));
    inputPanel0.add( new JLabel("           ", JLabel.RIGHT));
    inputPanel0.add( new JLabel("           ", JLabel.RIGHT));
    inputPanel0.add( new JLabel("           ", JLabel.RIGHT));
    inputPanel0.add( new JLabel("           ", JLabel.RIGHT));
    inputPanel0.add( new JLabel("           ", JLabel.RIGHT));
    inputPanel0.add( new JLabel("Xo, X1, X2,..,Xn:", JLabel.RIGHT));
    inputPanel0.add(xValues);
    inputPanel0.add( new JLabel("n =:", JLabel.RIGHT));
    inputPanel0.add(nDegree);
    inputPanel0.add( new JLabel("point x =:", JLabel.RIGHT));
    inputPanel0.add(pointX0);
    
    //input panel1
    JPanel inputPanel = new JPanel(new GridLayout(7,2));
    inputPanel.add( new JLabel("           ", JLabel.RIGHT));
    inputPanel.add( new JLabel("           ", JLabel.RIGHT));
    inputPanel.add( new JLabel("f(x) =:", JLabel.RIGHT));
    inputPanel.add(exprField);
    inputPanel.add( new JLabel("f '(x) =:", JLabel.RIGHT));
    inputPanel.add(exprField2);
    inputPanel.add( new JLabel("OR         ", JLabel.RIGHT));
    inputPanel.add( new JLabel("           ", JLabel.RIGHT));
    inputPanel.add( new JLabel("f(x) values =:", JLabel.RIGHT));
    inputPanel.add(fxValues);
    inputPanel.add( new JLabel("f '(x) values =:", JLabel.RIGHT));
    inputPanel.add(dfxValues);
    inputPanel.add( new JLabel("           ", JLabel.RIGHT));
    inputPanel.add( new JLabel("           ", JLabel.RIGHT));

    //buttons panel
    JPanel buttonPanel = new JPanel(new GridLayout(1,6));
    buttonPanel.add(startButton);
    buttonPanel.add( new JLabel("           ", JLabel.RIGHT));
    buttonPanel.add( new JLabel("           ", JLabel.RIGHT));
    buttonPanel.add( new JLabel("           ", JLabel.RIGHT));
    buttonPanel.add( new JLabel("           ", JLabel.RIGHT));
    buttonPanel.add( new JLabel("           ", JLabel.RIGHT));

    //add panels to the content pane.
    JPanel content1 = new JPanel(new BorderLayout());
    content1.add(inputPanel0, BorderLayout.NORTH);
    content1.add(inputPanel, BorderLayout.SOUTH);

    JPanel content = new JPanel(new BorderLayout());
    content.add(content1, BorderLayout.NORTH);
    content.add(jsp, BorderLayout.CENTER);
    content.add(buttonPanel, BorderLayout.SOUTH);

    getContentPane().add(content);

    //Set 7 fraction digits
    formatter = NumberFormat.getNumberInstance();
    formatter.setMaximumFractionDigits(7);
    formatter.setMinimumFractionDigits(7);
   }//end setVisualComponent
  
}//end class Herm
