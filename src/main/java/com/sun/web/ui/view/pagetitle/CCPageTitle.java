package com.sun.web.ui.view.pagetitle;

import com.meltatra.jato.model.ModelControlException;
import com.meltatra.jato.view.ContainerView;
import com.meltatra.jato.view.RequestHandlingViewBase;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.DisplayEvent;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.model.CCPageTitleModelInterface;

/**
 * Base display component for page title.
 */

public class CCPageTitle extends RequestHandlingViewBase
{

    // Member Variables

    private CCPageTitleModelInterface model = null;
    /**
     * This is only stored and returned by the accessors. Nothing else in this class reads it.
     */
    private ContainerView containerView         = null;

    // Constructors

    /**
     * Constructor
     *
     * @param parent Page - is owner of this component. Every View is
     * contained by other view.
     * @param model type of CCPageTitleModelInterface
     * @param name name of the component
     */
    public CCPageTitle( ContainerView parent,
    CCPageTitleModelInterface model,
    String name )
    {

        super( parent, name );
        CCDebug.initTrace();
        // setModel runs inside the constructor, so a null model makes construction itself throw
        // IllegalArgumentException.
        setModel( model );
        registerChildren();
    }

    /**
     * Register Page/children in Page's HashMap
     */
    public void registerChildren()
    {

    }

    /**
     * Register Page component in Page's HashMap
     * @param name name of the component
     * @return View a view
     */
    protected View createChild( String name )
    {

        // registerChildren registers nothing, so every child name is rejected.
        throw new IllegalArgumentException(
        "Invalid child name [" + name + "]" );

    }

    /**
     * Called before the component is displayed.
     *
     * @param event provided by the container of the ccComponent
     *
     *
     */
    public void beginDisplay( DisplayEvent event )
    throws ModelControlException
    {

        super.beginDisplay( event );
    }

    // Accessor methods

    /**
     *  returns the view used as bases for this view
     */
    public ContainerView getContainerView()
    {

        return containerView;
    }

    /**
     * sets view to use as bases for this view
     */


    public void setContainerView( ContainerView containerView )
    {

        this.containerView = containerView;
    }

    /**
     *  returns the model used to drive this view
     */

    public CCPageTitleModelInterface getModel()
    {

        return model;
    }


    /**
     *
     * Used to replace the existing model with new one
     *
     * @param model sets view to use as bases for this view
     */


    public void setModel( CCPageTitleModelInterface model )
    throws IllegalArgumentException
    {

        // Because null is rejected here and the constructor goes through this method, getModel
        // never returns null once an instance exists.
        if ( model == null )
            throw new IllegalArgumentException(
            "Invalid parameter." );
        this.model = model;


    }
}
