package com.sun.web.ui.taglib.version;

import com.meltatra.jato.CompleteRequestException;
import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.ViewBeanBase;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class CCVersionBannerTag extends CCTagBase {

   /**
    * Create an instance of CCVersionBannerTag.
    */
    public CCVersionBannerTag() {
    }

    /**
     * Markup is written only when the begin display event allows it. The end display event may
     * replace the generated HTML before it is written.
     */
    public int doEndTag() throws JspException {
            try {
                    // Let view know that display event is about to begin.
                    if(fireBeginDisplayEvent())
                    {
                        // Get HTML string for this tag and write it out to output.
                        String html = getHTMLString(getParent(), pageContext, null);
                        writeOutput(fireEndDisplayEvent(html));
                    }
            } catch (CompleteRequestException crex) {
                    // Set exception so that the RequestDispatcher doing second forward
                    // will know not to do the remaining portion of the request processing.
                    getRequestContext().getRequest().setAttribute(
                            ViewBeanBase.DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME, crex);
                    // A CompleteRequestException stops the rest of the page. The exception is
                    // stored in the request first, so the forwarding dispatcher sees that the
                    // request was already completed.
                    return SKIP_PAGE;
            }
            return EVAL_PAGE;
    }

 /**
  * Returns a string containing the markup for the version banner tag.
  *
  * @param parent The parent Tag.
  * @param pageContext The PageContext.
  * @param view The View that this tag will operate on or null if none
  *                             available.
  * @return String containing the html markup for this tag
  * @throws javax.servlet.jsp.JspException
  */
    protected String getHTMLStringInternal(Tag parent, PageContext pageContext, View view)
         throws JspException {

    // Check for valid parameters
    if(parent == null)
        throw new IllegalArgumentException("parent cannot be null");
    // Unlike the topology tag, missing arguments throw. The view may be null because this tag does
    // not use it.
    if(pageContext == null)
        throw new IllegalArgumentException("pageContext cannot be null");

        // 1024 is only the starting capacity; the buffer grows when the markup is longer.
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(1024);
        
        // Outer table
        buffer.append("<table width=\"100%\" ")
                .append("height=\"110\" border=\"0\" ")
                .append("cellpadding=\"5\" ")
                .append("cellspacing=\"0\" ")
                .append("background=\"")
                .append("/com_sun_web_ui/images/version/version_brand.jpg")
                .append("\" ")
                .append("title=\"\"")
                .append(">\n");
        // The outer table carries the brand background image and a fixed height of 110. Its single
        // cell holds the inner table.
        buffer.append("<tbody><tr>\n");                
        buffer.append("<td>\n");
                        
        // Inner table.
        buffer.append("<table width=\"100%\" ")
                .append("border=\"0\" ")
                .append("cellpadding=\"0\" ")
                .append("cellspacing=\"10\" ")
                .append("background=\"")
                .append("/com_sun_web_ui/images/other/dot.gif")
                .append("\" ")
                .append("title=\"\"")
                .append(">\n");
        buffer.append("<tbody><tr>\n");
        
        // Version data and logo.
        String verClass = "VrsPrdTd";
        // The version cell takes 90% of the width and the logo cell 1%, which keeps the logo
        // pinned to the right edge.
        buffer.append("<td width=\"90%\" ")
              .append("valign=\"top\"")
              .append(" class=\"").append(verClass).append("\"")
              .append(">");
              
        // Force page footer and version data to be on separate lines for all 
        // browsers.
        buffer.append(CCTagBase.getImageHTMLString("/com_sun_web_ui/images/other/dot.gif", 1, 10));
        
        // Product logo 
        String nameSrc = getProductNameSrc();
        // The height and width come straight from the tag attributes as strings. They are null
        // when not set.
        buffer.append(CCTagBase.getImageHTMLString(nameSrc, 
            getProductNameHeight(), getProductNameWidth()));

        String logoClass = "VrsLgoTd";
        buffer.append("</td>\n<td class=\"")
              .append(logoClass)
              .append("\"")
              .append(" width=\"1%\">\n")
              .append(CCTagBase.getImageHTMLString(
                 "/com_sun_web_ui/images/version/version_logo.gif", 60, 130))
              .append("</td>\n");

        // The inner table is closed first, then the outer cell, row and table, in the reverse
        // order they were opened.
        buffer.append("</tr>\n</tbody>\n</table>\n"); 
        buffer.append("</td>\n</tr>\n</tbody>\n</table>\n"); 

        return buffer.toString();
    }

    /**
     * Each attribute is kept in the tag's value map under this key, and the getters return null
     * until it is set.
     */
    protected static final String ATTRIB_PRODUCTSRC =
        "productNameSrc";
    public String getProductNameSrc()
    { return (String)getValue(ATTRIB_PRODUCTSRC); }
    public void setProductNameSrc(String productNameSrc)
    { setValue(ATTRIB_PRODUCTSRC, productNameSrc); }

    protected static final String ATTRIB_VERSION_FILE =
        "versionFile";
    public String getVersionFile()
    { return (String)getValue(ATTRIB_VERSION_FILE); }
    public void setVersionFile(String versionFileName)
    { setValue(ATTRIB_VERSION_FILE, versionFileName); }
        
    protected static final String ATTRIB_PRODUCTHEIGHT =
        "productNameHeight";
    public String getProductNameHeight()
    { return (String)getValue(ATTRIB_PRODUCTHEIGHT); }
    public void setProductNameHeight(String productNameHeight)
    { setValue(ATTRIB_PRODUCTHEIGHT, productNameHeight); }

    protected static final String ATTRIB_PRODUCTWIDTH =
        "productNameWidth";
    public String getProductNameWidth()
    { return (String)getValue(ATTRIB_PRODUCTWIDTH); }
    public void setProductNameWidth(String productNameWidth)
    { setValue(ATTRIB_PRODUCTWIDTH, productNameWidth); }                
}
