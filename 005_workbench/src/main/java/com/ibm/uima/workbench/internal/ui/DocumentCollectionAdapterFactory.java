/*
 * Supplies, for document collection objects, a workbench adapter that draws them in the tree, and
 * their backing workspace resource. Each request for the workbench adapter builds a new stateless
 * anonymous adapter whose methods cast their argument and ask the collection for children, parent
 * and resource name; any other object or adapter type gets null.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.resources.IDocumentCollection;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

/*
 * Adapts document collections to workbench adapters and their resources.
 */
public class DocumentCollectionAdapterFactory implements IAdapterFactory {

 	/* --- Logger --- */
    protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",
            DocumentCollectionAdapterFactory.class);
    
    public Object getAdapter(Object adaptableObject, Class adapterType) {
    	logger.trace("getAdapter() for object " +adaptableObject+ " and type " + adapterType);
        // Both tests are needed: the type check alone would hand this adapter out for any adapter
        // type, and the adapter's methods cast without checking.
        if (adaptableObject instanceof IDocumentCollection && adapterType == IWorkbenchAdapter.class){
            return new IWorkbenchAdapter() {

				public Object[] getChildren(Object o) {
					return ((IDocumentCollection)o).getChildren();
				}

				public ImageDescriptor getImageDescriptor(Object object) {
					return SemanticWorkbenchPlugin.getImageDescriptor("document_collection.gif");
				}

				public String getLabel(Object o) {
					// The label is the name of the collection's resource.
					return ((IDocumentCollection)o).getCorrespondingResource().getName();
				}

				public Object getParent(Object o) {
					return ((IDocumentCollection)o).getParent();
				}
            	
            };
        } else if (adaptableObject instanceof IDocumentCollection && adapterType == IResource.class ){
        	return ((IDocumentCollection)adaptableObject).getCorrespondingResource();
        } else {
            return null;
        }
    }

    public Class[] getAdapterList() {
        // Lists exactly the two types the branches above answer.
        return new Class[] { IWorkbenchAdapter.class, IResource.class };
    }

}
