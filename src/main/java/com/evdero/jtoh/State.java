package com.evdero.jtoh;

import java.io.PrintWriter;

/**
 * A state represents behavior that should occur beginning at a particular
 * position in the source code.
 */

abstract class State {
  /**
   * Returned for out-of-range reads so look-ahead needs no bounds checks. A real NUL character in
   * the input reads the same.
   */
  static final char EOF = (char) 0;
  private char [] characters;
  private int startPos;
  private int endPos;

  /**
   * Word-boundary checks keep one entry from matching inside a longer word, so the order of this
   * list does not affect the result.
   */
  private static final String [] KEYWORDS = {
    "abstract",
    "boolean",
    "break",
    "byte",
    "case",
    "catch",
    "char",
    "class",
    "const",
    "double",
    "else",
    "extends",
    "final",
    "finally",
    "float",
    "for",
    "goto",
    "if",
    "int",
    "interface",
    "long",
    "native",
    "new",
    "null",
    "package",
    "private",
    "protected",
    "static",
    "super",
    "switch",
    "synchronized",
    "this",
    "throw",
    "throws",
    "transient",
    "try",
    "continue",
    "default",
    "do",
    "implements",
    "import",
    "instanceof",
    "public",
    "return",
    "short",
    "void",
    "volatile",
    "while"
  };

  State(char [] characters){
    this.characters = characters;
  }

	int getStartPos(){
		return this.startPos;
	}

	int getEndPos(){
		return this.endPos;
	}
  /**
   * This method checks if a state should begin at a position.
   * @param  pos           current position
   * @return  true if a state should begin here. False otherwise.
   */
	abstract boolean isStartPos(int pos);

  /**
   * This method sets the starting position. It also calls findEndPos(int).
   * @param  startPos      current position
   * @see #findEndPos(int)
   */
	void setStartPos(int startPos){
		// endPos is computed right away, so write and getEndPos give correct results only after
		// this call.
		this.startPos = startPos;
		this.endPos = findEndPos(startPos);
	}

  /**
   * Writes the character from startPos to endPos
   * @param  out           where the translated code is written
   */
	void write(PrintWriter out){
		writeBeginTag(out);
		int index = this.startPos;
		// Writes the half-open range from startPos up to endPos, not including endPos.
		for (; index < endPos; index++){
      writeChar(out, getCharAt(index));
		}
    writeEndTag(out);
	}

  /**
   * This method writes the beginning tag of an html font class.
   * @param  out           where the translated code is written
   * @see #writeEndTag(PrintWriter)
   */
    protected abstract void writeBeginTag(PrintWriter out);

  /**
   * This method writes the ending tag of an html font class.
   * @param  out           where the translated code is written
   * @see #writeBeginTag(PrintWriter)
   */
    protected abstract void writeEndTag(PrintWriter out);

  /**
   * This method is called to indicate that that the end position of this
   * state is based off the specified position.
   * @param  curPos        the actual end of this state is based off this
   *                       position.
   */
    protected abstract int findEndPos(int curPos);


  /**
   * This method formats the html character from the source code to the
   * correct format. for example the less than sign ('<') is written as the
   * characters "&lt;".
   * @param  out           where the translated code is written
   * @param  ch            the character
   */
  private void writeChar(PrintWriter out, char ch){
    // Only &, <, > and " are escaped. Everything else, line breaks included, passes through
    // unchanged.
    switch (ch){
      case '&':
        out.print("&amp;");
        break;
      case '<':
        out.print("&lt;");
        break;
      case '"':
        out.print("&quot;");
        break;
      case '>':
        out.print("&gt;");
        break;
      default:
        out.print(ch);
    }
	}

  /**
   * This method gets the character at the indicated postion. If the position
   * is out of bounds State.EOF (Analogous to InputStream & Reader EOF) is
   * returned.
   * @param  index         the position index
   * @return the character at the postion specified.
   */
  protected final char getCharAt(int index){
    if(index > -1 && index < characters.length){
      return characters[index];
    }
    return State.EOF;
  }
  
  protected int getLength(){
    return characters.length;
	}

  /**
   * Returns the keyword at curPos only when no identifier character comes right before or after
   * it. For example, "int" matches in "int x" but not in "print" or "int2". Returns null when
   * nothing matches.
   */
  public String getKeywordAtPosition(int curPos){
    for(int i = 0; i < KEYWORDS.length; i++){
		int len = KEYWORDS[i].length();
      // The length check comes first so the String constructor never reads past the array.
      if (curPos + len <= characters.length && !isJavaIdentifierPart(curPos - 1) &&
        !isJavaIdentifierPart(curPos + len) &&
        (new String(characters, curPos, len)).equals(KEYWORDS[i])){
        return KEYWORDS[i];
      }
    }
    return null;
  }

  /**
   * Positions outside the array count as non-identifier, so keywords at the very start or end of
   * the input still match.
   */
  private boolean isJavaIdentifierPart(int curPos){
    if (curPos > -1 && curPos < characters.length){
      return Character.isJavaIdentifierPart(characters[curPos]);
    }
    return false;
  }
}
