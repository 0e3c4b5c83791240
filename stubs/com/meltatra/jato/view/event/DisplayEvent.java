/*
 * Stand-in for the view framework's display event.
 */
package com.meltatra.jato.view.event;

/**
 * Tells a view that it is about to be displayed.
 */
public class DisplayEvent {

    private Object source;

    /**
     * Creates the event for its source.
     */
    public DisplayEvent(Object source) {
        this.source = source;
    }

    /**
     * Returns the source of the event.
     */
    public Object getSource() {
        return source;
    }
}
