package com.ibm.uima.workbench.collectionsources.workspace;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.DocumentCollectionIterator;
import com.ibm.uima.workbench.model.DocumentCollection;
import com.ibm.uima.workbench.model.WorkspaceSource;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;

/**
 * Iterator over the folders in a project that represent document collections backed by a
 * workspace source
 * 
 * 
 */
public class WorkspaceSourceIterator implements Iterator {

  /**
   * The logger for the entire plugin
   */
  protected static ILogger log = ILogger.global
          .getLogger(
                  "com.ibm.uima.workbench.collectionsources.workspace",
                  WorkspaceSourceIterator.class);

  /**
   * Class that holds a reference to the document collection folder and its WSS
   * 
   * 
   */
  public class WorkspaceSourceFolder implements Comparable {
    private final int LESS_THAN = -1, EQUAL_TO = 0, GREATER_THAN = 1;

    private IFolder fFolder;

    private WorkspaceSource fWorkspaceSource;

    private int fDepth = -1;

    /**
     * Constructor
     * 
     * @param folder The folder containing the reference to the WSS model
     * @param workspaceSource The WSS model
     */
    public WorkspaceSourceFolder(IFolder folder, WorkspaceSource workspaceSource) {
      fFolder = folder;
      fWorkspaceSource = workspaceSource;
    }

    /**
     * Return the folder that holds the reference to the WSS model
     * 
     * @return the containing folder
     */
    public IFolder getFolder() {
      return fFolder;
    }

    /**
     * @return the WSS model object
     */
    public WorkspaceSource getWorkspaceSource() {
      return fWorkspaceSource;
    }

    /**
     * Counts the views this view reads through along the reference paths, once; a cycle of views
     * ends the count when it is longer than the list.
     */
    protected int getDepth() {
      if (fDepth < 0) {
        fDepth = 0;
        String reference = getWorkspaceSource().getReferencePath();
        while (reference != null && fDepth <= workspaceSourceFolders.size()) {
          DocumentCollection collection = (DocumentCollection) Platform.getAdapterManager()
                  .getAdapter(getFolder().getProject().getFolder(reference),
                          DocumentCollection.class);
          if (collection == null || !(collection.getCollectionSource() instanceof WorkspaceSource)) {
            break;
          }
          fDepth++;
          reference = ((WorkspaceSource) collection.getCollectionSource()).getReferencePath();
        }
      }
      return fDepth;
    }

    /**
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object objectB) {
      // Anything that is not a WorkspaceSourceFolder sorts before this one; the list only ever
      // holds WorkspaceSourceFolder entries, so this path is not reached during sorting.
      if (!(objectB instanceof WorkspaceSourceFolder)) {
        return LESS_THAN;
      }

      WorkspaceSourceFolder workspaceSourceFolderB = (WorkspaceSourceFolder) objectB;

      // A view that reads through fewer views sorts first, so every view is rebuilt after the
      // whole chain it reads from.
      if (getDepth() != workspaceSourceFolderB.getDepth()) {
        return getDepth() < workspaceSourceFolderB.getDepth() ? LESS_THAN : GREATER_THAN;
      }

      String baseFolderA = getFolder().getProjectRelativePath().toPortableString();
      String baseFolderB = workspaceSourceFolderB.getFolder().getProjectRelativePath()
              .toPortableString();
      String referenceFolderA = getWorkspaceSource().getReferencePath();
      String referenceFolderB = workspaceSourceFolderB.getWorkspaceSource().getReferencePath();

      // This case indicates a circular reference => CIRCULAR REFFERING REFERENCE PATHS
      if (baseFolderA.equals(referenceFolderB) && baseFolderB.equals(referenceFolderA)) {
        return EQUAL_TO;
      }

      // B reads from A's folder, so A sorts first and is rebuilt before B.
      if (baseFolderA.equals(referenceFolderB)) {
        return LESS_THAN;
      }

      // A reads from B's folder, so B sorts first.
      if (baseFolderB.equals(referenceFolderA)) {
        return GREATER_THAN;
      }

      // With no direct reference between the two, order falls back to the project-relative path
      // string, e.g. "documents/a" before "documents/b".
      return baseFolderA.compareTo(workspaceSourceFolderB.getFolder().getProjectRelativePath()
              .toPortableString());
    }
  }

  /**
   * Holds only WorkspaceSourceFolder entries, in discovery order until a subclass sorts the list.
   */
  protected ArrayList workspaceSourceFolders = new ArrayList();

  /**
   * Subclasses that reorder workspaceSourceFolders must replace this iterator, or iteration keeps
   * the old view of the list.
   */
  protected Iterator iterator;

  /**
   * Constructor
   * 
   * @param project The project holding the document collections
   */
  public WorkspaceSourceIterator(IProject project) {
    Iterator iter = new DocumentCollectionIterator(project);
    while (iter.hasNext()) {
      IFolder folder = (IFolder) iter.next();

      log.trace("Examining doc collection " + folder.getName());
      DocumentCollection collection = (DocumentCollection) Platform.getAdapterManager().getAdapter(
              folder, DocumentCollection.class);

      // Folders the adapter manager cannot turn into a DocumentCollection are skipped rather than
      // failing the whole scan.
      if (collection == null) {
        log.trace("Cannot convert " + folder.getName() + " to document collection");
        continue;
      }

      // Only collections whose source is a WorkspaceSource are kept; other source kinds and a null
      // source are left out.
      if (collection.getCollectionSource() != null
              && collection.getCollectionSource() instanceof WorkspaceSource) {
        workspaceSourceFolders.add(new WorkspaceSourceFolder(folder,
                (WorkspaceSource) collection.getCollectionSource()));
      }
    }
    // Created after the list is complete; adding to the list afterwards would invalidate this
    // iterator.
    iterator = workspaceSourceFolders.iterator();
  }

  /**
   * Are there more document collection folders?
   * 
   * @see java.util.Iterator#hasNext()
   */
  public boolean hasNext() {
    return iterator.hasNext();
  }

  /**
   * Return the next document collection folder
   * 
   * @see java.util.Iterator#next()
   */
  public Object next() {
    return iterator.next();
  }

  /**
   * Removal is not supported.
   * 
   * @see java.util.Iterator#remove()
   */
  public void remove() {
    // The folder list is built once in the constructor and is not changed while iterating.
    throw new UnsupportedOperationException();
  }

  /**
   * Number of folders selected
   * 
   * @return Number folders selected
   */
  public int size() {
    // Counts every selected folder, including ones a caller may already have passed over with
    // next().
    return workspaceSourceFolders.size();
  }

  protected void printOrder() {
    // Building the trace string is skipped entirely when tracing is off.
    if (!log.isTraceEnabled()) {
      return;
    }

    String result = "";
    Iterator iter = workspaceSourceFolders.iterator();
    while (iter.hasNext()) {
      WorkspaceSourceFolder wsf = (WorkspaceSourceFolder) iter.next();
      result += " -> " + wsf.getFolder().getName();
    }

    // An empty list produces no ORDER line.
    if (result.length() > 0) {
      log.trace("ORDER: " + result);
    }
  }
}
