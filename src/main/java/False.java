/*
 * Finds a root of a function of x that the user types, using the method of false position inside a
 * Swing applet, and prints one table row for each new estimate. init builds the JEP parser and the
 * form. Each press of Start reads the two end points, the tolerance and the iteration limit,
 * checks them in inputCheck, and then iterates in actionPerformed. The boolean OK is shared:
 * inputCheck clears it on bad input and the loop clears it on convergence, so a true OK after the
 * loop means the limit ran out. Every evaluation goes through functnF, which sets xValue and then
 * re-parses the expression.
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

import org.nfunk.jep.JEP;

public class False extends JApplet implements ActionListener {
	private JEP myParser;
	private JButton startButton, space;
	private JTextField point0, point1, tTolerance, nIteration,exprField;
	private JTextArea  solution;
	/**
	 * p0/q0 and p1/q1 are the two current end points and their function values; p and q are the
	 * newest estimate and its value.
	 */
	private double   q, q0, q1,p0,p1,c,p,fp;
	private double	TOL;
	private int		I;
	private int		iterations;
	private boolean	OK;
	private NumberFormat formatter ;
	private double xValue;

	public void init()  {
		// Initialize myParser
		myParser = new JEP();

	    // Add the standard set of functions
		myParser.initFunTab();
		myParser.addStandardFunctions();

		myParser.setTraverse(true);
		// Creates every field and the formatter, so it must run before any event reaches
		// actionPerformed.
		setVisualComponent();
	}

	public void actionPerformed(ActionEvent e){
		if(e.getSource() == startButton) {
			try {
				// Any unparsable field throws NumberFormatException to the catch below before the
				// output area is cleared, so "Error" is appended after the previous run's text.
				p0 = Double.parseDouble(point0.getText());
				p1 = Double.parseDouble(point1.getText());
				TOL = Double.parseDouble(tTolerance.getText());
				iterations = Integer.parseInt(nIteration.getText());

				OK = true;
				solution.setText("");

				inputCheck();
				if(OK)
				{
					// The count starts at 2, so the first new estimate is labeled 2 and at most
					// iterations − 1 estimates are computed. With a limit of 5, the loop runs for
					// I = 2 to 5, which is four passes.
					I = 2;
					// Evaluated again at the end points as inputCheck left them, ordered with p0
					// as the smaller.
					q0 = functnF(p0);
					q1 = functnF(p1);	
					solution.append("  I\tPn\tF(Pn) \n");
					solution.append("======================================\n");

					while ((I <= iterations) && OK )
					{

						// Where the line through (p0,q0) and (p1,q1) crosses zero. With the
						// default cos(x) - x, p0 = 0 and p1 = 1: q0 = 1 and q1 ≈ -0.4597, so p ≈ 1
						// - 0.4597/1.4597 ≈ 0.6851.
						p = p1 - (q1 * (p1 - p0)/(q1 - q0));
						q = functnF(p);
						solution.append(" " + I + "\t" + formatter.format(p) + "\t" +
								formatter.format(q) + "\n");

						// Convergence compares the new estimate with the previous p1, not the
						// width of the bracket.
						if (absVal(p -  p1) < TOL )
						{
							solution.append("No of Iterations " + I + " \n");
							solution.append("Approximation solution P = " + 
									formatter.format(p) + " \n");
							solution.append("with F(P) = " + formatter.format(q) + " \n");
							solution.append("Tolerance " + TOL);
							OK = false; // SOLUTION FOUND
						} else
							{ I = I + 1; 
							// A sign change between q and q1 puts the root between p and p1, so p1
							// becomes the kept end p0; otherwise the old p0 stays. In the trace
							// above, q ≈ 0.0893 and q1 ≈ -0.4597, so p0 becomes 1 and then p1
							// becomes 0.6851.
							if((q * q1) < 0) { 
								p0 = p1;
								q0 = q1;
							}
							p1 = p;
							q1 = q;
						}
					}
					if (OK) { 			// OK = true => not finished
						// Max iterations exceeded - no solution
						solution.append("No of Iterations " + nIteration.getText() + " \n");
						solution.append("gave approximation P = " + 
								formatter.format(p) + " \n");
						solution.append("with F(P) = " + formatter.format(q) + " \n");
						solution.append("not within tolerance " + TOL);
					}
				}
			}   catch(NumberFormatException nfe) {
				solution.append("Error");
			}
		}
	}

	public void parseExpression()
	{
		// The symbol table is rebuilt on every call so that x carries the current xValue; callers
		// must set xValue first, as functnF does.
		myParser.initSymTab();
		myParser.addStandardConstants();
		myParser.addVariable("x",xValue);
		// Implicit multiplication lets input such as 2x parse as 2*x.
		myParser.setImplicitMul(true);
		myParser.parseExpression(exprField.getText());
	}
	/**
	 * Re-parses the field text on every call, so an edited expression takes effect at the next
	 * evaluation.
	 */
	public double functnF(double t)
	{
		xValue = t;
		parseExpression();
		return myParser.getValue();
	}
	public boolean inputCheck()
	{
		double temp;

		// Sorts the end points so that p0 is the smaller.
		if (p0 > p1) { 	 // order p0, p1 
			temp = p0;
			p0 = p1; p1 = temp;
		}
		// Each failed check appends its message and clears OK but does not return, so several
		// messages can appear together.
		if (p0 == p1) {
			solution.append("P0 cannot equal P1 \n");
			OK = false;
		} else {
			q0 = functnF(p0);
			q1 = functnF(p1);

			// Only a strictly positive product is rejected, so an end point where the function is
			// exactly zero passes.
			if((q0 * q1) > 0.0) {
				solution.append("F(P0) and F(P1) have same sign");
				OK = false;
			}
		}
		if (TOL <= 0.0) {
			solution.append("Tolerance must be positive \n");
			OK = false;
		}
		if (iterations <= 0) {
			solution.append("Number of Iterations must be positive Integer\n");
			OK = false;
		}
		// Parses again with whatever xValue the last evaluation left, only to read the parser's
		// error text; a non-null result rejects the expression.
		parseExpression();
		String errorStr;
		if ((errorStr=myParser.getErrorInfo()) != null)
			{
				solution.append(errorStr);
				OK = false;
			}
		// actionPerformed ignores this result and reads OK instead.
		return OK;
	}
	public double absVal(double value)
	{
		if(value  >= 0) 
				return value;
		else
			return -value;
	}
	public void setVisualComponent()
	{
	    startButton	= new JButton("Start");
		point0	= new JTextField(4);
		point1	= new JTextField(4);
		tTolerance	= new JTextField(6);
		nIteration	= new JTextField(2);
		exprField = new JTextField("cos(x) - x");
		solution 	= new JTextArea(17, 40);
		JScrollPane scrollPane = new JScrollPane(solution);

		startButton.addActionListener(this);

		//	right-align the labels
		
		// To populate side
		JPanel eqnimp =  new JPanel(new GridLayout(3, 3));
         
         // The 3-by-3 grid takes exactly nine components; blank labels fill the cells around the
         // function label and its field.
         eqnimp.add(new JLabel("           ", SwingConstants.RIGHT));       
         eqnimp.add(new JLabel("           ", SwingConstants.RIGHT));
     	 eqnimp.add(new JLabel("           ", SwingConstants.RIGHT));

		 eqnimp.add(new JLabel("Function f(x) =:", SwingConstants.RIGHT));		
		 eqnimp.add(exprField);

         eqnimp.add(new JLabel("           ", SwingConstants.RIGHT));     
         eqnimp.add(new JLabel("           ", SwingConstants.RIGHT));
         eqnimp.add(new JLabel("           ", SwingConstants.RIGHT));
         eqnimp.add(new JLabel("           ", SwingConstants.RIGHT));

		// Three rows of six cells hold the four inputs and their labels; blank labels fill the
		// rest of the 18 cells so each field keeps one sixth of the width.
		JPanel inside = new JPanel(new GridLayout(3,6));
		inside.add(new JLabel("Point P0:", SwingConstants.RIGHT));
		inside.add(point0);
		inside.add(new JLabel("Point P1:", SwingConstants.RIGHT));
		inside.add(point1);
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("TOL:", SwingConstants.RIGHT));
		inside.add(tTolerance);
		inside.add(new JLabel("No Iterations:", SwingConstants.RIGHT));
		inside.add(nIteration);
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));
		inside.add(new JLabel("           ", SwingConstants.RIGHT));

		// Five blank labels beside the button keep it to one sixth of the bottom row.
		JPanel btn = new JPanel( new GridLayout(1,6));

		btn.add( startButton);
		btn.add(new JLabel("           ", SwingConstants.RIGHT)); 
		btn.add(new JLabel("           ", SwingConstants.RIGHT)); 
		btn.add(new JLabel("           ", SwingConstants.RIGHT));
		btn.add(new JLabel("           ", SwingConstants.RIGHT)); 
		btn.add(new JLabel("           ", SwingConstants.RIGHT));


		JPanel top =  new JPanel(new BorderLayout());
		top.add(eqnimp,"North");
		top.add(inside,"South");

		JPanel outside =  new JPanel(new BorderLayout());

		outside.add(top,"North");
		// The scrolling output sits in the center, so it takes all the space left after the form
		// and the button row.
		outside.add(scrollPane, "Center");
		outside.add(btn, "South");

		getContentPane().add(outside);

		// Default-locale format with exactly nine decimals: 0.5 prints as 0.500000000, with the
		// locale's decimal separator.
		formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits( 9 ); 		
		formatter.setMinimumFractionDigits( 9 );
	}
}
