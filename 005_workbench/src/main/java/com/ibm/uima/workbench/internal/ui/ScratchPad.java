/*
 * Shows a project's scratchpad folder as a tree node labelled "Scratchpad", with the folder's raw
 * resources as its children and the owning project as its parent.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class ScratchPad extends SemanticWorkbenchFolder {
	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",ScratchPad.class);
	private TextAnalysisProject project;
	
	public ScratchPad(IFolder folder, TextAnalysisProject project) 
	{
		super(folder);
		this.project = project;
	}

	/**
	 * Answers IWorkbenchAdapter with itself and hands every other type to the platform adapter
	 * manager, unlike the base class, which returns null for those.
	 */
	@Override
	public Object getAdapter(Class adapter) 
	{
		if (adapter == IWorkbenchAdapter.class)
			return this;
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	@Override
	public Object[] getChildren(Object object) 
	{
		// Starts as the shared empty array, so a failed listing, which is only logged, still
		// returns a non-null result.
		Object[] children=NO_CHILDREN;
		try
		{
			// Children are the IResource members themselves, not wrapped model objects.
			children=getUnderlyingFolder().members();
		}
		catch(CoreException e)
		{
			logger.log(5, "could not get children of scratchpad folder", e);
			
		}
		return children;
	}

	public ImageDescriptor getImageDescriptor(Object object) 
	{
		if (!(object instanceof ScratchPad))
			return null;

		return SemanticWorkbenchPlugin.getImageDescriptor("scratchpad.gif");
	}

	public String getLabel(Object object) 
	{
		if (!(object instanceof ScratchPad))
			return null;

		return "Scratchpad";
	}

	public Object getParent(Object object) {
		if (!(object instanceof ScratchPad))
			return null;

		return this.project;
	}

	public ISemanticWorkbenchFolder create(IPath folderPath) {

		return null;
	}
}
