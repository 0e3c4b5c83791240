/*
 * Stand-in for the web console's display name of a registered application.
 */
package com.sun.management.services.registration;

/**
 * A display name, given as text or as a key of the application's bundle.
 */
public class Name {

    private String content;
    private boolean localizable;

    Name(String content, boolean localizable) {
        this.content = content;
        this.localizable = localizable;
    }

    /**
     * Returns the text, or the bundle key when localizable.
     */
    public String getNameContent() {
        return content;
    }

    /**
     * Returns true when the content is a bundle key.
     */
    public boolean isLocalizable() {
        return localizable;
    }
}
