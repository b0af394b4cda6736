/*
 * Deletes document collection folders together with what was derived from them. For each
 * DocumentCollectionFolder in the selection, execute reads its results folder and label, deletes
 * the collection folder, then removes each analysis result folder ResourceManager lists for that
 * label through DeleteAnalysisResultFolderOperation, which also calls deleteAnalysisRun on the
 * store. It finally deletes the child named by the label under the collection analysis results
 * folder. executeOperation makes the protected execute callable from an enclosing IWorkspace.run.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.actions;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.ui.AnalysisResultFolder;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DeleteDocumentCollectionOperation extends WorkspaceModifyOperation {

	IStructuredSelection selection;

	protected static ILogger log = ILogger.global.getLogger("com.ibm.uima.workbench.analysisstore", DeleteDocumentCollectionOperation.class);

	public DeleteDocumentCollectionOperation(IStructuredSelection selection) {
		super();
		this.selection = selection;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		// delete each collection folder together with its analysis results
		try {
			Iterator it = selection.iterator();

			while (it.hasNext()) {

				// Every element must be a DocumentCollectionFolder, or this cast throws. A
				// CoreException ends the whole loop, leaving later collections untouched with only
				// a log entry.
				DocumentCollectionFolder currentDocumentCollection = (DocumentCollectionFolder) it.next();

				// Results folder and label are read before the collection folder is deleted below,
				// because both are needed afterwards to find the derived folders.
				IFolder currentResultsFolder = ResourceManager.getInstance().getResultsFolder(currentDocumentCollection.getUnderlyingFolder());

				String documentCollectionFolderLabel = currentDocumentCollection.getLabel(currentDocumentCollection);
				currentDocumentCollection.getUnderlyingFolder().delete(true, new NullProgressMonitor());
				
				deleteAnalysisResultFolders(documentCollectionFolderLabel, currentResultsFolder);
		        
                IFolder collectionAnalysisResultsFolder = ResourceManager.getInstance().getCollectionAnalysisResultsFolder(currentResultsFolder);
                deleteCollectionAnalysisResultFolders(documentCollectionFolderLabel, collectionAnalysisResultsFolder);
                
		        monitor.worked(1);
			}
		} catch (CoreException e) {
			log.log(5, "error during deletion of analysis run", e);
		}
	}

	private void deleteAnalysisResultFolders(String collectionName, IFolder resultsFolder) throws CoreException {
		List<AnalysisResultFolder> analysisResultFolders = ResourceManager.getInstance().getAnalysisResultFolders(	resultsFolder,
				collectionName, null);

		Iterator<AnalysisResultFolder> it = analysisResultFolders.iterator();
		// A fresh operation with a null selection is enough: deleteAnalysisResultFolder uses only
		// its arguments, skips progress for the null monitor and logs its own failures, so one bad
		// folder does not stop the rest.
		while (it.hasNext())
			new DeleteAnalysisResultFolderOperation(null).deleteAnalysisResultFolder( it.next(), null);
	}
	
    private void deleteCollectionAnalysisResultFolders(String collectionName, IFolder collectionAnalysisResultsFolder) throws CoreException {
       IFolder collectionAnalysisResultDocumentCollectionFolder 
            = collectionAnalysisResultsFolder.getFolder(collectionName);
        
        // Only an existing folder is deleted, so a collection without collection-level results is
        // skipped.
        if (collectionAnalysisResultDocumentCollectionFolder.exists())
            collectionAnalysisResultDocumentCollectionFolder.delete(true, null);
    }

	public void executeOperation(IProgressMonitor monitor)
			throws InvocationTargetException, CoreException,
			InterruptedException {
		execute(monitor);
	}

}
