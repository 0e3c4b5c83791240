package com.sun.web.ui.taglib.version;

import com.meltatra.jato.CompleteRequestException;
import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.ViewBeanBase;
import com.sun.management.services.registration.Help;
import com.sun.management.services.registration.ManagementApp;
import com.sun.management.services.registration.Masthead;
import com.sun.management.services.registration.MgmtAppRegistrationServiceFactory;
import com.sun.management.services.registration.Name;
import com.sun.management.services.registration.RegistrationInfo;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.common.CCSystem;
import com.sun.web.ui.taglib.common.CCTagBase;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The version window tag displays a link to a pop up window which
 * contains product version information.  For more information,
 * see the <code>versionFile</code> property.
 * <p>
 * The appearance of the link, and the window which is opened up by the link, 
 * can be influenced by some attributes. For details refer to the 
 * appropriate documentation in this class.
 */
public class CCVersionWindowTag extends CCTagBase 
{
    /**
     * This attribute represents the height of the window that will
     * be used to display the contents of the file pointed to by
     * <code>versionFile</code>.  This attribute is optional.  
     */
    protected final static String ATTRIB_HEIGHT = "height";
    
    /**
     * This property helps the tag locate the version file.  When not
     * set, it is taken from the application's help registration or
     * defaults to <code>/[application dir]/html</code>.
     * This attribute is optional.
     */
    protected final static String ATTRIB_PATHPREFIX = "pathPrefix";

    /**
     * This property represents the name of the application that this
     * page belongs to.  When not set, the first path element of the
     * request URI is used.  This attribute is optional.
     */        
    protected final static String ATTRIB_APPNAME = "appName";

    /**
     * This property indicates the name of the version file which contains
     * information about the product and/or the version of the product.  
     * The file is looked up below the path prefix, in a sub-directory
     * named after the user's locale.
     * This attribute is optional.
     */        
    protected final static String ATTRIB_VERSIONFILE = "versionFile";

    /**
     * This attribute indicates the width of the window that will be used to
     * display the contents of the file pointed to by <code>versionFile</code>.  
     * This attribute is optional.
     */
    protected final static String ATTRIB_WIDTH = "width";
    
    /**
     * This attribute represents the title of this browser window.
     */
    protected final static String ATTRIB_WINDOWTITLE = "windowTitle";
    
    /**
     * This property indicates to the version window the source of the
     * product logo to be displayed on its window.  This source needs to
     * be an absolute or relative URL.
     */
    protected final static String ATTRIB_PRODUCTSRC = "productNameSrc";
    
    /**
     * This property indicates to the version window the height of the product
     * logo being displayed on its window.  
     */
    protected final static String ATTRIB_PRODUCTHEIGHT = "productNameHeight";

    /*
     * Default window dimensions
     */
    private final static String DEFAULT_HEIGHT = "500";
    private final static String DEFAULT_WIDTH = "650";
 
      /*
       * Default version info dir
       */   
    private final static String DEFAULT_HELPDIR = "html"; 

    
    /**
     * This property indicates to the version window the width of the product logo
     * being displayed on its window.
     */
    protected final static String ATTRIB_PRODUCTWIDTH = "productNameWidth";

    /**
     * The same name is used for the anchor target and for the opened window, so repeated clicks
     * reuse one window.
     */
    private final static String DEFAULT_TARGET = "versionWindow";
    private String appDisplayName = null;    

    // Default location of the version window
    private final static String DISPLAY_URL = "/console/version/Version";

    /**
     * Constructor.
     */
    public CCVersionWindowTag()
    {
    }


    /**
     * Process the end tag.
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
            
            return SKIP_PAGE;
        }                    
        return EVAL_PAGE;
    }
    

    /**
     * Reset all tag properties to their default values.
     */
    public void reset() {
        super.reset();
        // appDisplayName lives outside the value map, so it is cleared here as well when a tag
        // instance is reused.
        appDisplayName = null;   
    }    

 /**
  * Returns a string containing the markup version window tag.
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
    if(pageContext == null)
        throw new IllegalArgumentException("pageContext cannot be null");
    
    setParent(parent);
    setPageContext(pageContext);
    // setAttributes must run before any markup is built. It fills the unset path prefix, version
    // file, width, logo values and appDisplayName from the application's registration.
    setAttributes();
    
    NonSyncStringBuffer buffer = new NonSyncStringBuffer(8192);

    // If the encoding is unsupported, the exception ends appendOpeningTag partway. The label and
    // closing tag are still appended to whatever was already written.
    try {
        // Construct anchor start tag.
        appendOpeningTag(buffer);
    } catch (UnsupportedEncodingException ex) {
        CCDebug.trace3(encoding + " encoding is not supported.");
   }

    // Append version label
    buffer.append(getTagMessage("masthead.versionLabel"));

    // Close tag
    buffer.append("</a>");

    return buffer.toString();
    }


    private void appendOpeningTag(NonSyncStringBuffer buffer) 
            throws JspException, UnsupportedEncodingException {
    
            NonSyncStringBuffer statusBuffer;

            // Construct URL
            String url = DISPLAY_URL + "?";
            // The query starts with "?", and every parameter adds "&amp;", so the URL reads like
            // "Version?&amp;versionFile=...".
            buffer.append("<a href=\"").append(url);
    
            // Append version file
            String file = getLocalizedTextFile(getVersionFile());

            // The versionFile parameter is left out entirely when no localized file path could be
            // found.
            if (file != null)
                    buffer.append("&amp;versionFile=")
                        .append(URLEncoder.encode(file, encoding));
    
            // Append product logo attributes
            buffer.append("&amp;productNameSrc=").append(getProductNameSrc());
            
            buffer.append("&amp;productNameHeight=")
               .append(getProductNameHeight());
            
            buffer.append("&amp;productNameWidth=")
               .append(getProductNameWidth());
               
            String windowTitle = getTagMessage("masthead.versionWindowTitle");
                // The window title is the localized title followed directly by appDisplayName.
                // This append also closes the href quote.
                buffer.append("&amp;windowTitle=")
                    .append(URLEncoder.encode((windowTitle + appDisplayName), encoding))
                    .append("\""); 
    
            // Append HTML attributes
            appendAttribute(buffer, "class", "MstLnk");
            
            // Append default target
            appendAttribute(buffer, "target",
                    DEFAULT_TARGET);
    
            // Append default tool tip
            appendAttribute(buffer, "title", 
                getTagMessage("masthead.versionTooltip"));
            
            // onMouseOver and onFocus
            statusBuffer = new NonSyncStringBuffer();
            statusBuffer.append("javascript:")
                .append("window.status='")
                .append(getTagMessage("masthead.versionStatus"))
                .append("'; return true");
            appendAttribute(buffer, "onmouseover", statusBuffer.toString());
            appendAttribute(buffer, "onfocus", statusBuffer.toString());
            
            // onMouseOut and onBlur
            statusBuffer = new NonSyncStringBuffer(
                "javascript: window.status=''; return true");
            appendAttribute(buffer, "onmouseout", statusBuffer.toString());
            appendAttribute(buffer, "onblur", statusBuffer.toString());
    
            // Height and width default to 500 and 650. Integer.parseInt throws
            // NumberFormatException when an attribute value is not numeric.
            appendAttribute(buffer, "onclick",
                 getOpenWindowJavascript(
                    "",
                    DEFAULT_TARGET,
                    Integer.parseInt(
                        getHeight() != null
                            ? getHeight()
                            : DEFAULT_HEIGHT),
                    Integer.parseInt(
                        getWidth() != null
                            ? getWidth()
                            : DEFAULT_WIDTH),
                    "scrollbars,resizable"));
    
            // Append tabindex
            if (getTabIndex() != null) {
                appendAttribute(buffer, "tabindex", getTabIndex());
            }
            // Close opening tag
            buffer.append(">");
    }


    /**
     * Compute path for localized version file and add to page context if it exists.
     */
    private String getLocalizedTextFile(String file) {    
 
        // This returns null when there is no file name or no path prefix.
        String textFile = null;        
            
        if(file == null) {
            CCDebug.trace1("file parameter is null.");
            return null;
        }
 
        String prefix = getPathPrefix();
        if(prefix == null) {
            CCDebug.trace1("Could not obtain path prefix.");
            return null;
        }
 
        String key = prefix+"."+file;
        
        // Check if prefix is in the context root of the external app server
        if(prefix.indexOf("http:") == -1 && 
           prefix.indexOf("https:") == -1) 
            // Check page context for prefix    
            textFile = (String)pageContext.getAttribute(key);            
        else    
            // Prefix is in context root - compute locale path
            textFile = prefix+"/"+pageContext.getRequest().getLocale()+"/"+file;
            
        // If text file in cache return
        if (textFile != null)
            return textFile;
 
        // Else check locale history
        // Compute path of localized text file based on user's current locale
        Enumeration enm = pageContext.getRequest().getLocales();
        boolean foundVersionFile = false;
        // The request's locales are tried in preference order, and the loop stops at the first one
        // whose file exists. A missing variant or country skips the longer suffix forms. For
        // example, fr_CA with no variant starts at i=1 and tries fr_CA, then fr, then en. Plain fr
        // tries fr, then en.
        while (enm.hasMoreElements() && !foundVersionFile) {
            Locale locale = (Locale)enm.nextElement(); 
            int index = 0;
                          
            String variant = locale.getVariant();  
            if (variant == null || variant.length() == 0)
                index++;
            String country = locale.getCountry();
            if (country == null || country.length() == 0)
                index++;           
         
            // Check each path for help file
            for ( int i = index; i < 4; i++) {
                
                // Compute path of localized help based on current locale
                String suffix = getLocaleSuffix(locale, i);
                    
                textFile = prefix+CCSystem.FILE_SEPARATOR+suffix+
                    CCSystem.FILE_SEPARATOR+file;
                // Check if path exists
                StringBuffer buf = new StringBuffer();
                // The existence check resolves the path relative to the working directory, as
                // ./prefix/suffix/file.
                buf.append(".")
                    .append(CCSystem.FILE_SEPARATOR)
                    .append(textFile);
                
                File localFile = new File(buf.toString());           
                if (localFile.exists()) { 
                    // Replace the file separator with a URL slash
                    textFile = textFile.replace(CCSystem.FILE_SEPARATOR.charAt(0), '/');
                
                    // Add file path to page context and break.
                    // Store with 'page' scope so that attribute is not set in
                    // session or request scope.
                    pageContext.setAttribute(key, textFile, PageContext.PAGE_SCOPE);
                    foundVersionFile = true;
                    break;
                }    
            }
        }
        
        // When no candidate exists, this returns the last path tried, which is the "en" form for
        // the last locale examined.
        return textFile;
    }
    
    /**
    * Returns a String in the form of language, language_country or language_country_variant depending
    * on the value of "i".  When "i = 0", this 
    * returns a String in the form language_country_variant, when "i = 1" the String
    * will be in the form of language_country, and when "i = 2" it will return
    * a String in the form of language.  Any other value returns "en".
    *
    * @param locale The locale to build the suffix from.
    * @param i The form of the suffix.
    * @return The locale suffix.
    */
    private String getLocaleSuffix(Locale locale, int i) {   
        // Any i other than 0, 1 or 2 gives "en". The loop uses i=3 as the final fallback.
        String s = "en";
        if(i==0) 
            s = locale.getLanguage()+"_"+locale.getCountry()+
                "_"+locale.getVariant();
        else if(i==1)
            s = locale.getLanguage()+"_"+locale.getCountry();
        else if(i==2)
            s = locale.getLanguage();
            
        return s;
    } 




    /**
     * setAttributes only fills values that are still null, so attributes set explicitly on the tag
     * always take precedence.
     */
    protected void setAttributes() {   

       String appName = getAppName();
       String pluginName = null;
       String appDir = null;
       Help helpElement = null;
       Masthead mastheadElement = null;  

       try {
       
            // Each lookup depends on the previous one: a plugin name is needed for the app
            // directory and registration, and the registration is needed for the display name,
            // masthead and help.
            if(appName != null) {
                pluginName = 
                    MgmtAppRegistrationServiceFactory.getPluginName(appName);
                if(pluginName != null) {
                    appDir =
                        MgmtAppRegistrationServiceFactory.getRegisteredAppDir(pluginName);
                    RegistrationInfo rInfo = MgmtAppRegistrationServiceFactory.getRegistrationInfo(pluginName);                
                    if(rInfo == null) {
                        CCDebug.trace3("Unable to obtain RegistrationInfo");
                    } else {
                
                        // Get app bundle and set application display Name
                        ManagementApp app = rInfo.getManagementApp();
                
                        CCI18N i18n = new CCI18N(
                                pageContext.getRequest(),
                                pageContext.getResponse(),
                                app.getBundle(),
                                null,
                                null,
                                MgmtAppRegistrationServiceFactory.getRegisteredAppDir(app.getPluginName()),
                                app.getBundleJar());
                             
                        // Obtain app name and application display name using MDT API
                        Name name = app.getName();
                        String nameContent = name.getNameContent();
                        appDisplayName = name.isLocalizable() ? i18n.getMessage(nameContent):nameContent;               
                                
                        mastheadElement = rInfo.getManagementApp().getMasthead();
                        helpElement = rInfo.getManagementApp().getHelp();
                    }
                }
                else {
                    CCDebug.trace3("Unable to obtain plugin name");
                }
                
            } 
            else
                CCDebug.trace3("Unable to obtain application name");
                
                
      } catch(NoClassDefFoundError ex) {
                // Without the registration classes, NoClassDefFoundError is logged and defaults
                // are used. The path prefix is then left unset unless it was set explicitly.
                CCDebug.trace3("MgmtAppRegistrationServiceFactory not found");

      }
      
      if (helpElement != null && mastheadElement != null) {
               
        // The plugin name becomes the bundle id. The help bundle is registered only if no bundle
        // is already registered for that id and the help object names both a bundle and a jar.
        if(getBundleID() == null) {
           setBundleID(pluginName);
               
           if (CCI18N.getResourceBundle(pageContext.getRequest(), pluginName) == null &&
               helpElement.getBundle() != null && helpElement.getBundleJar() != null)
                    
                    CCI18N.setResourceBundle(pageContext.getRequest(), pageContext.getResponse(),
                                helpElement.getBundle(),
                                pluginName,
                                null,
                                appDir,
                                helpElement.getBundleJar());
        }
        
        // Get the path prefix for help and version file
        if(getPathPrefix() == null) {
            setPathPrefix(helpElement.getPathPrefix());
        }
                
        // Get the version file name
        if(getVersionFile() == null) {
            setVersionFile(helpElement.getVersionFileName());
        }
                
        // Get the window width
        if(getWidth() == null) {
            setWidth(helpElement.getWidth());
        }
                
        // Get the version file name
        if(getVersionFile() == null) {
            setVersionFile(helpElement.getVersionFileName());
        }
        
        if(getProductNameSrc() == null)  { 
            // The version-specific logo, height and width are preferred. Each falls back to the
            // general masthead value when the version value resolves to null.
            String vLogo = getMessage(mastheadElement.getVersionLogo());
            
            if (vLogo == null) 
                setProductNameSrc(getMessage(mastheadElement.getLogo()));
            else
                setProductNameSrc(vLogo);
        }
        
        if(getProductNameHeight() == null) {
            String vLogoHeight = getMessage(mastheadElement.getVersionLogoHeight());
            
                if (vLogoHeight == null)
                    setProductNameHeight(getMessage(mastheadElement.getLogoHeight()));
                else
                    setProductNameHeight(vLogoHeight);
        }            
            
        if(getProductNameWidth() == null) {
            String vLogoWidth =getMessage(mastheadElement.getVersionLogoWidth());
                
                if (vLogoWidth == null)
                    setProductNameWidth(getMessage(mastheadElement.getLogoWidth()));
                else
                    setProductNameWidth(vLogoWidth);
        }            
      }
      else {
        CCDebug.trace1("Unable to obtain app.xml Help object");   
      }    
        
        // If pathPrefix was not in properties file, default to standard location.
      if(getPathPrefix() == null && appDir != null) {    
            
            setPathPrefix("/"+appDir+
                "/"+CCVersionWindowTag.DEFAULT_HELPDIR);
      }
    }


    /** 
     * @return The top level directory of the web application.
     */
    public String getAppName() {
        // Without an explicit appName, the first path segment of the request URI is used. For
        // example, "/console/version/Version" gives "console". For a URI with no segments, the
        // result is null.
        String appName = (String)getValue(ATTRIB_APPNAME);
        
        if(appName == null) {
            // Assume that the first name starting after "/" is the application name.
            StringTokenizer tok = new StringTokenizer(getRequestContext().getRequest().getRequestURI(), "/");
            if(tok.hasMoreTokens())
                appName = tok.nextToken();
            if(appName == null)
                CCDebug.trace1("Unable to obtain app name from Request URI.");                   
        }
       
   
        return appName;
    }


    /**
     * Sets the application name.
     */
    public void setAppName(String appName) {
        setValue(ATTRIB_APPNAME, appName);
    }
        
    /**
     * @return The window height.
     */
    public String getHeight() {
        return (String)getValue(ATTRIB_HEIGHT);
    }


    /**
     * See <code>height</code> property for details.
     */
    public void setHeight(String height) {
        setValue(ATTRIB_HEIGHT, height);
    }

    /** 
     * @return The path prefix
     */
    public String getPathPrefix() {
        return (String)getValue(ATTRIB_PATHPREFIX);
    }


    /**
     * See <code>pathPrefix</code> property for details.
     */
    public void setPathPrefix(String pathPrefix) {
        setValue(ATTRIB_PATHPREFIX, pathPrefix);
    }

    /** 
     * @return The name of the version file
     */
    public String getVersionFile() {
        return (String)getValue(ATTRIB_VERSIONFILE);
    }


    /**
     * See <code>versionFile</code> property for details.
     */
    public void setVersionFile(String versionFileName) {
        setValue(ATTRIB_VERSIONFILE, versionFileName);
    }
    
    /**
     * @return The window width
     */
    public String getWidth() {
        return (String)getValue(ATTRIB_WIDTH);
    }


    /**
     * See <code>width</code> property for details.
     */
    public void setWidth(String width) {
        setValue(ATTRIB_WIDTH, width);
    }

    /**
     * See <code>productNameSrc</code> property for details.
     */
    public void setProductNameSrc(String productNameSrc) {
        setValue(ATTRIB_PRODUCTSRC, productNameSrc);
    }

    /**
     * See <code>productNameSrc</code> property for details.
     */
    public String getProductNameSrc() {
        return (String)getValue(ATTRIB_PRODUCTSRC);
    }

    /**
     * See <code>productNameHeight</code> property for details.
     */    
    public void setProductNameHeight(String productNameHeight) {
        setValue(ATTRIB_PRODUCTHEIGHT, productNameHeight);
    }

    /**
     * See <code>productNameHeight</code> property for details.
     */    
    public String getProductNameHeight() {
        return (String)getValue(ATTRIB_PRODUCTHEIGHT);
    }

    /**
     * See <code>productNameWidth</code> property for details.
     */    
    public void setProductNameWidth(String productNameWidth) {
        setValue(ATTRIB_PRODUCTWIDTH, productNameWidth);
    }

    /**
     * See <code>productNameWidth</code> property for details.
     */    
    public String getProductNameWidth() {
        return (String)getValue(ATTRIB_PRODUCTWIDTH);
    }
}
