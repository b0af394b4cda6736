package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.IContributorResourceAdapter;
import org.eclipse.ui.ide.IContributorResourceAdapter2;

/**
 * Adapts document collection folders to semantic workbench folders.
 */

public class DocumentCollectionFolderAdapterFactory implements IAdapterFactory {

    /**
     * Answers the types of adapters provided by this factory.
     * <p>
     * 		The types are returned according to {@link org.eclipse.core.runtime.IAdapterFactory#getAdapterList()}. 
     * </p>
     */
    public Class[] getAdapterList() {
        // The contributor adapter types are listed but getAdapter never answers them; it returns
        // null for both.
        return new Class[] {
		    IContributorResourceAdapter.class,
		    IContributorResourceAdapter2.class,
            ISemanticWorkbenchFolder.class,
        };
    }
    public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Only document collection folders are adapted, and the object itself serves as the
		// semantic workbench folder.
		if (!(adaptableObject instanceof DocumentCollectionFolder)) {
			return null;
		} else if (adapterType == ISemanticWorkbenchFolder.class) {
			return adaptableObject;
		}
		return null;
    }

}
