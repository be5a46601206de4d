/*
 * Builds a Swing window that reads a numerator degree n, a denominator degree m and
 * comma-separated series coefficients, then computes and prints the coefficients of a Padé
 * rational approximation. A click on Start runs actionPerformed. It splits the coefficient text
 * through toArray and StringtoArray and checks the degrees with inputCheck. It then fills an
 * augmented linear system, eliminates with partial pivoting over a row-index vector,
 * back-substitutes and passes Q and P to outPut. All working values, loop counters included, are
 * fields shared by these methods, and each click reallocates the arrays so no result carries over.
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The frame is its own listener; setVisualComponent registers it on the Start button.
 */
public class Pade extends JFrame implements ActionListener{

    private JButton startButton, space;
    private JTextField lnInt, lmInt, matAField;
    private JTextArea solution;
    /**
     * LN and LM hold the entered n and m, N = LN + LM counts the unknowns and M = N + 1 is the
     * right-hand-side column; the rest are loop indices kept as fields and reused across the
     * solver's phases.
     */
    private int PP, FLAG,N,M,I,NN,IMAX,J,JJ,IP,JP,NCOPY,I1,J1,N1,K,N2,LL,KK,LM, LN, BN;
    /**
     * Row permutation: NROW[k-1] is the physical row of A acting as logical row k, so pivoting
     * swaps these entries instead of moving matrix rows.
     */
    private int NROW[];
    /**
     * Cleared by inputCheck or by a too-small pivot; once false the solve stops and the
     * no-unique-solution message is printed.
     */
    private boolean OK;
    private NumberFormat formatter;
    /**
     * Allocated per click: A is 10 by 11, so N can be at most 10; AA holds a0..aN; P and Q have
     * seven slots, so n and m can each be at most 6.
     */
    private double A[][],AA[],P[],Q[],AMAX,XM,SUM ;


    // set up GUI
    public Pade()
    {
        super("Pade' Rational Approximation Algorithm");
        setVisualComponent();//get GUI component
    }

    // process button click
    public void actionPerformed(ActionEvent e){
        if (e.getSource() == startButton) {
            try{
                // Fresh zeroed arrays mean any coefficient not entered counts as 0.0, and an index
                // past these sizes throws ArrayIndexOutOfBoundsException, reported as Error by the
                // catch below.
                A = new double[10][11];
                AA = new double[11];
                P = new double[7];
                Q = new double[7];
                NROW = new int[10];

                // parse user input
                LN = Integer.parseInt(lnInt.getText());
                LM = Integer.parseInt(lmInt.getText());
                // For m = n = 3 this is 6 unknowns (p1..p3, q1..q3), which uses coefficients
                // a0..a6.
                BN=LN+LM;
                OK=true;
                // parse/convert MatA string to array
                toArray(matAField.getText(),AA);

                // Validate input
                if (inputCheck()) // enforce constraints
                {
                    // Cleared only after the checks pass, so the messages from inputCheck stay
                    // visible when they fail.
                    solution.setText(""); // clear display

                    N=BN;
                    M=N+1;

                    for (I=1;I<=N;I++)
                        NROW[I-1]=I;

                    NN=N-1;
                    // q0 is fixed at 1 to normalise the denominator, which makes p0 equal to a0
                    // with no solving.
                    Q[0]=1.0;
                    P[0]=AA[0];

                    // Row i matches the x^i coefficients: p_i minus the sum of q_j times a(i-j)
                    // equals a_i. Columns 1..n hold the p block with a 1 on the diagonal for rows
                    // i <= n, and columns n+1..n+m hold -a(i-j). Rows i > n have no p entry and so
                    // form an m by m system in q alone.
                    for (I=1;I<=N;I++)
                    {
                        for (J=1;J<=I-1;J++)
                        {
                            if (J<=LN)
                                A[I-1][J-1] = 0.0;
                        }
                        if (I<=LN)
                            A[I-1][I-1] = 1.0;

                        // Zeroes everything right of the diagonal first; the q entries written
                        // next overwrite some of these zeros, so this order matters.
                        for (J=I+1;J<=N;J++)
                            A[I-1][J-1] = 0.0;

                        for (J=1;J<=I;J++)
                        {
                            if (J<=LM)
                                A[I-1][LN+J-1]=-AA[I-J];
                        }

                        // Clears q_j columns for j > i, where a(i-j) would need a negative index.
                        for (J=LN+I+1;J<=N;J++)
                            A[I-1][J-1] = 0.0;

                        A[I-1][N]=AA[I];
                    }

                    // Rows 1..n already carry an identity in the p block, so elimination starts at
                    // column n+1 and pivots only among the q rows.
                    I=LN+1;

                    while (OK && I<=NN)
                    {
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

                        // A pivot magnitude of 1e-20 or less counts as zero; this marks the system
                        // singular and ends the loop.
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
                        // The loop stops at NN, so logical row N's diagonal is checked here; when
                        // m = 0 this row is a p row with diagonal 1.
                        N1=NROW[N-1];

                        if (Math.abs(A[N1-1][N-1])<=0.0)
                            OK=false;

                        else
                        {
                            if (LM>0)
                            {
                                // q_m is written back into the right-hand-side column (index N is
                                // M-1), so later sums read every solved unknown from that one
                                // column.
                                Q[LM]=A[N1-1][M-1] / A[N1-1][N-1] ;
                                A[N1-1][M-1]=Q[LM];
                            }

                            PP=1;
                            // Back substitution over logical rows N-1 down to n+1; with n = m = 3,
                            // K = 4, 5 gives I = 5, 4 and fills Q[2] then Q[1] through PP.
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
            // There were not parsable, valid numbers entered, or more than the arrays hold
            catch (NumberFormatException | ArrayIndexOutOfBoundsException nfe){
                solution.append("Error");
            }
        }

    }

    // converts string to array of string based on delimiter provided
    public String[] StringtoArray(String allrows, String DELIM)
    {
        // Sizes the result as delimiter count plus one, then repeatedly cuts off the text before
        // the first delimiter; when that delimiter is also the last, it stores both sides and
        // empties the buffer. "1,2,3" yields "1", "2", "3"; text without a delimiter becomes one
        // element, and an empty string becomes one empty element.
        StringBuffer allrowsSB = new StringBuffer(allrows);
        int count=1;
        int c=0,d=0;
        for(int i=0;i<allrowsSB.length();i++)
        {
            char ch=allrowsSB.charAt(i);
            // Counting treats DELIM as a set of characters while splitting searches for it as a
            // whole string; with the single comma from toArray both agree.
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

    // prints the solution
    public void outPut(double q[], double p[],int n, int m)
    {
        // m and n are inclusive upper indices, so q and p must hold at least m+1 and n+1 entries.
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

    //converts string to array
    public void toArray(String str, double array[])
    {
        String matArray[] = StringtoArray(str,",");
        for (int i=0; i<matArray.length; i++)
        {
            // A blank or non-numeric piece, such as after a trailing comma, throws
            // NumberFormatException, and more pieces than the array holds throw
            // ArrayIndexOutOfBoundsException; actionPerformed catches both.
            array[i] = Double.parseDouble(matArray[i]);
        }
    }

    // checks that required condition are met
    public boolean inputCheck()
    {
        // Only appends messages and clears OK, which actionPerformed sets true beforehand; one
        // degree may be zero.
        if (LN < 0 || LM < 0)  // Both m and n must be positive integer
        {
            solution.append("m and n must be a positive integer. \n");
            OK=false;
        }

        if (LN ==0 && LM ==0)  // Not both m and n can be zero.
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
        Container c1=new JPanel(new GridLayout(2,6));
        // Eight blank labels fill the first row and two cells of the second row of the 2 by 6
        // grid, pushing the m and n fields to the right.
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
        Container c2=new JPanel(new GridLayout(2,2));
        c2.add(new JLabel("A(i) in row form. Seperate elements with commas "+'"'+','+'"'+" A =:",JLabel.RIGHT));
        c2.add(matAField);
        // Seven default values, a0..a6, cover any m + n up to 6.
        matAField.setText("1,-1,.5,-.166666666,.041666666,-.008333333,.001388888");
        c2.add(new JLabel("           ",JLabel.RIGHT));
        c2.add(new JLabel("           ",JLabel.RIGHT));

        // Container
        Container c3=new JPanel(new GridLayout(1,6));
        c3.add(startButton);
        c3.add(new JLabel("           ",JLabel.RIGHT));
        c3.add(new JLabel("           ",JLabel.RIGHT));
        c3.add(new JLabel("           ",JLabel.RIGHT));
        c3.add(new JLabel("           ",JLabel.RIGHT));
        c3.add(new JLabel("           ",JLabel.RIGHT));

        // JPanel
        Container panelN=new JPanel(new BorderLayout());
        panelN.add(c1,BorderLayout.NORTH);
        panelN.add(c2,BorderLayout.SOUTH);

        Container f=new JPanel(new BorderLayout());
        f.add(panelN,BorderLayout.NORTH);
        f.add(scroller,BorderLayout.CENTER);
        f.add(c3,BorderLayout.SOUTH);

        getContentPane().add(f);

        // configure NumberFormat
        formatter=NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(8);
        formatter.setMinimumFractionDigits(8);
    }

    // Run
    public static void main(String args[]){
        // The frame is sized and shown; closing it exits the program.
        Pade window = new Pade();
        window.setSize(700, 400);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.show();
    }
}
