package com.sun.web.ui.model;

/**
 * A node of a navigation tree: an id unique within its tree, a value such
 * as the URL shown when the node is clicked, a parent and an expanded state.
 */
public interface CCNavNodeInterface {

    /**
     * Returns the id of the node.
     */
    int getId();

    /**
     * Returns the parent node, or null for a top-level node.
     */
    CCNavNodeInterface getParent();

    /**
     * Returns true when the node's children are shown.
     */
    boolean getExpanded();

    /**
     * Shows or hides the node's children.
     */
    void setExpanded(boolean expanded);

    /**
     * Returns the value of the node, for example a URL, or null.
     */
    String getValue();
}
