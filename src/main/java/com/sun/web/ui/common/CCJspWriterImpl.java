package com.sun.web.ui.common;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/**
 * A JspWriter into memory, with which tags build text that other tags
 * take as their body. Flushing hands the text to the enclosing writer when
 * there is one.
 */
public class CCJspWriterImpl extends JspWriter {

    private JspWriter out;
    /**
     * Holds everything written since the last clear or flush. It grows without bound.
     */
    private StringBuffer text = new StringBuffer();

    /**
     * Creates the writer.
     *
     * @param out the enclosing writer, or null
     * @param bufferSize the initial size of the buffer
     * @param autoFlush whether the buffer flushes itself; it never fills
     */
    public CCJspWriterImpl(JspWriter out, int bufferSize, boolean autoFlush) {
        // The size and autoFlush are only reported through the superclass. They never cause a
        // flush.
        super(bufferSize, autoFlush);
        this.out = out;
        // A non-positive size, as JspWriter uses for unbounded or no buffering, leaves the default
        // capacity.
        text.ensureCapacity(bufferSize);
    }

    /**
     * Returns the text written and not yet flushed or cleared.
     */
    public String getString() {
        return text.toString();
    }

    /**
     * Appends part of the characters.
     */
    public void write(char[] cbuf, int off, int len) throws IOException {
        text.append(cbuf, off, len);
    }

    /**
     * Appends a line separator.
     */
    public void newLine() throws IOException {
        // The platform separator, so "\r\n" on Windows and "\n" elsewhere.
        text.append(System.getProperty("line.separator"));
    }

    public void print(boolean b) throws IOException {
        text.append(b);
    }

    public void print(char c) throws IOException {
        text.append(c);
    }

    public void print(int i) throws IOException {
        text.append(i);
    }

    public void print(long l) throws IOException {
        text.append(l);
    }

    public void print(float f) throws IOException {
        text.append(f);
    }

    public void print(double d) throws IOException {
        text.append(d);
    }

    public void print(char[] s) throws IOException {
        text.append(s);
    }

    public void print(String s) throws IOException {
        // A null String is appended as "null", as is a null Object. A null char[] throws
        // NullPointerException.
        text.append(s);
    }

    public void print(Object obj) throws IOException {
        text.append(obj);
    }

    public void println() throws IOException {
        newLine();
    }

    public void println(boolean x) throws IOException {
        print(x);
        newLine();
    }

    public void println(char x) throws IOException {
        print(x);
        newLine();
    }

    public void println(int x) throws IOException {
        print(x);
        newLine();
    }

    public void println(long x) throws IOException {
        print(x);
        newLine();
    }

    public void println(float x) throws IOException {
        print(x);
        newLine();
    }

    public void println(double x) throws IOException {
        print(x);
        newLine();
    }

    public void println(char[] x) throws IOException {
        print(x);
        newLine();
    }

    public void println(String x) throws IOException {
        print(x);
        newLine();
    }

    public void println(Object x) throws IOException {
        print(x);
        newLine();
    }

    /**
     * Discards the text.
     */
    public void clear() {
        text.setLength(0);
    }

    /**
     * Discards the text.
     */
    public void clearBuffer() {
        clear();
    }

    /**
     * Hands the text to the enclosing writer, if any, and empties the
     * buffer; without one the text stays.
     */
    public void flush() throws IOException {
        if (out != null) {
            // The text is copied out before it is cleared, so it is kept if print throws. If
            // out.flush throws, the text is already gone.
            out.print(text.toString());
            clear();
            out.flush();
        }
    }

    /**
     * Flushes the text.
     */
    public void close() throws IOException {
        flush();
    }

    /**
     * Returns the room left in the buffer, which grows as needed.
     */
    public int getRemaining() {
        // The text may exceed the nominal size, so the result is clamped at 0. For example, a size
        // of 8192 with 9000 characters gives 0.
        return Math.max(0, getBufferSize() - text.length());
    }
}
