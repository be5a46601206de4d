/*
 * Solves a system of N linear equations by Gaussian elimination with back substitution, inside a
 * Swing window. Pressing Start reads N from the text field, arrayInput prompts once per row for
 * the coefficients and right-hand side, and inputCheck decides whether to go on. actionPerformed
 * then reduces the augmented matrix in place to upper triangular form, swapping in the first row
 * with a nonzero entry whenever a pivot is zero, and solves for X from the last row upward. outPut
 * writes the reduced matrix, the solution and the swap count to the text area. The matrix,
 * counters and flags are fields shared by these methods, so each press resets them before use.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class NDiv extends JFrame implements ActionListener
   {
   private   JButton   startButton, space;
   private   JTextField   nDegree;
   private JTextArea  solution;
   private   double x0,p,pd,pd2;
   /**
    * Counters are one-based, so every array access subtracts 1; M = N+1 is the column count of the
    * augmented matrix, whose last column holds the right-hand side.
    */
   private   int N,M,I,J,ICHG,NN,IP,JJ,K,L,KK;
   /**
    * OK turns false on bad input or a zero pivot; inputCancel is set only by arrayInput.
    */
   private   boolean OK, inputCancel;
   private   NumberFormat  formatter;
   private   double    C,XM,SUM;
   private double[][] A;
   private   double[] X;

   public NDiv()
     {
      super("Gaussian Elimination With Backward Substitution");
      setVisualComponent();

   }

   public void actionPerformed(ActionEvent event)
   {
   if(event.getSource() == startButton)  {
   try
   {
     // Fixed 12 by 13 storage; N above 12 overflows these arrays, which arrayInput reports as
     // missing values.
     A = new double[12][13];
     X = new double[12];
      // Text that is not an integer throws NumberFormatException, which the catch below reports as
      // Error.
      N=Integer.parseInt(nDegree.getText());

      // Both flags are reset here because the fields keep their values from the previous press.
      OK = true;
      inputCancel = false;
      arrayInput(A);

      solution.setText("");
      if(inputCheck())
       {
         NN=N-1;
         M=N+1;
         ICHG=0;
         I=1;
         // Only columns 1 to N-1 are pivoted here; the last diagonal entry is checked separately
         // after the loop.
         while(OK && I<=NN)
          {
            IP=I;
            while(IP<=N && Math.abs(A[IP-1][I-1])<= 0.0)
             {
              IP++;
             }

            if(IP != M)
             {
              if(IP != I)
               {
                JJ=1;
                // Swaps the whole row, right-hand side included, so the equations stay intact;
                // each swap adds one to ICHG.
                while(JJ<=M)
                 {
                  C=A[I-1][JJ-1];
                  A[I-1][JJ-1]=A[IP-1][JJ-1] ;
                  A[IP-1][JJ-1]=C;
                  JJ++;
                 }
                ICHG++;
               }
              JJ=I+1;
              J=JJ;
              while(J<=N)
               {
                // The multiplier divides by the pivot, which the scan above guarantees is nonzero.
                XM=A[J-1][I-1]/A[I-1][I-1];
                K=JJ;
                while(K<=M)
                 {
                  A[J-1][K-1]=A[J-1][K-1]-XM*A[I-1][K-1];
                  K++;
                 }
                A[J-1][I-1]=0.000000;
                J++;
               }
              }
             else
             {
             OK=false;
             }
            I++;
           }

            if(OK)
             {
              // This is the only place the last pivot is checked, since the elimination loop stops
              // at column N-1.
              if(Math.abs(A[N-1][N-1]) <= 0.0)
               {
                OK=false;
               }
              else
               {
                X[N-1]=A[N-1][M-1] / A[N-1][N-1];
                K=1;
                while(K<=NN)
                 {
                  // Walks rows upward: for N = 3, K = 1 gives row 2 and K = 2 gives row 1, each
                  // using X values already found to its right.
                  I=NN-K+1;
                  JJ=I+1;
                  SUM=0.000000;
                  KK=JJ;
                  while(KK<=N)
                   {
                    // Subtracts the contribution of every already solved unknown in this row.
                    SUM=SUM-A[I-1][KK-1]*X[KK-1];
                    KK++;
                   }
                  X[I-1]=(A[I-1][M-1]+SUM)/A[I-1][I-1];
                  K++;
                 }
               outPut(N,M,ICHG,X,A);
               }
              }
             if(!OK)
               solution.append("System has no unique solution\n");
            }
          }
         catch (NumberFormatException e)
         {
          solution.append("Error");
         }
         }
       }
      /**
       * Splits x at each delimiter, sizing the array as the delimiter count plus one, so "1,2,3"
       * with "," gives three items. Text with no delimiter becomes one item, and a trailing comma
       * leaves an empty last item that Double.parseDouble rejects.
       */
      public   String[] StringtoArray(String x, String delimiter)
        {
        int index;
        StringBuffer buffer = new StringBuffer(x);
        int numberItems = 1;
        for (index=0; index< buffer.length(); index++)
         {
          if ((delimiter.indexOf(buffer.charAt(index))) != -1)
           {
            numberItems++;
           }
         }
        String[] array = new String[numberItems];
        int item = 0;
        if(buffer.toString().indexOf(delimiter) != -1)
        {
        while (buffer.length() > 0)
        {

        if (buffer.toString().indexOf(delimiter) != -1)
        {
        int pointer = buffer.toString().indexOf(delimiter);
        // While more than one delimiter remains, the text before the first is taken; at the last
        // delimiter both sides are stored and the buffer is emptied, which ends the loop.
        if (pointer != buffer.toString().lastIndexOf(delimiter))
        {
        array[item] = buffer.toString().substring(0,pointer);
        item++;
        buffer.delete(0,pointer+1);
        }
        else
        if (buffer.toString().lastIndexOf(delimiter) == pointer)
        {
        array[item] = buffer.toString().substring(0,buffer.toString().indexOf(delimiter));
        item++;
        buffer.delete(0, buffer.toString().indexOf(delimiter)+1);
        array[item] = buffer.toString();
        item++;
        buffer.delete(0,buffer.length());
        }
        }
        }
        }
        else array[0] = buffer.toString();
        return array;
       }

   /**
    * j is the row interchange count; each of the N rows is printed with all M values at four
    * decimals.
    */
   public void outPut(int N, int M,int j ,double[] x, double[][] a)
    {
    int    I,J;
    solution.append("Gaussian Elimination\n\n");
    solution.append("The reduced system - output by rows:\n");
          for (I=1; I<=N; I++)

         {
            for (J=1; J<=M; J++)

            solution.append("" + formatter.format(a[I-1][J-1])+"    ");
            solution.append("\n");
          }

          solution.append("\n\nHas solution vector:\n");
          for (I=1; I<=N; I++)            	solution.append(""+formatter.format(x[I-1])+"    ");
          solution.append("\n\nwith " + j + " row interchange(s)\n");
    }

   /**
    * Reads each row as comma separated values into a; up to N+1 values per row fill the
    * coefficients and the right-hand side, and a longer row is treated as a cancel.
    */
   public void arrayInput(double[][] a)
   {
     try
{
        for (int i=0; i < N; i++)
        {
            // A null result means the dialog was cancelled or closed.
            String input = JOptionPane.showInputDialog("Input values for row " + (i+1) + "\nSeperate values with commas \",\".");
            if ( input != null )
              {
               String[] s = StringtoArray( input, "," );
               for ( int j = 0; j < s.length; j++ )
                {
                 a[i][j] = Double.parseDouble( s[ j ] );
                }
              }
              else
            {
             inputCancel = true;
              // Setting i to N ends the loop so no further rows are asked for.
              i = N;
          }
        }
}
catch (NumberFormatException | ArrayIndexOutOfBoundsException e)
{
      // A value that is not a number, or one more than the array holds, is treated the same as
      // a cancel.
      inputCancel = true;
}

    }

   /**
    * Both checks always run, so both messages can appear; the result is OK, which may already be
    * false.
    */
   public boolean inputCheck()
      {
        if ( N <= 0 )
         {
           solution.append("Degree must be a positive integer. \n");
           OK = false;
         }
        if ( inputCancel )
         {
           solution.append("Values must be entered for matrix. \n");
           OK = false;
         }
         return OK;
      }

     public void setVisualComponent(){

     startButton = new JButton("Start");
     nDegree = new JTextField(2);
     solution = new JTextArea(17,40);
     JScrollPane area = new JScrollPane(solution);

   //register this frame as the button's ActionListener
         startButton.addActionListener(this);

 // Six blanks, the "N =:" label, the field and ten blanks fill all 18 cells of the 3 by 6 grid,
 // placing the input in the second row.
 JPanel inputPanel = new JPanel(new GridLayout(3,6));
     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
 inputPanel.add(new JLabel("N =:",SwingConstants.RIGHT));
 inputPanel.add(nDegree);

     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     inputPanel.add(new JLabel("           ",SwingConstants.RIGHT));
    JPanel buttonPanel = new JPanel(new GridLayout(1,6));
    buttonPanel.add( startButton);

     buttonPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     buttonPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     buttonPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     buttonPanel.add(new JLabel("           ",SwingConstants.RIGHT));
     buttonPanel.add(new JLabel("           ",SwingConstants.RIGHT));
   JPanel topPanel = new JPanel(new BorderLayout());
   topPanel.add(inputPanel, BorderLayout.NORTH);
   topPanel.add(area, BorderLayout.CENTER);
   topPanel.add(buttonPanel, BorderLayout.SOUTH);
   Container container = getContentPane();
   container.add(topPanel);
   // Minimum and maximum fraction digits are both 4, so every printed value shows exactly four
   // decimals.
   formatter = NumberFormat.getNumberInstance();
   formatter.setMaximumFractionDigits(4);
   formatter.setMinimumFractionDigits(4);
   } //end of setVisualComponent

   public static void main ( String args[])
        {   NDiv application = new NDiv();
             // The window is sized before it is shown, and closing it ends the program.
             application.setSize(700, 400);
             application.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
          application.show();
        }

}
