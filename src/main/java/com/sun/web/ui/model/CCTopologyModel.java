package com.sun.web.ui.model;

/**
 * A topology model holding its tiers, edges and sets as given.
 */
public class CCTopologyModel implements CCTopologyModelInterface {

    private Node[][] tiers;
    private Edge[] edges;
    private IconSet iconSet;
    private BadgeSet badgeSet;
    private ActionSet actionSet;

    /**
     * Creates the model.
     *
     * @param tiers the nodes of each tier
     * @param edges the edges between the nodes
     * @param iconSet the icons, or null
     * @param badgeSet the badges, or null
     * @param actionSet the actions, or null
     */
    public CCTopologyModel(Node[][] tiers, Edge[] edges, IconSet iconSet,
        BadgeSet badgeSet, ActionSet actionSet) {
        // The arrays and sets are kept by reference, so later changes by the caller show through
        // the getters.
        this.tiers = tiers;
        this.edges = edges;
        this.iconSet = iconSet;
        this.badgeSet = badgeSet;
        this.actionSet = actionSet;
    }

    /**
     * Returns the number of tiers.
     */
    public int getTierCount() {
        // The tiers must not be null.
        return tiers.length;
    }

    /**
     * Returns the nodes of the given tier.
     */
    public Node[] getTierNodes(int tier) {
        // A tier outside 0 to getTierCount() - 1 throws ArrayIndexOutOfBoundsException.
        return tiers[tier];
    }

    /**
     * Returns the edges.
     */
    public Edge[] getEdges() {
        return edges;
    }

    /**
     * Returns the icon set.
     */
    public IconSet getIconSet() {
        return iconSet;
    }

    /**
     * Returns the badge set.
     */
    public BadgeSet getBadgeSet() {
        return badgeSet;
    }

    /**
     * Returns the action set.
     */
    public ActionSet getActionSet() {
        return actionSet;
    }
}
