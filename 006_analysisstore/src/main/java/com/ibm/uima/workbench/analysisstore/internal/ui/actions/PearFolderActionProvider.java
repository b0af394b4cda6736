package com.ibm.uima.workbench.analysisstore.internal.ui.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;

/**
 * Navigator action provider that hands all work to a key-event group built around the pear folder
 * delete action.
 */
public class PearFolderActionProvider extends CommonActionProvider {

  private KeyEventActionGroup pearFolderActionGroup;

  private ICommonActionExtensionSite site;

  @Override
  public void init(final ICommonActionExtensionSite site) {
    this.site = site;
    final Shell shell = this.site.getViewSite().getShell();
    DeletePearFolderAction deletePearFolderAction = new DeletePearFolderAction(shell);
    // The group exists only after init, so every other method here relies on init having run
    // first.
    this.pearFolderActionGroup = new KeyEventActionGroup(deletePearFolderAction);
  }

  @Override
  public void fillActionBars(final IActionBars actionBars) {
    this.pearFolderActionGroup.fillActionBars(actionBars);
  }

  @Override
  public void fillContextMenu(final IMenuManager menuManager) {
    this.pearFolderActionGroup.fillContextMenu(menuManager);
  }

  @Override
  public void setContext(final ActionContext context) {
    // The context is forwarded rather than stored here, since the group reads the selection from
    // it.
    this.pearFolderActionGroup.setContext(context);
  }

  @Override
  public void updateActionBars() {
    this.pearFolderActionGroup.updateActionBars();
  }

}
