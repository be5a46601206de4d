import java.awt.BorderLayout;
import java.awt.Container;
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

/**
 * Swing frame that solves an n-by-n linear system Ax=b by SOR iteration, starting from the vector
 * typed into X1Field.
 */
public class Sor extends JFrame implements ActionListener{

	private JButton startButton, space;
	private JTextField nDegree, X1Field, matAField, omegaField;
	private JTextField tolField, iteratn;
	private JTextArea solution;

	// This class will apply the SOR method to solve a linear system
	//  starting from an initial approximation X1. 
	//
	private int I, J, K, N, NN;		
	private boolean OK, inputCancel;

   	private NumberFormat formatter ;
	private double [][]A;
	private double [] X1; 
    private double W, S, ERR, TOL; 
    
    public Sor() {
		super ("SOR Iterative Algorithm");

		//Now finish setting up the Gui
		setVisualComponent();	//Lays out the JFrame and adds components
    }
    
    
    public void actionPerformed(ActionEvent e) {
      if (e.getSource() == startButton) {
        
        try {
        	// Fresh fixed 10-by-11 storage each run, so at most 10 equations fit; row i holds
        	// a(i,1..n) followed by b(i) in column n.
        	A=new double[10][11];
        	X1=new double[10];
    		N = Integer.parseInt(nDegree.getText());
	        NN = Integer.parseInt(iteratn.getText());
    	    TOL = Double.parseDouble(tolField.getText());
	        W = Double.parseDouble(omegaField.getText());
	
	        OK = true;
	        inputCancel = false;
	        // Parse the matrix after N is known, since arrayInput uses N to find where each row
	        // begins.
	        arrayInput(A, matAField.getText());
	        toArray(X1Field.getText(), X1);

	        if (inputCheck()) {
	        	solution.setText("");		//Clear solution window
		        K=1;
		   	    OK = false;
	   			while ((!OK) && (K<=NN)) {
	           		ERR = 0;
		       		I=1;
		       		while (I<=N) { 
			    		S = 0;
			    		for (J = 1; J<=N;J++) {
			    			// Sums over all j using the current X1, which already holds this
			    			// sweep's updated values for earlier rows; that in-place update is
			    			// what makes this Gauss-Seidel based.
			    			S = S-A[I-1][J-1]*X1[J-1];		//Stripped Sor Method  
			    		}
				   		// S is the relaxed correction: W times the residual of row i divided by
				   		// the diagonal entry; a zero diagonal gives an infinite or NaN result
				   		// rather than an exception, which keeps the run from converging.
				   		S = W*(S+A[I-1][N])/A[I-1][I-1];
				   		// ERR tracks the largest correction in this sweep, the infinity-norm test
				   		// used to stop; a NaN correction makes ERR NaN, so the sweep never passes.
				   		if (Math.abs(S)>ERR || Double.isNaN(S)) {
				      		ERR = Math.abs(S);
				   		}//end_if
				   		X1[I-1] = X1[I-1] + S;
			       		I++;
		       		}//endwhile-I
		       		// Converged when no component moved by more than TOL in a full sweep; K is
		       		// then the number of sweeps used.
		       		if (ERR <= TOL) {
				  		OK = true;
			   		}
			   		else { 
			      		K++;
			   		}
	   			}//endwhile-K
		    	if (!OK) {
	    			solution.append("Maximum Number of Iterations Exceeded.\n");
		    	}
		    	else { 
		       		outPut(N,X1,K,TOL,W);
		    	}
	        }//end_if
		}
		catch (NumberFormatException | ArrayIndexOutOfBoundsException e2) {
		     solution.append("Error");
		}
      }
    }

/**
 * Splits a delimited string into an array of strings.
 */
	public String []StringtoArray(String stringList, String delimiter) {
		// Counts every delimiter character to size the array: "1,2,3" gives 3 slots. Empty input
		// still yields one element, an empty string.
		StringBuffer strX = new StringBuffer(stringList);
		int cntIndex=1, index=0, item=0;						// calculate number of delimiters
		for (int i=0; i<strX.length();i++) {			//Add one to get no of elememts
			if (delimiter.indexOf(strX.charAt(i))!=-1) {
				cntIndex++;
			}
		}
		
		String strArray[] = new String[cntIndex];
			
		if (strX.toString().indexOf(delimiter) != -1) {
			while (strX.length()>0) {
				if (strX.toString().indexOf(delimiter) != -1) {
					index = strX.toString().indexOf(delimiter);
					// While more than one delimiter remains, peel off the leading field.
					if (index != strX.toString().lastIndexOf(delimiter)) {				
						strArray[item] = strX.toString().substring(0, index);	
						item++;				
						strX.delete(0,index+1);
					} 
					else { 
						// At the last delimiter, take both the field before it and the remainder,
						// which ends the loop.
						if (strX.toString().lastIndexOf(delimiter) == index) {		
							strArray[item] = strX.toString().substring(0, strX.toString().indexOf(delimiter));	
							item++;	
							strX.delete(0,strX.toString().indexOf(delimiter)+1);
							
							strArray[item] = strX.toString().substring(0,strX.length());
							item++;	
		        			strX.delete(0,strX.length());
		        		}	                	
		        	}				
				}
			}
		} else {
        		strArray[0] = strX.toString();
        }
		strX = null;
        return strArray;
	} 
	

    public void outPut(int n, double[] aArray, int number, double TOL, double W) {				//outputs solution of IT


        solution.append("SOR Iterative Method for Linear Systems\n\n");
        solution.append("The solution vector is :\n");	
       	for (int s=1; s<=n; s++ ) {
		   solution.append(""+formatter.format(aArray[s-1])+"    ");
		}
		solution.append("\nusing "+number+" iterations\n");
       	solution.append("with Tolerance "+TOL+" in infinity-norm\n");
        solution.append("with parameter "+W);						//outputs solution of IT
                                                   
	}

	public void arrayInput(double [][]aArray, String ArrayData) {		// read in arrays data from side by side - comma
		try {														//delimited
			// Row stride in the flat list: N coefficients plus one right-hand term. For the
			// default 3 equations, stride 4 needs 12 values, which the default text supplies.
			int rowLength = N+1;
			String strArray[] = StringtoArray(ArrayData,",");

			// each of the N rows needs N coefficients plus the b term
			if (strArray.length < N*rowLength) {	
				solution.append("Dimension is greater than matrix entered\n");
				inputCancel = true;
			} else {
				for (int i=0; i<N; i++) 												//adjust for 0<=n<=N indexs
					for (int j=0; j<N+1; j++) {	
						aArray[i][j] = Double.parseDouble(strArray[i*rowLength+j]);			   
					}
			}
		}
		catch(NumberFormatException | ArrayIndexOutOfBoundsException e) {
			// Sets the flag only; inputCheck reports it and resets it for the next run.
			inputCancel = true;
		}
	}	
	


	/**
	 * Copies as many values as were typed; more than the array length throws an index error, which
	 * actionPerformed reports, and fewer leaves the remaining entries at zero.
	 */
	public void toArray (String stringList, double [] array) {	
		   String strArray[] = StringtoArray(stringList,",");
	       for (int i=0; i<strArray.length; i++) {
		      array[i] = Double.parseDouble(strArray[i]); 
		   }  
    } 

	public boolean inputCheck() {						//checks various input conditions
		 if (N <= 0) {						
	    	solution.append("Please the Number of Equations, It must be a positive integer. \n");
	    	OK = false;	
	  	}

		if (NN <= 0) {						
  			solution.append("Number of Iterations must be a positive integer. \n");
    		OK = false;
  		}
	   
	    if (TOL <= 0) {						
  			solution.append("Tolerance must be a positive integer. \n");
    		OK = false;
  		}
	

	    // inputCancel is reset at the start of each click and set while the input is read.
	    if (inputCancel) {						
  			solution.append("Values must be entered for matrix. \n");
  			inputCancel = false;
    		OK = false;
  		}

    	return OK;
	} 	
	

    public void setVisualComponent() {

   	
    	JPanel AEnterPanel, scrollPanel, displayPanel;
        
        startButton = new JButton("Start");
   		nDegree = new JTextField(2);
   		tolField = new JTextField(2);
   		omegaField = new JTextField(2);
   		iteratn = new JTextField(2);
     	X1Field=new JTextField(40);
     	matAField=new JTextField(40);
         
        solution = new JTextArea(17,40);
        JScrollPane scroller = new JScrollPane(solution);

        startButton.addActionListener(this);

      //Create the function Enter panel using the GridLayout
      AEnterPanel  = new JPanel(new GridLayout(3,6));
      AEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      AEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      AEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      AEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      AEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      AEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      AEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      AEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      AEnterPanel.add(new JLabel("Equations n =:", SwingConstants.RIGHT));
      AEnterPanel.add(nDegree);
      AEnterPanel.add(new JLabel("Omega W =:", SwingConstants.RIGHT));
      AEnterPanel.add(omegaField);
      AEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      AEnterPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      AEnterPanel.add(new JLabel("Iterations  =:", SwingConstants.RIGHT));
      AEnterPanel.add(iteratn);
      AEnterPanel.add(new JLabel("Tolerance  =:", SwingConstants.RIGHT));
      AEnterPanel.add(tolField);

      //Create the entry panel using the GridLayout
      scrollPanel  = new JPanel(new GridLayout(3,2));
      scrollPanel.add(new JLabel("A(i,j) in row form. Seperate elements with commas \",\" A =:", SwingConstants.RIGHT));
      scrollPanel.add(matAField);
      matAField.setText("3,-1,1,1,3,6,2,0,3,3,7,4");
      scrollPanel.add(new JLabel("Homogeneous term b, X(i) 1 <= i <= n. =:", SwingConstants.RIGHT));
      scrollPanel.add(X1Field);
      X1Field.setText("0,0,0,0");
      scrollPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      scrollPanel.add(new JLabel("           ", SwingConstants.RIGHT));


      //Create the result panel using the GridLayout
      displayPanel  = new JPanel(new GridLayout(1,6));
      displayPanel.add(startButton);
      displayPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      displayPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      displayPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      displayPanel.add(new JLabel("           ", SwingConstants.RIGHT));
      displayPanel.add(new JLabel("           ", SwingConstants.RIGHT));
 

      //Create the parent panel using the BorderLayout
      JPanel panel1=new JPanel(new BorderLayout());
      panel1.add(AEnterPanel, BorderLayout.NORTH);
      panel1.add(scrollPanel, BorderLayout.SOUTH);

      //Create the parent panel using the BorderLayout
      JPanel panel2=new JPanel(new BorderLayout());
      panel2.add(panel1, BorderLayout.NORTH);
      panel2.add(scroller, BorderLayout.CENTER);
      panel2.add(displayPanel, BorderLayout.SOUTH);
      
      //get the frame's content pane.
      Container content = getContentPane();
      content.add(panel2);
      
      //obtain default formatter for decimal numbers in current locale
      formatter = NumberFormat.getNumberInstance();
      formatter.setMaximumFractionDigits( 9 );
      formatter.setMinimumFractionDigits( 9 );
    }
    
   public static void main( String args[] ) 
   { 
      Sor application = new Sor(); 

      application.setSize( 700, 400 );
      application.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
      // Frame size fixed in pixels; show makes the window visible.
      application.show();
   }
}
