package com.sun.web.ui.common;

import java.util.Map;

/**
 * A view whose state is kept in the page session between requests.
 */
public interface CCStateData {

    /**
     * Returns the state of the view.
     */
    Map getStateData();

    /**
     * Restores the state of the view from the page session.
     */
    void setStateData();

    /**
     * Replaces the state of the view with the given state.
     */
    void setStateData(Map stateData);

    /**
     * Clears the state kept in the page session.
     */
    void resetStateData();
}
