/*
 * Presents a workspace folder as a tree node whose subfolders each hold the results of one
 * analysis engine, below a result folder. getChildren rebuilds a cached list of child nodes from
 * the folder's current subfolders through TextAnalysisModel.create. create resolves a relative
 * path by using its first segment as an engine folder name, finding or adding a
 * ResultAnalysisEngine in that same cache, and passing any remaining segments on to that engine.
 * Because both methods share the cache, nodes added by create are replaced the next time
 * getChildren runs.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.IAnalysisResultDocumentCollection;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;

public class AnalysisResultDocumentCollection extends SemanticWorkbenchFolder implements IAnalysisResultDocumentCollection {

	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", AnalysisResultDocumentCollection.class);

	/**
	 * Engine nodes known to this collection; getChildren replaces the whole list, and
	 * getResultAnalysisEngine appends to it.
	 */
	private ArrayList<ISemanticWorkbenchFolder> resultAnalysisEngines;
	private ResultFolder resultFolder;

	public AnalysisResultDocumentCollection(IFolder folder, ResultFolder resultFolder) {
		super(folder);
		this.resultFolder = resultFolder;
		resultAnalysisEngines = new ArrayList<ISemanticWorkbenchFolder>();
	}

	public ImageDescriptor getImageDescriptor(Object object) {
		// Any object other than an AnalysisResultDocumentCollection gets null, so this answers
		// only for instances of this class.
		if (!(object instanceof AnalysisResultDocumentCollection)) {
			return null;
		}

		return SemanticWorkbenchPlugin.getImageDescriptor("analysis_result2.gif");
	}

	public String getLabel(Object object) {
		if (!(object instanceof AnalysisResultDocumentCollection)) {
			return null;
		}

		AnalysisResultDocumentCollection folder = (AnalysisResultDocumentCollection) object;
		return folder.getUnderlyingFolder().getName();
	}

	public Object[] getChildren(Object object) {

		try {
			ArrayList<ISemanticWorkbenchFolder> children = new ArrayList<ISemanticWorkbenchFolder>();
			// Only subfolders become children; plain files in the collection folder are skipped.
			IResource[] members = underlyingFolder.members();
			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof IFolder) {
					children.add(TextAnalysisModel.create((IFolder) members[i]));
				}
			}
			// Storing the fresh list lets later create calls find the same node objects the tree
			// shows.
			resultAnalysisEngines = children;
			return resultAnalysisEngines.toArray();
		} catch (CoreException e) {
			// On failure the cached list is left as it was and the node shows no children.
			logger.log(5, "could not get children", e);
			return NO_CHILDREN;
		}
	}

	/**
	 * @see org.eclipse.ui.model.IWorkbenchAdapter#getParent(Object)
	 */
	public Object getParent(Object object) {
		return resultFolder;
	}

	/**
	 * Expects at least one segment. For "engA/123" the engine node for "engA" resolves "123"; for
	 * "engA" alone the engine node itself is returned.
	 */
	public ISemanticWorkbenchFolder create(IPath folderPath) {

		String firstSegment = folderPath.segment(0);
		folderPath = folderPath.removeFirstSegments(1);

		ISemanticWorkbenchFolder resultAnalysisEngine = getResultAnalysisEngine(firstSegment);

		if (folderPath.segmentCount() == 0) {
			return resultAnalysisEngine;
		}

		return resultAnalysisEngine.create(folderPath);
	}

	/**
	 * Matches by exact folder name and takes the first hit. getFolder yields a handle whether or
	 * not the folder exists, so an unknown name still gets a node.
	 */
	private ISemanticWorkbenchFolder getResultAnalysisEngine(String engineName) {
		ISemanticWorkbenchFolder resultAnalysisEngine = null;
		Iterator<ISemanticWorkbenchFolder> iterator = resultAnalysisEngines.iterator();
		while (iterator.hasNext()) {
			ISemanticWorkbenchFolder temp = iterator.next();
			if (temp.getUnderlyingFolder().getName().equals(engineName)) {
				resultAnalysisEngine = temp;
				break;
			}
		}

		if (resultAnalysisEngine == null) {
			resultAnalysisEngine = new ResultAnalysisEngine(getUnderlyingFolder().getFolder(engineName), this);
			// Caching the new node makes repeated lookups of the same name return one object until
			// getChildren replaces the list.
			resultAnalysisEngines.add(resultAnalysisEngine);
		}
		return resultAnalysisEngine;
	}

}
