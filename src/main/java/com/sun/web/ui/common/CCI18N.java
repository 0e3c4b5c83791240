/*
 * Loads locale-specific resource bundles for servlet and JSP requests and looks up, formats and
 * re-encodes messages from them. A bundle is either held by one instance or stored as a request
 * attribute under a prefix plus bundle ID, with its base name stored beside it. Lookup runs
 * findResourceBundle, which picks the candidate locales, then loadResourceBundle: through a class
 * loader when no base directory is given, otherwise through suffixed jar and properties files
 * under the base directory's WEB-INF. Before any lookup, initContentType sets the response to
 * text/html with the locale of the tags bundle, which getTagsLocale loads once and caches in the
 * request.
 */
package com.sun.web.ui.common;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.RequestManager;
import com.meltatra.jato.util.NonSyncStringBuffer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.servlet.Servlet;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.PageContext;

public class CCI18N {

    /**
     * Bundle ID under which getTagsLocale caches the tags bundle in the request, so later calls in
     * the same request skip the lookup.
     */
    public static final String TAGS_BUNDLE_ID = "com.sun.web.ui";

    /**
     * Base name of the tags bundle; getTagsLocale always loads it through the class loader, with
     * no base directory or jar.
     */
    public static final String TAGS_BUNDLE =
        "com.sun.web.ui.resources.Resources";

    // Used for an attribute in ServletRequest object
    public static final String BUNDLE_REQUEST_KEY_PREFIX =
        "com.sun.web.ui.common.CCI18N.Bundle:";
    /**
     * Prefix of the request attribute that holds the base name of the bundle stored under a bundle
     * ID; written by setBaseName and read by getBaseName.
     */
    public static final String BASE_REQUEST_KEY_PREFIX =
        "com.sun.web.ui.common.CCI18N.Base:";

    /**
     * Used to build the WEB-INF paths, and its first character replaces the dots of a bundle name
     * in normalizeBaseName.
     */
    private static final String SEPARATOR =
        System.getProperty("file.separator");
    /**
     * Appended to the path-form bundle name to give the properties file name.
     */
    private static final String PROPS_SUFFIX = ".properties";

    /**
     * Stays null when the instance is built with a non-null bundleID, because that bundle goes
     * into the request instead; getMessage then reads it from the request.
     */
    private ResourceBundle bundle = null;
    private String bundleID = null;
    /**
     * Kept so getMessage can fetch the request-scoped bundle under bundleID.
     */
    private ServletRequest request = null;

    public static final String ISO_ENCODING = "ISO-8859-1";
    public static final String UTF8_ENCODING = "UTF-8";

    /**
     * Prefix of the request attribute, keyed by base name, that getLocale(PageContext, String) and
     * setLocale read and write.
     */
    public static final String LOCALE_SESSION_KEY_PREFIX =
        "com.sun.web.ui.common.CCI18N.Locale:";

    /**
     * Only records the request and ID; no bundle is loaded, so getMessage depends on a bundle
     * already stored in the request under bundleID.
     */
    public CCI18N(ServletRequest request, String bundleID) {
        if (request == null) {
            throw new IllegalArgumentException("request cannot be null");
        }
        this.request = request;
        this.bundleID = bundleID;
    }

    /**
     * Passes no base directory or jar name, so the bundle is found through a class loader.
     */
    public CCI18N(ServletRequest request, ServletResponse response,
        String baseName, String bundleID, Locale locale) {

        this(request, response, baseName, bundleID, locale, null, null);
    }

    public CCI18N(PageContext pageContext, String bundleID) {
        this(pageContext.getRequest(), bundleID);
    }

    /**
     * Constructor for CCI18N which does the following:
     *   1. If bundle id is non-null, then the bundle found for the base
     *      name is stored in the current request under this bundle id
     *   2. Else the bundle found for the base name is associated with
     *      this CCI18N object
     *
     * Bundle Algorithm
     *   1. If no base directory is given, load [bundle] through the
     *      class loader of the handling servlet, else the default one
     *   2. Else try basedir/WEB-INF/lib/[jar][locale].jar containing
     *      [bundle][locale], then basedir/WEB-INF/classes/[bundle][locale]
     */
    public CCI18N(PageContext pageContext, String baseName,
        String bundleID, Locale locale) {

        this(pageContext, baseName, bundleID, locale, null, null);
    }

    public CCI18N(PageContext pageContext, String baseName,
        String bundleID, Locale locale, String baseDir, String jarName) {

        this(pageContext.getRequest(), pageContext.getResponse(), baseName,
            bundleID, locale, baseDir, jarName);
    }

    /**
     * With a null bundle ID and locale the bundle is kept on this instance and its locale comes
     * from the tags bundle.
     */
    public CCI18N(RequestContext requestContext, String baseName) {
        this(requestContext, baseName, null, null);
    }

    public CCI18N(RequestContext requestContext, String baseName,
        String baseDir, String jarName) {

        this(requestContext.getRequest(), requestContext.getResponse(),
            baseName, null, null, baseDir, jarName);
    }

    /**
     * Either stores the bundle in the request under bundleID, in which case a failed lookup leaves
     * nothing stored, or keeps the found bundle, possibly null, on this instance.
     */
    public CCI18N(ServletRequest request, ServletResponse response,
        String baseName, String bundleID, Locale locale, String baseDir,
        String jarName) {

        this(request, bundleID);

        if (bundleID != null) {

            setResourceBundle(request, response, baseName, bundleID, locale,
                baseDir, jarName);

        } else {

            // Initialize the content type for this request.
            initContentType(request, response);

            // Compute the bundle specific to this request
            ResourceBundle bundle = findResourceBundle(request,
                baseName, ((locale != null) ? locale : getTagsLocale(request)),
                baseDir, jarName);

            // Set the resource bundle for this object
            setResourceBundle(bundle);
        }
    }

    /**
     * Returns null when setLocale was never called for this base name in the current request.
     */
    public static Locale getLocale(PageContext pageContext, String baseName) {
        if (pageContext == null) {
            throw new IllegalArgumentException("pageContext cannot be null.");
        }
        if (baseName == null) {
            throw new IllegalArgumentException("baseName cannot be null.");
        }
        return ((Locale) pageContext.getRequest().getAttribute(
            LOCALE_SESSION_KEY_PREFIX + baseName));
    }

    /**
     * Under the servlet API a null locale removes the attribute.
     */
    public static void setLocale(PageContext pageContext,
        String baseName, Locale locale) {

        if (pageContext == null) {
            throw new IllegalArgumentException("pageContext cannot be null.");
        }
        if (baseName == null) {
            throw new IllegalArgumentException("baseName cannot be null.");
        }
        pageContext.getRequest().setAttribute(
            LOCALE_SESSION_KEY_PREFIX + baseName, locale);
    }

    /**
     * Returns the key itself when it is not in the bundle or when no bundle is found, since the
     * NullPointerException from a null bundle is swallowed; for example "page.title" with no
     * bundle comes back as "page.title".
     */
    public String getMessage(String key) {
        if (key == null) {
            return (null);
        }
        // The instance bundle wins; the request bundle under bundleID is only the fallback.
        ResourceBundle bundle = getResourceBundle();
        if (bundle == null && bundleID != null) {
            bundle = getResourceBundle(request, bundleID);
        }
        try {
            key = bundle.getString(key);
        } catch (MissingResourceException ex) {
            // ok to ignore this exception
        } catch (NullPointerException ex) {
            // ok to ignore this exception
        }

        return (key);
    }

    /**
     * Each argument is itself translated as a key via toString before formatting, e.g. pattern
     * "Delete {0}?" with args {"item.file"} and item.file=File gives "Delete File?".
     */
    public String getMessage(String key, Object[] args) {
        if (key == null) {
            return (null);
        }
        if (args == null) {
            // Trivial case, defer to getMessage
            return(getMessage(key));
        }

        String keyString = getMessage(key);
        MessageFormat format = new MessageFormat(keyString);
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = getMessage(args[i].toString());
        }
        try {
            // If formatting throws NullPointerException, the original key, not the looked-up
            // pattern, is returned.
            key = format.format(values);
        } catch (NullPointerException ex) {
            CCDebug.trace3("Unmatched message args in pattern: " + keyString);
        }
        return (key);
    }

    /**
     * Null when this instance holds no bundle, for example when it was built with a bundle ID.
     */
    public Locale getLocale() {
        return (bundle != null ? bundle.getLocale() : null);
    }

    public ResourceBundle getResourceBundle() {
        return (bundle);
    }

    /**
     * Returns null when no bundle was stored under this ID in the current request.
     */
    public static ResourceBundle getResourceBundle(ServletRequest request,
        String bundleID) {

        if (request == null) {
            throw new IllegalArgumentException("pageContext cannot be null.");
        }
        if (bundleID == null) {
            throw new IllegalArgumentException("bundleID cannot be null.");
        }
        return ((ResourceBundle) request.getAttribute(
            BUNDLE_REQUEST_KEY_PREFIX + bundleID));
    }

    public void setResourceBundle(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Overwrites any bundle already stored under the same ID in this request.
     */
    public static void setResourceBundle(ServletRequest request,
        ResourceBundle bundle, String bundleID) {

        if (request == null) {
            throw new IllegalArgumentException("request cannot be null.");
        }
        if (bundleID == null) {
            throw new IllegalArgumentException("bundleID cannot be null.");
        }
        request.setAttribute(
            BUNDLE_REQUEST_KEY_PREFIX + bundleID, bundle);
    }

    public static boolean setResourceBundle(ServletRequest request,
        ServletResponse response, String baseName, String bundleID,
        Locale locale) {

        return (setResourceBundle(request, response, baseName, bundleID,
            locale, null, null));
    }

    // Returns the resource bundle defined by baseName and locale
    private static ResourceBundle findResourceBundle(ServletRequest request,
        String baseName, Locale locale, String baseDir, String jarName) {

        ResourceBundle bundle = null;

        ArrayList locales = new ArrayList();

        // A given locale is the only candidate; otherwise the request's preferred locales are
        // tried in order.
        if (locale != null) {

            locales.add(locale);

        } else {
 
            locales = Collections.list(request.getLocales());
        }

        for (int i=0; i < locales.size(); i++) {

            Locale lc = (Locale) locales.get(i);

            bundle = loadResourceBundle(
                request, baseName, lc, baseDir, jarName);

            if (bundle != null) {
                // Skips a bundle whose locale has an empty language, i.e. the base bundle returned
                // as fallback, unless the requested locale is plain English or en_US; so a "fr"
                // request that only reaches the base bundle moves on to the next locale, while
                // "en_US" accepts it.
                if ((bundle.getLocale() != null) &&
                    (bundle.getLocale().getLanguage().length() <= 0) &&
                    (!(lc.getLanguage().equals(
                        Locale.ENGLISH.getLanguage()) &&
                    (lc.getCountry().equals(Locale.US.getCountry()) ||
                    (lc.getCountry().length() == 0))))) {
                    CCDebug.trace3("Locale not available: " + locale);
                    continue;
                }
                return (bundle);
            }
        }

        // After all candidates are skipped this is the last bundle loaded, possibly the base
        // fallback, or null.
        return (bundle);
   }

    private static ResourceBundle loadResourceBundle(ServletRequest request,
        String baseName, Locale locale, String baseDir, String jarName) {

        ResourceBundle bundle = null;

        // Sets the JVM-wide default locale for every thread, so getBundle's default-locale
        // fallback resolves to English before the base bundle.
        if (locale != null) {
            Locale.setDefault(Locale.ENGLISH);
        }

        if (baseDir == null) {
            // Locate bundle using ClassLoader

            // First try - use the class loader for the servlet instance, else
            // use default class loader
            try {
                // Uses the handling servlet's class loader when one exists, else getBundle's
                // default loader.
                ClassLoader loader = getClassLoader();
                bundle = (loader != null) ?
                    ResourceBundle.getBundle(baseName, locale, loader) :
                    ResourceBundle.getBundle(baseName, locale);
            } catch(MissingResourceException ex) {
                // Second try - use the current ClassLoader
                try {
                    // Ignores the requested locale and looks up the base name with the default
                    // locale.
                    bundle = ResourceBundle.getBundle(baseName);
                } catch (MissingResourceException ex1) {
                    // ok to ignore this exception
                }
            }

            return (bundle);
        }

        // Locate bundle using baseDir

        ArrayList suffixes = new ArrayList();

        // Load a matching language, country, and variant
        if ((locale.getLanguage().length() > 0) &&
            (locale.getCountry().length() > 0) &&
            (locale.getVariant().length() > 0)) {

            // Suffixes go from most to least specific; for de_CH_POSIX the order is
            // "_de_CH_POSIX", "_de_CH", "_de", then "".
            suffixes.add(getSuffix(locale.getLanguage(),
                locale.getCountry(), locale.getVariant()));
        }

        // Load a matching language and country
        if ((locale.getLanguage().length() > 0) &&
            (locale.getCountry().length() > 0)) {

            suffixes.add(getSuffix(
                locale.getLanguage(), locale.getCountry(), ""));
        }

        // Load a matching language
        if (locale.getLanguage().length() > 0) {
            suffixes.add(getSuffix(locale.getLanguage(), "", ""));
        }

        // Load a basic back up key
        suffixes.add("");

        // The first suffix that yields a bundle wins, so a more specific file shadows the general
        // ones.
        for (int i=0; i < suffixes.size(); i++) {

            bundle = loadResourceBundle(
                (String) suffixes.get(i), baseName, baseDir, jarName);

            if (bundle != null) {
                return (bundle);
            }
        }

        return (bundle);
   }

    /**
     * Prefixes each non-empty part with an underscore, e.g. ("en", "US", "") gives "_en_US".
     */
    private static String getSuffix(
        String language, String country, String variant) {

        NonSyncStringBuffer sb = new NonSyncStringBuffer();
        String sep = "_";
        if (language.length() > 0) {
            sb.append(sep + language);
        }
        if (country.length() > 0) {
            sb.append(sep + country);
        }
        if (variant.length() > 0) {
            sb.append(sep + variant);
        }

        return (sb.toString());
    }

    /**
     * Applies the same suffix to bundle and jar, e.g. base "com.x.Res", jar "app", suffix "_fr"
     * gives bundle "com.x.Res_fr" in "app_fr.jar"; a null jar name stays null.
     */
    private static ResourceBundle loadResourceBundle(String suffix,
        String baseName, String baseDir, String jarName) {

        String bundleName = baseName + suffix;
        if (jarName != null) {
            jarName = jarName + suffix + ".jar";
        }

        return (findResourceFile(bundleName, jarName, baseDir));
    }

    private static ResourceBundle findResourceFile(String bundleName,
        String jarName, String baseDir) {

        // Turns "com.x.Res_fr" into "com/x/Res_fr.properties" when the separator is "/"; this path
        // is used both as the jar entry name and under WEB-INF/classes.
        String baseName = normalizeBaseName(bundleName);

        // Search in the web application jar file
        NonSyncStringBuffer fileName = new NonSyncStringBuffer(baseDir);
        fileName = fileName.append(SEPARATOR).append("WEB-INF").append(SEPARATOR).
                            append("lib").append(SEPARATOR).append(jarName);
        File f = new File(fileName.toString());
        if (f.exists()) {
            try {
                // PropertyResourceBundle reads the whole stream in its constructor, so closing the
                // jar in the finally block after construction does not lose data.
                JarFile jar = new JarFile(f);
                try {
                    JarEntry jarEntry = jar.getJarEntry(baseName);
                    if (jarEntry != null) {
                        InputStream is = jar.getInputStream(jarEntry);
                        return (new PropertyResourceBundle(is));
                    }
                } finally {
                    // closes the entry's stream as well
                    jar.close();
                }
            } catch (IOException ex) {
                // ok to ignore this exception
            }
        }

        // Search under directory
        fileName = new NonSyncStringBuffer(baseDir).append(SEPARATOR).
                                     append("WEB-INF").append(SEPARATOR).
                                     append("classes").append(SEPARATOR).
                                     append(baseName);
        // Any failure here, such as a missing file, falls through to a null result.
        try {
            f = new File(fileName.toString());
            FileInputStream fst = new FileInputStream(f);
            try {
                return (new PropertyResourceBundle(fst));
            } finally {
                fst.close();
            }
        } catch (Exception ex) {
            // ok to ignore this exception
        }

        return (null);
    }

    private static String normalizeBaseName(String name) {
        String path = name.replace('.', (SEPARATOR.toCharArray())[0]);
        return (path + PROPS_SUFFIX);
    }

    /**
     * Besides setting the content type, this loads and caches the tags bundle in the request as a
     * side effect of getTagsLocale.
     */
    public static void initContentType(ServletRequest request,
        ServletResponse response) {

        setContentType(response, getTagsLocale(request));
    }

    /**
     * Falls back to English when the tags bundle is missing or its locale has no language, so the
     * response locale is never null.
     */
    public static Locale getTagsLocale(ServletRequest request) {
        // Try to get the bundle from the current request otherwise
        // get it from the default class loader
        ResourceBundle bundle = getResourceBundle(request, TAGS_BUNDLE_ID);
        if (bundle == null) {
            // A null locale makes findResourceBundle try each of the request's preferred locales.
            bundle = findResourceBundle(request, CCI18N.TAGS_BUNDLE, null,
                null, null);
            // Storing a null bundle removes the attribute, so a failed lookup is retried on the
            // next call.
            setResourceBundle(request, bundle, TAGS_BUNDLE_ID);
        }

        Locale locale = (bundle != null) ? bundle.getLocale() : null;

        if ((locale == null) || (locale.getLanguage().length() == 0)) {
            locale = Locale.ENGLISH;
        }

        return (locale);
    }

    private static void setContentType(ServletResponse response,
        Locale locale) {

        // Initialize the content-type and locale for this response
        response.setContentType("text/html");
        response.setLocale(locale);
    }

    // for bundle loading purposes
    private static ClassLoader getClassLoader() {
        ClassLoader loader = null;

        Servlet servlet = RequestManager.getHandlingServlet();
        if (servlet != null) {
            loader = servlet.getClass().getClassLoader();
        }
        return (loader);
    }

    public String getBaseName(PageContext pageContext, String bundleID) {
        return (getBaseName(pageContext.getRequest(), bundleID));
    }

    /**
     * Null unless setResourceBundle found and stored a bundle under this ID in this request.
     */
    public String getBaseName(ServletRequest request, String bundleID) {
        return ((String) request.getAttribute(
            BASE_REQUEST_KEY_PREFIX + bundleID));
    }

    private static void setBaseName(ServletRequest request,
        String baseName, String bundleID) {

        request.setAttribute(
            BASE_REQUEST_KEY_PREFIX + bundleID, baseName);
    }

    public static ResourceBundle getResourceBundle(PageContext pageContext,
        String bundleID) {

        if (pageContext == null) {
            throw new IllegalArgumentException("pageContext cannot be null.");
        }
        return (getResourceBundle(pageContext.getRequest(), bundleID));
    }

    public static void setResourceBundle(PageContext pageContext,
        ResourceBundle bundle, String bundleID) {

        if (pageContext == null) {
            throw new IllegalArgumentException("pageContext cannot be null.");
        }
        setResourceBundle(pageContext.getRequest(), bundle, bundleID);
    }

    public static boolean setResourceBundle(PageContext pageContext,
        String baseName, String bundleID, Locale locale) {

        return (setResourceBundle(pageContext, baseName, bundleID, locale,
            null, null));
    }

    /**
     * The page context supplies both request and response for the lookup.
     */
    public static boolean setResourceBundle(PageContext pageContext,
        String baseName, String bundleID, Locale locale, String baseDir,
        String jarName) {

        if (pageContext == null) {
            throw new IllegalArgumentException("pageContext cannot be null.");
        }
        return (setResourceBundle(pageContext.getRequest(),
            pageContext.getResponse(), baseName, bundleID, locale, baseDir,
            jarName));
    }

    // Finds the bundle for baseName and stores it in the request
    // under bundleID, together with its base name
    public static boolean setResourceBundle(ServletRequest request,
        ServletResponse response, String baseName, String bundleID,
        Locale locale, String baseDir, String jarName) {

        if (request == null) {
            throw new IllegalArgumentException("request cannot be null.");
        }
        if (response == null) {
            throw new IllegalArgumentException("response cannot be null.");
        }
        if (bundleID == null) {
            throw new IllegalArgumentException("bundleID cannot be null.");
        }
        if (baseName == null) {
            throw new IllegalArgumentException("baseName cannot be null.");
        }

        // Initialize the content type for this request.
        initContentType(request, response);

        // Without a locale, the tags bundle's locale is used, so the page bundle follows the
        // language of the tag resources.
        ResourceBundle bundle = findResourceBundle(request,
            baseName, ((locale != null) ? locale : getTagsLocale(request)),
            baseDir, jarName);

        // On failure nothing is stored, leaving any bundle already under this ID in place.
        if (bundle == null) {
            CCDebug.trace3("The resource bundle could not be found.");
            return (false);
        }

        // Bundle and base name are stored together, so getBaseName matches the bundle under the
        // same ID.
        setResourceBundle(request, bundle, bundleID);
        setBaseName(request, baseName, bundleID);
        return (true);
    }

    // *************************************************************************
    // Utility Methods
    // *************************************************************************

    public static void setContentType(Locale locale, PageContext pageContext,
        RequestContext requestContext) {

        ServletResponse response = null;
        // The page context wins over the request context; when both are null, or the response is
        // null, the NullPointerException is only traced and the response is left untouched.
        try {
            // Initialize the content type with the specified locale
            response = (pageContext != null) ?
                pageContext.getResponse() : requestContext.getResponse();

            setContentType(response, locale);

        } catch (NullPointerException ex) {
            CCDebug.trace3("Cannot obtain ServletResponse object" +
                ex.getMessage());
        }
    }

    public static String getUTF8String(String str) {
        if (str == null) {
            return (str);
        }

        String ustr = str;
        try {
            // Both charsets are required on every Java platform, so the catch keeps the input
            // unchanged only as a formality.
            byte[] b = ustr.getBytes(ISO_ENCODING);
            ustr = new String(b, UTF8_ENCODING);
        } catch (UnsupportedEncodingException ex) {
            ustr = str;
        }

        return (ustr);
    }
}
