/*
 * Stand-in for the view framework's list of options.
 */
package com.meltatra.jato.view.html;

/**
 * The options of a selectable field, in order.
 */
public class OptionList {

    private Option[] options;

    /**
     * Creates the list from the given options.
     */
    public OptionList(Option[] options) {
        this.options = (Option[]) options.clone();
    }

    /**
     * Creates one option per label and value; null arrays give no options.
     */
    public OptionList(String[] labels, String[] values) {
        int count = (labels == null) ? 0 : labels.length;
        options = new Option[count];
        for (int i = 0; i < count; i++) {
            options[i] = new Option(labels[i], values[i]);
        }
    }

    /**
     * Returns the options as an array.
     */
    public Option[] toOptionArray() {
        return (Option[]) options.clone();
    }
}
