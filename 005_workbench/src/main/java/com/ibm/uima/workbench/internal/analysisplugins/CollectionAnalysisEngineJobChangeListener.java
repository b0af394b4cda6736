package com.ibm.uima.workbench.internal.analysisplugins;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.ui.CollectionAnalysisResultDocumentCollection;
import com.ibm.uima.workbench.internal.ui.CollectionAnalysisResultFolder;
import com.ibm.uima.workbench.internal.ui.ResultCollectionAnalysisEngine;
import com.ibm.uima.workbench.internal.ui.analysisplugins.CollectionAnalysisRun;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * This class listens on the job of the collection analysis and in case
 * of a cancellation of the job, it deletes the corresponding result folder.
 * 
 */
public class CollectionAnalysisEngineJobChangeListener implements IJobChangeListener {
   
	
	/**
	 * The collection analysis run.
	 */
	private CollectionAnalysisRun collectionAnalysisRun;

	/**
	 * The logger.
	 */
	protected static ILogger logger = ILogger.global.getLogger(
		"com.ibm.uima.workbench", CollectionAnalysisEngineJobChangeListener.class); //$NON-NLS-1$

	/**
	 * The standard constructor.
	 * 
	 * @param collectionAnalysisRun
	 */
	public CollectionAnalysisEngineJobChangeListener( CollectionAnalysisRun collectionAnalysisRun){
		this.collectionAnalysisRun = collectionAnalysisRun;
	}
	
	/**
	 * @see IJobChangeListener#aboutToRun(IJobChangeEvent)
	 */
	public void aboutToRun( IJobChangeEvent event ) {
		// nothing to do here
	}

	/**
	 * @see IJobChangeListener#awake(IJobChangeEvent)
	 */
	public void awake( IJobChangeEvent event ) {
		// nothing to do here
	}

	/**
	 * @see IJobChangeListener#done(IJobChangeEvent)
	 */
	public void done( IJobChangeEvent event ) {

		// get result of the running job
		// if the job has been canceled the status of the job is CANCEL_STATUS
		// and the collection analysis results have to be deleted
		IStatus status = event.getResult();
		// Only a cancelled job cleans up; normal completion and errors leave the results in place.
		if (status.equals(Status.CANCEL_STATUS)){
			
			// refresh report
			IFolder reportFolder = this.collectionAnalysisRun.getReportFolder();
			try {
				// The folder is refreshed first so the delete sees the files the job wrote outside
				// the workspace. If the refresh fails, it is only logged and deletion still goes
				// ahead.
				reportFolder.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
			} catch (CoreException ex2) {
				logger.log(5, "cannot refresh report folder", ex2); //$NON-NLS-1$
			}
				
			// The report folder is expected to sit at collection/engine/report. The two parents
			// are wrapped so the delete operation gets the same model objects it would get from a
			// selection in the UI.
			ResultCollectionAnalysisEngine tempResultEngine = 
				new ResultCollectionAnalysisEngine((IFolder) reportFolder.getParent(), null);
			CollectionAnalysisResultDocumentCollection tempResultCollection = 
				new CollectionAnalysisResultDocumentCollection((IFolder) reportFolder.getParent().getParent(), null);
			CollectionAnalysisResultFolder tempResult = 
				new CollectionAnalysisResultFolder(reportFolder, null, tempResultCollection, tempResultEngine);
				
			Job job = new DeleteCollectionAnalysisResultFolderJob(
				new StructuredSelection(tempResult));
			// Runs as a system job in the background, with no progress dialog shown to the user.
			job.setUser(false);
			job.schedule();
		}	
	}

	/**
	 * @see IJobChangeListener#running(IJobChangeEvent)
	 */
	public void running( IJobChangeEvent event ) {
		// nothing to do here
	}

	/**
	 * @see IJobChangeListener#scheduled(IJobChangeEvent)
	 */
	public void scheduled( IJobChangeEvent event ) {
		// nothing to do here
	}
	
	/**
	 * @see IJobChangeListener#sleeping(IJobChangeEvent)
	 */
	public void sleeping( IJobChangeEvent event ) {
		// nothing to do here
	}
}
