/*
 * Stand-in for the view framework's option of a selectable field.
 */
package com.meltatra.jato.view.html;

/**
 * A label and the value it stands for.
 */
public class Option {

    private String label;
    private String value;

    /**
     * Creates the option.
     */
    public Option(String label, String value) {
        this.label = label;
        this.value = value;
    }

    /**
     * Returns the label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Returns the value.
     */
    public String getValue() {
        return value;
    }
}
