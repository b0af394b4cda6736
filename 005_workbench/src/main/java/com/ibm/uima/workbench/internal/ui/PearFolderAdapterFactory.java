/*
 * Adapts PearFolder objects to ISemanticWorkbenchFolder by returning them unchanged. Any other
 * object or adapter type yields null, and that interface is the only listed adapter type.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import org.eclipse.core.runtime.IAdapterFactory;

public class PearFolderAdapterFactory implements IAdapterFactory 
{
  public Object getAdapter(Object adaptableObject, Class adapterType)
  { if (adaptableObject instanceof PearFolder && adapterType == ISemanticWorkbenchFolder.class)
    { return adaptableObject; }
    return null;
  }

  public Class[] getAdapterList()
  { return new Class[] { ISemanticWorkbenchFolder.class }; }
}
