/*
 * Runs the power method on an N-by-N matrix typed into a Swing applet, printing each iterate and
 * the final dominant eigenvalue estimate. init lays out the form through setVisualComponent. A
 * Start click in actionPerformed parses the fields, fills A through arrayInput and X through
 * toArray (both split text with StringtoArray), validates with inputCheck, and then iterates. The
 * dimension, matrix, vectors and even the loop counters I, J and K are fields shared by all
 * methods, so N must be parsed before arrayInput reads it. Arrays are fixed at 10 rows and
 * entries.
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

public class Powe extends JApplet 
implements ActionListener
   {
   private JButton startButton, space;
   private JTextField nDegree, matAField, matXField;
   private JTextField tolField, iteratn;
   private JTextArea solution;
   private int N,I,J,K,NN,LP;
   /**
    * OK stays true while iteration may continue; inputCancel is set by arrayInput when the matrix
    * text cannot fill an N-by-N block.
    */
   private boolean OK, inputCancel;
   private NumberFormat formatter; 
   private double[][] A;
   private double[] X,Y;
   /**
    * YMU is the eigenvalue estimate, ERR the largest change in any vector entry between
    * iterations, TOL the stopping threshold for ERR, AMAX a running largest magnitude and T a
    * scratch quotient.
    */
   private double T, AMAX, YMU, ERR, TOL;
   
   public void init()
      {
      // Only builds the form; nothing is computed until Start is clicked.
      setVisualComponent();
      } 

   public void actionPerformed(ActionEvent event)
       {
       if (event.getSource() == startButton)      
          {
          try
             {
             // Fresh arrays on each click drop values left from an earlier run, and their size of
             // 10 bounds N.
             A = new double[10][10];
             X = new double [10];
             Y = new double [10];
             // N is parsed before arrayInput because arrayInput reads the field N to decide how
             // many entries to take. The numeric fields start empty, so clicking Start before
             // filling them throws NumberFormatException and prints "Error".
             N = Integer.parseInt(nDegree.getText());
             NN = Integer.parseInt(iteratn.getText());
             TOL = Double.parseDouble(tolField.getText());
             OK = true;            
             // Cleared before arrayInput, which may set it again, so a failure from an earlier
             // click is not carried over.
             inputCancel = false;
             arrayInput(A,(matAField.getText()));        
             toArray((matXField.getText()),X);
             // Clearing here leaves only this click's validation messages in the area if
             // inputCheck fails.
             solution.setText("");
             if(inputCheck())
                {
                solution.setText("");
                solution.append("The Power Method\n\n");
                solution.append("iteratn\t approx\t approx eigenvector\n");
                K = 1;
                LP = 1;
                // Finds LP, the first index whose entry has the largest magnitude; ties keep the
                // earlier index because the test is strictly greater.
                AMAX = Math.abs(X[0]);
                // I = 2 to N
                for(I=2; I<=N; I++)
                   {
                   if(Math.abs(X[I-1])>AMAX)
                      {
                      AMAX = Math.abs(X[I-1]);
                      LP = I;
                      }
                   }
                // Dividing by the signed entry, not its magnitude, makes X[LP-1] exactly 1, so
                // Y[LP-1] later reads off the eigenvalue estimate directly. With the default X =
                // (1,1,1), LP = 1 and X is unchanged.
                AMAX = X[LP-1];
                // I = 1 to N
                for(I=1; I<=N; I++)
                   {
                   X[I-1]=X[I-1]/AMAX;
                   }
                
                // K = 1 to NN and OK = "true"
                while((K<=NN)&&(OK))
                   {
                   // I = 1 to N
                   for(I=1; I<=N; I++)
                      {
                      // Forms Y = A X row by row.
                      Y[I-1] = 0.0;
                      // J = 1 to N
                      for(J=1; J<=N; J++)
                         {
                         Y[I-1] = Y[I-1] +A[I-1][J-1]*X[J-1];
                         }
                      }
                   // LP still points to the entry of X that equals 1, so Y[LP-1] is the eigenvalue
                   // estimate: for an exact eigenvector, Y would be YMU times X. For the default
                   // matrix and X = (1,1,1), Y = (10, 8, 1) and YMU = 10.
                   YMU = Y[LP-1];
                   // LP is then moved to the largest entry of Y, which becomes the normalizing
                   // entry for the next X.
                   LP = 1;
                   AMAX = Math.abs(Y[0]);
                   // I = 2 to N                
                   for(I=2; I<=N; I++)
                      {
                      if(Math.abs(Y[I-1])>AMAX)
                         {
                         AMAX = Math.abs(Y[I-1]);
                         LP = I;
                         }
                      }
                   // AMAX is a magnitude, so it is at most 0 only when every entry of Y is 0,
                   // meaning A maps X to zero.
                   if(AMAX<=0.0)
                      {
                      solution.append("0 eigenvalue - select another ");
                      solution.append("initial vector and begin again\n");
                      OK = false;
                      // continue skips K++, but OK is now false, so the loop exits and the
                      // non-convergence message below is not printed.
                      continue;
                      }
                   else
                      {
                      ERR = 0.0;
                      // I = 1 to N
                      for(I=1; I<=N; I++)
                         {
                         // Dividing by Y[LP-1] keeps the entry at LP equal to 1 and every other
                         // entry in [-1, 1]. Continuing the example, X becomes (1, 0.8, 0.1) and
                         // ERR = max(0, 0.2, 0.9) = 0.9.
                         T = Y[I-1]/Y[LP-1];
                         if(Math.abs(X[I-1]-T)>ERR)
                           {
                           ERR=Math.abs(X[I-1]-T);
                           }
                         X[I-1]=T;
                         }
                      solution.append(""+K+"\t");
                      solution.append(formatter.format(YMU)+"\t");
                      for(I=1; I<=N; I++)
                         {
                         solution.append(""+formatter.format(X[I-1])+"\t");
                         }
                      solution.append("\n");
                      // Convergence is judged on the change in the vector, not on the change in
                      // YMU.
                      if(ERR <= TOL)
                         {
                         solution.append("\n\nThe eigenvalue = "+formatter.format(YMU));
                         solution.append(" to tolerance = "+TOL);
                         solution.append("\nobtained on iteration number = "+K+"\n\n");
                         solution.append("Unit eigenvector is :\n\n");
                         for(I=1; I<=N; I++)
                             {
                             solution.append(""+formatter.format(X[I-1])+"   ");
                             }
                         solution.append("\n");
                         // Clearing OK both stops the loop and suppresses the non-convergence
                         // message.
                         OK = false;
                         }
                      }
                   K++;
                   } 
                // OK is still true here only when neither convergence nor a zero vector stopped
                // the loop, so K has passed NN.
                if(OK && K > NN)
                    {
                    solution.append("Method did not converge within "+NN+" iterations\n");
                    }
                }//end of inputCheck 
             }
         catch (NumberFormatException | ArrayIndexOutOfBoundsException e)
             {
             // Any unparsable number field, including a bad entry in X, or more than 10 entries in
             // X, lands here. Output from earlier is not cleared first.
             solution.append("Error");
             }
         }//end of startButton
      }//end of actionPerformed
           
   /**
    * Splits orgString at each occurrence of delim, which every call here passes as ","; pieces are
    * not trimmed, though Double.parseDouble ignores surrounding blanks. For "1,2,3", "1" is split
    * off while more than one comma remains, then the last comma yields "2" and "3". Empty pieces,
    * such as after a trailing comma, are kept as "" and fail later when parsed.
    */
   public String[] StringtoArray(String orgString,String delim)
      {
      StringBuffer restOfString = new StringBuffer(orgString);
      // Sized as one more than the number of characters of orgString that occur in delim, which
      // for a one-character delim equals the number of pieces.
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
               // While another delim follows, only the leading piece is taken; when exactly one
               // remains, the pieces before and after it are both stored and the buffer is
               // emptied, which ends the loop.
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
         // Without any delim the whole text, possibly empty, is the single piece.
         stringArray[0] = restOfString.toString();
         }
    restOfString = null;
    return stringArray;
   }
      
      
   /**
    * Fills the top-left N-by-N block of DA in row order from comma-separated text. The test N <=
    * length/N, with integer division, holds exactly when at least N*N items are given: for N = 3,
    * nine items give 9/3 = 3 and pass, eight give 2 and fail. Items past N*N are ignored. A short
    * list, an unparsable item or an N beyond DA's size sets inputCancel instead of throwing; N <=
    * 0 skips the division and leaves the report to inputCheck.
    */
   public void arrayInput(double[][] DA,String matA)
      {
      try
         {
         String[] matrixArray = StringtoArray(matA,",");
         if(N>0)
            {
            if(N<=(matrixArray.length/N))
               {
               for(int i =0; i<N; i++)
                  {
                  for(int j =0; j<N; j++)
                       DA[i][j]= Double.parseDouble(matrixArray[N*i+j]);
                  }
               }
            else
                  inputCancel=true;           
            }
         }
      catch (NumberFormatException | ArrayIndexOutOfBoundsException e)
                  {
                  inputCancel=true;
                  }
      }
      
   /**
    * Parses every item into DX, so the number of items must not exceed the length of DX. Items
    * past N are stored but not used. A NumberFormatException or an index error here is not caught
    * and is handled by actionPerformed.
    */
   public void toArray(String matX,double[] DX)
      {
      String[] vectorArray = StringtoArray(matX,",");
           // Entries not listed keep the 0.0 of the newly allocated array.
           for(int j =0; j<vectorArray.length; j++)
               DX[j]=Double.parseDouble(vectorArray[j]);
      }
      
   /**
    * Reports every failing check, not only the first. inputCancel is reset here and at each click,
    * so a bad matrix is reported only once.
    */
   public boolean inputCheck() 
      {
      // OK arrives true from actionPerformed and is only cleared here, so the result is false when
      // any check fails.
      if(N <= 0)
            {
            solution.append("The Number of Equations N must be a positive integer. \n");
            OK = false;
            }
      if(NN <= 0)
            {
            solution.append("Number of Iterations must be a positive integer. \n");
            OK = false;
            }
      if(TOL <= 0.0)
            {
            solution.append("Tolerance must be a positive number. \n");
            OK = false;
            }
      if(inputCancel)
         {
         solution.append("Dimension is greater than matrix entered\n");
         solution.append("Values must be entered for matrix. \n");
         inputCancel = false;
         OK = false;
         } 
      return OK;
      }
      
   public void setVisualComponent()
      {
         //   Create the components      
      startButton = new JButton("Start");
      // The numeric fields start empty; only the matrix and vector fields get defaults, a 3 by 3
      // matrix and a 3-entry vector.
      nDegree = new JTextField(2);
      tolField= new JTextField(2);
      iteratn= new JTextField(2);
      matAField = new JTextField(40);
      matXField = new JTextField(40);
      solution = new JTextArea(17,40);
      JScrollPane scrollPane = new JScrollPane(solution);
      //  Create Listeners                                 
      startButton.addActionListener(this);
       //  Create the containers
      JPanel labels = new JPanel(new GridLayout(3,6));
      // Blank labels pad the 3 by 6 grid, which fills left to right, so adding or removing one
      // shifts every later cell.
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
      textFields.add( new JLabel("A(i,j) in row form. Separate elements with commas \",\" A =:", SwingConstants.RIGHT)); 
      textFields.add(matAField);
      // Default A in row form, rows (-4, 14, 0), (-5, 13, 0) and (-1, 0, 2).
      matAField.setText("-4, 14, 0, -5, 13, 0, -1, 0, 2");
      textFields.add( new JLabel("X(i), initial approximation. Separate elements with commas \",\" X =:", SwingConstants.RIGHT)); 
      textFields.add(matXField);
      matXField.setText("1,1,1");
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
      
      // Every number in the output shows exactly nine decimals in the default locale's format.
      formatter = NumberFormat.getNumberInstance();
      formatter.setMaximumFractionDigits(9);
      formatter.setMinimumFractionDigits(9);
      
     }    
 }
