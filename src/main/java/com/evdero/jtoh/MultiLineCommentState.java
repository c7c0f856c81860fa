/*
 * Marks a block comment that opens with a slash and star, running through the closing star and
 * slash, and wraps it in a multiLineComment font tag.
 */
package com.evdero.jtoh;

import java.io.PrintWriter;

/**
 * to handle /* * / comments
 */

public class MultiLineCommentState extends State {

    public MultiLineCommentState(char[] charArr) {
        super(charArr);
    }
    public boolean isStartPos(int curPos) {
        char ch = getCharAt(curPos);
        char ch2 = getCharAt(curPos+1);
        if (ch == '/' && ch2 == '*') {
            return true;
        }
        return false;
    }

    protected void writeBeginTag(PrintWriter out) {
        out.print("<font class=\"multiLineComment\">");
    }

    protected void writeEndTag(PrintWriter out) {
        out.print("</font>");
    }

    /**
     * The scan begins two past the opener so its star cannot also serve as the close; a
     * four-character empty comment at 0 yields 4.
     */
    protected int findEndPos(int curPos) {
        int len = getLength();
        int idx = curPos+2;
        for (; idx < len; idx++) {
            char ch = getCharAt(idx);
            // On the last character idx+1 is out of range, so getCharAt returns EOF and no match
            // occurs.
            char ch2 = getCharAt(idx+1);
            if (ch == '*' && ch2 == '/') {
                return idx+2;
            }
        }
        return idx;
    }
}
