package com.sun.web.ui.view.html;

import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.StaticTextField;

/**
 * The label of a field; its value is the label text or its bundle key.
 */
public class CCLabel extends StaticTextField {

    /**
     * False by default, so a label marks its field as required only after it is asked to.
     */
    private boolean showRequired = false;

    /**
     * Creates the label as the named child of its parent.
     */
    public CCLabel(View parent, String name, Object value) {
        super(parent, name, value);
    }

    /**
     * Returns true when the label marks its field as required.
     */
    public boolean isShowRequired() {
        return showRequired;
    }

    /**
     * Sets whether the label marks its field as required.
     */
    public void setShowRequired(boolean showRequired) {
        this.showRequired = showRequired;
    }
}
