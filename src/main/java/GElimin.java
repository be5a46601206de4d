import java.awt.BorderLayout;
import java.awt.Container;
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

/**<pre>
 * Class for applet to work out the solution of a systems of simultaneous linear equations by Gaussian elimination.
 * <p>
 * User inputs a square matrix in row form  and the order on the system must not exceed 12.
 */
public class GElimin extends JApplet implements ActionListener
{
  private JButton startButton;
  private JButton space; // blank button, to use as a spacer
  private JTextField nDegree;
  private JTextField exprField;
  private JTextArea solution;    
  
  
  private int N;
  private int M;
  private int I;
  private int J;
  private int ICHG;
  private int NN;
  private int IP;
  private int JJ;
  private int K;
  private int L;
  private int KK;

 
 
  private boolean OK;
  private boolean inputCancel;
 
  private double C;
  private double XM;
  private double SUM;
  private double [][] A;
  private double [] X;
  
  
 
  private   NumberFormat formatter;

  /**
   * No constructor is needed. The components of the applet's graphical user interface are set up in the init method.
   */
  
  public void init()  
  { 
      setVisualComponent();
  }
  
  
  /**
   * Called when user clicks on one of the buttons.   
   * Calls another method to do the actual work. If an error occurs during the computation, the catch block in this
   * method displays an error message.
   */
  
  public void actionPerformed(ActionEvent event)
  {
	  if (event.getSource() == startButton)
	  {
      
		try
		  {
		   
		   // A holds at most 12 equations of 12 coefficients plus a right-hand side, so N must lie
		   // between 1 and 12. The arrays are rebuilt on each click, so no values carry over from
		   // an earlier run.
		   A = new double[12][13];
		   X = new double[12];
      	   // N must be set before arrayInput, which uses it to size each row. The order field
      	   // starts empty, so it must be typed in before Start.
      	   N = Integer.parseInt(nDegree.getText());
		   OK = true;
		   inputCancel = false;
           arrayInput(A, exprField.getText());
           // Cleared after parsing but before inputCheck, so any check messages are all that is
           // shown.
           solution.setText(""); // clear text area
		     
		   if (inputCheck()) {
			M =N +1;
	    	NN=N-1; 
		    ICHG = 0;
            //Forward elimination phase . 
		   
		   I = 1; //for i = 1 to n - 1
		   while (OK && I <= NN)
		   {
		        IP = I;

		        //  find the first non-zero coefficient  in the I column (from row I  down, this is the pivot)
		        while ( (IP <= N) && (Math.abs(A[IP-1][I-1]) <= 0.0) ) 
		        {
		          ++ IP;
		        }  //endwhile
		        if (IP == M) { //all coefficients are zero
		          OK = false;
		        }   
		        else   
		        {
		          // if pivot is NOT in row I then interchange rows (must interchange rows of b as well). 
		          if (IP != I) {  
		            JJ = 1;  
		            // The swap runs to column M so the right-hand side moves with its row.
		            while (JJ <= M) {
		              C = A[I-1][JJ-1];  
		              A[I-1][JJ-1] = A[IP-1][JJ-1];  
		              A[IP-1][JJ-1] = C;  
		              ++JJ;  
		            }  
		            // With the default input and N = 4, column 2 is zero on row 2 after the first
		            // step, so rows 2 and 3 are swapped and one interchange is reported.
		            ICHG = ICHG+1;  
		          }  //endif

		          JJ = I+1;  
		              // perform the elimination step 
		          J = JJ;  
		          while (J <= N) {  

		            XM = A[J-1][I-1] / A[I-1][I-1]; 
		              // multiplier 
		            K = JJ;  
		            while (K <= M) { 
		              A[J-1][K-1] = A[J-1][K-1] - XM * A[I-1][K-1];  
		              ++K;
		            }  
		              // replace little residuals by exact zeros
		            A[J-1][I-1] = 0;
		            ++J;
		          }  
		        } //endif
		        ++I;

		   } // endwhile

		//Test for singularity of the system.
		if (OK) //if system is not singular
		{
				// The loop above only tests columns 1 to N - 1, so the last pivot is tested here.
				// For N = 1 the loop does not run and this is the only test.
				if (! (Math.abs(A[N-1][N-1]) <= 0.0) )
				{ 
		            X[N-1] = A[N-1][M-1] / A[N-1][N-1];  
		            K = 1;  
		              
					//---------------------------------------------------
		            //Backward substitution phase. 
		            while (K <= NN) {  
		              I = NN-K+1;
		              JJ = I+1;
		              SUM = 0.0; 
		              KK = JJ;  
		              while (KK <= N) {
		                // SUM collects the negated known terms, which is why it is added to the
		                // right-hand side below. The default input gives X = (-7, 3, 2, 2).
		                SUM = SUM - A[I-1][KK-1] * X[KK-1];
		                ++KK;
		              }  
		              X[I-1] = ( A[I-1][M-1] + SUM ) / A[I-1][I-1];   
		              ++K;  
		            }  

		            //Now N-dimensional solution vector X is complete
					//-----------------------------------------------------

		            outPut(N, M, ICHG, X, A);  
				}   
				else   
	               OK = false;
			} //endif  

			if (! OK)  { 
			   solution.append("System has no unique solution\n");
		    }
		} //endif
		
	  } // end try
	  catch (NumberFormatException nfe)
	  {
	   // Reached only when the order is not an integer, since arrayInput catches its own parse
	   // errors. The text area has not been cleared yet, so earlier output stays.
	   solution.append("Error");
	  }
		
	  }//endif

  }//end actionPerformed()
  

  /**
   * A utility  for dividing a string into its separate numbers. 
   * This assumes numbers are separated by a known delimiter(s) specifed in the parameter delims.
   * and returns a String array.
   */
  
  public String[] StringtoArray(String sp, String delims)
     { 
      //put string into a stringbuffer
      StringBuffer mString = new StringBuffer(sp);
      
 
      // num is one more than the number of delimiter characters. For example, "1,2,3" gives 3
      // elements, and "1,2," gives 3 with an empty last one. Counting treats delims as a set of
      // characters, while the split below searches for the whole string. The two agree for the
      // single "," used here.
      int num =1;
		 //loop through string
	   for (int i=0;i<mString.length();i++)
	   {
	     if (delims.indexOf(mString.charAt(i))!=-1) //if one of the delims
	     num++;  //increment num
	   }
	    
      String[] elements = new String[num]; //the array of strings
      
      int pos = 0; //position in elements array
      
      //loop until no more delims
	  if (mString.toString().indexOf(delims)!=-1)
	  {
		 while (mString.length()>0)
	 	{
	 	 //Get the index of the first comma after a character
		 if ( mString.toString().indexOf(delims)!= -1 )
		 {
		 int nextC = mString.toString().indexOf(delims);
             
 		  //so if only one delim , there will be two elements in final array
 		  if  (nextC !=mString.toString().lastIndexOf(delims))
	 	 {
	 	  //String less than the comma is an element
	 	  elements[pos]= mString.toString().substring(0,nextC);
	 	  //advance position in array
	 	  ++pos;
	 	  //delete first character up to and including comma
	 	  mString.delete(0,nextC+1);
	 	 }
	 	 else   
	 	  if  (mString.toString().lastIndexOf(delims)==nextC) //last delim
	 	  {
	 	   //String less than comma
		   elements[pos] =  mString.toString().substring(0,mString.toString().indexOf(delims));
	  	   
		   // With one delimiter left, the text on each side fills the last two slots and the
		   // buffer is emptied, which ends the loop.
		   pos ++;
		   
	 	   mString.delete(0,mString.toString().indexOf(delims)+1);
	 	   
	 	   elements[pos]=mString.toString();
	 	   
		   ++pos;
		   
	 	   mString.delete(0,mString.length());
	 	  }//endif	 	 
		 }//endif
	 	}//endwhile
	 } // endif
	 else //only one element
	 {
     // With no delimiter, even for an empty input, the whole text is the only element. An empty
     // element fails Double.parseDouble later.
     elements[0] = mString.toString();
	 }

    mString = null;
    return elements;
    } //end method


  
   /**
    * Output by row.
    * The final matrix is output respectively. It has the form of a vector X which is the Gaussian solution, and 
    * a matrix which has been through the elimination process.
    */
   
   public void outPut(int N, int M, int NCHG, double [] X, double [][] A)
   {
   
	solution.append("Gaussian Elimination\n\n");

	solution.append("The reduced system - output by rows:\n");

    int I = 1;

    // Rows are printed as stored after elimination, right-hand side last.
    while (I <= N) 
    { 
      int  J = 1;

      while (J <=M) 
      {   
        solution.append(""+formatter.format(A[I-1][J-1])+"    ");

        ++J;
       } 

      solution.append("\n"); 
      ++I;

    } 
    solution.append("\n\nHas solution vector:\n");

     I = 1;
    //Output the vector X
    while (I<= N) {
      solution.append(""+formatter.format(X[I-1])+"    ");

      ++I;
    }
    solution.append("\n\nwith "+ NCHG +" row interchange(s)\n");

    }//end outPut()



	
    /** 
     * Method that will input the coefficients  of  matrix A, from a text field (the rows of A
     * are concatenated with a specified delimiter ",". 
     * The B values are in the last column of A
     * It will scan along the string and parse all the numbers up to a value of Order.
     */
  
    public void arrayInput(double[][] data, String sp)
       { 
    	int m = N+1;  // rows+1 column
        //parse the string and store in a temporary string array
        String[] temp = StringtoArray(sp,",");
        //read the values into the array
        try
        {
    		for (int i=0; i< N; ++i)
            for (int j=0; j<= N; ++j)
            { 
             // Values are read row by row, N + 1 per row, so with N = 4 row index 2 starts at
             // temp[10]. Values past N * (N + 1) are ignored.
             data[i][j]= Double.parseDouble(temp[i*m +j]);
                
            }//end inner
		}//end try
		catch (NumberFormatException | ArrayIndexOutOfBoundsException e)
		{
			// Entries read before the bad value stay in data. The flag makes inputCheck stop the
			// solve.
			inputCancel = true; // this is set to false at the beginning of actionPerformed
		}
      }//end method	


  

   /**
    *  Method to check for valid input. 
    */

  public boolean inputCheck()
   {
    // Both checks run, so both messages can appear together. OK starts true in actionPerformed.
    if ( (N <= 0) )
      {solution.append("Order must be a positive integer. \n");
      OK = false;}
    if (inputCancel)// if the matrix values could not be parsed
    {
      solution.append( "Values must be entered for matrix. \n");
      OK = false;
    }
    return OK;
   } // end method


  
  
 /**
  * Method which sets up the graphical user interface and the number formatter.
  */
  
  public void setVisualComponent()
  {
  Container c = getContentPane(); 
  //create Buttons
  startButton = new JButton("Start");

  nDegree = new JTextField(2);
  exprField = new JTextField(40);
 
  //Output here
  solution = new JTextArea (17,40);
  JScrollPane scroller = new JScrollPane(solution);

  //Listeners
  startButton.addActionListener(this);

  //setup sub panel using a grid layout
  JPanel sub = new JPanel(new GridLayout (2,6));

  
  // The 2 x 6 grid fills row by row. Eight blanks put the order label and field in the third and
  // fourth cells of the second row.
  sub.add(new JLabel("           ",SwingConstants.RIGHT));
  sub.add(new JLabel("           ",SwingConstants.RIGHT));
  sub.add(new JLabel("           ",SwingConstants.RIGHT));
  sub.add(new JLabel("           ",SwingConstants.RIGHT));
  sub.add(new JLabel("           ",SwingConstants.RIGHT));
  sub.add(new JLabel("           ",SwingConstants.RIGHT));
  sub.add(new JLabel("           ",SwingConstants.RIGHT));
  sub.add(new JLabel("           ",SwingConstants.RIGHT));
  sub.add(new JLabel( "Equations N =:",SwingConstants.RIGHT));
  sub.add(nDegree);
  sub.add(new JLabel("           ",SwingConstants.RIGHT));
  sub.add(new JLabel("           ",SwingConstants.RIGHT));
 
  
  //Set up a sub panel for inputs
  JPanel subB = new JPanel(new GridLayout (2,2));
  subB.add(new JLabel("Matrix in row form. Separate elements with commas \",\" A =:",SwingConstants.RIGHT));
  subB.add(exprField);
  // 20 values, which is 4 equations of 4 coefficients plus a right-hand side, so the order must be
  // set to 4.
  exprField.setText("1,-1,2,-1,-8,2,-2,3,-3,-20,1,1,1,0,-2,1,-1,4,3,4");
  subB.add(new JLabel("           ",SwingConstants.RIGHT));
  subB.add(new JLabel("           ",SwingConstants.RIGHT));
  
 
  // Set up a sub panel for the output button and blank spacers
  JPanel subC = new JPanel(new GridLayout (1,6));
  subC.add(startButton);
  subC.add(new JLabel("           ",SwingConstants.RIGHT));
  subC.add(new JLabel("           ",SwingConstants.RIGHT));
  subC.add(new JLabel("           ",SwingConstants.RIGHT));
  subC.add(new JLabel("           ",SwingConstants.RIGHT));
  subC.add(new JLabel("           ",SwingConstants.RIGHT));
   
  //set up master sub panel
  JPanel subD = new JPanel(new BorderLayout ());
  
  subD.add(sub, BorderLayout.NORTH);
  subD.add(subB, BorderLayout.SOUTH);

  JPanel subE = new JPanel(new BorderLayout ());
  subE.add(subD, BorderLayout.NORTH);
  subE.add(scroller,BorderLayout.CENTER);
  subE.add(subC,BorderLayout.SOUTH);
   	
 c.add(subE);  

 //Environment Settings
	
 formatter = NumberFormat.getNumberInstance();
 // With both the minimum and maximum set to 4, every number shows exactly four decimals, using the
 // default locale's separators.
 formatter.setMaximumFractionDigits(4);  //4 dp's of accuracy is what we want to see
 formatter.setMinimumFractionDigits(4);  
	 
  }  
  
}  // end of class
