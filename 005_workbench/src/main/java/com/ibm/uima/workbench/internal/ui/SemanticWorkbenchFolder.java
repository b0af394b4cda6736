/*
 * Base for the workbench tree nodes: it holds the folder a node stands for and answers
 * IWorkbenchAdapter with itself, leaving labels, images, parents and create to subclasses.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.model.IWorkbenchAdapter;

public abstract class SemanticWorkbenchFolder implements ISemanticWorkbenchFolder,IWorkbenchAdapter 
{
	protected IFolder underlyingFolder;
	/**
	 * Shared empty result that subclasses return when there are no children.
	 */
	protected final static Object[] NO_CHILDREN = new Object[0];

	public SemanticWorkbenchFolder(IFolder folder) 
	{
		this.underlyingFolder = folder;

	}

	public IFolder getUnderlyingFolder() 
	{
		return this.underlyingFolder;
	}
	
	public Object getAdapter(Class adapter) {
		if (adapter == IWorkbenchAdapter.class)
			return this;
		return null;
	}

	/**
	 * Lists the members of the folder behind the given node, which need not be this one; an
	 * argument that is not a folder node, or a failed listing, gives null.
	 */
	public Object[] getChildren(Object object) {
		if (! (object instanceof ISemanticWorkbenchFolder) )
			return null;
		
		ISemanticWorkbenchFolder dcFolder = (ISemanticWorkbenchFolder) object;
		
		try 
		{
			return dcFolder.getUnderlyingFolder().members();
		} catch (CoreException e) {
		}
		return null;
	}

}
