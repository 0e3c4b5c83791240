/*
 * Stand-in for the view framework's base of fields that select one of
 * their options.
 */
package com.meltatra.jato.view.html;

import com.meltatra.jato.view.View;

/**
 * A field whose value is the value of its selected option.
 */
public abstract class SelectableGroup extends HtmlDisplayField {

    private OptionList options = new OptionList(new Option[0]);

    /**
     * Creates the field as the named child of its parent.
     */
    protected SelectableGroup(View parent, String name, Object value) {
        super(parent, name, value);
    }

    /**
     * Returns the options.
     */
    public OptionList getOptions() {
        return options;
    }

    /**
     * Sets the options.
     */
    public void setOptions(OptionList options) {
        this.options = options;
    }

    /**
     * Returns true when the option's value is the field's value.
     */
    public boolean isSelected(Option option) {
        Object value = getValue();
        return value != null && option.getValue() != null
            && option.getValue().equals(value.toString());
    }
}
