/*
 * Navigator action provider that wraps a DeleteCollectionAnalysisResultFolderAction in a
 * KeyEventActionGroup and forwards action-bar, context-menu, context and update calls to that
 * group. init must run before the other methods, because the group they dereference is created
 * there.
 */
package com.ibm.uima.workbench.internal.ui.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;

public class CollectionAnalysisResultFolderActionProvider extends
		CommonActionProvider {

	private KeyEventActionGroup analysisResultFolderActionGroup;

	private ICommonActionExtensionSite site;

	@Override
	public void init(ICommonActionExtensionSite actionSite) {
		this.site = actionSite;
		// The view site's shell is handed to the delete action so that its confirmation box has a
		// parent.
		Shell shell = site.getViewSite().getShell();
		analysisResultFolderActionGroup = new KeyEventActionGroup(
				new DeleteCollectionAnalysisResultFolderAction(shell));
	}

	@Override
    public void fillActionBars(IActionBars actionBars) {
		analysisResultFolderActionGroup.fillActionBars(actionBars);
	}

	@Override
	public void fillContextMenu(IMenuManager menuManager) {
		analysisResultFolderActionGroup.fillContextMenu(menuManager);
	}

	@Override
	public void setContext(ActionContext actionContext) {
		// Setting the context on the group is what later gives its fill and update calls a
		// selection to read.
		analysisResultFolderActionGroup.setContext(actionContext);
	}

	@Override
	public void updateActionBars() {
		analysisResultFolderActionGroup.updateActionBars();
	}

}
