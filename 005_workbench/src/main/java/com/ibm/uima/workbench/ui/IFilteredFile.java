package com.ibm.uima.workbench.ui;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Simple interface for files in the navigator underlying a filtered string
 */
public interface IFilteredFile extends IAdaptable, IWorkbenchAdapter {
    /**
     * Returns the underlying resource of this Filtered File
     */
    public IFile getUnderlyingFile();
}
