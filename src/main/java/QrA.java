/*
 * Finds the eigenvalues of a symmetric tridiagonal matrix with the shifted QR method, inside a
 * Swing applet. setVisualComponent builds the form, and the Start button runs actionPerformed.
 * That method parses the size, iteration limit, tolerance and the two comma-separated lists
 * through toArray and StringtoArray, screens them with inputCheck, and then iterates. Each pass
 * prints the current diagonal and off-diagonal and removes converged eigenvalues from either end.
 * It stops at a split; otherwise it applies one shifted step, a QR factorization followed by RQ.
 * All working state lives in instance fields that each Start press reallocates or resets.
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

public class QrA extends JApplet
                     implements ActionListener {

  private JButton startButton;
  private JButton space;

  private JTextField nDegree;
  private JTextField matAField;
  private JTextField matBField;
  private JTextField tolField;
  private JTextField iteratn;

  private JTextArea solution;

  /**
   * N is the size of the block still being iterated and drops by one for each eigenvalue removed.
   * I, J, K, M and MM are loop counters and indices shared across actionPerformed.
   */
  private int N, I,J,K,M,MM,L;
  /**
   * OK is set true before inputCheck. A failing check, finished deflation, a split or complex
   * shift roots turn it false, which ends the iteration loop.
   */
  private boolean OK;

  //for displaying formatted output
  private NumberFormat formatter;

  private double A[];
  /**
   * B[k] couples zero-based diagonal positions k-1 and k, so B[0] is never read.
   */
  private double B[];
  /**
   * BC holds the off-diagonal list exactly as typed, starting at index 0, and is copied into B one
   * slot higher.
   */
  private double BC[];
  /**
   * C and S hold the cosine and sine of each rotation, stored at index J-1 for the rotation that
   * mixes rows J-1 and J.
   */
  private double C[];
  private double D[];
  /**
   * Z receives the diagonal of the triangular factor, Q its first superdiagonal and R its second.
   * X and Y carry the partly rotated diagonal and superdiagonal entries from one rotation to the
   * next.
   */
  private double Q[];
  private double R[];
  private double S[];
  private double X[];
  private double Y[];
  private double Z[];

  private double TOL;
  /**
   * SHIFT is the sum of all shifts applied so far, so every reported eigenvalue adds it back to
   * the shifted matrix's value.
   */
  private double B1,C1,D1,X1,X2,SHIFT;

    public void init()
    {
        setVisualComponent();
    }

   public void actionPerformed(ActionEvent e) {
   if (e.getSource()==startButton) {
   try {
      // Fixed sizes allow at most N = 10 (Y and R allow 9 entries), so a larger N throws an
      // index exception that the catch below reports as Error.
      A = new double[10];
      B = new double[10];
      C = new double[10];
      X = new double[10];
      Y = new double[9];
      B = new double[10];
      Z = new double[10];
      BC = new double[10];
      D = new double[10];
      Q = new double[10];
      R = new double[9];
      S = new double[10]; 

      N = Integer.parseInt(nDegree.getText());
      L = Integer.parseInt(iteratn.getText());
      TOL = Double.parseDouble(tolField.getText());

      OK = true;

      toArray(matAField.getText(), A);
      toArray(matBField.getText(), BC);

      // Places the typed off-diagonal in B[1..N-1]; with N = 3 and input 1,1 this sets B[1] = B[2]
      // = 1.
      for (I=2; I<=N; I++) B[I-1] = BC[I-2]; ;

      solution.setText(""); 

      if (inputCheck()) {

      solution.setText("");
      solution.append("The Qr Method"+"\n\n");

      SHIFT = 0;
      K=1;
      while ( (K <= L) && (OK == true) ) {
        solution.append("Iteration number ="+K);
        solution.append("\n"+"The array A is now as follows:\n");
        solution.append("Diagonal:\n");
        for (I=1; I<= N; I++) 
         solution.append(" "+formatter.format(A[I-1])+"      ");
        solution.append("\n"+"Off diagonal:\n");
        for (I=2; I<= N; I++)
          solution.append(" "+formatter.format(B[I-1])+"      ");
        solution.append("\n");
        
        
        //Test B[N] for convergence and assign the eigenvalue 
        if (Math.abs(B[N-1])<=TOL) {
          A[N-1] = A[N-1] + SHIFT;
          solution.append("Eigenvalue = "+formatter.format(A[N-1]));
          // The last row is dropped and iteration continues on the leading block.
          N = N - 1;
        }
        
        // Test B[1] for convergence
        if (Math.abs(B[1])<=TOL) {
          A[0] = A[0] + SHIFT;
          solution.append("\nEigenvalue = "+formatter.format(A[0]));
          N = N-1;
          // Removes the first row by moving each later diagonal and off-diagonal entry down one
          // slot, so the active block again starts at index 0.
          A[0]=A[1];
          for (J=2;J<=N;J++) {
            A[J-1]=A[J];
            B[J-1]=B[J];
          } 
        }

        // N reaches 0 when both end tests fire in one pass, as with N = 2, where B[N-1] and B[1]
        // are the same entry.
        if (N==0) OK = false;
        // A single remaining entry is itself an eigenvalue once SHIFT is added back.
        if (N==1) {
           A[0] = A[0] + SHIFT;
           solution.append("\nEigenvalue = "+formatter.format(A[0]));
           OK = false;
        }

        if (OK) {
          M = N - 1;
          
          // Test for splitting
          if (M >= 2) {
           
            // Checks the interior off-diagonals B[1] through B[N-2]. The loop continues after a
            // hit, so J ends as the largest such index.
            for (I=2; I<= M; ++I) {
              if (Math.abs(B[I-1])<=TOL) {
                OK = false;
                J = I;                      // J is the split point
              }
            }
            // A split ends the iteration: it prints the block of rows 1 to J-1 and the block from
            // row J on, each as diagonal then off-diagonal, without solving either.
            if (!OK) {
              solution.append("Split the matrix into\n"); // Display split
              for(I=1;I<= J-1;I++) 
                solution.append(""+formatter.format(A[I-1])+"  ");
              solution.append("\n");
              for(I=2;I<= J-1;I++)
                solution.append(""+formatter.format(B[I-1])+"  ");
              solution.append("\n and \n");
              for(I=J;I<= N;I++)
                solution.append(""+formatter.format(A[I-1])+"  ");
              solution.append("\n");
              for(I=J+1;I<= N;I++)
                solution.append(""+formatter.format(B[I-1])+"  ");
              solution.append("\n");
            }
          }
        }  

      if (OK) {   //still some iterations to make
        // The trailing 2 by 2 block has characteristic polynomial x² + B1·x + C1. D1 is its
        // discriminant, equal to (A[N-1]-A[N-2])² + 4·B[N-1]².
        B1 = -(A[N-1]+A[N-2]); // Determine the roots of the 2 by 2 matrix
        C1 = A[N-1]*A[N-2]-(B[N-1]*B[N-1]);
        D1 = B1*B1-4*C1;
        if ( D1 < 0) {
            solution.append("Problem with complex roots, D1 = "+D1);
            OK = false;
        }
        else {
          D1 = Math.sqrt(D1);
          // Each branch forms one root with the sign that adds magnitudes and gets the other from
          // the product of roots C1, avoiding cancellation. For the default 3,3,3 and 1,1: B1 =
          // -6, C1 = 8, sqrt(D1) = 2, so X1 = 4 and X2 = 2.
          if (B1>0) {
           X1=(-2*C1)/(B1+D1);
           X2=-(B1+D1)/2;
          } 
          else {
           X1=(D1-B1)/2;
           X2=(2*C1)/(D1-B1);
          } 

          //QR method equivalence 
          if (N != 2) {
           // X1 equals the desired shift eigenvalue
           if (Math.abs(A[N-1]-X1) > Math.abs(A[N-1]-X2)) X1=X2;
           // The shift is the root nearer A[N-1]. A tie keeps X1, so the default input shifts by
           // 4, not 2.
           SHIFT = SHIFT + X1;                            //Update the shift
           
              for (I=1; I<= N;I++) D[I-1] = A[I-1]-X1;
              // D equals the diagonal of a shifted matrix

              X[0] = D[0];
              // Starts the sweep of Givens rotations that reduces the shifted matrix to upper
              // triangular form, one rotation per pair of adjacent rows.
              Y[0] = B[1];
              
              for( J=2; J<=N; J++) {
  
                // Z[J-2] = sqrt(X² + B²) becomes a diagonal entry of the triangular factor, and C
                // and S rotate rows J-1 and J so that the entry B[J-1] below it becomes zero.
                Z[J-2] = Math.sqrt(X[J-2]*X[J-2]+B[J-1]*B[J-1]);

                C[J-1] = X[J-2]/Z[J-2];      //Build Jth Rotation Q 
                S[J-1] = B[J-1]/Z[J-2];
                Q[J-2] = C[J-1]*Y[J-2]+S[J-1]*D[J-1];
                X[J-1] = C[J-1]*D[J-1]-S[J-1]*Y[J-2];
              
                // The last rotation has no entry to its right, so R and Y are filled only up to
                // index N-2.
                if (J != N) {
                  R[J-2] = S[J-1]*B[J];
                  Y[J-1] = C[J-1]*B[J];
                }
              }
                      // Begin Rq-shift
    
              M = N - 1;
              MM = N - 2;
              // Multiplying the triangular factor by the rotations on the right gives the next
              // tridiagonal matrix. Z[N-1] takes the last diagonal entry left after the final
              // rotation.
              Z[N-1] = X[N-1];
              // Each new diagonal entry combines two rotations, and each new off-diagonal is S
              // times the next factor diagonal. This keeps the result symmetric without forming
              // its upper part.
              A[0] = C[1]*Z[0] + S[1]*Q[0];
              B[1] = S[1]*Z[1];

              if (N > 2) for( J=2;J<=M;J++) {
                A[J-1] = C[J]*C[J-1]*Z[J-1] + S[J]*Q[J-1];
                B[J] = S[J]*Z[J];
              }
  
              A[N-1] = C[N-1]*Z[N-1];
 
            }  
            else {                                // When 2X2 matrix - report the 
                                                 // shifted roots  
             X1 = X1 + SHIFT;
             // With two rows left, both roots are final once SHIFT is added, and they are printed
             // without the formatter.
             X2 = X2 + SHIFT;
             solution.append("\nThe last two eigenvalues " );
             solution.append("are: "+X1+"       "+X2);
             OK = false;
            }
          }
        }
          K = K + 1;
      } // end of  while                         

     // The loop stops after L passes even if OK is still true, which is the case reported here.
     if (OK && K > L) {
        solution.append("Maximum Number of Iterations Exceeded.\n");
        }             //Print error message
     
     } //inputCheck
   } //try
    catch (NumberFormatException | ArrayIndexOutOfBoundsException num) {
    // Covers unparsable number text and inputs larger than the fixed array sizes.
    solution.append("Error");
    }
   }
 }

 //utilities   
    public String[] StringtoArray(String str, String sep) {
    // Splits str at each occurrence of sep, in order, keeping empty pieces. count, one more than
    // the number of characters of str that occur in sep, sizes the result.
    StringBuffer strbuf = new StringBuffer(str);
    String[] strs = null;
    int count = 1;
    int i = 0;

    for (i=0; i< strbuf.length(); i++) {
      if (sep.indexOf(strbuf.charAt(i)) != -1) count++;
    } 
    strs = new String[count];
    
    i = 0;
    // Without any separator the whole string is the single item.
    if (strbuf.toString().indexOf(sep) != -1) {
      while (strbuf.length() > 0) {
        if (strbuf.toString().indexOf(sep) != -1) {
          int index = strbuf.toString().indexOf(sep);
          // While more than one separator remains, the text before the first is cut off. At the
          // last one, both the part before and the part after are stored and the buffer is
          // emptied, so "3,3,3" gives "3","3","3" and "3,3," gives "3","3","".
          if (index != strbuf.toString().lastIndexOf(sep) ) {
           strs[i] = strbuf.toString().substring(0,index);
           i++;
           strbuf.delete(0,index+1);
          }
          else {
            if (strbuf.toString().lastIndexOf(sep) == index) {
             strs[i] = strbuf.toString().substring(0,strbuf.toString().indexOf(sep));
             i++;
             strbuf.delete(0,strbuf.toString().indexOf(sep)+1);
             strs[i] = strbuf.toString();
             i++;
             strbuf.delete(0,strbuf.length());
            }
          }
        }
      }
    } else strs[0] = strbuf.toString();

     return strs;
  } 
    
  public void toArray (String str, double[] array) {
    // Fills array from index 0. A blank piece throws NumberFormatException and too many pieces
    // throw ArrayIndexOutOfBoundsException; actionPerformed reports both as Error.
    String items[] = StringtoArray(str, ",");
    for (int i=0; i<items.length; i++) 
    array[i] = Double.parseDouble(items[i]);
  }

  // data entry screening
  public boolean inputCheck() {
    // Relies on OK already being true. Every check runs, so all messages for bad values are
    // appended before the result is returned.
    if ( N <= 1 ) {
         solution.append("Dimension must be a positive integer greater than 1. \n");
         OK = false;
     }
    if (L <= 0) {
         solution.append("Number of Iterations must be a positive integer. \n");
         OK = false;
     }
    if (TOL <=0) {
         solution.append("Tolerance must be a positive number. \n");
         OK=false;
     } 
    return OK;
  }

      
  //screen layout
  public void setVisualComponent() {
        // The top grid holds size, iterations and tolerance, padded with blank labels to fill its
        // cells; the second grid holds the two list fields; the bottom row holds Start.
        startButton = new JButton ("Start");
        nDegree = new JTextField(2);
        tolField = new JTextField(2);
        iteratn = new JTextField(2);
        matAField = new JTextField(40);
        matBField = new JTextField(40);
        
        solution = new JTextArea (17, 40);
        JScrollPane scrollPane = new JScrollPane(solution);

        startButton.addActionListener(this);
        //Set up the panel with the text fields
        JPanel panel1 = new JPanel (new GridLayout(3,6));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("Dimension n =:", JLabel.RIGHT));
        panel1.add( nDegree);
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("           ", JLabel.RIGHT));
        panel1.add( new JLabel("Iterations  =:", JLabel.RIGHT));
        panel1.add( iteratn);
        
        panel1.add( new JLabel("Tolerance  =:", JLabel.RIGHT));
        panel1.add( tolField);

        JPanel panel2 = new JPanel (new GridLayout(3,2));
        panel2.add( new JLabel("Diagonal of A =:", JLabel.RIGHT));
        panel2.add( matAField);
        // Only the list fields get defaults, a 3 by 3 matrix with 3 on the diagonal and 1 beside
        // it. Size, iterations and tolerance start empty and must be typed before Start parses
        // them.
        matAField.setText("3,3,3");
        panel2.add( new JLabel("Off diagonal of A =:", JLabel.RIGHT));
        panel2.add( matBField);
        matBField.setText("1,1");
        panel2.add( new JLabel("           ", JLabel.RIGHT));
        panel2.add( new JLabel("           ", JLabel.RIGHT));

        JPanel panel3 = new JPanel (new GridLayout(1,6));
        panel3.add( startButton);
        panel3.add( new JLabel("           ", JLabel.RIGHT));
        panel3.add( new JLabel("           ", JLabel.RIGHT));
        panel3.add( new JLabel("           ", JLabel.RIGHT));
        panel3.add( new JLabel("           ", JLabel.RIGHT));
        panel3.add( new JLabel("           ", JLabel.RIGHT));

        JPanel panel9 = new JPanel( new BorderLayout());
        panel9.add(panel1, BorderLayout.NORTH);
        panel9.add(panel2, BorderLayout.SOUTH);

        JPanel panelA = new JPanel( new BorderLayout());
        panelA.add(panel9, BorderLayout.NORTH);
        panelA.add(scrollPane, BorderLayout.CENTER);
        panelA.add(panel3, BorderLayout.SOUTH);

        getContentPane().add( panelA);

        // Matrix entries and one-by-one eigenvalues print with exactly nine decimal places.
        formatter = (NumberFormat)NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(9);
        formatter.setMinimumFractionDigits(9);
    
  
  }

}
