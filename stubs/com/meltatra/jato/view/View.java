/*
 * Stand-in for the view framework's view type.
 */
package com.meltatra.jato.view;

/**
 * A named element of a page.
 */
public interface View {

    /**
     * Returns the name of the view within its parent.
     */
    String getName();

    /**
     * Returns the parent's qualified name, a dot and this view's name; a
     * view bean's qualified name is its name.
     */
    String getQualifiedName();

    /**
     * Returns the parent view, or null for a view bean.
     */
    View getParent();
}
