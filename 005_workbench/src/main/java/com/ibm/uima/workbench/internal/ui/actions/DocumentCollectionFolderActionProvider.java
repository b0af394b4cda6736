package com.ibm.uima.workbench.internal.ui.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

/**
 * Provides context menu support for a document collection folder in the text analysis view
 */
public class DocumentCollectionFolderActionProvider extends
		CommonActionProvider {

	/**
	 * Utility reference required for creating context menu items for the text analysis view
	 */
	ICommonViewerWorkbenchSite viewerSite;
	
	/**
	 * The property dialog action available from the context menu
	 */
	private PropertyDialogAction propertyDialogAction;

	
	@Override
	public void init(ICommonActionExtensionSite actionSite) {
		super.init(actionSite);
		// The cast assumes the provider is hosted in a workbench viewer site; any other site fails
		// here.
		this.viewerSite = (ICommonViewerWorkbenchSite)actionSite.getViewSite();
		makeActions();
	}
	
	@Override
	public void fillActionBars(IActionBars actionBars) {
		// the properties handler is only registered for a single selection
		IStructuredSelection selection = (IStructuredSelection) getContext()
				.getSelection();
		// With zero or several items selected, no handler is set here, so a handler set for an
		// earlier single selection stays in place.
		if (selection.size() == 1) {
			propertyDialogAction.selectionChanged(selection);
			actionBars.setGlobalActionHandler(ActionFactory.PROPERTIES.getId(), propertyDialogAction);
		}
		actionBars.updateActionBars();
		actionBars.getMenuManager().update();
	}

	@Override
	public void fillContextMenu(IMenuManager menuManager) {
		// The context menu adds the action for any selection size. Its enablement comes from this
		// selectionChanged call.
		propertyDialogAction.selectionChanged((IStructuredSelection)getContext().getSelection());
		menuManager.add(propertyDialogAction);
		updateActionBars();
	}
	
	/**
	 * Construct actions for this action provider
	 */
	private void makeActions() {
		// The action also tracks the viewer's selection provider directly, in addition to the
		// explicit selectionChanged calls above.
		propertyDialogAction = new PropertyDialogAction(viewerSite.getSite(),viewerSite.getSelectionProvider());
	}

}
