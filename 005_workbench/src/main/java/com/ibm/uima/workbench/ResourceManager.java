package com.ibm.uima.workbench;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.ui.AnalysisResultFolder;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;
import com.ibm.uima.workbench.model.CollectionSource;
import com.ibm.uima.workbench.model.DocumentCollection;
import com.ibm.uima.workbench.model.ModelFactory;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This class manages the file layout used to store project content. In addition, it performs
 * specialized file I/O for document collections.
 */
public class ResourceManager {

  /**
   * Created eagerly when the class loads, so every caller of getInstance shares this one object.
   */
  private static final ResourceManager instance = new ResourceManager();
  
  /**
   * Log level 5 is used for every failure reported by this class.
   */
  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", ResourceManager.class);
  
  /**
   * @return The ResourceManager singleton
   */
  public static ResourceManager getInstance() {
    return instance;
  }

  /**
   * @param resource
   * @return The folder in which to store documents (unstructured data, HTML, etc.)
   * @throws CoreException
   */
  public IFolder getDocumentsFolder(IResource resource) throws CoreException {
    return getFolder(resource, "documents");
  }

  /**
   * @param resource
   * @return The folder to store shared resources
   * @throws CoreException
   */
  public IFolder getResourcesFolder(IResource resource) throws CoreException {
    return getFolder(resource, "resources");
  }

  /**
   * Create a folder given some container and folder path
   *
   * @param container
   * @param foldername
   * @return An IFolder instance for the given name
   * @throws CoreException
   */
  private IFolder createFolder(IContainer container, String foldername)  throws CoreException {
    // Returns null when the container is closed or missing, so every getXxxFolder method below can
    // return null for an inaccessible project.
    IFolder desiredFolder;
    if (!container.isAccessible())
      return null;
  // note that this will either return the folder, or create a
    // handle to the folder. If the file doesn't exist, it's created.
    desiredFolder = container.getFolder(new Path(foldername));
    // Existing folders are reused as they are. Only a missing folder is created, with force set
    // and as a local resource.
    if (desiredFolder != null && !desiredFolder.exists())
      desiredFolder.create(true, true, null);
    return desiredFolder;
  }

  /**
   * @param base
   * @return The file in which the given collection is stored
   */
  public IFile getCollectionStorage(IFolder base) {
    // Only a handle is returned. The file may not exist yet, and nothing is created here.
    IFile desiredFile = base.getFile(".collection.xml");
    return desiredFile;
  }


  /**
   * @param resource
   * @return The folders of all document collections stored in the Documents folder under the given project
   */
  public List<DocumentCollectionFolder> getCollections(IResource resource) {
    // An empty list is returned both when there are no collections and when listing fails. A
    // CoreException is logged rather than thrown.
    ArrayList<DocumentCollectionFolder> result = new ArrayList<DocumentCollectionFolder>();
    try {
      IFolder documents = getDocumentsFolder(resource);
      if (documents == null)
        return result;
      IResource[] members = documents.members();
      for (int i = 0; i < members.length; i++) {
        // Plain files in the documents folder are skipped, so only subfolders count as
        // collections.
        if (members[i] instanceof IFolder) {
          IFolder temp = (IFolder) members[i];
            result.add(new DocumentCollectionFolder(temp,null));
        }
      }
    }
    catch (CoreException e) {
      logger.log(5, "Could not load names of document collections",e);
    }
    return result;
  }

  /**
   * Get the first project in the given selection
   *
   * @param selection
   * @return The first project in the given selection. If the selection is not a project, nor something
   * 	in a project, or is empty, then null is returned.
   */
  public IProject getProject(IStructuredSelection selection) {
    // A null selection fails this assertion. An empty selection returns null.
    Assert.isNotNull(selection);
    if (!selection.isEmpty()) {
      Object firstElement = selection.getFirstElement();
      // Workbench folder wrappers are unwrapped to their underlying IFolder before asking for the
      // project. Any other element type yields null.
      if (firstElement instanceof ISemanticWorkbenchFolder) {
        return ((ISemanticWorkbenchFolder) firstElement).getUnderlyingFolder().getProject();
      }
      else if (firstElement instanceof IResource)
        return ((IResource) firstElement).getProject();
      // Other elements in a project, such as search matches, adapt to their resource.
      else if (Adapters.adapt(firstElement, IResource.class) != null)
        return Adapters.adapt(firstElement, IResource.class).getProject();
    }
    return null;
  }

  /**
   * Save a document collection to the given resource. If the file does not exist in the given folder, it is created.
   *
   * @param base A folder in which to save the given collection
   * @param docCollection A valid document collection
   * @throws CoreException
   * @throws IOException If problems are encountered while saving
   */
  public void saveCollection(IFolder base, DocumentCollection docCollection) throws CoreException, IOException {
    IFile storageFile = getInstance().getCollectionStorage(base);
    // The collection is written through a platform resource URI built from the workspace path.
    URI uri = URI.createPlatformResourceURI(storageFile.getFullPath().toOSString());
    // A fresh ResourceSet is used on each save, so nothing is cached between calls. Adding
    // docCollection to this resource's contents moves it out of any resource it was in before.
    ResourceSet resourceSet = new ResourceSetImpl();
    Resource dcResource = resourceSet.createResource(uri);
    dcResource.getContents().add(docCollection);
    dcResource.save(null);
    // The workspace is refreshed on the file only (DEPTH_ZERO). Without this, Eclipse would still
    // see the file as missing or stale after EMF writes it.
    storageFile.refreshLocal(IFile.DEPTH_ZERO, null);
  }

  /**
   * Load a document collection from the the given collection folder
   *
   * @param collectionFolder
   * @return The loaded collection
   * @throws CoreException
   * @throws IOException
   */
  public DocumentCollection loadCollection(IFolder collectionFolder) throws CoreException, IOException {
    // Creates and saves an empty collection when none exists yet.
    return loadCollection(collectionFolder,true);
  }

  /**
   * Load a collection from the given folder. If {@code create} parameter is true or there exists a
   * serialized collection in the given folder, then the collection is returned. In the case where
   * {@code create} is {@code true}, and there is no collection in the given folder, a new collection
   * is created with the name of the collection folder.
   * 
   * 
   * @param collectionFolder A folder where a collection should exist
   * @param create Should the collection be created if it does not exist in the given folder?
   * @return The loaded (or created) collection.
   * @throws CoreException
   * @throws IOException
   */
  public DocumentCollection loadCollection(IFolder collectionFolder, boolean create) throws CoreException, IOException {
    // Passing null or a closed folder is a caller error, reported as IllegalArgumentException
    // rather than as a null result.
    if (collectionFolder == null || !collectionFolder.isAccessible())
      throw new IllegalArgumentException();
    IFile collectionFile = collectionFolder.getFile(".collection.xml");
    // With create false, a missing file gives null and nothing is written to disk.
    if (!collectionFile.exists() && !create)
      return null;
    // If there is no serialized collection yet, create and save an empty one first
    if (!collectionFile.exists()) {
      // The new collection takes the folder's name and is saved first, so the load below always
      // reads from disk.
      DocumentCollection collection = ModelFactory.eINSTANCE.createDocumentCollection();
      collection.setName(collectionFolder.getName());
      saveCollection(collectionFolder, collection);
    }
    return loadCollection(collectionFile);
  }

  /**
   * @param collectionFile
   * @return The document collection stored in the given file, or null
   *         if one could not be created.
   */
  protected DocumentCollection loadCollection(IFile collectionFile) {
    // Reading goes through the file system location (getRawLocation) instead of the platform URI
    // used for saving. Both must point at the same file.
    ResourceSet resourceSet = new ResourceSetImpl();
    // Callers must check existence first. A missing file throws rather than returning null.
    if (!collectionFile.exists()) {
      throw new IllegalArgumentException("Collection file " +
          collectionFile.getFullPath().toPortableString() + " does not exist");
    }
    URI fileURI = URI.createFileURI(collectionFile.getRawLocation().toOSString());
    Resource dcResource = null;
    try {
      // Any load failure, including a parse error, is swallowed and becomes a null result with no
      // log entry.
      dcResource = resourceSet.getResource(fileURI,true);
    } catch(Exception e) {
      return null;
    }
    // A file that parses but holds no root object also gives null.
    if (dcResource.getContents() == null || dcResource.getContents().size() == 0) {
      return null;
    }
    try {
      // Only the first root object is used. If the root is some other type, the failure is logged
      // and null is returned.
      DocumentCollection collection = (DocumentCollection) dcResource.getContents().get(0);
      return collection;
    }
    catch (ClassCastException cce) {
      logger.log(5, "Resource "+ collectionFile +" is not a serialized document collection",cce);
    }
    return null;
  }

  /**
   * @param resource
   * @return True if the given resource has the TextAnalysisNature, or false if not
   * @throws CoreException
   */
  public boolean hasTextAnalysisNature(IResource resource) throws CoreException {
    // A null or inaccessible resource throws. An accessible resource whose project is closed gives
    // false instead.
    if (resource == null || !resource.isAccessible())
      throw new IllegalArgumentException();
    IProject project = resource.getProject();
    if (!project.isAccessible())
      return false;
    if (project.getNature("com.ibm.uima.workbench.TextAnalysisNature") != null)
      return true;
    return false;
  }

  /**
   * Add the TextAnalysisNature to the given project.
   * 
   * @param project
   * @throws CoreException
   */
  public void addTextAnalysisNature(IProject project) throws CoreException {
    // The project must be open, because its description is read and rewritten.
    Assert.isNotNull(project);
    Assert.isTrue(project.isAccessible());
    IProjectDescription description = project.getDescription();
    String[] natures = description.getNatureIds();
    // The nature id is appended to the existing ids, which keep their order. For example, with 2
    // natures the new array has 3 entries and the id sits at index 2.
    String[] newNatures = new String[natures.length + 1];
    System.arraycopy(natures, 0, newNatures, 0, natures.length);
    newNatures[natures.length] = "com.ibm.uima.workbench.TextAnalysisNature";
    description.setNatureIds(newNatures);
    // Setting the description is what makes Eclipse configure the added nature. Changing the array
    // alone has no effect.
    project.setDescription(description, null);
  }

  /**
   * @param base
   * @return The filter storage file in the given folder, created if it does not exist
   * @throws CoreException
   * @throws IOException
   */
  public IFile getFilterStorage(IFolder base) throws CoreException, IOException {
    if (base == null)
      throw new IllegalArgumentException();
    // On first access the file is created holding an empty collection, so that it loads.
    IFile filterFile = base.getFile(".collection.xml");
    if (!filterFile.exists())
      loadCollection(base, true);
    return filterFile;
  }

  /**
   * @param resource
   * @return The folder in which analysis results are stored
   * @throws CoreException
   */
  public IFolder getResultsFolder(IResource resource) throws CoreException {
    return getFolder(resource, "results");
  }

  /**
   * @param resource
   * @param foldername
   * @return The requested folder under the given project
   * @throws CoreException
   */
  private IFolder getFolder(IResource resource, String foldername) throws CoreException {
    Assert.isLegal(resource != null);
    // Every standard folder lives directly under the project root of the given resource, whatever
    // resource inside the project is passed.
    return createFolder(resource.getProject(), foldername);
  }

  /**
   * @param project
   * @return The file in which the analysis engine registry for the given project should be stored
   * @throws CoreException
   */
  public IFile getAnalysisEnginesStorage(IProject project) throws CoreException {
    // If the analysisengines folder cannot be made because the project is inaccessible, the null
    // folder makes this call throw a NullPointerException.
    return getPearFolder(project).getFile(".analysisengine.registry.xml");
  }

  /**
   * @param resource
   * @param configurationName The name of the run configuration folder
   * @return The file in which the given analysis run configuration is to be stored
   * @throws CoreException
   */
  public IFile getAnalysisRunStorage(IResource resource, String configurationName) throws CoreException {
    IFolder resultsFolder = getResultsFolder(resource);
    // Each run configuration gets its own subfolder of results, named by configurationName,
    // created on demand.
    IFolder runFolder = resultsFolder.getFolder(configurationName);
    if (!runFolder.exists())
      runFolder.create(true, true, null);
    return runFolder.getFile(".runconfiguration.xml");
  }

  /**
   * @param project
   * @param collectionName
   * @param languageCode
   * @param encoding
   * @param collectionDescription
   * @param collectionSource
   * @return A WorkspaceModifyOperation to create a Document Collection
   */
  public WorkspaceModifyOperation getCollectionWorkspaceModifyOperation(
      final IProject project,
      final String collectionName,
      final String languageCode, 
      final String encoding,
      final String collectionDescription,
      final CollectionSource collectionSource)
  {
    // The creation runs as a workspace operation, so resource change events are batched until it
    // finishes.
    return new WorkspaceModifyOperation() {
      @Override
      protected void execute(IProgressMonitor monitor) throws CoreException,
          InvocationTargetException, InterruptedException 
      {
        try {
          // The whole task of 1000 units is handed to createCollection through a sub-monitor.
          monitor.beginTask(Messages.BuildingDocumentCollection, 1000);
          createCollection(project, collectionName, languageCode, encoding, collectionDescription, collectionSource, new SubProgressMonitor(monitor,1000));
        } catch (CoreException exception) {
          // CoreException and IOException are logged here and do not propagate. A failed creation
          // therefore still lets the operation complete normally.
          logger.log(5, "Problems encountered when creating Document Collection", exception);
        } catch (IOException exception) {
          logger.log(5, "Problems encountered when creating Document Collection", exception);
        } finally {
          monitor.done();
        }
      }        
    };
  }

  /**
   * @param project
   * @param collectionName
   * @param languageCode
   * @param encoding
   * @param collectionDescription
   * @param collectionSource
   * @return A job to create a Document Collection
   */
  public Job getCollectionCreationJob(
      final IProject project,
      final String collectionName,
      final String languageCode,
      final String encoding, 
      final String collectionDescription,
      final CollectionSource collectionSource)
  {
    class CollectionCreationJob extends Job {
      public CollectionCreationJob(String label) {
        super(label);
      }
      /* (non-Javadoc)
       * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
       */
      @Override
      protected IStatus run(IProgressMonitor monitor) {
        // The operation is built inside run, so each run of the job creates a fresh operation.
        WorkspaceModifyOperation createCollectionOperation = getCollectionWorkspaceModifyOperation(
            project, 
            collectionName, 
            languageCode, 
            encoding, 
            collectionDescription, 
            collectionSource);
          try {
            // Only InvocationTargetException and InterruptedException become error statuses.
            // Everything else caught in the operation leads to OK_STATUS.
            createCollectionOperation.run(monitor);
          } catch (InvocationTargetException e) {
            return ExceptionUtilities.createErrorStatus("Problems encountered when creating Document Collection",e);
          } catch (InterruptedException e) {
            return ExceptionUtilities.createErrorStatus("Problems encountered when creating Document Collection",e);
          }
          return Status.OK_STATUS;
      }
    }
    return new CollectionCreationJob("Create Document Collection");
  }

  /**
   * Generate a Document Collection from the given information
   *
   * @param project
   * @param collectionName
   * @param languageCode
   * @param encoding
   * @param collectionDescription
   * @param collectionSource
   * @param monitor
   * @return The newly created folder
   * @throws CoreException
   * @throws IOException
   */
  public IFolder createCollection(IProject project,
      final String collectionName,
      final String languageCode,
      String encoding, 
      final String collectionDescription,
      CollectionSource collectionSource
      ,IProgressMonitor monitor
      
      ) throws CoreException, IOException {
    
    IFolder base = null;

    try {
      // Progress is measured in 10 units: 1 for building the model, 1 for locating the folder, and
      // 8 for creating it. Saving is not counted.
      monitor.beginTask("Creating Document Collection", 10);
      
      // Create the collection model
      DocumentCollection documentCollection = ModelFactory.eINSTANCE.createDocumentCollection();
      documentCollection.setName(collectionName);
      documentCollection.setDescription(collectionDescription);
      documentCollection.setLanguage(languageCode);
      documentCollection.setEncoding(encoding);
      documentCollection.setCollectionSource(collectionSource);
      monitor.worked(1);
      
      // Create the documents folder & a document collection folder
      try {
        // This creates the documents folder if it is missing. collectionName is used as a relative
        // path and may contain separators.
        IFolder docFolder = getInstance().getDocumentsFolder(project);
        base = docFolder.getFolder(new Path(collectionName));
        monitor.worked(1);
        // Creating with force false fails if the file system is out of sync with the workspace. An
        // existing folder is reused, and its collection file is overwritten by the save below.
        if (!base.exists())
          base.create(false, true, new SubProgressMonitor(monitor,8));
      }
      catch (CoreException ce) {
        // Rethrow the exception; the caller decides how to present the error
        throw(ce);
      }
      
      // Store the collection model
      getInstance().saveCollection(base, documentCollection);
    } finally {
      // done is always called, even when folder creation or saving throws.
      monitor.done();
    }
    return base;
  }

  /**
   * @param resource
   * @return The folder where analysis engines are stored
   * @throws CoreException
   */
  public IFolder getPearFolder(IResource resource) throws CoreException {
    return getFolder(resource, "analysisengines");
  }

  /**
   * @param selection
   * @return The folder where analysis engines are stored in the given selection
   * @throws CoreException
   */
  public IFolder getPearFolder(IStructuredSelection selection) throws CoreException {
    // If the selection has no project, the null passed on makes the assertion in getFolder fail.
    IProject project = getProject(selection);
    return getPearFolder(project);
  }

  /**
   * @param resource
   * @return The folder where collection analysis results are stored
   * @throws CoreException
   */
  public IFolder getCollectionAnalysisResultsFolder(IResource resource) throws CoreException {
    return getFolder(resource, "collectionanalysisresults");
  }
  
  /**
   * @param resource
   * @return The scratch pad folder
   * @throws CoreException
   */
  public IFolder getScratchPad(IResource resource) throws CoreException {
    return getFolder(resource, "scratchpad");
  }
  
  /**
   * @param resultsFolder
   * @param collectionName
   * @param engineName
   * @return The AnalysisResultFolders found in the given results folder. If the collectionName and/or engineName
   * is supplied, then only folders that match the specified collection or engine will be returned. If the collection
   * and/or engine is null, then they will not be used to exclude folders.
   * @throws CoreException
   */
  public List<AnalysisResultFolder> getAnalysisResultFolders(
      IFolder resultsFolder,
      String collectionName,
      String engineName) throws CoreException 
  {
    // The layout has three levels: results/<collection>/<engine>/<result>. Each level keeps only
    // folders, and a null name at a level means no filtering there.
    List<IFolder> resultDocumentCollectionFolders = geResultDocumentCollectionFolders(resultsFolder, collectionName);
    List<IFolder> resultAnalysisEngineFolders = getResultAnalysisEngineFolders(resultDocumentCollectionFolders, engineName);
    return getAnalysisResultFolders(resultAnalysisEngineFolders);
  }

  private List<IFolder> geResultDocumentCollectionFolders(IFolder resultsFolder, String collectionName) throws CoreException {
    List<IFolder> resultDocumentCollectionFolders = new ArrayList<IFolder>();
    // With no name, every subfolder is taken. With a name, only that folder is taken, and only if
    // it exists. A wrong name gives an empty list, not an error.
    if (collectionName == null) {
      IResource[] members = resultsFolder.members();
      for (int i=0;i<members.length;i++) {
        if (members[i] instanceof IFolder) {
          resultDocumentCollectionFolders.add((IFolder)members[i]);
        }
      }
      return resultDocumentCollectionFolders;
    } else {
      IFolder temp = resultsFolder.getFolder(collectionName);
      if (temp.exists())
        resultDocumentCollectionFolders.add(temp);
    }
    return resultDocumentCollectionFolders;
  }

  private List<IFolder> getResultAnalysisEngineFolders(List<IFolder> resultDocumentCollectionFolders, String engineName) throws CoreException
  {
    List<IFolder> resultAnalysisEngineFolders = new ArrayList<IFolder>();
    for (Iterator<IFolder> it = resultDocumentCollectionFolders.iterator();it.hasNext();) {
      // Calling members on a folder that no longer exists throws a CoreException, which propagates
      // to the caller.
      IResource[] members = it.next().members();
      for (int i=0;i<members.length;i++) {
        if (members[i] instanceof IFolder) {
          IFolder temp = (IFolder)members[i];
          // Engine names are matched exactly and case-sensitively against the folder name.
          if (engineName == null || engineName.equals(temp.getName()))
            resultAnalysisEngineFolders.add(temp);
        }
      }
    }
    return resultAnalysisEngineFolders;
  }

  private List<AnalysisResultFolder> getAnalysisResultFolders(List<IFolder> resultAnalysisEngineFolders) throws CoreException {
    List<AnalysisResultFolder> analysisResultFolders = new ArrayList<AnalysisResultFolder>();
    for (Iterator<IFolder> it = resultAnalysisEngineFolders.iterator();it.hasNext();) {
      IResource[] members = it.next().members();
      for (int i=0;i<members.length;i++) {
        if (members[i] instanceof IFolder) {
          // Every subfolder at the third level is wrapped, whatever its contents.
          analysisResultFolders.add(new AnalysisResultFolder((IFolder)members[i]));
        }
      }
    }
    return analysisResultFolders;
  }
  

}
