package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.search.ui.ISearchPageScoreComputer;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * The documents folder of a text analysis project. The folder contains
 * the document collection folders and presents itself and its children
 * in the workbench.
 */
public class DocumentsFolder extends SemanticWorkbenchFolder {
  private TextAnalysisProject project;
  /**
   * Caches the collection folder views so that repeated lookups return the same object for a
   * folder name.
   */
  private ArrayList<ISemanticWorkbenchFolder> documentCollectionFolders;
  
  public DocumentsFolder(IFolder folder, TextAnalysisProject project) {
    super(folder);
    
    this.project = project;
    this.documentCollectionFolders = new ArrayList<ISemanticWorkbenchFolder>();
  }
  
  public TextAnalysisProject getProject() {
    return project;
  }
  
  /**
   * obtain interfaces
   */
  public Object getAdapter(Class adapter) {
    if (adapter == ISearchPageScoreComputer.class) {
      // Search score computation is delegated to any adapter registered for this type with the
      // platform.
      return Platform.getAdapterManager().getAdapter(this, adapter);
    }
    
    if (adapter == IWorkbenchAdapter.class) 
      return this; // this folder knows how to display itself    
    if (adapter == ISemanticWorkbenchFolder.class) 
      return this; // this folder knows how to manage itself    
    
    return null;
  }

  /**
   * Returns the document collection folders below this folder.
   */
  public Object[] getChildren(Object object) {
    // The workbench adapter may be asked about any element; it answers only for DocumentsFolder
    // instances.
    if (!(object instanceof DocumentsFolder))
      return null;

    DocumentsFolder documentsFolder = (DocumentsFolder) object;


    ArrayList<ISemanticWorkbenchFolder> children = new ArrayList<ISemanticWorkbenchFolder>();
    
    // every sub folder of the directory is a document collection
    try {
      IResource[] members = documentsFolder.getUnderlyingFolder().members();

      for (int i = 0; i < members.length; ++i) {
        if (members[i] instanceof IFolder) {
          children.add(TextAnalysisModel.create((IFolder)members[i]));
        }
      }

      // Each call replaces the cache with new views from TextAnalysisModel.create, so views cached
      // earlier are dropped.
      documentCollectionFolders = children;
      return documentCollectionFolders.toArray();
    } catch (CoreException e) {
      // If the members of the folder cannot be read, the folder shows no children; the cache is
      // left as it was.
      return NO_CHILDREN;
    }

  }

  public ImageDescriptor getImageDescriptor(Object object) {
    if ((!(object instanceof DocumentsFolder)))
      return null;
    return SemanticWorkbenchPlugin.getImageDescriptor("document_collection_folder.gif");
  }

  // get the label for this folder
  public String getLabel(Object object) {
    if (!(object instanceof DocumentsFolder))
      return null;

    // The label is fixed and does not depend on the name of the underlying folder.
    return "Documents";
  }

  public Object getParent(Object object) {
    if (!(object instanceof DocumentsFolder))
      return null;

    return project;
  }

  public ISemanticWorkbenchFolder create(IPath folderPath)
  {
    
    // The first segment names a collection; its view is looked up or created before the path depth
    // is checked.
    String firstSegment = folderPath.segment(0);
    folderPath = folderPath.removeFirstSegments(1);
    ISemanticWorkbenchFolder swbFolder = getDocumentCollectionFolder(firstSegment);
    
    // only direct children of this folder are resolved
    if (folderPath.segmentCount() == 0)
      return swbFolder;

    // Deeper paths are not resolved, even though the lookup above may already have added a view to
    // the cache.
    return null;
  }
 
  /**
   * Get the document collection folder view, create it if required.
   */
  private ISemanticWorkbenchFolder getDocumentCollectionFolder(String collectionName)
  {
    Iterator<ISemanticWorkbenchFolder> it = documentCollectionFolders.iterator();
    while(it.hasNext()){
      ISemanticWorkbenchFolder temp = it.next();
      if(temp.getUnderlyingFolder().getName().equals(collectionName))
        return temp;
    }

    // create new document collection folder view
    IFolder underlyingFolder = getUnderlyingFolder().getFolder(collectionName);
    DocumentCollectionFolder newDocumentCollectionFolder = new DocumentCollectionFolder(underlyingFolder, this);
    
    documentCollectionFolders.add(newDocumentCollectionFolder);
    return newDocumentCollectionFolder;
  }
  
}
