package com.sun.web.ui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a navigation tree with a label, a value and child nodes. A page
 * builds a tree by adding children to nodes and the top-level nodes to a
 * CCTreeModel.
 */
public class CCNavNode implements CCNavNodeInterface {

    /**
     * CCTreeModel finds nodes by this id. With duplicate ids, the first node in depth-first order
     * wins.
     */
    private int id;
    private String label;
    private String value;
    private CCNavNodeInterface parent = null;
    /**
     * New nodes start collapsed. CCTreeModel.getOpenContainers reports only nodes whose flag is
     * true.
     */
    private boolean expanded = false;
    /** The child nodes, read by CCTreeModel to search the tree. */
    List children = new ArrayList();

    /**
     * Creates a collapsed node without parent or children.
     *
     * @param id the id of the node, unique within its tree
     * @param label the text shown for the node
     * @param value the value of the node, for example a URL
     */
    public CCNavNode(int id, String label, String value) {
        this.id = id;
        this.label = label;
        this.value = value;
    }

    /**
     * Returns the id of the node.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns the text shown for the node.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Returns the value of the node.
     */
    public String getValue() {
        return value;
    }

    /**
     * Returns the parent node, or null for a top-level node.
     */
    public CCNavNodeInterface getParent() {
        return parent;
    }

    /**
     * Returns true when the node's children are shown.
     */
    public boolean getExpanded() {
        return expanded;
    }

    /**
     * Shows or hides the node's children.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Adds the child as the last child of this node and makes this node its
     * parent.
     */
    public void addChild(CCNavNode child) {
        // The child is not removed from any earlier parent's list. getParent names the parent it
        // was added to last.
        child.parent = this;
        children.add(child);
    }
}
