/*
 * Groups an engine's earlier runs under a "History" node that shares the engine's folder.
 * getChildren scans that folder for subfolders with numeric timestamp names and treats the highest
 * value as the current run. It lists every other numeric subfolder as a child and caches them.
 * create resolves a run name against that cache. If the name is missing from the cache but
 * numeric, create builds a new AnalysisResultFolder that is linked to this history, the engine and
 * the engine's document collection.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.IAnalysisResultHistory;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;

public class AnalysisResultHistory extends SemanticWorkbenchFolder implements IAnalysisResultHistory {

	/**
	 * Run nodes from the last getChildren call, plus any that create added since.
	 */
	private ArrayList<ISemanticWorkbenchFolder> analysisResultFolders;
	private ResultAnalysisEngine resultAnalysisEngine;
	
	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", AnalysisResultHistory.class);

	
	public AnalysisResultHistory(ResultAnalysisEngine resultEngine) {
		super(resultEngine.getUnderlyingFolder());
		resultAnalysisEngine = resultEngine;
		analysisResultFolders = new ArrayList<ISemanticWorkbenchFolder>();
	}
	
	public Object[] getChildren(Object object) {

		// Any other object gets no children.
		if (!(object instanceof AnalysisResultHistory)) {
			return NO_CHILDREN;
		}

		IFolder resultAnalysisEngineFolder = resultAnalysisEngine.getUnderlyingFolder();
		try {
			IResource[] members = resultAnalysisEngineFolder.members();
			IFolder currentRun = null;
			// Starting at Long.MIN_VALUE means the first numeric folder always becomes the current
			// run. For members "1700", "1650" and "run", the current run is 1700, the only child
			// is 1650, and "run" is ignored.
			long currentRunTimestamp = Long.MIN_VALUE;
			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof IFolder) {
					String foldername = ((IFolder)members[i]).getName();
					if (foldername.matches("[1-9][0-9]+")) {
						long timestamp = Long.parseLong(foldername);
						if (timestamp > currentRunTimestamp) {
							currentRunTimestamp = timestamp;
							currentRun = (IFolder) members[i];
						}
					}
				}
			}

			ArrayList<ISemanticWorkbenchFolder> children = new ArrayList<ISemanticWorkbenchFolder>();
			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof IFolder) {
					IFolder temp = (IFolder) members[i];
					// Removes the current run from the list; if no subfolder has a numeric name,
					// nothing is listed at all.
					if (temp.getName().matches("[1-9][0-9]+") && !temp.equals(currentRun)) {
						children.add(TextAnalysisModel.create((IFolder) members[i]));
					}
				}
			}

			// The new list replaces the cache, so runs that have been deleted drop out and create
			// finds the nodes now shown.
			analysisResultFolders = children;

			return analysisResultFolders.toArray();
		} catch (CoreException e) {
			logger.log(5, "could not get children", e);
			return NO_CHILDREN;
		}
	}

	public ImageDescriptor getImageDescriptor(Object object) {

		return SemanticWorkbenchPlugin.getImageDescriptor("history.gif");
	}

	public String getLabel(Object object) {
		return "History";
	}

	public Object getParent(Object object) {
		return resultAnalysisEngine;
	}
	
	/**
	 * Only the first segment is used and the rest are discarded, so "1650/x" resolves to the run
	 * node for 1650. A name that is neither cached nor numeric yields null.
	 */
	public ISemanticWorkbenchFolder create(IPath folderPath) {

		ISemanticWorkbenchFolder analysisResultFolder = null;
		String firstSegment = folderPath.segment(0);
		folderPath = folderPath.removeFirstSegments(1);
		Iterator<ISemanticWorkbenchFolder> iterator = analysisResultFolders.iterator();
		while (iterator.hasNext()) {
			ISemanticWorkbenchFolder temp = iterator.next();
			if (temp.getUnderlyingFolder().getName().equals(firstSegment)) {
				analysisResultFolder = temp;
				break;
			}
		}

		if (analysisResultFolder == null && firstSegment.matches("[1-9][0-9]+")) {
			// The folder's existence is not checked; only the name pattern decides whether a node
			// is built.
			analysisResultFolder = new AnalysisResultFolder(
					resultAnalysisEngine.getUnderlyingFolder().getFolder(firstSegment), this, resultAnalysisEngine
							.getResultDocumentCollection(), resultAnalysisEngine);
			// Cached so that later lookups of the same run return this object until getChildren
			// replaces the list.
			analysisResultFolders.add(analysisResultFolder);
		}
		
		return analysisResultFolder;
	}
	
}
