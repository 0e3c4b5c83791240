package com.sun.web.ui.common;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * A body content held in memory, with which a tag hands built text to
 * another tag as that tag's body.
 */
public class CCBodyContentImpl extends BodyContent {

    /**
     * Every write lands in this memory writer. The enclosing writer is only handed to the
     * superclass.
     */
    private CCJspWriterImpl body;

    /**
     * Creates an empty body enclosed by the writer.
     */
    public CCBodyContentImpl(JspWriter writer) {
        super(writer);
        // With no enclosing writer, flush never passes the text on, so it stays until cleared. A
        // non-positive buffer size, as an unbounded or unbuffered writer reports, leaves the
        // default capacity.
        body = new CCJspWriterImpl(null, writer.getBufferSize(), false);
    }

    /**
     * Returns the text of the body.
     */
    public String getString() {
        return body.getString();
    }

    /**
     * Returns a reader over the text of the body.
     */
    public Reader getReader() {
        // The reader works on a copy of the text taken now, so later writes are not seen through
        // it.
        return new StringReader(getString());
    }

    /**
     * Writes the text of the body to the writer.
     */
    public void writeOut(Writer out) throws IOException {
        // The body is not cleared, so calling this twice writes the text twice.
        out.write(getString());
    }

    public void write(char[] cbuf, int off, int len) throws IOException {
        body.write(cbuf, off, len);
    }

    public void newLine() throws IOException {
        body.newLine();
    }

    public void print(boolean b) throws IOException {
        body.print(b);
    }

    public void print(char c) throws IOException {
        body.print(c);
    }

    public void print(int i) throws IOException {
        body.print(i);
    }

    public void print(long l) throws IOException {
        body.print(l);
    }

    public void print(float f) throws IOException {
        body.print(f);
    }

    public void print(double d) throws IOException {
        body.print(d);
    }

    public void print(char[] s) throws IOException {
        body.print(s);
    }

    public void print(String s) throws IOException {
        body.print(s);
    }

    public void print(Object obj) throws IOException {
        body.print(obj);
    }

    public void println() throws IOException {
        body.println();
    }

    public void println(boolean x) throws IOException {
        body.println(x);
    }

    public void println(char x) throws IOException {
        body.println(x);
    }

    public void println(int x) throws IOException {
        body.println(x);
    }

    public void println(long x) throws IOException {
        body.println(x);
    }

    public void println(float x) throws IOException {
        body.println(x);
    }

    public void println(double x) throws IOException {
        body.println(x);
    }

    public void println(char[] x) throws IOException {
        body.println(x);
    }

    public void println(String x) throws IOException {
        body.println(x);
    }

    public void println(Object x) throws IOException {
        body.println(x);
    }

    /**
     * Discards the text of the body.
     */
    public void clear() {
        body.clear();
    }

    /**
     * Discards the text of the body.
     */
    public void clearBuffer() {
        // Behaves the same as clear and never throws.
        body.clear();
    }

    /**
     * Does nothing: a body is written out with writeOut.
     */
    public void flush() {
    }

    /**
     * Does nothing: a body is written out with writeOut.
     */
    public void close() {
    }

    /**
     * Returns the room left in the buffer, which grows as needed.
     */
    public int getRemaining() {
        // This is 0 whenever the enclosing writer's buffer size is non-positive or the text has
        // outgrown it.
        return body.getRemaining();
    }
}
