package com.sun.web.ui.view.tree;

import com.meltatra.jato.model.ModelControlException;
import com.meltatra.jato.view.ContainerView;
import com.meltatra.jato.view.RequestHandlingViewBase;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.ViewBean;
import com.meltatra.jato.view.event.DisplayEvent;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCStateData;
import com.sun.web.ui.model.CCNavNodeInterface;
import com.sun.web.ui.model.CCTreeModel;
import com.sun.web.ui.model.CCTreeModelInterface;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCImageField;
import com.sun.web.ui.view.html.CCStaticTextField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;

/**
 * A tree view whose selected node, open containers and display root are
 * kept in the page session.
 */
public class CCDynamicTree extends RequestHandlingViewBase
    implements CCStateData {

    // Class Constants
    public static final String CHILD_TURNER_HREF = "TurnerHref";
    public static final String CHILD_NODE_HREF   = "NodeHref";
    public static final String CHILD_NODE_LABEL  = "NodeText";
    public static final String CHILD_IMAGE       = "ChildImage";
    public static final String CHILD_HIDDEN_URL  = "newurl";

     // Member variables
    protected boolean forwardEvents = false;
    /**
     * Field initializers run after super(container, name) returns, so the qualified name already
     * reflects this tree's name. This field must stay above STATE_DATA, which reads it.
     */
    private final String QUALIFIED_NAME = this.getQualifiedName();
    /**
     * The session key is "<qualified name>.statedata", so two trees on the same page keep separate
     * entries.
     */
    private final String STATE_DATA = this.QUALIFIED_NAME + ".statedata";

    // Class variables to denote HashMap keys for model values
    private static final String SELECTED_NODE    = "SelectedNode";
    private static final String OPEN_CONTAINERS  = "OpenContainers";
    private static final String DISPLAY_ROOT     = "DisplayRoot";

    // Member variables
    protected CCTreeModelInterface model        = null;

    // Constructors
    /**
     *  DynamicTree view constructor for html page component placement
     *
     *  @param container   A container view.
     *  @param name        Name of the CCDynamicTree
     *  @param model   Model for the CCDynamicTree sproperties
     */
    public CCDynamicTree(ContainerView container, String name,
                                 CCTreeModelInterface model) {
        super(container, name);
        setModel(model);
        registerChildren();
    }
    /**
     *  DynamicTree view constructor for html page component forwarding
     *
     *  @param eventHandler The handler for CCDynamicTree events
     *  @param name        Name of the CCDynamicTree
     *  @param model   Model for the CCDynamicTree sproperties
     */
     public CCDynamicTree(CCTreeEventHandlerInterface eventHandler, String name,
                                 CCTreeModelInterface model) {
        // The handler must also be a ContainerView, or this cast throws ClassCastException.
        // forwardEvents is set only here, where the parent is that handler, so the casts in the
        // event methods hold.
        this((ContainerView) eventHandler, name, model);
        this.forwardEvents = true;
    }

    // Jato methods
    /**
     * Register all children components - hrefs, staticTexts, images in the
     * page's HashMap field
     *
     */
    public void registerChildren(){

        this.registerChild(CHILD_TURNER_HREF, CCHref.class);

        this.registerChild(CHILD_NODE_HREF, CCHref.class);
        this.registerChild(CHILD_NODE_LABEL, CCStaticTextField.class);
        this.registerChild(CHILD_IMAGE, CCImageField.class);
        this.registerChild(CHILD_HIDDEN_URL, CCHiddenField.class);

    }

    /**
     * Creates instances of CCDynamicTree components
     *
     * @param name HTML file identifier for component
     * @return View Jato View
     */
    protected View createChild(String name) {
        View child = null;
        if (name.equals(CHILD_NODE_HREF) ||
                name.equals(CHILD_TURNER_HREF))
        {
            child = new CCHref(this, name, "");
            return child;
        }
        else if   (name.equals(CHILD_TURNER_HREF))
        {
            child = new CCHref(this, name, "");
            return child;
        }
        else if   (name.equals(CHILD_NODE_LABEL))
        {
            child  = new CCStaticTextField(this, name, null);
            return child;
        }
        else if   (name.equals(CHILD_IMAGE))
        {
            child = new CCImageField(this, name, null);
            return child;
        } else if   (name.equals(CHILD_HIDDEN_URL))
        {
            child = new CCHiddenField(this, CHILD_HIDDEN_URL,
                                            "");
            return child;
        } else
        {
            throw new IllegalArgumentException("Invalid child name [" + name + "]");
        }
    }

    /**
     * Restores state data each time the page is (re)displayed.
     *
     * @param event Page display event
     */
    public void beginDisplay(DisplayEvent event)
            throws ModelControlException {
        super.beginDisplay(event);

        // Restoring on every display re-applies the session state to the model before rendering.
        restoreStateData();
    }

    // Accessors
    /**
     * Gets the associated model for this CCDynamicTree instance
     * @return CCTreeModelInterface
     */
    public CCTreeModelInterface getModel() {
        // The constructors reject null through setModel, so this default only applies if the
        // protected field is cleared directly.
        if (this.model == null) {
            this.model = new CCTreeModel();
        }
        return model;
    }

    /**
     * Sets the associated model for this CCDynamicTree instance
     * @param model CCTreeModelInterface
     */
    public void setModel(CCTreeModelInterface model) 
            throws IllegalArgumentException{

        if( model == null )
            throw new IllegalArgumentException( "Invalid parameter." );

        this.model = model;
    }

    // Events
    public void handleTurnerHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // restore state data
        this.restoreStateData();

        // id of the node whose turner was clicked
        String id = (String) this.getDisplayFieldValue(CHILD_TURNER_HREF);
        // A null or non-numeric id throws NumberFormatException out of the handler.
        Integer intId = new Integer(id);
        CCNavNodeInterface selectedNode =
            this.getModel().getNodeById(intId);
        // When no node with this id is found, the NullPointerException is only traced. The state
        // is still stored and the request still forwarded.
        try{
            selectedNode.setExpanded(!selectedNode.getExpanded());
        }catch (NullPointerException e){
            CCDebug.trace1("Couldn't find node with id " + intId);
        }

        // The state is saved after the toggle so the next restore sees the new expanded state.
        this.getParentViewBean().setPageSessionAttribute(
            this.STATE_DATA,(HashMap) this.getStateData());

        if (this.forwardEvents) {
            CCTreeEventHandlerInterface eventHandler
                = (CCTreeEventHandlerInterface) this.getParent();
            eventHandler.turnerClicked(event, intId, this.QUALIFIED_NAME);
         } else {
             ViewBean vb = this.getParentViewBean();
             vb.forwardTo(this.getRequestContext());
         }
    }

    public void handleNodeHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // restore state data
        this.restoreStateData();

        // State is restored first so the selection is applied on top of the session state rather
        // than a fresh model.
        String id = (String) this.getDisplayFieldValue(CHILD_NODE_HREF);
        Integer intId = new Integer(id);
        this.getModel().setSelectedNode(intId.intValue());
        // The clicked node's value is copied into the hidden "newurl" field. When no node with
        // this id is found, the NullPointerException is only traced, as for the turner.
        try{
            this.setDisplayFieldValue(this.CHILD_HIDDEN_URL,
                    this.getModel().getNodeById(intId).getValue());
        }catch (NullPointerException e){
            CCDebug.trace1("Couldn't find node with id " + intId);
        }

        this.getParentViewBean().setPageSessionAttribute(
            this.STATE_DATA,(HashMap) this.getStateData());

        if (this.forwardEvents) {
            CCTreeEventHandlerInterface eventHandler
                = (CCTreeEventHandlerInterface) this.getParent();
            eventHandler.nodeClicked(event, intId, this.QUALIFIED_NAME);
         } else {
             ViewBean vb = this.getParentViewBean();
             vb.forwardTo(this.getRequestContext());
         }
    }

    // CCStateData methods
    public Map getStateData () {

        // Collects the tree's state into a HashMap for the page session

        HashMap map = new HashMap();

        // The selected node may be null, store null in that case
        CCNavNodeInterface selectedNode = this.getModel().getSelectedNode();
        // Ids are stored as strings. For example, node id 7 is stored as "7", which
        // restoreStateData parses back with Integer.parseInt.
        if (selectedNode != null) {
            String value = new Integer(selectedNode.getId()).toString();
            map.put(this.SELECTED_NODE, value);
         } else {
             map.put(this.SELECTED_NODE, null);
         }

        // restoreStateData casts this value to ArrayList and each element to Integer, so the
        // model's list must have that shape.
        List indices = this.getModel().getOpenContainers();
        map.put(this.OPEN_CONTAINERS, indices);

        // DisplayRoot
        selectedNode = this.getModel().getDisplayRoot();
        if (selectedNode != null) {
            String value = new Integer(selectedNode.getId()).toString();
            map.put(this.DISPLAY_ROOT, value);
         } else {
             map.put(this.DISPLAY_ROOT, null);
         }

        return map;
    }

    public void resetStateData () {

        // Clears the tree's state stored in the page session

        this.getParentViewBean().setPageSessionAttribute(
            this.STATE_DATA, null);
    }

    public void setStateData () {
        this.restoreStateData();
    }

    public void restoreStateData () {
        ViewBean vb = this.getParentViewBean();

        // Pull the DynamicTree's HashMap from the page session
        boolean forwardState = false;
        // Session values take precedence over the model. Model values are only written back when
        // the session lacks them.
        Map map = (Map) vb.getPageSessionAttribute(this.STATE_DATA);

        String selectedNodeString = null;
        ArrayList openNodesIndex  = null;
        String displayRoot = null;

        if (map != null) {
            selectedNodeString = (String) map.get(SELECTED_NODE);
            openNodesIndex  = (ArrayList) map.get(OPEN_CONTAINERS);
            displayRoot = (String) map.get(DISPLAY_ROOT);
        } else {
            map = new HashMap();
        }

        // Rebuild the model from the HashMap
        if (selectedNodeString != null) {

            // If there is stored data modify the model
            this.getModel().
                    setSelectedNode(Integer.parseInt(selectedNodeString));
        } else if (this.getModel().getSelectedNode() != null) {

            // If there is data in the model and none stored,
            // prepare to add this data to the map
            String value = new
                    Integer(this.getModel().getSelectedNode().getId()).
                    toString();
            // This put only matters when the map came from the session. The final write rebuilds
            // the map from the model through getStateData.
            map.put(SELECTED_NODE, value);
            forwardState = true;
        }

        // Listed nodes are only expanded, never collapsed, and unknown ids are skipped.
        if (openNodesIndex != null) {
            int size = openNodesIndex.size();
            for (int i=0; i<size; i++) {
                // Unboxing requires Integer elements. A null element throws NullPointerException.
                int id = (Integer) openNodesIndex.get(i);
                CCNavNodeInterface node = this.getModel().getNodeById(id);
                if (node != null) {
                    node.setExpanded(true);
                }
            }
        } else {
            // get any nodes that may have been opened programmatically
            List list = this.getModel().getOpenContainers();
            // update the map
            if (list.size() > 0) {
                map.put(OPEN_CONTAINERS, list);
                forwardState = true;
            }
        }

        if (displayRoot != null) {
            // The getModel calls above ensure the field is non-null before it is used directly.
            this.model.
                    setDisplayRoot(Integer.parseInt(displayRoot));
        } else if (this.model.getDisplayRoot() != null) {
            String value = new Integer(
                    this.model.getDisplayRoot().getId()).toString();
            map.put(DISPLAY_ROOT, value);
            forwardState = true;
        }

        // The stored state is rebuilt only when the model held something the session lacked.
        if (forwardState) {
            this.getParentViewBean().setPageSessionAttribute(
                this.STATE_DATA, (HashMap) this.getStateData());
        }

    }

    // Stores a new display root for this tree in the page session
    public void resetDisplayRoot (CCNavNodeInterface node) {
        // The model is not changed here. The new root takes effect when restoreStateData next
        // reads DISPLAY_ROOT from this map.
        Map map = (Map) this.getParentViewBean().
                getPageSessionAttribute(this.STATE_DATA);

        if (map == null) {
            System.out.println("Map is null - restoreStateData()");
            this.restoreStateData();
            map = this.getStateData();
        }

        // update the map
        String mapValue = null;
        if (node != null) {
            mapValue = new Integer(node.getId()).toString();
        }
        System.out.println("mapValue = " + mapValue);
        map.put(DISPLAY_ROOT, mapValue);
        this.getParentViewBean().
                    setPageSessionAttribute(this.STATE_DATA, (HashMap) map);
    }

    /**
     * Set the given state data into the CCDynamicTree's model
     * @param stateData Used on page "re-displays"
     */
    public void setStateData (Map stateData) {
        // The session entry is cleared first, so the next restoreStateData finds no map, keeps the
        // values pushed into the model here and stores them again. A null argument only clears the
        // entry.
        this.resetStateData();
        if (stateData == null) return;

        // Push the state data to the model
        Integer selectedNode = null;
        try {
            // A missing or non-numeric selected id leaves selectedNode null, which clears the
            // selection. For example, (String) null and "abc" both throw NumberFormatException
            // here.
            selectedNode = new Integer((String) stateData.get(SELECTED_NODE));
         } catch (NumberFormatException ex) {
         }
        if (selectedNode != null) {
            this.getModel().setSelectedNode(selectedNode.intValue());
         } else {
             this.getModel().setSelectedNode(null);
         }

        ArrayList openContainers = (ArrayList) stateData.get(OPEN_CONTAINERS);
        // Ids not found in the model are traced and skipped.
        if (openContainers != null) {  // if data is returned (null is okay too)
            int size = openContainers.size();
            Integer openNode;
            CCNavNodeInterface node;
            for (int i=0; i<size; i++) {
                openNode = (Integer) openContainers.get(i);
                node = this.getModel().getNodeById(openNode);
                if (node != null) {
                    node.setExpanded(true);
                } else {
                    CCDebug.trace1("Open node from state map with id of "
                    + openNode + " was not found.");
                }
            }
        }
        String displayRoot = (String) stateData.get(DISPLAY_ROOT);
        // Unlike the selected node, a non-numeric display root throws NumberFormatException out of
        // this method.
        if (displayRoot != null) {  // if data is returned (null is okay too)
            this.model.
                    setDisplayRoot(Integer.parseInt(displayRoot));
        } else {
            this.model.setDisplayRoot(null);
        }
        return;
    }
    
    // Yokes this DynamicTree with another DynamicTree
    public boolean yokeTo(int id) {
        // Restore state data
        this.restoreStateData();
        
        // An unknown id returns false and leaves the model as restored.
        CCNavNodeInterface foundNode = this.getModel().getNodeById(id);
        if (foundNode == null) return false;

        // Sets the selected node in the tree
        this.getModel().setSelectedNode(foundNode);

        HashMap map = new HashMap();

        // Opens all the parent nodes of the found node
        List openIndicies = this.getModel().getOpenContainers();
        // Every ancestor up to the root is expanded so the found node is visible. Each ancestor id
        // is added to the open list at most once.
        CCNavNodeInterface nextNode = foundNode.getParent();
        while (nextNode != null) {
            nextNode.setExpanded(true);
            if (!openIndicies.contains((new Integer(nextNode.getId())))) {
                openIndicies.add(new Integer(nextNode.getId()));
            }
            nextNode = nextNode.getParent();
        }

        map.put(OPEN_CONTAINERS, openIndicies);

        // Store the tree's state in the page session
        this.getParentViewBean().
                    setPageSessionAttribute(this.STATE_DATA, (HashMap) this.getStateData());
        return true;
    }

    // Yokes this DynamicTree with another DynamicTree
    public boolean yokeTo(CCNavNodeInterface selectedNode) {
        // The node is looked up again by id in this tree's model, so a node from another tree
        // matches only by id.
        if (selectedNode == null) return false;
        return this.yokeTo(selectedNode.getId());
    }
}
