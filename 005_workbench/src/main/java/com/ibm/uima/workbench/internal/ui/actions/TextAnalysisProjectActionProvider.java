/*
 * Adds the workbench edit actions to navigator menus and action bars when the selection is a
 * project or a text analysis project. fillContextMenu, fillActionBars and updateActionBars each
 * turn the first selected element into a plain IProject. Each then gives the edit group a fresh
 * context built from that project and delegates to it. When no project is found, none of them
 * contributes anything. The shell and the edit group are created once, in the constructor, and
 * reused for every call.
 */
package com.ibm.uima.workbench.internal.ui.actions;

import com.ibm.uima.workbench.ui.ITextAnalysisProject;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.internal.navigator.resources.actions.EditActionGroup;
import org.eclipse.ui.navigator.CommonActionProvider;

public class TextAnalysisProjectActionProvider extends
		CommonActionProvider {

	EditActionGroup editActionGroup;
	Shell shell;

	public TextAnalysisProjectActionProvider() {
		// Takes the shell of the window that is active when the provider is built. The edit group
		// keeps this shell for all later calls.
		this.shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell();
		editActionGroup = new EditActionGroup(shell);
	}

	/*
	 * @see ActionGroup#fillContextMenu(IMenuManager)
	 */
	public void fillContextMenu(IMenuManager menu) {
		IProject underlyingProject = getUnderlyingProject();
		if ( underlyingProject != null )
		{
			
			// Gives the edit actions their own context holding the bare project, so they
			// always act on an IProject even when a text analysis project was selected.
			editActionGroup.setContext(new ActionContext(new StructuredSelection(underlyingProject)));
			editActionGroup.fillContextMenu(menu);
		}
	}
	
	/*
	 * @see ActionGroup#fillActionBars(IActionBars)
	 */
	public void fillActionBars(IActionBars actionBars) {
		IProject underlyingProject = getUnderlyingProject();
		if ( underlyingProject != null )
		{
			// The context is rebuilt on each call, so the group never acts on a project from an
			// earlier selection.
			editActionGroup.setContext(new ActionContext(new StructuredSelection(underlyingProject)));
			editActionGroup.fillActionBars(actionBars);
		}

	}

	/*
	 * @see ActionGroup#updateActionBars()
	 */
	public void updateActionBars() {
		IProject underlyingProject = getUnderlyingProject();
		if ( underlyingProject != null )
		{
			editActionGroup.setContext(new ActionContext(new StructuredSelection(underlyingProject)));
			editActionGroup.updateActionBars();
		}

	}
	
	/**
	 * Only the first selected element counts, so a selection of two projects yields just the first
	 * one. The cast assumes the context holds a structured selection. Any element that is neither
	 * kind of project gives null, which the callers treat as contributing nothing.
	 */
	private IProject getUnderlyingProject() {
		
		IStructuredSelection selection = (IStructuredSelection)getContext().getSelection();
		Object selectedElement = selection.getFirstElement();
		if ( selectedElement instanceof ITextAnalysisProject )
		{
			ITextAnalysisProject taProject = (ITextAnalysisProject)selectedElement;
			return taProject.getUnderlyingProject();
		}
		else if ( selectedElement instanceof IProject )
		{
			return (IProject)selectedElement;
		}
		else
		{
			return null;
		}
		
	}
}
