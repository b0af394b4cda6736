/*
 * Navigator action that asks the user to confirm and then deletes the selected document
 * collections in a background job. The anonymous Job opens a task sized to the selection and runs
 * a DeleteDocumentCollectionOperation through executeOperation inside one IWorkspace.run batch
 * with AVOID_UPDATE. The job is scheduled as a user job under DerbyWriteAccessSchedulingRule, and
 * the action is enabled only for a non-empty selection.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.actions;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.analysisstore.Messages;
import com.ibm.uima.workbench.internal.core.cpe.DerbyWriteAccessSchedulingRule;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

public class DeleteDocumentCollectionAction extends SelectionListenerAction {

	protected static ILogger log = ILogger.global.getLogger("com.ibm.uima.workbench.analysisstore",DeleteDocumentCollectionAction.class);

	private Shell shell;
	
	protected DeleteDocumentCollectionAction(Shell shell) {
		super("Delete");
		this.shell = shell;
	}

	public void run() {
		MessageBox box = new MessageBox(shell, SWT.OK | SWT.CANCEL | SWT.ICON_QUESTION);
        box.setMessage(Messages.DeleteDocumentCollectionQuestion);
        int choice = box.open();

        if (choice == SWT.OK) {
        	// Declared final so the anonymous Job and the runnable inside it can capture it.
        	final IStructuredSelection selection = getStructuredSelection();
    		Job deleteCollectionJob = new Job(Messages.DeleteDocumentCollectionAction_DeletingDocumentCollections) {
    			protected IStatus run(IProgressMonitor monitor) {
    				// One unit per selected collection, matching the worked(1) the operation
    				// reports per collection; 2 collections give a task of 2 units.
    				monitor.beginTask(Messages.DeleteDocumentCollectionAction_DeletingDocumentCollections,
    						selection.size());
    		        try {
    					ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
    							public void run(IProgressMonitor monitor) throws CoreException {
    								// The selection is the one taken when the user confirmed, not
    								// the one current when the job runs.
    								DeleteDocumentCollectionOperation deleteCollectionWorkspaceModifyOperation 
    									= new DeleteDocumentCollectionOperation(selection);
    								// Errors are logged, not rethrown, and an InterruptedException
    								// is dropped without a log entry, so the job always ends with
    								// OK_STATUS.
    								try {
										deleteCollectionWorkspaceModifyOperation.executeOperation(monitor);
									} catch (InvocationTargetException e) {
										log.log(5,	Messages.DeleteDocumentCollectionAction_ErrorDuringDeletionOfDocumentCollection,	e);
									} catch (InterruptedException e) {
									}
    							}
    						}, null, IWorkspace.AVOID_UPDATE, monitor);
					} catch (CoreException e) {
						log.log(5,
								Messages.DeleteDocumentCollectionAction_CouldNotDeleteDocumentCollection,
								e);
					}
    		       
    				monitor.done();

    				return Status.OK_STATUS;
    			}
    		};
    		// Rule and user flag are set before schedule so they apply from the job's first run.
    		deleteCollectionJob.setRule(new DerbyWriteAccessSchedulingRule());
    		deleteCollectionJob.setUser(true);
    		deleteCollectionJob.schedule();
        } 
	}
	
	/**
	 * Enabled only when the superclass accepts the selection and it holds at least one element; an
	 * empty selection disables the action.
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		if (!super.updateSelection(selection))
			return false;
		  
		if (selection.size() > 0)
		  return true;
		
		return false;
	}
	
}
