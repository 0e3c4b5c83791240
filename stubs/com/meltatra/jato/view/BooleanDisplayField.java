/*
 * Stand-in for the view framework's two-state display field type.
 */
package com.meltatra.jato.view;

/**
 * A display field that is on or off.
 */
public interface BooleanDisplayField extends DisplayField {

    /**
     * Returns true when the value is the true value.
     */
    boolean getState();

    /**
     * Returns the value that stands for the on state.
     */
    Object getTrueValue();
}
