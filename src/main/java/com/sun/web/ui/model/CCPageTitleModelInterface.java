package com.sun.web.ui.model;

/**
 * The model of a page title view.
 */
public interface CCPageTitleModelInterface {
}
