/*
 * Stand-in for the web console's help settings of a registered application:
 * the help.* values of its registration file.
 */
package com.sun.management.services.registration;

import java.util.Properties;

/**
 * Where the application's help and version files are and how their windows
 * look.
 */
public class Help extends Element {

    Help(Properties values) {
        super(values, "help.");
    }

    /**
     * Returns the anchor in the help file.
     */
    public String getAnchor() {
        return get("anchor");
    }

    /**
     * Returns the help window height.
     */
    public String getHeight() {
        return get("height");
    }

    /**
     * Returns the help window width.
     */
    public String getWidth() {
        return get("width");
    }

    /**
     * Returns the help file name.
     */
    public String getHelpFileName() {
        return get("helpFileName");
    }

    /**
     * Returns the help link tooltip.
     */
    public String getHelpTooltip() {
        return get("helpTooltip");
    }

    /**
     * Returns the help masthead title.
     */
    public String getMastheadTitle() {
        return get("mastheadTitle");
    }

    /**
     * Returns the path prefix of the help and version files.
     */
    public String getPathPrefix() {
        return get("pathPrefix");
    }

    /**
     * Returns the status text of the help link.
     */
    public String getStatus() {
        return get("status");
    }

    /**
     * Returns the help window title.
     */
    public String getWindowTitle() {
        return get("windowTitle");
    }

    /**
     * Returns true when the help window shows a close button.
     */
    public boolean getShowCloseButton() {
        return Boolean.valueOf(get("showCloseButton")).booleanValue();
    }

    /**
     * Returns the help logo width.
     */
    public String getHelpLogoWidth() {
        return get("helpLogoWidth");
    }

    /**
     * Returns the help logo height.
     */
    public String getHelpLogoHeight() {
        return get("helpLogoHeight");
    }

    /**
     * Returns the version file name.
     */
    public String getVersionFileName() {
        return get("versionFileName");
    }
}
