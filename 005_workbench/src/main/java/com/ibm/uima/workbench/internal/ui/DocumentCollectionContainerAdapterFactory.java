/*
 * Works like the collection factory but for document collection containers: a fresh workbench
 * adapter per request delegates children, parent and label to the container and uses the folder
 * icon, while a resource request returns the container's corresponding resource. Any other
 * combination yields null.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.resources.IDocumentCollectionContainer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

/*
 * Adapts document collection containers to workbench adapters and their resources.
 */
public class DocumentCollectionContainerAdapterFactory implements IAdapterFactory {

 	/* --- Logger --- */
    protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",
            DocumentCollectionContainerAdapterFactory.class);
    
    public Object getAdapter(Object adaptableObject, Class adapterType) {
    	logger.trace("getAdapter() for object " +adaptableObject+ " and type " + adapterType);
        // The anonymous adapter casts every argument to a container, so it must only be handed
        // such objects.
        if (adaptableObject instanceof IDocumentCollectionContainer && adapterType == IWorkbenchAdapter.class){
            return new IWorkbenchAdapter() {

				public Object[] getChildren(Object o) {
					return ((IDocumentCollectionContainer)o).getChildren();
				}

				public ImageDescriptor getImageDescriptor(Object object) {
					return SemanticWorkbenchPlugin.getImageDescriptor("document_collection_folder.gif");
				}

				public String getLabel(Object o) {
					// Shows the resource name, so two containers whose resources share a name look
					// the same.
					return ((IDocumentCollectionContainer)o).getCorrespondingResource().getName();
				}

				public Object getParent(Object o) {
					return ((IDocumentCollectionContainer)o).getParent();
				}
            	
            };
        } else if (adaptableObject instanceof IDocumentCollectionContainer && adapterType == IResource.class ){
        	// Answers IResource requests with the container's own resource rather than a new
        	// wrapper.
        	return ((IDocumentCollectionContainer)adaptableObject).getCorrespondingResource();
        } else {
            return null;
        }
    }

    public Class[] getAdapterList() {
        // Must match the types handled above; a type listed here that getAdapter does not answer
        // would get null.
        return new Class[] { IWorkbenchAdapter.class, IResource.class };
    }
    
}
