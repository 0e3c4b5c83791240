/*
 * Stand-in for the view framework's image field.
 */
package com.meltatra.jato.view.html;

import com.meltatra.jato.view.View;

/**
 * A image field.
 */
public class ImageField extends HtmlDisplayField {

    /**
     * Creates the field as the named child of its parent.
     */
    public ImageField(View parent, String name, Object value) {
        super(parent, name, value);
    }
}
