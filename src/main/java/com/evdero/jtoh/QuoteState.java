/*
 * Marks a double-quoted string literal, from its opening quote through the closing one, and wraps
 * it in a quote font tag when the translator selects this state.
 */
package com.evdero.jtoh;

import java.io.PrintWriter;

/**
 * to handle double quote string literals, like "a"
 */

public class QuoteState extends State {

    public QuoteState(char [] charArr) {
        super(charArr);
    }

    public boolean isStartPos(int pos) {
        if (getCharAt(pos) == '\"') {
            return true;
        }
        return false;
    }

    protected void writeBeginTag(PrintWriter writer) {
        writer.print("<font class=\"quote\">");
    }

    protected void writeEndTag(PrintWriter writer) {
        writer.print("</font>");
    }

    protected int findEndPos(int startPos) {

        int len = getLength();
        int index = startPos + 1;
        for (;index < len;index++) {
            char ch = getCharAt(index);
            if (ch == '\"') {
                return index+1;
            }
            // Skipping the character after a backslash keeps an escaped quote inside the string;
            // for a quote, backslash, quote, quote starting at 0 the result is 4.
            if (ch == '\\') {
                index++; // skip over next character
            }
        }
        return index;
    }
}
