/*
 * Stand-in for the view framework's container view type.
 */
package com.meltatra.jato.view;

import com.meltatra.jato.view.event.DisplayEvent;

/**
 * A view that holds named child views.
 */
public interface ContainerView extends View {

    /**
     * Returns the named child, creating it on first use.
     *
     * @throws IllegalArgumentException if no child of that name is
     *         registered
     */
    View getChild(String name);

    /**
     * Asks the view whether its named child may be displayed: calls its
     * method begin[ChildName]Display(DisplayEvent) when it has one.
     *
     * @return false when the child must not be displayed
     */
    boolean beginChildDisplay(String childName, DisplayEvent event);

    /**
     * Lets the view replace the content displayed for its named child: calls
     * its method end[ChildName]Display(DisplayEvent, String) when it has one.
     *
     * @return the content to display
     */
    String endChildDisplay(String childName, DisplayEvent event,
        String content);
}
