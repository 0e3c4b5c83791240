package com.sun.web.ui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.web.ui.model.CCTopologyModelInterface.Edge;
import com.sun.web.ui.model.CCTopologyModelInterface.GroupNode;
import com.sun.web.ui.model.CCTopologyModelInterface.Node;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

/**
 * Tests the grouping of a topology model's nodes (J11).
 */
public class CCTopologyGroupNodeTest {

    private static final int MAX = 5;

    @Test
    public void rejectsBadArgumentsAndKeepsModelWithoutTiers() {
        CCTopologyModelInterface empty = new CCTopologyModel(
            new Node[0][], new Edge[0], null, null, null);
        assertRejected(null, 12, 1);
        assertRejected(empty, 0, 1);
        assertRejected(empty, 12, -1);
        assertRejected(empty, 12, 3);
        assertSame(empty, CCTopologyGroupNode.createGroupModel(empty, true));
        assertSame(empty, CCTopologyGroupNode.createGroupModel(empty, false, 1, 0));
        assertSame(empty, CCTopologyGroupNode.createGroupModel(empty, true, 1, 2));
    }

    @Test
    public void groupsLargeTierKeepingEveryNodeAsLeaf() {
        CCTopologyNode[] hosts = new CCTopologyNode[3];
        CCTopologyNode[] nodes = new CCTopologyNode[30];
        List all = new ArrayList();
        for (int i = 0; i < hosts.length; i++) {
            all.add(hosts[i] = new CCTopologyNode("h" + i, "host" + i));
        }
        for (int i = 0; i < nodes.length; i++) {
            all.add(nodes[i] = new CCTopologyNode("n" + i,
                "node" + (i < 9 ? "0" : "") + (i + 1)));
        }
        List edges = new ArrayList();
        for (int i = 0; i < 10; i += 2) {
            edges.add(new CCTopologyEdge(nodes[i], nodes[i + 1]));
        }
        for (int i = 10; i < 16; i++) {
            edges.add(new CCTopologyEdge(hosts[i % 3], nodes[i]));
        }
        CCTopologyModelInterface grouped = CCTopologyGroupNode.createGroupModel(
            new CCTopologyModel(new Node[][] {hosts, nodes},
                (Edge[]) edges.toArray(new Edge[0]), null, null, null), true, MAX, 1);

        assertEquals(2, grouped.getTierCount());
        assertTrue(grouped.getTierNodes(1).length < nodes.length);
        List leaves = new ArrayList();
        for (int t = 0; t < 2; t++) {
            Node[] tier = grouped.getTierNodes(t);
            for (int i = 0; i < tier.length; i++) {
                collectLeaves(tier[i], leaves);
            }
        }
        assertEquals(all.size(), leaves.size());
        assertEquals(new HashSet(all), new HashSet(leaves));
    }

    /**
     * Adds the leaves under the node, checking that each group holds at most
     * MAX nodes and is labelled with the shortened range of its leaves.
     */
    private static void collectLeaves(Node node, List leaves) {
        if (!(node instanceof GroupNode)) {
            leaves.add(node);
            return;
        }
        Node[] children =
            ((GroupNode) node).getNodes();
        assertTrue(node.getLabel(), children.length <= MAX);
        List own = new ArrayList();
        for (int i = 0; i < children.length; i++) {
            collectLeaves(children[i], own);
        }
        TreeSet labels = new TreeSet();
        for (int i = 0; i < own.size(); i++) {
            labels.add(((Node) own.get(i)).getLabel());
        }
        // "node03..node07" is shortened to "node03-07"
        assertEquals(labels.first() + "-" + ((String) labels.last()).substring(4),
            node.getLabel());
        leaves.addAll(own);
    }

    private static void assertRejected(CCTopologyModelInterface model, int max,
        int tier) {
        try {
            CCTopologyGroupNode.createGroupModel(model, true, max, tier);
            fail("accepted max " + max + ", tier " + tier);
        } catch (IllegalArgumentException e) {
            // expected
        }
    }
}
