/*
 * Stand-in for the web console's masthead settings of a registered
 * application: the masthead.* values of its registration file.
 */
package com.sun.management.services.registration;

import java.util.Properties;

/**
 * The product image and the flags of the application's masthead.
 */
public class Masthead extends Element {

    Masthead(Properties values) {
        super(values, "masthead.");
    }

    /**
     * Returns the product image source.
     */
    public String getLogo() {
        return get("logo");
    }

    /**
     * Returns the product image text.
     */
    public String getLogoAltText() {
        return get("logoAltText");
    }

    /**
     * Returns the product image border.
     */
    public String getLogoBorder() {
        return get("logoBorder");
    }

    /**
     * Returns the product image height.
     */
    public String getLogoHeight() {
        return get("logoHeight");
    }

    /**
     * Returns the product image width.
     */
    public String getLogoWidth() {
        return get("logoWidth");
    }

    /**
     * Returns "true" when the user and role are shown.
     */
    public String getShowUserRole() {
        return get("showUserRole");
    }

    /**
     * Returns "true" when the server name is shown.
     */
    public String getShowServer() {
        return get("showServer");
    }

    /**
     * Returns the product image source for the version window.
     */
    public String getVersionLogo() {
        return get("versionLogo");
    }

    /**
     * Returns the product image height for the version window.
     */
    public String getVersionLogoHeight() {
        return get("versionLogoHeight");
    }

    /**
     * Returns the product image width for the version window.
     */
    public String getVersionLogoWidth() {
        return get("versionLogoWidth");
    }
}
