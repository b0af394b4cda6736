package com.ibm.uima.workbench.lucenesearch.ui;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.PlatformUI;

/**
 * Workbench action that opens the search dialog on the Lucene search page. It ignores the
 * selection.
 */
public class OpenLuceneSearchAction implements IActionDelegate {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Not implemented
	}

	
	/**
	 * Runs the action. Opens the search dialog.
	 * @param action
	 */
	public void run(IAction action) {
	    NewSearchUI.openSearchDialog(
	    		PlatformUI.getWorkbench().getActiveWorkbenchWindow(), 
	    		LuceneSearchPage.PAGE_ID);
	}
}
