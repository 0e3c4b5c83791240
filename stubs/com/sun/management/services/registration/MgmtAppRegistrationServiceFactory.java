/*
 * Stand-in for the web console's registry of management applications. Each
 * registered application is one properties file, <appName>.properties, in
 * the directory named by the system property com.sun.web.console.appbase:
 * pluginName, appDir, bundle, bundleJar, name, name.localizable, and the
 * help.* and masthead.* values that Help and Masthead return. An application
 * without a file is not registered, and every lookup for it gives null.
 */
package com.sun.management.services.registration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Looks up registered applications.
 */
public final class MgmtAppRegistrationServiceFactory {

    /**
     * System property naming the directory of the registration files.
     */
    public static final String APPBASE_PROPERTY = "com.sun.web.console.appbase";

    private static final String SUFFIX = ".properties";

    private MgmtAppRegistrationServiceFactory() {
    }

    /**
     * Returns the plugin name of the application, or null.
     */
    public static String getPluginName(String appName) {
        String base = System.getProperty(APPBASE_PROPERTY);
        if (appName == null || base == null) {
            return null;
        }
        Properties app = load(new File(base, appName + SUFFIX));
        return (app == null) ? null : app.getProperty("pluginName");
    }

    /**
     * Returns the directory of the plugin's application, or null.
     */
    public static String getRegisteredAppDir(String pluginName) {
        Properties app = find(pluginName);
        return (app == null) ? null : app.getProperty("appDir");
    }

    /**
     * Returns the registration of the plugin, or null.
     */
    public static RegistrationInfo getRegistrationInfo(String pluginName) {
        Properties app = find(pluginName);
        return (app == null) ? null
            : new RegistrationInfo(new ManagementApp(app));
    }

    private static Properties find(String pluginName) {
        String base = System.getProperty(APPBASE_PROPERTY);
        File[] files = (base == null) ? null : new File(base).listFiles();
        for (int i = 0; pluginName != null && files != null && i < files.length; i++) {
            Properties app = files[i].getName().endsWith(SUFFIX)
                ? load(files[i]) : null;
            if (app != null && pluginName.equals(app.getProperty("pluginName"))) {
                return app;
            }
        }
        return null;
    }

    private static Properties load(File file) {
        if (!file.isFile()) {
            return null;
        }
        Properties app = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            app.load(in);
        } catch (IOException e) {
            return null;
        }
        return app;
    }
}
