package com.ibm.uima.workbench.analysisstore.internal.ui.actions;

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

/**
 * Wraps one selection-driven delete action so it serves the context menu, the global Delete
 * handler and a plain Delete key press alike.
 */
public class KeyEventActionGroup extends ActionGroup {

  SelectionListenerAction deleteAction;

  private TextActionHandler textActionHandler;

  /**
   * The action is configured at once, so it must be non-null and can be shared with whoever
   * created it.
   */
  public KeyEventActionGroup(final SelectionListenerAction deleteAction) {
    this.deleteAction = deleteAction;
    this.makeActions();
  }

  /**
   * Creates the actions managed by this group.
   */
  protected void makeActions() {

    this.deleteAction.setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
            .getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));
    this.deleteAction.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
            .getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
    // Binding the standard delete command id lets the workbench key binding for Delete reach this
    // action.
    this.deleteAction.setActionDefinitionId("org.eclipse.ui.edit.delete");

  }

  @Override
  public void fillActionBars(final IActionBars actionBars) {
    // The handler is built only once, on the first call, so repeated fills reuse the same handler
    // instead of stacking new ones.
    if (this.textActionHandler == null) {
      this.textActionHandler = new TextActionHandler(actionBars);
    }
    this.textActionHandler.setDeleteAction(this.deleteAction);
    // Refreshes enablement from the current selection before the action is installed as the global
    // handler.
    this.updateActionBars();
    actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), this.deleteAction);
  }

  /**
   * Adds the menu items for the actions in this group.
   */
  @Override
  public void fillContextMenu(final IMenuManager menuManager) {
    final ISelection tempSelection = this.getContext().getSelection();
    // Nothing is added for non-structured or missing selections, so the menu stays unchanged then.
    if (tempSelection instanceof IStructuredSelection) {
      final IStructuredSelection selection = (IStructuredSelection) tempSelection;
      // Assumes the menu already contains a group named "group.edit"; appending to an absent group
      // fails.
      menuManager.appendToGroup("group.edit", this.deleteAction);
      this.deleteAction.selectionChanged(selection);
    }

  }

  public void handleKeyPressed(final KeyEvent event) {
    // Fires only for the bare Delete key; any modifier such as Shift or Ctrl leaves the event
    // alone.
    if (event.character == SWT.DEL && event.stateMask == 0) {
      // NB: do not cache the action state because it may change depending
      // on the current selection
      if (this.deleteAction.isEnabled()) {
        this.deleteAction.run();
      }
    }

  }

  @Override
  public void updateActionBars() {
    // The cast assumes the context always holds a structured selection; any other selection type
    // throws ClassCastException here.
    final IStructuredSelection selection = (IStructuredSelection) this.getContext().getSelection();
    this.deleteAction.selectionChanged(selection);
  }

}
