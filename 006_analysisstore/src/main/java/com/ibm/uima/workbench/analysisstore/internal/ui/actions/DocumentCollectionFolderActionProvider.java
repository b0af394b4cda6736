/*
 * Supplies the navigator actions for document collection folders. init wraps a
 * DeleteDocumentCollectionAction bound to the view site's shell in a KeyEventActionGroup, and
 * fillActionBars, fillContextMenu, setContext and updateActionBars each pass straight through to
 * that group. init has to run first, because the group field stays null until it does.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;

/**
 * Contribute all available <code>DocumentCollectionFolderAction</code> to plug-in
 * extension point <code>NavigatorActionprovider</code>
 */
public class DocumentCollectionFolderActionProvider extends CommonActionProvider {
	private KeyEventActionGroup documentCollectionFolderActionGroup;

	/**
	 * Stored in init and used there only to get the shell for the delete action.
	 */
	private ICommonActionExtensionSite site;

	public void init(ICommonActionExtensionSite actionSite) {
		site = actionSite;

		Shell shell = site.getViewSite().getShell();
		documentCollectionFolderActionGroup = new KeyEventActionGroup(new DeleteDocumentCollectionAction(shell));
	}

	public void fillActionBars(IActionBars actionBars) {
		documentCollectionFolderActionGroup.fillActionBars(actionBars);
	}

	public void fillContextMenu(IMenuManager menuManager) {
		documentCollectionFolderActionGroup.fillContextMenu(menuManager);
	}

	public void setContext(ActionContext actionContext) {
		documentCollectionFolderActionGroup.setContext(actionContext);
	}

	public void updateActionBars() {
		documentCollectionFolderActionGroup.updateActionBars();
	}

}
