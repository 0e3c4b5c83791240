package com.sun.web.ui.view.topology;

import com.meltatra.jato.view.ContainerView;
import com.meltatra.jato.view.RequestHandlingViewBase;
import com.meltatra.jato.view.View;
import com.sun.web.ui.model.CCTopologyModelInterface;

/**
 * A topology view: holds the model that the topology tag renders as an
 * image with a map.
 */
public class CCTopology extends RequestHandlingViewBase {

    /**
     * Set once by the constructor; with no setter, the view always renders the model it was
     * created with.
     */
    private CCTopologyModelInterface model;

    /**
     * Creates the view as the named child of its parent.
     *
     * @param parent the container of this view
     * @param name the name of this view
     * @param model the topology model
     */
    public CCTopology(ContainerView parent, String name,
        CCTopologyModelInterface model) {
        super(parent, name);
        this.model = model;
    }

    /**
     * The view has no children.
     */
    protected View createChild(String name) {
        // Every name is refused, so the view never has children; the tag draws the model itself.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /**
     * Returns the topology model.
     */
    public CCTopologyModelInterface getTopologyModel() {
        return model;
    }
}
