/*
 * Models one document collection folder as its own workbench adapter: getAdapter returns this
 * object for IWorkbenchAdapter and ISemanticWorkbenchFolder requests, and the tree then calls the
 * methods below with it. Children are the raw workspace members of the folder, not wrapped model
 * objects, and the parent is the documents folder given at construction. Each method returns null
 * when handed an object of another type, and create never models subfolders.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.IDocumentCollection;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.search.ui.ISearchPageScoreComputer;
import org.eclipse.ui.model.IWorkbenchAdapter;

/*
 * Viewable representation of a document collection folder
 */
public class DocumentCollectionFolder extends SemanticWorkbenchFolder implements IDocumentCollection {

	private final DocumentsFolder documentsFolder;

	public DocumentCollectionFolder(IFolder folder, DocumentsFolder documentsFolder) {
		super(folder);
		this.underlyingFolder = folder;
		this.documentsFolder = documentsFolder;
	}
	@Override
    public Object getAdapter(@SuppressWarnings("rawtypes") Class adapter) {
        if (adapter == ISearchPageScoreComputer.class) {
            // Search score requests go to the platform adapter manager, so a factory registered
            // for this class answers them.
            return Platform.getAdapterManager().getAdapter(this, adapter);
        }
        if (adapter == IWorkbenchAdapter.class) {
            return this;
        }
        if (adapter == ISemanticWorkbenchFolder.class) {
            return this;
        }
        return null;
    }

    public Object[] getChildren(Object object) {
        if (!(object instanceof DocumentCollectionFolder))
            return null;
	    DocumentCollectionFolder dcFolder = (DocumentCollectionFolder) object;
		try {
			// Reads the argument's folder, not this one's; if the member read fails the tree gets
			// null instead of an exception.
			return dcFolder.getUnderlyingFolder().members();
		} catch (CoreException e) {
			return null;
		}
	}
	
	public ImageDescriptor getImageDescriptor(Object object) {
        if (!(object instanceof DocumentCollectionFolder))
            return null;
        return SemanticWorkbenchPlugin.getImageDescriptor("document_collection.gif");
	}
	
	public String getLabel(Object object) {
        if (!(object instanceof DocumentCollectionFolder)) {
            return null;
        }
        return ((DocumentCollectionFolder) object).getUnderlyingFolder().getName();
	}
	
	public Object getParent(Object object) {
        if (!(object instanceof DocumentCollectionFolder))
            return null;
        // The argument is only type-checked; the parent comes from this instance.
        return documentsFolder;
	}
	
	/**
	 * Sub folders are not modelled; always returns <code>null</code>.
	 */
	public ISemanticWorkbenchFolder create(IPath folderPath) {
		return null;
	}
	
}
