/*
 * Renders a CCTopology view through its tag on a TestPage and checks the script, image and map
 * markup. It then hands the session the tag filled to CCTopologyServlet to get the image back. One
 * model is shared by the first render, the servlet call and a second render, so a change to its
 * action set shows in later output.
 */
package com.sun.web.ui.taglib.topology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.model.CCTopologyActionSet;
import com.sun.web.ui.model.CCTopologyEdge;
import com.sun.web.ui.model.CCTopologyModel;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.model.CCTopologyNode;
import com.sun.web.ui.servlet.topology.CCTopologyServlet;
import com.sun.web.ui.taglib.TestPage;
import com.sun.web.ui.view.topology.CCTopology;

import java.lang.ref.SoftReference;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class CCTopologyTagTest {

    /**
     * The view is registered as Topology because the tag looks it up by that name; its qualified
     * name Page.Topology then appears in the image URL and the session key.
     */
    private static String render(TestPage page, CCTopologyModelInterface model) throws Exception {
        page.add(new CCTopology(page, "Topology", model));
        CCTopologyTag tag = new CCTopologyTag();
        tag.setName("Topology");
        return page.render(tag, null);
    }

    @Test
    public void topologyImageIsServedFromTheModelKeptInTheSession() throws Exception {
        CCTopologyNode alpha = new CCTopologyNode("a", "Alpha");
        CCTopologyNode beta = new CCTopologyNode("b", "Beta");
        CCTopologyActionSet actions = new CCTopologyActionSet();
        // Only a null action is set here, so the first render must not pull in popup.js.
        actions.setAction(1, null);
        CCTopologyModel model = new CCTopologyModel(
            new CCTopologyModelInterface.Node[][] {{alpha}, {beta}},
            new CCTopologyModelInterface.Edge[] {new CCTopologyEdge(alpha, beta)}, null, null, actions);
        TestPage page = new TestPage();
        String html = render(page, model);
        assertTrue(html, html.contains("<script type=\"text/javascript\" src=\"/com_sun_web_ui/js/topology.js\">"));
        assertFalse(html, html.contains("popup.js"));
        assertTrue(html, html.contains("<img src=\"/app/main/../ccTopologyImage?view=Page.Topology\""));
        assertTrue(html, html.contains("title=\"Alpha\"") && html.contains("title=\"Beta\""));
        // The tag keeps the model in the session under CCTopology. plus the view's qualified name,
        // wrapped in a SoftReference; the servlet finds it through the view parameter.
        SoftReference kept = (SoftReference) page.request.getSession().getAttribute("CCTopology.Page.Topology");
        assertSame(model, kept.get());

        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/ccTopologyImage");
        // Sharing the rendering page's session is what lets the servlet reach the model.
        request.setSession(page.request.getSession());
        request.setParameter("view", "Page.Topology");
        MockHttpServletResponse response = new MockHttpServletResponse();
        new CCTopologyServlet().service(request, response);
        assertEquals("image/png", response.getContentType());
        assertEquals((byte) 0x89, response.getContentAsByteArray()[0]);

        // Giving action 2 labels is expected to make the tag include popup.js; a fresh TestPage
        // starts without the first page's children.
        actions.setAction(2, new String[] {"Open"});
        assertTrue(render(new TestPage(), model).contains("src=\"/com_sun_web_ui/js/popup.js\""));
    }
}
