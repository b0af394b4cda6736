/*
 * Contributes open actions for single files in a common navigator viewer. init captures the
 * workbench part site and builds one OpenFileAction on that site's page; both the context menu and
 * the global Open handler reuse this action. Each menu or action-bar fill first feeds the current
 * selection into the action. An "Open With" submenu is added only when the selection is one
 * element that is, or adapts to, a workspace file.
 */
package com.ibm.uima.workbench.internal.analysisplugins.actions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionConstants;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

public class CollectionAnalysisResultFilteredFileActionProvider extends CommonActionProvider {
	ICommonViewerWorkbenchSite viewerSite ;
	
	private OpenFileAction openFileAction;

	public CollectionAnalysisResultFilteredFileActionProvider() {
	}

	public void init(ICommonActionExtensionSite site) {
		super.init(site);
		// The cast assumes the viewer lives in a workbench part site. makeActions needs this
		// site's page, so it must run after this assignment.
		viewerSite = (ICommonViewerWorkbenchSite) site.getViewSite();
		makeActions();
	}
	
	/**
	 * Adds actions to the context's action bars.
	 * 
	 * @param actionBars
	 *            the action bars
	 */
	public void fillActionBars(IActionBars actionBars) {
		IStructuredSelection selection= (IStructuredSelection) getContext().getSelection();
		// Enable the open file retarget action
		if (selection.size() == 1) {
			openFileAction.selectionChanged(selection);
			actionBars.setGlobalActionHandler(ICommonActionConstants.OPEN, openFileAction);
		}
		
		// Invoke update to ensure menus are pruned appropriately
		actionBars.updateActionBars();
		actionBars.getMenuManager().update();
	}
	
	public void fillContextMenu(IMenuManager menu) {
		openFileAction.selectionChanged((IStructuredSelection) getContext().getSelection());
		menu.insertAfter(ICommonMenuConstants.GROUP_OPEN, openFileAction);
		fillOpenWithMenu(menu, (IStructuredSelection)getContext().getSelection());
		this.updateActionBars();
	}


	private void makeActions() {
		openFileAction = new OpenFileAction(viewerSite.getPage());
	}

	
	private void fillOpenWithMenu(IMenuManager menu, IStructuredSelection selection) {

		if (selection.size() != 1)
			return;
		Object domElement = selection.getFirstElement();
		// An adaptable element is replaced by its IFile adapter, which may be null. A
		// non-adaptable element that is itself an IFile still passes the check below.
		if (domElement instanceof IAdaptable) {
			domElement = ((IAdaptable)domElement).getAdapter(IFile.class);
		}
		if (!(domElement instanceof IFile))
			return;
		
		
		IMenuManager submenu = new MenuManager("Open With", ICommonMenuConstants.GROUP_OPEN_WITH);
		submenu.add(new OpenWithMenu(viewerSite.getPage(), (IFile)domElement));
		// The open action and this submenu are both inserted right after the open group marker, so
		// the submenu, inserted later, appears ahead of the open action.
		menu.insertAfter(ICommonMenuConstants.GROUP_OPEN, submenu);
	}

}
