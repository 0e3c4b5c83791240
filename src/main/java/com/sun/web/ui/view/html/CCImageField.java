package com.sun.web.ui.view.html;

import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.ImageField;

/**
 * An image whose value is its source.
 */
public class CCImageField extends ImageField {

    /**
     * Creates the image as the named child of its parent.
     */
    public CCImageField(View parent, String name, Object value) {
        // The value is the image source, passed on unchanged.
        super(parent, name, value);
    }
}
