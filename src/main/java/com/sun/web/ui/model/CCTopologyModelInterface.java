package com.sun.web.ui.model;

/**
 * Model of a topology: nodes arranged in tiers, edges between nodes, and the
 * icon, badge and action sets the nodes refer to by id.
 */
public interface CCTopologyModelInterface {

    /**
     * Returns the number of tiers.
     */
    public int getTierCount();

    /**
     * Returns the nodes of the given tier.
     */
    public Node[] getTierNodes(int tier);

    /**
     * Returns the edges between nodes.
     */
    public Edge[] getEdges();

    /**
     * Returns the icons the nodes refer to, or null.
     */
    public IconSet getIconSet();

    /**
     * Returns the badges the nodes refer to, or null.
     */
    public BadgeSet getBadgeSet();

    /**
     * Returns the actions the nodes refer to, or null.
     */
    public ActionSet getActionSet();

    /**
     * A node of the topology.
     */
    public interface Node {

        /**
         * Returns the id of the node.
         */
        public String getId();

        /**
         * Returns the label shown for the node.
         */
        public String getLabel();

        /**
         * Returns the id of the node's icon in the icon set.
         */
        public int getIcon();

        /**
         * Returns true when the node is in the current filter.
         */
        public boolean isInFilter();
    }

    /**
     * A node standing for a group of nodes.
     */
    public interface GroupNode extends Node {

        /**
         * Returns the nodes of the group.
         */
        public Node[] getNodes();
    }

    /**
     * An edge from one node to another.
     */
    public interface Edge {

        /**
         * Returns the node the edge starts at.
         */
        public Node getSource();

        /**
         * Returns the node the edge ends at.
         */
        public Node getDestination();
    }

    /**
     * The icons that nodes refer to by id.
     */
    public interface IconSet {
    }

    /**
     * The badges that nodes refer to by id.
     */
    public interface BadgeSet {
    }

    /**
     * The actions that nodes refer to by id.
     */
    public interface ActionSet {

        /**
         * Returns the ids of the valid actions, or null.
         */
        public int[] getValidIds();

        /**
         * Returns the labels of the popup menu of the given action, or null
         * when the action has no menu.
         */
        public String[] getMenu(int id);
    }
}
