/*
 * Stand-in for the view framework's unsynchronized string buffer.
 */
package com.meltatra.jato.util;

/**
 * A string buffer without synchronization, for building markup.
 */
public class NonSyncStringBuffer {

    private final StringBuilder buffer;

    /**
     * Creates an empty buffer.
     */
    public NonSyncStringBuffer() {
        buffer = new StringBuilder();
    }

    /**
     * Creates an empty buffer with the given capacity.
     */
    public NonSyncStringBuffer(int capacity) {
        buffer = new StringBuilder(capacity);
    }

    /**
     * Creates a buffer holding the given text.
     */
    public NonSyncStringBuffer(String text) {
        buffer = new StringBuilder(text);
    }

    /**
     * Appends the text; null appends "null".
     */
    public NonSyncStringBuffer append(String text) {
        buffer.append(text);
        return this;
    }

    /**
     * Appends the string form of the object.
     */
    public NonSyncStringBuffer append(Object value) {
        buffer.append(value);
        return this;
    }

    /**
     * Appends the number.
     */
    public NonSyncStringBuffer append(int value) {
        buffer.append(value);
        return this;
    }

    /**
     * Appends the character.
     */
    public NonSyncStringBuffer append(char value) {
        buffer.append(value);
        return this;
    }

    /**
     * Returns the number of characters held.
     */
    public int length() {
        return buffer.length();
    }

    /**
     * Returns the text held.
     */
    public String toString() {
        return buffer.toString();
    }
}
