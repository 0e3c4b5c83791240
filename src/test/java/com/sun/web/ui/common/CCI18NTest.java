/*
 * Tests how CCI18N picks a response locale and a resource bundle and formats messages, using
 * Spring's mock request and response. A bundle is reached by id: the tags bundle, a class-path
 * bundle registered for the request with setResourceBundle, or a bundle read from a web
 * application directory. In that directory the French file comes from a jar under WEB-INF/lib,
 * while Italian falls back to the base file under WEB-INF/classes.
 */
package com.sun.web.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.taglib.TestPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class CCI18NTest {

    @Test
    public void tagsBundleFollowsRequestLocalesAndRefusesEnglishBaseForOthers() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        MockHttpServletResponse response = new MockHttpServletResponse();
        // French is preferred first, yet the response locale becomes German, the next locale in
        // the list.
        request.setPreferredLocales(Arrays.asList(new Locale[] {Locale.FRENCH, Locale.GERMAN}));
        CCI18N.initContentType(request, response);
        assertEquals(Locale.GERMAN, response.getLocale());
        assertTrue(response.getContentType().startsWith("text/html"));
        assertEquals("Hilfe", new CCI18N(request, CCI18N.TAGS_BUNDLE_ID).getMessage("masthead.helpLabel"));
    }

    @Test
    public void classPathBundleFormatsMessagesWithArguments() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        assertTrue(CCI18N.setResourceBundle(request, new MockHttpServletResponse(),
            "com.sun.web.ui.common.TestMessages", "test", Locale.GERMAN));
        CCI18N i18n = new CCI18N(request, "test");
        assertEquals("Willkommen, Ann", i18n.getMessage("welcome", new Object[] {"Ann"}));
        // A key the bundle lacks comes back as the key itself.
        assertEquals("missing.key", i18n.getMessage("missing.key"));
    }

    @Test
    public void webAppBundleComesFromLocaleJarOrClassesFolder() throws Exception {
        TestPage.write("target/test-webapp/WEB-INF/classes/app/Msgs.properties", "title=Classes\n");
        new File("target/test-webapp/WEB-INF/lib").mkdirs();
        // Only the French file goes into the jar, so the Italian lookup must fall back to the base
        // file under classes.
        JarOutputStream jar = new JarOutputStream(
            new FileOutputStream("target/test-webapp/WEB-INF/lib/msgs_fr.jar"));
        jar.putNextEntry(new ZipEntry("app/Msgs_fr.properties"));
        jar.write("title=Archive\n".getBytes("ISO-8859-1"));
        jar.close();
        MockHttpServletRequest request = new MockHttpServletRequest();
        MockHttpServletResponse response = new MockHttpServletResponse();
        CCI18N french = new CCI18N(request, response, "app.Msgs", null, Locale.FRENCH,
            "target/test-webapp", "msgs");
        CCI18N italian = new CCI18N(request, response, "app.Msgs", null, Locale.ITALIAN,
            "target/test-webapp", "msgs");
        assertEquals("Archive", french.getMessage("title"));
        assertEquals("Classes", italian.getMessage("title"));
        // neither the jar nor the properties file stays open
        File[] descriptors = new File("/proc/self/fd").listFiles();
        for (int i = 0; descriptors != null && i < descriptors.length; i++) {
            try {
                String file = Files.readSymbolicLink(descriptors[i].toPath()).toString();
                assertFalse(file, file.contains("test-webapp"));
            } catch (IOException e) {
                // closed while listed
            }
        }
    }
}
