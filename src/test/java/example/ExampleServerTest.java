/*
 * Starts the example web application on a free port once for the class and drives it over HTTP. It
 * fetches the page and checks each component's markup, then follows a link, submits the form,
 * toggles the tree and loads the topology image. A JVM-wide CookieManager keeps the servlet
 * session between requests, and each post carries the jato.pageSession value scraped from the page
 * before it.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExampleServerTest {

    private static Server server;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        // Without a cookie store HttpURLConnection would drop the session cookie, and the image
        // request needs the model kept in that session.
        CookieHandler.setDefault(new CookieManager());
        // Port 0 lets the server pick a free port, and getPort reads it back for the base URL.
        server = ExampleServer.start(0);
        base = "http://localhost:" + ExampleServer.getPort(server) + "/example";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static HttpURLConnection open(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        // Setting doOutput makes HttpURLConnection send a POST with the form as its body; with no
        // form the request stays a GET.
        if (form != null) {
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        return connection;
    }

    private static String fetch(String path, String form) throws Exception {
        HttpURLConnection connection = open(path, form);
        assertEquals(200, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads one byte at a time until -1 marks the end of the stream, then decodes everything
        // as UTF-8.
        for (int b = in.read(); b != -1; b = in.read()) {
            bytes.write(b);
        }
        return bytes.toString("UTF-8");
    }

    /**
     * Returns group 1 of the first match and fails the test when nothing matches.
     */
    private static String find(String regex, String page) {
        Matcher matcher = Pattern.compile(regex).matcher(page);
        assertTrue(regex, matcher.find());
        return matcher.group(1);
    }

    @Test
    public void pageRendersEveryComponentAndItsCommandsReachTheirHandlers() throws Exception {
        String page = fetch("/app/Example", null);
        String[] parts = {"class=\"MstTbl\"", "<form name=\"Form\"", "type=\"checkbox\" name=\"Example.CheckBox\"",
            "<select name=\"Example.Menu\"", "name=\"Example.Hidden\"", "class=\"DatLnk\"",
            "/console/version/Version?", "/console/help/Help?", "VrsPrdTd", "usemap=\"#ccTopologyMap",
            "name=\"Example.Wizard\"", "<p id=\"tree\">{"};
        for (int i = 0; i < parts.length; i++) {
            assertTrue(parts[i], page.contains(parts[i]));
        }
        // The group drops the /example context path, which base already holds, and &amp; is turned
        // back into & to form a real query.
        String link = find("href=\"/example(/app/Example[^\"]*GeneralLink[^\"]*)\"", page).replace("&amp;", "&");
        assertTrue(fetch(link, null).contains("The general link was followed."));

        String session = "jato.pageSession=" + find("name=\"jato.pageSession\" value=\"([^\"]*)\"", page);
        // jato.defaultCommand names the command as a slash path, here /Submit, because the post
        // carries no button parameter.
        String submitted = fetch("/app/Example", "Example.CheckBox=true&jato.defaultCommand="
            + URLEncoder.encode("/Submit", "UTF-8") + "&" + session);
        assertTrue(submitted.contains("The form was submitted; notify me: true"));

        // Only the tree's turner field is posted; its effect is read from a later request made
        // with the page session this response returns.
        String turned = fetch("/app/Example", "Example.Tree.TurnerHref=1&" + session);
        String next = fetch("/app/Example", "jato.pageSession="
            + find("name=\"jato.pageSession\" value=\"([^\"]*)\"", turned));
        assertTrue(next.contains("OpenContainers=[1]"));

        // The src holds /example/app/../ before the servlet path; the match keeps only the part
        // after it, which is appended to base.
        HttpURLConnection image = open(find("src=\"/example/app/\\.\\.(/ccTopologyImage[^\"]*)\"", page), null);
        assertEquals("image/png", image.getContentType());
    }
}
