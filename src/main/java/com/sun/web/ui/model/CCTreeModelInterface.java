package com.sun.web.ui.model;

import java.util.List;

/**
 * The model of a dynamic tree: its nodes, the selected node, the expanded
 * nodes and the node the tree is displayed from.
 */
public interface CCTreeModelInterface {

    /**
     * Returns the node with the id, or null when the tree has none.
     */
    CCNavNodeInterface getNodeById(int id);

    /**
     * Returns the selected node, or null.
     */
    CCNavNodeInterface getSelectedNode();

    /**
     * Selects the node with the id; an unknown id clears the selection.
     */
    void setSelectedNode(int id);

    /**
     * Selects the node; null clears the selection.
     */
    void setSelectedNode(CCNavNodeInterface node);

    /**
     * Returns a new java.util.ArrayList of the Integer ids of the expanded
     * nodes; changing it does not change the tree.
     */
    List getOpenContainers();

    /**
     * Returns the node the tree is displayed from, or null for the whole
     * tree.
     */
    CCNavNodeInterface getDisplayRoot();

    /**
     * Displays the tree from the node with the id; an unknown id displays
     * the whole tree.
     */
    void setDisplayRoot(int id);

    /**
     * Displays the tree from the node; null displays the whole tree.
     */
    void setDisplayRoot(CCNavNodeInterface node);
}
