/*
 * Action group that installs a supplied SelectionListenerAction as the delete action. It gives the
 * action the workbench delete images and the standard delete command id, registers it as the
 * global Delete handler and with a TextActionHandler, adds it to the context menu's "group.edit"
 * group, and runs it on an unmodified DEL key press when it is enabled. Each fill or update pushes
 * the context selection into the action so that its enablement follows the selection, so a context
 * must be set before these calls.
 */
package com.ibm.uima.workbench.internal.ui.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.actions.TextActionHandler;

public class KeyEventActionGroup extends ActionGroup {
	private TextActionHandler textActionHandler;

	SelectionListenerAction deleteAction;



	/**
	 * Constructor.
	 * 
	 * @param deleteAction
	 *            action.
	 */

	public KeyEventActionGroup(SelectionListenerAction deleteAction){

		this.deleteAction=deleteAction;
		// Called from the constructor, so the images and command id are in place before any menu
		// or bar uses the action.
		makeActions();
	}

	protected void makeActions() {

		deleteAction.setDisabledImageDescriptor(PlatformUI.getWorkbench()
				.getSharedImages().getImageDescriptor(
						ISharedImages.IMG_TOOL_DELETE_DISABLED));
		deleteAction.setImageDescriptor(PlatformUI.getWorkbench()
				.getSharedImages().getImageDescriptor(
						ISharedImages.IMG_TOOL_DELETE));
		deleteAction
				.setActionDefinitionId("org.eclipse.ui.edit.delete");

	}

	@Override
	public void fillActionBars(IActionBars actionBars) {
		// The handler is created on the first call and reused by later ones.
		if (textActionHandler == null) {
			textActionHandler = new TextActionHandler(actionBars);
		}
		textActionHandler.setDeleteAction(deleteAction);
		// The selection is refreshed before the handler is registered, so the action's enablement
		// is current.
		updateActionBars();
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(),
				deleteAction);
	}


	@Override
	public void fillContextMenu(IMenuManager menuManager) {
		ISelection tempSelection=this.getContext().getSelection();

		if (tempSelection instanceof IStructuredSelection){

			IStructuredSelection selection=(IStructuredSelection) tempSelection;
			// The menu must already contain a "group.edit" group to append to.
			menuManager.appendToGroup("group.edit",
					deleteAction);


			deleteAction.selectionChanged(selection);

		}
	}

	public void handleKeyPressed(KeyEvent keyevent) {

		// stateMask 0 means no modifier, so Shift+Del and similar combinations are ignored.
		if (keyevent.character == SWT.DEL && keyevent.stateMask == 0)
			if  (deleteAction.isEnabled()){
				deleteAction.run();

			}

	}

	public void updateActionBars() {
		// The cast assumes the context holds a structured selection.
		IStructuredSelection dmSelection = (IStructuredSelection) getContext()
				.getSelection();
		deleteAction.selectionChanged(dmSelection);
	}

}
