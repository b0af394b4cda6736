/*
 * Supplies the paste action for pear folder items in a common navigator viewer. One
 * AnalysisEngineResourcesPasteAction is built in init and shared by the global Paste handler and
 * the context menu. In the context menu it joins the edit group after any actions that analysis
 * engine plugins contribute for the selection.
 */
package com.ibm.uima.workbench.internal.analysisplugins.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;

/**
 * 
 * Action when navigating pear folder items.
 *
 */
public class PearFolderActionProvider extends CommonActionProvider {
	// paste action: copy files from file system to project
	AnalysisEngineResourcesPasteAction pasteAction;

	public PearFolderActionProvider() {
	}

	public void init(ICommonActionExtensionSite site) {
		makeActions();
	}
	
	public void fillActionBars(IActionBars actionBars) {
        IStructuredSelection selection= (IStructuredSelection) getContext().getSelection();
        // The action's enablement and paste destination are computed from the selection, so the
        // selection is handed over before the action becomes the Paste handler.
        pasteAction.selectionChanged(selection);
        actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), pasteAction);
        
	    // Invoke update to ensure menus are pruned appropriately
        actionBars.updateActionBars();
        actionBars.getMenuManager().update();
	}
	
	public void fillContextMenu(IMenuManager menu) {
		IStructuredSelection selectedElement = (IStructuredSelection) getContext().getSelection();
		
		// add actions defined by plugin implementations
		AnalysisEngineActionUtils.addAnalysisEngineActions(menu, selectedElement);
		
		// add paste action
		menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, pasteAction);
		// Stores the enablement computed from the selection size, the clipboard's files and the
		// plugin's paste check into the action's state.
		pasteAction.setEnabled(pasteAction.isEnabled());
		pasteAction.selectionChanged((IStructuredSelection) getContext().getSelection());
	}
	
	private void makeActions() {
		pasteAction = new AnalysisEngineResourcesPasteAction();
	}
}
