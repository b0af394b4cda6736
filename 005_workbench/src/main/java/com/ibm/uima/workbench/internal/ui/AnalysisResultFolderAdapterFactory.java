/*
 * Adapts an AnalysisResultFolder to ISemanticWorkbenchFolder by returning the same object; any
 * other object or adapter type yields null.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import org.eclipse.core.runtime.IAdapterFactory;

public class AnalysisResultFolderAdapterFactory implements IAdapterFactory {

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adaptableObject instanceof AnalysisResultFolder && (adapterType == ISemanticWorkbenchFolder.class)) {
			return adaptableObject;
		}
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { ISemanticWorkbenchFolder.class };
	}

}
