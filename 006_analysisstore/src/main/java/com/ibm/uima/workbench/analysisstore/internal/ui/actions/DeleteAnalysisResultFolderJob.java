/*
 * Background job that deletes the analysis result folders in a selection captured at construction.
 * run opens a task sized to the selection, then creates a DeleteAnalysisResultFolderOperation and
 * drives it through executeOperation inside a single IWorkspace.run batch, where AVOID_UPDATE
 * defers resource change notifications until the batch ends. Every exception is logged rather than
 * propagated, and the job always returns OK_STATUS, so failures show only in the log.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.actions;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.analysisstore.Messages;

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

/**
 * Create a job for the selection of resources for deletion
 */
public class DeleteAnalysisResultFolderJob extends Job {

	private IStructuredSelection selection;
	
	protected static ILogger log = ILogger.global.getLogger("com.ibm.uima.workbench.analysisstore", DeleteAnalysisResultFolderJob.class);
	
	public DeleteAnalysisResultFolderJob(IStructuredSelection selection) {
		super(Messages.DeleteAnalysisResultFolderJob_DeletingAnalysisResults);
		this.selection = selection;
	}

	protected IStatus run(IProgressMonitor monitor) {
		// One work unit per selected element; the operation calls worked(1) for each folder it
		// handles, so 3 folders give 3 of 3 units.
		monitor.beginTask(Messages.DeleteAnalysisResultFolderJob_DeletingAnalysisResults, selection.size());

        try {
			ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
				// Uses the monitor IWorkspace.run supplies, which shadows the job's monitor; the
				// per-folder worked calls go to it.
				public void run(IProgressMonitor monitor) throws CoreException {
					DeleteAnalysisResultFolderOperation deleteAnalysisResultFolderOperation = new DeleteAnalysisResultFolderOperation(selection);
					
					try {
						deleteAnalysisResultFolderOperation.executeOperation(monitor);
					} catch (InvocationTargetException e) {
						log.log(
								5,
								Messages.DeleteAnalysisResultFolderJob_ErrorDuringDeletionOfAnalysisResult,
								e);
					} catch (InterruptedException e) {
						log.log(
								5,
								Messages.DeleteAnalysisResultFolderJob_ErrorDuringDeletionOfAnalysisResult,
								e);
						}
				}
			}, null, IWorkspace.AVOID_UPDATE, monitor);
		} catch (CoreException e) {
			log.log(
					5,
					Messages.DeleteAnalysisResultFolderJob_CouldNotDeleteAnalysisResult,
					e);
		}
        
		monitor.done();

		return Status.OK_STATUS;
	}

}
