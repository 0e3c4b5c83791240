/*
 * Tests CCTopologyGroupNode.createGroupModel, which replaces the nodes of one tier of a topology
 * model with group nodes. The tests check that bad arguments are refused and that a model without
 * tiers is returned as is. They check that every original node survives exactly once as a leaf
 * under groups with the right size and label, and that four threads grouping at once get identical
 * results. They also check that no node of an earlier model stays reachable after a later
 * grouping. describe turns a model into a string of labels for comparison, and collectLeaves walks
 * groups recursively while checking them.
 */
package com.sun.web.ui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.web.ui.model.CCTopologyModelInterface.Edge;
import com.sun.web.ui.model.CCTopologyModelInterface.GroupNode;
import com.sun.web.ui.model.CCTopologyModelInterface.Node;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

/**
 * Tests the grouping of a topology model's nodes.
 */
public class CCTopologyGroupNodeTest {

    /**
     * Group size passed to the 30-node grouping and checked by collectLeaves.
     */
    private static final int MAX = 5;

    @Test
    public void rejectsBadArgumentsAndKeepsModelWithoutTiers() {
        CCTopologyModelInterface empty = new CCTopologyModel(
            new Node[0][], new Edge[0], null, null, null);
        // A null model, a size of 0, and tiers -1 and 3 are each refused with
        // IllegalArgumentException.
        assertRejected(null, 12, 1);
        assertRejected(empty, 0, 1);
        assertRejected(empty, 12, -1);
        assertRejected(empty, 12, 3);
        // With no tiers the same model comes back, through the two-argument form and also with
        // tier 0 or tier 2.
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
            // Two-digit padding gives node01 to node30, so sorted label strings follow the
            // numbers, which collectLeaves relies on.
            all.add(nodes[i] = new CCTopologyNode("n" + i,
                "node" + (i < 9 ? "0" : "") + (i + 1)));
        }
        List edges = new ArrayList();
        // Five edges pair n0-n1 up to n8-n9; n10 to n15 are each linked to host i % 3, for example
        // n10 to h1; n16 to n29 have no edges.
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
        // Equal sizes plus equal sets show that no node was lost and none appears twice among the
        // leaves.
        assertEquals(all.size(), leaves.size());
        assertEquals(new HashSet(all), new HashSet(leaves));
    }

    @Test
    public void concurrentGroupingsEachGiveTheirModelsGroups() throws Exception {
        // The single-threaded result is the reference; 4 threads each group 50 times, so all 200
        // results must equal it.
        final String expected = describe(createChains());
        final List results = new ArrayList();
        Thread[] threads = new Thread[4];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new Thread() {
                public void run() {
                    for (int j = 0; j < 50; j++) {
                        String result;
                        try {
                            // An exception is kept as its text, so a failing thread shows up in
                            // the final comparison instead of ending unseen.
                            result = describe(createChains());
                        } catch (RuntimeException e) {
                            result = e.toString();
                        }
                        // ArrayList is not synchronized, so every add holds the list's lock.
                        synchronized (results) {
                            results.add(result);
                        }
                    }
                }
            };
            threads[i].start();
        }
        for (int i = 0; i < threads.length; i++) {
            threads[i].join();
        }
        assertEquals(Collections.nCopies(200, expected), results);
    }

    @Test
    public void groupingKeepsNoNodeOfAnEarlierModel() {
        Node[] nodes = {new CCTopologyNode("a", "a"), new CCTopologyNode("b", "b")};
        // The weak reference does not keep the node alive, so it clears only once nothing else,
        // grouping state included, still reaches the node.
        WeakReference first = new WeakReference(nodes[0]);
        CCTopologyGroupNode.createGroupModel(new CCTopologyModel(
            new Node[][] {nodes}, new Edge[0], null, null, null), true);
        nodes = null;
        // A second grouping runs before the check; System.gc is repeated up to 20 times because
        // one call only requests a collection.
        createChains();
        for (int i = 0; i < 20 && first.get() != null; i++) {
            System.gc();
        }
        assertNull(first.get());
    }

    /**
     * Groups a tier of forty nodes linked in chains of four below a tier of
     * two hosts, four nodes per group.
     */
    private static CCTopologyModelInterface createChains() {
        Node[] hosts = {new CCTopologyNode("h0", "host0"), new CCTopologyNode("h1", "host1")};
        Node[] nodes = new Node[40];
        List edges = new ArrayList();
        for (int i = 0; i < nodes.length; i++) {
            // Labels run from node00 to node39. Each node hangs off host i % 2, and each node
            // whose index is not a multiple of 4 links to the one before, giving ten chains such
            // as n0-n1-n2-n3.
            nodes[i] = new CCTopologyNode("n" + i, "node" + (i < 10 ? "0" : "") + i);
            edges.add(new CCTopologyEdge(hosts[i % 2], nodes[i]));
            if (i % 4 != 0) {
                edges.add(new CCTopologyEdge(nodes[i - 1], nodes[i]));
            }
        }
        return CCTopologyGroupNode.createGroupModel(new CCTopologyModel(
            new Node[][] {hosts, nodes}, (Edge[]) edges.toArray(new Edge[0]),
            null, null, null), true, 4, 1);
    }

    // The labels of the model's tiers, groups in brackets.
    private static String describe(CCTopologyModelInterface model) {
        StringBuffer text = new StringBuffer();
        for (int t = 0; t < model.getTierCount(); t++) {
            describe(model.getTierNodes(t), text);
        }
        return text.toString();
    }

    private static void describe(Node[] nodes, StringBuffer text) {
        for (int i = 0; i < nodes.length; i++) {
            // Each label gets a leading space, and a group's members follow it in brackets,
            // recursively.
            text.append(' ').append(nodes[i].getLabel());
            if (nodes[i] instanceof GroupNode) {
                text.append(" [");
                describe(((GroupNode) nodes[i]).getNodes(), text);
                text.append(" ]");
            }
        }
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
        // Each group may hold at most MAX direct children.
        assertTrue(node.getLabel(), children.length <= MAX);
        List own = new ArrayList();
        for (int i = 0; i < children.length; i++) {
            collectLeaves(children[i], own);
        }
        // Sorted labels of all leaves under this group; the group's label must be the first, a
        // hyphen, and the last without its four-letter prefix.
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
            // The flag is always true here; only the size and the tier vary across the refused
            // cases.
            CCTopologyGroupNode.createGroupModel(model, true, max, tier);
            fail("accepted max " + max + ", tier " + tier);
        } catch (IllegalArgumentException e) {
            // expected
        }
    }
}
