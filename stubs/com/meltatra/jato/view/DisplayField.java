/*
 * Stand-in for the view framework's display field type.
 */
package com.meltatra.jato.view;

/**
 * A view that displays, and takes back, one value.
 */
public interface DisplayField extends View {

    /**
     * Returns the value.
     */
    Object getValue();

    /**
     * Sets the value.
     */
    void setValue(Object value);
}
