/*
 * Action that compares the selected analysis result folder with the sibling folder whose numeric
 * name is the next-lower timestamp. selectionChanged enables the action and stores the selection
 * only when such a smaller sibling exists, and setActivePart supplies the part whose window run
 * later uses, so both must be called before run. run gathers the sorted sibling stamps through
 * getTimeStamps, finds the predecessor, builds its folder and passes both folders to
 * openCollDiffView. That method shows the diff view and initialises it with the shared
 * CollDiffModel.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.colldiff;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.analysisstore.CollDiffView;
import com.ibm.uima.workbench.internal.ui.AnalysisResultFolder;
import com.ibm.uima.workbench.ui.IAnalysisResultFolder;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

/**
 * Action delegate for the comparison of two locally executed analysis result
 */
public class CollDiffPreviousAnalysisResultDelegate implements IObjectActionDelegate
{

  protected static ILogger log = ILogger.global.getLogger(
          "com.ibm.uima.workbench.analysisstore",CollDiffAnotherAnalysisResultDelegate.class);

  private IWorkbenchPart targetPart;
  private IWorkbenchWindow window;
  private IStructuredSelection selection;

  @Override
  public void setActivePart(IAction action, IWorkbenchPart targetPart)
  {
    this.targetPart= targetPart;
  }

  @Override
  public void run(IAction action) {
    IWorkbenchPartSite site = targetPart.getSite();
    window = site.getWorkbenchWindow();

    // Relies on the selection stored by selectionChanged; the folder's name must parse as a long,
    // or the Long constructor throws NumberFormatException.
    IAnalysisResultFolder f1 = (AnalysisResultFolder) selection.getFirstElement();
    Long chosenFolderStamp = new Long(f1.getUnderlyingFolder().getName());
    TreeSet<Long> timestamps = getTimeStamps(f1);

    // find the timestamp directly preceding the chosen one
    Iterator<Long> it = timestamps.iterator();
    Long currentStamp,previousStamp;
    currentStamp = null;
    previousStamp = null;
    // For stamps {100, 200, 300} with 300 chosen, the loop ends with currentStamp 300 and
    // previousStamp 200. previousStamp is set only when a smaller stamp comes before the chosen
    // one, which selectionChanged checks before it enables the action.
    while (it.hasNext())
    {
      previousStamp = currentStamp;
      currentStamp = it.next();
      if (currentStamp.equals(chosenFolderStamp))
      {
        break;
      }
    }
    // Turning the stamp back into a name gives the sibling's real folder name, because
    // getTimeStamps accepts only names without leading zeros.
    IAnalysisResultFolder f2 = new AnalysisResultFolder(
          f1.getUnderlyingFolder().getParent().getFolder(new Path(previousStamp.toString())));
    openCollDiffView(f1, f2);
  }

  @Override
  public void selectionChanged(IAction action, ISelection selection)
  {
    if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
      IAnalysisResultFolder analysisResultFolder = (AnalysisResultFolder) ((IStructuredSelection) selection).getFirstElement();
      Long chosenFolderStamp = new Long(analysisResultFolder.getUnderlyingFolder().getName());
      TreeSet<Long> timestamps = getTimeStamps(analysisResultFolder);
      Iterator<Long> it = timestamps.iterator();
      Long currentStamp;
      while (it.hasNext())
      {
        currentStamp = it.next();
        // A single smaller stamp anywhere in the ascending set is enough to enable the action.
        if (currentStamp< chosenFolderStamp)
        {
          action.setEnabled(true);
          //we are done here
          this.selection = (IStructuredSelection) selection;
          return;
        }
      }
      action.setEnabled(false);
    }
    else
    {
      this.selection = null;
    }
  }
  /**
   * Collects the timestamps of all analysis folders from the same location into a sorted set
   *
   * @return Returns the sorted timestamps of all analysis folders
   */
  public TreeSet<Long> getTimeStamps(IAnalysisResultFolder analysisResultFolder)
  {
    // Sorts stamps in ascending numeric order, so iteration runs from the oldest to the newest
    // folder.
    TreeSet<Long> timestamps = new TreeSet<Long>(new Comparator<Long>() {
      @Override
      public int compare(Long o1, Long o2) {
        if (o1 > o2)
        {
          return 1;
        }
        if (o1 < o2)
        {
          return -1;
        }
        return 0;
      }
    });
    try {
      IResource[] folders = analysisResultFolder.getUnderlyingFolder().getParent().members();
      for (int i=0; i < folders.length; i++) {
        if (folders[i] instanceof IFolder)
        {
          // Requires at least two digits and no leading zero, so single-digit names and
          // non-numeric folders are skipped.
          if (folders[i].getName().matches("[1-9][0-9]+"))
          {
            timestamps.add(new Long(folders[i].getName()));
          }
        }
      }
      return timestamps;
    } catch (CoreException e) {
      // Only members() can throw here, so the set returned after this log entry is empty.
      log.log(5, "error during setting of action enablement", e);
    }
    return timestamps;
  }

  /**
   * open collection level diff view
   * @param leftFolder left folder
   * @param rightFolder right folder to diff
   */
  private void openCollDiffView(IAnalysisResultFolder leftFolder, IAnalysisResultFolder rightFolder)
  {
    CollDiffView collDiffView = null;
    try
    {
      IWorkbenchPage activePage = window.getActivePage();
      // If the view cannot be opened, collDiffView stays null and init is skipped below, but the
      // model is still built.
      collDiffView = (CollDiffView)activePage.showView("com.ibm.uima.workbench.analysisstore.colldiff");
    }
    catch (PartInitException e)
    {
      log.log(5, "Collection Level Diff View could not be opened", e);
    }
    // Reuses the current model when it covers the same old/new pair; because the model orders the
    // folders by timestamp, the order of the two arguments does not change that match.
    CollDiffModel collDiffModel = CollDiffModel.getInstance(leftFolder, rightFolder);
    if (collDiffView != null)
    {
      collDiffView.init(collDiffModel);
    }
  }
}
