package com.sun.web.ui.view.html;

import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.StaticTextField;

/**
 * A text shown on the page.
 */
public class CCStaticTextField extends StaticTextField {

    /**
     * Creates the text as the named child of its parent.
     */
    public CCStaticTextField(View parent, String name, Object value) {
        // The value is the text itself, passed on unchanged.
        super(parent, name, value);
    }
}
