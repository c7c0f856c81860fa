/*
 * Marks a line comment starting with two slashes and wraps it in a singleLineComment font tag,
 * ending before the line break.
 */
package com.evdero.jtoh;

import java.io.PrintWriter;

/**
 * to handle // comments
 */

public class SingleLineCommentState extends State {

    public SingleLineCommentState(char[] charArr){
        super(charArr);
    }

    public boolean isStartPos(int curPos){
        char ch = getCharAt(curPos);
        char ch2 = getCharAt(curPos+1);
        if (ch == '/' && ch2 == '/'){
            return true;
        }
        return false;
    }

    protected void writeBeginTag(PrintWriter out){
        out.print("<font class=\"singleLineComment\">");
    }

    protected void writeEndTag(PrintWriter out){
        out.print("</font>");
    }

    protected int findEndPos(int curPos){
        int len = getLength();
        int idx = curPos + 2;
        for (; idx < len; idx++) {
            char ch = getCharAt(idx);
			// The break itself is left out of the span, so the translator emits it untagged
			// through WhitespaceState; with no break the comment runs to the end of the input.
			if (ch == '\n' || ch == '\r'){
            	return idx;
			}
        }
        return idx;
    }
}
