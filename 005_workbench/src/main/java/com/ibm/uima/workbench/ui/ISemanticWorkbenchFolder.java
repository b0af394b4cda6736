package com.ibm.uima.workbench.ui;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Simple interface for classes which wrap folders in the workbench and have additional
 * semantics.
 * 
 */
public interface ISemanticWorkbenchFolder extends IAdaptable, IWorkbenchAdapter {
    /**
     * Returns the underlying folder of this semantic folder
     */
    public IFolder getUnderlyingFolder();
    
    /**
     * Builds the semantic wrapper for the folder at the given path.
     */
    public ISemanticWorkbenchFolder create(IPath path);
}
