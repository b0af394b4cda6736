/*
 * Adapts a ResultFolder to ISemanticWorkbenchFolder by returning the object itself; any other
 * object or adapter type gets null.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import org.eclipse.core.runtime.IAdapterFactory;

public class ResultFolderAdapterFactory implements IAdapterFactory 
{
	public ResultFolderAdapterFactory() 
	{
		super();
	}
	
	public Object getAdapter(Object adaptableObject, Class adapterType)
	{
		if (adaptableObject instanceof ResultFolder)
		{
			if (adapterType == ISemanticWorkbenchFolder.class)
				return adaptableObject;
		}
		return null;
	}

	public Class[] getAdapterList() 
	{
		return new Class[] { ISemanticWorkbenchFolder.class, };
	}
}
