// Stand-in for the other product's analysis engine plug-in interface.
package com.ibm.uima.textanalytics.aeplugin;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * The part of an analysis engine plug-in that edits the resources of its engines (installed engine
 * folders) and brings the engines up to date before a run or an export.
 */
public interface IAnalysisEnginePlugin extends IAnalysisPlugin {

	/** the kinds of resource folders in an engine folder */
	enum ResourceFolderType {
		DICTIONARY, RULE
	}

	List<IAnalysisEngineAction> getActions();

	void updateMarkers(IFolder pearFolder, IProgressMonitor monitor);

	boolean needsUpdate(IFolder pearFolder);

	IStatus updateEngineForRun(IFolder pearFolder, IProgressMonitor monitor, String languageCode);

	IStatus updateEngineForExport(IFolder pearFolder, IProgressMonitor monitor);

	IContainer getResourceFolder(IFolder pearFolder, ResourceFolderType resourceFolderType);

	IResource[] getResourcesToEdit(IFolder pearFolder, IResource[] selectedResources);

	boolean isPasteAllowedForResources(IFolder pearFolder, IContainer destination, File[] resources);
}
