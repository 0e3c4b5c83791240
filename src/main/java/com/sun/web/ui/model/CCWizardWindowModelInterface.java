package com.sun.web.ui.model;

/**
 * The model of a wizard window button: the named values passed to the
 * wizard popup as request parameters.
 */
public interface CCWizardWindowModelInterface {

    /**
     * Sets the named value, for example the window height "wizWinHeight"
     * or width "wizWinWidth" as an Integer.
     */
    void setValue(String name, Object value);

    /**
     * Returns the named value, or null.
     */
    Object getValue(String name);

    /**
     * Returns the values as "prefix.name=value" pairs joined by "&amp;".
     */
    String toRequestParametersString(String prefix);

    /**
     * Returns further "name=value" pairs joined by "&amp;", or null.
     */
    String toExtraRequestParameters();
}
