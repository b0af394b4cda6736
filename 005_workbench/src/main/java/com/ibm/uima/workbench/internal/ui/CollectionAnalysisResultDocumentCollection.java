/*
 * Presents a folder of collection-analysis results as a tree node whose subfolders each hold one
 * collection analysis engine's output, below a collection result folder. getChildren lists the
 * subfolders of the folder given to it as nodes made by TextAnalysisModel.create, and caches them.
 * create treats the first path segment as an engine folder name. It looks that name up in the
 * cache, or adds a new ResultCollectionAnalysisEngine, and passes any remaining segments to that
 * engine. Nodes added by create remain only until the next getChildren call replaces the cache.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.ICollectionAnalysisResultDocumentCollection;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;

public class CollectionAnalysisResultDocumentCollection extends SemanticWorkbenchFolder 
implements ICollectionAnalysisResultDocumentCollection {

	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", CollectionAnalysisResultDocumentCollection.class);

	/**
	 * Engine nodes shared by getChildren, which replaces the whole list, and
	 * getResultCollectionAnalysisEngine, which appends to it.
	 */
	private ArrayList<ISemanticWorkbenchFolder> resultCollectionAnalysisEngines;
	private CollectionResultFolder collectionResultFolder;

	public CollectionAnalysisResultDocumentCollection(IFolder folder, CollectionResultFolder collectionResultFolder) {
		super(folder);
		this.collectionResultFolder = collectionResultFolder;
		resultCollectionAnalysisEngines = new ArrayList<ISemanticWorkbenchFolder>();
	}

	public ImageDescriptor getImageDescriptor(Object object) {
			return SemanticWorkbenchPlugin.getImageDescriptor("collection_analysis_result.gif");
	}

	public String getLabel(Object object) {
		// Returns null for any object that is not of this class.
		if (!(object instanceof CollectionAnalysisResultDocumentCollection)) {
			return null;
		}

		CollectionAnalysisResultDocumentCollection folder = (CollectionAnalysisResultDocumentCollection) object;
		return folder.getUnderlyingFolder().getName();
	}

	public Object[] getChildren(Object object) {
		// Unlike the sibling document collection, this reads the folder of the node passed in
		// rather than this instance's own folder.
		if (!(object instanceof CollectionAnalysisResultDocumentCollection)) {
			return NO_CHILDREN;
		}

		CollectionAnalysisResultDocumentCollection collectionAnalysisRunFolder = (CollectionAnalysisResultDocumentCollection) object;
		IFolder folder = collectionAnalysisRunFolder.getUnderlyingFolder();

		IResource[] members;
		// Only the member listing is guarded; on failure it logs, shows no children and leaves the
		// cache unchanged.
		try {
			members = folder.members();
		} catch (CoreException e) {
			logger.log(5, "could not get children of folder", e);
			return NO_CHILDREN;
		}

		ArrayList<ISemanticWorkbenchFolder> children = new ArrayList<ISemanticWorkbenchFolder>();
		for (int i = 0; i < members.length; i++) {
			// Files are skipped; each subfolder becomes one child node.
			if (members[i] instanceof IFolder) {
				children.add(TextAnalysisModel.create((IFolder) members[i]));
			}
		}
		// The new list replaces this instance's cache, which later create calls search.
		resultCollectionAnalysisEngines = children;
		return resultCollectionAnalysisEngines.toArray();
	}

	public Object getParent(Object object) {
		return collectionResultFolder;
	}

	/**
	 * Needs at least one segment. For "engB/run/x" the engine node for "engB" resolves "run/x";
	 * for "engB" alone that engine node is returned.
	 */
	public ISemanticWorkbenchFolder create(IPath folderPath) {
		
		String firstSegment = folderPath.segment(0);
		folderPath = folderPath.removeFirstSegments(1);

		ISemanticWorkbenchFolder resultCollectionAnalysisEngine = getResultCollectionAnalysisEngine(firstSegment);
		
		if (folderPath.segmentCount() == 0) {
			return resultCollectionAnalysisEngine;
		}

		return resultCollectionAnalysisEngine.create(folderPath);
	}

	/**
	 * The first cached node whose folder name equals engineName wins. If none matches, a node is
	 * built on the subfolder handle, which need not exist, and it is cached for later lookups.
	 */
	private ISemanticWorkbenchFolder getResultCollectionAnalysisEngine(String engineName) {
		ISemanticWorkbenchFolder resultCollectionAnalysisEngine = null;
		Iterator<ISemanticWorkbenchFolder> iterator = resultCollectionAnalysisEngines.iterator();
		while (iterator.hasNext()) {
			ISemanticWorkbenchFolder temp = iterator.next();
			if (temp.getUnderlyingFolder().getName().equals(engineName)) {
				resultCollectionAnalysisEngine = temp;
				break;
			}
		}

		if (resultCollectionAnalysisEngine == null) {
			resultCollectionAnalysisEngine = new ResultCollectionAnalysisEngine(getUnderlyingFolder().getFolder(engineName), this);
			resultCollectionAnalysisEngines.add(resultCollectionAnalysisEngine);
		}
		
		return resultCollectionAnalysisEngine;
	}

}
