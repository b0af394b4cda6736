/*
 * Confirms with the user and then deletes the selected pear folders in a background user job held
 * under DerbyWriteAccessSchedulingRule. The anonymous Job opens a task, runs a
 * DeletePearFolderOperation through executeOperation inside a single IWorkspace.run batch with
 * AVOID_UPDATE, logs any failure and always returns OK_STATUS. The action is enabled only for a
 * non-empty selection.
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

public class DeletePearFolderAction extends SelectionListenerAction {

	protected static ILogger log = ILogger.global.getLogger("com.ibm.uima.workbench.analysisstore", DeletePearFolderAction.class);

	private Shell shell;
	
	protected DeletePearFolderAction(Shell shell) {
		super("Delete");
		this.shell = shell;
	}

	public void run() {
		// Final so the anonymous Job and runnable can use it.
		final IStructuredSelection selection = getStructuredSelection();
		MessageBox box = new MessageBox(shell, SWT.OK | SWT.CANCEL | SWT.ICON_QUESTION);
        box.setMessage(Messages.DeleteAnalysisEngineQuestion);
        int choice = box.open();

        if (choice == SWT.OK) {
    		Job deletePearFolderJob = new Job(Messages.DeletePearFolderAction_DeletingAnalysisEngines) {
    			protected IStatus run(IProgressMonitor monitor) {
    				monitor.beginTask(Messages.DeletePearFolderAction_DeletingAnalysisEngines,
    						selection.size() * 2);
    		        try {
    					ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
    							public void run(IProgressMonitor monitor) throws CoreException {
    								// The selection captured before confirmation is used when the job runs.
    								DeletePearFolderOperation deletePearFolderOperation = new DeletePearFolderOperation(selection);
    								// An InterruptedException ends the operation without a log
    								// entry; other invocation errors are logged.
    								try {
										deletePearFolderOperation.executeOperation(monitor);
									} catch (InvocationTargetException e) {
										log.log(5,
												Messages.DeletePearFolderAction_ProblemDuringDeletionOfAnalysisEngine,
												e);
									} catch (InterruptedException e) {
									}
    							}
    						}, null, IWorkspace.AVOID_UPDATE, monitor);
					} catch (CoreException e) {
						log.log(5,
								Messages.DeletePearFolderAction_CouldNotDeleteAnalysisEngine,
								e);
					}
    		       
    				monitor.done();

    				return Status.OK_STATUS;
    			}
    		};
    		// The same Derby write rule as the other delete jobs, so the job manager does not run
    		// this job together with jobs whose rules conflict with it.
    		deletePearFolderJob.setRule(new DerbyWriteAccessSchedulingRule());
    		deletePearFolderJob.setUser(true);
    		deletePearFolderJob.schedule();
        } 
	}
	
	/**
	 * Enables the action only for a selection with at least one element that the superclass also
	 * accepts.
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		if (!super.updateSelection(selection))
			return false;
		  
		if (selection.size() > 0)
		  return true;
		
		return false;
	}
	
}
