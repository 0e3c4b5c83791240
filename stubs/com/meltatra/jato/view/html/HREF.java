/*
 * Stand-in for the view framework's link field: a command child whose value
 * travels in the link's URL.
 */
package com.meltatra.jato.view.html;

import com.meltatra.jato.model.Model;
import com.meltatra.jato.view.CommandFieldDescriptor;
import com.meltatra.jato.view.View;

/**
 * A link that invokes its parent's handle[Name]Request when followed.
 */
public class HREF extends HtmlDisplayField {

    /**
     * Creates the link as the named child of its parent.
     */
    public HREF(View parent, String name, Object value) {
        super(parent, name, value);
    }

    /**
     * Creates the link bound to a model and carrying a command.
     */
    public HREF(View parent, Model model, String name, String boundName,
        Object value, CommandFieldDescriptor descriptor) {
        super(parent, name, value);
    }
}
