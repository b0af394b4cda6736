/*
 * Cheat sheet action that opens the view whose id is given as the first parameter in the active
 * page of the active workbench window. It returns without effect when the parameters or their
 * first entry are null, when there is no active window, or when no view with that id is
 * registered, logging the last two cases. A PartInitException from showing the view is logged
 * rather than propagated.
 */
package com.ibm.uima.workbench.internal.ui.actions;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.Logger;
import com.ibm.uima.workbench.internal.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.cheatsheets.ICheatSheetAction;
import org.eclipse.ui.cheatsheets.ICheatSheetManager;
import org.eclipse.ui.views.IViewDescriptor;

/**
 * An action which opens a specific id'ed view.
 */
public class OpenView extends Action implements ICheatSheetAction {

  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", OpenView.class);

  public OpenView() {
    super();
  }

  @Override
  public void run(String[] params, ICheatSheetManager manager) {

    // Only params[0] is read, as the view id; any further parameters are ignored.
    if (null == params || null == params[0])
      return;

    IWorkbench workbench = PlatformUI.getWorkbench();
    IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
    if (window == null) {
      logger.log(5, Messages.CannotOpenActiveWorkbenchWindow, null);
      return;
    }
    IWorkbenchPage page = window.getActivePage();

    // Looking the id up in the registry first separates an unknown id from a view that fails to
    // initialize.
    IViewDescriptor view = workbench.getViewRegistry().find(params[0]);
    if (view == null) {
      Logger.errorPlugin(NLS.bind("Cannot open view {0} - no such view registered", params[0]), null);
      return;
    }

    try {
      page.showView(view.getId());

    } catch (PartInitException e) {
      // A view that is registered but cannot be created ends up here.
      logger.log(10, "Cannot open view " + params[0], e); //$NON-NLS-1$
    }
  }
}
