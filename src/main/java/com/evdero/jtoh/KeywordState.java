package com.evdero.jtoh;

import java.io.PrintWriter;

/**
 * Handles Java keywords like if,else,try,throw,int,boolean etc.
 */

public class KeywordState extends State {

    /**
     * Set by the last isStartPos call and read by findEndPos. It relies on setStartPos following a
     * successful isStartPos at the same position.
     */
    private String keyword;

    public KeywordState(char[] charArr) {
        super(charArr);
    }

    /**
     * Is this a keyword?
     *
     * @param  curPos        position to check
     * @return  true if keyword else false
     */

    public boolean isStartPos(int curPos) {
        keyword = getKeywordAtPosition(curPos);
        return keyword != null;
    }

    protected void writeBeginTag(PrintWriter out) {
        out.print("<font class=\"keyword\">");
    }

    protected void writeEndTag(PrintWriter out) {
        out.print("</font>");
    }

    /**
     * Without a cached keyword this falls back to a single character.
     */
    protected int findEndPos(int curPos) {
        if (keyword != null) {
            return curPos + keyword.length();
        }
        return curPos + 1;
    }
}
