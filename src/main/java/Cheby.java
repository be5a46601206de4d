/*
 * Computes the coefficients of a Chebyshev rational approximation P/Q, with numerator degree n and
 * denominator degree m, from Chebyshev coefficients a0, a1, ... typed as comma-separated numbers.
 * Pressing Start reads n and m, parses the list into AA through toArray and StringtoArray, and
 * checks the degrees with inputCheck. actionPerformed then fills an augmented linear system in A
 * for the unknowns p0..pn and q1..qm, with q0 fixed at 1. It solves the system by Gaussian
 * elimination, choosing pivot rows through the NROW index array, and prints Q and P with outPut.
 * The arrays are reallocated on each Start.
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

public class Cheby extends JApplet
                             implements ActionListener {

 private JButton startButton, space;
 private JTextField lnInt, lmInt, matAField;
 private JTextArea solution;
 /**
  * Loop indices and sizes for the solver. LN and LM are the degrees n and m, N = n + m, and M = N
  * + 1 is the augmented column.
  */
 private int I, I1, IP, J, JJ, JP, J1, K, KK, NN, N1, N2, LL,
            IMAX, NCOPY, LN, LM, BN, PP, N, M;
 /**
  * NROW[i] names the physical row of A that holds logical row i, so pivoting swaps entries here
  * instead of moving rows.
  */
 private int[] NROW;
 private boolean OK;
 private NumberFormat formatter;  
 /**
  * Augmented matrix. Column M first holds the right-hand side and is then overwritten with the
  * solved unknowns.
  */
 private double[][] A;
 /**
  * AA holds the typed coefficients a0, a1, ...; P and Q receive the numerator and denominator
  * coefficients.
  */
 private double[] AA, P, Q;
 private double AMAX, XM, SUM;
 

     public void init() {
    setVisualComponent();

   }


 public void actionPerformed(ActionEvent e) {
    if (e.getSource() == startButton) {
       try { 
       // The fixed sizes bound the problem: n + m is at most 10, n and m are each at most 6, and
       // AA takes up to 11 coefficients. Because the arrays are new on every run, any coefficient
       // that is not typed reads as zero.
       A = new double[11][12]; 
       AA = new double[11];
       P = new double[7];
       Q = new double[7];
       NROW = new int[11];
        LN = Integer.parseInt(lnInt.getText());
        LM = Integer.parseInt(lmInt.getText());
        BN = LN+LM;
        OK = true;
   
        toArray(matAField.getText(), AA );
        if(inputCheck()){
       solution.setText("");
       N = BN;
       M = N+1;
      // Logical rows start in natural order.
      for(I=0;I<=N;I++){
        NROW[I] = I;
        }//for(I=0;I<=N;I++)
        NN = N-1;
        // q0 is fixed at 1, which normalises the rational function, so only q1..qm are solved for.
        Q[0] = 1.0;
      // In row I, columns 0..n form an identity block for p0..pn, zero in rows beyond n. Column J
      // > n stands for q_{J-n} and gets -(a_{I+J-n} + a_{|I-J+n|})/2, or -a_{J-n}/2 in row 0.
      // Example with n = 2, m = 1: row 1, column 3 gives PP = 0 and the entry -(a2 + a0)/2.
      for(I=0;I<=N;I++){
        for(J=0;J<=I;J++){
         if(!(J>LN)) A[I][J]=0.0;
        }// for(J=0;J<=I;J++)

       if(!(I>LN)) A[I][I] = 1.0;
           
         for(J=I+1;J<=LN;J++){
          A[I][J] = 0.0;
         }//for(J=I+1;J<=LN;J++)

        for(J=LN+1;J<=N;J++){
           if(!(I==0)){
               PP = I-J+LN;
               if (PP < 0){
               PP = -PP;
               }
         A[I][J] = -(AA[I+J-LN]+AA[PP])/2.0;
                }//if(!(I==0))
               else{
           A[I][J] = -AA[J-LN]/2.0;
             } // else 
        } // for(J=LN+1;J<=N;J++) 
         A[I][N+1] = AA[I];
         }// for(I=0;I<=N;I++)
                // The constant term carries half weight, so row 0's right-hand side is halved.
                A[0][N+1] = A[0][N+1]/2.0;        
        
      // Gaussian elimination with row pivoting on the remaining columns
      for(I = LN+1;I<=NN;I++){
         if(!OK){
          break;
          }// if(!OK)

        IMAX = NROW[I];
        AMAX = java.lang.Math.abs(A[IMAX][I]);
        IMAX = I;
        JJ = I+1;
       for(IP=JJ;IP<=N;IP++){
        JP = NROW[IP];

       if(java.lang.Math.abs(A[JP][I])>AMAX){
        AMAX = java.lang.Math.abs(A[JP][I]);
        IMAX = IP;
        }// if(java.lang.Math.abs(A[JP][I])>AMAX)
      }// for(IP=JJ;IP<=N;IP++)

    // An all-zero column leaves no pivot, so the system is reported as having no unique solution.
    if(AMAX<=0){
      OK = false;
      break;
      } // if(AMAX<=0)
     else {

      if(NROW[I]!=NROW[IMAX]){
          NCOPY = NROW[I];
          NROW[I] = NROW[IMAX];
          NROW[IMAX] = NCOPY;
          }// if(NROW[I]!=NROW[IMAX]

      // Subtracts XM times the pivot row from each later logical row, from column JJ onward. The
      // row's column-I entry is then set to exactly zero instead of being computed.
      I1 = NROW[I];
      for(J=JJ;J<=M;J++){
          J1 = NROW[J];
          XM = A[J1][I]/A[I1][I];

        for(K=JJ;K<=M;K++){
          A[J1][K] = A[J1][K] - XM*A[I1][K];
          } // for(K=JJ;K<=M;K++)
          
        A[J1][I] = 0.0;
        }// for(J=JJ;J<=M;J++)
     }// if(AMAX<=0) else 
   }// for(I = LN+1;I<=NN;I++)

  if(OK){           
     N1 = NROW[N];
      // A zero last pivot also means there is no unique solution.
      if(java.lang.Math.abs(A[N1][N])<=0){
        OK = false;
       } // if(java.lang.Math.abs(A[N1][N])<=0)
   
  else{
       // The last unknown, q_m, comes straight from the last row. Storing it in column M lets the
       // back substitution read it as an already solved value.
       if(LM>0){
         Q[LM] = A[N1][M]/A[N1][N];
         A[N1][M] = Q[LM];
        } //if(LM>0)

       PP = 1;
         // Back substitution runs over columns N-1 down to n+1. Each row subtracts the already
         // solved later unknowns, read from column M of their pivot rows, then divides by its
         // pivot. PP maps the results to q_{m-1} down to q_1.
         for(K = LN+1;K<=NN;K++){
             I = NN-K+LN+1;
            JJ = I+1;
            N2 = NROW[I];
           SUM = A[N2][N+1];

          for(KK=JJ;KK<=N;KK++){
             LL = NROW[KK];
             SUM = SUM - A[N2][KK]*A[LL][M];
           }//for(KK=JJ;KK<=N;KK++)

          A[N2][M] = SUM/A[N2][I];
          Q[LM-PP] = A[N2][M];
          PP = PP+1;
          }//for(K = LN+1;K<=NN;K++)

        // Numerator rows have a unit diagonal, so p_I is the right-hand side minus the q terms,
        // with no division.
        for(K=0;K<=LN;K++){
            I = LN-K;
            N2 = NROW[I];
          SUM = A[N2][N+1];
           
        for(KK=LN+1;KK<=N;KK++){
           LL = NROW[KK];
           SUM = SUM - A[N2][KK]*A[LL][M];
           }// for(KK=LN+1;KK<=N;KK++)
          
          A[N2][M] = SUM;
          P[LN-K] = A[N2][M];
        }//for(K=0;K<=LN;K++)
       outPut(Q,P,LN,LM); 
      }// if(java.lang.Math.abs(A[N1][N])<=0) else 
     } // if(OK)
   // Reached when the elimination found no pivot or the last pivot was zero.
   if(!OK){   
     solution.append("System has no unique solution"+"\n");
    } // if(!OK)
      }// if(inputCheck())
     }// try
      catch (NumberFormatException ex) {
        
        solution.append("Error");
    } // catch
       }// if
 } // actionPerformed

/**
 * Splits str at separater into an array sized by the count of separator characters plus one.
 * Example "1,2,3": the count is 3, and the first pass takes "1" and leaves "2,3". Once only one
 * separator remains, both sides are stored and the buffer is emptied. Text with no separator
 * becomes a single element, and an empty token, as from a trailing comma, is kept as an empty
 * string.
 */
public String[] StringtoArray(String str, String separater){
      
       //find number of elements
       StringBuffer sb = new StringBuffer(str);        
       int count = 1;        
       for( int i = 0; i < sb.length(); i++ ) {        
           if( separater.indexOf(sb.charAt(i)) != -1 )        
               count++;        
             } // for        
        //make String class type array        
        String[] strArray = new String[ count];        
       int index = 0;        
                
       if (sb.toString().indexOf(separater) != -1){  
                
       while( sb.length() > 0 ) {        
           if( sb.toString().indexOf(separater) != -1 ) {        
              // set to String class type array        
              int first_sep = sb.toString().indexOf(separater);        
              int last_sep = sb.toString().lastIndexOf(separater);        
                // first_sep equals last_sep only when a single separator is left, which selects
                // the final two-way split.
                while (true){        
                   if( first_sep != last_sep  ){         
                     strArray[index] = sb.toString().substring( 0,first_sep);        
                     index++;   
                            // delete the first String        
                     sb.delete( 0, first_sep+1);        
                     break;        
                    }        
                   // the last String        
                   else if ( sb.toString().lastIndexOf(separater)==first_sep){        
                   // the last String        
                     strArray[index] = sb.toString().substring( 0, sb.toString().indexOf(separater));        
                     index++;   
                     sb.delete( 0, sb.toString().indexOf(separater)+1  );        
                     strArray[index] = sb.toString();        
                     index++;   
                     sb.delete( 0, sb.length());        
                     break;        
                  } // elseif        
                   else {        
                      }        
               } // while(true)        
              }        
             }   // while( sb.length() > 0 )        
               }// if (sb.toString().indexOf(separater)         
             else strArray[0] = sb.toString();        
       return strArray;        
    } //StringtoArray 

    /**
     * Prints q0..qm and then p0..pn, each with nine decimals.
     */
    public void outPut(double[] Q, double[] P, int LN, int LM){
    solution.append("Chebychev Rational Approximation" +"\n\n");
    solution.append("Denominator Coefficients Q(i):" +"\n");
   for (int i = 0; i<= LM; i++ ){
    solution.append(""+formatter.format(Q[i])+"    ");
   }// for (int i = 0; i<= LM; i++ )
   solution.append("\n\n");
   solution.append("Numerator Coefficients P(i):" +"\n");
    for (int i = 0; i<= LN; i++ ){
    solution.append(""+formatter.format(P[i])+"    ");
   }// for (int i = 0; i<= LN; i++ )
 solution.append("\n\n");
 }// outPut(double[] Q, double[] P, int LN, int LM)

   /**
    * Parses each token in order into array. A non-numeric or empty token throws
    * NumberFormatException, which actionPerformed reports as "Error".
    */
   public void toArray(String str, double[] array) {

        String[] temp = StringtoArray(str, ","); 
       for(int i = 0; i<temp.length; i++){
       array[i] = Double.parseDouble(temp[i]);
       }// for(int i = 0, i<temp.length; i++)
    }//  toArray(String str, double[] array)

 /**
  * Rejects negative degrees and the case n = m = 0, appending one message per broken rule. The
  * area is cleared only after this check passes, so these messages follow any earlier output.
  */
 public boolean inputCheck(){
 
   if(LN<0 || LM <0){
       solution.append("m and n must be a positive integer. " +
                       "\n");
       OK = false;
       } // if(LN<0 || LM <0)

   if(LN==0 && LM ==0){
       solution.append("Not both m and n can be 0. " + "\n");
       OK = false;
       } // if(LN==0 && LM ==0)

 return OK;
} // end inputCheck

 /**
  * Builds the form with the m and n fields, the coefficient field and the output area; the blank
  * labels pad grid cells.
  */
 public void setVisualComponent() {
  startButton = new JButton("Start");
  lnInt = new JTextField(2);
  lmInt = new JTextField(2); 
  matAField = new JTextField(40); 
  solution = new JTextArea(17, 40);
  JScrollPane scrollPane = new JScrollPane(solution);
  startButton.addActionListener(this);
  
JPanel inputPanel1 = new JPanel(new GridLayout(2, 6)); 
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT)); 
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT)); 
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT)); 
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT));
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT));
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT));
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT));    
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT));  
    inputPanel1.add(new JLabel("m =:", SwingConstants.RIGHT)); 
    inputPanel1.add(lmInt);
    inputPanel1.add(new JLabel("n =:", SwingConstants.RIGHT)); 
    inputPanel1.add(lnInt);
    
JPanel inputPanel2 = new JPanel(new GridLayout(2, 2)); 
    inputPanel2.add(new JLabel("A(i) in row form. Separate elements with commas \",\" A =:", SwingConstants.RIGHT)); 
    inputPanel2.add(matAField);
    // The default list gives six coefficients, a0..a5.
    matAField.setText("2.532131756,-1.130318208,0.2714953396,-.04433684985"+
                    ",0.005474240443,-.0005429263119");    
    inputPanel2.add(new JLabel("           ", SwingConstants.RIGHT)); 
    inputPanel2.add(new JLabel("           ", SwingConstants.RIGHT)); 
 // Subpanel holding the start button.
    JPanel buttonPanel = new JPanel(new GridLayout(1, 6)); 
    buttonPanel.add(startButton);
 
    buttonPanel.add(new JLabel("           ", SwingConstants.RIGHT));
    buttonPanel.add(new JLabel("           ", SwingConstants.RIGHT));
    buttonPanel.add(new JLabel("           ", SwingConstants.RIGHT));
    buttonPanel.add(new JLabel("           ", SwingConstants.RIGHT));
    buttonPanel.add(new JLabel("           ", SwingConstants.RIGHT));
 // Create and add subpanels to content pane.
    JPanel top = new JPanel(new BorderLayout());
    top.add(inputPanel1, BorderLayout.NORTH);
    top.add(inputPanel2, BorderLayout.SOUTH);


    JPanel contentPane = new JPanel(new BorderLayout());
    contentPane.add(top, BorderLayout.NORTH);
    contentPane.add(scrollPane, BorderLayout.CENTER);
    contentPane.add(buttonPanel, BorderLayout.SOUTH);
    getContentPane().add(contentPane);

    formatter = NumberFormat.getNumberInstance();
    formatter.setMaximumFractionDigits(9);
    formatter.setMinimumFractionDigits(9);
} // end setVisualComponent

} // end Cheby
