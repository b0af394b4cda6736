/*
 * Lets a ScratchPad stand in for its underlying folder when the workbench asks for resources.
 * getAdapter returns this factory for both contributor-resource adapter types, the scratchpad
 * itself for ISemanticWorkbenchFolder, and its folder for IResource. getAdaptedResource and
 * getAdaptedResourceMapping then turn a scratchpad into that folder or into a mapping over it.
 * Input that is not a scratchpad gets null from every method.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.mapping.ResourceMapping;
import org.eclipse.core.resources.mapping.ResourceMappingContext;
import org.eclipse.core.resources.mapping.ResourceTraversal;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IContributorResourceAdapter;
import org.eclipse.ui.ide.IContributorResourceAdapter2;

public class ScratchPadAdapterFactory implements IAdapterFactory,
		IContributorResourceAdapter, IContributorResourceAdapter2 
{

	public Object getAdapter(Object adaptableObject, Class adapterType) 
	{
		if (!(adaptableObject instanceof ScratchPad))
			return null;

		if (adapterType == IContributorResourceAdapter.class)
			return this;
		else if (adapterType == IContributorResourceAdapter2.class)
			return this;
		else if (adapterType == ISemanticWorkbenchFolder.class)
			return adaptableObject;
		else if (adapterType == IResource.class)
			return ((ScratchPad) adaptableObject).getUnderlyingFolder();

		return null;
	}

	/**
	 * Lists the same four types that getAdapter answers.
	 */
	public Class[] getAdapterList() {
		return new Class[] { IContributorResourceAdapter.class,
				IContributorResourceAdapter2.class,
				ISemanticWorkbenchFolder.class, IResource.class, };
	}

	public IResource getAdaptedResource(IAdaptable adaptable) 
	{
		if (adaptable instanceof ScratchPad)
			return ((ScratchPad) adaptable).getUnderlyingFolder();

		return null;
	}
	
	public ResourceMapping getAdaptedResourceMapping(IAdaptable adaptable) 
	{
		if (adaptable instanceof ScratchPad) 
		{
			// Maps the scratchpad to its folder as model object, to that folder's single project,
			// and to a traversal of the folder's contents.
			class ScratchPadResourceMapping extends ResourceMapping 
			{
				private IFolder fFolder;

				public ScratchPadResourceMapping(IFolder folder) {
					fFolder = folder;
				}

				public Object getModelObject() {
					return fFolder;
				}

				public String getModelProviderId() {
					return "com.ibm.uima.workbench";
				}

				public IProject[] getProjects() {
					return new IProject[] { fFolder.getProject(), };
				}

				/**
				 * The traversal covers each current member of the folder to infinite depth with no
				 * flags. members() is read at call time, so the result follows later changes, and
				 * a failed listing throws CoreException to the caller.
				 */
				public ResourceTraversal[] getTraversals(
						ResourceMappingContext context,
						IProgressMonitor monitor) throws CoreException 
				{
					return new ResourceTraversal[] { new ResourceTraversal(
							fFolder.members(), IResource.DEPTH_INFINITE, 0), };
				}
			}
			return new ScratchPadResourceMapping(((ScratchPad) adaptable).getUnderlyingFolder());
		}

		return null;
	}
}
