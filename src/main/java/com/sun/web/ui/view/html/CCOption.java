package com.sun.web.ui.view.html;

import com.meltatra.jato.view.html.Option;

/**
 * An option of a menu that may be disabled.
 */
public class CCOption extends Option {

    /**
     * Set only by the three-argument constructor; with no setter, it is fixed once the option
     * exists.
     */
    private boolean disabled = false;

    /**
     * Creates an enabled option.
     */
    public CCOption(String label, String value) {
        super(label, value);
    }

    /**
     * Creates an option that is disabled when the flag is true.
     */
    public CCOption(String label, String value, boolean disabled) {
        super(label, value);
        this.disabled = disabled;
    }

    /**
     * Returns true when the option cannot be chosen.
     */
    public boolean isDisabled() {
        return disabled;
    }
}
