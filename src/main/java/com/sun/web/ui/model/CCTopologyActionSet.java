package com.sun.web.ui.model;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The actions of a topology: each valid action id, with the labels of its
 * popup menu or without a menu.
 */
public class CCTopologyActionSet implements CCTopologyModelInterface.ActionSet {

    /**
     * A TreeMap keeps the Integer ids sorted, which is why getValidIds is ascending. Setting an id
     * again replaces its menu.
     */
    private Map menus = new TreeMap();

    /**
     * Makes the id a valid action with the given menu labels, or with no
     * menu when the labels are null.
     */
    public void setAction(int id, String[] menu) {
        menus.put(new Integer(id), menu);
    }

    /**
     * Returns the ids of the valid actions in ascending order.
     */
    public int[] getValidIds() {
        int[] ids = new int[menus.size()];
        Iterator keys = menus.keySet().iterator();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ((Integer) keys.next()).intValue();
        }
        return ids;
    }

    /**
     * Returns the menu labels of the action, or null.
     */
    public String[] getMenu(int id) {
        // Returns null both for an unknown id and for an action set without a menu.
        return (String[]) menus.get(new Integer(id));
    }
}
