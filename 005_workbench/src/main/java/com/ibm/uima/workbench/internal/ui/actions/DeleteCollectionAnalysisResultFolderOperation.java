/*
 * Workspace operation that deletes each selected collection analysis result folder, then removes
 * its result collection analysis engine folder and its result collection folder when either is
 * left with zero members. Each element is handled in turn: delete, refresh, then the two emptiness
 * checks. A CoreException ends the loop, skips the remaining elements and is logged, not rethrown.
 * executeOperation calls execute directly, bypassing the run wrapper of WorkspaceModifyOperation.
 */
package com.ibm.uima.workbench.internal.ui.actions;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.ui.CollectionAnalysisResultDocumentCollection;
import com.ibm.uima.workbench.internal.ui.CollectionAnalysisResultFolder;
import com.ibm.uima.workbench.internal.ui.ResultCollectionAnalysisEngine;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DeleteCollectionAnalysisResultFolderOperation extends WorkspaceModifyOperation {

	IStructuredSelection selection;

	protected static ILogger logger = com.ibm.datatools.textanalytics.logging.ILogger.global.getLogger("com.ibm.uima.workbench", DeleteCollectionAnalysisResultFolderOperation.class);

	public DeleteCollectionAnalysisResultFolderOperation(
			IStructuredSelection selection) {
		this.selection = selection;

	}

	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		try {
			Iterator it = selection.iterator();
			while (it.hasNext()) {
				// Every selected element is expected to be a CollectionAnalysisResultFolder.
				CollectionAnalysisResultFolder currentCollectionAnalysisResult = (CollectionAnalysisResultFolder) it.next();

				// Both containers are fetched before the delete so that they can still be checked
				// afterwards.
				ResultCollectionAnalysisEngine currentResultCollectionAnalysisEngine = currentCollectionAnalysisResult.getResultCollectionEngine();

				CollectionAnalysisResultDocumentCollection currentResultCollection = currentCollectionAnalysisResult.getResultCollection();

				// force is false, so deleting a folder that is out of sync with the file system
				// throws a CoreException.
				currentCollectionAnalysisResult.getUnderlyingFolder().delete(
						false, null);
				currentCollectionAnalysisResult.getUnderlyingFolder().refreshLocal(IResource.DEPTH_ONE, null);

				// remove result collection analysis engine folder, if empty
				if (currentResultCollectionAnalysisEngine.getUnderlyingFolder()
						.members().length < 1) {
					// Deleted only when members() returned zero entries; a folder with any
					// remaining child is kept.
					currentResultCollectionAnalysisEngine
							.getUnderlyingFolder().delete(false, null);
					currentResultCollectionAnalysisEngine.getUnderlyingFolder().refreshLocal(
							IResource.DEPTH_ONE, null);
				}

				// remove result collection folder, if empty
				if (currentResultCollection.getUnderlyingFolder().members().length < 1) {
					currentResultCollection.getUnderlyingFolder().delete(false, null);
					currentResultCollection.getUnderlyingFolder().refreshLocal(IResource.DEPTH_ONE, null);
				}

				// One unit of work is reported for each processed element.
				monitor.worked(1);

			}
		} catch (CoreException e) {
			// The catch sits outside the loop, so one failure abandons all the elements after it.
			logger.log(5, "Error during deletion of collection analysis result", e);
		}

	}

	/**
	 * Public entry point that runs execute on the caller's thread with the given monitor.
	 */
	public void executeOperation(IProgressMonitor monitor) throws InvocationTargetException, CoreException, InterruptedException {
		execute(monitor);

	}

}
