/*
 * Tests CCDynamicTree on a small page whose model holds node 1 with child 2 with child 3, plus
 * node 4 at the top. Page.next acts as the following request: it builds a page from this page's
 * session string and calls beginDisplay, which is expected to restore expanded nodes, selection
 * and display root into the new model. The handler flag picks the tree's constructor, which
 * decides whether clicks go to the page's turnerClicked and nodeClicked or end in a forward.
 */
package com.sun.web.ui.view.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.ContainerView;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.ViewBeanBase;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.model.CCNavNode;
import com.sun.web.ui.model.CCTreeModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class CCDynamicTreeTest {

    /** Page "P" with tree "Tree": 1 > 2 > 3, and 4; handles events when asked. */
    static class Page extends ViewBeanBase implements CCTreeEventHandlerInterface {
        /**
         * Each page builds its own model, so a next page starts unexpanded and gets its state only
         * from the session.
         */
        final CCTreeModel model = new CCTreeModel();
        final MockHttpServletResponse response = new MockHttpServletResponse();
        final RequestInvocationEvent event;
        final List events = new ArrayList();
        final boolean handler;

        /**
         * A non-null session string is loaded before the tree is first created, so the tree can
         * read it when displayed.
         */
        Page(String session, boolean handler) {
            super("P");
            this.handler = handler;
            CCNavNode n1 = new CCNavNode(1, "One", "/one");
            CCNavNode n2 = new CCNavNode(2, "Two", "/two");
            n1.addChild(n2);
            n2.addChild(new CCNavNode(3, "Three", "/three"));
            model.addNode(n1);
            model.addNode(new CCNavNode(4, "Four", "/four"));
            registerChild("Tree", CCDynamicTree.class);
            setDefaultDisplayURL("/P.jsp");
            setRequestContext(new RequestContext(new MockHttpServletRequest(), response, null));
            // One event bound to this page's context is reused for every handler call.
            event = new RequestInvocationEvent(null, getRequestContext());
            if (session != null) {
                setPageSessionAttributeString(session);
            }
        }

        protected View createChild(String name) {
            // Passed as CCTreeEventHandlerInterface, the page receives click callbacks; passed as
            // ContainerView, the tree has no handler and forwards instead.
            return handler ? new CCDynamicTree((CCTreeEventHandlerInterface) this, name, model)
                : new CCDynamicTree((ContainerView) this, name, model);
        }

        CCDynamicTree tree() {
            return (CCDynamicTree) getChild("Tree");
        }

        /** A new page restored from this page's session, as the next request. */
        Page next() throws Exception {
            // Next pages are built without a handler, since they only check restored state.
            Page next = new Page(getPageSessionAttributeString(false), false);
            next.tree().beginDisplay(null);
            return next;
        }

        public void turnerClicked(RequestInvocationEvent e, Integer id, String tree) {
            events.add("turner " + id + " " + tree);
        }

        public void nodeClicked(RequestInvocationEvent e, Integer id, String tree) {
            events.add("node " + id + " " + tree);
        }
    }

    private static void turner(Page page, String id) throws Exception {
        // The handler reads the node id from the TurnerHref field, so it is set first, as a
        // submitted form would set it.
        page.tree().setDisplayFieldValue("TurnerHref", id);
        page.tree().handleTurnerHrefRequest(page.event);
    }

    @Test
    public void turnerTogglesAndStateSurvivesRequests() throws Exception {
        Page page = new Page(null, false);
        turner(page, "2");
        assertTrue(page.model.getNodeById(2).getExpanded());
        assertEquals("/P.jsp", page.response.getForwardedUrl());

        Page second = page.next();
        // The session keeps open containers as a list of node ids, and only node 2 was expanded.
        assertEquals(Arrays.asList(new Integer[] {new Integer(2)}), second.model.getOpenContainers());
        turner(second, "2");
        // A second click on node 2 collapses it, and the collapse also carries into the next
        // request.
        assertFalse(second.next().model.getNodeById(2).getExpanded());
    }

    @Test
    public void clicksReachHandlerInsteadOfForward() throws Exception {
        Page page = new Page(null, true);
        page.tree().setDisplayFieldValue("NodeHref", "3");
        page.tree().handleNodeHrefRequest(page.event);
        turner(page, "1");
        // Each event records the node id and the tree's qualified name P.Tree, in call order.
        assertEquals(Arrays.asList(new String[] {"node 3 P.Tree", "turner 1 P.Tree"}), page.events);
        // A node click with a handler puts the node's URL into newurl and leaves the response
        // unforwarded.
        assertEquals("/three", page.tree().getDisplayFieldValue("newurl"));
        assertNull(page.response.getForwardedUrl());
        Page next = page.next();
        assertEquals(3, next.model.getSelectedNode().getId());
        // The turner click on node 1 still toggled and saved state, even though it went to the
        // handler.
        assertTrue(next.model.getNodeById(1).getExpanded());
    }

    @Test
    public void yokeToOpensAncestorsAndKeepsThem() throws Exception {
        Page page = new Page(null, false);
        // yokeTo returns false for an id missing from the model; for node 3 it returns true,
        // selects it and expands its ancestors 1 and 2.
        assertFalse(page.tree().yokeTo(99));
        assertTrue(page.tree().yokeTo(3));
        Page next = page.next();
        assertEquals(3, next.model.getSelectedNode().getId());
        assertEquals(Arrays.asList(new Integer[] {new Integer(1), new Integer(2)}),
            next.model.getOpenContainers());
    }

    @Test
    public void setStateDataClearsBadSelectionAndNewDisplayRootKeepsState() throws Exception {
        Page page = new Page(null, false);
        page.model.setSelectedNode(3);
        HashMap state = new HashMap();
        // A selection that is not a number is expected to clear the selected node instead of
        // failing.
        state.put("SelectedNode", "abc");
        state.put("OpenContainers", new ArrayList(Arrays.asList(new Integer[] {new Integer(4)})));
        // The display root given as the string 2 still resolves to node 2.
        state.put("DisplayRoot", "2");
        page.tree().setStateData(state);
        assertNull(page.model.getSelectedNode());
        assertTrue(page.model.getNodeById(4).getExpanded());
        assertEquals(2, page.model.getDisplayRoot().getId());

        // Moving the display root to node 1 keeps the cleared selection and the expanded node 4
        // across the next request.
        page.tree().resetDisplayRoot(page.model.getNodeById(1));
        Page next = page.next();
        assertNull(next.model.getSelectedNode());
        assertTrue(next.model.getNodeById(4).getExpanded());
        assertEquals(1, next.model.getDisplayRoot().getId());
    }
}
