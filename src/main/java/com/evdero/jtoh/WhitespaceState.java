package com.evdero.jtoh;

import java.io.PrintWriter;

/**
 * fallback state that copies a single character, such as whitespace,
 * without any tags
 */

public class WhitespaceState extends State {

    public WhitespaceState(char [] charArr) {
        super(charArr);
    }

    /**
     * Always matches; translate uses it only after every other state has declined.
     */
    public boolean isStartPos(int curPos) {
		return true;
    }

    protected void writeBeginTag(PrintWriter out) {
	}

    protected void writeEndTag(PrintWriter out) {
    }

    /**
     * Copies exactly one character per step, escaped but untagged.
     */
    protected int findEndPos(int curPos) {
		return curPos+1;
	}
}
