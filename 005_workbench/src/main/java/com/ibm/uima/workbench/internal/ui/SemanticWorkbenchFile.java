package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.textanalytics.aeplugin.IAnalysisPlugin;
import com.ibm.uima.workbench.ui.IFilteredFile;

import org.eclipse.core.resources.IFile;

/**
 * Base for workbench tree nodes wrapping one workspace file; a file has no children.
 */
public abstract class SemanticWorkbenchFile implements IFilteredFile {
	protected IFile underlyingFile;

	public SemanticWorkbenchFile(IFile file) {
		this.underlyingFile = file;
	}

	public IFile getUnderlyingFile() {
		return this.underlyingFile;
	}

	public Object[] getChildren(Object object) {
		// This shared empty array is returned for any argument, because a file is always a leaf.
		return SemanticWorkbenchFolder.NO_CHILDREN;
	}

	/**
	 * @return the collection analysis plug-in that made this file; none for a plain file
	 */
	public IAnalysisPlugin getCollectionAnalysisPlugin() {
		// This is always null here, so callers must handle a file with no collection analysis
		// plug-in.
		return null;
	}
}
