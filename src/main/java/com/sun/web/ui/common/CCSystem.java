package com.sun.web.ui.common;

/**
 *
 * CCSystem is a collection of constants used throughout
 * components framework.
 *
 */

public class CCSystem {
    /**
     * Separator used in URLs.
     */
    public static final String URL_SEPARATOR = "/";

    /**
     * Application base directory, from the com.sun.web.console.appbase
     * system property.
     */
    public static final String CONSOLE_APPBASE =
        System.getProperty("com.sun.web.console.appbase");

    /**
     * Platform file separator.
     */
    public static final String FILE_SEPARATOR =
        System.getProperty("file.separator");

    /**
     * file:// URL of the application base directory, or null if it is
     * not set.
     */
    public static final String SYSTEM_ID =
        (CONSOLE_APPBASE != null)
            ? "file://" + CONSOLE_APPBASE + "/"
            : null;

    /**
     * It prevents accidental instantiation of this class.
     *
     */
    private CCSystem() {
    }
}
