package com.sun.web.ui.model;

/**
 * An edge from a source node to a destination node.
 */
public class CCTopologyEdge implements CCTopologyModelInterface.Edge {

    private CCTopologyModelInterface.Node source;
    private CCTopologyModelInterface.Node destination;

    /**
     * Creates the edge.
     */
    public CCTopologyEdge(CCTopologyModelInterface.Node source,
        CCTopologyModelInterface.Node destination) {
        // CCTopologyServlet draws no line for an edge whose nodes sit in no tier, or share one
        // box.
        this.source = source;
        this.destination = destination;
    }

    /**
     * Returns the source node.
     */
    public CCTopologyModelInterface.Node getSource() {
        return source;
    }

    /**
     * Returns the destination node.
     */
    public CCTopologyModelInterface.Node getDestination() {
        return destination;
    }
}
