/*
 * Popup action delegate that opens the analysis results view for a selected result folder. The
 * workbench calls setActivePart and selectionChanged, which record the target part and the last
 * non-empty structured selection. run then takes the first selected element, opens the view by id
 * on the active page of the part's window, and initializes the view with that folder. If the view
 * cannot be opened, the failure is logged and the view is not initialized.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.analysisstore.AnalysisResultsView;
import com.ibm.uima.workbench.internal.ui.AnalysisResultFolder;
import com.ibm.uima.workbench.ui.IAnalysisResultFolder;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

public class ShowAnalysisResultsViewAction implements IObjectActionDelegate
{
    private IWorkbenchPart          targetPart;
    private IStructuredSelection    selection;
   
    protected static ILogger                       log        = ILogger.global.getLogger("com.ibm.uima.workbench.analysisstore",  ShowAnalysisResultsViewAction.class);
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
     */
    public void setActivePart(IAction action, IWorkbenchPart targetPart)
    {
        this.targetPart = targetPart;

    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action)
    {
        // Requires that selectionChanged has already stored a selection; the first element must be
        // an AnalysisResultFolder, or the cast throws.
        IAnalysisResultFolder resultsFolder = (AnalysisResultFolder) selection.getFirstElement();
        openAnalysisResultsView(resultsFolder);
    }

    private void openAnalysisResultsView(IAnalysisResultFolder resultsFolder)
    {
        IWorkbenchPartSite site = targetPart.getSite();
        IWorkbenchWindow window = site.getWorkbenchWindow();
        AnalysisResultsView view = null;
        try
        {
            // showView opens the view or brings it forward, and the returned part is cast to
            // AnalysisResultsView.
            view = (AnalysisResultsView) window.getActivePage().showView("com.ibm.uima.workbench.results");
        }
        catch (PartInitException e)
        {
            // The view stays null here, so the init call below is skipped.
            log.log(5, "Analysis Results View could not be opened", e);
        }
        
        if (view != null)
            view.init (resultsFolder);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection)
    {
        // Empty selections and non-structured selections are ignored, so the previous valid
        // selection is kept for run.
        if (! selection.isEmpty() && selection instanceof IStructuredSelection) {
            this.selection = (IStructuredSelection) selection;
        }
    }

}
