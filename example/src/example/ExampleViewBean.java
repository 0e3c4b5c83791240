/*
 * Builds the page Example, shown by /jsp/Example.jsp, holding one instance of each component. The
 * constructor registers every child name with its class, and createChild builds the child for a
 * name, attaching the model that child needs. The masthead and the menu refer to link children by
 * name, so those names must match the names in LINKS. Each link and the Submit button has a
 * handleNameRequest method, and every one of them answers through show by redisplaying the page
 * with a message.
 */
package example;

import com.meltatra.jato.model.ModelControlException;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.ViewBeanBase;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.meltatra.jato.view.html.Option;
import com.meltatra.jato.view.html.OptionList;
import com.sun.web.ui.model.CCDateTimeModel;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.model.CCNavNode;
import com.sun.web.ui.model.CCPageTitleModelInterface;
import com.sun.web.ui.model.CCTopologyActionSet;
import com.sun.web.ui.model.CCTopologyEdge;
import com.sun.web.ui.model.CCTopologyGroupNode;
import com.sun.web.ui.model.CCTopologyModel;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.model.CCTopologyNode;
import com.sun.web.ui.model.CCTreeModel;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.datetime.CCDateTime;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCForm;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCOptionSeparator;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.pagetitle.CCPageTitle;
import com.sun.web.ui.view.topology.CCTopology;
import com.sun.web.ui.view.tree.CCDynamicTree;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;

/**
 * The view bean of the example page: it holds one of each component and
 * handles the page's links, menus and buttons by showing what was chosen.
 */
public class ExampleViewBean extends ViewBeanBase {

    /**
     * These names are registered as HREF children, and createChild builds them in its final line.
     * The masthead model (GeneralLink, TaskHref, CurrentAlarmsHref, AlarmCountHref) and the menu
     * (MenuHref) refer to them by name, and each has a matching handler below, so renaming an
     * entry means renaming all three places.
     */
    private static final String[] LINKS = {"GeneralLink", "TaskHref",
        "AlarmCountHref", "CurrentAlarmsHref", "MenuHref"};

    /**
     * Creates the page and registers its children.
     */
    public ExampleViewBean() {
        super("Example");
        setDefaultDisplayURL("/jsp/Example.jsp");
        registerChild("Masthead", CCPrimaryMasthead.class);
        registerChild("Form", CCForm.class);
        registerChild("CheckBox", CCCheckBox.class);
        registerChild("Menu", CCDropDownMenu.class);
        registerChild("Hidden", CCHiddenField.class);
        registerChild("DateTime", CCDateTime.class);
        registerChild("Topology", CCTopology.class);
        registerChild("Wizard", CCWizardWindow.class);
        registerChild("Tree", CCDynamicTree.class);
        registerChild("PageTitle", CCPageTitle.class);
        registerChild("Submit", CCButton.class);
        for (int i = 0; i < LINKS.length; i++) {
            registerChild(LINKS[i], CCHref.class);
        }
    }

    /**
     * Each named component has its own branch; any other name, which includes every entry of
     * LINKS, falls through to a CCHref with a null value.
     */
    protected View createChild(String name) {
        if (name.equals("Masthead")) {
            CCMastheadModel model = new CCMastheadModel();
            // The first argument is the name of the HREF child that draws the link, not a URL, so
            // GeneralLink must stay in LINKS.
            model.addLink("GeneralLink", "example.generalLink", "example.generalLinkTooltip", null);
            model.setShowDate(Boolean.TRUE);
            // Like the general link, the task and alarm links are given by child name and are
            // handled by the matching handle...Request methods.
            model.setTaskStatusHREF("TaskHref");
            model.setNumTasks("2");
            model.setCurrentAlarmsHREF("CurrentAlarmsHref");
            model.setAlarmCountHREF("AlarmCountHref");
            model.setCriticalAlarms("1");
            model.setMajorAlarms("3");
            return new CCPrimaryMasthead(this, model, name);
        } else if (name.equals("Form")) {
            return new CCForm(this, name);
        } else if (name.equals("CheckBox")) {
            CCCheckBox box = new CCCheckBox(this, name, "true", "false", false);
            box.setLabel("Notify me by mail");
            box.setTitle("Check to be notified");
            return box;
        } else if (name.equals("Menu")) {
            CCDropDownMenu menu = new CCDropDownMenu(this, name, null);
            // A separator sits between the second and the last options, giving four entries in
            // all.
            menu.setOptions(new OptionList(new Option[] {new CCOption("Daily", "daily"),
                new CCOption("Hourly (not available)", "hourly", true),
                new CCOptionSeparator(), new CCOption("Weekly", "weekly")}));
            // Choosing an option goes through the MenuHref child, which is why
            // handleMenuHrefRequest reads the Menu field's value.
            menu.setCommandChild("MenuHref");
            return menu;
        } else if (name.equals("Hidden")) {
            return new CCHiddenField(this, name, "hidden value");
        } else if (name.equals("DateTime")) {
            CCDateTimeModel model = new CCDateTimeModel();
            // By CCDateTimeModelInterface.getType, type 0 shows start and end time, repeat
            // interval and repeat limit.
            model.setType(0);
            CCDateTime dateTime = new CCDateTime(this, name, model);
            ((CCAlertInline) dateTime.getChild("Alert")).setSummary("Choose when the backup runs.");
            return dateTime;
        } else if (name.equals("Topology")) {
            return new CCTopology(this, name, createTopology());
        } else if (name.equals("Wizard")) {
            CCWizardWindowModel model = new CCWizardWindowModel();
            model.setValue("wizName", "Add Server");
            return new CCWizardWindow(this, model, name, "Add Server...");
        } else if (name.equals("Tree")) {
            CCTreeModel model = new CCTreeModel();
            // Node ids 1 to 4 are distinct; web1 and web2 are children of Servers, and Storage is
            // a second top-level node.
            CCNavNode servers = new CCNavNode(1, "Servers", "/servers");
            servers.addChild(new CCNavNode(2, "web1", "/servers/web1"));
            servers.addChild(new CCNavNode(3, "web2", "/servers/web2"));
            model.addNode(servers);
            model.addNode(new CCNavNode(4, "Storage", "/storage"));
            return new CCDynamicTree(this, name, model);
        } else if (name.equals("PageTitle")) {
            return new CCPageTitle(this, new CCPageTitleModelInterface() {
            }, name);
        } else if (name.equals("Submit")) {
            return new CCButton(this, name, "Submit");
        }
        return new CCHref(this, name, null);
    }

    /**
     * A load balancer, twenty web servers linked in chains of five, and two
     * databases, grouped.
     */
    private static CCTopologyModelInterface createTopology() {
        CCTopologyNode balancer = new CCTopologyNode("lb", "balancer");
        CCTopologyNode[] servers = new CCTopologyNode[20];
        CCTopologyNode[] databases = {new CCTopologyNode("db1", "db1"),
            new CCTopologyNode("db2", "db2")};
        List edges = new ArrayList();
        for (int i = 0; i < servers.length; i++) {
            // The id is web plus the index, while the label is numbered from one and padded to two
            // digits, for example i=0 gives web01, i=8 gives web09 and i=9 gives web10.
            servers[i] = new CCTopologyNode("web" + i, (i < 9 ? "web0" : "web") + (i + 1));
            edges.add(new CCTopologyEdge(balancer, servers[i]));
            // A chain edge joins each server to the one before it, except at indexes 0, 5, 10 and
            // 15. That gives four chains of five and 16 chain edges, beside the 20 edges from the
            // balancer.
            if (i % 5 != 0) {
                edges.add(new CCTopologyEdge(servers[i - 1], servers[i]));
            }
        }
        // Only the first server links to the two databases, bringing the total to 38 edges.
        edges.add(new CCTopologyEdge(servers[0], databases[0]));
        edges.add(new CCTopologyEdge(servers[0], databases[1]));
        CCTopologyActionSet actions = new CCTopologyActionSet();
        actions.setAction(1, new String[] {"Open", "Restart"});
        // The three rows are the balancer, the twenty servers and the two databases, and the edge
        // list is copied into a typed array.
        CCTopologyModel model = new CCTopologyModel(
            new CCTopologyModelInterface.Node[][] {{balancer}, servers, databases},
            (CCTopologyModelInterface.Edge[]) edges.toArray(new CCTopologyModelInterface.Edge[0]),
            null, null, actions);
        return CCTopologyGroupNode.createGroupModel(model, true, 6, 1);
    }

    /**
     * Returns the tree's state as kept in the page session.
     */
    public String getTreeState() throws ModelControlException {
        // beginDisplay is run on the tree before its state and its newurl display field are read.
        CCDynamicTree tree = (CCDynamicTree) getChild("Tree");
        tree.beginDisplay(null);
        return tree.getStateData() + ", new URL: " + tree.getDisplayFieldValue("newurl");
    }

    /**
     * Stores the text as the request attribute message and forwards to this page, so every handler
     * responds by showing the page again.
     */
    private void show(String message) throws ServletException, IOException {
        getRequestContext().getRequest().setAttribute("message", message);
        forwardTo(getRequestContext());
    }

    public void handleGeneralLinkRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        show("The general link was followed.");
    }

    public void handleTaskHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        show("The running tasks link was followed.");
    }

    public void handleAlarmCountHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // Adds the value the alarm count link carried in this request.
        show("The alarm count link was followed: " + getDisplayFieldValue("AlarmCountHref"));
    }

    public void handleCurrentAlarmsHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        show("The current alarms link was followed.");
    }

    public void handleMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        show("The menu chose: " + getDisplayFieldValue("Menu"));
    }

    public void handleSubmitRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // Reports the check box state as submitted with the form.
        show("The form was submitted; notify me: "
            + ((CCCheckBox) getChild("CheckBox")).getState());
    }
}
