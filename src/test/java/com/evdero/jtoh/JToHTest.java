/*
 * Checks JToH's HTML rendering of Java source, both as a whole page that main writes to a file and
 * as the bare pre block from translateBody. The helpers body and code run translateBody on an
 * in-memory string, and code also strips the pre wrapper so assertions see only the highlighted
 * text. The font helper builds the expected span markup for a given class name.
 */
package com.evdero.jtoh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests JToH through its command line and its library calls.
 */

public class JToHTest {

    /**
     * Each output line ends with the platform separator, while newlines inside the source text
     * show up in the expected strings as plain \n.
     */
    private static final String NL = System.lineSeparator();

    /**
     * JUnit makes a fresh directory for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs translateBody on the source, with or without line numbers.
     */

    private static String body(String source, boolean useLineNumbers)
    throws IOException
    {
        JToH jtoh = new JToH();
        jtoh.setUseLineNumbers(useLineNumbers);
        StringWriter sw = new StringWriter();
        jtoh.translateBody(new BufferedReader(new StringReader(source)),
                new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * The code between the pre tags, without line numbers.
     */

    private static String code(String source) throws IOException {
        // Removes the opening tag and the closing tag with its line end; for example "int x;"
        // comes back as the keyword font followed by " x;" with no trailing newline.
        return body(source, false).replace("<pre>", "").replace("</pre>" + NL, "");
    }

    private static String font(String cls, String text) {
        return "<font class=\"" + cls + "\">" + text + "</font>";
    }

    @Test
    public void mainWritesPageForFile() throws IOException {
        File java = folder.newFile("Foo.java");
        File html = new File(folder.getRoot(), "Foo.html");
        Files.writeString(java.toPath(), "class Foo {\n}\n");
        // main takes the input path first and the output path second.
        JToH.main(new String[] {java.getPath(), html.getPath()});
        String page = Files.readString(html.toPath());
        assertTrue(page.contains("<title>" + java.getPath() + "</title>"));
        assertTrue(page.contains("<h2>" + java.getPath() + "</h2>"));
        assertTrue(page.contains("HTML Generated on "));
        // The line number is padded to a width of five plus a space inside its font, and one more
        // space separates it from the code.
        assertTrue(page.contains(font("lineNum", "    1 ") + " "
                + font("keyword", "class") + " Foo {" + NL));
        assertTrue(page.trim().endsWith("</html>"));
    }

    @Test
    public void translateHTMLPlacesEachSetting() throws IOException {
        JToH jtoh = new JToH();
        jtoh.setTitle("My Title");
        jtoh.setStyleSheetName("my.css");
        jtoh.setHeader("<p>head</p>");
        jtoh.setFooter("<p>foot</p>");
        jtoh.setUseLineNumbers(true);
        StringWriter sw = new StringWriter();
        jtoh.translateHTML(new BufferedReader(new StringReader("x")),
                new PrintWriter(sw));
        String page = sw.toString();
        assertTrue(page.contains("<title>My Title</title>"));
        assertTrue(page.contains("<link href=\"my.css\" rel=\"stylesheet\""));
        // The header goes straight after the body tag and the footer straight after the pre block,
        // each on its own line.
        assertTrue(page.contains("<body>" + NL + "<p>head</p>" + NL + "<pre>"
                + font("lineNum", "    1 ") + " x" + NL + "</pre>" + NL
                + "<p>foot</p>" + NL + "</body>"));
    }

    @Test
    public void translateBodyWritesOnlyPre() throws IOException {
        String out = body("int x;", false);
        assertEquals("<pre>" + font("keyword", "int") + " x;</pre>" + NL, out);
        assertFalse(out.contains("<html>") || out.contains("<head>"));
    }

    @Test
    public void keywordsAreWholeWords() throws IOException {
        // Only whole words count as keywords, so "interval", "xint" and "_if" stay plain while the
        // standalone "if" is wrapped.
        assertEquals(font("keyword", "int") + " interval xint _if "
                + font("keyword", "if"), code("int interval xint _if if"));
    }

    @Test
    public void literalsSkipEscapedQuotes() throws IOException {
        assertEquals(font("quote", "&quot;a\\&quot;b&quot;") + " "
                + font("apostrophe", "'\\''"), code("\"a\\\"b\" '\\''"));
        // An unclosed string literal runs to the end of the input and takes in the keyword "int".
        assertEquals(font("quote", "&quot;open int"), code("\"open int"));
    }

    @Test
    public void commentsEndWhereJavaEndsThem() throws IOException {
        assertEquals(font("singleLineComment", "// a") + "\n"
                + font("keyword", "int"), code("// a\nint"));
        assertEquals(font("multiLineComment", "/* a\nb */") + " x",
                code("/* a\nb */ x"));
        // An unclosed block comment likewise runs to the end of the input.
        assertEquals(font("multiLineComment", "/* int"), code("/* int"));
    }

    @Test
    public void htmlCharactersAreEscaped() throws IOException {
        // The HTML characters <, > and & become entities.
        assertEquals("a&lt;b &amp;&amp; c&gt;d", code("a<b && c>d"));
    }

    @Test
    public void lineNumbersAreRightAligned() throws IOException {
        // Ten lines, from a to j, so the number 10 right-aligns to the same width as 1.
        String out = body("a\n\n\n\n\n\n\n\n\nj\n", true);
        assertTrue(out.startsWith("<pre>" + font("lineNum", "    1 ") + " a" + NL));
        assertTrue(out.endsWith(font("lineNum", "   10 ") + " j" + NL + "</pre>" + NL));
    }
}
