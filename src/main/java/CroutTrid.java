import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CroutTrid extends JFrame implements ActionListener {

  //   define entities in the class
  private JButton startButton;
  private JButton space;
  private JTextField nDegree;
  private JTextField Afield;
  private JTextField Bfield;
  private JTextField Cfield;
  private JTextField BBfield;

  private JTextArea solution;

  private int N;
  private int I;
  private int J;
  private int NN;
  private int II;
  private boolean OK;
  private boolean inputCancel;

  
  private java.text.NumberFormat formatter;
  
  /**
   * The factoring overwrites A with the lower factor's pivots and C with the upper factor's
   * off-diagonal; Z then holds the forward-solved vector and X the solution.
   */
  private double[] A;
  private double[] B;
  private double[] C;
  private double[] BB;
  private double[] Z;
  private double[] X;
  private double[] temp;

  //  set up GUI
  public CroutTrid() {
    //  call superclass constructor
    super("Crout Reduction for Trdiagonal Linear Systems");
    setVisualComponent();
  }

  //  process button clicks
  public void actionPerformed(ActionEvent event) {
    if (event.getSource() == startButton) {
      //  check for improper user input
      try 
      {
         //Initialize the arrays/variables
         A = new double[ 10 ];
         X = new double[ 10 ];
         C = new double[ 10 ];
         B = new double[ 10 ];
         BB = new double[ 10 ];
         Z = new double[ 10 ];
         // Ten slots bound n: an eleventh list value, or n above ten, throws
         // ArrayIndexOutOfBoundsException, which the catch below reports as Error.
         temp = new double[ 10 ];

         // The order field starts empty, so parseInt throws and the click prints Error until n is
         // typed.
         N = Integer.parseInt(nDegree.getText());

         OK = true;

         toArray(Afield.getText(), A);
         // With n = 4 the default lower band -1,-1,-1 fills temp[0..2], and the loop below copies
         // it to B[1..3].
         toArray(Bfield.getText(), temp);
         
         //The lower subdiagonal is entered starting at row 2,
         //so shift it: B[I+1] = temp[I], leaving B[0] zero.
         for (I = 0; I < N-1; I++)
         {
            B[I+1]=temp[I];
         }
         
         toArray(Cfield.getText(), C);
         toArray(BBfield.getText(), BB);

         // Only n > 0 is checked here.
         if (inputCheck()) 
         {
            solution.setText("");
            NN = N - 1;
            // Row 1: the first pivot is A[0] itself. With the defaults (n = 4, diagonal 2, bands
            // -1, right side 1,0,0,1) C[0] = -0.5 and Z[0] = 0.5.
            C[0] = C[0] / A[0];
            Z[0] = BB[0] / A[0];
            // Rows 2 to n-1, one-based: pivot = a(i) - b(i)*u(i-1), then u(i) = c(i)/pivot and
            // z(i) = (bb(i) - b(i)*z(i-1))/pivot, each using the previous row. Defaults give
            // pivots 1.5 and 1.3333333, C[1..2] = -0.6666667, -0.75 and Z[1..2] = 0.3333333, 0.25.
            for( I = 2; I<=NN; I++)
            {
               A[I-1]=A[I-1]-B[I-1]*C[I-2];
               C[I-1]=C[I-1]/A[I-1];
               Z[I-1]=( BB[I-1]-B[I-1]*Z[I-2])/A[I-1];
            }
            // The last row has no upper entry, so only its pivot and Z are computed; for N = 1 it
            // is the first row, done above.
            if (N > 1)
            {
               // Defaults: pivot 2 - 0.75 = 1.25 and Z[3] = (1 + 0.25)/1.25 = 1.
               A[N-1]=A[N-1]-B[N-1]*C[N-2];
               Z[N-1]=( BB[N-1]-B[N-1]*Z[N-2])/A[N-1];
            }


            // backward solution (II is a dummy here)
            // I is the solution index
            X[N-1]=Z[N-1];
            for( II = 1; II<=NN; II++)
            {
               I=NN-II+1;
               X[I-1]=Z[I-1]-C[I-1]*X[I];
            }            

            outPut(N, X);
         }
      } 
       catch (NumberFormatException | ArrayIndexOutOfBoundsException e) 
      {
         solution.append("Error");
      }
   }
}

    //  reader: method to parse user input into an array
    public String[] StringtoArray( String string, String delimiter ) {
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

  //  make decimal array of data from a data field
  public void toArray( String string, double xx[] ) {
    String b[];
    
    b = StringtoArray(string, ",");
    for (int i = 0; i < b.length; i++)
    {
         xx[i] = Double.parseDouble(b[i]);
    }

   }

	// print the solution vector
	public void outPut(int nn, double b[]) {

		solution.append("Crout Method for trdiagonal Linear Systems" + "\n\n");
		solution.append("The solution is:" + "\n");
		for ( I = 1; I<=nn; I++)
		{
	      solution.append(""+ formatter.format(b[I-1]) +"    ");
		}
		 solution.append("\n");
	}

   //  validate user input
   public boolean inputCheck() {
      if(N <= 0)
      {
         solution.append("Degree must be a positive integer. " + '\n');
         OK = false;
      }
      return OK;
   }

  //  build GUI
  public void setVisualComponent() {
    //  instantiate components
    startButton = new JButton("Start");
    nDegree = new JTextField(2);
    Afield = new JTextField(20);
    Bfield = new JTextField(20);
    Cfield = new JTextField(20);
    BBfield = new JTextField(20);

    solution = new JTextArea(17, 40);
    JScrollPane scrollPane = new JScrollPane(solution);

    //  register listeners for buttons
    startButton.addActionListener(this);

    //  set up panel for input and output
    JPanel panel1 = new JPanel(new GridLayout(2, 6));

    // Blank labels pad the 2-by-6 grid, so the order label and field take the third and fourth
    // cells of row 2.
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

    JPanel panel2 = new JPanel(new GridLayout(5, 2));
    panel2.add(new JLabel("Enter diadonal A(I,I) stored in A(I) =:", JLabel.RIGHT));
    panel2.add(Afield);
    // Defaults give a 4 by 4 system whose solution is all ones; the lower band has only n-1 = 3
    // entries.
    Afield.setText("2,2,2,2");

    panel2.add(new JLabel("Enter lower subdiagonal A(I,I-1) stored B(I) =:", JLabel.RIGHT));
    panel2.add(Bfield);
    Bfield.setText("-1,-1,-1");

    panel2.add(new JLabel("Enter upper subdiagonal A(I,I+1) stored C(I) =:", JLabel.RIGHT));
    panel2.add(Cfield);
    Cfield.setText("-1,-1,-1");

	 panel2.add(new JLabel("Enter las column A(I,N+1) stored BB(I) =:", JLabel.RIGHT));
    panel2.add(BBfield);
    BBfield.setText("1,0,0,1");

    panel2.add(new JLabel("           ", JLabel.RIGHT));
    panel2.add(new JLabel("           ", JLabel.RIGHT));

    JPanel panel3 = new JPanel(new GridLayout(1, 6));
    panel3.add(startButton);
    panel3.add(new JLabel("           ", JLabel.RIGHT));
    panel3.add(new JLabel("           ", JLabel.RIGHT));
    panel3.add(new JLabel("           ", JLabel.RIGHT));
    panel3.add(new JLabel("           ", JLabel.RIGHT));
    panel3.add(new JLabel("           ", JLabel.RIGHT));

    JPanel horizon = new JPanel(new BorderLayout());
    horizon.add(panel1, BorderLayout.NORTH);
    horizon.add(panel2, BorderLayout.SOUTH);

    JPanel panel4 = new JPanel(new BorderLayout());
    panel4.add(horizon, BorderLayout.NORTH);
    panel4.add(scrollPane, BorderLayout.CENTER);
    panel4.add(panel3, BorderLayout.SOUTH);

    getContentPane().add(panel4);
    formatter = java.text.NumberFormat.getNumberInstance();
    // Fixed seven fraction digits, so 1 prints as 1.0000000 in a locale using a dot.
    formatter.setMaximumFractionDigits(7);
    formatter.setMinimumFractionDigits(7);
  }

//  Execute program
public static void main(String[] args) {
   CroutTrid frame = new CroutTrid();
   frame.setSize(700, 400);
   frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
   frame.show();
}
}
