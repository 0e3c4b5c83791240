package com.sun.web.ui.view.html;

import com.meltatra.jato.view.RequestHandlingViewBase;
import com.meltatra.jato.view.View;

/**
 * The form of a page. Its hidden child com_sun_web_ui_popup tells the next
 * request that the page is shown in a popup window.
 */
public class CCForm extends RequestHandlingViewBase {

    /**
     * Name of the hidden field written in popup windows.
     */
    public static final String CHILD_POPUP = "com_sun_web_ui_popup";

    /**
     * Creates the form as the named child of its parent.
     */
    public CCForm(View parent, String name) {
        super(parent, name);
        // Registered so the framework can build the popup field by name through createChild.
        registerChild(CHILD_POPUP, CCHiddenField.class);
    }

    /**
     * Creates the popup field, whose value is "true".
     */
    protected View createChild(String name) {
        if (name.equals(CHILD_POPUP)) {
            // The value is always "true"; the next request learns of the popup from this field.
            return new CCHiddenField(this, name, "true");
        }
        // Any other name is refused, so the popup field is the form's only child.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }
}
