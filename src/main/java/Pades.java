/*
 * Runs as an applet whose init builds a form for a numerator degree n, a denominator degree m and
 * comma-separated series coefficients, and computes the Padé approximation's coefficients.
 * Pressing Start calls actionPerformed. It parses the coefficients with toArray and StringtoArray
 * and validates the degrees with inputCheck. It then builds an augmented system, solves it by
 * pivoted elimination and back substitution, and prints Q and P through outPut. The solver's
 * arrays and counters are fields shared by these methods and recreated on every click.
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

/*
 * Starts by stating the highest power of n and m that should be provided by the input.
 */

/*
 * Enter positive integer for m and n
 */
/*
 * input coefficients of A(i) in row form, separate elements with commas ","
 */

public class Pades extends JApplet implements ActionListener{

    private JButton startButton, space;
    private JTextField lnInt, lmInt, matAField;
    private JTextArea solution;
    /**
     * LN and LM are the entered n and m, N = LN + LM is the unknown count and M = N + 1 indexes
     * the right-hand side; the other fields are loop counters shared across the solving phases.
     */
    private int PP, FLAG,N,M,I,NN,IMAX,J,JJ,IP,JP,NCOPY,I1,J1,N1,K,N2,LL,KK,LM, LN, BN;
    /**
     * NROW[k-1] names the physical row of A serving as logical row k, so pivot swaps exchange
     * indices rather than matrix rows.
     */
    private int NROW[];
    private boolean OK;
    private NumberFormat formatter;
    /**
     * Sizes set per click limit N to 10 (A is 10 by 11) and n, m to 6 each (P and Q have seven
     * slots).
     */
    private double A[][],AA[],P[],Q[],AMAX,XM,SUM ;


    // set up GUI
    public void init()
    {
        setVisualComponent();//get GUI component
    }

    // process button click
    public void actionPerformed(ActionEvent e){
        if (e.getSource() == startButton) {
            try{

                // New zero-filled arrays mean unsupplied coefficients are 0.0; indices beyond
                // these bounds raise ArrayIndexOutOfBoundsException, shown as Error.
                A = new double[10][11];
                AA = new double[11];
                P = new double[7];
                Q = new double[7];
                NROW = new int[10];



                // parse user input
                LN = Integer.parseInt(lnInt.getText());
                LM = Integer.parseInt(lmInt.getText());

                // With n = 2, m = 2 this is 4 unknowns, needing a0..a4.
                BN=LN+LM;
                OK=true;
                // parse/convert MatA string to array
                toArray(matAField.getText(),AA);

                // toArray already ran, so bad coefficient text fails before these degree checks.
                if (inputCheck()) // enforce constraints
                {
                    // Reached only when validation succeeds, so inputCheck's messages are kept on
                    // failure.
                    solution.setText("");

                    N=BN;
                    M=N+1;

                    for (I=1;I<=N;I++)
                        NROW[I-1]=I;

                    NN=N-1;
                    // Normalising q0 to 1 makes p0 equal to a0 directly.
                    Q[0]=1.0;
                    P[0]=AA[0];

                    // Row i encodes p_i minus q_j times a(i-j), summed over j, equal to a_i: a
                    // unit diagonal in the p block for rows i <= n, -a(i-j) in the q columns and
                    // a_i in the last column. Rows past n hold only q terms.
                    for (I=1;I<=N;I++)
                    {
                        for (J=1;J<=I-1;J++)
                        {
                            if (J<=LN)
                                A[I-1][J-1] = 0.0;
                        }
                        if (I<=LN)
                            A[I-1][I-1] = 1.0;

                        // Zeroes right of the diagonal before the q entries are written, which
                        // then overwrite part of this.
                        for (J=I+1;J<=N;J++)
                            A[I-1][J-1] = 0.0;

                        for (J=1;J<=I;J++)
                        {
                            if (J<=LM)
                                A[I-1][LN+J-1]=-AA[I-J];
                        }

                        // Columns for q_j with j > i would need a(i-j) at a negative index, so
                        // they stay zero.
                        for (J=LN+I+1;J<=N;J++)
                            A[I-1][J-1] = 0.0;

                        A[I-1][N]=AA[I];
                    }

                    // The p rows form an identity already, so only columns and rows n+1..N are
                    // reduced.
                    I=LN+1;

                    while (OK && I<=NN)
                    {
                        // Pivot search begins with the current logical row's column-I magnitude
                        // and compares each later logical row.
                        IMAX=NROW[I-1];
                        AMAX=Math.abs(A[IMAX-1][I-1]);
                        IMAX=I;
                        JJ=I+1;

                        for (IP=JJ;IP<=N;IP++)
                        {
                            JP=NROW[IP-1];
                            if (Math.abs(A[JP-1][I-1]) > AMAX)
                            {
                                AMAX=Math.abs(A[JP-1][I-1]);
                                IMAX=IP;
                            }
                        }

                        // Magnitudes of 1e-20 or less are treated as zero, marking the system
                        // singular.
                        if (AMAX <= 1.0e-20)
                            OK=false;

                        else
                        {
                            if (NROW[I-1] != NROW[IMAX-1])
                            {
                                NCOPY=NROW[I-1];
                                NROW[I-1]=NROW[IMAX-1];
                                NROW[IMAX-1]=NCOPY;
                            }

                            I1=NROW[I-1];
                            for (J=JJ;J<M;J++)
                            {
                                J1=NROW[J-1];
                                XM=A[J1-1][I-1]/A[I1-1][I-1];
                                for (K=JJ;K<=M;K++)
                                    A[J1-1][K-1]=A[J1-1][K-1]-(XM*A[I1-1][K-1]);
                                A[J1-1][I-1]=0.0;
                            }
                        }

                        I++;
                    }

                    if (OK)
                    {
                        // The loop never pivots logical row N, so its diagonal is tested here;
                        // with m = 0 it is a p row whose diagonal is 1.
                        N1=NROW[N-1];

                        if (Math.abs(A[N1-1][N-1])<=0.0)
                            OK=false;

                        else
                        {
                            if (LM>0)
                            {
                                // Storing q_m in column M keeps all solved unknowns in the
                                // right-hand-side column for the sums below.
                                Q[LM]=A[N1-1][M-1] / A[N1-1][N-1] ;
                                A[N1-1][M-1]=Q[LM];
                            }

                            PP=1;
                            // Walks logical rows N-1 down to n+1; for n = m = 2, K = 3 gives I =
                            // 3, filling Q[1].
                            for (K=LN+1;K<=NN;K++)
                            {
                                I=NN+LN-K+1;
                                JJ=I+1;
                                N2=NROW[I-1];
                                SUM=A[N2-1][N];
                                for (KK=JJ;KK<=N;KK++)
                                {
                                    LL=NROW[KK-1];
                                    SUM=SUM-(A[N2-1][KK-1] * A[LL-1][M-1]);
                                }
                                A[N2-1][M-1]=SUM/A[N2-1][I-1];
                                Q[LM-PP]=A[N2-1][M-1];
                                PP++;
                            }

                            // p rows keep their original q entries and unit diagonal, so p_i comes
                            // from a_i and the solved q values without division.
                            for (K=1;K<=LN;K++)
                            {
                                I=LN-K+1;
                                N2=NROW[I-1];
                                SUM=A[N2-1][N];
                                for (KK=LN+1;KK<=N;KK++)
                                {
                                    LL=NROW[KK-1];
                                    SUM=SUM-(A[N2-1][KK-1] * A[LL-1][M-1]);
                                }
                                A[N2-1][M-1]=SUM;
                                P[LN-K+1]=A[N2-1][M-1];
                            }

                            outPut(Q,P,LN,LM);
                        }
                    }

                    if (!OK)
                        solution.append("System has no unique solution\n");
                }
            }
            // there were not parsable, valid numbers entered, or more than the arrays hold
            catch (NumberFormatException | ArrayIndexOutOfBoundsException nfe){
                // Appended without clearing, so earlier text stays above it.
                solution.append("Error");
            }
        }
    }

    // String to Array converter
    public String[] StringtoArray(String allrows, String DELIM)
    {
        // Allocates one slot per delimiter character plus one, then slices before the first
        // delimiter until the first is also the last, storing both remaining pieces and emptying
        // the buffer; "4,5" gives "4", "5", and text without a comma gives itself.
        StringBuffer allrowsSB = new StringBuffer(allrows);
        int count=1;
        int c=0,d=0;
        for(int i=0;i<allrowsSB.length();i++)
        {
            char ch=allrowsSB.charAt(i);
            // Counted as single characters, while slicing matches DELIM as a string; toArray
            // passes ",", where both agree.
            if(DELIM.indexOf(ch)!=-1)
                count++;
        }
        String rowsArr[]=new String[count];
        if(allrowsSB.toString().indexOf(DELIM)!=-1)
        {
            while(allrowsSB.length()>0)
            { if(allrowsSB.toString().indexOf(DELIM)!=-1)
            {
                d=allrowsSB.toString().indexOf(DELIM);
                if(d!=allrowsSB.toString().lastIndexOf(DELIM))
                {
                    rowsArr[c]=allrowsSB.toString().substring(0,d);
                    c=c+1;
                    allrowsSB.delete(0,d+1);

                }
                else
                {
                    if(allrowsSB.toString().lastIndexOf(DELIM)==d)
                    {
                        rowsArr[c]=allrowsSB.toString().substring(0,allrowsSB.toString().indexOf(DELIM));
                        c=c+1;
                        allrowsSB.delete(0,allrowsSB.toString().indexOf(DELIM)+1);
                        rowsArr[c]=allrowsSB.toString();
                        c=c+1;
                        allrowsSB.delete(0,allrowsSB.length());
                    }

                }
            }
            }
        }
        else
            rowsArr[0]=allrowsSB.toString();

        allrowsSB=null;
        return rowsArr;
    }

    /**
     * Prints q0..qm then p0..pn with eight decimals; m and n are inclusive bounds.
     */
    public void outPut(double q[], double p[],int n, int m)
    {
        solution.append("Pade Rational Approximation" + "\n\n");
        solution.append("Denominator Coefficients Q[0], Q[1], ..., Q[m]" + "\n");
        for(int i=0;i<=m;i++)
        {
            solution.append(""+ formatter.format(q[i]) + "    ");

        }
        solution.append("\n\n");

        solution.append("Numerator Coefficients P[0], P[1], ..., P[n]" + "\n");
        for(int i=0;i<=n;i++)
        {
            solution.append(""+ formatter.format(p[i]) + "    ");

        }
        solution.append("\n\n");
    }

    public void toArray(String str, double array[])
    {
        String matArray[] = StringtoArray(str,",");
        for (int i=0; i<matArray.length; i++)

        {

            // Empty or non-numeric pieces throw NumberFormatException and excess pieces overflow
            // the array; both reach the catch in actionPerformed.
            array[i] = Double.parseDouble(matArray[i]);

        }
    }

    // checks user input
    public boolean inputCheck()

    {
        // Appends a message and clears OK; zero is allowed for one degree but not both.
        if (LN < 0 || LM < 0)
        {
            solution.append("m and n must be a positive integer. \n");
            OK=false;
        }

        if (LN ==0 && LM ==0)
        {
            solution.append("Not both m and n can be zero. \n");
            OK=false;
        }

        return OK;
    }


    // get GUI Components
    public void setVisualComponent()
    {
        // JButton
        startButton=new JButton("Start");

        // JTextField
        lnInt=new JTextField(2);
        lmInt=new JTextField(2);
        matAField=new JTextField(40);


        // JTextArea
        solution= new JTextArea(17,40);

        // Container
        // for scrolling JTextArea
        JScrollPane scroller = new JScrollPane(solution);

        // registrator
        startButton.addActionListener(this);

        // group JLabel and JTextField
        // JLabel and JTextField
        JPanel c1=new JPanel(new GridLayout(2,6));
        // The blank labels occupy eight cells of the 2 by 6 grid so the m and n controls sit at
        // the end of the second row.
        c1.add(new JLabel("           ",JLabel.RIGHT));
        c1.add(new JLabel("           ",JLabel.RIGHT));
        c1.add(new JLabel("           ",JLabel.RIGHT));
        c1.add(new JLabel("           ",JLabel.RIGHT));
        c1.add(new JLabel("           ",JLabel.RIGHT));
        c1.add(new JLabel("           ",JLabel.RIGHT));
        c1.add(new JLabel("           ",JLabel.RIGHT));
        c1.add(new JLabel("           ",JLabel.RIGHT));
        c1.add(new JLabel("m =:",JLabel.RIGHT));
        c1.add(lmInt);
        c1.add(new JLabel("n =:",JLabel.RIGHT));
        c1.add(lnInt);

        // Container
        JPanel c2=new JPanel(new GridLayout(2,2));
        c2.add(new JLabel("A(i) in row form. Separate elements with commas "+'"'+','+'"'+" A =:",JLabel.RIGHT));
        c2.add(matAField);
        // Seven default values, a0..a6, allow m + n up to 6.
        matAField.setText("1,-1,.5,-.166666666,.041666666,-.008333333,.001388888");
        c2.add(new JLabel("           ",JLabel.RIGHT));
        c2.add(new JLabel("           ",JLabel.RIGHT));

        // Container
        JPanel c3=new JPanel(new GridLayout(1,6));
        c3.add(startButton);
        c3.add(new JLabel("           ",JLabel.RIGHT));
        c3.add(new JLabel("           ",JLabel.RIGHT));
        c3.add(new JLabel("           ",JLabel.RIGHT));
        c3.add(new JLabel("           ",JLabel.RIGHT));
        c3.add(new JLabel("           ",JLabel.RIGHT));

        // JPanel
        JPanel panelN=new JPanel(new BorderLayout());
        panelN.add(c1,BorderLayout.NORTH);
        panelN.add(c2,BorderLayout.SOUTH);

        JPanel f=new JPanel(new BorderLayout());
        f.add(panelN,BorderLayout.NORTH);
        f.add(scroller,BorderLayout.CENTER);
        f.add(c3,BorderLayout.SOUTH);

        getContentPane().add(f);


        // Fixes every printed coefficient to eight fraction digits.
        formatter=NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(8);
        formatter.setMinimumFractionDigits(8);
    }
}
