/*
 * Stand-in for the view framework's drop-down list.
 */
package com.meltatra.jato.view.html;

import com.meltatra.jato.view.View;

/**
 * A drop-down list.
 */
public class ComboBox extends SelectableGroup {

    /**
     * Creates the field as the named child of its parent.
     */
    public ComboBox(View parent, String name, Object value) {
        super(parent, name, value);
    }
}
