/*
 * Stand-in for the view framework's base of container views that handle
 * requests: children registered by name and created once, display field
 * values, display events and the page's view bean.
 */
package com.meltatra.jato.view;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.RequestManager;
import com.meltatra.jato.model.Model;
import com.meltatra.jato.model.ModelControlException;
import com.meltatra.jato.view.event.DisplayEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A container view whose children are registered with registerChild and
 * created on first use through createChild.
 */
public abstract class RequestHandlingViewBase implements ContainerView {

    private static final Model DEFAULT_MODEL = new Model() {
    };

    private View parent;
    private String name;
    private Map childTypes = new HashMap();
    private Map children = new HashMap();

    /**
     * Creates the view as the named child of its parent.
     */
    protected RequestHandlingViewBase(View parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    /**
     * Returns the name of this view.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the parent view.
     */
    public View getParent() {
        return parent;
    }

    /**
     * Returns the parent's qualified name and this view's name, joined by
     * a dot.
     */
    public String getQualifiedName() {
        return (parent == null) ? name : parent.getQualifiedName() + "." + name;
    }

    /**
     * Registers the name and type of a child.
     */
    protected void registerChild(String name, Class type) {
        childTypes.put(name, type);
    }

    /**
     * Creates the registered child of the given name.
     */
    protected abstract View createChild(String name);

    /**
     * Returns the named child, created once through createChild.
     *
     * @throws IllegalArgumentException if the name is not registered
     */
    public View getChild(String name) {
        View child = (View) children.get(name);
        if (child == null) {
            if (!childTypes.containsKey(name)) {
                throw new IllegalArgumentException(
                    "No child registered as [" + name + "] in " + getQualifiedName());
            }
            child = createChild(name);
            children.put(name, child);
        }
        return child;
    }

    /**
     * Returns the view bean of the page this view belongs to.
     */
    public ViewBean getParentViewBean() {
        View view = this;
        while (view != null && !(view instanceof ViewBean)) {
            view = view.getParent();
        }
        return (ViewBean) view;
    }

    /**
     * Returns the context of the request this view serves.
     */
    public RequestContext getRequestContext() {
        ViewBean viewBean = getParentViewBean();
        RequestContext context =
            (viewBean != null) ? viewBean.getRequestContext() : null;
        return (context != null) ? context : RequestManager.getRequestContext();
    }

    /**
     * Returns the value of the named display field child.
     */
    public Object getDisplayFieldValue(String name) {
        return ((DisplayField) getChild(name)).getValue();
    }

    /**
     * Sets the value of the named display field child.
     */
    public void setDisplayFieldValue(String name, Object value) {
        ((DisplayField) getChild(name)).setValue(value);
    }

    /**
     * Returns the model that fields are bound to when no other is given.
     */
    public Model getDefaultModel() {
        return DEFAULT_MODEL;
    }

    /**
     * Called before the view is displayed; does nothing here.
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
    }

    /**
     * Calls begin[ChildName]Display(DisplayEvent) when this view has it.
     */
    public boolean beginChildDisplay(String childName, DisplayEvent event) {
        Object result = invokeDisplayMethod("begin", childName,
            new Class[] {DisplayEvent.class}, new Object[] {event});
        return (result == null) || ((Boolean) result).booleanValue();
    }

    /**
     * Calls end[ChildName]Display(DisplayEvent, String) when this view has it.
     */
    public String endChildDisplay(String childName, DisplayEvent event,
        String content) {
        Object result = invokeDisplayMethod("end", childName,
            new Class[] {DisplayEvent.class, String.class},
            new Object[] {event, content});
        return (result == null) ? content : (String) result;
    }

    private Object invokeDisplayMethod(String prefix, String childName,
        Class[] types, Object[] args) {
        if (childName == null || childName.length() == 0) {
            return null;
        }
        String methodName = prefix + Character.toUpperCase(childName.charAt(0))
            + childName.substring(1) + "Display";
        try {
            Method method = getClass().getMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(this, args);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e.toString());
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause().toString());
        }
    }
}
