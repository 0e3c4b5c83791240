package com.sun.web.ui.common;

/**
 * A view that prepares itself before a tag renders it.
 */
public interface CCManageChild {

    /**
     * Called by the rendering tag before the view is displayed.
     */
    void beginDisplay();
}
