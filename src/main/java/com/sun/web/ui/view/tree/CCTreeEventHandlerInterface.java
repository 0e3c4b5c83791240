package com.sun.web.ui.view.tree;

import com.meltatra.jato.view.event.RequestInvocationEvent;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * A view that handles the clicks of the dynamic trees it holds.
 */
public interface CCTreeEventHandlerInterface {

    /**
     * Called after the turner of the node with the id has expanded or
     * collapsed it.
     */
    void turnerClicked(RequestInvocationEvent event, Integer id,
        String treeName) throws ServletException, IOException;

    /**
     * Called after the node with the id has been selected.
     */
    void nodeClicked(RequestInvocationEvent event, Integer id,
        String treeName) throws ServletException, IOException;
}
