/*
 * Models one collection-analysis engine folder as a workbench tree node, with its folder name as
 * label and a fixed icon. getChildren treats each subfolder as a run and picks the one with the
 * newest local timestamp. It passes that run to TextAnalysisModel.create, then shows the cached
 * result folder and, when the engine folder has more than one member, the cached history.
 * create(IPath) resolves a path below the engine by building or reusing those two cached objects,
 * so the fields it fills are what getChildren reads afterwards.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.IResultCollectionAnalysisEngine;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;

public class ResultCollectionAnalysisEngine extends SemanticWorkbenchFolder implements
		IResultCollectionAnalysisEngine 
{
	/**
	 * The parent node returned by getParent and passed on to each result folder built here; set
	 * once in the constructor.
	 */
	private CollectionAnalysisResultDocumentCollection collectionAnalysisResultDocumentCollection;
	/**
	 * Holds a single result folder at a time; it is replaced whenever a different run name is
	 * asked for.
	 */
	private CollectionAnalysisResultFolder collectionAnalysisResultFolder;
	private CollectionAnalysisResultHistory collectionAnalysisResultHistory;

	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",ResultCollectionAnalysisEngine.class);

	public ResultCollectionAnalysisEngine(IFolder folder,
			CollectionAnalysisResultDocumentCollection resultCollection) 
	{
		super(folder);

		collectionAnalysisResultDocumentCollection = resultCollection;
	}

	public ImageDescriptor getImageDescriptor(Object object) {
		if (!(object instanceof ResultCollectionAnalysisEngine))
			return null;

		return SemanticWorkbenchPlugin
				.getImageDescriptor("frequent_terms_folder.gif");
	}

	public String getLabel(Object object) {
		if (!(object instanceof ResultCollectionAnalysisEngine))
			return null;
		return ((ResultCollectionAnalysisEngine) object).getUnderlyingFolder()
				.getName();
	}

	/**
	 * The argument must be a ResultCollectionAnalysisEngine, since it is cast without a check; a
	 * failed member listing is logged and yields an empty array.
	 */
	@Override
	public Object[] getChildren(Object object) 
	{
		IFolder folder = ((ResultCollectionAnalysisEngine) object)
				.getUnderlyingFolder();

		IResource[] members;
		try {
			members = folder.members();
		} catch (CoreException e) {
			logger.log(5, "could not get children",e);
			return new Object[0];
		}

		IFolder currentRun = null;
		// Starting from Long.MIN_VALUE lets the first folder always win. Only folders count, so
		// with members A (time 100), B (time 300) and a file, B becomes the current run.
		long currentRunTimestamp = Long.MIN_VALUE;
		List<ISemanticWorkbenchFolder> children = new ArrayList<ISemanticWorkbenchFolder>();

		// find the most recent run of the collection analysis
		for (int i = 0; i < members.length; i++) 
		{
			if (members[i] instanceof IFolder) 
			{
				long timestamp = ((IFolder) members[i]).getLocalTimeStamp();

				if (timestamp > currentRunTimestamp) 
				{
					currentRunTimestamp = timestamp;
					currentRun = (IFolder) members[i];
				}
			}
		}
		if (currentRun != null) 
		{
			// creating the model for the newest run sets up the result folder
			// and the history of this engine
			TextAnalysisModel.create(currentRun);
			// The value returned by create is not used; the child added here is whatever the field
			// holds, and getCollectionAnalysisResultFolder assigns it.
			children.add(collectionAnalysisResultFolder);
			
			// members.length counts files as well as folders, so one run folder plus one file also
			// adds the history.
			if (members.length > 1) {
				children.add(collectionAnalysisResultHistory);
			}
		}

		return children.toArray();
	}

	public Object getParent(Object object) {
		return this.collectionAnalysisResultDocumentCollection;
	}
	public CollectionAnalysisResultDocumentCollection getResultDocumentCollection(){
		return this.collectionAnalysisResultDocumentCollection;
	}

	/**
	 * Splits off the first segment as a run name, so "run1/x" gives "run1" with remainder "x". The
	 * result-folder cache is updated for that name before the branch, whichever branch is taken.
	 */
	public ISemanticWorkbenchFolder create(IPath folderPath) {
		String firstSegment = folderPath.segment(0);
		folderPath = folderPath.removeFirstSegments(1);

		ISemanticWorkbenchFolder collectionAnalysisResultFolder = getCollectionAnalysisResultFolder(firstSegment);
		if (collectionAnalysisResultFolder.getUnderlyingFolder().equals(firstSegment)
				&& folderPath.segmentCount() == 0) {
			return collectionAnalysisResultFolder;
		} else {
			// Puts the first segment back, so the history receives the whole path, "run1/x" in the
			// example above.
			folderPath = new Path(firstSegment).append(folderPath);
			
			collectionAnalysisResultHistory = getCollectionAnalysisResultHistory();
			
			return collectionAnalysisResultHistory.create(folderPath);
		}
	}

	/**
	 * Reuses the cached folder only when its name matches; otherwise it builds one for the named
	 * subfolder of this engine, passing this engine twice along with the parent collection.
	 */
	private ISemanticWorkbenchFolder getCollectionAnalysisResultFolder(String folderName)
	{
		if(collectionAnalysisResultFolder == null || !collectionAnalysisResultFolder.getUnderlyingFolder().getName()
				.equals(folderName))
		{
			collectionAnalysisResultFolder = new CollectionAnalysisResultFolder(
					getUnderlyingFolder().getFolder(folderName), this,
					this.collectionAnalysisResultDocumentCollection, this);
		}
		
		return collectionAnalysisResultFolder;
	}
	private CollectionAnalysisResultHistory getCollectionAnalysisResultHistory()
	{
		if(collectionAnalysisResultHistory == null)
			collectionAnalysisResultHistory = new CollectionAnalysisResultHistory(this);
		return collectionAnalysisResultHistory;
	}

}
