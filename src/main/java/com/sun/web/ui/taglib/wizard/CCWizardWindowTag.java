package com.sun.web.ui.taglib.wizard;

import com.meltatra.jato.util.HtmlUtil;
import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.View;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.model.CCWizardWindowModelInterface;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This renders a button whose onclick opens the wizard page in a popup window.
 */
public class CCWizardWindowTag extends CCButtonTag {

    private final static String WIZARD_WINDOW_NAME = "wizardWindow";

    private CCWizardWindow wizardWindow;
    private CCWizardWindowModelInterface wizardWindowModel;
    private String bundleID;
    
    public CCWizardWindowTag() {
	super();
	CCDebug.initTrace();
    }

    /**
     * Per-render state is cleared so a reused tag instance never keeps a previous window, model or
     * bundle.
     */
    public void reset() {
	super.reset();
	wizardWindow = null;
	wizardWindowModel = null;
	bundleID = null;
    }

    public String getHTMLStringInternal(Tag t, 
				       PageContext pageContext,
				       View child) 
	throws JspException, IllegalArgumentException {

	if (t == null) {
	    CCDebug.trace1("Tag parameter is null");
	    throw new IllegalArgumentException();
	}

	if (pageContext == null) {
	    CCDebug.trace1("PageContext parameter is null");
	    throw new IllegalArgumentException();
	}

	if (child == null) {
	    CCDebug.trace1("View parameter is null");
	    throw new IllegalArgumentException();
	}

	checkChildType(child, CCWizardWindow.class);
	
	wizardWindow = (CCWizardWindow)child;
	wizardWindowModel = wizardWindow.getModel();

	setParent(t);
	setPageContext(pageContext);
	setAttributes();
        
	// buffer to build HTML string
	NonSyncStringBuffer buffer = new NonSyncStringBuffer(8192);
	
	// This must run before the superclass renders the button so the composed onclick is written
	// out.
	setOnClickOpenWindow();

	buffer.append("\n<!-- beginning of wizard window component -->\n");
	buffer.append(super.getHTMLStringInternal(getParent(), pageContext, wizardWindow));
	buffer.append("\n<!-- end of wizard window component -->\n");

	return buffer.toString();

    } 

    private void setOnClickOpenWindow() throws JspException {
	NonSyncStringBuffer buffer = new NonSyncStringBuffer(8192);
	buffer.append(getRequestContext().getRequest().getContextPath());
	buffer.append("/wizard/WizardWindow");
	buffer.append("?");

	// The form name is stored in the model before the model is turned into request parameters, so
	// it travels to the popup.
	wizardWindowModel.setValue("wizBtnForm", getFormName());
	appendRequestParams(buffer, wizardWindowModel.toRequestParametersString("WizardWindow"));
	appendRequestParams(buffer, wizardWindowModel.toExtraRequestParameters());

	// This adds an empty cmdField parameter, and the trailing &amp; separates it from
	// jato.pageSession.
	buffer.append("&amp;").append("WizardWindow").append(".").append("cmdField")
	    .append("=").append("&amp;");
	
	// Add pageSessionAttributeString
	buffer.append("jato.pageSession").append("=")
	    .append(wizardWindow.getParentViewBean().getPageSessionAttributeString(false));
	
	Integer height = (Integer)wizardWindowModel.getValue("wizWinHeight");
	Integer width = (Integer)wizardWindowModel.getValue("wizWinWidth");

	// scrollbars are only enabled for Netscape 4 so the bottom and right
	// buttons of the pane are not clipped.
	String scrollbar = "no";
	if (isNav4()) {
	    scrollbar = "yes";
	} 

	String openWinJavascript =
	    getOpenWindowJavascript(
		    buffer.toString(),
		    "wizardWindow_" + HtmlUtil.getUniqueValue(),
		    (height == null) ? 400 : height.intValue(),
		    (width == null) ? 600 : width.intValue(),
		    "scrollbars=" + scrollbar + ",resizable");
		
	NonSyncStringBuffer onClickBuffer = new NonSyncStringBuffer(8192);
	String onclickAttribute = getOnClick();

	// Any onclick set on the tag runs before the window opens.
	if (onclickAttribute != null) {
	    onClickBuffer.append(onclickAttribute).append(";");
	}

	onClickBuffer.append(openWinJavascript).append(";")
	    .append(" return false;");

	setOnClick(onClickBuffer.toString());
    }

    private void appendRequestParams(NonSyncStringBuffer buffer, String params) throws JspException {
	
	// Null or empty params append nothing.
	if (params == null || params.length() <= 0) {
	    return;
	}
        
	/*
         * To convert characters other than [A-Za-z0-9], '-', '_', '.', '*',
	 * and 
         * ' ' to %xy, where xy is the hexadecimal representation of the
	 * eight-bit character we will need the URLEncoder class.
	 */
	StringTokenizer tokens = new StringTokenizer(params, "&");

	while (tokens.hasMoreTokens()) {
	    // Each pair is split on "=". Only the first two tokens are used, so "a=b=c" gives
	    // "&amp;a=b". Because empty tokens are skipped, "=x" gives "&amp;x" with no value. If
	    // encoding fails, the pair may be written only in part.
	    StringTokenizer subtokens = new StringTokenizer(tokens.nextToken(), "=");
	    
	    try { 
		if (subtokens.hasMoreTokens()) {
		    buffer.append("&amp;").append(URLEncoder.encode(subtokens.nextToken(), "UTF-8"));
		}
		
		if (subtokens.hasMoreTokens()) {
		    buffer.append("=").append(URLEncoder.encode(subtokens.nextToken(), "UTF-8"));
		}
	    } catch (UnsupportedEncodingException e) {
		CCDebug.trace3("UTF-8 encoding is not supported.");
	    }
	}
    }
}
