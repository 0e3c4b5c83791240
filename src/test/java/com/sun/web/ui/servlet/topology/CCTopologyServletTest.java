/*
 * Checks that the image map produced by CCTopologyServlet.getTopologyImageTags lines up with the
 * PNG the servlet serves for the same model. The model is stored in a session, wrapped in a
 * SoftReference, under "CCTopology." plus a view name. The markup links to that view name, and a
 * GET with it as the view parameter returns the picture. Area coordinates parsed from the markup
 * are then probed as pixels of the decoded image, and a second test expects 404 when the model
 * cannot be found.
 */
package com.sun.web.ui.servlet.topology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.model.CCTopologyEdge;
import com.sun.web.ui.model.CCTopologyGroupNode;
import com.sun.web.ui.model.CCTopologyModel;
import com.sun.web.ui.model.CCTopologyModelInterface.Edge;
import com.sun.web.ui.model.CCTopologyModelInterface.Node;
import com.sun.web.ui.model.CCTopologyNode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPageContext;

/**
 * Tests the topology markup and image.
 */
public class CCTopologyServletTest {

    /** Node a in tier 0, linked to c inside group c..d in tier 1. */
    private static CCTopologyModel createModel() {
        // The angle brackets in this label show up escaped in the area title asserted below.
        CCTopologyNode a = new CCTopologyNode("a", "a<1>");
        CCTopologyNode c = new CCTopologyNode("c", "c");
        // Only the group gets an area of its own; its members c and d get none.
        Node g = new CCTopologyGroupNode("g", "c..d",
            new Node[] {c, new CCTopologyNode("d", "d")});
        // Each inner array is a tier, so a sits in the top row and the group in the row beneath
        // it; the single edge runs from a to a member of the group.
        return new CCTopologyModel(new Node[][] {{a}, {g}},
            new Edge[] {new CCTopologyEdge(a, c)}, null, null, null);
    }

    /**
     * Calls doGet directly on a new servlet. A null session leaves the request without one, and
     * the caller keeps the response so it can read the body.
     */
    private static int get(String view, MockHttpSession session,
        MockHttpServletResponse response) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setSession(session);
        request.setParameter("view", view);
        new CCTopologyServlet().doGet(request, response);
        return response.getStatus();
    }

    @Test
    public void mapAreasMatchBoxesOfServedPng() throws Exception {
        CCTopologyModel model = createModel();
        MockHttpSession session = new MockHttpSession();
        session.setAttribute("CCTopology.Page.topo", new SoftReference(model));
        MockHttpServletRequest page = new MockHttpServletRequest();
        page.setSession(session);
        String html = CCTopologyServlet.getTopologyImageTags(new MockPageContext(null, page),
            "/app/../ccTopologyImage", "form", null, model, false, false, "3");

        // Groups 1 and 2 capture width and height. The backreference to group 3 requires the map
        // right after the img to carry the name its usemap points to.
        Matcher img = Pattern.compile("<img src=\"/app/../ccTopologyImage\\?view=Page.topo\".*"
            + " width=\"(\\d+)\" height=\"(\\d+)\" usemap=\"#(\\S+)\" />\n<map name=\"\\3\"")
            .matcher(html);
        assertTrue(html, img.find());
        // Group 5 is the title, and the alt must repeat it; the tabindex comes from the last
        // argument passed above.
        Matcher area = Pattern.compile("<area shape=\"rect\" coords=\"(\\d+),(\\d+),(\\d+),(\\d+)\""
            + " title=\"([^\"]*)\" alt=\"\\5\" tabindex=\"3\" />").matcher(html);
        List titles = new ArrayList();
        List boxes = new ArrayList();
        while (area.find()) {
            titles.add(area.group(5));
            int[] box = new int[4];
            for (int i = 0; i < 4; i++) {
                box[i] = Integer.parseInt(area.group(i + 1));
            }
            boxes.add(box);
        }
        assertEquals("[a&lt;1&gt;, c..d]", titles.toString());

        MockHttpServletResponse response = new MockHttpServletResponse();
        assertEquals(200, get("Page.topo", session, response));
        assertEquals("image/png", response.getContentType());
        byte[] png = response.getContentAsByteArray();
        // Decoding the bytes as ISO-8859-1 maps each byte to one character, so the signature byte
        // 0x89 compares as U+0089.
        assertEquals("\u0089PNG", new String(png, 0, 4, "ISO-8859-1"));
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        assertEquals(img.group(1) + "x" + img.group(2), image.getWidth() + "x" + image.getHeight());
        for (int i = 0; i < boxes.size(); i++) {
            int[] c = (int[]) boxes.get(i);
            // getRGB returns opaque ARGB, so both corners must be black and the pixel just left of
            // the top-left corner white. For a box 10,20,50,40, the pixels (10,20) and (50,40) are
            // black and (9,20) is white.
            assertEquals(0xff000000, image.getRGB(c[0], c[1]));
            assertEquals(0xff000000, image.getRGB(c[2], c[3]));
            assertEquals(0xffffffff, image.getRGB(c[0] - 1, c[1]));
        }
        // the edge to c ends at its group's box, across the gap between the rows
        int[] top = (int[]) boxes.get(0);
        int[] bottom = (int[]) boxes.get(1);
        // Probes below the middle of the top box, halfway across the gap: a top box 10..50 with
        // bottom edge 40 and a bottom box starting at 80 give the point (30, 60).
        assertNotEquals(0xffffffff, image.getRGB((top[0] + top[2] + 1) / 2, (top[3] + bottom[1]) / 2));
    }

    @Test
    public void missingEntryOrClearedReferenceIsNotFound() throws Exception {
        assertEquals(404, get("Page.topo", null, new MockHttpServletResponse()));
        SoftReference cleared = new SoftReference(createModel());
        // Clearing the reference mimics the collector reclaiming the model while the session entry
        // stays in place.
        cleared.clear();
        MockHttpSession session = new MockHttpSession();
        session.setAttribute("CCTopology.Page.topo", cleared);
        assertEquals(404, get("Page.topo", session, new MockHttpServletResponse()));
        assertEquals(404, get("Page.other", session, new MockHttpServletResponse()));
    }
}
