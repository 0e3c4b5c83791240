package com.sun.web.ui.view.html;

import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.HtmlDisplayField;

/**
 * A value carried by the page as a hidden form field.
 */
public class CCHiddenField extends HtmlDisplayField {

    /**
     * Null until set; the id only names the element on the page, while the request carries the
     * field's name.
     */
    private String elementId = null;

    /**
     * Creates the field as the named child of its parent.
     */
    public CCHiddenField(View parent, String name, Object value) {
        super(parent, name, value);
    }

    /**
     * Returns the id of the field's element, or null.
     */
    public String getElementId() {
        return elementId;
    }

    /**
     * Sets the id of the field's element.
     */
    public void setElementId(String elementId) {
        this.elementId = elementId;
    }
}
