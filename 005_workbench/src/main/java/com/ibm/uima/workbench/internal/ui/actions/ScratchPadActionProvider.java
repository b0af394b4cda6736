/*
 * Navigator action provider that attaches one ScratchPadPasteAction to the scratch pad viewer. It
 * registers that action as the global Paste handler and puts it at the front of the context menu's
 * "group.edit" group, feeding the current context selection in every time so that the paste target
 * and enablement follow the selection. init must run first because it creates the action.
 */
package com.ibm.uima.workbench.internal.ui.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

/**
 * Provides paste action for the document scratch pad.
 *
 */
public class ScratchPadActionProvider extends CommonActionProvider {

  /** The workbench site reference */
  ICommonViewerWorkbenchSite viewerSite;

  /** The paste action reference */
  private ScratchPadPasteAction pasteAction;

  /**
   * Sole constructor for this class
   */
  public ScratchPadActionProvider() {
    super();
  }

  @Override
  public void init(ICommonActionExtensionSite actionSite) {
    super.init(actionSite);
    // The view site is expected to be a common viewer workbench site.
    viewerSite = (ICommonViewerWorkbenchSite) actionSite.getViewSite();
    makeActions();
  }

  @Override
  public void fillActionBars(IActionBars actionBars) {
    IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
    pasteAction.selectionChanged(selection);
    // The global Paste command is routed to this action while the provider's action bars are
    // active.
    actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), pasteAction);
    actionBars.updateActionBars();
    actionBars.getMenuManager().update();
  }

  @Override
  public void fillContextMenu(IMenuManager menuManager) {
    pasteAction.selectionChanged((IStructuredSelection) getContext().getSelection());
    // Prepending puts Paste ahead of the group's other edit entries.
    menuManager.prependToGroup("group.edit", pasteAction);
    // isEnabled is computed from selection and clipboard, and storing its value through setEnabled
    // keeps the action's enabled state in step with it.
    pasteAction.setEnabled(pasteAction.isEnabled());
  }

  /**
   * Initializes the paste action for this viewer
   */
  private void makeActions() {
    // Created during init; its constructor takes the active workbench window's shell.
    pasteAction = new ScratchPadPasteAction();
  } 
}
