package com.sun.web.ui.view.html;

import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.HtmlDisplayField;

/**
 * A submit button; its value is the label or the label's bundle key. A
 * click invokes the handle[Name]Request method of its parent view.
 */
public class CCButton extends HtmlDisplayField {

    /**
     * Creates the button as the named child of its parent.
     */
    public CCButton(View parent, String name, Object value) {
        // The value passed here is the label or its bundle key; the button keeps no other state of
        // its own.
        super(parent, name, value);
    }
}
