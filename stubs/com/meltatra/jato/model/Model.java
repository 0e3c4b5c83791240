/*
 * Stand-in for the view framework's model type, which display fields may be
 * bound to.
 */
package com.meltatra.jato.model;

/**
 * A model that views are bound to.
 */
public interface Model {
}
