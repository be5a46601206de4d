/*
 * Solves an N-by-N linear system, with N at most 10, typed as a comma-separated augmented matrix,
 * using Gaussian elimination with scaled partial pivoting inside a Swing applet. Pressing Start
 * runs actionPerformed, which parses N, fills A through arrayInput and StringtoArray, validates
 * with inputCheck, eliminates, back-substitutes and passes the results to outPut. Rows are never
 * moved in storage; NROW records the logical order, and every access to a pivot or eliminated row
 * goes through it. The shared flag OK carries a failure from validation, scaling, pivot search or
 * back substitution through to the final message.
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

public class GSca extends JApplet implements ActionListener{
   //object declarations
   private JButton startButton,space;
   private JTextField nDegree,exprField;
   private JTextArea solution;
   //member fields
   private int N,M,I,J,ICHG,NN,IMAX,IP,
               JP,NCOPY,I1,J1,N1,N2,LL,JJ,K,L,KK;
   /**
    * NROW[p-1] is the physical row of A that holds logical row p; it starts as 1..N and only ever
    * has two entries swapped, so it stays a permutation.
    */
   private int [] NROW;
   private boolean OK,inputCancel;
   private NumberFormat formatter;
   private double AMAX,XM,SUM,TEMP;
   /**
    * S[i-1] is the scale factor of physical row i: the largest absolute coefficient in its first N
    * columns, with the right-hand side left out.
    */
   private double [] X,S;
   /**
    * Augmented matrix with one physical row per equation and the right-hand side in 0-based column
    * N; its fixed 10 by 11 size means N above 10 cannot be loaded.
    */
   private double [][] A;
   
   public void init(){
      setVisualComponent();
   }
   
   public void actionPerformed(ActionEvent e){
      if (e.getSource() == startButton){
         try{
         // All arrays are allocated fresh on each press, so no values from an earlier run carry
         // into this one.
         A = new double[10][11];
         X = new double[10];
         NROW = new int[10];
         S = new double [10];
         // N must be parsed before arrayInput, which reads it to size each row; a non-integer
         // throws here and is caught below, appending "Error" without clearing the earlier output.
         N = Integer.parseInt(nDegree.getText());
         OK=true;
         inputCancel=false;

         //read coefficients
         arrayInput(A,exprField.getText());
            //clear previous output
         solution.setText("");
              
           if (inputCheck()){
            // M counts the columns of the augmented matrix, including the right-hand side.
            M=N+1;
              // determine scaling factors
              I=1;
              while(I<=N){
                // With the sample input and N=4, the rows (1,-1,2,-1), (2,-2,3,-3), (1,1,1,0) and
                // (1,-1,4,3) give scale factors 2, 3, 1 and 4.
                S[I-1]=Math.abs(A[I-1][0]);
                NROW[I-1]=I;
                J=1;
                while(J<=N){
                  if (Math.abs(A[I-1][J-1]) > S[I-1]){
                        S[I-1]=Math.abs(A[I-1][J-1]);
                  }
                  J+=1;               
                }  //end J loop
                // An all-zero coefficient row has scale 0 and would be a divisor in the pivot
                // search, so the system is rejected as singular.
                if(S[I-1]<=0){ 
                    OK=false;
                }
              I+=1;
          }// end I loop
            NN=N-1;
            ICHG=0;
            I=1;
         // Only columns 1..N-1 get a pivot search; the last diagonal entry is checked during back
         // substitution.
         while(OK==true && I<=NN){
               // search for largest pivot element in column I
               IMAX=NROW[I-1];
               AMAX=Math.abs(A[IMAX-1][I-1])/S[IMAX-1];
               // IMAX briefly held a physical row number to compute the starting ratio; from here
               // on it is a logical position in NROW, which is what the swap needs.
               IMAX=I;
               JJ=I+1;
               IP=JJ;
               while(IP<=N){
                  JP=NROW[IP-1];
                  // Candidates are compared by the absolute entry divided by the row's scale. With
                  // the sample at I=1 the ratios are 0.5, 0.667, 1 and 0.25, so position 3 wins,
                  // NROW becomes 3,2,1,4 and ICHG becomes 1.
                  TEMP=Math.abs(A[JP-1][I-1]/S[JP-1]);
                  if (TEMP>AMAX){
                   AMAX=TEMP;
                   IMAX=IP;
                  }
                  IP+=1;
                }// end IP loop
            if(AMAX<=0){
             OK=false; // singular matrix detected
            }else{
              // logically interchange the rows
               if (NROW[I-1] != NROW[IMAX-1]){
                  // Only the index entries are exchanged; the row data stays where it is.
                  ICHG+=1;
                  NCOPY=NROW[I-1];
                  NROW[I-1]=NROW[IMAX-1];
                  NROW[IMAX-1]=NCOPY;
               } 
               // eliminate all entries below the pivot in 
               // pivot column
               I1=NROW[I-1];
               J=JJ;
               while(J<=N){ 
                  J1=NROW[J-1];
                  // XM is the multiplier that cancels this row's entry in the pivot column.
                  XM=A[J1-1][I-1]/A[I1-1][I-1];
                  K=JJ;
                  // Columns I+1 through M are updated, right-hand side included; the pivot column
                  // is then set to exactly 0.0 rather than computed, so no rounding remainder is
                  // left there.
                  while(K<=M){
                   A[J1-1][K-1]=A[J1-1][K-1]-XM*A[I1-1][K-1];
                    K+=1;
                  } // end K loop
                  A[J1-1][I-1]=0.0;
                  J+=1;
               }// end J loop
            }
            I+=1;
            }// end while I loop

   if (OK==true){
            // perform back substitution
            N1=NROW[N-1];
            // Only an exact zero stops the solve; a tiny pivot still passes.
            if (Math.abs(A[N1-1][N-1])<=0.0){
             OK=false;
             }else{ //back subst
                X[N-1]=A[N1-1][M-1]/A[N1-1][N-1];
                K=1;
                while(K<=NN){
                  I=NN-K+1;
                  JJ=I+1;
                  N2=NROW[I-1];
                  SUM=0.0;
                  KK=JJ;
                  while(KK<=N){
                     // SUM holds minus the known terms, so the next step is (right-hand side +
                     // SUM) divided by the diagonal.
                     SUM=-A[N2-1][KK-1]*X[KK-1]+SUM;
                     KK+=1;
                  }//end KK loop
                  // A[N2-1][N] is the right-hand side column, the same one indexed as M-1 above.
                  X[I-1]=(A[N2-1][N]+SUM)/A[N2-1][I-1];
                K+=1;  
                }//end K loop
            outPut(N, M, ICHG, NROW, X, A);
          }//end back subst     
         } 
    // Reached only after a failed scale, pivot or final-diagonal check; input errors skip this
    // whole block and show inputCheck's messages instead.
    if (OK==false){
            solution.append("System has no unique solution\n");
    }
   return;
   }
   }catch(NumberFormatException numberFormatException){
      solution.append("Error");
      }
   }      
}
   /**
    * Splits expr at each delimiter and keeps empty pieces. The result is sized as the count of
    * delimiter characters plus one. While more than one delimiter remains, the loop peels off the
    * text before the first one; at the last one it stores both sides and empties the buffer. For
    * "1,2,3" the count is 3, giving "1", then "2" and "3".
    */
   public String[] StringtoArray(String expr,String delimit) {
      StringBuffer s = new StringBuffer(expr);
      String [] array; // result
      int count=1;
      for (int i=0; i<s.length(); i++)
            if (delimit.indexOf(s.charAt(i))!=-1) count++;
      array = new String[count];
      int index=0;
      // With no delimiter present, the whole string becomes the single element.
      if(s.toString().indexOf(delimit)==-1)array[0]=s.toString();
      else{
         while(s.length()>0){
            if(s.toString().indexOf(delimit)==-1) break;
            else{ //more than one comma left
               int found=s.toString().indexOf(delimit);
               if(found!=s.toString().lastIndexOf(delimit)){
                  array[index]=s.toString().substring(0,found);
                  index+=1;
                  s.delete(0,found+1);
               }else{ //single comma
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
public void outPut(int N, int M, int ICHG, int [] NROW,double [] x,double [][]A){
      // Rows are printed in physical storage order, not through NROW, so the upper-triangular
      // shape shows only when they are read in the order of the final NROW list.
      solution.append("Gaussian Elimination- Scaled Partial Pivoting\n\n");
      solution.append("The reduced system - output by rows:\n");
      for (int i=1; i<=N; i++){ 
         for (int j=1; j<=M; j++){
            // formatter prints exactly four decimals in the default locale's number style.
            solution.append(""+formatter.format(A[i-1][j-1])+"    ");      
         }
            solution.append("\n");
      }     
      solution.append("\n\nHas solution vector:\n");
      for(int i=1; i<=N; i++){
         solution.append(""+formatter.format(x[i-1])+"    ");
      }
      // ICHG counts only swaps between differing NROW entries.
      solution.append("\n\n"+"with "+ICHG+" row interchange(s)\n");
      solution.append("\nThe rows have been logically re-ordered ro:\n");
      for(int i=1; i<=N; i++){
         solution.append(""+NROW[i-1]+"    ");
      }     
}
   public void arrayInput(double[][] A, String expr){
   try{
         // Each equation takes N coefficients plus one right-hand side, read row after row from
         // the flat token list: entry j of row i is token rowLength*i+j, so for N=4 the second row
         // starts at token 5.
         int rowLength=N+1;
         String [] aToken=StringtoArray(expr,",");
         for(int i=0;i<N;i++){
      for(int j=0;j<rowLength;j++){
         A[i][j]=Double.parseDouble(aToken[rowLength*i+j]);   
      }
          }
      }catch (NumberFormatException | ArrayIndexOutOfBoundsException numberFormatException){
       // Too few tokens, a non-numeric token, or N above 10 overrunning A all end here and are
       // reported by inputCheck; extra tokens are ignored.
       inputCancel=true;
       }
   }
   /**
    * Appends one message per failed rule, so both can appear at once, and returns OK, which
    * actionPerformed set true just before the call.
    */
   public boolean inputCheck(){
      if(N<=0){
         solution.append("Order must be a positive integer. \n");  
         OK=false;
       }       

       if(inputCancel){
         solution.append("Values must be entered for matrix. \n");
         OK=false;
      }
      return OK;   
   }
   
   /**
    * Builds the form, with spacer labels padding the grid layouts, and fills the matrix field with
    * a sample of 20 values, four equations of five. It also sets the shared formatter to four
    * fixed decimals, so it must run before any press, as init ensures.
    */
   public void setVisualComponent(){
         startButton= new JButton("Start");
         nDegree = new JTextField(2);
         exprField = new JTextField(40);
         solution=new JTextArea(17,40);
         JScrollPane scroller = new JScrollPane (solution);
         startButton.addActionListener(this);
         JPanel textPanel=new JPanel(new GridLayout(2,6));
           textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
           textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
           textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
           textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
           textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
           textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
           textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
           textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
           textPanel.add(new JLabel("Equations N =:", SwingConstants.RIGHT));
           textPanel.add(nDegree);
           textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
           textPanel.add(new JLabel("           ", SwingConstants.RIGHT));
         JPanel matrixPanel=new JPanel(new GridLayout(2,2));
           matrixPanel.add(new JLabel("Matrix in row form. Separate elements with commas \",\" A =:",SwingConstants.RIGHT));
           matrixPanel.add(exprField);
           exprField.setText("1,-1,2,-1,-8,2,-2,3,-3,-20,1,1,1,0,-2,1,-1,4,3,4");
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
         formatter.setMaximumFractionDigits(4);
         formatter.setMinimumFractionDigits(4);
      }     
}
