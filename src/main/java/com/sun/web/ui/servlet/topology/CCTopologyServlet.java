package com.sun.web.ui.servlet.topology;

import com.meltatra.jato.util.HtmlUtil;
import com.meltatra.jato.util.NonSyncStringBuffer;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.taglib.common.CCTagBase;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * Serves the image of a topology model that the topology tag keeps in the
 * session, and writes the image and map markup for such a model. Tiers are
 * drawn as rows of labelled boxes, a group node as one box, and edges as
 * lines between the boxes of their nodes (or of the groups holding them).
 */
public class CCTopologyServlet extends HttpServlet {

    /** Prefix of the session entries holding a SoftReference to a model */
    public static final String SESSION_KEY_PREFIX = "CCTopology.";

    /** Request parameter naming the qualified name of the topology view */
    public static final String VIEW_PARAM = "view";

    /**
     * Sizes in pixels. Layout uses them for both the image and the map, so the areas line up with
     * the boxes.
     */
    private static final int BOX_WIDTH = 120;
    private static final int BOX_HEIGHT = 30;
    private static final int GAP_X = 20;
    private static final int GAP_Y = 40;
    private static final int MARGIN = 10;

    /**
     * Returns an img whose source is the image URL naming the session entry
     * that holds the model, and a map with a rectangle area per node of the
     * model, titled with the node's label.
     *
     * @param pageContext the page; its session holds the model
     * @param imageUrl the URL of this servlet
     * @param formName the enclosing form's name (not used by this markup)
     * @param i18n the tag's messages (not used by this markup)
     * @param model the topology model
     * @param isNav4 true for Netscape 4 (not used by this markup)
     * @param isIe true for Internet Explorer (not used by this markup)
     * @param tabIndex the tab index of each area, or null
     */
    public static String getTopologyImageTags(PageContext pageContext,
        String imageUrl, String formName, CCI18N i18n,
        CCTopologyModelInterface model, boolean isNav4, boolean isIe,
        String tabIndex) {
        // This is null unless the session holds this model in a SoftReference under
        // SESSION_KEY_PREFIX. The src then has no view parameter and doGet answers 404.
        String viewName = findViewName(pageContext.getSession(), model);
        String mapName = "ccTopologyMap." + viewName;
        // The image request builds its own Layout. The areas match only while the model's tiers
        // stay the same between the page and the image.
        Layout layout = new Layout(model);

        NonSyncStringBuffer buffer = new NonSyncStringBuffer("<img");
        appendAttribute(buffer, "src", (viewName == null) ? imageUrl
            : imageUrl + "?" + VIEW_PARAM + "=" + encode(viewName));
        appendAttribute(buffer, "alt", "");
        appendAttribute(buffer, "border", "0");
        appendAttribute(buffer, "width", String.valueOf(layout.width));
        appendAttribute(buffer, "height", String.valueOf(layout.height));
        appendAttribute(buffer, "usemap", "#" + mapName);
        buffer.append(" />\n<map");
        appendAttribute(buffer, "name", mapName);
        appendAttribute(buffer, "id", mapName);
        buffer.append(">\n");
        for (int i = 0; i < layout.boxes.length; i++) {
            CCTopologyModelInterface.Node[] nodes = model.getTierNodes(i);
            for (int j = 0; j < nodes.length; j++) {
                Rectangle box = layout.boxes[i][j];
                buffer.append("<area shape=\"rect\"");
                // The coords are inclusive corners. A box at x 10 and width 120 spans 10 to 129.
                appendAttribute(buffer, "coords", box.x + "," + box.y + ","
                    + (box.x + box.width - 1) + "," + (box.y + box.height - 1));
                appendAttribute(buffer, "title", nodes[j].getLabel());
                appendAttribute(buffer, "alt", nodes[j].getLabel());
                appendAttribute(buffer, "tabindex", tabIndex);
                buffer.append(" />\n");
            }
        }
        return buffer.append("</map>\n").toString();
    }

    /**
     * Writes the PNG image of the model that the session entry of the view
     * named by the request parameter holds; answers 404 when the entry is
     * missing or its reference has been cleared.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws IOException {
        // getSession(false) keeps an image request from creating a session; without one the answer
        // is 404.
        HttpSession session = request.getSession(false);
        String viewName = request.getParameter(VIEW_PARAM);
        Object entry = (session == null || viewName == null) ? null
            : session.getAttribute(SESSION_KEY_PREFIX + viewName);
        // The garbage collector may clear the soft reference; get() then returns null and the
        // answer is 404.
        Object model = (entry instanceof SoftReference)
            ? ((SoftReference) entry).get() : null;
        if (!(model instanceof CCTopologyModelInterface)) {
            if (CCDebug.isOn())
                CCDebug.trace1("No topology model in the session for " + viewName);
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        // The image is redrawn on every request. no-cache makes the browser fetch it again, so it
        // reflects the current model.
        BufferedImage image = drawImage((CCTopologyModelInterface) model);
        response.setContentType("image/png");
        response.setHeader("Cache-Control", "no-cache");
        ImageIO.write(image, "png", response.getOutputStream());
    }

    /**
     * Returns the view name of the session entry whose reference holds this
     * very model, or null.
     */
    private static String findViewName(HttpSession session,
        CCTopologyModelInterface model) {
        // Scans every session attribute and matches by identity, not equals. If two entries hold
        // the same model, the first one enumerated wins.
        Enumeration names = session.getAttributeNames();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            Object entry = session.getAttribute(name);
            if (name.startsWith(SESSION_KEY_PREFIX)
                && entry instanceof SoftReference
                && ((SoftReference) entry).get() == model) {
                return name.substring(SESSION_KEY_PREFIX.length());
            }
        }
        if (CCDebug.isOn())
            CCDebug.trace1("Topology model not found in the session");
        return null;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not reached in practice.
            throw new IllegalStateException(e.toString());
        }
    }

    private static void appendAttribute(NonSyncStringBuffer buffer,
        String name, String value) {
        CCTagBase.appendAttribute(buffer, name, HtmlUtil.escape(value));
    }

    /**
     * Draws the tiers, edges and nodes of the model.
     */
    private static BufferedImage drawImage(CCTopologyModelInterface model) {
        Layout layout = new Layout(model);
        // TYPE_INT_RGB has no alpha, so the background must be painted. An empty model still gives
        // a 20 by 20 image.
        BufferedImage image = new BufferedImage(layout.width, layout.height,
            BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, layout.width, layout.height);

        // edges name the original nodes, which may sit inside a group
        Map boxOf = new HashMap();
        for (int i = 0; i < layout.boxes.length; i++) {
            CCTopologyModelInterface.Node[] nodes = model.getTierNodes(i);
            for (int j = 0; j < nodes.length; j++) {
                // A node placed twice keeps the box of its last placement.
                putBoxes(boxOf, nodes[j], layout.boxes[i][j]);
            }
        }
        // Edges are drawn first, so the boxes cover the line ends and each line appears to run
        // between box borders.
        g.setColor(Color.GRAY);
        CCTopologyModelInterface.Edge[] edges = model.getEdges();
        for (int k = 0; k < edges.length; k++) {
            Rectangle s = (Rectangle) boxOf.get(edges[k].getSource());
            Rectangle d = (Rectangle) boxOf.get(edges[k].getDestination());
            // Skips edges with an unplaced node and edges inside one group's box.
            if (s != null && d != null && s != d) {
                g.drawLine((int) s.getCenterX(), (int) s.getCenterY(),
                    (int) d.getCenterX(), (int) d.getCenterY());
            }
        }

        FontMetrics fm = g.getFontMetrics();
        for (int i = 0; i < layout.boxes.length; i++) {
            CCTopologyModelInterface.Node[] nodes = model.getTierNodes(i);
            for (int j = 0; j < nodes.length; j++) {
                Rectangle box = layout.boxes[i][j];
                g.setColor(nodes[j].isInFilter() ? Color.WHITE : Color.LIGHT_GRAY);
                g.fill(box);
                g.setColor(Color.BLACK);
                // drawRect covers width + 1 pixels, hence the - 1.
                g.drawRect(box.x, box.y, box.width - 1, box.height - 1);
                if (nodes[j] instanceof CCTopologyModelInterface.GroupNode) {
                    // a double border marks a group
                    g.drawRect(box.x + 2, box.y + 2, box.width - 5, box.height - 5);
                }
                String label = nodes[j].getLabel();
                if (label != null) {
                    // The clip keeps long labels inside the box with 3 pixels of padding.
                    // Math.max(3, ...) left-aligns a label wider than the box, so its start stays
                    // visible.
                    g.setClip(box.x + 3, box.y, box.width - 6, box.height);
                    g.drawString(label, box.x + Math.max(3,
                        (box.width - fm.stringWidth(label)) / 2),
                        box.y + (box.height + fm.getAscent() - fm.getDescent()) / 2);
                    // The clip is reset so it does not cut off the next box.
                    g.setClip(null);
                }
            }
        }
        g.dispose();
        return image;
    }

    /**
     * Maps the node, and every node inside it when it is a group, to the box.
     */
    private static void putBoxes(Map boxOf, CCTopologyModelInterface.Node node,
        Rectangle box) {
        boxOf.put(node, box);
        if (node instanceof CCTopologyModelInterface.GroupNode) {
            CCTopologyModelInterface.Node[] nodes =
                ((CCTopologyModelInterface.GroupNode) node).getNodes();
            // A null member array is allowed. Nested groups map to the outermost group's box.
            for (int i = 0; nodes != null && i < nodes.length; i++) {
                putBoxes(boxOf, nodes[i], box);
            }
        }
    }

    /**
     * The image size and the box of each node, shared by the map and the
     * image so that the areas match the boxes: one row per tier, each row
     * centered.
     */
    private static final class Layout {

        int width;
        int height;
        Rectangle[][] boxes;

        Layout(CCTopologyModelInterface model) {
            int tiers = model.getTierCount();
            int widest = 0;
            for (int i = 0; i < tiers; i++) {
                widest = Math.max(widest, model.getTierNodes(i).length);
            }
            // Example: the widest tier has 3 nodes, giving 20 + 3 * 140 - 20 = 420. Two tiers give
            // a height of 20 + 2 * 70 - 40 = 120.
            width = 2 * MARGIN + Math.max(0, widest * (BOX_WIDTH + GAP_X) - GAP_X);
            height = 2 * MARGIN + Math.max(0, tiers * (BOX_HEIGHT + GAP_Y) - GAP_Y);
            boxes = new Rectangle[tiers][];
            for (int i = 0; i < tiers; i++) {
                int count = model.getTierNodes(i).length;
                // This centers the row. One node in width 420 gives x = (420 - 120) / 2 = 150; the
                // widest row starts at MARGIN.
                int x = (width - (count * (BOX_WIDTH + GAP_X) - GAP_X)) / 2;
                int y = MARGIN + i * (BOX_HEIGHT + GAP_Y);
                boxes[i] = new Rectangle[count];
                for (int j = 0; j < count; j++) {
                    boxes[i][j] = new Rectangle(x + j * (BOX_WIDTH + GAP_X), y,
                        BOX_WIDTH, BOX_HEIGHT);
                }
            }
        }
    }
}
