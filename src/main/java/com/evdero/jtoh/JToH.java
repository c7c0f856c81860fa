package com.evdero.jtoh;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.CharArrayWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A class that converts Java source code to formatted HTML. The HTML produced
 * by this class is a complete web page, including header tags and a title.
 * Beginning and end html and body tags will be placed around the entire HTML
 * output. com.evdero.jtoh tags a title, html, head, body. A stylesheet
 * reference is also used.
 */

public class JToH implements Serializable
{
    /**
     * Size of each read call; the whole input is still gathered into memory before translation
     * starts.
     */
    private static final int BUF_SIZE = 2000;

    /**
     * Simple main method to demonstrate how class works.
     *
     * @param  args          one or two item string array. The first item is the name
     *                       of the Java source file. The second
     *                       item is an optional name of the html file to write to.
     *                       Otherwise stdout is written to.
     * @exception  IOException
     */

    public static void main(String[] args) throws IOException {

        if (args.length < 1) {
            System.err.println
                    ("usage: java com.evdero.jtoh.JToH javafile [htmlfile]");
            System.exit(1);
        }
        BufferedReader in = null;
        PrintWriter out = null;

        String inFileStr = null;
        String outFileStr = null;

        inFileStr = args[0];
        if (args.length > 1) {
            outFileStr = args[1];
        }
        in = new BufferedReader(new FileReader(inFileStr));
        // With no output file named, the HTML goes to stdout.
        if (outFileStr == null) {
            out = new PrintWriter(new OutputStreamWriter(System.out));
        } else {
            // use a buffered writer for performance
            out = new PrintWriter(new BufferedWriter(new FileWriter(outFileStr)));
        }
        JToH jtoh = new JToH();
        DateFormat df = new SimpleDateFormat("dd MMM yyyy");

        StringBuffer buff = new StringBuffer();
        buff.append("<h2>").append(inFileStr).append("</h2>\n");

        buff.append("<b><i>HTML Generated on ");
        buff.append(df.format(new Date()));
        buff.append(" by <a href='http://www.sourcetools.example/jtoh/'>");
        buff.append("JToH</a></i></b>\n");
        buff.append("<hr>\n");

        jtoh.setTitle(inFileStr);
        jtoh.setUseLineNumbers(true);

        jtoh.setHeader(buff.toString());
        jtoh.translateHTML(in, out);

    }

    private boolean useLineNumbers = false;

    /**
     * This method tells the converter to use line numbers. Line numbers may be
     * included to show which line each code being converted to HTML is on.
     *
     * @param  useLineNumbers true to print line numbers else, false, the
     * default.
     */

    public void setUseLineNumbers(boolean useLineNumbers){
        this.useLineNumbers = useLineNumbers;
    }

    /**
     * Gets whether this converter will use line numbers.
     *
     * @return  true, if line numbers will be used else false.
     */

    public boolean getUseLineNumbers(){
        return  useLineNumbers;
    }
    private String title = "";
    private String header = "";
    private String footer = "";
    private String styleSheetName = "jtoh.css";

    /**
     * This method sets the title of the HTML.
     * @param title       the title of the HTML.
     */

    public void setTitle(String title){
        this.title = title;
    }

    /**
     * This method gets the title of the HTML.
     * @return  the title of the HTML.
     */

    public String getTitle(){
        return this.title;
    }

    /**
     * This method sets the name of the Cascading Style Sheet file.
     * @param styleSheetName the name of the Cascading Style Sheet file.
     */

    public void setStyleSheetName(String styleSheetName){
        this.styleSheetName = styleSheetName;
    }

    /**
     * This method gets the name of the Cascading Style Sheet file.
     * @return the name of the Cascading Style Sheet file.
     */

    public String getStyleSheetName(){
        return this.styleSheetName;
    }

    /**
     * This method sets a header that you want to appear as the first item of
     * the body of the HTML.
     * @param header        a String that you wish to appear at the top of the
     *                      body.
     */

    public void setHeader(String header){
        this.header = header;
    }

    /**
     * This method gets the body header that you want to appear as the first
     * item of the body of the HTML.
     * @return a String that you wish to appear at the top of the
     *                      body.
     */

    public String getHeader(){
        return this.header;
    }

	/**
     * This method sets a footer that you want to appear as the last item of the
	 * body of the HTML.
     * @param footer        a String that you wish to appear at the bottom of
     *                      the body.
	 */

    public void setFooter(String footer){
        this.footer = footer;
    }

	/**
     * This method gets the body footer that you want to appear as the last item of the
	 * body of the HTML.
     * @return the String that appears at the bottom of the body.
	 */

    public String getFooter(){
        return this.footer;
    }
    /**
     * This method converts the source code read from the BufferedReader object
     * and writes corresponding HTML to the PrintWriter. Note that using
     * System.in and System.out for those arguments will allow this
     * class to run in a filter-like fashion by redirecting stdin and stdout
     * @param  in            BufferedReader containing source code to convert
     * @param  out           where resulting HTML is written to
     * @exception  IOException  on any IO problem
     */

    public void translateHTML(BufferedReader in, PrintWriter out)
    throws IOException
    {
        // A null writer falls back to stdout.
        if (out == null) {
            out = new PrintWriter(new OutputStreamWriter(System.out));
        }
        out.println("<html>");
        out.println("<head>");
        out.println("<meta name=\"GENERATOR\" content=\"JToH\">");

        out.print("<title>");
        // Title, header and footer are written without escaping, so callers must pass text that is
        // already valid HTML.
        out.print(title);
        out.println("</title>");
        out.print("<link href=\"");
        out.print(styleSheetName);
        out.println("\" rel=\"stylesheet\" type=\"text/css\">");
        out.println("</head>");
        out.println("<body>");
        out.println(header);

        translateBody(in, out);

        out.println(footer);
        out.println("</body>");
        out.println("</html>");
        // Closing out also closes the stream under it, System.out included when that was used;
        // nothing more can be written to it afterwards.
        out.close();
    }

    /**
     * Only writes the body of the HTML to the Writer.
     *
     * @param  in            BufferedReader containing source code to convert
     * @param  out           where resulting HTML is written to
     * @exception  IOException  on any IO problem
     */

    public void translateBody(BufferedReader in, PrintWriter out)
    throws IOException
    {
        // pre keeps the source's spaces and line breaks, which are copied through unchanged.
        out.print("<pre>");
        translate(in, out);
        out.println("</pre>");
    }

    /**
     * The real translation
     */

    private void translate(BufferedReader in, PrintWriter out)
    throws IOException
    {
        // With line numbers on, the highlighted output is first collected in memory so it can be
        // split into lines and prefixed. Otherwise it goes straight to out.
        PrintWriter fOut = out;
        CharArrayWriter outCAW = null;
        if (useLineNumbers){
            outCAW = new CharArrayWriter();
            fOut = new PrintWriter(outCAW);

        }
        CharArrayWriter caw = new CharArrayWriter();
        char[] charArr;
        char[] buf = new char[BUF_SIZE]; // size of each read
        // The whole input is read into one array because states look ahead to closing delimiters
        // and the keyword check looks one character back. read returns -1 at end of input.
        int len = in.read(buf, 0, buf.length);
        while (len > -1) {
            caw.write(buf, 0, len);
            len = in.read(buf, 0, buf.length);
        }
        // The caller's reader is closed here.
        in.close();
        charArr = caw.toCharArray();
        State wspaceState = new WhitespaceState(charArr);
        State curState = null;

        // The first state whose isStartPos matches wins. Their start characters never overlap, so
        // the order does not change the result. A matched state consumes its whole span, so quotes
        // or keywords inside a comment get no tags of their own.
        State [] allStates = new State[5];
        allStates[0] = new SingleLineCommentState(charArr);
        allStates[1] = new MultiLineCommentState(charArr);
        allStates[2] = new QuoteState(charArr);
        allStates[3] = new AposState(charArr); // for single quotes
        allStates[4] = new KeywordState(charArr);


        int endPos = 0;
        // Every findEndPos returns a position greater than curPos, so each pass advances.
        for (int curPos = 0; curPos < charArr.length; curPos = endPos) {

            curState = null;
            int index;
            for (index = 0; index < allStates.length; index++) {
                if (allStates[index].isStartPos(curPos)) {
                    curState = allStates[index];
                    curState.setStartPos(curPos);
                    break;
                }
            }
            // Nothing matched, so exactly one character is copied untagged.
            if (curState == null) {
                curState = wspaceState;
                curState.setStartPos(curPos);
            }
            curState.write(fOut);
            endPos = curState.getEndPos();
        }

        // Without line numbers the output has already gone to out.
        if (!useLineNumbers) {
            return;
        }

        char [] numBuffer = "     ".toCharArray();
        BufferedReader br = new BufferedReader(new StringReader(outCAW.toString()));
        String inLine = br.readLine();
        int lineNum = 1;

        while(inLine != null){
            char[] curLineNumCharArr = Integer.toString(lineNum).toCharArray();
            if (curLineNumCharArr.length > numBuffer.length){
                numBuffer = (new String(numBuffer) + " ").toCharArray();
            }
            System.arraycopy(curLineNumCharArr, 0, numBuffer, (numBuffer.length - curLineNumCharArr.length), curLineNumCharArr.length);
            out.println("<font class=\"lineNum\">" + new String(numBuffer) + " </font> " + inLine);
            lineNum++;
            inLine = br.readLine();
        }
    }
}
