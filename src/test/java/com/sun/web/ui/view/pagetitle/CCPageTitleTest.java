/*
 * Checks that the CCPageTitle constructor throws IllegalArgumentException for a null model, and
 * that getChild throws it for any name.
 */
package com.sun.web.ui.view.pagetitle;

import static org.junit.Assert.fail;

import com.sun.web.ui.model.CCPageTitleModelInterface;

import org.junit.Test;

public class CCPageTitleTest {

    @Test
    public void refusesNullModelAndHasNoChildren() {
        try {
            new CCPageTitle(null, null, "Title");
            fail("a null model must be refused");
        } catch (IllegalArgumentException expected) {
        }
        // An empty anonymous class compiles here, so the interface declares no abstract methods.
        CCPageTitle title = new CCPageTitle(null, new CCPageTitleModelInterface() {
        }, "Title");
        try {
            title.getChild("Any");
            fail("a page title has no children");
        } catch (IllegalArgumentException expected) {
        }
    }
}
