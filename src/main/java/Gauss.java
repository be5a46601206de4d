/*
 * Approximates the solution of an N-by-N linear system by Gauss-Seidel iteration inside a Swing
 * applet. Pressing Start parses N, the iteration cap NN and the tolerance TOL. It then loads the
 * augmented matrix through arrayInput and the starting vector through toArray, both built on
 * StringtoArray, and validates with inputCheck. Each sweep overwrites X1 in place and records the
 * largest correction in ERR; the run stops once ERR is at most TOL or after NN sweeps, and outPut
 * reports X1 and the sweep count. The flag OK first carries validation failures and is then reused
 * as the convergence flag.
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
import javax.swing.SwingConstants;

public class Gauss extends JApplet implements ActionListener{
    private JButton startButton,space;
    private JTextField nDegree,X1Field,matAField,tolField,iteratn;
    private JTextArea solution;
    private int N,I,J,K,NN;
    private boolean OK,inputCancel;
    private NumberFormat formatter;
    private double [][] A;
    /**
     * The current approximation, overwritten one entry at a time during a sweep, so later
     * equations already see the new values.
     */
    private double [] X1;
    /**
     * S is the correction for one unknown, ERR the largest correction magnitude in the current
     * sweep, and TOL the bound that ERR must reach to stop.
     */
    private double S,ERR,TOL;
    public void init(){
        setVisualComponent();
    }
    public void actionPerformed(ActionEvent e){
if(e.getSource()==startButton){
    try{
        A = new double[10][11];
        // A fresh zeroed vector, so any unknown given no starting value begins at 0.
        X1 = new double[10];
   // A non-numeric N, NN or TOL throws here and is caught below, appending "Error" to whatever
   // output is already shown.
   N = Integer.parseInt(nDegree.getText());
   NN= Integer.parseInt(iteratn.getText());
   TOL=Double.parseDouble(tolField.getText());       
   OK=true;
   inputCancel=false;
     arrayInput(A,matAField.getText());
     toArray(X1Field.getText(),X1);
    // Cleared before inputCheck so its messages remain; the second clear runs only once the input
    // is valid.
    solution.setText("");
     if(inputCheck()){
         solution.setText("");
// begin Gauss-Seidel iteration
            K=1;
            // From here OK means converged, and it starts false.
            OK=false;
            while(!OK && K<=NN){
               ERR=0.0;
               I=1;
               while(I<=N){
                 S=0.0;
                 J=1;
                 while(J<=N){
                    // The sum runs over every column, diagonal included, using the current X1;
                    // adding the right-hand side gives the residual of equation I, and dividing by
                    // the diagonal turns it into the correction S.
                    S=-A[I-1][J-1]*X1[J- 1]+S;
                    J++;                                    
                 } // end J loop
                 // With the sample matrix, N=3 and a start of 0,0,0, the first sweep gives S=-0.5
                 // for X1[0], then (1+4)/2=2.5 for X1[1] using the new X1[0], then (2+(-5))/2=-1.5
                 // for X1[2], so ERR ends at 2.5.
                 S=(S+A[I-1][N])/A[I-1][I-1];
                 if (Math.abs(S)>ERR)
                      ERR=Math.abs(S); 
                 X1[I-1]=X1[I-1]+S;
                 I++;
               } // end I loop
               // ERR is the infinity norm of this sweep's change. On success K stays at the
               // converging sweep's number for outPut; otherwise it advances, and the loop ends
               // after NN sweeps.
               if(ERR<=TOL){
                  OK=true;
               }else{
                  K++;
               }
            }
            if (!OK){
              solution.append("Maximum Number of Iterations Exceeded.\n");
            }else{
              outPut(N, X1, K, TOL);
            }
      }
    }catch(NumberFormatException | ArrayIndexOutOfBoundsException numberFormatException){
          solution.append("Error");
    }
  }      
}
 /**
  * Splits expr at each delimiter and keeps empty pieces. While more than one delimiter remains, it
  * peels off the text before the first one, and at the last one it stores both sides. The result
  * length is the count of delimiter characters plus one.
  */
 public String[] StringtoArray(String expr,String delimit) {
   StringBuffer s = new StringBuffer(expr);
   String [] array; // result
      int count=1;
      for (int i=0; i<s.length(); i++)
         if (delimit.indexOf(s.charAt(i))!=-1) count++;
      array = new String[count];
      int index=0;
      if(s.toString().indexOf(delimit)==-1)array[0]=s.toString();
      else{
         while(s.length()>0){
            if(s.toString().indexOf(delimit)==-1) break;
            else{ //multiples found
               int found=s.toString().indexOf(delimit);
               if(found!=s.toString().lastIndexOf(delimit)){
                  array[index]=s.toString().substring(0,found);
                  index+=1;
                  s.delete(0,found+1);
               }else{ //single found
                    if (s.toString().lastIndexOf(delimit)==found){
                     array[index]=s.toString().substring(0,s.toString().indexOf(delimit));
                     index+=1;
                     s.delete(0,s.toString().indexOf(delimit)+1);
                     array[index]=s.toString();
                     index+=1;
                     s.delete(0,s.length());
                  }
               }
            }
          }
       }
    s=null;
    return array; 
}
/******************************************************************************/
public void outPut(int N, double []x, int K, double TOL){
      solution.append("Gauss-Seidel Iterative Method for Linear Systems\n\n");
      solution.append("The solution vector is :\n");
      for(int i=1;i<=N;i++){
         solution.append(""+formatter.format(x[i-1])+"    ");
      }
      
      // K is the sweep in which ERR first fell to TOL or below; TOL is printed by string
      // concatenation, not through the nine-decimal formatter.
      solution.append("\nusing "+K+" iterations\n");
      solution.append("with Tolerance "+TOL+" in infinity-norm");
}
  public void arrayInput(double[][] A, String expr){
    try{
     // Each row holds N coefficients and then the right-hand side.
     int rowLength=N+1;
     String [] aToken=StringtoArray(expr,",");
      // For N of zero or less nothing is parsed and inputCancel stays unset; inputCheck reports
      // that case through its own N rule.
      if(N>0){
        // Fewer than N*(N+1) tokens is flagged before any parsing, and extra tokens are ignored;
        // the sample holds 12 values, exactly 3 rows of 4.
        if(aToken.length>=N*rowLength){
           for(int i=0;i<N;i++){
              for(int j=0;j<rowLength;j++){
               A[i][j]=Double.parseDouble(aToken[rowLength*i+j]);   
      }
          }
      }else{
          inputCancel=true;
    }  
   }
   }catch (NumberFormatException | ArrayIndexOutOfBoundsException numberFormatException){
       // A non-numeric token, or N above 10 overrunning the fixed 10 by 11 A, is flagged here as
       // well.
       inputCancel=true;
   }
}
/**
 * Parses every token into A with no length check; more than 10 values overrun the array and, like a
 * bad token, throw to actionPerformed.
 */
public void toArray(String expr, double[] A){
   String [] Token=StringtoArray(expr,",");
   for(int i=0; i<Token.length;i++){
      A[i]=Double.parseDouble(Token[i]);
   }
}
/**
 * Checks N, NN and TOL, then inputCancel, appending one message per failed rule, and returns OK,
 * which actionPerformed set true and this method may lower; inputCancel is reset on the way.
 */
public boolean inputCheck(){
      if(N<=0){
         solution.append("The Number of Equations N must be a positive integer. \n");  
         OK=false;
       }       
      if(NN<=0){
        solution.append("Number of Iterations must be a positive integer. \n");
        OK=false;
      }     
            if(TOL<=0){
        solution.append("Tolerance must be a positive number. \n");
        OK=false;
      }
      if(inputCancel){
         solution.append("Dimension is greater than matrix entered\n");
         solution.append("Values must be entered for matrix. \n");
         inputCancel=false;
         OK=false;
      }
      return OK;
}//end inputCheck method

 /**
  * Builds the form with spacer labels filling the grids and fills the matrix and starting-vector
  * fields with samples. It also sets the shared formatter to nine fixed decimals; init runs it
  * before any press.
  */
 public void setVisualComponent(){
     startButton = new JButton("Start");
     nDegree =new JTextField(2);
     tolField=new JTextField(2);
     iteratn=new JTextField(2);
     X1Field = new JTextField(40);
     matAField=new JTextField(40);
     solution=new JTextArea(17,40);
     JScrollPane scroller = new JScrollPane (solution);
     startButton.addActionListener(this);
     JPanel textPanel=new JPanel(new GridLayout(3,6));
         textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         textPanel.add(new JLabel("Equations n =:", SwingConstants.RIGHT));
         textPanel.add(nDegree);
         textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         textPanel.add(new JLabel("Iterations  =:", SwingConstants.RIGHT));
         textPanel.add(iteratn);
         textPanel.add(new JLabel("Tolerance  =:", SwingConstants.RIGHT));
         textPanel.add(tolField);
     JPanel matrixPanel=new JPanel(new GridLayout(3,2));
         matrixPanel.add(new JLabel("A(i,j) in row form. Separate elements with commas \",\" A =:",SwingConstants.RIGHT));
         matrixPanel.add(matAField);
         matAField.setText("2,-1,1,-1,2,2,2,4,-1,-1,2,-5");
         matrixPanel.add(new JLabel("Initial Approximation, X(i) 1 <= i <= n. =:",SwingConstants.RIGHT));
         matrixPanel.add(X1Field);
         X1Field.setText("0,0,0,0");
         matrixPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         matrixPanel.add(new JLabel("           ", SwingConstants.RIGHT));
     JPanel buttonPanel=new JPanel(new GridLayout(1,6));
         buttonPanel.add(startButton);
         buttonPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         buttonPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         buttonPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         buttonPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         buttonPanel.add(new JLabel("           ", SwingConstants.RIGHT));
     JPanel northPanel=new JPanel(new BorderLayout());
          northPanel.add(textPanel,BorderLayout.NORTH);
          northPanel.add(matrixPanel,BorderLayout.SOUTH);
     JPanel totalPanel=new JPanel(new BorderLayout());
          totalPanel.add(northPanel,BorderLayout.NORTH);
          totalPanel.add(scroller,BorderLayout.CENTER);
          totalPanel.add(buttonPanel,BorderLayout.SOUTH);      
     getContentPane().add(totalPanel);
     formatter=NumberFormat.getNumberInstance();
     formatter.setMaximumFractionDigits(9);
     formatter.setMinimumFractionDigits(9);
         
   }  
}
