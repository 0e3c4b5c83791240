package example;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.listener.ContainerInitializer;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the example web application in Jetty with JSP, from the
 * repository root: http://localhost:PORT/example/app/Example, where PORT is
 * the system property example.port, 8080 by default.
 */
public final class ExampleServer {

    private ExampleServer() {
    }

    /**
     * Starts the server on the port (0 for any free port).
     */
    public static Server start(int port) throws Exception {
        // A value given on the command line is kept. The default is a relative path, so it
        // resolves only when the server is run from the repository root.
        if (System.getProperty("com.sun.web.console.appbase") == null) {
            System.setProperty("com.sun.web.console.appbase", "example/registry");
        }
        Server server = new Server(port);
        WebAppContext webapp = new WebAppContext("example/webapp", "/example");
        webapp.setParentLoaderPriority(true);
        // Limits the container class path entries that are scanned for tag libraries and
        // initializers to class directories.
        webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
            ".*/classes/.*");
        // Jasper takes its instance manager from this context attribute and cannot create JSP and
        // tag instances without one.
        webapp.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        webapp.addEventListener(ContainerInitializer.asContextListener(new JettyJasperInitializer()));
        server.setHandler(webapp);
        server.start();
        return server;
    }

    /**
     * Returns the port the server listens on.
     */
    public static int getPort(Server server) {
        // This assumes the first connector is the ServerConnector that new Server(port) creates.
        // With port 0 it returns the port actually bound, which is known only after start.
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    /**
     * Starts the server and waits for it to stop.
     */
    public static void main(String[] args) throws Exception {
        // Integer.getInteger falls back to 8080 when the property is missing or not a number.
        Server server = start(Integer.getInteger("example.port", 8080).intValue());
        System.out.println("Example page: http://localhost:" + getPort(server)
            + "/example/app/Example");
        server.join();
    }
}
