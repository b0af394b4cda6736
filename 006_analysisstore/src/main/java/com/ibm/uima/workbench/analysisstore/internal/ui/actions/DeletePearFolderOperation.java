/*
 * Deletes pear folders and what depends on them. For each PearFolder in the selection, execute
 * unregisters its analysis engine from AnalysisEngineRegistry under the project name, then
 * refreshes and force-deletes the folder. It then deletes the analysis result folders
 * ResourceManager lists for the folder's label by running a DeleteAnalysisResultFolderOperation
 * over them. Elements of other types are skipped.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.actions;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.textanalytics.registry.AnalysisEngineRegistry;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.ui.AnalysisResultFolder;
import com.ibm.uima.workbench.internal.ui.PearFolder;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DeletePearFolderOperation extends WorkspaceModifyOperation {

	IStructuredSelection selection;

	protected static ILogger log = ILogger.global.getLogger("com.ibm.uima.workbench.analysisstore", DeletePearFolderOperation.class);

	public DeletePearFolderOperation(IStructuredSelection selection) {
		super();
		this.selection = selection;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		// An InterruptedException is swallowed and any other exception is logged; either one stops
		// the loop, leaving later pear folders in place.
		try {
		Iterator it = selection.iterator();

		while (it.hasNext()) {
			Object temp = it.next();
			
			if (temp instanceof PearFolder) {
				PearFolder currentPearFolder = (PearFolder) temp;
				// Label and results folder are taken before the folder is deleted, as the result
				// lookup below still needs them.
				String currentPearFolderName = currentPearFolder.getLabel(currentPearFolder);

				AnalysisEngineRegistry.getInstance().deleteAnalysisEngine(
						currentPearFolder.getUnderlyingFolder().getProject().getName(), 
						currentPearFolder.getAnalysisEngine());

				IFolder resultsFolder = ResourceManager.getInstance().getResultsFolder(currentPearFolder.getUnderlyingFolder());
				
				// Refreshing first makes files written on disk outside the workspace known before
				// the forced delete.
				currentPearFolder.getUnderlyingFolder().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
				currentPearFolder.getUnderlyingFolder().delete(true, new NullProgressMonitor());

				deleteAnalysisResultFolders(currentPearFolderName, resultsFolder, monitor);
			}
		}
		monitor.worked(1);
		} catch (InterruptedException e){
			
		} catch (Exception e) {
			log.log(5, "error during deletion of analysis engine", e);
		}
	}

	private void deleteAnalysisResultFolders(String pearFolderName, IFolder resultsFolder, IProgressMonitor monitor)
			throws CoreException, InvocationTargetException,
			InterruptedException {
		List<AnalysisResultFolder> analysisResultFolders = ResourceManager.getInstance().getAnalysisResultFolders(
				resultsFolder, null, pearFolderName);

		AnalysisResultFolder[] analysisResultFoldersArray = analysisResultFolders.toArray(new AnalysisResultFolder[analysisResultFolders.size()]);
				
		// This nested operation goes through WorkspaceModifyOperation.run rather than
		// executeOperation, with a SubProgressMonitor covering one unit of the caller's monitor;
		// an empty list still runs and deletes nothing.
		DeleteAnalysisResultFolderOperation deleteOperation = new DeleteAnalysisResultFolderOperation(new StructuredSelection(analysisResultFoldersArray));
		deleteOperation.run(new SubProgressMonitor(monitor, 1));
	}

	/**
	 * Public entry that calls the protected execute directly; DeletePearFolderAction uses it
	 * inside its own IWorkspace.run.
	 */
	public void executeOperation(IProgressMonitor monitor)
			throws InvocationTargetException, CoreException,
			InterruptedException {
		execute(monitor);
	}

}
