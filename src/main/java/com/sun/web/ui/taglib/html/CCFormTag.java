/*
 * Writes an HTML form around the tag body. doStartTag emits the opening form element, whose action
 * is built from the view bean's module URL and request invocation name. doEndTag emits the popup
 * hidden field when one is needed, an optional default-command hidden input, the page session
 * hidden input and the closing tag. Attribute values live in the inherited store under the ATTRIB_
 * keys, and the method defaults to post when unset.
 */
package com.sun.web.ui.taglib.html;

import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.ContainerView;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.ViewBean;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.header.CCHtmlHeaderTag;
import com.sun.web.ui.view.html.CCForm;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * CCForm tag used to display CCForm component.
 *
 */
public class CCFormTag extends CCTagBase {
    
    protected static final String ATTRIB_METHOD = "method";
    protected static final String ATTRIB_TARGET = "target";
    protected static final String ATTRIB_DFLTCMDCHILD = "defaultCommandChild";
    protected static final String ATTRIB_ACCEPT = "accept";
    protected static final String ATTRIB_ACCEPTCHARSET = "acceptCharset";
    protected static final String ATTRIB_ENCTYPE = "encType";
    protected static final String ATTRIB_ONRESET = "onReset";
    protected static final String ATTRIB_ONSUBMIT = "onSubmit";
    public CCFormTag() {
    }
    
    /**
     * Throws JspException when the parent view bean has no request context. Returning
     * EVAL_BODY_INCLUDE lets the body render between the opening and closing form markup.
     */
    public int doStartTag() throws JspException {
        reset();
        ViewBean vb = getParentViewBean();
        if (vb.getRequestContext() == null) {
            throw new JspException("This JSP cannot be accessed directly and must be referenced only through the controller servlet (request context is null)");
        }
        NonSyncStringBuffer htmlBuff = new NonSyncStringBuffer("<form name=\"").append(getName()).append("\"");
        if (getMethod() != null) {
            htmlBuff.append(" method=\"").append(getMethod()).append("\"");
        } else {
            htmlBuff.append(" method=\"post\"");
        }
        HttpServletResponse resp = (HttpServletResponse)pageContext.getResponse();
        // For example, a module URL "/app/mod" and invocation name "Page1" give "/app/mod/Page1",
        // which the response's encodeURL may extend with session information.
        htmlBuff.append(" action=\"").append(resp.encodeURL(vb.getModuleURL() + "/" + vb.getRequestInvocationName())).append("\"");
        if (getTarget() != null) {
            htmlBuff.append(" target=\"").append(getTarget()).append("\"");
        }
        if (getEncType() != null) {
            htmlBuff.append(" enctype=\"").append(getEncType()).append("\"");
        }
        if (getAccept() != null) {
            htmlBuff.append(" accept=\"").append(getAccept()).append("\"");
        }
        if (getAcceptCharset() != null) {
            htmlBuff.append(" accept-charset=\"").append(getAcceptCharset()).append("\"");
        }
        if (getOnReset() != null) {
            htmlBuff.append(" onreset=\"").append(getOnReset()).append("\"");
        }
        if (getOnSubmit() != null) {
            htmlBuff.append(" onsubmit=\"").append(getOnSubmit()).append("\"");
        }
        appendStyleAttributes(htmlBuff);
        htmlBuff.append(" >");
        writeOutput(htmlBuff);
        return EVAL_BODY_INCLUDE;
    }
    
    /**
     * The form's child view is looked up by the form's own name; when there is no parent
     * container, the child passed on is null.
     */
    public int doEndTag() throws JspException {
        ContainerView cv = getParentContainerView();
        String name = getName();
        View child = cv != null ? cv.getChild(name) : null;
        writeOutput(getHTMLString(getParent(), pageContext, child));
        ViewBean vb = getParentViewBean();
        NonSyncStringBuffer buf = new NonSyncStringBuffer();
        // The default-command input is written only when defaultCommandChild is set, while the
        // page session input below is always written.
        if (getDefaultCommandChild() != null) {
            buf.append("\n<input type=\"hidden\" name=\"").append("jato.defaultCommand").append("\" value=\"").append(getDefaultCommandChild()).append("\"/>");
        }
        buf.append("\n<input type=\"hidden\" name=\"").append("jato.pageSession").append("\" value=\"").append(vb.getPageSessionAttributeString(false)).append("\"/>");
        buf.append("\n</form>");
        writeOutput(buf);
        return EVAL_PAGE;
    }
    
    /**
     * Outputs the popup hidden field only when an enclosing CCHtmlHeaderTag reports isPopup as
     * true; otherwise it returns an empty string.
     */
    protected String getHTMLStringInternal(Tag parent, PageContext pageContext, View child) throws JspException {
        if (parent == null) {
            throw new IllegalArgumentException("parent cannot be null");
        } else if (pageContext == null) {
            throw new IllegalArgumentException("pageContext cannot be null");
        } else if (child == null) {
            throw new IllegalArgumentException("view cannot be null");
        } else {
            checkChildType(child, CCForm.class);
            CCForm field = (CCForm)child;
            setParent(parent);
            setPageContext(pageContext);
            NonSyncStringBuffer outBuffer = new NonSyncStringBuffer(256);
            // findAncestorWithClass searches the enclosing tags for the nearest CCHtmlHeaderTag,
            // and returns null when there is none.
            CCHtmlHeaderTag headerTag = (CCHtmlHeaderTag)findAncestorWithClass(this, CCHtmlHeaderTag.class);
            if (headerTag != null && isTrue(headerTag.getIsPopup())) {
                CCHiddenTag tag = new CCHiddenTag();
                outBuffer.append(tag.getHTMLString(getParent(), pageContext, field.getChild(CCForm.CHILD_POPUP)));
            }
            return outBuffer.toString();
        }
    }
    
    public String getMethod() {
        return (String)getValue(ATTRIB_METHOD);
    }
    
    public void setMethod(String method) {
        setValue(ATTRIB_METHOD, method);
    }
    
    public String getTarget() {
        return (String)getValue(ATTRIB_TARGET);
    }
    
    public void setTarget(String target) {
        setValue(ATTRIB_TARGET, target);
    }
    
    public String getDefaultCommandChild() {
        return (String)getValue(ATTRIB_DFLTCMDCHILD);
    }
    
    public void setDefaultCommandChild(String defaultcommandchild) {
        setValue(ATTRIB_DFLTCMDCHILD, defaultcommandchild);
    }
    
    public String getAccept() {
        return (String)getValue(ATTRIB_ACCEPT);
    }
    
    public void setAccept(String accept) {
        setValue(ATTRIB_ACCEPT, accept);
    }
    
    public String getAcceptCharset() {
        return (String)getValue(ATTRIB_ACCEPTCHARSET);
    }
    
    public void setAcceptCharset(String acceptcharset) {
        setValue(ATTRIB_ACCEPTCHARSET, acceptcharset);
    }
    
    public String getEncType() {
        return (String)getValue(ATTRIB_ENCTYPE);
    }
    
    public void setEncType(String encType) {
        setValue(ATTRIB_ENCTYPE, encType);
    }
    
    public String getOnReset() {
        return (String)getValue(ATTRIB_ONRESET);
    }
    
    public void setOnReset(String onReset) {
        setValue(ATTRIB_ONRESET, onReset);
    }
    
    public String getOnSubmit() {
        return (String)getValue(ATTRIB_ONSUBMIT);
    }
    
    public void setOnSubmit(String onSubmit) {
        setValue(ATTRIB_ONSUBMIT, onSubmit);
    }
    
}
