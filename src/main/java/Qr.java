/*
 * Runs a shifted QR iteration on a symmetric tridiagonal matrix given by its diagonal and
 * off-diagonal, in a Swing frame, printing the matrix after each step and each eigenvalue as it
 * separates. A Start click in actionPerformed parses the fields, reads both lists through toArray
 * and StringtoArray, checks them with inputCheck, then loops. Each pass deflates end rows whose
 * coupling falls below the tolerance, stops and prints both blocks if the matrix splits in the
 * middle, and otherwise shifts by an eigenvalue of the trailing 2-by-2 block and applies one
 * rotation-based QR step. The stored matrix always has the accumulated SHIFT subtracted, so SHIFT
 * is added back whenever an eigenvalue is reported.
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

public class Qr extends JFrame 
   implements ActionListener
   {
   private JButton startButton, space;
   private JTextField nDegree, matAField,matBField; 
   private JTextField tolField, iteratn;
   private JTextArea solution;
   private int N,I,J,K,M,MM,L;
   private boolean OK, inputCancel;
   private NumberFormat formatter; 
   /**
    * A holds the diagonal and B the off-diagonal, with B[i-1] coupling rows i-1 and i for i =
    * 2..N; B[0] is filled from the first listed value but never read. C and S hold rotation
    * cosines and sines, and D, X, Y, Z, Q and R hold intermediate values of one QR step.
    */
   private double[] A,B,C,D,Q,R,S,X,Y,Z;
   /**
    * SHIFT accumulates every shift applied so far; B1, C1 and D1 are the coefficients and
    * discriminant of the trailing block's characteristic polynomial, and X1 and X2 its roots.
    */
   private double TOL,B1,C1,D1,X1,X2,SHIFT;

   public Qr()
      {
      // Sets the window title; main sizes and shows the frame.
      super("Qr Algorithm");     
   // Create the visual components  
      setVisualComponent();
      } 

   public void actionPerformed(ActionEvent event)
       {
       if (event.getSource() == startButton)      
          {
          try
             {
             // Y and R have 9 entries and the others have 10, so N may be at most 10.
             // Allocating fresh arrays on every click clears values from an earlier run.
             A = new double[10];
             B = new double[10];
             C = new double[10];
             X = new double [10];
             Y = new double[9];
             D = new double [10];
             Z = new double[10];
             Q = new double[10];
             R = new double[9];
             S = new double [10];
             // An N above 10 passes inputCheck but indexes past the arrays once the loop runs,
             // which ends in the "Error" message.
             N = Integer.parseInt(nDegree.getText());
             L = Integer.parseInt(iteratn.getText());
             TOL = Double.parseDouble(tolField.getText());
             OK = true;                    
             // toArray stores every listed item, so up to 10 fit in A and B, while the loop reads
             // only the first N diagonal values. With the default nine-item diagonal and N = 3,
             // the diagonal is (-4, 14, 0).
             toArray((matAField.getText()),A);
             toArray((matBField.getText()),B);
             // Validation messages are appended after any earlier output; only a run that passes
             // clears the area.
             if(inputCheck())
                {
                solution.setText("");
                solution.append("The Qr Method\n\n");
                // Starts with no shift; each QR step adds its own shift to SHIFT.
                SHIFT = 0.0;
                // K = 1 to L and OK = "true"
                K = 1;
                while((K<=L)&&(OK))
                    {
                    solution.append("Iteration number ="+K);
                    solution.append("\nThe array A is now as follows:\n");
                    solution.append("Diagonal:\n");
                    // I = 1 to N
                    for(I=1; I<=N; I++)
                        {
                        solution.append(" "+formatter.format(A[I-1])+"      ");
                        }
                    solution.append("\nOff diagonal:\n");
                    for(I=2; I<=N; I++)
                        {
                        solution.append(" "+formatter.format(B[I-1])+"      ");
                        }
                    solution.append("\n");
                    // A negligible last coupling decouples the bottom row: its diagonal plus SHIFT
                    // is an eigenvalue, and N drops by one.
                    if(Math.abs((B[N-1]))<=TOL)
                        {
                        A[N-1]= A[N-1]+SHIFT;
                        solution.append("Eigenvalue = "+formatter.format(A[N-1]));
                        N--;
                        }
                    // A negligible first coupling decouples the top row; after it is reported,
                    // every diagonal and coupling moves up one place so the remaining block again
                    // starts at index 0. Both tests can fire in one pass, as when N = 2 and B[1]
                    // is small, and then both eigenvalues are reported.
                    if(Math.abs(B[1])<=TOL)
                        {
                        A[0] = A[0]+SHIFT;
                        solution.append("\nEigenvalue = " +formatter.format(A[0]));
                        N--;
                        A[0] = A[1] ;
                        // J = 2 to N
                        for(J=2; J<=N; J++)
                            {
                            A[J-1] = A[J] ;
                            B[J-1] = B[J] ;
                            }
                        }
                    // N reaches 0 only when both ends of a 2-by-2 block were deflated, and both
                    // eigenvalues are already printed.
                    if (N == 0 )
                        {
                        OK = false ;
                        }
                    // A 1-by-1 remainder is its own eigenvalue.
                    if (N == 1 )
                        {
                        A[0] = A[0]+SHIFT ;
                        solution.append("\nEigenvalue = "+formatter.format(A[0]));
                        OK = false;
                        }
                    if(OK)
                        {
                        M = N-1;
                        // Scans the interior couplings B[1] to B[N-2] when N is at least 3; any
                        // negligible one clears OK and J keeps the last such index, so the run
                        // ends after printing the upper block of rows 1..J-1 and the lower block
                        // of rows J..N instead of iterating further.
                        if(M >= 2)
                            {
                            I = 2;
                            // I = 2 to M, J keeps the last split point
                            while(I<=M)
                                {
                                if(Math.abs(B[I-1])<=TOL)
                                    {
                                    OK = false;
                                    J=I;
                                    }
                                I=I+1;
                                }
                           if(!OK)
                                {
                                solution.append("Split the matrix into\n");
                                for(I=1; I<=J-1; I++)
                                    {
                                    solution.append(""+formatter.format(A[I-1])+"  ");
                                    }
                                solution.append("\n");
                                for(I=2; I<=J-1; I++)
                                    {
                                    solution.append(""+formatter.format(B[I-1])+"  ");
                                    }
                                solution.append("\n and \n");
                                for(I=J; I<=N; I++)
                                    {
                                    solution.append(""+formatter.format(A[I-1])+"  ");
                                    }
                                solution.append("\n");
                                for(I=J+1; I<=N; I++)
                                    {
                                    solution.append(""+formatter.format(B[I-1])+"  ");
                                    }
                                solution.append("\n");
                                }
                            }
                        }
                       
                    if(OK)
                        {
                        // B1 and C1 are minus the trace and the determinant of the trailing block
                        // [[A[N-2], B[N-1]], [B[N-1], A[N-1]]], so its eigenvalues solve x^2 + B1
                        // x + C1 = 0. For the default N = 3 data the block is [[14, 1], [1, 0]],
                        // giving B1 = -14, C1 = -1 and D1 = 200.
                        B1 = -(A[N-1]+A[N-2]);
                        C1 = A[N-1]*A[N-2]-B[N-1]*B[N-1];
                        D1 = B1*B1-4.0*C1;
                        // D1 equals (A[N-2] - A[N-1])^2 + 4 B[N-1]^2 and so cannot be negative in
                        // exact arithmetic; a negative value stops the run rather than take its
                        // square root.
                        if(D1<0.0)
                            {
                            solution.append("Problem with complex roots, D1 = "+D1);
                            OK = false;
                            }
                        else
                            {
                            D1 = Math.sqrt(D1);
                            // Each branch forms one root as (-B1 ± D1)/2 with the sign that adds
                            // magnitudes and gets the other as C1 divided by it, so no root comes
                            // from subtracting nearly equal numbers. In the example B1 = -14, so
                            // X1 = (14.1421 + 14)/2 = 14.0711 and X2 = -2/28.1421 = -0.0711.
                            if (B1 > 0.0)
                                {
                                X1 = -2.0*C1/(B1+D1);
                                X2 = -(B1+D1)/2.0;
                                }
                            else
                                {
                                X1 = (D1-B1)/2.0;
                                X2 = 2.0*C1/(D1-B1);
                                }
                            if (N!=2)
                                {
                                // The shift is the root nearer the last diagonal entry; in the
                                // example |0 - 14.0711| > |0 + 0.0711|, so X1 and SHIFT both
                                // become -0.0711.
                                if(Math.abs(A[N-1]-X1)>Math.abs(A[N-1]-X2))
                                    X1 =X2;
                                SHIFT = SHIFT+X1;
                                // I = 1 to N
                                for(I=1; I<=N; I++)
                                    {
                                    // D is the shifted diagonal A - X1; a shift leaves the
                                    // off-diagonal unchanged.
                                    D[I-1] = A[I-1]-X1 ;
                                    }
                                // Factors the shifted matrix as Q R with one plane rotation per
                                // coupling. At step J, Z[J-2] is the length of (X[J-2], B[J-1]),
                                // and C[J-1], S[J-1] rotate that pair onto (Z[J-2], 0), so Z[J-2]
                                // becomes a diagonal entry of R. Q[J-2] and R[J-2] are R's first
                                // and second superdiagonals, X[J-1] is the next diagonal entry
                                // still to be rotated, and Y[J-1] carries the coupling to the
                                // following row.
                                X[0] = D[0];
                                Y[0] = B[1];
                                // J = 2 to N
                                for(J=2; J<=N; J++)
                                    {
                                    Z[J-2] = Math.sqrt(X[J-2]*X[J-2]+B[J-1]*B[J-1]) ;
                                    C[J-1] = X[J-2]/Z[J-2] ;
                                    S[J-1] = B[J-1]/Z[J-2] ;
                                    Q[J-2] = C[J-1]*Y[J-2]+S[J-1]*D[J-1] ;
                                    X[J-1] = C[J-1]*D[J-1]-S[J-1]*Y[J-2] ;
                                    // At J = N there is no coupling below the last row, so B[J] is
                                    // not read.
                                    if(J!=N)
                                        {
                                        R[J-2] = S[J-1]*B[J] ;
                                        Y[J-1] = C[J-1]*B[J] ;
                                        }
                                    }
                                M = N-1;
                                MM = N-2;
                                // The last diagonal entry of R needs no further rotation.
                                Z[N-1] = X[N-1];
                                // Forms R Q, the next iterate, by applying the stored rotations on
                                // the right; it is again symmetric tridiagonal, so only its
                                // diagonal and couplings are written back into A and B, still with
                                // SHIFT subtracted.
                                A[0] = C[1]*Z[0]+S[1]*Q[0];
                                B[1] = S[1]*Z[1];
                                if(N > 2)
                                    {
                                    // J = 2 to M
                                    for(J=2; J<=M; J++)
                                        {
                                        A[J-1] = C[J]*C[J-1]*Z[J-1] + S[J]*Q[J-1];
                                        B[J] = S[J]*Z[J];
                                        }
                                    }
                                A[N-1] = C[N-1]*Z[N-1];
                                }
                            else
                                {
                                //N == 2
                                X1 = X1+SHIFT;
                                X2 = X2+SHIFT;
                                solution.append("The last two eigenvalues ");
                                solution.append("are: "+X1+"       "+X2);
                                OK = false;
                                } 
                            
                            }//not complex roots
                        }//OK                      
                    K++;
                    }//K <= L and OK
                // OK is still true only if L iterations ran without finishing or splitting.
                if(OK&&(K>L))
                    solution.append("Maximum Number of Iterations Exceeded.\n");
       
                }//end of inputCheck 
             }
         catch (NumberFormatException | ArrayIndexOutOfBoundsException e)
             {
             // Any unparsable field, or an N or list longer than the arrays, lands here. Earlier
             // text in the area is kept.
             solution.append("Error");
             }
         }//end of startButton
      }//end of actionPerformed
           
   /**
    * Splits orgString at each comma: the array is sized by counting delim characters, and pieces,
    * including empty ones, are taken left to right until the last delim splits off the final
    * piece; text without a delim becomes one piece.
    */
   public String[] StringtoArray(String orgString,String delim)
      {
      StringBuffer restOfString = new StringBuffer(orgString);
      int arraySize = 1;
      for(int i = 0; i < restOfString.length(); i++)
		   {
		   if (delim.indexOf(restOfString.charAt(i)) != -1)
		      arraySize++;
		   }
      String[] stringArray = new String[arraySize];
      int arrayItem = 0;
      if(restOfString.toString().indexOf(delim) != -1)
         {
         while(restOfString.length() > 0)
            {
            if(restOfString.toString().indexOf(delim) != -1)
         	   {
               int index = restOfString.toString().indexOf(delim);
               if(index!= restOfString.toString().lastIndexOf(delim))
         		   {
         		   stringArray[arrayItem] = restOfString.toString().substring(0,index);
         		   arrayItem++;
         		   restOfString.delete(0,(index + 1));
         		   }
               else if(restOfString.toString().lastIndexOf(delim) == restOfString.toString().indexOf(delim))
         		   {
         		   stringArray[arrayItem] = restOfString.toString().substring(0,restOfString.toString().indexOf(delim));
         		   arrayItem++;
         		   restOfString.delete(0,(restOfString.toString().indexOf(delim) + 1));
         		   stringArray[arrayItem] = restOfString.toString();
         		   arrayItem++;
         		   restOfString.delete(0,restOfString.length());
         		   }
         		}
         	}
         }
         else
         {
         stringArray[0] = restOfString.toString();
         }
    restOfString = null;
    return stringArray;
   }
      
      
   public void arrayInput(double[][] DA,String matA)
      {
      try
         {
         String[] matrixArray = StringtoArray(matA,",");
         // Passes exactly when at least N*N items are given, since integer division gives, for N =
         // 3, nine items 9/3 = 3. A shortfall is reported at once and flagged in inputCancel for
         // inputCheck; an unparsable item sets only the flag. Items past N*N are ignored.
         if(N<=(matrixArray.length/N))
            {
            for(int i =0; i<N; i++)
               {
               for(int j =0; j<N; j++)
                   DA[i][j]= Double.parseDouble(matrixArray[N*i+j]);
               }
            
            }
         else
               {
               solution.append("Dimension is greater than matrix entered\n");
               inputCancel=true;
               }
         }
      catch (NumberFormatException e)
              {
              inputCancel=true;
              }
      }
      
   public void toArray(String matX,double[] DX)
      {
      String[] vectorArray = StringtoArray(matX,",");
           // Items go into DX in order; more items than DX holds throw
           // ArrayIndexOutOfBoundsException, caught in actionPerformed, and unlisted entries keep
           // their 0.0.
           for(int j =0; j<vectorArray.length; j++)
               DX[j]=Double.parseDouble(vectorArray[j]);
      }
      
   public boolean inputCheck() 
      {
      // At least 2 rows are required because each step works on the trailing 2-by-2 block. OK
      // arrives true from actionPerformed, and every failing check adds its own message.
      if(N <= 1)
            {
            solution.append("Dimension must be a positive integer greater than 1. \n");
            OK = false;
            }
      if(L <= 0)
            {
            solution.append("Number of Iterations must be a positive integer. \n");
            OK = false;
            }
      if(TOL <= 0.0)
            {
            solution.append("Tolerance must be a positive integer. \n");
            OK = false;
            }
      if(inputCancel)
         {
         solution.append("Values must be entered for matrix. \n");
         // Clearing the flag means a bad matrix is reported only once.
         inputCancel = false;
         OK = false;
         } 
      return OK;
      }
      
   public void setVisualComponent()
      {
         //   Create the components      
      startButton = new JButton("Start");
      // Only the diagonal and off-diagonal fields get default text; the dimension, iteration and
      // tolerance fields start empty and must be filled before Start, or parsing fails with
      // "Error".
      nDegree = new JTextField(2);
      tolField= new JTextField(2);
      iteratn= new JTextField(2);
      matAField = new JTextField(40);
      matBField = new JTextField(40);
      solution = new JTextArea(17,40);
      JScrollPane scrollPane = new JScrollPane(solution);
      //  Create Listeners                                 
      startButton.addActionListener(this);
       //  Create the containers
      JPanel labels = new JPanel(new GridLayout(3,6));
      // Blank labels pad the 3 by 6 grid cell by cell, so the order of the adds sets where each
      // input appears.
      labels.add( new JLabel("           ", SwingConstants.RIGHT));
      labels.add( new JLabel("           ", SwingConstants.RIGHT));
      labels.add( new JLabel("           ", SwingConstants.RIGHT));
      labels.add( new JLabel("           ", SwingConstants.RIGHT));
      labels.add( new JLabel("           ", SwingConstants.RIGHT));
      labels.add( new JLabel("           ", SwingConstants.RIGHT));
      labels.add( new JLabel("           ", SwingConstants.RIGHT));
      labels.add( new JLabel("           ", SwingConstants.RIGHT));
      labels.add( new JLabel("Dimension n =:", SwingConstants.RIGHT));
      labels.add(nDegree);
      labels.add( new JLabel("           ", SwingConstants.RIGHT));
      labels.add( new JLabel("           ", SwingConstants.RIGHT));
      labels.add( new JLabel("           ", SwingConstants.RIGHT));
      labels.add( new JLabel("           ", SwingConstants.RIGHT));
      labels.add( new JLabel("Iterations  =:", SwingConstants.RIGHT));
      labels.add(iteratn);
      labels.add( new JLabel("Tolerance  =:", SwingConstants.RIGHT));
      labels.add(tolField);
      JPanel textFields = new JPanel(new GridLayout(3,2));
      textFields.add( new JLabel("Diagonal of A =:", SwingConstants.RIGHT)); 
      textFields.add(matAField);
      matAField.setText("-4,14,0,-5,13,0,-1,0,2");
      textFields.add( new JLabel("Off diagonal of A =:", SwingConstants.RIGHT)); 
      textFields.add(matBField);
      matBField.setText("1,1,1");
      textFields.add( new JLabel("           ", SwingConstants.RIGHT));
      textFields.add( new JLabel("           ", SwingConstants.RIGHT));
      
      JPanel southPanel = new JPanel(new GridLayout(1,6));
      southPanel.add(startButton);
      southPanel.add( new JLabel("           ", SwingConstants.RIGHT));
      southPanel.add( new JLabel("           ", SwingConstants.RIGHT));
      southPanel.add( new JLabel("           ", SwingConstants.RIGHT));
      southPanel.add( new JLabel("           ", SwingConstants.RIGHT));
      southPanel.add( new JLabel("           ", SwingConstants.RIGHT));
   

      JPanel northPanel = new JPanel(new BorderLayout());
      northPanel.add(labels, BorderLayout.NORTH);
      northPanel.add(textFields, BorderLayout.SOUTH);
      
      JPanel maxPanel= new JPanel(new BorderLayout());
      maxPanel.add(northPanel, BorderLayout.NORTH);
      maxPanel.add(scrollPane, BorderLayout.CENTER);
      maxPanel.add(southPanel, BorderLayout.SOUTH);
      
      getContentPane().add(maxPanel);
      // Output numbers show exactly nine decimals, formatted for the default locale.
      formatter = NumberFormat.getNumberInstance();
      formatter.setMaximumFractionDigits(9);
      formatter.setMinimumFractionDigits(9);
      
     }    
     
   /**
    * Builds the frame, whose constructor lays out the form, and shows it at 700 by 400; closing
    * the window ends the program.
    */
   public static void main(String[] args)
      {
         //  Create the frame
      Qr f = new Qr();

        //  Show the frame 
      f.setSize(700,400);
      f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      f.show();
      }
 }
