package com.sun.web.ui.view.html;

import com.meltatra.jato.model.Model;
import com.meltatra.jato.view.CommandFieldDescriptor;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.HREF;

/**
 * A link that, when followed, invokes the handle[Name]Request method of its
 * parent view with its value.
 */
public class CCHref extends HREF {

    /**
     * Creates the link as the named child of its parent.
     *
     * @param parent the view holding the link
     * @param name the name of the link
     * @param value the value the link carries
     */
    public CCHref(View parent, String name, Object value) {
        // An unbound link; the value is passed on unchanged and returns with the click.
        super(parent, name, value);
    }

    /**
     * Creates the link bound to a model and carrying a command.
     *
     * @param parent the view holding the link
     * @param model the model the link is bound to
     * @param name the name of the link
     * @param boundName the name of its value in the model
     * @param value the value the link carries
     * @param descriptor the command the link carries
     */
    public CCHref(View parent, Model model, String name, String boundName,
        Object value, CommandFieldDescriptor descriptor) {
        // Every argument is passed on unchanged; the descriptor is the command run when the link
        // is followed, boundName the link's value in the model.
        super(parent, model, name, boundName, value, descriptor);
    }
}
