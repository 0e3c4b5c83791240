/*
 * Stand-in for the view framework's static text field.
 */
package com.meltatra.jato.view.html;

import com.meltatra.jato.view.View;

/**
 * A static text field.
 */
public class StaticTextField extends HtmlDisplayField {

    /**
     * Creates the field as the named child of its parent.
     */
    public StaticTextField(View parent, String name, Object value) {
        super(parent, name, value);
    }
}
