/*
 * Deletes analysis result folders. execute casts each selected element to AnalysisResultFolder and
 * hands it to deleteAnalysisResultFolder, which first calls deleteAnalysisRun on an
 * AnalysisStoreDerbyWriter built for the folder's project, then force-deletes the folder and
 * prunes a parent or grandparent left with no members. deleteAnalysisResultFolder is public and
 * accepts a null monitor, so other operations call it directly on an instance built with a null
 * selection; executeOperation lets callers already inside IWorkspace.run invoke the protected
 * execute.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.actions;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.analysisstore.IAnalysisStoreWriter;
import com.ibm.uima.workbench.analysisstore.Messages;
import com.ibm.uima.workbench.analysisstore.internal.AnalysisStoreDerbyWriter;
import com.ibm.uima.workbench.internal.ui.AnalysisResultFolder;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DeleteAnalysisResultFolderOperation extends WorkspaceModifyOperation {

	IStructuredSelection selection;

	protected static ILogger log = ILogger.global.getLogger("com.ibm.uima.workbench.analysisstore", DeleteAnalysisResultFolderOperation.class);
	
	public DeleteAnalysisResultFolderOperation(IStructuredSelection selection) {
		super();
		this.selection = selection;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		Iterator it = selection.iterator();

		while (it.hasNext()) {
			AnalysisResultFolder currentFolder = (AnalysisResultFolder) it
					.next();

			deleteAnalysisResultFolder(currentFolder, monitor);
		}
	}

	public void deleteAnalysisResultFolder(AnalysisResultFolder resultFolder, IProgressMonitor monitor) {

		IProject currentProject = resultFolder.getUnderlyingFolder().getProject();
		IAnalysisStoreWriter dbWriter = new AnalysisStoreDerbyWriter(currentProject);
		
		// Derby goes first: a SQLException there skips the folder deletion for this folder, and
		// both exception kinds are only logged, never rethrown.
		try {
			// first remove from derby
			dbWriter.deleteAnalysisRun(resultFolder.getUnderlyingFolder().getName());
			
			// then remove result folder
			IContainer resultAnalysisEngine = resultFolder.getUnderlyingFolder().getParent();
			IContainer resultAnalysisCollection = resultFolder.getUnderlyingFolder().getParent().getParent();

			// Refreshing first makes files written on disk outside the workspace known before the
			// forced delete.
			resultFolder.getUnderlyingFolder().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
			resultFolder.getUnderlyingFolder().delete(true,	new NullProgressMonitor());

			// after folder of analysis result got deleted, check if there is an direct parent which is empty
      // => then chain deletion should be made up the analysis result tree
			if (resultAnalysisEngine.members().length < 1) {
				resultAnalysisEngine.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
				resultAnalysisEngine.delete(true, new NullProgressMonitor());
			}

			// Tested after the parent step, so removing the last run under the last engine also
			// removes the collection; while the engine still has other runs, the collection keeps
			// it as a member and stays.
			if (resultAnalysisCollection.members().length < 1) {
				resultAnalysisCollection.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
				resultAnalysisCollection.delete(true, new NullProgressMonitor());
			}

		} catch (CoreException e) {
			log.log(
					5,
					Messages.DeleteAnalysisResultFolderJob_CouldNotDeleteAnalysisResult,
					e);
		} catch (SQLException e) {
			log.log(
					5,
					Messages.DeleteAnalysisResultFolderJob_CouldNotDeleteAnalysisResult,
					e);
		}
		
		// Progress is counted even when deletion failed; DeleteDocumentCollectionOperation passes
		// null here.
		if (monitor != null)
			monitor.worked(1);
	}

	public void executeOperation(IProgressMonitor monitor)
			throws InvocationTargetException, CoreException,
			InterruptedException {
		execute(monitor);
	}

}
