package com.sun.web.ui.view.html;

import com.meltatra.jato.view.html.Option;

/**
 * A line between the options of a menu.
 */
public class CCOptionSeparator extends Option {

    /**
     * Creates the separator.
     */
    public CCOptionSeparator() {
        // The dashes are the visible line; the empty value sets it apart from real options.
        super("----------------", "");
    }
}
