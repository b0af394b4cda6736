/*
 * Builds two toolbar actions that expand or collapse every node of a results view's tree. Each
 * action asks the view for its active tree viewer each time it runs, not when the action is
 * created, so switching between the view's trees changes what the action works on.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui;

import com.ibm.uima.workbench.analysisstore.IResultsView;
import com.ibm.uima.workbench.ui.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Toolbar actions that expand or collapse the active tree of a results view.
 */
public class ActionUtilities {

  /**
   * The class holds only static factories and is not instantiated.
   */
  private ActionUtilities() {
  }

  public static IAction createTreeExpansion(final IResultsView view) {
    IAction action = new Action(Messages.ActionUtilities_ExpandAll) {
      @Override
      public void run() {
        view.getActiveTreeViewer().expandAll();
      }
    };
    action.setToolTipText(Messages.ActionUtilities_ExpandAll);
    // The image comes from the workbench's shared image registry, so the workbench must be running
    // when either factory is called.
    action.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
            ISharedImages.IMG_OBJ_ADD));
    return action;
  }

  public static IAction createTreeCollapse(final IResultsView view) {
    IAction action = new Action(Messages.ActionUtilities_CollapseAll) {
      @Override
      public void run() {
        view.getActiveTreeViewer().collapseAll();
      }
    };
    action.setToolTipText(Messages.ActionUtilities_CollapseAll);
    // Both actions use the same label text for their tooltip.
    action.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
            ISharedImages.IMG_ELCL_COLLAPSEALL));
    return action;
  }
}
