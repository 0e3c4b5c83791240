package com.sun.web.ui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The default model of a dynamic tree: the top-level nodes a page adds,
 * the selected node and the display root. The expanded state is kept by the
 * nodes themselves.
 */
public class CCTreeModel implements CCTreeModelInterface {

    /**
     * Holds only top-level nodes; descendants are reached through their children lists. Children
     * added after addNode are still found.
     */
    private List nodes = new ArrayList();
    private CCNavNodeInterface selectedNode = null;
    private CCNavNodeInterface displayRoot = null;

    /**
     * Adds the node, with its children, as the last top-level node.
     */
    public void addNode(CCNavNode node) {
        nodes.add(node);
    }

    /**
     * Returns the node with the id, searching the whole tree, or null.
     */
    public CCNavNodeInterface getNodeById(int id) {
        // Each node is checked before its children, and top-level nodes in the order added. The
        // first match wins, and every call walks the tree again.
        return findNode(nodes, id);
    }

    /**
     * Returns the selected node, or null.
     */
    public CCNavNodeInterface getSelectedNode() {
        return selectedNode;
    }

    /**
     * Selects the node with the id; an unknown id clears the selection.
     */
    public void setSelectedNode(int id) {
        // An unknown id stores null, so a stale id clears the selection.
        selectedNode = getNodeById(id);
    }

    /**
     * Selects the node; null clears the selection.
     */
    public void setSelectedNode(CCNavNodeInterface node) {
        selectedNode = node;
    }

    /**
     * Returns a new ArrayList of the Integer ids of the expanded nodes, in
     * the order of the tree.
     */
    public List getOpenContainers() {
        // A fresh list on each call, so the caller may change it freely.
        ArrayList ids = new ArrayList();
        addOpenIds(nodes, ids);
        return ids;
    }

    /**
     * Returns the node the tree is displayed from, or null for the whole
     * tree.
     */
    public CCNavNodeInterface getDisplayRoot() {
        return displayRoot;
    }

    /**
     * Displays the tree from the node with the id; an unknown id displays
     * the whole tree.
     */
    public void setDisplayRoot(int id) {
        // An unknown id stores null, which displays the whole tree.
        displayRoot = getNodeById(id);
    }

    /**
     * Displays the tree from the node; null displays the whole tree.
     */
    public void setDisplayRoot(CCNavNodeInterface node) {
        displayRoot = node;
    }

    // Searches the nodes and their descendants, depth first.
    private static CCNavNode findNode(List list, int id) {
        for (int i = 0; i < list.size(); i++) {
            // The cast holds because addNode and addChild only ever put CCNavNode objects in the
            // lists.
            CCNavNode node = (CCNavNode) list.get(i);
            CCNavNode found =
                (node.getId() == id) ? node : findNode(node.children, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Adds the ids of the expanded nodes among the nodes and their
    // descendants.
    private static void addOpenIds(List list, List ids) {
        for (int i = 0; i < list.size(); i++) {
            CCNavNode node = (CCNavNode) list.get(i);
            if (node.getExpanded()) {
                ids.add(new Integer(node.getId()));
            }
            // Children are searched even under a collapsed node. Example: collapsed node 1 with
            // expanded child 2 gives [2].
            addOpenIds(node.children, ids);
        }
    }
}
