/*
 * Computes the Choleski factor L of a symmetric matrix, so that A = L·L^T, and prints L row by
 * row. Pressing Start reads the order n, fills the 10×10 array A from comma-separated row-major
 * text via arrayInput and StringtoArray, and validates with inputCheck. The factorization then
 * overwrites the lower triangle of A in place, column by column, using 1-based loop counters on
 * 0-based storage. outPut prints that triangle. arrayInput reports bad matrix text through the
 * inputCancel field, which inputCheck reads, so arrayInput must run first.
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

public class Chole extends JApplet
                             implements ActionListener {

  private JButton startButton, space;
 private JTextField nDegree, exprField;
  private JTextArea solution;
 /**
  * Loop counters are 1-based: entry (i, j) lives at A[i-1][j-1].
  */
 private int N, I, J, K, NN, JJ, KK;
 /**
  * OK collects validation failures. arrayInput sets inputCancel when the matrix text is too short,
  * holds a bad number or does not fit A.
  */
 private boolean OK, inputCancel;
 private NumberFormat formatter;  
  private double[][] A;
  /**
   * Running sum of negated products for the entry being computed.
   */
  private double S;

 public void init() {
    setVisualComponent();
   }


 public void actionPerformed(ActionEvent e) {
    if (e.getSource() == startButton) {
       try { 
            
        // A 10×10 array limits n to 10; arrayInput reports a larger n as an input error.
        A = new double[10][10]; 
        N = Integer.parseInt(nDegree.getText());
        OK = true;
        // Both flags are reset on every run, because arrayInput and inputCheck only ever set them
        // to the failing value.
        inputCancel = false;

        arrayInput(A,exprField.getText() );
        // Clearing here, before inputCheck, keeps validation messages apart from earlier output.
        solution.setText("");
        if(inputCheck()){
        solution.setText("");

     // First l11 = sqrt(a11), then the first column l_j1 = a_j1 / l11. With the default matrix,
     // l11 = 2 and the rest of the column is -0.5 and 0.5.
     A[0][0] = java.lang.Math.sqrt(A[0][0]);
        J = 2;

     while(J<=N){
       A[J-1][0] = A[J-1][0]/A[0][0];
        J = J+1;
        }// while(J<=N)
 
        NN = N-1;
        I = 2;

     // For middle columns 2..n-1, the diagonal is sqrt(a_ii minus the squares of row i's earlier
     // entries). Each entry below it subtracts the dot product of the two rows' earlier entries
     // and divides by that diagonal. Default example: l22 = sqrt(4.25 - 0.25) = 2 and l32 = (2.75
     // + 0.25) / 2 = 1.5.
     while(I<=NN){
       KK = I-1;
       S = 0.0;
        K = 1;

     while(K<=KK){
       S = S -A[I-1][K-1]*A[I-1][K-1];
        K = K+1;
        }// while(k<=KK)

        // A matrix that is not positive definite makes this argument negative and yields NaN. A
        // zero diagonal yields infinities below it. Either value flows into the output.
        A[I-1][I-1] = Math.sqrt(A[I-1][I-1]+ S);
        JJ = I+1;
        J = JJ;

     while(J<=N){
        S = 0.0;
       KK = I-1;
       K = 1;

     while(K<=KK){
        S = S - A[J-1][K-1]*A[I-1][K-1];
        K = K+1;
        }// while(K<=KK)

        A[J-1][I-1] = (A[J-1][I-1] + S)/A[I-1][I-1];
        J = J+1;
       }// while(J<=N)

        I = I +1;
       }// while(I<=NN)

        S = 0.0;
        K = 1;

     // The last diagonal subtracts the squares of all n-1 earlier entries in row n; for n = 1 it
     // is l11, already taken above.
     while(K<=NN){
        S = S -A[N-1][K-1]*A[N-1][K-1];
        K = K+1;
        }// while(k<=NN)

        // Default example: l33 = sqrt(3.5 - 0.25 - 2.25) = 1.
        if(N>1) A[N-1][N-1] = Math.sqrt(A[N-1][N-1]+ S);
        outPut(N,A);    
        }// if(inputCheck())
    }// try
      catch (NumberFormatException ex) {
       solution.append("Error");
    } // catch
       }// if
 } // actionPerformed

/**
 * Splits str into tokens at separater and sizes the array as one more than the number of separator
 * characters. Example "4,-1,1": "4" is peeled off first; when one separator remains, "-1" and "1"
 * are stored together. Text with no separator becomes one element, and empty tokens stay as empty
 * strings.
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
     * Prints only the lower triangle, j <= i. The upper entries of A still hold input values and
     * are skipped.
     */
    public void outPut(int N, double[][] A){
   solution.append("Choleski Factorization" +"\n\n");
   solution.append("The matrix L output by rows:" +"\n");
   for (int i = 1; i<= N; i++ ){
      for (int j = 1; j<=i; j++ ){
        solution.append(""+formatter.format(A[i-1][j-1])+"    ");
        }// for (int j = 1; j<=i; j++ )
      solution.append("\n");  
      }// for (int i = 1; i<= N; i++ )
 }// outPut(int N, double[][] A)

   /**
    * Fills array row-major, so entry (i, j) is token N*i + j. The test N <= temp.length/N uses
    * integer division, which requires at least N*N tokens: 9 tokens pass for N = 3, but 9/4 = 2
    * fails N = 4. Extra tokens are ignored. A bad number or an index past the 10×10 array sets
    * inputCancel instead of throwing. N <= 0 leaves the array untouched for inputCheck to report.
    */
   public void arrayInput( double[][] array, String str){

      try{ 
        String[] temp = StringtoArray(str, ","); 
        if(N > 0 ){
        if(N <= temp.length/N ){
        for(int i = 0; i< N; i++){
         for( int j = 0; j<N; j++){
           array[i][j] = Double.parseDouble(temp[N*i+j]);
          }//for( int j = 0; j<N; j++)
        }// for(int i = 0; i< N; i++)
        }//if(N <= temp.length/N )
          else inputCancel = true;
         } // if(N > 0 )
      }// try
      catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
         inputCancel = true;
     }//catch
  }// arrayInput(..) 

/**
 * Appends one message per failed rule and returns OK. An order of zero or less fails, and so does
 * any inputCancel set by arrayInput.
 */
public boolean inputCheck(){

    if(N <=0){
       solution.append("Order must be a positive integer. " + "\n");
       OK = false;
       } // if(N <=0)

    if(inputCancel){
       solution.append("Dimension is greater than matrix entered" + "\n");
       solution.append("Values must be entered for matrix. " + "\n");
       OK = false;
       } // if(inputCancel)

     return OK;
} // end inputCheck

 /**
  * Builds the form with the order field, the matrix field preloaded with a 3×3 example, and the
  * output area.
  */
 public void setVisualComponent() {
  startButton = new JButton("Start");
  nDegree = new JTextField(2);
  exprField = new JTextField(40); 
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
    inputPanel1.add(new JLabel("Dimmension n =:", SwingConstants.RIGHT)); 
    inputPanel1.add(nDegree);
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT));
    inputPanel1.add(new JLabel("           ", SwingConstants.RIGHT));
    
 JPanel inputPanel2 = new JPanel(new GridLayout(2, 2)); 
    inputPanel2.add(new JLabel("Matrix in row form. Separate elements with commas \",\" A =:", SwingConstants.RIGHT)); 
    inputPanel2.add(exprField);
    // The default matrix is symmetric, and its factor works out to the rows 2; -0.5, 2; 0.5, 1.5,
    // 1.
    exprField.setText("4,-1,1,-1,4.25,2.75,1,2.75,3.5");    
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

    // Every printed entry has exactly nine decimals.
    formatter = NumberFormat.getNumberInstance();
    formatter.setMaximumFractionDigits(9);
    formatter.setMinimumFractionDigits(9);
} // end setVisualComponent

} // end Chole
