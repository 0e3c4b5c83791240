package com.sun.web.ui.view.html;

import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.ComboBox;

/**
 * A menu of options. A jump menu submits its form with its command child
 * as soon as an option is chosen.
 */
public class CCDropDownMenu extends ComboBox {

    /**
     * Stored as given; nothing here checks that it is "standard" or "jump".
     */
    private String type = null;
    /**
     * Names a sibling of this menu in the parent, which a jump menu submits on each choice.
     */
    private String commandChild = null;

    /**
     * Creates the menu as the named child of its parent.
     */
    public CCDropDownMenu(View parent, String name, Object value) {
        super(parent, name, value);
    }

    /**
     * Returns "standard", "jump" or null.
     */
    public String getType() {
        return type;
    }

    /**
     * Sets "standard" or "jump".
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the name of the parent's child that a choice submits, or null.
     */
    public String getCommandChild() {
        return commandChild;
    }

    /**
     * Sets the name of the parent's child that a choice submits.
     */
    public void setCommandChild(String commandChild) {
        this.commandChild = commandChild;
    }
}
