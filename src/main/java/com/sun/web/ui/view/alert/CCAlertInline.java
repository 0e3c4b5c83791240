package com.sun.web.ui.view.alert;

import com.meltatra.jato.view.RequestHandlingViewBase;
import com.meltatra.jato.view.View;

/**
 * An alert shown within a page: a summary of what the user must know.
 */
public class CCAlertInline extends RequestHandlingViewBase {

    /**
     * Null until setSummary is called.
     */
    private String summary = null;

    /**
     * Creates the alert as the named child of its parent.
     */
    public CCAlertInline(View parent, String name) {
        super(parent, name);
    }

    /**
     * The alert has no children.
     */
    protected View createChild(String name) {
        // Every name fails, since the alert registers no children.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /**
     * Returns the summary or its bundle key, or null.
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Sets the summary or its bundle key.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }
}
