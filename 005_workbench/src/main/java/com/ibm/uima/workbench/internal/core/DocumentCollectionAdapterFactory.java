/*
 * Turns an accessible workspace folder into a DocumentCollection by loading it through the shared
 * ResourceManager. Every other object or adapter type yields null.
 */
package com.ibm.uima.workbench.internal.core;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.model.DocumentCollection;

import java.io.IOException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Adapts collection folders to document collections.
 */
public class DocumentCollectionAdapterFactory 
   implements IAdapterFactory
{

  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", DocumentCollectionAdapterFactory.class);

  public Object getAdapter(Object adaptableObject, Class adapterType) {
    // A folder that is gone has no collection; loading it would throw.
    if (adaptableObject instanceof IFolder && ((IFolder) adaptableObject).isAccessible()) {
      if (adapterType == DocumentCollection.class) {
        IFolder collectionFolder = (IFolder) adaptableObject;
        try {
          return ResourceManager.getInstance().loadCollection(collectionFolder, false);
        }
        catch (CoreException e) {
        	// Load failures are logged and fall through to the null return, so callers see an
        	// unloadable collection the same way as a folder with no collection.
        	logger.log(10, "Cannot access document collection", e);
        }
		catch (IOException e) {
			logger.log(10, "Cannot access document collection", e);
		}              
      }
    }
    return null;
  }

  /**
   * Only DocumentCollection is advertised, which matches the one type getAdapter can return.
   */
  public Class[] getAdapterList() {
    return (new Class[] { DocumentCollection.class });
  }

}
