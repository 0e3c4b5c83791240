package com.sun.web.ui.common;

/**
 *
 * CCImage is a collection of image constants used by the components.
 *
 */

public class CCImage {
    /**
     * White background of skip links: the style class of their division.
     */
    public static final String COLOR_WHITE = "SkpWht";

    /**
     * Medium grey background of skip links: the style class of their
     * division.
     */
    public static final String COLOR_MEDIUM_GREY1 = "SkpMedGry1";

    /**
     * It prevents accidental instantiation of this class.
     *
     */
    private CCImage() {
    }
}
