/*
 * Background job that deletes the collection analysis result folders in a selection by handing
 * them to DeleteCollectionAnalysisResultFolderOperation. CollectionAnalysisEngineJobChangeListener
 * schedules it as a non-user job after a collection analysis run is cancelled.
 */
package com.ibm.uima.workbench.internal.analysisplugins;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.ui.actions.DeleteCollectionAnalysisResultFolderOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * This job deletes a collection analysis result folder.
 * 
 */
public class DeleteCollectionAnalysisResultFolderJob extends Job {
	
	/**
	 * The selection of collection analysis result folders.
	 */
	private IStructuredSelection selection;
	protected static ILogger logger = ILogger.global.getLogger(
		"com.ibm.uima.workbench", DeleteCollectionAnalysisResultFolderJob.class); //$NON-NLS-1$
	
	/**
	 * The standard constructor.
	 * 
	 * @param selection
	 */
	public DeleteCollectionAnalysisResultFolderJob(IStructuredSelection selection) {
		// The same message serves as the job name and, in run, as the task name.
		super(Messages.DeleteCollectionAnalysisResultFolderJob_DeletingCollectionAnalysisResults);
		this.selection = selection;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" }) //$NON-NLS-1$ //$NON-NLS-2$
	@Override
	protected IStatus run( IProgressMonitor monitor ) {
		// Total work is one unit per selected element, and the operation receives this monitor to
		// report against it.
		monitor.beginTask(Messages.DeleteCollectionAnalysisResultFolderJob_DeletingCollectionAnalysisResults,
			selection.size());
		try {
			DeleteCollectionAnalysisResultFolderOperation deleteAnalysisResultFolderOperation = new DeleteCollectionAnalysisResultFolderOperation(
				selection);
			deleteAnalysisResultFolderOperation.executeOperation(monitor);
		} catch (CoreException e) {
			// Each failure is logged at level 5 and swallowed, with no retry.
			logger.log(5, Messages.DeleteCollectionAnalysisResultFolderJob_CouldNotDeleteCollectionAnalysisResultFolder, e);
		} catch (InvocationTargetException e) {
			logger.log(5, Messages.DeleteCollectionAnalysisResultFolderJob_ProblemDuringDeletionOfCollectionAnalysisResultFolder, e);
		} catch (InterruptedException e) {
			logger.log(5, Messages.DeleteCollectionAnalysisResultFolderJob_ProblemDuringDeletionOfCollectionAnalysisResultFolder, e);
		}
		monitor.done();
		// OK is returned even after a logged failure, so the job framework never shows an error
		// for this job and the log is the only trace.
		return Status.OK_STATUS;
	}
}
