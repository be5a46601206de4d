/*
 * Factors a square matrix of order up to ten into lower and upper triangular parts, in place,
 * inside a Swing applet. On Start, actionPerformed parses the order, the switch ISW and the matrix
 * in row order; arrayInput fills A and flags bad data in inputCancel, which inputCheck then
 * reports and resets, so the two must run in that order. The elimination stores both factors in A,
 * leaving out the unit diagonal that ISW selects, and outPut prints the result, or a message
 * appears when a zero pivot stops the work.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DirectF extends JApplet implements ActionListener {

  //   define entities in the class
  private JButton startButton;
  private JButton space;
  private JTextField nDegree;
  private JTextField iswField;
  private JTextField exprField;

  private JTextArea solution;

  private int M;
  private int N;
  private int I;
  private int J;
  private int K;
  private int NN;
  private int JJ;
  private int KK;
  private int ISW;
  private boolean OK;
  private boolean inputCancel;

  
  private java.text.NumberFormat formatter;
  
  private double[][] A;
  private double[]  XL;
  private double S;
  private double SS;

  //  set up GUI
  public void init() {
   setVisualComponent();
   }

  //  process button clicks
  public void actionPerformed(ActionEvent event) {
    if (event.getSource() == startButton) {
      //  check for improper user input
      try 
      {
         //Initialize the arrays/variables
         A = new double[ 10 ][ 10 ];
         XL = new double[ 10 ];

         // Both the n and ISW fields start empty, so Start prints Error until they are typed.
         N = Integer.parseInt(nDegree.getText());

         ISW = Integer.parseInt(iswField.getText());

         OK = true;

         // Must run before inputCheck, which reports and resets the inputCancel flag this call can
         // set.
         arrayInput(A, exprField.getText());

         if (inputCheck()) 
         {
            solution.setText("");

			for( I=1; I<=N; I++ )
			{
				// XL is all ones, so dividing by it leaves a value unchanged and only the pivot
				// divisions scale entries.
				XL[I-1] = 1.0;
			}

//	General Dolittle LU Factorization 
// entry: n = order of matrix
//	  A = real coefficient matrix order n
//	  isw = 0  diagonal of L consists of one's
//	  isw /= 0  diagonal of U consists of one's
// exit:  A contains the added coefficients forming L and U
//        (with Ones of one diagonal not stored)
//	  M = n-1 = loop index

			if( Math.abs( A[0][0] ) <= 0.0)
			{
				OK = false;
			}

			else
			{
				// Row and column 1: with ISW = 0 the first row of U is the first row of A and
				// column 1 of L is divided by the pivot; ISW = 1 swaps these roles. The default
				// matrix 4,-1,1 / -1,4.25,2.75 / 1,2.75,3.5 with ISW = 0 gives L21 = -0.25, L31 =
				// 0.25, U12 = -1, U13 = 1.
				A[0][0]=A[0][0]/XL[0];

				for( J = 2; J<=N; J++)
				{
					if( ISW == 0)
					{
						A[0][J-1]=A[0][J-1]/XL[0];
						A[J-1][0]=A[J-1][0]/ A[0][0];
					}
					else
					{
						A[0][J-1]=A[0][J-1]/A[0][0];
						A[J-1][0]=A[J-1][0]/XL[0];
					}
				}
				M = N-1;
				for( I = 2; I<=M && OK; I++ )
				{
					KK=I-1;
					S = 0.0;
					for( K = 1; K<= KK; K++ )
					{
						S=S-A[I-1][K-1]*A[K-1][I-1];
					}
					A[I-1][I-1]=(A[I-1][I-1]+S)/ XL[I-1];				
					if( Math.abs(A[I-1][I-1]) <= 0 )
	            {
						OK = false;
					}
					else
					{
						JJ=I+1;
						for( J = JJ; J<= N; J++ )
						{
							SS = 0.0;
							S = 0.0;
							for( K = 1; K<= KK; K++ )
							{
								SS=SS-A[I-1][K-1]*A[K-1][J-1];
								S=S-A[J-1][K-1]*A[K-1][I-1];
							}
							// ISW picks which factor is divided by the pivot, so the other keeps
							// its unit diagonal.
							if( ISW == 0)
							{
								A[I-1][J-1]=(A[I-1][J-1]+SS)/XL[I-1];
								A[J-1][I-1]=(A[J-1][I-1]+S)/A[I-1][I-1];
							}
							else
							{
								A[I-1][J-1]=(A[I-1][J-1]+SS)/A[I-1][I-1];
								A[J-1][I-1]=(A[J-1][I-1]+S)/XL[I-1];
							}
						}
	           	}
				}
				if( OK )
				{
					S = 0.0;
					// Last pivot: A(n,n) minus the sum over all earlier K; for n = 1 the sum is
					// empty. Defaults: 3.5 - (0.25*1 + 0.75*3) = 1, so U = 4,-1,1 / 0,4,3 / 0,0,1.
					for( K = 1; K<=M; K++)
					{
						S=S-A[N-1][K-1]*A[K-1][N-1];
					}
				A[N-1][N-1]=(A[N-1][N-1]+S)/XL[N-1];
            outPut(N, A, ISW);
			 }
         }
			// Reached only when the input passed its checks and a zero pivot stopped the
			// factoring.
			if( !OK )
			{
				solution.append("System has no unique solution");
			}
         }
      } 
       catch (NumberFormatException e) 
      {
         // Only the order and ISW parses throw here; matrix errors are caught inside arrayInput.
         solution.append("Error");
      }
   }
}

    //  reader: method to parse user input into an array
    public String[] StringtoArray( String string, String delimiter ) {
        // Returns the pieces between occurrences of delimiter, empty ones included, sized one more
        // than the delimiter count; "4,-1,1" yields "4", "-1", "1", and text without the delimiter
        // yields itself alone.
        StringBuffer sbuffer;
        int tokens = 1;
        int i;

        sbuffer = new StringBuffer(string);

        //find number of words in the string
        for( i = 0; i < sbuffer.length(); i++ )
        {
            //charAt() starts counting at zero
            if( delimiter.indexOf( sbuffer.charAt( i ) ) != -1 )
            {
                tokens++;
            }
        }

        String[] words = new String[ tokens ];
        int wordCount = 0;  //keeps track of array position

        //loop to separate words into array
        if( sbuffer.toString().indexOf( delimiter ) != -1 )
        {
          while( sbuffer.length() > 0 )
          {
            //find and extract single word from string
            if(sbuffer.toString().indexOf( delimiter ) != -1)
            {
                    int temp= sbuffer.toString().indexOf( delimiter );
                if( temp != sbuffer.toString().lastIndexOf( delimiter ) )
                {
                    words[ wordCount ] = sbuffer.toString().substring( 0, temp );
                    ++wordCount;
                    // delete word from string
                    sbuffer.delete( 0 , temp+1);
                }
                else if( sbuffer.toString().lastIndexOf( delimiter ) == temp )
                {
                    //selection of last token
                    words[ wordCount ] = sbuffer.toString().substring( 0, sbuffer.toString().indexOf( delimiter ) );
                    ++wordCount;
                    //delete word from string
                    sbuffer.delete( 0, sbuffer.toString().indexOf( delimiter ) + 1 );
                    //selection of last token
                    words[ wordCount ] = sbuffer.toString(); 
                    ++wordCount;
                    //delete word from string
                    sbuffer.delete( 0 , sbuffer.length() );
                } 
            }
          }
        }
        else
        {
            words[ wordCount ] = sbuffer.toString();
        } 

        sbuffer = null;

        return words;
   }

	// print Matrix function
   public void outPut(int nn, double a[][], int isw) {

		int I, J;

		solution.append("General LU Factorization" + "\n\n");
   	if( isw == 0)
		{
			solution.append("The diagonal of L consists of all entries = 1.0:" + "\n");
		}
   	else
		{
			solution.append("The diagonal of U consists of all entries = 1.0:" + "\n");
		}

		solution.append("\nThe diagonal of L below/on diagonal and entries of U above" );
		solution.append("/on diagonal" + "\n");
		solution.append("- output by rows in overwrite format:" + "\n");
		for (I = 1; I<=nn; I++)
		{
			for (J = 1; J<=nn; J++)
			{
	      	solution.append(""+ formatter.format(a[I-1][J-1]) +"    ");
			}
		 	solution.append("\n");
		}
	}

  //  make decimal array of data from a data field
  public void arrayInput( double a[][], String string) {
    String b[];

    // a non-positive order is reported by inputCheck
    if( N <= 0 )
    {
        // Returning also keeps b.length/N below from dividing by zero.
        return;
    }

    try
    {
    	b = StringtoArray(string, ",");

	 	// Integer division: this passes once there are at least N*N pieces, and extra ones are
	 	// ignored. N = 3 with 9 pieces gives 9/3 = 3 and passes; with 8, 8/3 = 2 < 3 and the
	 	// matrix is rejected.
	 	if( N <= b.length/N)
	 	{
			for (int i = 0; i < N; i++)
			{
				for (int j=0; j < N; j++)
				{
	   	   	a[i][j] = Double.parseDouble(b[ N*i+j ]);
				}
			}
		}
	 	else
		{
			// incorrect order input	
			solution.append("Dimension is greater than matrix entered" + "\n");
			inputCancel = true;
		}
    }

    // incorrectly entered decimal data

    catch (NumberFormatException | ArrayIndexOutOfBoundsException p)
    {
        // Bad numbers, and orders above ten that index past the 10 by 10 array, end here and are
        // reported by inputCheck.
        inputCancel = true;
    }


   }

   //  validate user input
   public boolean inputCheck() {
      if(N <= 0)
      {
         solution.append("Order must be a positive integer. " + '\n');
         OK = false;
      }
      if( ISW != 0  && ISW != 1)
      {	
         solution.append("Please enter 0 for L or 1 for U depending which diagonal consists of ones. " + '\n');
         OK =  false;
      }

		// Each failed test appends its own message, so several can appear; clearing inputCancel
		// keeps the flag from carrying into the next click.
		if ( inputCancel )
		{
      	solution.append("Values must be entered for matrix. " + '\n');
			inputCancel = false;		
			OK = false;
		}
      return OK;
   }

  //  build GUI
  public void setVisualComponent() {
    //  instantiate components
    startButton = new JButton("Start");
    nDegree = new JTextField(2);
    iswField = new JTextField(2);
    exprField = new JTextField(40);

    solution = new JTextArea(17, 40);
    JScrollPane scrollPane = new JScrollPane(solution);

    //  register listeners for buttons
    startButton.addActionListener(this);

    //  set up panel for input and output
    JPanel panel1 = new JPanel(new GridLayout(3, 6));

    // Blank labels pad the 3-by-6 grid: the order sits mid-row 2 and the ISW prompt fills the
    // first four cells of row 3.
    panel1.add(new JLabel("           ", JLabel.RIGHT));
    panel1.add(new JLabel("           ", JLabel.RIGHT));
    panel1.add(new JLabel("           ", JLabel.RIGHT));
    panel1.add(new JLabel("           ", JLabel.RIGHT));
    panel1.add(new JLabel("           ", JLabel.RIGHT));
    panel1.add(new JLabel("           ", JLabel.RIGHT));
    panel1.add(new JLabel("           ", JLabel.RIGHT));
    panel1.add(new JLabel("           ", JLabel.RIGHT));
    panel1.add(new JLabel("Dimmension n =:", JLabel.RIGHT));
    panel1.add(nDegree);
    panel1.add(new JLabel("           ", JLabel.RIGHT));
    panel1.add(new JLabel("           ", JLabel.RIGHT));
    panel1.add(new JLabel("Which diagonal", JLabel.RIGHT));
    panel1.add(new JLabel("consits of ones?,", JLabel.RIGHT));
    panel1.add(new JLabel("0 for L, 1 for U =:", JLabel.RIGHT));
    panel1.add(iswField);
    panel1.add(new JLabel("           ", JLabel.RIGHT));
    panel1.add(new JLabel("           ", JLabel.RIGHT));

    JPanel panel44 = new JPanel(new GridLayout(2, 2));
    panel44.add(new JLabel("Matrix in row form. Separate elements with commas " + '"' + "," + '"' + " A =:", JLabel.RIGHT));
    panel44.add(exprField);
    // Default 3 by 3 matrix factors with nonzero pivots 4, 4 and 1 when ISW = 0.
    exprField.setText("4,-1,1,-1,4.25,2.75,1,2.75,3.5");

    panel44.add(new JLabel("           ", JLabel.RIGHT));
    panel44.add(new JLabel("           ", JLabel.RIGHT));

    JPanel panel46 = new JPanel(new GridLayout(1, 6));
    panel46.add(startButton);
    panel46.add(new JLabel("           ", JLabel.RIGHT));
    panel46.add(new JLabel("           ", JLabel.RIGHT));
    panel46.add(new JLabel("           ", JLabel.RIGHT));
    panel46.add(new JLabel("           ", JLabel.RIGHT));
    panel46.add(new JLabel("           ", JLabel.RIGHT));

    JPanel horizon = new JPanel(new BorderLayout());
    horizon.add(panel1, BorderLayout.NORTH);
    horizon.add(panel44, BorderLayout.SOUTH);

    JPanel panel4 = new JPanel(new BorderLayout());
    panel4.add(horizon, BorderLayout.NORTH);
    panel4.add(scrollPane, BorderLayout.CENTER);
    panel4.add(panel46, BorderLayout.SOUTH);

    getContentPane().add(panel4);
    formatter = java.text.NumberFormat.getNumberInstance();
    formatter.setMaximumFractionDigits(9);
    formatter.setMinimumFractionDigits(9);
  }
}
