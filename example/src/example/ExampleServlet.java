package example;

import com.meltatra.jato.ApplicationServletBase;

/**
 * The controller of the example module /app: it serves the page Example
 * with ExampleViewBean of this package.
 */
public class ExampleServlet extends ApplicationServletBase {
}
