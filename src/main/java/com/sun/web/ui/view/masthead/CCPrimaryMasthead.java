package com.sun.web.ui.view.masthead;

import com.meltatra.jato.command.CommandDescriptor;
import com.meltatra.jato.view.CommandFieldDescriptor;
import com.meltatra.jato.view.ContainerView;
import com.meltatra.jato.view.RequestHandlingViewBase;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.meltatra.jato.view.html.ImageField;
import com.meltatra.jato.view.html.StaticTextField;
import com.sun.web.common.LogoutCommand;
import com.sun.web.ui.model.CCMastheadModelInterface;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCImageField;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * The primary element of the masthead component. It includes the product
 * logo, product name, user name, role, server name, status, and four
 * navigation links.
 * <p/>
 *
 * To use 
 * <pre>
 *  1. Add instance of Masthead to page.html document.
 *  `& child.*****."PrimaryMasthead" &`     
 *  2. Add a BEGINS statement for Start tag of Masthead table. 
 *  3. Add a ENDS statement for end tag.
 *  </pre>
 */

public class CCPrimaryMasthead extends RequestHandlingViewBase
{
    public static final String CHILD_SUNLOGOIMAGE       = "SunLogo";
    public static final String CHILD_PRODNAMEIMAGE      = "ProdName";
    public static final String CHILD_HELPLINK           = "HelpLink";
    public static final String CHILD_USERROLETEXT       = "UserRoleText";
    public static final String CHILD_SERVERNAMETEXT     = "ServerNameText";
    public static final String CHILD_CONSOLE_HREF       = "ConsoleHREF";
    public static final String CHILD_VERSION_HREF       = "VersionHREF";
    public static final String CHILD_LOGOUT_LINK        = "LogOutHREF";
    public static final String CHILD_STATUS_IMAGE       = "StatusImage";
    private CCMastheadModelInterface           model = null;
    public static final String CHILD_CLOSELINK          = "CloseLink";
    public static final String CHILD_USERROLEIMAGE      = "UserRoleImage";
    public static final String CHILD_SERVERIMAGE        = "ServerImage";
    public static final String CHILD_TABS               = "Tabs";
    private String             pageletUrl1              = null;
    private String             pageletUrl2              = null;

    /**
     * Constructor used for PrimaryMastHead
     * @param parent  This is pointer to Parent, in this case owner of this component
     * is Page. Every View should have pointer to parent view, except ViewBean.
     *
     * @param model jato model CCMastheadModelInterface
     *
     * @param name name of this component
     */

    public CCPrimaryMasthead( ContainerView parent,
    CCMastheadModelInterface model, String name )


    {

        // The model is stored before registerChildren runs. Registration itself never reads it.
        super( parent, name );
        this.model = model;
        registerChildren();


    }

    /**
     * Constructor used to register PageletUrl for Page presentation
     *
     * @param parent  This is pointer to Parent, in this case owner of this component
     * is Page
     *
     * @param model jato model CCMastheadModelInterface
     * @param name name of this component
     * @param strUrl1 pageletUrl1 for the Masthed
     * @param strUrl2 pageletUrl2 for the Masthed

     */

    public CCPrimaryMasthead( ContainerView parent,
    CCMastheadModelInterface model, String name, String strUrl1, String strUrl2 )


    {
        // The pagelet URLs are set after full construction. In this class they are only read back
        // through their getters.
        this( parent, model, name );
        setPageletUrl1( strUrl1 );
        setPageletUrl2( strUrl2 );
    }

    /**
     *This register component or jato model into this container
     *
     */

    protected void registerChildren()
    {

        registerChild( CHILD_SUNLOGOIMAGE, ImageField.class );
        registerChild( CHILD_PRODNAMEIMAGE, ImageField.class );
        registerChild( CHILD_HELPLINK, CCHref.class );
        registerChild( CHILD_USERROLETEXT, StaticTextField.class );
        registerChild( CHILD_SERVERNAMETEXT, StaticTextField.class );

        registerChild( CHILD_CONSOLE_HREF, CCHref.class );

        registerChild( CHILD_VERSION_HREF, CCHref.class );

        registerChild( CHILD_LOGOUT_LINK, CCHref.class );

        registerChild( CHILD_STATUS_IMAGE, CCImageField.class );


    }

    /**
     *This registered components in container
     *@param name name of this component when registered
     *
     * @return View an instance of this placeholder
     */

    protected View createChild( String name )
    {

        View child = null;

        // Only the nine names registered above are built here. Any other name, including
        // CloseLink, UserRoleImage, ServerImage and Tabs, reaches the IllegalArgumentException at
        // the end.
        if ( name.equals( CHILD_SUNLOGOIMAGE ) ||
        name.equals( CHILD_PRODNAMEIMAGE ) )
        {
            child = new ImageField( this, name, null );
            return child;
        }
        else if ( name.equals( CHILD_HELPLINK ) ||
        name.equals( CHILD_VERSION_HREF ) )
        {
            child = new CCHref( this, name, null );
            return child;
        }
        else if ( name.equals( CHILD_LOGOUT_LINK ) )
        {
            CCHref link = null;
            // attach the logout command to the link
            try
            {
                // "DEFAULT" and a null third argument are passed to the descriptor unchanged.
                CommandDescriptor cmdDescriptor = new
                CommandDescriptor( LogoutCommand.class, "DEFAULT", null );
                CommandFieldDescriptor cmdField = new
                CommandFieldDescriptor( cmdDescriptor );
                // Binding the command field to the default model is what ties the logout command
                // to this link, unlike the other plain hrefs.
                link = new CCHref( this, this.getDefaultModel(), name, name, null, cmdField );
            }
            catch ( Exception e )
            {
                // Any Exception while building the command leaves a plain link with no command
                // attached. A NoClassDefFoundError for a missing command class is an Error, not an
                // Exception, and is not caught here.
                link = new CCHref( this, name, null );
            }
            // Both branches reach this line, so the logout link always opens in the top-level
            // browser window and leaves any enclosing frameset.
            link.setExtraHtml( "target=\"_top\"" );
            return link;
        }
        else if ( name.equals( CHILD_CONSOLE_HREF ) )
        {
            CCHref link = new CCHref( this, name, null );
            link.setExtraHtml( "target=\"_top\"" );
            // The console link also targets the top window, so the redirect in
            // handleConsoleHREFRequest replaces the whole page.
            return link;
        }
        else if ( name.equals( CHILD_USERROLETEXT ) ||
        name.equals( CHILD_SERVERNAMETEXT ) )
        {
            child = new StaticTextField( this, name, null );
            return child;
        }
        else if ( name.equals( CHILD_STATUS_IMAGE ) )
        {
            child = new CCImageField( this, name, null );
            return child;
        }
        throw new IllegalArgumentException(
        "Invalid child name [" + name + "]" );

    }

    /**
     *getter method for CCMastheadModel
     *@return CCMastheadModelInterface an instance of CCMastheadModelInterface
     */
    public CCMastheadModelInterface getCCMastheadModel()
    {

        return model;
    }

    /**
     * setter method for CCMastheadModel
     * @param model sets member variable model.
     */

    public void setCCMastheadModel( CCMastheadModelInterface model )
    {

        this.model = model;
    }

    /**
     *getter method to pagelet one.
     *@return String holding the pageletUrl1 value
     */
    public String getPageletUrl1()
    {

        return pageletUrl1;
    }

    /**
     * setter method for pageletUrl1
     * @param pageletUrl1 sets member variable pageletUrl1.
     */

    public void setPageletUrl1( String pageletUrl1 )
    {

        this.pageletUrl1 = pageletUrl1;
    }

    /**
     *getter method to pagelet two.
     *@return String holding the pageletUrl2 value
     */
    public String getPageletUrl2()
    {

        return pageletUrl2;
    }

    /**
     * setter method for pageletUrl2
     * @param pageletUrl2 sets member variable pageletUrl2.
     */

    public void setPageletUrl2( String pageletUrl2 )
    {

        this.pageletUrl2 = pageletUrl2;
    }

    /**
     * Handles CloseLink request invocation
     *
     * @param event RequestInvocationEvent
     * @exception IOException
     * @exception ServletException
     */
    public void handleCloseLinkRequest( RequestInvocationEvent event )
    throws ServletException, IOException
    {

        return;
    }

    /**
     * Handles Console HREF request invocation. Redirects to the console.
     *
     * @param event RequestInvocationEvent
     * @exception IOException
     * @exception ServletException
     */

    public void handleConsoleHREFRequest( RequestInvocationEvent event )
    throws ServletException, IOException
    {

        HttpServletResponse response = event.getRequestContext().getResponse();
        // A path starting with "/" is resolved against the server root, not against this web
        // application's context path.
        response.sendRedirect( "/console" );
    }

    /**
     * Handles VersionHREF request invocation.
     *
     * @param event RequestInvocationEvent
     * @exception IOException
     * @exception ServletException
     */

    public void handleVersionHREFRequest( RequestInvocationEvent event )
    throws ServletException, IOException
    {

        getParentViewBean().forwardTo( getRequestContext());
    }

    /**
     * Handles LogOutHREF request invocation.
     *
     * @param event RequestInvocationEvent
     * @exception IOException
     * @exception ServletException
     */

    public void handleLogOutHREFRequest( RequestInvocationEvent event )
    throws ServletException, IOException
    {

        getParentViewBean().forwardTo( getRequestContext());
    }
}
