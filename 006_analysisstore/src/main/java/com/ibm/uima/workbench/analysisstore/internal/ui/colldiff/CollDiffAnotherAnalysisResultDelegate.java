/*
 * Compares one analysis result folder with another result of the same collection. The workbench
 * calls setActivePart and selectionChanged first, storing the part and the last non-empty
 * structured selection. Run then reads both, gathers the candidate folders through the
 * ResourceManager, lets the user pick one in a single-choice dialog and hands the pair to the
 * differences view.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.colldiff;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.analysisstore.CollDiffView;
import com.ibm.uima.workbench.analysisstore.Messages;
import com.ibm.uima.workbench.internal.ui.AnalysisResultFolder;
import com.ibm.uima.workbench.ui.IAnalysisResultFolder;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Action delegate for the comparison of an analysis result with another result of the same
 * document collection, chosen in a dialog.
 */
public class CollDiffAnotherAnalysisResultDelegate implements IObjectActionDelegate {

  /**
   * Shared by all instances; both failures in run are logged here at level 5.
   */
  protected static ILogger log = ILogger.global.getLogger("com.ibm.uima.workbench.analysisstore", //$NON-NLS-1$
          CollDiffAnotherAnalysisResultDelegate.class);

  private IWorkbenchPart targetPart;

  private IStructuredSelection selection;

  public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    this.targetPart = targetPart;
  }

  /**
   * An empty or unstructured selection leaves the previous one in place, so run still sees the
   * last usable choice.
   */
  public void selectionChanged(IAction action, ISelection selection) {
    if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
      this.selection = (IStructuredSelection) selection;
    }
  }

  public void run(IAction action) {
    // The first selected element must be an AnalysisResultFolder, or this cast fails.
    IAnalysisResultFolder chosen = (AnalysisResultFolder) selection.getFirstElement();
    IFolder chosenFolder = chosen.getUnderlyingFolder();
    // the other results of the same collection, of any analysis engine
    List<AnalysisResultFolder> others = new ArrayList<AnalysisResultFolder>();
    try {
      ResourceManager manager = ResourceManager.getInstance();
      // The collection is named by the chosen folder's grandparent, and folders are looked up by
      // that name under its results folder.
      for (AnalysisResultFolder folder : manager.getAnalysisResultFolders(manager
              .getResultsFolder(chosenFolder), chosenFolder.getParent().getParent().getName(), null)) {
        // The pattern needs at least two digits and no leading zero, so "42" and "100" pass while
        // "7" and "042" do not; the chosen folder itself is left out.
        if (!folder.getUnderlyingFolder().equals(chosenFolder)
                && folder.getUnderlyingFolder().getName().matches("[1-9][0-9]+")) { //$NON-NLS-1$
          others.add(folder);
        }
      }
    } catch (CoreException e) {
      // Without the folder list the action ends before any dialog is shown.
      log.log(5, Messages.CollDiffAnotherAnalysisResultDelegate_CouldNotGetResultsFolder, e);
      return;
    }

    ElementListSelectionDialog dialog = new ElementListSelectionDialog(targetPart.getSite()
            .getShell(), new WorkbenchLabelProvider() {
      @Override
      protected String decorateText(String input, Object element) {
        // the analysis engine folder, then the date of the result
        return ((AnalysisResultFolder) element).getUnderlyingFolder().getParent().getName()
                + " - " + input; //$NON-NLS-1$
      }
    });
    dialog.setTitle(Messages.CollDiff_SelectAnalysisResult);
    dialog.setMessage(Messages.CollDiff_SelectAnalysisResult);
    dialog.setMultipleSelection(false);
    dialog.setElements(others.toArray());
    // Cancelling or picking nothing ends the action without opening the view.
    if (dialog.open() != Window.OK || dialog.getFirstResult() == null) {
      return;
    }
    IAnalysisResultFolder other = (IAnalysisResultFolder) dialog.getFirstResult();
    try {
      // The view with this id is opened or brought forward and must be a CollDiffView for the cast
      // to hold; init receives a model built from the chosen and the picked result, in that order.
      CollDiffView view = (CollDiffView) targetPart.getSite().getPage().showView(
              "com.ibm.uima.workbench.analysisstore.colldiff"); //$NON-NLS-1$
      view.init(CollDiffModel.getInstance(chosen, other));
    } catch (PartInitException e) {
      log.log(5, Messages.CollDiffAnotherAnalysisResultDelegate_CouldNotOpenAnalysisDifferencesView,
              e);
    }
  }
}
