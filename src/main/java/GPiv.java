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
 * Class for applet to work out the solution of a systems of simultaneous linear equations using Gaussian
 * elimination with partial pivoting.
 * <p>
 * User inputs a square matrix in row form and the order on the system must not exceed 10.
 * The matrix is reduced to row echelon form.
 */
 
public class GPiv extends JApplet implements ActionListener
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
  private int IMAX;
  private int IP;
  private int JP;
  private int NCOPY;
  private int I1;
  private int J1;
  private int N1;
  private int N2;
  private int LL;
  private int JJ;
  private int K;
  private int L;
  private int KK;
   
 
  private int [] NROW;
  
  private boolean OK;
  private boolean inputCancel;
  private  NumberFormat formatter;
 
  
  
  private double AMAX;
  private double XM;
  private double SUM;
  private double [][] A;
  private double [] X;
    
  
 /**
  * No constructor is needed. The components of the applet's graphical user interface are set up in the init method.
  */
  
  public void init() 
  { 
      setVisualComponent();
   } 
  
  
  /**
   * Called when user clicks on one of the buttons. 
   * Calls another method to do the actual computations. If an error occurs during the computation, the catch block in this
   * method displays an error message.
   */
  public void actionPerformed(ActionEvent event)
  {
	  if (event.getSource() == startButton)
	  {
      
		try
		  { 
		   
		   
		   // A holds at most 10 equations plus their right-hand sides, so N must lie between 1 and
		   // 10.
		   A = new double[10][11];
		   X = new double[10];
		   
		   NROW = new int[10];
      	   N = Integer.parseInt(nDegree.getText());
		   OK = true;
		   inputCancel = false;
           arrayInput(A, exprField.getText());
           solution.setText(""); // clear text area
		     
		   if (inputCheck()) {
		    M = N+1;
		    //initialise the row pointers
		    I = 1;
		    // NROW[p - 1] is the stored row acting as row p. Rows are never moved in A; only these
		    // pointers are swapped.
		    while (I <= N) {
		      NROW[I - 1] = I;
		      ++I;
		    }  //endwhile
		    NN=N-1; 
		    //Forward elimination phase.
		    ICHG = 0;
		    I = 1; //for i = 1 to n - 1
		    
	        
			while (OK && I <= NN)
	        {
		      //Pivotal operations (finding pivot).
		      IMAX = NROW[I - 1];  
		      AMAX = Math.abs(A[IMAX-1][I-1]);
				
		      // From here on IMAX is a position in NROW, not a stored row number.
		      IMAX = I;  
		      JJ = I+1;
		      IP = JJ;
		      while (IP <=N) {
		        JP = NROW[IP-1];  
		        // A strict > keeps the earliest position among equal magnitudes, so ties cause no
		        // interchange. Because the pivot has the largest magnitude, every multiplier below
		        // satisfies |XM| <= 1.
		        if ( Math.abs(A[JP-1][I-1]) > AMAX) {  
		          AMAX = Math.abs(A[JP-1][I-1]);
		          IMAX = IP;
		        }  
		        ++IP;
		      }  // endwhile
		       //Test for singularity of the system.
		      if (! (AMAX <= 0.0) ) {  
		                //  ROW NROW[I - 1] and NROW[IMAX-1] are interchanged (logically) if necessary. 
		        if (  !(NROW[I-1] == NROW[IMAX-1]) ) {  
		          // With the default input and N = 4, the pivots come from stored rows 2, 3 and 4.
		          // That gives three interchanges and NROW = 2 3 4 1.
		          ICHG = ICHG+1;  
		          NCOPY = NROW[I-1];  
		          NROW[I-1] = NROW[IMAX-1];  
		          NROW[IMAX-1] = NCOPY;  
		        } 
		     //Perform the elimination step
		        I1 = NROW[I-1];
		        JJ = I+1; 
		        J = JJ; //do j=i+1,n
		        while (J <= N) {  
		          J1 = NROW[J-1]; 
		          // I1 and J1 are stored rows, while the column index stays I.
		          XM = A[J1-1][I-1] / A[I1-1][I-1];   
		                   
		          K = JJ;  
		          while (K <= M)  { 
		            A[J1-1][K-1] = A[J1-1][K-1] - XM * A[I1-1][K-1];  
		            ++K;
		            
		          }  //endwhile           
		                
		          // reset the co-efficients acting on eliminated variables to 0 (avoids rounding errors)
		          A[J1-1][I-1] = 0;
		          ++J;
		        }   //endwhile
		      }  
		      else   //AMAX
		        OK = false;
		        
		       ++I;
		    } // endwhile
		    
		    
		    //Test for singularity
		    if (OK) { 
		      // The loop above only tests columns 1 to N - 1, so the last pivot is tested here.
		      // For N = 1 this is the only test.
		      N1 = NROW[N-1]; 
		      if (! (Math.abs(A[N1-1][N-1]) <= 0.0) ) { 
		      
		        //Back substitution phase.
		        X[N-1] = A[N1-1][M-1] / A[N1-1][N-1];   
		       	K = 1;  
		        while (K <= NN) { 
		          I = NN-K+1;  
		          JJ = I+1;  
		          // N2 is the stored row for position I. X is indexed by column, so it needs no
		          // reordering.
		          N2 = NROW[I-1];   
		          SUM = 0.0;  
		          KK = JJ;  
		          while (KK <= N) {
		            // SUM holds the negated known terms, so it is added to the right-hand side,
		            // which sits at column index N (M - 1). The default input gives X = (-7, 3, 2,
		            // 2).
		            SUM = SUM- A[N2-1][KK-1] * X[KK-1]; 
		            ++KK;
		          } 
		          X[I-1] = (A[N2-1][N]+SUM)/A[N2-1][I-1];
		          ++K;  
		        }  //endwhile
		        outPut(N,M,ICHG,NROW,X,A);
		      }  else
		        OK = false;  
		    }  //endif
		    if (! OK)  {  
		      solution.append("System has no unique solution\n");
		    }	   
		    
		  } //endif
	      return;  
		}// end try
		
		catch (NumberFormatException nfe)
		{
		 
		 // Reached only when the order is not an integer, since arrayInput catches its own parse
		 // errors. The text area has not been cleared yet, so earlier output stays.
		 solution.append("Error");
		}
	  }//endif 
	  
	 
  }//end actionPerformed()

  /**A utility  for dividing a string into its separate numbers. 
   * This assumes numbers are separated by a known delimiter(s) specifed in the parameter delims.
   *  returns a String array.
   */
   public String[] StringtoArray(String sp, String delims)
     {
      //put string into a stringbuffer
      StringBuffer mString = new StringBuffer(sp);
      // num is one more than the number of delimiter characters, so "1,2," gives 3 elements with
      // an empty last one. Counting treats delims as a set of characters, while splitting searches
      // for the whole string. The two agree for ",".
      int num =1;
		 //loop through string
	   for (int i=0;i<mString.length();i++)
	   {
	     if (delims.indexOf(mString.charAt(i))!=-1) //if one of the delims
	     {
	      num=num+1;  //increment num
	    }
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
	 	  if  (mString.toString().lastIndexOf(delims)==nextC)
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
	 
	  }
	 else //only one element
	 {
     // With no delimiter, even for an empty input, the whole text is the only element. An empty
     // element fails Double.parseDouble later.
     elements[0] = mString.toString();
	 }
	
    mString = null;
    return elements;
    } //end method

   /** outPut row.
    * The final matrix is output respectively. It has the form of a vector X which is the Gaussian solution, and 
    * a matrix which has been through the elimination process.
    */
   
   public void outPut(int N, int M, int NCHG, int [] NROW, double [] X, double [][] A)
      {
      
      solution.append("Gaussian Elimination- Partial Pivoting\n\n");
      
      solution.append("The reduced system - output by rows:\n");

      int I = 1;

      // Rows are printed in storage order, not pivot order, so the triangle must be read through
      // NROW. With the default input, stored row 1 is the last equation.
      while (I <= N) 
      {
        int J = 1;

        while (J <= M) 
        {
          solution.append(""+formatter.format(A[I-1][J-1])+"    ");
          ++J;
        } 

        solution.append("\n"); 
        ++I;

      } //endwhile

      solution.append("\n\nHas solution vector:\n");

       I = 1;
      //Output the vector X
      while (I<= N) {
        solution.append(""+formatter.format(X[I-1])+"    ");
        ++I;
      }//endwhile

      solution.append("\n\nwith "+ NCHG +" row interchange(s)\n"); //label the row interchange

      solution.append("\nThe rows have been logically re-ordered ro:\n");
      I = 1;
      while (I<= N) //output the NROW values
       { //for I = 1 to n;
         solution.append(""+NROW[I-1]+"    ");
         ++I;
       }
       
      } //end outPut
	
    /** Method that will input the  the coefficients  of  matrix as string from JTextField, and return as the
	 *  double array A, the numbers are separated by commas "," 
     * The RHS values are in the last column of A
     * It will scan along the string and parse all the numbers up to a value of Order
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
            
          }//end inner for
		}
		catch (NumberFormatException | ArrayIndexOutOfBoundsException e)
		{
			// Entries read before the bad value stay in data. The flag makes inputCheck stop the
			// solve.
			inputCancel = true; // this is set to false at the beginning of actionPerformed
		}
		 
      }//end method		
	 
  /**
   * Method to check for valid input. 
   *It returns boolean false if the order and/or system coefficients are invalid; both error
   *messages will be given at once if need be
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
   
   //setup sub panel using a grid layout 2x6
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
   // 20 values, which is 4 equations of 4 coefficients plus a right-hand side, so the order must
   // be set to 4.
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
 	
 	
 	//Set for four decimal places.
 	formatter = NumberFormat.getNumberInstance();
        // With both the minimum and maximum set to 4, every number shows exactly four decimals,
        // using the default locale's separators.
        formatter.setMaximumFractionDigits(4);  //4 dp's of accuracy
        formatter.setMinimumFractionDigits(4);  
  }
  
  }  // end of class
