/*
 * Renders a topology view as image markup. After the argument checks, it casts the view, builds
 * the image URL from the parent view bean's module URL and includes the topology script. It also
 * includes the popup script if any valid action id has a menu. It then stores the model in the
 * session, keyed by the view's qualified name, and passes the page context, URL, form, i18n,
 * browser and tab-index data to CCTopologyServlet.getTopologyImageTags.
 */
package com.sun.web.ui.taglib.topology;

import com.meltatra.jato.view.View;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.servlet.topology.CCTopologyServlet;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.topology.CCTopology;

import java.lang.ref.SoftReference;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public final class CCTopologyTag extends CCTagBase {

    protected String getHTMLStringInternal(Tag parent, 
        PageContext pageContext, View view) 
        throws JspException {
        
        // Each missing argument is traced only when debugging is on, and yields null markup rather
        // than an exception.
        if (parent == null) {
            if (CCDebug.isOn())
                CCDebug.trace1("Tag parameter is null");
            return null;
        }
        
        if (pageContext == null) {
            if (CCDebug.isOn())
                CCDebug.trace1("PageContext parameter is null");
            return null;
        }
        
        if (view == null) {
            if (CCDebug.isOn())
                CCDebug.trace1("View parameter is null");
            return null;
        }
        
        // checkChildType must pass before the cast below.
        checkChildType(view, CCTopology.class);
        CCTopology topology = (CCTopology)view;
        setParent(parent);
        setPageContext(pageContext);
        
        // The URL climbs one level above the module URL, so a module URL "/app/mod" gives
        // "/app/mod/../ccTopologyImage".
        String imageUrl = topology.getParentViewBean().getModuleURL() + 
            "/../ccTopologyImage";
        
        // In order to reference topologies js, add tag to head
        includeJavascriptFile("/com_sun_web_ui/js/topology.js");
        
        CCTopologyModelInterface.ActionSet as = 
            topology.getTopologyModel().getActionSet();
        if(as != null) {
            int ids[] = as.getValidIds();
            // The loop stops at the first id that has a menu, so popup.js is added at most once,
            // and a null id array adds nothing.
            for(int i = 0; ids != null && i < ids.length; i++)
                if(as.getMenu(ids[i]) != null)
                {
                    includeJavascriptFile("/com_sun_web_ui/js/popup.js");
                    break;
                }
        }
      
        CCTopologyModelInterface model = topology.getTopologyModel();
       
        // Update model in session
        HttpSession session = pageContext.getSession();
        // The model is held through a SoftReference, so the garbage collector may clear it under
        // memory pressure even while the session lives.
        session.setAttribute("CCTopology." +
            view.getQualifiedName(), new SoftReference(model));

        // Return markup for topology
        return CCTopologyServlet.getTopologyImageTags(pageContext, imageUrl, 
            getFormName(), getI18N(), model, isNav4(), isIe(), getTabIndex());
    }
}
