/*
 * Supplies the navigator actions for analysis result folders. init builds one KeyEventActionGroup
 * that holds a DeleteAnalysisResultFolderAction bound to the view's shell, and each of the four
 * other methods passes its call unchanged to that group. The navigator must call init first,
 * because the group field stays null until then.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;

/**
 * Contribute all available <code>AnalysisResultFolderAction</code> to plug-in
 * extension point <code>NavigatorActionprovider</code>
 */
public class AnalysisResultFolderActionProvider extends CommonActionProvider {
  private KeyEventActionGroup analysisResultFolderActionGroup;

  /**
   * Kept from init and used only there, to reach the view site's shell.
   */
  private ICommonActionExtensionSite site;

  public void init(ICommonActionExtensionSite actionSite) {
    site = actionSite;

    Shell shell = site.getViewSite().getShell();
    analysisResultFolderActionGroup = new KeyEventActionGroup(new DeleteAnalysisResultFolderAction(
            shell));
  }

  public void fillActionBars(IActionBars actionBars) {
    analysisResultFolderActionGroup.fillActionBars(actionBars);
  }

  public void fillContextMenu(IMenuManager menuManager) {
    analysisResultFolderActionGroup.fillContextMenu(menuManager);
  }

  public void setContext(ActionContext actionContext) {
    analysisResultFolderActionGroup.setContext(actionContext);
  }

  public void updateActionBars() {
    analysisResultFolderActionGroup.updateActionBars();
  }
}
