package com.sun.web.ui.model;

/**
 * A node of a topology: id, label and tooltip, the ids of its action, icon
 * and badge, the tooltip and action of its badge, and whether it is in the
 * current filter.
 */
public class CCTopologyNode implements CCTopologyModelInterface.Node {

    /** The id of the node */
    protected String id;
    /** The label shown for the node */
    protected String label;
    /** The tooltip of the node, or null */
    protected String tooltip;
    /** The id of the node's action, 0 for none */
    protected int action;
    /** True when the node is in the current filter */
    protected boolean inFilter;
    /** The id of the node's icon, 0 for none */
    protected int icon;
    /** The id of the node's badge, 0 for none */
    protected int badge;
    /** The tooltip of the badge, or null */
    protected String badgeTooltip;
    /** The id of the badge's action, 0 for none */
    protected int badgeAction;

    /**
     * Creates a node in the filter, without tooltip, action, icon or badge.
     */
    public CCTopologyNode(String id, String label) {
        // Ids of 0 mean no action, icon or badge. The node starts in the filter, so
        // CCTopologyServlet fills its box white rather than light gray.
        this(id, label, null, 0, true, 0, 0, null, 0);
    }

    /**
     * Creates a node.
     *
     * @param id the id of the node
     * @param label the label shown for the node
     * @param tooltip the tooltip of the node, or null
     * @param action the id of the node's action, 0 for none
     * @param inFilter true when the node is in the current filter
     * @param icon the id of the node's icon, 0 for none
     * @param badge the id of the node's badge, 0 for none
     * @param badgeTooltip the tooltip of the badge, or null
     * @param badgeAction the id of the badge's action, 0 for none
     */
    public CCTopologyNode(String id, String label, String tooltip, int action,
        boolean inFilter, int icon, int badge, String badgeTooltip,
        int badgeAction) {
        // Every value is stored as given; 0 and null are not checked here.
        this.id = id;
        this.label = label;
        this.tooltip = tooltip;
        this.action = action;
        this.inFilter = inFilter;
        this.icon = icon;
        this.badge = badge;
        this.badgeTooltip = badgeTooltip;
        this.badgeAction = badgeAction;
    }

    /**
     * Returns the id.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the label.
     */
    public void setLabel(String label) {
        // The servlet reads the label once when writing the map titles and again when drawing the
        // image on a later request. A change in between shows in only one of them.
        this.label = label;
    }

    /**
     * Returns the icon id.
     */
    public int getIcon() {
        return icon;
    }

    /**
     * Returns true when the node is in the current filter.
     */
    public boolean isInFilter() {
        // CCTopologyServlet fills the node's box white when true and light gray when false.
        return inFilter;
    }

    /**
     * Sets the action id.
     */
    public void setAction(int action) {
        this.action = action;
    }

    /**
     * Sets the badge's action id.
     */
    public void setBadgeAction(int badgeAction) {
        this.badgeAction = badgeAction;
    }
}
