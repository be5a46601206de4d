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

import org.nfunk.jep.JEP;

/**
Applet to do FFT Algorithm
**/


public class FFT  extends JApplet implements ActionListener{

    //- Control
    public void actionPerformed(ActionEvent e)  { // need to watch the start button
	try {

	    //********** this is the start button **********
	    if(e.getSource() == startButton) { //if start butn fired then run the algo

	    //- Array definitions
	    CR = new double[64];
	    CI = new double[64];
	    WR = new double[64];
	    WI = new double[64];
	    Y = new double[64];

	    //- Local Parameters
	    M = Integer.parseInt(mDegree.getText());
	    // Each array holds 64 entries, so m may be at most 32; inputCheck makes sure of it.
	    N = 2 * M;
	    OK = true;
	    solution.setText(""); // clear any previous text

	    if (inputCheck() ==true) {



		solution.append("Fast Fourier Transform"+"\n");
		solution.append("\n");

		//- Now run the algorithm
		//- Take the values off the applet
		if (fxValues.getText() == null || fxValues.getText().equals("")) {
		    // values are derived from the expression

		    md = M;

		    for(I =1; I <=N; I++) {
			// Samples are -pi + j pi / m for j = 0 .. 2m - 1; m = 2 gives -pi, -pi/2, 0, pi/2.
			Z = -Math.PI + (I - 1) * Math.PI / md;
			Y[I-1] = functnF(Z);
		    }
		}
		else { // values are taken from the comma separated list
		    temp = new double[64];
		    // temp starts as zeros, so a list shorter than N leaves the missing samples at 0.0. At
		    // most 64 values fit.
		    toArray(fxValues.getText(),temp);
		    for(I = 1; I <=N;I++) {
			Y[I-1] = temp[I-1];

		    }
		}
		//- End of getting values

		//- Copy values in the input tape
		TW = Math.log(2.0);
		N2 = N / 2;
		for(I = 1; I <=N;I++) {
		    CR[I-1] = Y[I - 1];
		    CI[I - 1] = 0.0;
		}
		Z =N;
		// TW is ln 2, and rounding absorbs error in the logarithm ratio, so N = 8 gives NG = 3.
		// The passes below assume N is a power of two.
		NG = (int) (Math.log(Z) / TW + 0.5);
		NU1 = NG - 1;

		YR = 0.0;
		YI = 2.0 * Math.PI / N;
		// This gives w = e^(i 2 pi / N); for N = 4, w is i.
		CEXP(YR,YI);
		WWR = CP1;
		WWI = CP2;
		for(I = 1; I <= N2;I++) {
		    XR = 1.0;
		    XI = 0.0;
		    YR = 1.0;
		    YI = 0.0;
		    for(J = 1; J<=I;J++) {
			CMULT(XR,XI,WWR,WWI);
			YR = CM1;
			YI = CM2;
			XR = YR;
			XI = YI;
		    }

		    WR[I-1] = XR;
		    WI[I-1] = XI;
		    // Since w^(N/2) = -1, the upper half is the negated lower half. Index j holds w^(j+1);
		    // for N = 4 that gives i, -1, -i, 1.
		    WR[N2+I-1] = -XR;
		    WI[N2+I-1] = -XI;
		}

		//- Do the Fast Fourier Transform Algorithm here
		K = 0;
		// Each of the NG passes pairs K with K + N2 inside blocks of N2, then skips the block
		// already written, and N2 halves each pass. For N = 4 the pairs are (0,2), (1,3), then
		// (0,1), (2,3).
		for(L=1; L <= NG; L++) { //for loop L
		    while(K < N - 1) { // while K loop
			for(I = 1; I <= N2; I++) {
			    // Z is 2^NU1 and is rounded on the next line, so M1 becomes K shifted right by NU1
			    // bits. NP, its NG-bit reversal, picks the twiddle factor w^NP.
			    Z = Math.exp(NU1 * TW);
			    M1 = (int) (Z + 0.5);
			    M1 = K / M1;
			    NP = IBR(M1,NG);
			    T1R = CR[K+N2];
			    T1I = CI[K+N2];
			    if (NP != 0) { // index 0 needs no twiddle factor
				XR = T1R;
				XI = T1I;
				CMULT(XR,XI,WR[NP-1],WI[NP-1]);
				T1R = CM1;
				T1I = CM2;
			    }
			    CR[K+N2] = CR[K] -T1R;
			    CI[K+N2] = CI[K] -T1I;
			    CR[K] = CR[K] +T1R;
			    CI[K] = CI[K] +T1I;
			    K++;
			}//end of do loop
			K = K+N2;
		    } // end of while K loop
		     // Resetting K here also makes the bit-reversal loop below start at 0.
		     K = 0;
		     N2 = N2 / 2;
		     NU1 = NU1 -1;

		} // end of for loop l loop
		while (K < N - 1 ) {
		    // Swapping only when I > K exchanges each pair once. Index N - 1 reverses to itself,
		    // so the loop can stop before it.
		    I = IBR(K,NG);
		    if (I > K ) { // swap into bit-reversed order
			T3R = CR[K];
			CR[K] = CR[I];
			CR[I] = T3R;
			T3I = CI[K];
			CI[K] = CI[I];
			CI[I] = T3I;
		    }
		    K++;
		}

		//- Display coefficients here
		solution.append("Coefficients c(0), ... , c(2m-1)"+"\n");
		solution.append("\n");

		for(I = 1; I <= N;I++) {
		    YR = 0.0;
		    // Multiplies by e^(-i(I-1)pi), which is +1 or -1, because the samples start at -pi
		    // rather than 0.
		    YI =  -(I-1) * Math.PI;
		    CEXP(YR,YI);
		    XR = CP1;
		    XI = CP2;
		    CMULT(XR,XI,CR[I-1],CI[I-1]);
		    YR = CM1;
		    YI = CM2;
		    // Dividing by 0.5 * N, which equals m, scales the sums to coefficients.
		    CR[I-1] = YR / (0.5 * N);
		    CI[I-1] = YI / (0.5 * N);
		    K = I-1;
		    solution.append("  " + K + PadWithBlanks(""+formatter.format(CR[I-1]),20)+
						    PadWithBlanks("" + formatter.format(CI[I-1]),20)+"\n");
		}

		solution.append("\n"+"Coefficients a(0), ..., a(m)"+"\n");
		solution.append("\n");
		// a(k) are the real parts of entries 0 .. m, and b(k) are the imaginary parts of entries 1
		// .. m-1.
		for(I = 1; I <= M + 1; I++) { // sigma a
		    solution.append( PadWithBlanks(""+formatter.format(CR[I-1]),20)+"\n");
		}

		solution.append("\n"+"Coefficients b(1), ..., b(m-1)"+"\n");
		solution.append("\n");
		for(I = 2; I <= M; I++) { // sigma b
		    solution.append(PadWithBlanks("" +formatter.format(CI[I-1]),20)+"\n");
		}

	    } //if loop end
	    } //start button event handled
	    //**************** end of start button code **********
	}
	catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
	    solution.append("Error");
	}
    } // end of action performed and outer try block


    //- This method pads out a given string with spaces to the string length  specified
    public String PadWithBlanks(String LString, int LSpaces){
	String aString; // Padded string to return
	aString = LString;
	// A string already LSpaces long or longer comes back unchanged.
	for(int ii=1;ii <= (LSpaces -LString.length());ii++) {
	    aString =" "+aString;
	}
	return aString;
    }


    public void CMULT(double XRR,double XII,double YRR,double YII) {
	double X1R,X1I,Y1R,Y1I;

	//- replace any zero parts with a plain 0.0
	if((Math.abs(XRR) <= 0.0)){
	    X1R = 0.0;
	}
	else {
	    X1R =XRR;
	}

	if((Math.abs(XII) <= 0.0)){
	    X1I = 0.0;
	}
	else {
	    X1I =XII;
	}

	if((Math.abs(YRR) <= 0.0)){
	    Y1R = 0.0;
	}
	else {
	    Y1R =YRR;
	}

	if((Math.abs(YII) <= 0.0)){
	    Y1I = 0.0;
	}
	else {
	    Y1I =YII;
	}

	//- now do the complex multiplication
	CM1 = X1R*Y1R-X1I*Y1I;
	CM2 = X1R*Y1I + X1I*Y1R;
    }

    public void CEXP(double XRR, double XII) {
	double ZZR = Math.exp(XRR);
	// Stores e^XRR (cos XII + i sin XII) in the fields CP1 and CP2 instead of returning it.
	CP1 = ZZR*Math.cos(XII);
	CP2 = ZZR*Math.sin(XII);
    }

    // Reverses the lowest LK bits of LJ
    public int IBR(int LJ,int LK) {
	int IR,II;
	int LLJ =LJ;
	IR = 0;
	for(II = 1; II <= LK; II++) {
	    int KI = LLJ / 2;
	    // Each round moves the lowest bit of LLJ into IR, so IBR(1, 3) gives 4 (001 becomes 100)
	    // and IBR(3, 3) gives 6.
	    IR=2* IR + (LLJ-2 * KI);
	    LLJ=KI;
	}
       return IR;
    }


    public String[] StringtoArray(String str, String separator){
	StringBuffer buffer = new StringBuffer(str);
	// count is one more than the number of separator characters, so "1,2,3" gives 3 slots.
	// Counting per character agrees with splitting on the whole string only for a one-character
	// separator.
	int count=1;
	for(int i=0; i<buffer.length(); i++){
	    if(separator.indexOf(buffer.charAt(i))!=-1)
		count++;
	}

	String[] items = new String[count];
	int j=0;
	if(buffer.toString().indexOf(separator)!=-1){
	    while(buffer.length()>0){
		if(!(buffer.toString().indexOf(separator)==-1)){
		    if(buffer.toString().indexOf(separator)!=buffer.toString().lastIndexOf(separator)){
			int pos=buffer.toString().indexOf(separator);
			items[j]=buffer.toString().substring(0,pos);
			j=j+1;
			buffer.delete(0,pos+1);

		    }else if(buffer.toString().lastIndexOf(separator)==buffer.toString().indexOf(separator)){
			items[j]=buffer.toString().substring(0,buffer.toString().indexOf(separator));
			j=j+1;
			buffer.delete(0,buffer.toString().indexOf(separator)+1);
			items[j]=buffer.toString();
			j=j+1;
			buffer.delete(0,buffer.length());
		    }
		}
	    }
	}else items[0]=buffer.toString();
	return items;
    }

    public void toArray(String str,double array[]){
	String[] a;
	a=StringtoArray(str,",");

	for(int i=0; i<a.length; i++){
	    // Double.parseDouble ignores surrounding spaces, so "1.0, 2.0" parses. An empty piece
	    // throws NumberFormatException, which actionPerformed catches.
	    array[i] = Double.parseDouble(a[i]);

	}
    }


    //- Parser code
    public void parseExpression() {
	// Remove previously existing symbol table
	myParser.initSymTab();
	// Add the currently available true variables to the parser.
	myParser.addStandardConstants();
	myParser.addVariable("x", xValue);
	myParser.setImplicitMul(true);
	myParser.parseExpression(exprField.getText());
    } // end ParseExp()

    public double functnF(double xx) {
	xValue = xx;
	// The expression is parsed again on every call so that the symbol table holds the current x.
	parseExpression();
	return myParser.getValue();
    }
    //- Checks to see that input is as expected
    public boolean inputCheck()  {

	//- Check that degree is a posible value
	if (M  <= 0) {
	    solution.append("Number must be a positive integer. "+"\n");
	    OK = false;
	}
	// The passes need N = 2m to be a power of two, and the arrays hold N up to 64.
	else if (M > 32 || (M & (M - 1)) != 0) {
	    solution.append("Number must be a power of 2, at most 32. "+"\n");
	    OK = false;
	}


	//- Checking for a valid expression
	if (fxValues.getText() == null || fxValues.getText().equals("")) {

	    // The expression is only parsed when no value list is given, which matches the choice made
	    // in actionPerformed.
	    parseExpression();
	    String errorInfo;

	    if ((errorInfo = myParser.getErrorInfo()) != null) {
		solution.append(errorInfo);
		OK = false;
	    } // end if
	}

	return OK;

    }


//------------------------------------------------------

    // These are the member fields.
    private JEP myParser; // The parser instance.
    private JButton startButton,space;
    private JTextField mDegree,xValues,fxValues,exprField;
    private JTextArea solution;

    private double[] CR;
    private double[] CI;
    private double[] WR;
    private double[] WI;
    private double[] Y;
    private double[] xx;
    private double[] temp;
    private double WWR,WWI,T1R,T1I,T3R,T3I,Z,XR,XI,YR,YI,TW,CM1,CM2,CP1,CP2,md;
    private int NG,M1,NU1,N,N2,I,K,L,M,NP,J;
    private boolean OK;
    private NumberFormat formatter;
    private double xValue; // for parsing function

    //- Initialise the parser
    public void init() {
	myParser = new JEP(); // The parser instance.
	//-----
	// Sets up the function table with the standard functions. With option
	// traverse set to true, you can see the parse tree.
	myParser.initFunTab();
	myParser.addStandardFunctions();
	myParser.setTraverse(true);
	//-----
	setVisualComponent();
    } // End init of parser

    public void setVisualComponent (){

	//- Input Parameters
	startButton = new JButton("Start");
	mDegree = new JTextField(2);
	// The four default values fill the samples for m = 2.
	fxValues = new JTextField("-19.7392088022, -7.40220330082, 0.0, 2.46740110027");
	exprField = new JTextField("x*cos(x^2) + e^x*cos(e^x)");
	solution = new JTextArea(17, 40);
	JScrollPane scrollPane = new JScrollPane(solution);

	startButton.addActionListener(this);

	//-Grid Layout for the information
	JPanel inputPanel = new JPanel(new GridLayout(2, 6));

	//- Degree
	// Make dummy labels to hold some of the rows up
	inputPanel.add(new JLabel("           ", JLabel.RIGHT)); //blank spaces
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	// Eight blank cells first place this label and field in the second row of the 2 by 6 grid.
	inputPanel.add(new JLabel("m =:", JLabel.RIGHT));
	inputPanel.add(mDegree);

	// dummy spaces
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));
	inputPanel.add(new JLabel("           ", JLabel.RIGHT));

	JPanel inputPanel2 = new JPanel(new GridLayout(4,2));

	//- The function to consider
	inputPanel2.add(new JLabel("function f(x) =:", JLabel.RIGHT));
	inputPanel2.add(exprField);

	inputPanel2.add(new JLabel("OR         ", JLabel.RIGHT));
	inputPanel2.add(new JLabel("           ", JLabel.RIGHT));

	//- Function values, comma separated
	inputPanel2.add(new JLabel("f(x) values =:", JLabel.RIGHT));
	inputPanel2.add(fxValues);

	//- More dummy rows
	inputPanel2.add(new JLabel("           ", JLabel.RIGHT)); //blank spaces
	inputPanel2.add(new JLabel("           ", JLabel.RIGHT));

	//- Start button row
	JPanel bottomPanel = new JPanel(new GridLayout(1, 6));

	bottomPanel.add(startButton);

	//- more blank spaces
	bottomPanel.add(new JLabel("           ", JLabel.RIGHT));
	bottomPanel.add(new JLabel("           ", JLabel.RIGHT));
	bottomPanel.add(new JLabel("           ", JLabel.RIGHT));
	bottomPanel.add(new JLabel("           ", JLabel.RIGHT));
	bottomPanel.add(new JLabel("           ", JLabel.RIGHT));

	// Layout the two input panels
	JPanel pf = new JPanel(new BorderLayout());
 	pf.add(inputPanel,BorderLayout.NORTH);
	pf.add(inputPanel2,BorderLayout.SOUTH);

	// Layout the panel by adding a few other panels
	JPanel p = new JPanel(new BorderLayout());
	p.add(pf, BorderLayout.NORTH);
	p.add(scrollPane, BorderLayout.CENTER);
	p.add(bottomPanel, BorderLayout.SOUTH);
	getContentPane().add(p);

	//- Formats the decimal places (ie 8 in this case)
	formatter = NumberFormat.getNumberInstance();
	formatter.setMaximumFractionDigits(8);
	formatter.setMinimumFractionDigits(8);
    } // end of setvisual component
} // end of applet class
