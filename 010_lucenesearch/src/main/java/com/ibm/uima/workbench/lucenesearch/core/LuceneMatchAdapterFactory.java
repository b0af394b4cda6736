/*
 * Lets the platform adapt a LuceneMatch to IResource by returning its file, so resource-based
 * actions can work on a search hit; any other object or adapter type gives null.
 */
package com.ibm.uima.workbench.lucenesearch.core;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdapterFactory;

public class LuceneMatchAdapterFactory implements IAdapterFactory
  {  
    public Object getAdapter(Object adaptableObject, Class adapterType)
    {      
      if ((adaptableObject instanceof LuceneMatch) && (adapterType == IResource.class) )      
      {
        LuceneMatch match = (LuceneMatch)adaptableObject;   
        return match.getFile();        
      }      
      return null;
    }
    public Class[] getAdapterList()
    {      
      return new Class[] {IResource.class};
    }
    
 
}
