package com.ibm.uima.workbench.lucenesearch.core;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.ExceptionUtilities;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.core.collections.CollectionUtils;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;
import com.ibm.uima.workbench.lucenesearch.Messages;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Builder that is responsible for incrementally building and updating a Lucene Index
 * The Lucene Index
 * for a given Eclipse project is stored in the newly created folder <code>.lucene</code> of the
 * folder <code>resources</code> of the respective project. Example: For the project
 * "RBM", the index is located under <code>RBM/resources/.lucene/</code>
 */
public class IndexBuilder extends IncrementalProjectBuilder
{

  /**
   * Folder name of the index inside the project's "resources" folder; the leading dot makes
   * isHiddenFromUser skip it in the visitors.
   */
  public final static String LUCENE_INDEX_FOLDER = ".lucene";

  protected static ILogger log = ILogger.global.getLogger("com.ibm.uima.workbench.lucenesearch",
          IndexBuilder.class);

  /**
   * Maps a collection folder's full path to its encoding; getEncodings rebuilds it before each
   * full or incremental pass.
   */
  private HashMap<String,String>encodings;

  /**
   * Recursively traverses the file tree rooted at the documents folder
   * of the current project, and adds the encountered documents to the index
   * 
   * @param indexFolder the folder containing the index
   * @param documentsFolder the documents folder of the current project
   * @param monitor an <code>IProgressMonitor</code>
   * @throws CoreException 
   */

  protected void fullBuild(final IFolder indexFolder, IFolder documentsFolder, IProgressMonitor monitor)
    throws CoreException
  {
    // The visitor gathers every file first, and indexing happens afterwards in one writer session,
    // so the index is never written during the walk.
    final List<IResource> additions = new ArrayList<IResource>();
    IResourceVisitor fullBuildVisitor = new IResourceVisitor()
      {
        @Override
        public boolean visit(IResource resource)
        {
          // Returning false also stops descent, so a hidden or derived folder keeps its whole
          // subtree out of the index.
          if (!isVisibleToSearch(resource)) { return false; }
          if (resource.getType() == IResource.FILE)
          {
            additions.add(resource);
          }
          return true;
        }
      };
      //Read the encodings of the document collections
    getEncodings();
    try
    {
      //Visit all resources below the documents folder
      documentsFolder.accept(fullBuildVisitor);
      log.trace("Adding documents to index");
      // add all the files to the index
      addDocumentsToIndex(indexFolder, additions, monitor);
      log.trace(100,"Finished adding documents to index");
    }
    catch (IOException ioe)
    {      
      log.log(5,"Problems encountered when rebuilding Lucene index", ioe);
      // IOException is turned into a CoreException so the builder signature stays
      // CoreException-only.
      throw new CoreException(ExceptionUtilities.createErrorStatus(Messages.IndexBuilder_ProblemsRebuildingIndex, ioe));
    }
    catch (CoreException ce)
    {
      log.log(5,"Problems encountered when rebuilding Lucene index", ce);
      throw ce;
    }
  }

  /**
   * Adds each file in a collection to the index
   * 
   * @param indexFolder
   *          the folder containing the index
   * @param additions
   *          the list of files to be added
   * @param monitor
   *          an <code>IProgressMonitor</code>
   * @throws IOException 
   * @throws CoreException 
   */
  protected void addDocumentsToIndex(IFolder indexFolder, List additions, IProgressMonitor monitor)
    throws IOException, CoreException
  {
    // Index folder creation gets one unit of the parent monitor before this method starts its own
    // task.
    if (!indexFolder.exists()) {
      indexFolder.create(true, true, new SubProgressMonitor(monitor,1));
    }
    File indexFolderFile = indexFolder.getRawLocation().toFile();
    // The writer only creates a new index when none exists; otherwise it appends to the existing
    // one.
    boolean indexExists = IndexReader.indexExists(indexFolderFile);
    // Opening the writer is outside the try, so if it fails no close is attempted and monitor.done
    // is never called.
    IndexWriter writer = new IndexWriter(indexFolderFile, new StandardAnalyzer(), !indexExists);
    
    try
    {
      // One unit per file, one for optimize and one for the refresh; files named typesystem.xml
      // are skipped without work being reported.
      monitor.beginTask(Messages.IndexBuilder_BuildingLuceneIndex, additions.size() + 2 );
    
      synchronized (writer)
        {
        try
        {
          Iterator iter = additions.iterator();
          while (iter.hasNext())
          {
            IFile file = (IFile) iter.next();
            String encoding = getEncoding(file.getFullPath().toString());
            if(encoding!=null) {
            	file.setCharset(encoding,null);
            }
            // typesystem.xml files are never indexed, whatever folder they are in.
            if( !file.getName().equals("typesystem.xml") ) {
	            monitor.subTask(Messages.IndexBuilder_IndexingDocument + file.getName());
	            writer.addDocument(SemanticWorkbenchDocument.createDocument(file));
							monitor.worked(1);
            }
          }
          monitor.subTask(Messages.IndexBuilder_SavingIndex);
          writer.optimize();
          monitor.worked(1);
        }
        catch (IOException ioe)
        {
          throw ioe;
        }
        catch (CoreException ce)
        {
          throw ce;
        }
        finally
        {
          // The writer is closed even after a failure, and the workspace is refreshed so it sees
          // the files Lucene wrote outside it.
          writer.close();
          indexFolder.refreshLocal(IResource.DEPTH_INFINITE,new SubProgressMonitor(monitor,1));
        }
      }
    }
    finally
    {
      monitor.done();
    }
  }

  /**
   * Team-private members and names starting with "." count as hidden, which covers the index
   * folder itself.
   */
  protected boolean isHiddenFromUser(IResource resource)
  {
    if(resource.isTeamPrivateMember() || resource.getName().startsWith(".")){
      return true;
    }
    return false;
  }

  protected boolean isVisibleToSearch(IResource resource)
  {
    if(isHiddenFromUser(resource)||resource.isDerived()){
      return false;
    }
    return true;
  }

  /**
   * Builds the index incrementally 
   * @param indexFolder
   *          the folder containing the index
   * @param documentsFolder
   *          the documents folder of the current project
   * @param monitor
   *          an <code>IProgressMonitor</code>
   * @throws CoreException 
   */
  protected void incrementalBuild(final IFolder indexFolder, IFolder documentsFolder, IProgressMonitor monitor) throws CoreException
  {
    final List<IResource> additions = new ArrayList<IResource>();
    final List<IResource> deletions = new ArrayList<IResource>();

      //Read the encodings of the document collections
      getEncodings();
      // Visits each file that is in ./documents
    IResourceDeltaVisitor visitor = new IResourceDeltaVisitor()  
      {
        // Files are sorted by delta kind; folders only pass through so their children are visited.
        public boolean visit(IResourceDelta resourceDelta)
        {
          IResource resource = resourceDelta.getResource();
          if (!isVisibleToSearch(resource)) { return false; }
          // if it's a file, we'd like to know whether it's added, removed or
          // changed!
          int resourceType = resource.getType();
          if (resourceType == IResource.FILE)
          {
            switch (resourceDelta.getKind())
            {
              case IResourceDelta.ADDED:
              {
                additions.add(resource);
                break;
              }
              case IResourceDelta.REMOVED:
              {
                deletions.add(resource);
                break;
              }
              // A changed file is both removed and re-added, so its index entry is replaced.
              case IResourceDelta.CHANGED:
              {
                deletions.add(resource);
                additions.add(resource);
                break;
              }
              default:
              {
                // Any other delta kind fails the assertion.
                Assert.isTrue(false);
              }
            }
          }
          return true; // visit children too
        }
      };
      
      
      // get the changes of the project since the last build
      IResourceDelta delta = getDelta(getProject());
      
       //if no delta or first iteration... build the entire tree
      if (delta == null)
      {
          try
          {
            monitor.beginTask(Messages.IndexBuilder_BuildingLuceneIndex, 2000);
            // remove the index if it exists
            clean(new SubProgressMonitor(monitor, 1000));
            // build the entire index
            fullBuild(indexFolder,documentsFolder,new SubProgressMonitor(monitor, 1000));
          }
          finally
          {
            monitor.done();
          }
          return;
      }
      //If delta != null, there is a previous version of the index
      // delta of the documents folder (changed files)
      delta = delta.findMember(new Path("documents"));
      // if the documents folder has not changed, stop
      if (delta == null)
        { return; }
      // for each file in ./documents, determine if it's an addition or deletion
      delta.accept(visitor);
      // remove the old files from the index before adding the new files
      int removeCount = deletions.size() + 1;
      int additionCount = additions.size() + 2;
      try
      {
        monitor.beginTask(Messages.IndexBuilder_UpdatingLuceneIndex, removeCount + additionCount + 1);
        log.trace("Starting Lucene search index update");
        // Removal runs before addition so a changed file ends up with its new entry.
        removeDocumentsFromIndex(indexFolder,deletions,new SubProgressMonitor(monitor, removeCount));
        // add the new and changed files to the index
        addDocumentsToIndex(indexFolder, additions, new SubProgressMonitor(monitor, additionCount));
        log.trace(100,"Lucene search index update finished");
      }
      catch (IOException ioe)
      {
          // Write errors here are logged only, so an incremental build does not fail the way a
          // full build does.
          log.log(5,"Problems writing index",ioe);
      }
      finally
      {
        monitor.done();
      }
    }

  /**
   * A helper method to remove files from the index
   * 
   * @param indexFolder
   *          the Lucene search index folder
   * @param deletions
   *          the list of files to be removed from the index
   * @param monitor
   *          an <code>IProgressMonitor</code>
   * 
   * @throws IOException
   */
  private void removeDocumentsFromIndex(IFolder indexFolder, List deletions, IProgressMonitor monitor) throws IOException
  {
    IndexReader reader = null;
    try
    {
      // Opening the reader fails with IOException if no index exists yet at that location.
      reader = IndexReader.open(indexFolder.getRawLocation().toFile());
      monitor.beginTask(Messages.IndexBuilder_RemovingFromIndex, deletions.size()+1);
      Iterator iter = deletions.iterator();
      while (iter.hasNext())
      { 
        IFile file = (IFile) iter.next();
        monitor.subTask("Removing document " + file.getName() + " from index");
        reader.deleteDocuments(new Term(SemanticWorkbenchDocument.ID_FIELD, file.getFullPath().toString()));
        monitor.worked(1);
      }
    }
    finally
    {
      if (reader != null)
      {
        reader.close();
      }
      monitor.done();
    }
  }

  /**
   * Tells this builder to clean its output
   * <p>
   * The builder should delete all resources that were created in previous
   * builds. This method is called in the following circumstances:
   * 
   * - if the user invokes a clean command. - before <code>build</code> is
   * called during an auto build if the builder was not invoked on the last
   * auto build (its first auto build). - before <code>build</code> is called
   * if the build is a full build.
   * </p>
   * <p>
   * Note that if an exception is thrown, the build state is thrown away and
   * the workspace will not have another chance to call this builder to clean
   * its output. Thus a builder should endeavour to clean as much of its
   * output as possible and must take care not to throw unchecked exceptions
   * (such as <code>StringIndexOutOfBounds</code>) that would prevent the
   * build state from being saved.
   * </p>
   * <p>
   * This method has been overridden to delete the Lucene index.
   */
  public void clean(IProgressMonitor monitor)
  {
    IProject project = getProject();
    IFolder indexFolder = null;
    try
    {
      monitor.beginTask(Messages.IndexBuilder_RemovingLuceneIndex, 40);
      // find the index
      indexFolder = getIndexFolder(project);
      monitor.worked(10);
      // if it's not there... leave
      if (!IndexReader.indexExists(indexFolder.getRawLocation().toFile()))
      {
        monitor.worked(30);
        return;
      }
      // otherwise, delete it
      indexFolder.refreshLocal(IResource.DEPTH_INFINITE,new SubProgressMonitor(monitor,10));
      // delete with force false works only when the folder is in sync with the file system, hence
      // the refresh just before it.
      indexFolder.delete(false, new SubProgressMonitor(monitor, 10));
      monitor.worked(10);
    }
    catch (CoreException ce)
    {
      log.log(5,"Problems encountered during deletion of Lucene index", ce);
    }
    finally
    {
      monitor.done();
    }
  }

  /**
   * Returns null because this builder asks for no deltas of other projects.
   */
  protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException
  {
    IProject project = getProject();
    IFolder docFolder = ResourceManager.getInstance().getDocumentsFolder(project);
    IFolder indexFolder = getIndexFolder(project);
    
    switch (kind)
    {
      case IncrementalProjectBuilder.FULL_BUILD:
        // the writer appends to an existing index, so it is removed first
        clean(monitor);
        fullBuild(indexFolder, docFolder, monitor);
        break;
      case IncrementalProjectBuilder.AUTO_BUILD:
      case IncrementalProjectBuilder.INCREMENTAL_BUILD:
        incrementalBuild(indexFolder, docFolder, monitor);
        break;  
      default:
      {
          Assert.isTrue(false);
      }
    }
    
    return null;
  }

  /**
   * Creates the resources and index folders on demand, so callers always get an existing folder;
   * the index folder is marked derived.
   */
  public static IFolder getIndexFolder(IResource resource) throws CoreException
  {
    IProject project = resource.getProject();
    IFolder resourcesFolder = project.getFolder("resources");
    if (!resourcesFolder.exists())
    {
      resourcesFolder.create(false, true, null);
    }
    IFolder indexFolder = resourcesFolder.getFolder(LUCENE_INDEX_FOLDER);
    if (!indexFolder.exists())
      indexFolder.create(IResource.DERIVED, true, null);
    return indexFolder;
  }
  
  
  /**
   * On a CoreException the map keeps whatever was already filled or stays null; getEncoding treats
   * null as no encoding.
   */
  private void getEncodings(){
	  IProject project = getProject();
	  IFolder docFolder;
	  List documentCollectionList;
	  try {
		docFolder = ResourceManager.getInstance().getDocumentsFolder(project);
		documentCollectionList = ResourceManager.getInstance().getCollections(docFolder);
		 encodings = new HashMap<String,String>();
		for(int i=0; i<documentCollectionList.size();i++){
			DocumentCollectionFolder d = (DocumentCollectionFolder)documentCollectionList.get(i);
			//get the encoding and put it into the hashmap
			String encoding = CollectionUtils.getEncoding(d);
			String path = d.getUnderlyingFolder().getFullPath().addTrailingSeparator().toString();
			if(path!=null && encoding!=null){
				encodings.put(path, encoding);
			}
		}
	} catch (CoreException e) {
		log.log(10,"Access resource failed.", e);	
	} 
  }
  
  /**
   * Prefix match on the path; the collection paths end with a separator, so collection "C" does
   * not claim the documents of "C2".
   */
  private String getEncoding(String path){
	  if(encodings!=null){
		  Set s = encodings.keySet();
		  Iterator it = s.iterator();
		  while(it.hasNext()){
			 String collectionPath = (String)it.next();
			 if(path.startsWith(collectionPath, 0)){
				 String encoding = (String)encodings.get(collectionPath);
				 if(encoding!=null){
					 return encoding;
				 }
			 }
		  }
		  return null;
	  }else{
		  return null;
	  }
  }
   
}
