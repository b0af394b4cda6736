/*
 * Lets DocumentsFolder view elements stand in for their workspace folders. For the contributor
 * resource adapter type, getAdapter answers with this factory. Through that factory,
 * getAdaptedResource yields the underlying folder and getAdaptedResourceMapping yields a mapping
 * over the folder's contents. A request for ISemanticWorkbenchFolder returns the element itself,
 * and any other object gets null from every method.
 */
package com.ibm.uima.workbench.internal.core;

import com.ibm.uima.workbench.internal.ui.DocumentsFolder;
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
 * Adapts documents folders to their underlying workspace resources.
 */
public class DocumentsFolderAdapterFactory 
   implements IAdapterFactory, IContributorResourceAdapter, IContributorResourceAdapter2
{
  
  public Object getAdapter(Object adaptableObject, Class adapterType) {
    if (adaptableObject instanceof DocumentsFolder) {
      // Returning the factory itself lets the workbench call getAdaptedResource on it to find the
      // folder behind the element.
      if (adapterType == IContributorResourceAdapter.class)
        return this;
      if (adapterType == ISemanticWorkbenchFolder.class) {
        return adaptableObject;
      }
    }
    return null;
  }

  public Class[] getAdapterList() {
    return new Class[] { IContributorResourceAdapter.class, IContributorResourceAdapter2.class,
        ISemanticWorkbenchFolder.class };
  }

  public IResource getAdaptedResource(IAdaptable adaptable) {
    if (adaptable instanceof DocumentsFolder)
      return ((DocumentsFolder)adaptable).getUnderlyingFolder();
    return null;
  }    

  public ResourceMapping getAdaptedResourceMapping(IAdaptable adaptable) {
    if (adaptable instanceof DocumentsFolder) {
      final IFolder folder = ((DocumentsFolder)adaptable).getUnderlyingFolder();
      // The mapping captures the folder once, so each of its methods reports on the folder that
      // was current when the mapping was created.
      return new ResourceMapping() {

        public Object getModelObject() {
          return folder;
        }

        public String getModelProviderId() {
          return "com.ibm.uima.workbench";
        }

        public IProject[] getProjects() {
          return new IProject[] { folder.getProject() };
        }

        public ResourceTraversal[] getTraversals(ResourceMappingContext context, IProgressMonitor monitor) throws CoreException {
          // The traversal is rooted at the folder's members rather than at the folder. For a
          // folder holding a.txt and sub/b.txt, the roots are a.txt and sub, and infinite depth
          // reaches b.txt. members() throws CoreException when the folder no longer exists, and
          // that exception propagates to the caller.
          return new ResourceTraversal[] { new ResourceTraversal(folder.members(), IResource.DEPTH_INFINITE, 0) }; 
        }
      };
    }
    return null;
  }
}
