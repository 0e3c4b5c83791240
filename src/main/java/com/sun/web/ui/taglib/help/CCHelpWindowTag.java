package com.sun.web.ui.taglib.help;

import com.meltatra.jato.util.HtmlUtil;
import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.View;
import com.sun.management.services.registration.Help;
import com.sun.management.services.registration.MgmtAppRegistrationServiceFactory;
import com.sun.management.services.registration.RegistrationInfo;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.common.CCSystem;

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
 * The CCHelpWindow tag pops up a help window when clicked.
 * <p>
 * The values of these attributes specify the Help window's characteristics and
 * position. All of them are optional, and most have default values.
 */
public class CCHelpWindowTag extends CCHelpTag {

    //
    // Constants
    //

    /**
     * Query string constant for text file location.
     */
    public static final String PARAM_HELPFILE = "helpFile";

    /**
     * Query string constant for masthead title.
     */
    public static final String PARAM_MASTHEADTITLE = "mastheadTitle";

    /**
     * Query string constant for page title.
     */
    public static final String PARAM_PAGETITLE = "pageTitle";

    /**
     * Query string constant for window title.
     */
    public static final String PARAM_WINDOWTITLE = "windowTitle";

    /**
     * Query string constant to show the help window's Close button.
     */
    public static final String PARAM_SHOWCLOSEBUTTON = "showCloseButton";

    /**
     * Query string constant for the help logo width.
     */
    public static final String PARAM_HELPLOGOWIDTH = "helpLogoWidth";

    /**
     * Query string constant for the help logo height.
     */
    public static final String PARAM_HELPLOGOHEIGHT = "helpLogoHeight";

    /**
     * Bean property name representing the anchor in the help file.
     */
    protected static final String ATTRIB_ANCHOR = "anchor";

    /**
     * Bean property name representing the window height.
     */
    protected static final String ATTRIB_HEIGHT = "height";

    /**
     * Bean property name representing the help file name.
     */
    protected static final String ATTRIB_HELPFILENAME = "helpFileName";

    /**
     * Bean property name representing the help file tooltip.
     */
    protected static final String ATTRIB_HELPTOOLTIP = "helpTooltip";

    /**
     * Bean property name representing the masthead title.
     */
    protected static final String ATTRIB_MASTHEADTITLE = "mastheadTitle";

    /**
     * Bean property name representing the page title.
     */
    protected static final String ATTRIB_PAGETITLE = "pageTitle";

    /**
     * Bean property name representing the path prefix to the help file.
     */
    protected static final String ATTRIB_PATHPREFIX = "pathPrefix";

    /**
     * Bean property name representing the application name.
     */
    protected static final String ATTRIB_APPNAME = "appName";

    /**
     * Bean property name representing showCloseButton setting.
     */
    protected static final String ATTRIB_SHOWCLOSEBUTTON = "showCloseButton";

    /**
     * Bean property name representing showLinkIcon setting.
     */
    protected static final String ATTRIB_SHOWLINKICON = "showLinkIcon";

    /**
     * Bean property name representing the status message.
     */
    protected static final String ATTRIB_STATUS = "status";

    /**
     * Bean property name representing the descriptor file tooltip.
     */
    protected static final String ATTRIB_VERSIONTOOLTIP = "versionTooltip";

    /**
     * Bean property name reprsenting the version information file name.
     */
    protected static final String ATTRIB_VERSIONFILENAME = "versionFileName";

    /**
     * Bean property name representing the window width.
     */
    protected static final String ATTRIB_WIDTH = "width";

    /**
     * Bean property name representing the window title.
     */
    protected static final String ATTRIB_WINDOWTITLE = "windowTitle";

    /**
     * Bean property name representing help logo width.
     */
    protected static final String ATTRIB_HELPLOGOWIDTH = "helpLogoWidth";

    /**
     * Bean property name representing help logo height.
     */
    protected static final String ATTRIB_HELPLOGOHEIGHT = "helpLogoHeight";

    /**
     * Default window height.
     */
    private static final String DEFAULT_HEIGHT = "500";

    /**
     * Default window width.
     */
    private static final String DEFAULT_WIDTH = "750";

    /**
     * Default directory containing help files.
     */
    private static final String DEFAULT_HELPDIR = "html";

    /**
     * Default target name.
     */
    private static final String DEFAULT_TARGET = "helpWindow";

    /**
     * Location of the display help jsp.
     */
    private static final String DISPLAY_URL = "/console/help/Help";

    //
    // Overridden helper methods
    //

    /**
     * Overrides the supertype method to fill in attributes from app.xml.
     * Returns the rendered output for this component.
     *
     * @param child The child tag.
     * @param pageContext The page context for the current JSP.
     * @param view The view bean to which this component belongs.
     * @return rendered HTML markup
     * @exception JspException if a JSP exception has occurred
     */
    protected String getHTMLStringInternal(Tag child, PageContext pageContext,
            View view) throws JspException {
        // The superclass result is discarded. This method builds its own markup and only relies on
        // the call for its side effects.
        super.getHTMLStringInternal(child, pageContext, view);

        // This must run before appendOpeningTag, which reads the anchor, titles, sizes and path
        // prefix that setAttributes fills in from app.xml.
        setAttributes();

        // render opening tag
        NonSyncStringBuffer sb = new NonSyncStringBuffer(8192);
        try {
            appendOpeningTag(sb);
        } catch (UnsupportedEncodingException e) {
            // If the encoding is unsupported, rendering still continues. The buffer keeps whatever
            // was appended before the failure, and the body and closing tag are still added.
            CCDebug.trace3(encoding + " encoding is not supported.");
        }

        // render tag body content
        if (getBodyContent() != null) {
            sb.append(getBodyContent().getString());
        }

        // The closing anchor is always written, even when there is no body content.
        sb.append("</a>");

        return sb.toString();
    }

    /////////////////////////////////////////////////////////////////////////
    // Helper methods
    /////////////////////////////////////////////////////////////////////////

    /**
     * Appends the opening tag markup to the supplied StringBuffer.
     *
     * @param sb StringBuffer document to which tag markup is appended.
     */
    private void appendOpeningTag(NonSyncStringBuffer sb)
            throws JspException, UnsupportedEncodingException {

        // Open HTML <a> tag
        sb.append("<a")
            .append(" href=\"")
            .append(DISPLAY_URL);

        // URL Parameters
        NonSyncStringBuffer parambuf = new NonSyncStringBuffer(8192);
        // The help file must be the first parameter so that it receives the leading "?". The
        // anchor below is appended straight after its value, with no name of its own. For example,
        // "a.html" with anchor "s1" gives "?helpFile=a.html%23s1", so the "#" reaches the display
        // page inside the helpFile value. Without a helpFile parameter the anchor is left out.
        addEncodedParameter(parambuf,
            PARAM_HELPFILE,
            getLocalizedTextFile(getHelpFileName()));
        if (getAnchor() != null && parambuf.length() > 0) {
            parambuf.append(URLEncoder.encode("#", encoding))
                .append(URLEncoder.encode(getAnchor(), encoding));
        }
        addEncodedParameter(parambuf, PARAM_WINDOWTITLE,
                getMessage(getWindowTitle()));
        addEncodedParameter(parambuf, PARAM_MASTHEADTITLE,
                getMessage(getMastheadTitle()));
        addEncodedParameter(parambuf, PARAM_PAGETITLE,
                getMessage(getPageTitle()));
        // This is passed as the raw "true" or "false" string. A null value drops the parameter.
        addEncodedParameter(parambuf, PARAM_SHOWCLOSEBUTTON,
                getShowCloseButton());
        addEncodedParameter(parambuf, PARAM_HELPLOGOWIDTH, getHelpLogoWidth());
        addEncodedParameter(parambuf, PARAM_HELPLOGOHEIGHT,
                getHelpLogoHeight());
        // This closes the href attribute that was opened with DISPLAY_URL.
        sb.append(parambuf.toString())
            .append("\"");

        // Add class attribute
        appendAttribute(sb, "class", getStyleClass());

        // Target
        appendAttribute(sb, "target", DEFAULT_TARGET);

        // tooltip
        appendAttribute(sb, "title", getMessage(getHelpTooltip()));

        // The status text is shown while the link is hovered or focused. It is cleared on
        // mouse-out and blur, and "return true" keeps the browser from overwriting it.
        if (getStatus() != null) {
            NonSyncStringBuffer javascript = new NonSyncStringBuffer();
            javascript.append("javascript:")
                .append("window.status='")
                .append(HtmlUtil.escapeQuotes(getMessage(getStatus())))
                .append("'; return true");
            appendAttribute(sb, "onmouseover", javascript.toString());
            appendAttribute(sb, "onfocus", javascript.toString());

            // A fresh buffer is used so the clearing script does not carry over the text of the
            // show script.
            javascript = new NonSyncStringBuffer("javascript: ");
            javascript.append("window.status=''; return true");
            appendAttribute(sb, "onmouseout", javascript.toString());
            appendAttribute(sb, "onblur", javascript.toString());
        }

        // onClick
        appendAttribute(sb, "onclick", getOpenWindowJavascript("",
                DEFAULT_TARGET,
                Integer.parseInt((getHeight() != null) ? getHeight()
                        : DEFAULT_HEIGHT),
                Integer.parseInt((getWidth() != null) ? getWidth()
                        : DEFAULT_WIDTH), "scrollbars,resizable"));

        // Tab Index
        if (getTabIndex() != null)
            appendAttribute(sb, "tabindex", getTabIndex());

        // The help window size comes from the height and width attributes, or 500 by 750 when
        // unset. A non-numeric value makes Integer.parseInt throw NumberFormatException.
        sb.append(">");

        // Add the optional Help Link Image
        if (isTrue(getShowLinkIcon()))
            sb.append(getImageHTMLString(
                "/com_sun_web_ui/images/href/link_arrow.gif", 10, 12));

    }

    /**
     * Encode and add a query parameter to the query buffer.
     */
    private void addEncodedParameter(NonSyncStringBuffer paramBuffer,
            String name, String value) throws UnsupportedEncodingException {

        if (paramBuffer != null && name != null && value != null) {
            // The first parameter opens the query with "?". Later ones are joined with "&amp;"
            // because the query sits inside an HTML attribute. Parameters with a null name or
            // value are left out entirely.
            paramBuffer.append((paramBuffer.length() == 0) ? "?" : "&amp;")
                .append(name)
                .append("=").append(URLEncoder.encode(value, encoding));
        }
    }

    /**
     * Returns the location of the text file based on a specified locale. The
     * method tries to find a text file based on the supplied file name
     * parameter, the path prefix, and the user's locale. If the file exists,
     * the method sets a page attribute in order to store it for later
     * access.
     *
     * @param file The help file name to retrieve.
     * @return the text file path, the last path tried if no file was found,
     * or null
     */
    private String getLocalizedTextFile(String file) {
        // With no file name there is nothing to locate, so no helpFile parameter is emitted.
        if (file == null) {
            CCDebug.trace1("file parameter is null.");
            return null;
        }

        String textFilePathPrefix = getPathPrefix();

        // Without a prefix no path can be built, so this also returns null.
        if (textFilePathPrefix == null) {
            CCDebug.trace1("Could not obtain path prefix.");
            return null;
        }

        // Check if text file has been computed and stored as a page
        // attribute
        // If so, return and don't compute the value again
        String attribute = textFilePathPrefix + "." + file;
        // Filesystem lookups are cached in page scope under the key "prefix.file". For example,
        // "/app/html" and "a.html" give the key "/app/html.a.html".
        String textFile;
        if (textFilePathPrefix.indexOf("http:") == -1 &&
                textFilePathPrefix.indexOf("https:") == -1) {
            textFile = (String) pageContext.getAttribute(attribute);
        } else {
            // URL prefix: build the path from the request locale
            textFile = textFilePathPrefix + "/" +
                    pageContext.getRequest().getLocale() + "/" + file;
        }
        // A cached hit returns at once, so the file tests below run at most once per page for each
        // prefix and file pair.
        if (textFile != null) {
            return textFile;
        }

        // Locale needed to find localized file
        // Check for variant, country, language
        Enumeration requestLocales = pageContext.getRequest().getLocales();
        boolean foundHelpFile = false;

        // Request locales are tried in the client's preference order until one of them yields an
        // existing file.
        while (requestLocales.hasMoreElements() && !foundHelpFile) {
            Locale locale = (Locale) requestLocales.nextElement();
            // skipIncrement sets the first comparison level. Level 0 is language_country_variant,
            // level 1 is language_country, level 2 is language, and level 3 is "en". A locale "fr"
            // has no variant and no country, so it starts at level 2 and tries "fr" and then "en".
            int skipIncrement = 0;

            // Skip variant compare if no variant
            String variant = locale.getVariant();
            if ((variant == null) || (variant.length() == 0))
                skipIncrement++;

            // Skip country compare if no country
            String country = locale.getCountry();
            if ((country == null) || (country.length() == 0))
                skipIncrement++;

            // Determine if the file exists
            for (int compare = skipIncrement; compare < 4; compare++) {
                String localeSuffix = getLocaleSuffix(locale, compare);
                textFile = textFilePathPrefix + CCSystem.FILE_SEPARATOR
                        + localeSuffix + CCSystem.FILE_SEPARATOR + file;

                // If using filesystem, check for existence and tweak path
                File f = new File("." + CCSystem.FILE_SEPARATOR + textFile);
                if (f.exists()) {
                    // Platform separators are turned into "/" because the result is used in a URL.
                    textFile = textFile.replace(CCSystem.FILE_SEPARATOR
                            .charAt(0), '/');
                    foundHelpFile = true;

                    // Store in page attributes so we don't keep checking
                    // file existence
                    pageContext.setAttribute(attribute, textFile, PageContext.PAGE_SCOPE);

                    break;
                }
            }
        }

        // If no file exists, this is the last path tried, which is the "en" path of the last
        // request locale. It is null only when the request has no locales at all.
        return textFile;
    }

    /**
     * Returns the locale directory name for the given comparison level.
     */
    private String getLocaleSuffix(Locale locale, int compare) {
        // This is used for level 3 and for any level outside 0 to 2.
        String localeSuffix = "en"; // Default is to use the English filesystem

        if (compare == 0) {
            localeSuffix =
                    locale.getLanguage() + "_" + locale.getCountry()
                            + "_" + locale.getVariant();
        } else if (compare == 1) {
            localeSuffix = locale.getLanguage() + "_" + locale.getCountry();
        } else if (compare == 2) {
            localeSuffix = locale.getLanguage();
        }
        return localeSuffix;
    }

    public String getStyleClass() {
        String styleClass = super.getStyleClass();
        if (styleClass == null) {
            // Field-level help links get a different default style from page-level links. An
            // explicitly set style class always takes precedence.
            if (getType() != null && getType().equals("field")) {
                styleClass = "HlpFldLnk"; // help link style class for field
            } else {
                styleClass = "HlpPgeLnk"; // help link style class for page
            }
        }
        return styleClass;
    }

    /**
     * Sets the attributes of the component using Application's configuration
     * file, app.xml.
     */
    protected void setAttributes() {
        // The application name leads to the plugin, whose registration supplies the app.xml Help
        // element.
        String appName = getAppName();

        // Initialize "plugin in question"
        String pluginName = null;
        String appDirName = null;
        Help helpElement = null;
        try {
            if (appName != null) {
                pluginName = MgmtAppRegistrationServiceFactory
                        .getPluginName(appName);
                if (pluginName != null) {
                    appDirName = MgmtAppRegistrationServiceFactory
                            .getRegisteredAppDir(pluginName);
                    RegistrationInfo regInfo = MgmtAppRegistrationServiceFactory
                            .getRegistrationInfo(pluginName);
                    if (regInfo != null) {
                        helpElement = regInfo.getManagementApp().getHelp();
                    } else {
                        CCDebug.trace3("Unable to obtain RegistrationInfo");
                    }
                } else {
                    CCDebug.trace3("Unable to obtain plugin name");
                }
            } else {
                CCDebug.trace3("Unable to obtain application name");
            }
        } catch (NoClassDefFoundError e) {
            CCDebug.trace3("MgmtAppRegistrationServiceFactory not found");
        }

        if (helpElement != null) {
            // CCI18N requires bundle id
            if (getBundleID() == null) {
                setBundleID(pluginName);

                // Register the help bundle if it is not loaded yet
                if (CCI18N.getResourceBundle(pageContext.getRequest(),
                        pluginName) == null
                        &&
                        helpElement.getBundle() != null &&
                        helpElement.getBundleJar() != null) {
                    CCI18N.setResourceBundle(pageContext.getRequest(),
                            pageContext.getResponse(), helpElement.getBundle(),
                            pluginName, null, appDirName,
                            helpElement.getBundleJar());
                }
            }

            // Fill in attributes that were not set from app.xml
            if (getAnchor() == null) {
                setAnchor(helpElement.getAnchor());
            }
            if (getHeight() == null) {
                setHeight(helpElement.getHeight());
            }
            if (getHelpFileName() == null) {
                setHelpFileName(helpElement.getHelpFileName());
            }
            if (getHelpTooltip() == null) {
                setHelpTooltip(helpElement.getHelpTooltip());
            }
            if (getMastheadTitle() == null) {
                setMastheadTitle(helpElement.getMastheadTitle());
            }
            if (getPathPrefix() == null) {
                setPathPrefix(helpElement.getPathPrefix());
            }
            if (getStatus() == null) {
                setStatus(helpElement.getStatus());
            }
            if (getWidth() == null) {
                setWidth(helpElement.getWidth());
            }
            if (getWindowTitle() == null) {
                setWindowTitle(helpElement.getWindowTitle());
            }
            if (getShowCloseButton() == null) {
                // The boolean is converted to the string form that setShowCloseButton accepts.
                setShowCloseButton(helpElement.getShowCloseButton() ? "true"
                        : "false");
            }
            if (getHelpLogoWidth() == null) {
                setHelpLogoWidth(helpElement.getHelpLogoWidth());
            }
            if (getHelpLogoHeight() == null) {
                setHelpLogoHeight(helpElement.getHelpLogoHeight());
            }
        } else {
            CCDebug.trace1("Unable to obtain app.xml Help object");
        }

        // Pick a default value if needed for this setting
        if (getPageTitle() == null) {
            // The page title falls back to the message key "help.pagetitle", which is resolved
            // later through getMessage.
            setPageTitle("help.pagetitle");
        }

        // This runs after the app.xml values are applied, so it only applies when neither the tag
        // nor app.xml gives a prefix. For example, an app directory "myapp" gives "/myapp/html".
        if (getPathPrefix() == null && appDirName != null) {
            setPathPrefix("/" + appDirName + "/" + DEFAULT_HELPDIR);
        }
    }

    /**
     * Gets the anchor attribute.
     *
     * @return anchor in help file.
     */
    public String getAnchor() {
        return (String) getValue(ATTRIB_ANCHOR);
    }

    /**
     * Sets the anchor attribute.
     *
     * @param anchor Anchor in help file.
     */
    public void setAnchor(String anchor) {
        setValue(ATTRIB_ANCHOR, anchor);
    }

    /**
     * Gets the application name.
     *
     * @return application name
     */
    public String getAppName() {
        // When it is not set, the name is the first segment of the request URI. For example,
        // "/myapp/x/Page" gives "myapp". A URI of just "/" yields null.
        String appName = (String) getValue(ATTRIB_APPNAME);
        if (appName == null) {
            StringTokenizer st = new StringTokenizer(getRequestContext()
                    .getRequest().getRequestURI(), "/");
            if (st.hasMoreTokens()) {
                appName = st.nextToken();
            }
            if (appName == null) {
                CCDebug.trace1("Unable to obtain app name from "
                        + "Request URI.");
            }
        }
        return appName;
    }

    /**
     * Sets the application name.
     *
     * @param appName Application name.
     */
    public void setAppName(String appName) {
        setValue(ATTRIB_APPNAME, appName);
    }

    /**
     * Gets the height attribute.
     *
     * @return height of help window.
     */
    public String getHeight() {
        return (String) getValue(ATTRIB_HEIGHT);
    }

    /**
     * Sets the height attribute.
     *
     * @param height Window height in pixels.
     */
    public void setHeight(String height) {
        setValue(ATTRIB_HEIGHT, height);
    }

    /**
     * Gets the helpFile attribute.
     *
     * @return Name of the file used for help display.
     */
    public String getHelpFileName() {
        return (String) getValue(ATTRIB_HELPFILENAME);
    }

    /**
     * Sets the helpFile attribute.
     *
     * @param helpFileName Name of the file used for help display.
     */
    public void setHelpFileName(String helpFileName) {
        setValue(ATTRIB_HELPFILENAME, helpFileName);
    }

    /**
     * Gets the helpTooltip attribute.
     *
     * @return Tooltip to display.
     */
    public String getHelpTooltip() {
        return (String) getValue(ATTRIB_HELPTOOLTIP);
    }

    /**
     * Sets the helpTooltip attribute.
     *
     * @param helpTooltip Tooltip to display.
     */
    public void setHelpTooltip(String helpTooltip) {
        setValue(ATTRIB_HELPTOOLTIP, helpTooltip);
    }

    /**
     * Gets the pageTitle attribute.
     *
     * @return Page title.
     */
    public String getPageTitle() {
        return (String) getValue(ATTRIB_PAGETITLE);
    }

    /**
     * Sets the pageTitle attribute.
     *
     * @param pageTitle Page title.
     */
    public void setPageTitle(String pageTitle) {
        setValue(ATTRIB_PAGETITLE, pageTitle);
    }

    /**
     * Gets the mastheadTitle attribute.
     *
     * @return Masthead title.
     */
    public String getMastheadTitle() {
        return (String) getValue(ATTRIB_MASTHEADTITLE);
    }

    /**
     * Sets the mastheadTitle attribute.
     *
     * @param mastheadTitle Masthead title.
     */
    public void setMastheadTitle(String mastheadTitle) {
        setValue(ATTRIB_MASTHEADTITLE, mastheadTitle);
    }

    /**
     * Gets the pathPrefix attribute.
     *
     * @return Path to help files.
     */
    public String getPathPrefix() {
        return (String) getValue(ATTRIB_PATHPREFIX);
    }

    /**
     * Sets the pathPrefix attribute.
     *
     * @param pathPrefix Path to help files.
     */
    public void setPathPrefix(String pathPrefix) {
        setValue(ATTRIB_PATHPREFIX, pathPrefix);
    }

    /**
     * Gets the showCloseButton setting.
     *
     * @return boolean value as a string.
     */
    public String getShowCloseButton() {
        return (String) getValue(ATTRIB_SHOWCLOSEBUTTON);
    }

    /**
     * Sets the showCloseButton setting.
     *
     * @param flag "true" or "false"
     */
    public void setShowCloseButton(String flag) {
        // The check is case-insensitive, but the flag is stored as given. Any value other than
        // true or false is traced and ignored, which keeps the previous setting. Null is accepted
        // and clears the setting.
        if (flag != null && !flag.toLowerCase().equals("true")
                && !flag.toLowerCase().equals("false")) {
            CCDebug.trace1("Invalid parameter: " + flag);
        } else {
            setValue(ATTRIB_SHOWCLOSEBUTTON, flag);
        }
    }

    /**
     * Gets the showLinkIcon setting.
     *
     * @return boolean value as a string.
     */
    public String getShowLinkIcon() {
        return (String) getValue(ATTRIB_SHOWLINKICON);
    }

    /**
     * Sets the showLinkIcon setting.
     *
     * @param flag "true" or "false"
     */
    public void setShowLinkIcon(String flag) {
        // The same rule as setShowCloseButton applies. An invalid flag leaves the earlier value in
        // place.
        if (flag != null && !flag.toLowerCase().equals("true")
                && !flag.toLowerCase().equals("false")) {
            CCDebug.trace1("Invalid parameter: " + flag);
        } else {
            setValue(ATTRIB_SHOWLINKICON, flag);
        }
    }

    /**
     * Gets the status message.
     *
     * @return Status message.
     */
    public String getStatus() {
        return (String) getValue(ATTRIB_STATUS);
    }

    /**
     * Sets the status message.
     *
     * @param status Status message.
     */
    public void setStatus(String status) {
        setValue(ATTRIB_STATUS, status);
    }

    /**
     * Gets the versionFileName.
     *
     * @return Name of file that stores version information
     */
    public String getVersionFileName() {
        return (String) getValue(ATTRIB_VERSIONFILENAME);
    }

    /**
     * Sets the versionFileName attribute.
     *
     * @param versionFileName Name of file that stores version info
     */
    public void setVersionFileName(String versionFileName) {
        setValue(ATTRIB_VERSIONFILENAME, versionFileName);
    }

    /**
     * Gets the versionTooltip attribute.
     *
     * @return Tooltip to display.
     */
    public String getVersionTooltip() {
        return (String) getValue(ATTRIB_VERSIONTOOLTIP);
    }

    /**
     * Sets the versionTooltip attribute.
     *
     * @param versionTooltip HTML <i>title</i> attribute.
     */
    public void setVersionTooltip(String versionTooltip) {
        setValue(ATTRIB_VERSIONTOOLTIP, versionTooltip);
    }

    /**
     * Gets the width attribute.
     *
     * @return width of help window.
     */
    public String getWidth() {
        return (String) getValue(ATTRIB_WIDTH);
    }

    /**
     * Sets the width attribute.
     *
     * @param width Width of help window.
     */
    public void setWidth(String width) {
        setValue(ATTRIB_WIDTH, width);
    }

    /**
     * Gets the windowTitle attribute.
     *
     * @return Help window title.
     */
    public String getWindowTitle() {
        return (String) getValue(ATTRIB_WINDOWTITLE);
    }

    /**
     * Sets the windowTitle attribute.
     *
     * @param windowTitle Help window title.
     */
    public void setWindowTitle(String windowTitle) {
        setValue(ATTRIB_WINDOWTITLE, windowTitle);
    }

    /**
     * Gets the help logo width.
     *
     * @return Width of help logo.
     */
    public String getHelpLogoWidth() {
        return (String) getValue(ATTRIB_HELPLOGOWIDTH);
    }

    /**
     * Sets the help logo width.
     *
     * @param helpLogoWidth Width of help logo.
     */
    public void setHelpLogoWidth(String helpLogoWidth) {
        setValue(ATTRIB_HELPLOGOWIDTH, helpLogoWidth);
    }

    /**
     * Gets the help logo height.
     *
     * @return Height of help logo.
     */
    public String getHelpLogoHeight() {
        return (String) getValue(ATTRIB_HELPLOGOHEIGHT);
    }

    /**
     * Sets the help logo height.
     *
     * @param helpLogoHeight Height of help logo.
     */
    public void setHelpLogoHeight(String helpLogoHeight) {
        setValue(ATTRIB_HELPLOGOHEIGHT, helpLogoHeight);
    }
}
