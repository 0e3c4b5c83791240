/*
 * Renders the primary masthead as one HTML string. getHTMLStringInternal checks its arguments,
 * takes the view's model (or a new default one), and lets setAttributes fill unset model values
 * from the registration info and the tag attributes. It then builds a utility bar of links,
 * followed by a bordered table that holds the product image, the user and server line, an optional
 * status area and the logo. When the status area is shown, everything before it is first wrapped
 * in a skip link. The whole result is then wrapped in the same skip tag again. The fields
 * masthead, model, skipTag, statusImageTag and statusImage hold per-render state that the private
 * helpers read, so the helpers only work after getHTMLStringInternal has set them; reset clears
 * them.
 */
package com.sun.web.ui.taglib.masthead;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.util.HtmlUtil;
import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.HREF;
import com.meltatra.jato.view.html.ImageField;
import com.meltatra.sso.SSOTokenManager;
import com.sun.management.services.authentication.UserRolePrincipal;
import com.sun.management.services.registration.Masthead;
import com.sun.management.services.registration.MgmtAppRegistrationServiceFactory;
import com.sun.management.services.registration.RegistrationInfo;
import com.sun.web.ui.common.CCBodyContentImpl;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.common.CCImage;
import com.sun.web.ui.common.CCJspWriterImpl;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.model.CCMastheadModelInterface;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.help.CCHelpWindowTag;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.taglib.html.CCImageTag;
import com.sun.web.ui.taglib.skip.CCSkipTag;
import com.sun.web.ui.taglib.version.CCVersionWindowTag;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCImageField;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.Principal;
import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag renders the primary masthead component that 
 * appears at the top of the screen. 
 * <p>
 * The following example illustrates the minimal use of the tag 
 * with default content.
 * <pre>
 * &lt;cc:primaryMasthead name="masthead"/&gt;
 * </pre>
 * <p>
 * The product name image, the general links, the help link and the
 * status area can be customized using {@link CCMastheadModel}. 
 */
public class CCPrimaryMastheadTag extends CCTagBase {

    /**
     * Attribute name for the tabs target.
     */
    protected static final String ATTRIB_TABSTARGET = "tabsTarget";
    
    /**
     * Attribute name for showing date on primary masthead
     */
    protected static final String ATTRIB_SHOWDATE = "showDate";
    
    /**
     * Attribute name for HREF reference to task status. If set to null, 
     * hyperlink and label on primary masthead is hidden.
     */
    protected static final String ATTRIB_TASKHREF = "taskStatusHREF";
    
    /**
     * Attribute name for HREF referencing alarm count links.
     */
    protected static final String ATTRIB_ALARMCOUNT_HREF = "alarmCountHREF";
    
    /**
     * Attribute name for HREF referencing current alarms.
     */
    protected static final String ATTRIB_CURRENTALARMS_HREF = 
            "currentAlarmsHREF";
    
    /**
     * Returned by getUserRole when there is no SSO token, no principal, or neither a user nor a
     * role name; nothing is appended in that case.
     */
    protected static final int NOLOGIN = 0;
    
    /**
     * Returned by getUserRole when only a user name was appended.
     */
    protected static final int USERLOGIN = 1;
    
    /**
     * Returned by getUserRole when it appended "role (user)".
     */
    protected static final int ROLELOGIN = 2;
    
    protected static final int LEFT_PAGELET = 1;
    
    protected static final int RIGHT_PAGELET = 2;
    
    /**
     * Passed as the alt value of the logo image tag, whose bundle is set to the tags bundle in
     * appendSunLogo.
     */
    private static final String SUNLOGO_ALT_TEXT =
            "masthead.sunLogoAltText"; //NOI18N 
    
    /**
     * Fixed logo height in pixels, passed to the image tag as a string, as are the width and
     * border below.
     */
    private static final String SUNLOGO_HEIGHT = "67"; //NOI18N
    
    private static final String SUNLOGO_WIDTH = "130"; //NOI18N
    
    /**
     * Border value shared by the logo image and the status icon image tag.
     */
    private static final String IMAGE_BORDER = "0"; //NOI18N
    
    /**
     * The view being rendered, cast in getHTMLStringInternal; appendSunLogo,
     * appendProductNameImage, appendLogoutLink, appendConsoleLink and initStatusImageTag read
     * their children from it.
     */
    CCPrimaryMasthead masthead = null;
    
    /**
     * Single image tag reused for every status and alarm icon; appendStatusImage overwrites its
     * alt, title, size and source each time. It stays null unless initStatusImageTag ran for a
     * status area.
     */
    private CCImageTag statusImageTag = null;
    
    /**
     * Child field passed to statusImageTag on every icon render; set together with statusImageTag.
     */
    private CCImageField statusImage = null;
    
    /**
     * Skip-link tag that wraps the rendered HTML; it is given a new body and alt once or twice per
     * render.
     */
    private CCSkipTag skipTag = null;
    
    /**
     * Model driving all optional content; never null during a render, because a default model is
     * created when the view has none.
     */
    private CCMastheadModelInterface model = null;
    
    // HTML for open table tag.
    private static final String OPEN_TABLE = "<table width=\"100%\" border=\"" +
	"0\" cellpadding=\"0\" cellspacing=\"0\" class=" +
	"\"MstTbl\" title=\"\">\n";
    
    private static final String CLOSE_SPAN = "</span>";
    
    /**
     * Used for value text that follows a masthead label, such as the user name, the server name
     * and the update date.
     */
    private static final String SPAN_MASTHEAD_TEXT = "<span class=\"MstTxt\">";
    
    private static final String SPAN_MASTHEAD_LABEL = "<span class=\"MstLbl\">";
    
    /**
     * Reset instance vars.
     */
    public void reset() {
	// The base state is cleared first, then the per-render fields, so a reused tag instance does
	// not carry the previous view or model into the next render.
	super.reset();
	masthead = null;
	statusImageTag = null;
	statusImage = null;
	skipTag = null;
	model = null;
    }
    
    /**
     * Returns the HTML representation of the primary masthead tag.
     * @param parent Parent jsp tag.
     * @param pageContext PageContext within which rendering is occurring.
     * @param childView Child view. 
     *
     * @return HTML representation of the primary masthead tag.
     * @throws JspException for a JSP related problem.
     */
    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
	    View childView) throws JspException {
	
	// The arguments are validated up front with IllegalArgumentException rather than JspException,
	// before any field is touched.
	if (parent == null) {
            throw(new IllegalArgumentException("parent cannot be null"));
        }
        if (pageContext == null) {
            throw(new IllegalArgumentException("pageContext cannot be null"));
        }
        if (childView == null) {
            throw(new IllegalArgumentException("view cannot be null"));
        }
        
	// Confirms the view is a CCPrimaryMasthead, so the cast below cannot fail.
	checkChildType(childView, CCPrimaryMasthead.class);
	
        masthead = (CCPrimaryMasthead)childView;
	// With no model on the view, a fresh default model is used; setAttributes then fills that
	// object, and the filled values are not stored back on the view.
	model = (masthead.getCCMastheadModel() != null) ? 
	    masthead.getCCMastheadModel() : new CCMastheadModel(); 
	setAttributes();
        // Paint the skip link
	skipTag = new CCSkipTag();
	skipTag.setBundleID(getBundleID());
	skipTag.setColor(CCImage.COLOR_MEDIUM_GREY1);
	skipTag.setTabIndex(getTabIndex());	
	// Initial capacity only; the buffer grows as the utility bar, the masthead tables and the
	// nested tag output are appended.
	NonSyncStringBuffer buffer = new NonSyncStringBuffer(8192);
	// The utility bar is a separate table painted above the masthead table in the same buffer.
	appendUtilityBar(buffer);
	// paint masthead
	buffer.append(OPEN_TABLE).append("<tr>\n<td>\n");
	buffer.append(OPEN_TABLE);
        // Paint the top row in the table.
        buffer.append("<tr>\n<td colspan=\"7\">")
            .append(CCTagBase.getImageHTMLString(
                "/com_sun_web_ui/images/other/dot.gif", 6, 1))
            .append("</td>\n</tr>\n");
	// Build the middle row of the table.
	buffer.append("<tr>\n<td width=\"10\">")
                .append(CCTagBase.getImageHTMLString(
                    "/com_sun_web_ui/images/other/dot.gif", 1, 10))
                .append("</td>\n")
                .append("<td class=\"")
                .append("MstTdBnd")
                .append("\">")
                .append(CCTagBase.getImageHTMLString(
                    "/com_sun_web_ui/images/masthead/branded_image.gif",
		    67, 65))
                .append("</td>\n")
                .append("<td width=\"10\">")
                .append(CCTagBase
                .getImageHTMLString("/com_sun_web_ui/images/other/dot.gif", 1, 10))
                .append("</td>\n")
                .append("<td width=\"");
	// The title cell shares the row with the status cell: 65% here plus the 35% status cell when a
	// status area exists, otherwise 99% with no status cell.
	if (showStatusArea()) {
	    buffer.append("65%");
	} else {
	    buffer.append("99%");
	}
	buffer.append("\" height=\"100%\" class=\"")
                .append("MstTdTtl")
                .append("\">\n");
	// Begin the title cell.
	buffer.append("<table border=\"0\" cellpadding=\"0\" ")
                .append("cellspacing=\"0\" style=\"width: 100%; height: 100%;\" ")
                .append("title=\"\">\n<tr valign=\"top\">\n<td>\n");
        buffer.append("<div class=\"")
                .append("MstDivTtl")
		.append("\">");
	// Writes either the product image or a non-breaking space into the title div.
	appendProductNameImage(buffer);
        buffer.append("</div></td>\n</tr>");
	buffer.append("<tr valign=\"bottom\">\n")
                .append("<td nowrap=\"nowrap\">\n");
	// The user and server line sits in a bottom-aligned row, under the top-aligned product image
	// row.
	appendUserRoleAndServer(buffer);
        buffer.append("</td>\n</tr>\n</table></td>\n");
	// Close the title cell.
        buffer
          .append("<td width=\"10\">")
          .append(CCTagBase.getImageHTMLString(
              "/com_sun_web_ui/images/other/dot.gif", 1, 10));
    	if (showStatusArea()) {
	    try {
                // If printing fails, the IOException is only traced and the skip tag keeps
                // whatever body it had; rendering continues.
                CCBodyContentImpl body = new CCBodyContentImpl(
		    new CCJspWriterImpl(null, 100, false));
                body.print(buffer.toString());
                skipTag.setBodyContent(body);
            } catch (IOException e) {
                CCDebug.trace1(e.getMessage());
            }
            skipTag.setAlt(HtmlUtil.escape(getTagMessage(
                    "masthead.statusSkipTagAltText")));
            // The old buffer is dropped here; its content survives only inside the skip tag's
            // output appended on the next line.
            buffer = new NonSyncStringBuffer(8192);
	    buffer.append(skipTag.getHTMLString(getParent(), pageContext, null));
	    buffer.append("</td>");
	    // Must run before appendStatusArea, because appendStatusImage renders through
	    // statusImageTag and statusImage, which stay null otherwise.
	    initStatusImageTag();
	    appendStatusArea(buffer);
	} else {
	    buffer.append("</td>");
	}
        buffer
          .append("<td valign=\"top\" class=\"")
          .append("MstTdLogo")
          .append("\" width=\"1%\">");
	// The logo cell is painted in both layouts, after either the status cell or the title spacer
	// cell.
	appendSunLogo(buffer);
	buffer.append("</td>\n<td width=\"10\">")
		.append(CCTagBase
                .getImageHTMLString("/com_sun_web_ui/images/other/dot.gif", 1, 10))
		.append("</td>\n</tr>\n");
	// Paint the bottom row, then close the inner and outer tables.
        buffer
          .append("<tr>\n<td colspan=\"7\">")
          .append(CCTagBase.getImageHTMLString(
              "/com_sun_web_ui/images/other/dot.gif", 10, 1))
          .append("</td>\n</tr>\n</table></td>\n</tr>\n</table>");
	try {
	    CCBodyContentImpl body = 
                new CCBodyContentImpl(
                new CCJspWriterImpl(null, 100, false));
	    body.print(buffer.toString());
	    skipTag.setBodyContent(body);
	} catch (IOException e) {
	    CCDebug.trace1(e.getMessage());
	}
	skipTag.setAlt(HtmlUtil
                .escape(getTagMessage("masthead.skipTagAltText")));
	return skipTag.getHTMLString(getParent(), pageContext, null);
    }
    
    /**
     * True if showDate is exactly "true" (case-sensitive String.equals), a task status HREF is
     * set, or any of the four alarm counts is non-null. For example, showDate "TRUE" with no HREF
     * and no counts gives false and hides the status cell.
     */
    private boolean showStatusArea() {
	if (((model.getShowDate() != null) && 
                     (model.getShowDate().equals("true"))) ||
                     (model.getTaskStatusHREF() != null) ||
                     (model.getDownAlarms() != null || 
                      model.getCriticalAlarms() != null || 
                      model.getMajorAlarms() != null || 
                      model.getMinorAlarms() != null)) {
                return true;
        } else {
                return false;
        }
    }
    
    /**
     * Appends the Sun logo information.
     */
    private void appendSunLogo(NonSyncStringBuffer buffer) throws 
	    JspException {
	// The logo always comes from this child, with a fixed image path and size and the tags bundle,
	// so registration info and the model cannot change it.
	View c = masthead.getChild(CCPrimaryMasthead.CHILD_SUNLOGOIMAGE);
        checkChildType(c, ImageField.class);
        ImageField child = (ImageField)c;
        CCImageTag imgTag = new CCImageTag();
        imgTag.setAlt(SUNLOGO_ALT_TEXT);
        imgTag.setBorder(IMAGE_BORDER);
        imgTag.setHeight(SUNLOGO_HEIGHT);
	imgTag.setDefaultValue("/com_sun_web_ui/images/other/corplogo_main.gif");	
        imgTag.setWidth(SUNLOGO_WIDTH);
        imgTag.setBundleID(CCI18N.TAGS_BUNDLE_ID);
        buffer.append(imgTag.getHTMLString(getParent(), pageContext, child));
    }
    
    /**
     * Display the product name image if the model has an image source,
     * otherwise a non-breaking space.
     */
    private void appendProductNameImage(NonSyncStringBuffer buffer) 
        throws JspException {
        // Customers are required to set Image source or no image is shown. 
	if (model.getSrc() != null) {
	    // Reached only when a source is set, either by the page or by setAttributes from the
	    // registration logo. Alt, border, height and width are applied only when non-null, leaving
	    // the image tag's own defaults otherwise.
	    View c = masthead.getChild(CCPrimaryMasthead.CHILD_PRODNAMEIMAGE);
	    checkChildType(c, ImageField.class);
	    ImageField child = (ImageField)c;
	    CCImageTag imgTag = new CCImageTag();
	    String alt = model.getAlt();
	    if (alt != null) {
		imgTag.setAlt(alt);
	    }
	    String border = model.getBorder();
	    if (border != null) {
		imgTag.setBorder(border);
	    }
	    String height = model.getHeight();
	    if (height != null) {
		imgTag.setHeight(height);
	    }
	    String width = model.getWidth();
	    if (width != null) {
		imgTag.setWidth(width);	       
	    }
	    imgTag.setDefaultValue(model.getSrc());
	    imgTag.setBundleID(getBundleID());
 	    buffer.append(imgTag.getHTMLString(getParent(), pageContext, 
		child));
        } else {
	    // A non-breaking space keeps the title div from being empty when no product image is set.
	    buffer.append("&nbsp;");
	}
    }
    
    /** 
     * Appends the general links to the buffer.
     */
    private void appendGeneralLinks(NonSyncStringBuffer buffer) throws 
	    JspException {
	
	// A count of zero or less writes nothing and skips all lookups.
	int numLinks = model.getNumLinks();
	if (numLinks <= 0) {
	    return;
	}
	
	for (int i = 0; i < numLinks; i++) {
	    // General links are children of the parent view bean, found by the names the model gives,
	    // not children of the masthead; each must be an HREF or checkChildType fails.
	    View c = getParentViewBean().getChild(model.getLinkChildViewName(i));
	    checkChildType(c, HREF.class);
	    HREF child = (HREF)c;
	    CCHrefTag hTag = new CCHrefTag();
	    hTag.setBundleID(getBundleID());
	    hTag.setStyleClass("MstLnk");
	    hTag.setTitle(model.getLinkTooltip(i));
	    hTag.setTabIndex(getTabIndex());	    
	    // The status text ends up inside a single-quoted script string in setHrefStatus, which is
	    // why quotes are escaped here.
	    setHrefStatus(hTag, HtmlUtil
		    .escapeQuotes(getMessage(model.getLinkStatus(i))));
	    
	    try {
		CCBodyContentImpl body = new CCBodyContentImpl(
			new CCJspWriterImpl(null, 100, false));
		// The label key is resolved through getMessage and HTML-escaped before it becomes the link
		// body.
		body.print(HtmlUtil.escape(getMessage(model.getLinkLabel(i))));
		hTag.setBodyContent(body);
	    } catch (IOException e) {
		CCDebug.trace1(e.getMessage());
	    }
	    
	    // Each link is preceded by its own divider. For example, two general links give divider,
	    // link1, divider, link2, and the logout and help links that follow add a divider each.
	    NonSyncStringBuffer myBuffer = new NonSyncStringBuffer(64);
	    appendLinkDivider(myBuffer);
	    myBuffer.append(hTag.getHTMLString(getParent(), pageContext, child));
	    buffer.append(myBuffer.toString());
	}
    }
    
    /**
     * Appends the logout link to the buffer.
     */
    private void appendLogoutLink(NonSyncStringBuffer buffer) throws 
	    JspException {
        // The logout link uses the tags bundle regardless of any application bundle that
        // setAttributes set.
        CCHrefTag aTag = new CCHrefTag();
        aTag.setBundleID(CCI18N.TAGS_BUNDLE_ID);
        aTag.setStyleClass("MstLnk");
        aTag.setTabIndex(getTabIndex());
        
	View c = masthead.getChild(CCPrimaryMasthead.CHILD_LOGOUT_LINK);
        checkChildType(c, HREF.class);
        HREF child = (HREF)c;
        String logoutLabel = "masthead.logoutLabel";
        String logoutTooltip = "masthead.logoutTooltip";
        aTag.setTitle(logoutTooltip);
	setHrefStatus(aTag, HtmlUtil
		.escapeQuotes(getTagMessage("masthead.logoutStatus")));
        
	NonSyncStringBuffer buf = new NonSyncStringBuffer(1024);
	// The handler returns the confirm result, so the link is followed only when the user accepts
	// the dialog.
	buf.append("javascript: return confirm(\"")
		.append(getTagMessage("masthead.logoutMessage"))
		.append("\");");
	aTag.setOnClick(buf.toString());
        try {
            CCBodyContentImpl body = new CCBodyContentImpl(
                    new CCJspWriterImpl(null, 100, false));
            body.print(HtmlUtil.escape(getTagMessage(logoutLabel)));
            aTag.setBodyContent(body);
        } catch (IOException e) {
            CCDebug.trace1(e.getMessage());
        }
        NonSyncStringBuffer myBuf = new NonSyncStringBuffer(8192);

        myBuf.append(aTag.getHTMLString(getParent(), pageContext, child));
        // The link HTML is built into myBuf first, but the divider is written to the outer buffer
        // before it.
        appendLinkDivider(buffer);
        buffer.append(myBuf.toString());
    }
    
    /**
     * Appends the help link to the buffer.
     */
    private void appendHelpLink(NonSyncStringBuffer buffer) throws 
	    JspException {
	// Each help window setting is copied from the model only when non-null, so the help tag keeps
	// its own defaults for the rest.
	NonSyncStringBuffer tmp = new NonSyncStringBuffer(64);
        CCHelpWindowTag aTag = new CCHelpWindowTag();
        aTag.setBundleID(getBundleID());
	aTag.setTabIndex(getTabIndex());
 	if (model.getHelpAnchor() != null) {
	    aTag.setAnchor(model.getHelpAnchor());
	}
	if (model.getHelpAppName() != null) {
	    aTag.setAppName(model.getHelpAppName());
	}
	if (model.getHelpPathPrefix() != null) {
	    aTag.setPathPrefix(model.getHelpPathPrefix());
	}
	if (model.getHelpFileName() != null) {
	    aTag.setHelpFileName(model.getHelpFileName());
	}
	if (model.getHelpStatus() != null) {
	   aTag.setStatus(model.getHelpStatus());
	}
       	if (model.getHelpTooltip() != null) {
	    aTag.setHelpTooltip(model.getHelpTooltip());
        }
	if (model.getHelpMastheadTitle() != null) {
            aTag.setMastheadTitle(model.getHelpMastheadTitle());
        }
	if (model.getHelpWindowTitle() != null) {
            aTag.setWindowTitle(model.getHelpWindowTitle());
        }
	if (model.getHelpHeight() != null) {
            aTag.setHeight(model.getHelpHeight());
        }
	if (model.getHelpWidth() != null) {
            aTag.setWidth(model.getHelpWidth());
        }
	if (model.getHelpShowCloseButton() != null) {
            aTag.setShowCloseButton(model.getHelpShowCloseButton());
        }
	if (model.getHelpLogoWidth() != null) {
            aTag.setHelpLogoWidth(model.getHelpLogoWidth());
        }
	if (model.getHelpLogoHeight() != null) {
            aTag.setHelpLogoHeight(model.getHelpLogoHeight());
        }
	aTag.setStyleClass("MstLnk");
        try {
            CCBodyContentImpl body = new CCBodyContentImpl(
                    new CCJspWriterImpl(null,
                    100, false));
            body.print(HtmlUtil.escape(getTagMessage(
                    "masthead.helpLabel")));
            aTag.setBodyContent(body);
        } catch (IOException e) {
            CCDebug.trace1(e.getMessage());
        }
	// Rendered with a null view, so the help tag builds its link from the settings given here
	// alone.
	tmp.append(aTag.getHTMLString(getParent(), pageContext, null));
	appendLinkDivider(buffer);
	buffer.append(tmp.toString());
    }
    
    /**
     * Appends the utility bar information.
     */
    private void appendUtilityBar(NonSyncStringBuffer buffer) throws
	    JspException {
	// The utility bar is a two-row table: a spacer row, then a row whose left cell holds the
	// console and version links and whose right cell holds the general, logout and help links.
	buffer.append(OPEN_TABLE);
        buffer
          .append("<tr>\n<td nowrap=\"nowrap\" colspan=\"2\">")
          .append(CCTagBase.getImageHTMLString(
              "/com_sun_web_ui/images/other/dot.gif", 7, 1))
          .append("</td>\n</tr>\n");
	// Paint the first row of the two row masthead.
        buffer
          .append("<tr>\n<td nowrap=\"nowrap\" valign=\"middle\">")
          .append(CCTagBase
          .getImageHTMLString("/com_sun_web_ui/images/other/dot.gif", 1, 10))
          .append(CCTagBase
            .getImageHTMLString(
                "/com_sun_web_ui/images/masthead/masthead_bar_right.gif",
                "12", "10"));
	// The left cell reads console, divider, version, divider, between the bar-end image before it
	// and the closing cell.
	appendConsoleLink(buffer);
	appendLinkDivider(buffer);
	appendVersionLink(buffer);
	appendLinkDivider(buffer);
        buffer.append("</td>\n");
	// Paint the second cell in the top bar of the masthead definition.
        buffer
          .append("<td nowrap=\"nowrap\" align=\"right\" ")
          .append("valign=\"middle\">");
	// Each of the three calls writes its own leading divider, so the right cell starts with a
	// divider.
	appendGeneralLinks(buffer);
	appendLogoutLink(buffer);
	appendHelpLink(buffer);
        buffer
          .append(CCTagBase
          .getImageHTMLString(
              "/com_sun_web_ui/images/masthead/masthead_bar_left.gif",
              "12", "10"))
          .append(CCTagBase
          .getImageHTMLString("/com_sun_web_ui/images/other/dot.gif", 1, 10));
	// Close the second cell in row 1 of the primary masthead definition.
        buffer.append("</td>\n</tr>\n</table>\n");
    }
    
    private void appendVersionLink(NonSyncStringBuffer buffer) throws JspException {
	// Uses the page bundle and tab index; the version tag gets a null view, like the help tag.
	CCVersionWindowTag versionTag = new CCVersionWindowTag();
	versionTag.setBundleID(getBundleID());
	versionTag.setTabIndex(getTabIndex());
        buffer.append(versionTag.getHTMLString(getParent(), 
            pageContext, null));
    }
    
    /**
     * Appends status area information to buffer.
     */
    private void appendStatusArea(NonSyncStringBuffer buffer) throws 
	    JspException {
	// A 35% cell beside the 65% title cell, with three rows: tasks, last update date, and alarms
	// when any count exists.
	buffer
          .append("<td width=\"35%\" valign=\"top\" nowrap=\"nowrap\" ")
	  .append("class=\"")
          .append("MstTdAlm")
          .append("\">\n");
	// This appends tasks running info.
	String taskStatusHREF = model.getTaskStatusHREF();
        buffer
          .append("<div class=\"")
          .append("MstDivPrgRow")
          .append("\">");
	// Without a task HREF, a non-breaking space keeps the task row's height.
	if (taskStatusHREF != null) {
	    appendTaskRunningInfo(buffer, taskStatusHREF);
	} else {
	    // Add nbsp as a placeholder. 
	    buffer.append("&nbsp;");
	}
        buffer
          .append("</div>")
          .append(CCTagBase.getImageHTMLString(
              "/com_sun_web_ui/images/other/dot.gif", 10, 1));
	// Append last update date if it should be displayed.
	String showDate = model.getShowDate();
        buffer
          .append("<div class=\"")
          .append("MstDivAlmRow")
	  .append("\">");
	// The date is the current time at render, formatted with a MEDIUM date and LONG time style in
	// the tag's locale.
	if ((showDate != null) && (showDate.equals("true"))) {
            buffer
              .append(SPAN_MASTHEAD_LABEL)
              .append(getTagMessage("masthead.lastUpdate"))
	      .append(CLOSE_SPAN)
              .append(SPAN_MASTHEAD_TEXT)
              .append("&nbsp;");
	    buffer.append(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, 
		DateFormat.LONG, getTagLocale()).format(new Date()))
		.append(CLOSE_SPAN);
	} else {
	    buffer.append("&nbsp;");
	}
	buffer.append("</div>");
	// append both current alarms link & label with alarm counts
	if ((model.getDownAlarms() != null) || 
                        (model.getCriticalAlarms() != null) || 
                        (model.getMajorAlarms() != null) || 
                        (model.getMinorAlarms() != null)) {
		appendAlarms(buffer);
	    }
        buffer
          .append("</td><td width=\"10\">")
	  .append(CCTagBase
          .getImageHTMLString("/com_sun_web_ui/images/other/dot.gif", 1, 10))
          .append("</td>");
    }
    
    /**
     * Appends Task running information to the buffer.
     */
    private void appendTaskRunningInfo(NonSyncStringBuffer buffer,
	    String taskHref) throws JspException {

	// A null count or "0" prints the label with a literal 0 and skips both the icon and the link.
	// For example, numTasks "3" instead yields the icon, then a link whose text is the label, a
	// non-breaking space and 3.
	String numTasks = model.getNumTasks();
	if ((numTasks == null) || (numTasks.equals("0"))) {
            buffer
              .append(SPAN_MASTHEAD_LABEL)
              .append(getTagMessage("masthead.tasksRunning"))
              .append("&nbsp;</span>")
              .append(SPAN_MASTHEAD_TEXT)
              .append("0")
              .append(CLOSE_SPAN);
	    return;
	} 
    
	// Append the icon. 
	NonSyncStringBuffer taskBuffer =
	    new NonSyncStringBuffer(1024);
	
	// The icon goes straight into the outer buffer, ahead of the link; taskBuffer holds only the
	// link text.
	appendStatusImage(buffer, "masthead.statusAltText", "16", "16", 
		"/com_sun_web_ui/images/masthead/status_icon.gif");
	taskBuffer.append(getTagMessage("masthead.tasksRunning"))
		.append("&nbsp;")
		.append(numTasks);
	CCHrefTag taskTag = new CCHrefTag();
	taskTag.setTitle(getTagMessage("masthead.tasksRunningTitle"));
	taskTag.setStyleClass("AlrtLnk");
	taskTag.setTabIndex(getTabIndex());

	// taskHref names a child of the parent view bean; it is cast to CCHref directly, without a
	// checkChildType call.
	View c =
		getParentViewBean().getChild(taskHref);
	
	CCHref child = (CCHref)c;
	try {
	    CCBodyContentImpl body = new CCBodyContentImpl(
		    new CCJspWriterImpl(null, 100, false));
	    body.print(taskBuffer.toString());
	    taskTag.setBodyContent(body);
	} catch (IOException e) {
	    CCDebug.trace1(e.getMessage());
	}
	
	buffer.append(taskTag.getHTMLString(getParent(), pageContext, child));
    }
    
    /**
     * Performs initialization for appending the status image information.
     */
    private void initStatusImageTag() throws JspException {
	// Settings made here (bundle, border, alignment) stay on the tag across every icon; per-icon
	// values are set in appendStatusImage.
	statusImageTag = new CCImageTag();
        View c =
            masthead.getChild(CCPrimaryMasthead.CHILD_STATUS_IMAGE);
	checkChildType(c, CCImageField.class);
        statusImage = (CCImageField)c;
        statusImageTag.setBundleID(CCI18N.TAGS_BUNDLE_ID);
        statusImageTag.setBorder(IMAGE_BORDER);
	statusImageTag.setAlign("middle");
    }
     
    private void appendAlarms(NonSyncStringBuffer buffer) throws JspException {
	// need to use buffer to generate localized string
        buffer
          .append("<div class=\"")
          .append("MstDivAlmBotRow")
          .append("\"><span class=\"")
          .append("MstLbl")
          .append("\">");
	// A model label key is resolved through getMessage against the page bundle; otherwise the
	// default label comes from getTagMessage.
	String localizedCurrentAlarmsLabel =
		(model.getCurrentAlarmsLabel() != null) ?
		getMessage(model.getCurrentAlarmsLabel()) : getTagMessage(
			"masthead.currentAlarms");
	// The label becomes a link only when a current alarms HREF is set; the value is null, so that
	// child's value is left unchanged.
	if (model.getCurrentAlarmsHREF() != null) {
	    appendAlarmLink(buffer, localizedCurrentAlarmsLabel, 
		    model.getCurrentAlarmsHREF(), "masthead.currentAlarmsTitle", 
		    null);
	} else {
	    buffer.append(localizedCurrentAlarmsLabel);
	}
        buffer.append("&nbsp;</span>");
	// append down, critical, major and minor alarms if exist
	NonSyncStringBuffer alarmBuffer = 
		new NonSyncStringBuffer(1024);
	// One HREF child serves all four severities; appendAlarmLink sets its value to "down",
	// "critical", "major" or "minor" just before rendering each link.
	String alarmCountHREF = model.getAlarmCountHREF();
	String alarmCount = null;
	// Each severity appears according to its show flag, even when its count is null, which
	// displays as "0". For example, with the flag on, a null count and no count HREF, the output
	// is the icon followed by a span holding a space, 0 and three spaces.
	if (model.getShowDownAlarms()) {
	    appendStatusImage(alarmBuffer, "alarm.downAltText", "13", "13",
		    "/com_sun_web_ui/images/alarms/down_medium.gif");
	    // append label with count
		alarmCount = (model.getDownAlarms() != null) ? model.getDownAlarms() : "0";
		// With a count HREF, the icon and count together form the link body, and the spacing is
		// added after the link instead of inside a styled span.
		if (alarmCountHREF != null) {
		    alarmBuffer.append("&nbsp;").append(alarmCount);
		    appendAlarmLink(buffer, alarmBuffer.toString(), alarmCountHREF, 
			    "masthead.downAlarmTitle", "down");
		    buffer.append("&nbsp;&nbsp;&nbsp;");
		} else {
		    alarmBuffer.append("<span class=\"MstAlmDwnTxt\">")
			    .append("&nbsp;")
			    .append(alarmCount)
			    .append("&nbsp;&nbsp;&nbsp;")
			    .append(CLOSE_SPAN);
		    buffer.append(alarmBuffer.toString());
		}
	}
	if (model.getShowCriticalAlarms()) {
	    // append critical alarms if they exist
	    alarmBuffer = new NonSyncStringBuffer(1024); 
	    alarmCount = (model.getCriticalAlarms() != null) ? model.getCriticalAlarms() : "0";
	    appendStatusImage(alarmBuffer, "alarm.criticalAltText", "13", "13", 
		"/com_sun_web_ui/images/alarms/critical_medium.gif");
	    if (alarmCountHREF != null) {
		alarmBuffer.append("&nbsp;").append(alarmCount);
		appendAlarmLink(buffer, alarmBuffer.toString(), alarmCountHREF, 
			"masthead.criticalAlarmTitle", "critical");
		buffer.append("&nbsp;&nbsp;&nbsp;");
	    } else {
		alarmBuffer.append("<span class=\"MstAlmCrtTxt\">")
			.append("&nbsp;")
			.append(alarmCount)
			.append("&nbsp;&nbsp;&nbsp;")
			.append(CLOSE_SPAN);
		buffer.append(alarmBuffer.toString());
	    }
	}
	if (model.getShowMajorAlarms()) {
	    alarmBuffer = new NonSyncStringBuffer(1024);
	    alarmCount = (model.getMajorAlarms() != null) ? model.getMajorAlarms() : "0";
	    appendStatusImage(alarmBuffer, "alarm.majorAltText", "13", "13",
		"/com_sun_web_ui/images/alarms/major_medium.gif");
	    if (alarmCountHREF != null) {
		alarmBuffer.append("&nbsp;").append(alarmCount);
		appendAlarmLink(buffer, alarmBuffer.toString(), alarmCountHREF, 
			"masthead.majorAlarmTitle", "major");
		buffer.append("&nbsp;&nbsp;&nbsp;");
	    } else {
		alarmBuffer.append("<span class=\"MstAlmMajTxt\">")
			.append("&nbsp;")
			.append(alarmCount)
			.append("&nbsp;&nbsp;&nbsp;")
			.append(CLOSE_SPAN);
		buffer.append(alarmBuffer.toString());
	    }
	}
	if (model.getShowMinorAlarms()) {
	    alarmBuffer = new NonSyncStringBuffer(1024);
	    alarmCount = (model.getMinorAlarms() != null) ? model.getMinorAlarms() : "0";
	    appendStatusImage(alarmBuffer, "alarm.minorAltText", "13", "13",
		"/com_sun_web_ui/images/alarms/minor_medium.gif");
	    if (alarmCountHREF != null) {
		alarmBuffer.append("&nbsp;").append(alarmCount);
		appendAlarmLink(buffer, alarmBuffer.toString(), alarmCountHREF, 
			"masthead.minorAlarmTitle", "minor");
		buffer.append("&nbsp;&nbsp;&nbsp;");
	    } else {
		alarmBuffer.append("<span class=\"MstAlmMinTxt\">")
			.append("&nbsp;")
			.append(alarmCount)
			.append("&nbsp;&nbsp;&nbsp;")
			.append(CLOSE_SPAN);
		buffer.append(alarmBuffer.toString());
	    }
	} 
	buffer.append("</div>\n");
    }
    
    private void appendAlarmLink(NonSyncStringBuffer buffer, String label,
	    String viewName, String textKey, String value) throws
	    JspException {
	// The alarm link uses the page bundle and the alarm link style, unlike the general links.
	CCHrefTag alarmTag = new CCHrefTag();
	alarmTag.setBundleID(getBundleID());
	alarmTag.setStyleClass("MstAlmLnk");
	alarmTag.setTabIndex(getTabIndex());
	// The viewName is the child name used to retrieve the 
	// HREF field from the view bean.  
	View c = getParentViewBean().getChild(viewName);
	// The child is cast to CCHref without a type check. Setting its value mutates the shared view
	// child, so the last severity rendered leaves its name as the child's value.
	CCHref child = (CCHref)c;
	if (value != null) {
	    child.setValue(value);
	}
	alarmTag.setTitle(getTagMessage(textKey));
	try {
	    CCBodyContentImpl body = new CCBodyContentImpl(
		    new CCJspWriterImpl(null, 100, false));
	    // The label is printed without escaping because it may already contain icon HTML from
	    // appendStatusImage.
	    body.print(label);
	    alarmTag.setBodyContent(body);
	} catch (IOException e) {
	    CCDebug.trace1(e.getMessage());
	}
	buffer.append(alarmTag.getHTMLString(getParent(), pageContext, child));
    }
    
    /**
     * Appends the status image to the buffer.
     */
    private void appendStatusImage(NonSyncStringBuffer buffer, 
	    String altKey, String width, String height, String imageName) 
	    throws JspException {
	// The same localized text serves as both alt and title, and the source and size given here
	// replace the previous icon's values on the shared tag.
	String altText = getTagMessage(altKey);
	statusImageTag.setAlt(altText);
	statusImageTag.setTitle(altText);
	statusImageTag.setWidth(width);
	statusImageTag.setHeight(height);
	statusImageTag.setDefaultValue(imageName);
	buffer.append(statusImageTag.getHTMLString(getParent(), 
			pageContext, statusImage));
    }
    
    private void appendUserRoleAndServer(NonSyncStringBuffer buffer)
	    throws JspException {
	buffer.append("<div class=\"")
                .append("MstDivUsr")
                .append("\">");
	// Boolean.valueOf accepts "true" in any case and treats null as false, which differs from the
	// exact "true" test used for showDate.
	if (Boolean.valueOf(model.getShowUserRole()).booleanValue()) {
	    // Show Role and User Name
            buffer.append("<span class=\"")
		    .append("MstLbl")
		    .append("\">")
		    .append(getTagMessage("masthead.userLabel"))
		    .append(CLOSE_SPAN).append("&nbsp;")
                    .append(SPAN_MASTHEAD_TEXT);
	    // The login kind returned is ignored; with no login, the user label is followed by an
	    // empty text span.
	    getUserRole(buffer);
            buffer.append(CLOSE_SPAN);
            buffer.append("&nbsp;&nbsp;&nbsp;");
	}
	// The server name is the local host name of the machine running this code.
	if (Boolean.valueOf(model.getShowServer()).booleanValue()) {
	    // Show Server
            buffer
              .append(SPAN_MASTHEAD_LABEL)
              .append(getTagMessage("masthead.serverLabel"))
              .append(CLOSE_SPAN)
              .append("&nbsp;")
              .append(SPAN_MASTHEAD_TEXT)
		.append(getServerName())
              .append(CLOSE_SPAN);
	}
	buffer.append("</div>\n");
    }
    
    private void appendConsoleLink(NonSyncStringBuffer buffer) throws
	JspException {
	// The console link comes from the masthead's own child, cast to CCHref without a type check.
	View c = masthead.getChild(CCPrimaryMasthead.CHILD_CONSOLE_HREF);
	CCHref child = (CCHref)c;
	CCHrefTag consoleTag = new CCHrefTag();
	consoleTag.setBundleID(getBundleID());
	consoleTag.setStyleClass("MstLnk");
	consoleTag.setTitle(
	    getTagMessage("masthead.consoleTooltip"));
	consoleTag.setTabIndex(getTabIndex());
	setHrefStatus(consoleTag, 
	    getTagMessage("masthead.consoleStatus"));
	try {
	    CCBodyContentImpl body = new CCBodyContentImpl(
		new CCJspWriterImpl(null, 100, false));
	    body.print(
	      HtmlUtil.escape(
	      getTagMessage("masthead.consoleLabel")));
	    consoleTag.setBodyContent(body);
	} catch (IOException e) {
	    CCDebug.trace1(e.getMessage());
	}
	buffer.append(consoleTag.getHTMLString(
        getParent(), pageContext, child));
    }
    
    /**
     * Appends the divider for the general, logout and help link.
     */
    private void appendLinkDivider(NonSyncStringBuffer buffer) {
	// The divider is a fixed 12 by 18 bar image inserted between utility bar links.
	buffer.append(CCTagBase.getImageHTMLString(
        "/com_sun_web_ui/images/masthead/masthead_bar_center.gif", "12", "18"));
    }
    
    /**
     * Sets HrefTag status.
     */
    private void setHrefStatus(CCHrefTag aTag, String status) 
        throws JspException {
        // A null tag or status is traced and leaves the tag without any status handlers.
        if (aTag == null) {
            CCDebug.trace1("CCHrefTag parameter is null.");
            return;
        }
        if (status == null) {
            CCDebug.trace1("status parameter is null.");
            return;
        }
        NonSyncStringBuffer myBuf = new NonSyncStringBuffer(8192);
        // The status is placed inside single quotes in the script; mouse-over and focus share this
        // same handler text.
        myBuf.append("window.status='")
            .append(status)
            .append("'; return true");
        aTag.setOnMouseOver(myBuf.toString());
        aTag.setOnFocus(myBuf.toString());
        // Leaving or blurring the link clears the browser status line.
        aTag.setOnMouseOut("window.status=''; return true"); // NOI18N
        aTag.setOnBlur("window.status=''; return true"); // NOI18N
    }
    
    /**
     * Returns the name of the server being used.
     */
    private String getServerName() {
	String hostName;
	try {
	    // Resolved on every call; if the local host cannot be resolved, the literal "unknown" is
	    // shown instead.
	    hostName = InetAddress.getLocalHost().getHostName();
	} catch (UnknownHostException e) {
	    hostName = "unknown"; // NOI18N
	}
	return hostName;
    }
    
    /**
     * Appends the role name and user name of the request's principal to the
     * buffer and returns the kind of login found.
     */
    private int getUserRole(NonSyncStringBuffer buffer) {
 	RequestContext requestContext = null;
	HttpServletRequest req = null;
	Principal principal = null;
 	// Any exception while creating the SSO token or reading its principal is treated as not logged
 	// in, and nothing is appended.
 	requestContext = getRequestContext();
  	req = requestContext.getRequest();
 	try {
	    principal = SSOTokenManager.getInstance().createSSOToken(req)
		    .getPrincipal();
 	} catch(Exception ex){
            //has no token, user is not authenticated
	    return NOLOGIN;
   	}
	if (principal == null) {
	    return NOLOGIN;
    	}
	String userName = principal.getName();
	String roleName = null;
	// A UserRolePrincipal replaces the generic principal name with its own user and role names.
	// For example, role "admin" and user "root" append "admin (root)" and return ROLELOGIN; role
	// "admin" with a null user appends "admin (nobody)".
	if (principal instanceof UserRolePrincipal) {
	    UserRolePrincipal urp = (UserRolePrincipal) principal;
	    userName = urp.getUserName();
	    roleName = urp.getRoleName();
	}
	if (roleName == null && userName == null) {
	    return NOLOGIN;
	}
	if ( userName == null ) {
	    userName = "nobody";
	}
	if (roleName != null) {
	    buffer.append(roleName).append(" (").append(userName).append(")");
	    return ROLELOGIN;
	}
	buffer.append(userName);
	return USERLOGIN;
    }
    
    
    //---------------------------BEGIN: set personalization attributes-------------------------------
    
    /**
     * Set masthead attributes from the registration info if the model value
     * is null.
     */
    protected void setAttributes() {
	
	// The first URI segment is mapped to a plugin name, whose registration info is looked up. If
	// none is found, the model is left untouched, including the tag-attribute fallbacks at the end
	// of this method.
	String appName = MgmtAppRegistrationServiceFactory.getPluginName(
		getAppName());
	
	RegistrationInfo regInfo = MgmtAppRegistrationServiceFactory
		.getRegistrationInfo(appName);
	if (regInfo == null) {
	    CCDebug.trace3("Unable to obtain RegistrationInfo object for: " + 
		appName);
	    return;
	}
	
	// Without a masthead element, the method returns here, so showDate and the HREF fallbacks
	// below are also skipped.
	Masthead mastheadElement = regInfo.getManagementApp().getMasthead();
	if (mastheadElement == null) {
	    return;
	}
	
	// Set resource bundle is necessary.
	if ((getBundleID() == null) && 
                    (mastheadElement.getBundle() != null) &&
                    (mastheadElement.getBundleJar() != null)) {
	    
	    // The bundle is registered only when the tag has no bundle ID, the masthead names both a
	    // bundle and a jar, and none is yet found for this request and app name.
	    if (CCI18N.getResourceBundle(pageContext.getRequest(), appName) == null) {
		// Register the resource bundle from the registration info.
		CCI18N.setResourceBundle(pageContext.getRequest(), 
			pageContext.getResponse(),
			mastheadElement.getBundle(), // bundle id
			appName, // appname 
			null, // default locale
			MgmtAppRegistrationServiceFactory.getRegisteredAppDir(appName),
			mastheadElement.getBundleJar()); // Jar file name, 
	    }
	    // Set the bundle id for other components created from tags in this 
	    // tag. This tag delagates to several other CC component tags.
	    setBundleID(appName);
	}
	
	// Only fill in the values the model leaves unset.
	
	if (model.getSrc() == null) {
	    // Model values win: each registration value is copied only when the model field is still
	    // null, so values the page put on the model are kept.
	    model.setSrc(mastheadElement.getLogo());
	} 
	
	if (model.getAlt() == null) {
	    model.setAlt(mastheadElement.getLogoAltText());
	}
	
	if (model.getBorder() == null) {
	    model.setBorder(mastheadElement.getLogoBorder());
	}
	
	if (model.getHeight() == null) {
	    model.setHeight(mastheadElement.getLogoHeight());
	}
	
	if (model.getWidth() == null) {
	    model.setWidth(mastheadElement.getLogoWidth());
	}
	
	if (model.getShowUserRole() == null) {
	    model.setShowUserRole(mastheadElement.getShowUserRole());
	}
	
	if (model.getShowServer() == null) {
	    model.setShowServer(mastheadElement.getShowServer());
	}
	
	if (model.getShowDate() == null) {
	    // new Boolean(String) is true only for "true" in any case, so an absent showDate attribute
	    // becomes false.
	    model.setShowDate(new Boolean(getShowDate()));
	}
	
	if (model.getTaskStatusHREF() == null) {
	    // The tag attributes serve as fallbacks only here, after the registration checks, so they
	    // apply only when registration info with a masthead element was found.
	    model.setTaskStatusHREF(getTaskStatusHREF());
	}
	
	// If HREF attributes where not base on model, then fallback to taglib 
	// element.
	if (model.getCurrentAlarmsHREF() == null) {
	    model.setCurrentAlarmsHREF(getCurrentAlarmsHREF());
	}
	
	if (model.getAlarmCountHREF() == null) {
	    model.setAlarmCountHREF(getAlarmCountHREF());
	}
    }
    
    /**
     * Returns the first non-empty URI segment; for example, "/console/page.jsp" gives "console".
     * It returns null when there is no request context or the URI has no segment, such as "/".
     */
    private String getAppName() {
	
	// Obtain appName from request URI.
	
	String appName = null;
	StringTokenizer tokenizer = null;
	RequestContext ctx = getRequestContext();
	if (getRequestContext() != null) {
	    HttpServletRequest req = ctx.getRequest();
	    // StringTokenizer skips empty tokens, so the leading slash does not produce an empty first
	    // segment.
	    tokenizer = new StringTokenizer(req.getRequestURI(), "/");
	    if (tokenizer.hasMoreTokens()) {
		appName = tokenizer.nextToken();
	    }
	}
	if (appName == null) {
	    CCDebug.trace3("Unable to obtain app name from Request URI.");
	}
	return appName;
    }
    
    //---------------------------END: set personalization attributes-------------------------------
    
    // --------------------------BEGIN: Getters and Setters----------------------------------------
    /**
     * Return the value for the tabsTarget attribute.
     *
     * @return Value of tabsTarget attribute.
     */
    public String getTabsTarget() {
        // Attribute values live in the base class's value store under these keys and are cast back
        // to String.
        return (String)getValue(ATTRIB_TABSTARGET);
    }
    
    /**
     * Set the value of the tabs target attribute.
     *
     * @param tabsTarget Value for the tabsTarget attribute.
     */
    public void setTabsTarget(String tabsTarget) {
        setValue(ATTRIB_TABSTARGET, tabsTarget);
    }
    
    /**
     * Return the value for the showDate attribute.
     *
     * @return Value of showDate attribute.
     */
    public String getShowDate() {
        // Read by setAttributes only when the model has no showDate of its own.
        return (String)getValue(ATTRIB_SHOWDATE);
    }
    
    /**
     * Set the value of the showDate attribute.
     *
     * @param showDate Value for the showDate attribute.
     */
    public void setShowDate(String showDate) {
        setValue(ATTRIB_SHOWDATE, showDate);
    }
    
    /**
     * Return the value for the taskStatusHREF attribute.
     *
     * @return Value of taskStatusHREF attribute.
     */
    public String getTaskStatusHREF() {
        // Names a child of the parent view bean that appendTaskRunningInfo renders as the task
        // link.
        return (String)getValue(ATTRIB_TASKHREF);
    }
    
    /**
     * Set the value of the taskStatusHREF attribute.
     *
     * @param taskStatusHREF Value for the taskStatusHREF attribute.
     */
    public void setTaskStatusHREF(String taskStatusHREF) {
        setValue(ATTRIB_TASKHREF, taskStatusHREF);
    }
    
    /**
     * Return the value for the currentAlarmsHREF attribute.
     *
     * @return Value of currentAlarmsHREF attribute.
     */
    public String getCurrentAlarmsHREF() {
        return (String)getValue(ATTRIB_CURRENTALARMS_HREF);
    }
    
    /**
     * Stores the child name used for the current alarms link; setAttributes copies it to the model
     * only when the model has none.
     */
    public void setCurrentAlarmsHREF(String currentAlarmsHREF) {
        setValue(ATTRIB_CURRENTALARMS_HREF, currentAlarmsHREF);
    }
    
    /**
     * Return the value for the alarmCountHREF attribute.
     *
     * @return Value of alarmCountHREF attribute.
     */
    public String getAlarmCountHREF() {
        return (String)getValue(ATTRIB_ALARMCOUNT_HREF);
    }
    
    /**
     * Stores the child name shared by all four severity count links; setAttributes copies it to
     * the model only when the model has none.
     */
    public void setAlarmCountHREF(String alarmCountHREF) {
        setValue(ATTRIB_ALARMCOUNT_HREF, alarmCountHREF);
    }
    // --------------------------END: Getters and Setters----------------------------------------

}
