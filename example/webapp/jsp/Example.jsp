<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="urn:com-sun-web-ui:cc" prefix="cc" %>
<cc:header pageTitle="Example Console Page">
<cc:primaryMasthead name="Masthead" />
<cc:form name="Form" defaultCommandChild="/Submit">
<p id="message">${message}</p>
<h2>Version</h2>
<cc:versionBanner name="VersionBanner" productNameSrc="/example/images/product.svg"
    productNameHeight="40" productNameWidth="240" />
<p><cc:versionWindow /> <cc:helpWindow>Help for this page</cc:helpWindow></p>
<h2>Fields</h2>
<p><cc:checkbox name="CheckBox" /></p>
<p><cc:dropDownMenu name="Menu" /> <cc:hidden name="Hidden" />
<input type="submit" value="Submit" /></p>
<h2>Schedule</h2>
<cc:dateTime name="DateTime" />
<h2>Topology</h2>
<cc:topology name="Topology" />
<h2>Wizard</h2>
<cc:wizardWindow name="Wizard" />
<h2>Tree</h2>
<p><button type="submit" name="Example.Tree.TurnerHref" value="1">Expand or collapse Servers</button>
<button type="submit" name="Example.Tree.NodeHref" value="3">Select web2</button></p>
<p id="tree">${requestScope['com.meltatra.jato.view.ViewBean'].treeState}</p>
</cc:form>
</cc:header>
