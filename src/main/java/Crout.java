/*
 * Applet that solves a tridiagonal linear system by Crout factorization. The diagonal, both
 * off-diagonals and the right side are typed as comma-separated lists and parsed into fixed
 * ten-slot arrays by toArray and StringtoArray. actionPerformed runs a forward pass that
 * overwrites A with the diagonal of L and C with the superdiagonal of U, filling Z with the
 * solution of Lz = b. It then back-substitutes into X and prints the result through outPut. Bad
 * numbers and lists longer than the arrays end in the single word Error.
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

// Crout Applet
// This applet uses the Crout Method to solve trdiagonal linear systems

public class Crout extends JApplet
	implements ActionListener
{
    private JButton startButton;
    private JButton space;
    private JTextField nDegree;
    private JTextField Afield, Bfield, Cfield, BBfield;
    private JTextArea solution;
    
    private int N, I, J, NN, II;
    private boolean OK, inputCancel;
    private NumberFormat formatter;
    
    /**
     * Fixed at ten slots; A is overwritten in place by the factorization.
     */
    private double A[];
    private double B[], C[], BB[], Z[], X[];
    /**
     * Raw subdiagonal list before it is shifted into B.
     */
    private double temp[];

	public void init()
	{
		setVisualComponent();
	}
    
	//  --------------------------------- //
	//  Events Processing Methods.    	  //
	//  --------------------------------- //
	
	public void actionPerformed(ActionEvent e)
	{ 
		if(e.getSource() ==  startButton) 
		{
			try
			  {  
				A = new double [10];
				X = new double [10];
				C = new double [10];
				B = new double [10];
				BB = new double [10];
				Z = new double [10];
				temp = new double [10];

				// The dimension field has no default text, so an empty field gives Error here.
				N = Integer.parseInt(nDegree.getText());
				OK = true;
				
				toArray(Afield.getText(),A);
				toArray(Bfield.getText(),temp);
				
				I = 0;
				// Moves the entries one place right, so the first subdiagonal value lands in B[1];
				// with N at most 1 the loop does nothing.
				while(I<N-1)
				{
					B[I+1] = temp[I];
					I++;
				}

				toArray(Cfield.getText(),C);
				toArray(BBfield.getText(),BB);
				
				if (inputCheck()) 
					{
					
						solution.setText("");
						
						NN = N-1;
										
						// First row: the pivot is A[0] itself, so only C and Z are scaled.
						C[0] = C[0]/A[0];
						Z[0] = BB[0]/A[0];
					
						I = 2;
										
						while(I<=NN)
						{
							// Worked defaults with N = 4: row 2 gives A = 2 - (-1)(-0.5) = 1.5, C
							// = -0.6667, Z = 0.3333; row 3 gives A = 1.3333, C = -0.75, Z = 0.25.
							A[I-1] = A[I-1]-B[I-1]*C[I-2];
							C[I-1] = C[I-1]/A[I-1];
							Z[I-1] = (BB[I-1]-B[I-1]*Z[I-2])/A[I-1]; 
							I++;
						}
					
						// For N = 1 row N is row 1, already done above.
						if (N > 1) {
							// The last row has no superdiagonal; defaults give A = 1.25 and Z = (1
							// + 0.25)/1.25 = 1.
							A[N-1] = A[N-1]-B[N-1]*C[N-2];
							Z[N-1] = (BB[N-1]-B[N-1]*Z[N-2])/A[N-1];
						}
						X[N-1] = Z[N-1];
					
						II = 1;
					
						// Back substitution from row N-1 up to row 1; the defaults yield X = 1, 1,
						// 1, 1.
						while(II<=NN)
						{
							I = NN-II+1;
							X[I-1] = Z[I-1]-C[I-1]*X[I];
							II++;
						}
					
						outPut(N,X);
					}
		
			  }
			  catch (NumberFormatException | ArrayIndexOutOfBoundsException nfe) 
			  { 
			  	solution.append("Error");
			  }
				  
		}
	}
	
	
	//  --------------------------------- //
	//  Algorithm Methods     			  //
	//  --------------------------------- //
	
	//############################################
	public String[] StringtoArray(String str, String separator)
	{
		StringBuffer string = new StringBuffer(str);
		int count = 0;
		
		// Counts each character of str that appears in separator; the result array has one more
		// slot than that count.
		for(int I = 0; I < string.length(); I++ )
		  if(separator.indexOf(string.charAt(I))!= -1)
			count++;

		count += 1;
		String newArray[] = new String[count];
	
		int J = 0;

		// For "1,2,3" the loop takes "1", then meets the last comma and takes "2" and "3".
		if(string.toString().indexOf(separator)!= -1) 
			while(string.length() > 0)
		  	{
			 	if(string.toString().indexOf(separator)!= -1)
			 	{
			 		int indexOf  = string.toString().indexOf(separator);
					if(indexOf != string.toString().lastIndexOf(separator))
					{
			   			newArray[J] = string.toString().substring(0, indexOf);
			   			J +=1;
			   			string.delete(0,indexOf+1);
			  		} 
			  		else 
					{
			   			// At the last separator the piece before it and the remainder are both
			   			// stored; a trailing comma leaves an empty piece that parseDouble rejects.
			   			if(string.toString().lastIndexOf(separator) == indexOf)
			   			{
			    			newArray[J] = string.toString().substring(0, 
			             	string.toString().indexOf(separator));
			    			J +=1;
			    			string.delete(0,string.toString().indexOf(separator)+1);
			    			newArray[J] = string.toString();
			    			J +=1;
			    			string.delete(0,string.length());
		       			}
		      		}

		     	}   	   
		   	}
		else
			newArray[0] = string.toString();

		string = null;
	 	return newArray;
	}
	
	
	//-------------------------------------------------
	public void toArray(String str,double m[])
	{
		// Values are written from index 0 and never checked against the array length, so more than
		// 10 entries overflow the array, which actionPerformed reports as Error.
		String newArray[] = StringtoArray(str,",");
		
		// Fewer entries than N leave the remaining slots at zero.
		for(int i=0; i< newArray.length; i++)
			m[i] = Double.parseDouble(newArray[i]);
		
		
	}
	
	//############################################
	public void outPut(int N, double X[])
	{
		solution.append("Crout Method for trdiagonal Linear Systems\n\n");
		solution.append("The solution is:\n");
		I = 1;

		// Prints X[0] to X[N-1] on one line with seven decimals each.
		while(I <= N)
		{
			solution.append(""+formatter.format(X[I-1])+"    ");
			I++;
		}
		
		solution.append("\n");
	}	
	


	//  --------------------------------- //
	//  Auxiliary Methods     			  //
	//  --------------------------------- //
	    
    public boolean inputCheck()
    {
	    // Only N is checked; list lengths are never compared with N.
	    if(N <= 0)
		{
			solution.append("Degree must be a positive integer. \n"); 
	    	OK = false;
	    }

	    
  		return OK;
     }
        
	
	//##################################################	
	public void setVisualComponent() 
	{
		 
		startButton = new JButton("Start");
		nDegree = new JTextField(2);
		Afield = new JTextField(20);
		Bfield = new JTextField(20);
		Cfield = new JTextField(20);
		BBfield = new JTextField(20);
		solution = new JTextArea(17,40);

		JScrollPane spane = new JScrollPane(solution);
		startButton.addActionListener(this);

		// ----------------------------------------------------	

		JPanel  panel3 =  new JPanel(new GridLayout(2, 6));
			panel3.add(new JLabel("           ",SwingConstants.RIGHT));
			panel3.add(new JLabel("           ",SwingConstants.RIGHT));
			panel3.add(new JLabel("           ",SwingConstants.RIGHT));
			panel3.add(new JLabel("           ",SwingConstants.RIGHT));
			panel3.add(new JLabel("           ",SwingConstants.RIGHT));
			panel3.add(new JLabel("           ",SwingConstants.RIGHT));
			panel3.add(new JLabel("           ",SwingConstants.RIGHT));
			panel3.add(new JLabel("           ",SwingConstants.RIGHT));
			panel3.add(new JLabel("Dimmension n =:",SwingConstants.RIGHT));
			// The dimension field sits in the second row of the 2 by 6 grid and starts empty.
			panel3.add(nDegree);
			panel3.add(new JLabel("           ",SwingConstants.RIGHT));
			panel3.add(new JLabel("           ",SwingConstants.RIGHT));

		// ----------------------------------------------------	

		JPanel  panel4 =  new JPanel(new GridLayout(5, 2));
			panel4.add(new JLabel("Enter diadonal A(I,I) stored in A(I) =:",SwingConstants.RIGHT));
			panel4.add(Afield);
			// Default 4 by 4 system, whose solution with n = 4 is all ones.
			Afield.setText("2,2,2,2");
			
			panel4.add(new JLabel("Enter lower subdiagonal A(I,I-1) stored B(I) =:",SwingConstants.RIGHT));
			panel4.add(Bfield);
			Bfield.setText("-1,-1,-1");
			
			panel4.add(new JLabel("Enter upper subdiagonal A(I,I+1) stored C(I) =:",SwingConstants.RIGHT));
			panel4.add(Cfield);
			Cfield.setText("-1,-1,-1");
			
			panel4.add(new JLabel("Enter las column A(I,N+1) stored BB(I) =:",SwingConstants.RIGHT));
			panel4.add(BBfield);
			BBfield.setText("1,0,0,1");
			
			panel4.add(new JLabel("           ",SwingConstants.RIGHT));
			panel4.add(new JLabel("           ",SwingConstants.RIGHT));
			
			
		// ----------------------------------------------------	

		JPanel  panel2 =  new JPanel(new GridLayout(1, 6));
			panel2.add(startButton);
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
			panel2.add(new JLabel("           ",SwingConstants.RIGHT));
	
		// ----------------------------------------------------	

		JPanel  panel1 =  new JPanel(new BorderLayout());
			panel1.add(panel3,"North");
			panel1.add(panel4,"South");


		// ----------------------------------------------------	

		JPanel  contentPanel =  new JPanel(new BorderLayout());
			contentPanel.add(panel1,"North");
			contentPanel.add(spane,"Center");
			contentPanel.add(panel2,"South");

		getContentPane().add(contentPanel);
		// Results are printed with exactly seven decimal places.
		formatter =  NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits(7);
		formatter.setMinimumFractionDigits(7);
		
    }
}
