package com.sun.web.ui.taglib.common;

import com.meltatra.jato.CompleteRequestException;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.RequestManager;
import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.ContainerView;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.ViewBean;
import com.meltatra.jato.view.ViewBeanBase;
import com.meltatra.jato.view.event.JspDisplayEvent;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.taglib.html.CCFormTag;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * Base of the component tags. A tag keeps its attributes with setValue and
 * getValue, renders the child of the page's view bean that its name
 * attribute names, and may be composed by another tag through
 * getHTMLString.
 */
public abstract class CCTagBase extends BodyTagSupport {

    protected static final String ATTRIB_NAME = "name";
    protected static final String ATTRIB_BUNDLEID = "bundleID";
    protected static final String ATTRIB_TABINDEX = "tabIndex";
    protected static final String ATTRIB_ELEMENTID = "elementId";
    protected static final String ATTRIB_STYLECLASS = "styleClass";
    protected static final String ATTRIB_STYLE = "style";

    /**
     * Request attribute holding the script files already included in the
     * page.
     */
    private static final String SCRIPTS_REQUEST_KEY =
        "com.sun.web.ui.taglib.common.CCTagBase.scripts";

    /**
     * Character encoding of URL parameters.
     */
    protected String encoding = CCI18N.UTF8_ENCODING;

    /**
     * Every attribute, whether set by the page or written by the tag while rendering, is kept here
     * by name.
     */
    private Map values = new HashMap();

    /**
     * The attributes the page set, kept from reset() to the end of the
     * rendering, which drops what the tag wrote into its attributes.
     */
    private Map pageValues;

    /**
     * Creates the tag.
     */
    public CCTagBase() {
    }

    /**
     * Returns the tag attribute of the given name.
     */
    public Object getValue(String name) {
        return values.get(name);
    }

    /**
     * Sets the tag attribute of the given name.
     */
    public void setValue(String name, Object value) {
        values.put(name, value);
    }

    /**
     * Clears the state of the previous rendering. The attributes the
     * container has set stay, and are what the next rendering starts from.
     */
    public void reset() {
        // The container may reuse a tag instance, so the body buffered by the previous use is
        // dropped.
        setBodyContent(null);
        // This is a shallow snapshot. getHTMLString puts it back when rendering ends, which undoes
        // what the rendering wrote into the attributes.
        pageValues = new HashMap(values);
    }

    /**
     * Clears every attribute when the container releases the tag.
     */
    public void release() {
        super.release();
        // Clearing has to come before reset. In the other order the snapshot would keep the old
        // attributes and the next getHTMLString would restore them.
        values.clear();
        reset();
    }

    /**
     * Clears the previous rendering and buffers the body of the tag, which
     * some tags render.
     */
    public int doStartTag() throws JspException {
        // The container sets the attributes before doStartTag, so the snapshot taken here holds
        // the page's values.
        reset();
        // The body goes to the body content rather than to the page, so subclasses can read it.
        return EVAL_BODY_BUFFERED;
    }

    /**
     * Renders the child of the page's view bean that the name attribute
     * names.
     */
    public int doEndTag() throws JspException {
        ContainerView container = getParentContainerView();
        // Without a name or a view bean the child is null, and the subclass decides what that
        // means. CCAlertInlineTag, for example, throws.
        View child = (getName() != null && container != null)
            ? container.getChild(getName()) : null;
        writeOutput(getHTMLString(getParent(), pageContext, child));
        return EVAL_PAGE;
    }

    /**
     * Returns the markup of the tag for the given view. Tags that compose
     * other tags call this on them.
     */
    public String getHTMLString(Tag parent, PageContext pageContext, View view)
        throws JspException {
        try {
            return getHTMLStringInternal(parent, pageContext, view);
        } finally {
            // The restore happens in finally, so it runs even when rendering throws. Without a
            // reset since the last rendering there is nothing to restore, and attributes written
            // while rendering stay.
            if (pageValues != null) {
                values = pageValues;
                // Clearing the snapshot makes the restore happen at most once per reset.
                pageValues = null;
            }
        }
    }

    /**
     * Returns the markup of the tag for the given view.
     */
    protected abstract String getHTMLStringInternal(Tag parent,
        PageContext pageContext, View view) throws JspException;

    /**
     * Fails unless the view is an instance of the given type.
     */
    protected void checkChildType(View view, Class type) throws JspException {
        // A null view also fails, because isInstance(null) is false, and the message then shows
        // "null".
        if (!type.isInstance(view)) {
            throw new JspException("The view " + ((view == null) ? null
                : view.getQualifiedName()) + " is not a " + type.getName());
        }
    }

    /**
     * Returns the view bean of the page, left in the request by its
     * forwardTo.
     */
    public ViewBean getParentViewBean() {
        // Null when the request carries no view bean.
        return (ViewBean) pageContext.getRequest().getAttribute(
            ViewBeanBase.VIEW_BEAN_REQUEST_ATTRIBUTE_NAME);
    }

    /**
     * Returns the view that holds the child this tag renders: the page's
     * view bean.
     */
    public ContainerView getParentContainerView() {
        return getParentViewBean();
    }

    /**
     * Returns the context of the current request.
     */
    public RequestContext getRequestContext() {
        ViewBean viewBean = getParentViewBean();
        RequestContext context =
            (viewBean != null) ? viewBean.getRequestContext() : null;
        // Falls back to the request manager when there is no view bean or it has no context.
        return (context != null) ? context : RequestManager.getRequestContext();
    }

    /**
     * Writes the markup to the page; null writes nothing.
     */
    protected void writeOutput(Object markup) throws JspException {
        // A null result from getHTMLStringInternal therefore renders nothing.
        if (markup == null) {
            return;
        }
        try {
            pageContext.getOut().print(markup.toString());
        } catch (IOException e) {
            // Only the message of the IOException is kept.
            throw new JspException(e.getMessage());
        }
    }

    /**
     * Asks the parent view whether the child named by this tag may be
     * displayed.
     *
     * @throws CompleteRequestException when the view has completed the
     *         request
     */
    protected boolean fireBeginDisplayEvent() {
        ContainerView container = getParentContainerView();
        // With no parent view the display is always allowed.
        return (container == null) || container.beginChildDisplay(getName(),
            new JspDisplayEvent(this, pageContext));
    }

    /**
     * Lets the parent view replace the markup of the child named by this tag.
     */
    protected String fireEndDisplayEvent(String html) {
        ContainerView container = getParentContainerView();
        return (container == null) ? html : container.endChildDisplay(
            getName(), new JspDisplayEvent(this, pageContext), html);
    }

    /**
     * Returns the message of the key from the tags bundle.
     */
    public String getTagMessage(String key) {
        return getTagMessage(key, null);
    }

    /**
     * Returns the message of the key from the tags bundle, formatted with
     * the arguments.
     */
    public String getTagMessage(String key, Object[] args) {
        getTagLocale();
        return new CCI18N(pageContext.getRequest(), CCI18N.TAGS_BUNDLE_ID)
            .getMessage(key, args);
    }

    /**
     * Returns the message of the key from the bundle of this tag's bundleID;
     * the key itself when there is none.
     */
    public String getMessage(String key) {
        return getI18N().getMessage(key);
    }

    /**
     * Returns the messages of this tag's bundleID.
     */
    public CCI18N getI18N() {
        getTagLocale();
        return new CCI18N(pageContext.getRequest(), getBundleID());
    }

    /**
     * Returns the locale of the tags bundle for this request.
     */
    public Locale getTagLocale() {
        return CCI18N.getTagsLocale(pageContext.getRequest());
    }

    /**
     * Returns the markup of an image of the given size.
     */
    public static String getImageHTMLString(String src, int height, int width) {
        // The sizes are always written. For example, (src, 10, 20) gives height="10" width="20".
        return getImageHTMLString(src, Integer.toString(height),
            Integer.toString(width));
    }

    /**
     * Returns the markup of an image; null sizes are left out.
     */
    public static String getImageHTMLString(String src, String height,
        String width) {
        NonSyncStringBuffer buffer = new NonSyncStringBuffer("<img");
        appendAttribute(buffer, "src", src);
        appendAttribute(buffer, "alt", "");
        appendAttribute(buffer, "border", "0");
        appendAttribute(buffer, "height", height);
        appendAttribute(buffer, "width", width);
        return buffer.append(" />").toString();
    }

    /**
     * Appends name="value" when the value is not null; double quotes in the
     * value are escaped.
     */
    public static void appendAttribute(NonSyncStringBuffer buffer, String name,
        String value) {
        if (value != null) {
            // Only double quotes are escaped; & and < pass through, so the caller must escape them
            // where needed. For example, a"b is written as a&quot;b.
            buffer.append(" ").append(name).append("=\"")
                .append(value.replaceAll("\"", "&quot;")).append("\"");
        }
    }

    /**
     * Appends the class and style attributes.
     */
    protected void appendStyleAttributes(NonSyncStringBuffer buffer) {
        appendAttribute(buffer, "class", getStyleClass());
        appendAttribute(buffer, "style", getStyle());
    }

    /**
     * Returns script that opens the URL in a named window of the given size.
     */
    public String getOpenWindowJavascript(String url, String target,
        int height, int width, String features) {
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(
            "javascript: var win = window.open('");
        // For example, height 400, width 600 and features "scrollbars=yes" give
        // 'height=400,width=600,scrollbars=yes'.
        buffer.append(url).append("', '").append(target)
            .append("', 'height=").append(height)
            .append(",width=").append(width);
        if (features != null) {
            buffer.append(",").append(features);
        }
        return buffer.append("'); win.focus()").toString();
    }

    /**
     * Returns true for "true" in any case.
     */
    protected boolean isTrue(String value) {
        return Boolean.valueOf(value).booleanValue();
    }

    /**
     * Returns true when the browser is Internet Explorer.
     */
    protected boolean isIe() {
        String agent = getUserAgent();
        // "Trident/" catches Internet Explorer agents that carry no "MSIE".
        return agent.indexOf("MSIE") != -1 || agent.indexOf("Trident/") != -1;
    }

    /**
     * Returns true when the browser is a Netscape-style browser.
     */
    protected boolean isNav() {
        // Most agents start with "Mozilla/", so this is true for nearly any agent that is not
        // Internet Explorer.
        return getUserAgent().startsWith("Mozilla/") && !isIe();
    }

    /**
     * Returns true when the browser is Netscape 4.
     */
    protected boolean isNav4() {
        String agent = getUserAgent();
        // "compatible" excludes agents that only claim Mozilla/4, such as "Mozilla/4.0
        // (compatible; MSIE 6.0)".
        return agent.startsWith("Mozilla/4") && agent.indexOf("compatible") == -1;
    }

    private String getUserAgent() {
        String agent =
            ((HttpServletRequest) pageContext.getRequest()).getHeader("User-Agent");
        // A missing header becomes "", so the browser checks return false instead of failing.
        return (agent == null) ? "" : agent;
    }

    /**
     * Writes a script element for the file, once per page.
     */
    protected void includeJavascriptFile(String file) throws JspException {
        ServletRequest request = pageContext.getRequest();
        // The set lives in the request, so it spans every tag of the request, including included
        // pages.
        Set scripts = (Set) request.getAttribute(SCRIPTS_REQUEST_KEY);
        if (scripts == null) {
            scripts = new HashSet();
            request.setAttribute(SCRIPTS_REQUEST_KEY, scripts);
        }
        // add returns false for a file already written, so repeated includes write nothing.
        if (scripts.add(file)) {
            writeOutput("<script type=\"text/javascript\" src=\"" + file
                + "\"></script>\n");
        }
    }

    /**
     * Returns the name of the enclosing form, or null.
     */
    protected String getFormName() {
        // Null when the tag is not inside a form tag.
        CCFormTag form = (CCFormTag) findAncestorWithClass(this, CCFormTag.class);
        return (form != null) ? form.getName() : null;
    }

    /**
     * Returns the name of the view this tag renders.
     */
    public String getName() {
        return (String) getValue(ATTRIB_NAME);
    }

    /**
     * Sets the name of the view this tag renders.
     */
    public void setName(String name) {
        setValue(ATTRIB_NAME, name);
    }

    /**
     * Returns the id of the bundle for this tag's messages.
     */
    public String getBundleID() {
        return (String) getValue(ATTRIB_BUNDLEID);
    }

    /**
     * Sets the id of the bundle for this tag's messages.
     */
    public void setBundleID(String bundleID) {
        setValue(ATTRIB_BUNDLEID, bundleID);
    }

    /**
     * Returns the tab index.
     */
    public String getTabIndex() {
        return (String) getValue(ATTRIB_TABINDEX);
    }

    /**
     * Sets the tab index.
     */
    public void setTabIndex(String tabIndex) {
        setValue(ATTRIB_TABINDEX, tabIndex);
    }

    /**
     * Returns the id of the rendered element.
     */
    public String getElementId() {
        return (String) getValue(ATTRIB_ELEMENTID);
    }

    /**
     * Sets the id of the rendered element.
     */
    public void setElementId(String elementId) {
        setValue(ATTRIB_ELEMENTID, elementId);
    }

    /**
     * Returns the style class.
     */
    public String getStyleClass() {
        return (String) getValue(ATTRIB_STYLECLASS);
    }

    /**
     * Sets the style class.
     */
    public void setStyleClass(String styleClass) {
        setValue(ATTRIB_STYLECLASS, styleClass);
    }

    /**
     * Returns the style.
     */
    public String getStyle() {
        return (String) getValue(ATTRIB_STYLE);
    }

    /**
     * Sets the style.
     */
    public void setStyle(String style) {
        setValue(ATTRIB_STYLE, style);
    }
}
