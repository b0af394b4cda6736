package com.ibm.uima.workbench.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Simple interface for classes that wrap text analysis projects in the workbench
 *
 */
public interface ITextAnalysisProject extends IAdaptable, IWorkbenchAdapter {
    /**
     * Returns the underlying project
     */
	public IProject getUnderlyingProject();
	
    /**
     * Builds a semantic folder wrapper for the given path inside this project.
     */
    public ISemanticWorkbenchFolder create(IPath path);
}
