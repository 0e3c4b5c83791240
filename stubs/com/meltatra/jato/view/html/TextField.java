/*
 * Stand-in for the view framework's text input field.
 */
package com.meltatra.jato.view.html;

import com.meltatra.jato.view.View;

/**
 * A text input field.
 */
public class TextField extends HtmlDisplayField {

    /**
     * Creates the field as the named child of its parent.
     */
    public TextField(View parent, String name, Object value) {
        super(parent, name, value);
    }
}
