/*
 * Lets the workbench treat AnalysisEngineFilteredResourceFolder objects as plain Eclipse folders,
 * so that actions contributed for resources also apply to them. getAdapter returns the factory
 * itself for the two contributor adapter interfaces, the object itself as
 * ISemanticWorkbenchFolder, and its underlying folder for IResource and IFolder.
 * getAdaptedResource and getAdaptedResourceMapping, reached through that self-return, map the same
 * object to its underlying folder, the latter wrapped in a ResourceMapping. Any other input yields
 * null.
 */
package com.ibm.uima.workbench.internal.ui.analysisplugins;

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

/**
 * Adapter factory for <code>AnalysisEngineFilteredResourceFolder</code>. It adapts the filtered folder
 * to its underlying Eclipse folder and to <code>ISemanticWorkbenchFolder</code>.
 * 
 * It also implements IContributorResourceAdapter and IContributorResourceAdapter2.
 */
public class FilteredResourceFolderAdapterFactory implements IAdapterFactory,
		IContributorResourceAdapter, IContributorResourceAdapter2{

	/*
	 *  IAdapterFactory#getAdapterList
	 */
	public Class[] getAdapterList() {
		// These types must match the branches in getAdapter; a type listed here but not handled
		// there would always come back as null.
		return new Class[] {
				IContributorResourceAdapter.class,
				IContributorResourceAdapter2.class,
				ISemanticWorkbenchFolder.class,
				IResource.class,
				IFolder.class
			};
	}

	/*
	 * IAdapterFactory#getAdapter
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Objects of any other class get null for every adapter type, so registering this factory
		// for other classes has no effect.
		if (!(adaptableObject instanceof AnalysisEngineFilteredResourceFolder)) {
			return null;
		}
		// Returning the factory itself is how callers reach getAdaptedResource and
		// getAdaptedResourceMapping below.
		if (adapterType == IContributorResourceAdapter.class) {
			return this;
		}
		if (adapterType == IContributorResourceAdapter2.class) {
			return this;
		}
		if (adapterType == ISemanticWorkbenchFolder.class) {
			return adaptableObject;
		}
		// IResource and IFolder both resolve to the same underlying folder.
		if (adapterType == IResource.class || adapterType == IFolder.class) {
			return ((AnalysisEngineFilteredResourceFolder)adaptableObject).getUnderlyingFolder();
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IContributorResourceAdapter#getAdaptedResource(org.eclipse.core.runtime.IAdaptable)
	 */
	public IResource getAdaptedResource(IAdaptable adaptable) {
		if(adaptable instanceof AnalysisEngineFilteredResourceFolder) {
			return ((AnalysisEngineFilteredResourceFolder)adaptable).getUnderlyingFolder();
		} else {
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.ide.IContributorResourceAdapter2#getAdaptedResourceMapping(org.eclipse.core.runtime.IAdaptable)
	 */
	public ResourceMapping getAdaptedResourceMapping(IAdaptable adaptable) {
		if(adaptable instanceof AnalysisEngineFilteredResourceFolder) {
			// Local mapping type that captures the underlying folder once, at construction, and
			// answers every query from it.
			class PearResourceFolderResourceMapping extends ResourceMapping {
				
				private IFolder fFolder;
				
				public PearResourceFolderResourceMapping(IFolder folder) {
					fFolder = folder;
				}

				/* (non-Javadoc)
				 * @see org.eclipse.core.resources.mapping.ResourceMapping#getModelObject()
				 */
				public Object getModelObject() {
					return fFolder;
				}

				/* (non-Javadoc)
				 * @see org.eclipse.core.resources.mapping.ResourceMapping#getModelProviderId()
				 */
				public String getModelProviderId() {
					return "com.ibm.uima.workbench";
				}

				/* (non-Javadoc)
				 * @see org.eclipse.core.resources.mapping.ResourceMapping#getProjects()
				 */
				public IProject[] getProjects() {
					// The mapping always covers exactly one project, the one that owns the folder.
					return new IProject[] {fFolder.getProject()};
				}

				/* (non-Javadoc)
				 * @see org.eclipse.core.resources.mapping.ResourceMapping#getTraversals(org.eclipse.core.resources.mapping.ResourceMappingContext, org.eclipse.core.runtime.IProgressMonitor)
				 */
				public ResourceTraversal[] getTraversals(
						ResourceMappingContext context, IProgressMonitor monitor)
						throws CoreException {
					// A single traversal over the folder's members at infinite depth with no
					// flags; members() is read on every call, so it reflects the folder's current
					// contents and throws CoreException if the folder cannot be read.
					return new ResourceTraversal[] {new ResourceTraversal(
							fFolder.members(), IResource.DEPTH_INFINITE, 0)};
				}
				
			}
			return new PearResourceFolderResourceMapping(((AnalysisEngineFilteredResourceFolder)adaptable).getUnderlyingFolder());
		} else {
			return null;
		}
	}

	

}
