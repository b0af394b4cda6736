/*
 * Turns a Lucene search result into a document collection, either by creating a new collection
 * whose default name comes from the query text, or by linking the hits into an existing collection
 * that has the same language and encoding. The constructor reads the project, encoding and
 * language code from the searched collection. In add mode it also gathers the candidate folders
 * and throws CreateDialogException when none fit, so the dialog is never shown without a target.
 * createDialogArea builds widgets that depend on the mode. okPressed runs a workspace operation in
 * a progress dialog, which creates the collection if needed and then calls
 * copySearchResultIntoCollection. That method links each hit's file into a folder chosen by
 * getTargetFolder, which either flattens or mirrors subfolders.
 */
package com.ibm.uima.workbench.lucenesearch.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.common.util.language.LanguageManager;
import com.ibm.uima.workbench.Logger;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.core.collections.CollectionUtils;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;
import com.ibm.uima.workbench.internal.ui.DocumentsFolder;
import com.ibm.uima.workbench.internal.ui.TextAnalysisProject;
import com.ibm.uima.workbench.lucenesearch.core.LuceneSearchQuery;
import com.ibm.uima.workbench.model.util.ResourceUtilities;
import com.ibm.uima.workbench.ui.RequiredLabelDecorator;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.search.Hits;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * This Collection Dialog transforms some search result into a collection
 */
public class CollectionFromSearchResultDialog extends Dialog {
  
  /**
   * Shared by all instances; the error branches of the constructor, okPressed, createCollection
   * and collectionAlreadyExists log through it.
   */
  protected static ILogger logger = ILogger.global.getLogger(
          "com.ibm.uima.workbench", CollectionFromSearchResultDialog.class); //$NON-NLS-1$

  /**
   * Exists only in new-collection mode, created by createNameControls; okPressed reads it only in
   * that mode.
   */
  protected Text fNameText;

  protected ComboViewer fCollectionNameComboViewer;

  protected ComboViewer fLanguageNameComboViewer;

  protected ComboViewer fEncodingComboViewer;

  protected Text fDescriptionText;
  
  /**
   * The only radio of the options group that is kept; its selection decides whether
   * getTargetFolder mirrors the source subfolders (true) or puts every file directly in the
   * collection folder (false).
   */
  protected Button fPreserveStructure;
  
  private LuceneSearchResult searchResult; // the result we want to store
  
  private IProject project; // the project we are working with
  
  private String encoding; // the encoding of the input search result
  
  private String languageCode; // the language code of the input search result
  
  /**
   * In add mode this is the label of the first matching folder and the initial combo selection; in
   * create mode it is the cleaned query string shown in the name field.
   */
  private String defaultCollectionName; // the name of a new collection (or the default name when user wants to use an existing collection)
  
  /**
   * Set only in add mode; it fills the collection combo, and okPressed maps the chosen label back
   * to a folder through it.
   */
  private ArrayList<DocumentCollectionFolder> matchingFolders; // the collections matching the search result language code and encoding
  
  /**
   * Fixed in the constructor; it selects which widgets createDialogArea builds and which branch
   * okPressed takes.
   */
  private boolean addDocsToExistingCol; // if updating an existing collection
  
  /**
   * Exception to signal some problem during create dialog
   */
  static final class CreateDialogException extends Exception {
    /**
     * Used when the project has no collection with the same language and encoding.
     */
    public CreateDialogException() {
      super();
    }
    
    /**
     * Wraps the CoreException raised while reading the project's collections.
     */
    public CreateDialogException(Throwable t) {
      super (t);
    }
  }
  
  /**
   * Constructor for a Dialog to create a collection from some search result. Different
   * things are initialized based on addToExistingCol.
   * 
   * @param parentShell the parent shell of the newly created dialog
   * @param result the searchResult we use to create the collection (or add documents to an existing collection)
   * @param addToExistingCol if true only pick an existing collection into which to copy the search results (otherwise copy search result into a new folder)
   * @throws CreateDialogException if no matching collection exists or the collections cannot be read
   */
  public CollectionFromSearchResultDialog(Shell parentShell, 
                                          LuceneSearchResult result,
                                          boolean addToExistingCol) throws CreateDialogException {
    super(parentShell);
    
    this.addDocsToExistingCol = addToExistingCol;
    this.searchResult = result;

    // The query must be a LuceneSearchQuery, otherwise the cast throws ClassCastException;
    // project, encoding and language all come from the collection that was searched.
    LuceneSearchQuery query = (LuceneSearchQuery) searchResult.getQuery();
    this.project = query.getProject();
    // Both values are later compared with every candidate collection and passed unchanged to
    // createCollection, so a new collection gets the same settings as the searched one.
    this.encoding = CollectionUtils.getEncoding(query.getCollectionFolder());
    this.languageCode = CollectionUtils.getLanguageCode(query.getCollectionFolder());
    
    if (addToExistingCol) {
      // the addDocs to existing col shows a combo-Box with existing cols filtered according to encoding and languageCode
      // Get list of possible Collections
      try {
        ResourceManager instance = ResourceManager.getInstance();
        IFolder iFolder = instance.getDocumentsFolder(this.project);
        DocumentsFolder documentsFolder = new DocumentsFolder(iFolder, new TextAnalysisProject(this.project));
        Object[] children = documentsFolder.getChildren(documentsFolder);
        
        // The collection that produced the result is excluded by comparing labels, so hits are
        // never linked back into their own source.
        String originCollection = query.getCollectionFolder().getLabel(query.getCollectionFolder());
        
        // different things to display in combobox template: (1) label and (2) underlying folder
        this.matchingFolders = new ArrayList<DocumentCollectionFolder>();
        for (int i = 0; i < children.length; i++) {
          // Every child of the documents folder is cast, so any child that is not a
          // DocumentCollectionFolder would throw ClassCastException here.
          DocumentCollectionFolder docFolder = (DocumentCollectionFolder)children[i];
          if (!(docFolder.getLabel(docFolder).equals(originCollection)) &&
              CollectionUtils.getEncoding(docFolder).equals(this.encoding) &&
              CollectionUtils.getLanguageCode(docFolder).equals(this.languageCode)) {
            matchingFolders.add(docFolder);
          }
        }
        
        // The first match in child order becomes the preselected entry of the combo.
        if (matchingFolders.size() > 0) {
          defaultCollectionName = matchingFolders.get(0).getLabel(matchingFolders.get(0));
        } else {
          Logger.errorUser(getShell(),
                  "Project does not contain a collection where the documents can be added to. Note: documents can only be added to collections with the same language and encoding", //$NON-NLS-1$
                  null);
          // Thrown after the user has seen the message, so the caller can skip opening the dialog.
          throw new CreateDialogException();
        }
        
      } catch (CoreException e) {
        Logger.errorUser(getShell(), "Could not obtain collections", e); //$NON-NLS-1$
        logger.log(5, "Could not obtain collections", e); //$NON-NLS-1$
        // The cause is kept so the caller can inspect the original CoreException.
        throw new CreateDialogException(e);
      }      
    } else {
      // compute a default Collection name

      // remove wildcards from the search request
      final String queryString = query.getQueryString();
      // Quotes, * and ? become spaces and only the ends are trimmed, so for example the query "foo
      // bar"* turns into foo bar and a?b turns into a b.
      defaultCollectionName = queryString.replace('"', ' ').replace('*', ' ').replace('?', ' ');
      defaultCollectionName = defaultCollectionName.trim(); // remove leading and trailing whitepaces
    }
  }
    

  /**
   * Lays out a label in the first column and its control in the second; the name or collection row
   * comes first, then language, encoding, description (new collections only) and the structure
   * options.
   */
  @Override
  protected Control createDialogArea(Composite parent) {
    Composite container = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(2, false);
    container.setLayout(layout);
    // Setting the spacing after setLayout still works, because GridLayout reads its fields each
    // time it lays out.
    layout.verticalSpacing = 10;

    
    if (this.addDocsToExistingCol) {
      createCollectionNameChooser(container); // a combo box of collection names
    } else {
      createNameControls(container); // a text box for the collection name
    }
    
    // Language and encoding are shown in both modes but offer only one value each, taken from the
    // searched collection.
    createLanguageNameChooser(container);
    createEncodingChooser(container);
    
    if (!this.addDocsToExistingCol) {
      createDescriptionControls(container);
    }
    
    createOptionsGroup(container);
    
    // The value returned is the composite created by the superclass.
    return super.createDialogArea(parent);
  }

  /**
   * Built only for new collections; createCollection receives its text as the collection
   * description.
   */
  protected void createDescriptionControls(Composite parent) {
    Label descriptionLabel = new Label(parent, SWT.NONE);
    descriptionLabel.setText(Messages.CollectionWizardPropertiesPage_CollectionDescription);
    fDescriptionText = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.heightHint = 50;
    fDescriptionText.setLayoutData(gd);
  }

  /**
   * The name field is prefilled with defaultCollectionName; an empty name later makes
   * createCollection return false without any message.
   */
  protected void createNameControls(Composite parent) {
    RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
    Label nameLabel = labelDecorator.create(parent, SWT.NONE);
    nameLabel.setText(Messages.CollectionWizardPropertiesPage_CollectionName);
    fNameText = new Text(parent, SWT.SINGLE | SWT.BORDER);
    fNameText.selectAll();
    fNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    fNameText.setText(defaultCollectionName);
  }

  /**
   * The combo is read-only and holds one entry, the language name that LanguageManager derives
   * from languageCode, so the user sees the language but cannot change it.
   */
  protected void createLanguageNameChooser(Composite container) {
    RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
    Label languageNameLabel = labelDecorator.create(container, SWT.NONE);
    languageNameLabel.setText(Messages.CollectionWizardPage1_LanguageName);
    Combo combo = new Combo(container, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
    GridData gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
    combo.setLayoutData(gridData);
    fLanguageNameComboViewer = new ComboViewer(combo);
    fLanguageNameComboViewer.setLabelProvider(new LabelProvider() {
      @Override
      public String getText(Object element) {
        return element.toString();
      }
    });
    // WorkbenchContentProvider returns getChildren for the top-level elements, so overriding
    // getChildren turns the String[] input into the combo items; any other input yields null.
    fLanguageNameComboViewer.setContentProvider(new WorkbenchContentProvider() {
      @Override
      public Object[] getChildren(Object element) {
        if (element instanceof String[]) {
          String[] languages = (String[]) element;
          Object[] objects = new Object[languages.length];
          for (int i = 0; i < languages.length; i++) {
            objects[i] = languages[i];
          }
          return objects;
        }
        return null;
      }
    });
    // we use the getter to get a nice language name directly out of the isocode    
    fLanguageNameComboViewer.setInput(new String[] { LanguageManager.getLanguage(languageCode) });
    // The selection matches by string equality with the single input entry, so it selects that
    // entry and reveals it.
    fLanguageNameComboViewer.setSelection(new StructuredSelection(LanguageManager.getLanguage(languageCode)), true); 
  }
  
  /**
   * Built only in add mode, when matchingFolders is known to hold at least one folder.
   */
  protected void createCollectionNameChooser(Composite container) {
    // similar to createLanguageNameChooser
    RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
    Label languageNameLabel = labelDecorator.create(container, SWT.NONE);
    languageNameLabel.setText(Messages.CollectionWizardPage1_CollectionNames);
    Combo combo = new Combo(container, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
    GridData gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
    combo.setLayoutData(gridData);
    fCollectionNameComboViewer = new ComboViewer(combo);
    fCollectionNameComboViewer.setLabelProvider(new LabelProvider() {
      @Override
      public String getText(Object element) {
        return element.toString();
      }
    });
    fCollectionNameComboViewer.setContentProvider(new WorkbenchContentProvider() {
      @Override
      public Object[] getChildren(Object element) {
        if (element instanceof String[]) {
          String[] collectionNames = (String[]) element;
          Object[] objects = new Object[collectionNames.length];
          for (int i = 0; i < collectionNames.length; i++) {
            objects[i] = collectionNames[i];
          }
          return objects;
        }
        return null;
      }
    });
    
    // the combo lists the labels of the matching collections
    String[] colNames = new String[matchingFolders.size()];
    // The items are folder labels in the same order as matchingFolders, and okPressed looks the
    // folder up again by this label.
    for (int i = 0; i < colNames.length; i++) {
      DocumentCollectionFolder folder = matchingFolders.get(i);
      colNames[i] = folder.getLabel(folder);
    }
    fCollectionNameComboViewer.setInput(colNames);
    // Preselects the first matching collection, whose label the constructor stored in
    // defaultCollectionName.
    fCollectionNameComboViewer.setSelection(new StructuredSelection(defaultCollectionName), true);
  }
  
  /**
   * Like the language chooser, this shows only the search result's encoding, because added or
   * created collections must keep the source encoding.
   */
  protected void createEncodingChooser(Composite container) {
    RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
    Label encodingLabel = labelDecorator.create(container, SWT.NONE);
    encodingLabel.setText(Messages.CollectionWizardPage1_Encoding);
    Combo combo = new Combo(container, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
    GridData gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
    combo.setLayoutData(gridData);
    fEncodingComboViewer = new ComboViewer(combo);
    fEncodingComboViewer.setLabelProvider(new LabelProvider() {
      @Override
      public String getText(Object element) {
        return element.toString();
      }
    });
    fEncodingComboViewer.setContentProvider(new WorkbenchContentProvider() {
      @Override
      public Object[] getChildren(Object element) {
        if (element instanceof String[]) {
          String[] languages = (String[]) element;
          Object[] objects = new Object[languages.length];
          for (int i = 0; i < languages.length; i++) {
            objects[i] = languages[i];
          }
          return objects;
        }
        return null;
      }
    });
    // The input array and the selection hold the same string, so the single entry is selected.
    fEncodingComboViewer.setInput(new String[] { this.encoding });
    fEncodingComboViewer.setSelection(new StructuredSelection(this.encoding), true);
  }

  /**
  * Create the group with the options for copy/create resources
  *
  */
  protected void createOptionsGroup(Composite parent){
    RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
    Label sourceLabel = labelDecorator.create(parent, SWT.NONE);
    sourceLabel.setText(Messages.CollectionPropertiesDialog_Options);
    
    Group subfolderStructureGroup = new Group(parent, SWT.NONE);
    subfolderStructureGroup
      .setText(Messages.CollectionPropertiesDialog_SubfolderStructureGroupLabel);
    subfolderStructureGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    subfolderStructureGroup.setLayout(new GridLayout());
    // Both radios share one group, so they are mutually exclusive; preserving the structure is the
    // default.
    fPreserveStructure = new Button(subfolderStructureGroup, SWT.RADIO);
    fPreserveStructure.setText(Messages.CollectionPropertiesDialog_PreserveStructure);
    fPreserveStructure.setSelection(true);
    // No field keeps this button, because its state is the inverse of fPreserveStructure.
    Button flatStructure = new Button(subfolderStructureGroup, SWT.RADIO);
    flatStructure.setText(Messages.CollectionPropertiesDialog_DiscardStructure);
    flatStructure.setSelection(false);
  }
  
  /**
   * In add mode the dialog closes even if linking fails, after the error has been shown. In create
   * mode it stays open whenever createCollection returns false, so the user can pick another name.
   */
  @Override
  protected void okPressed() {
    if (this.addDocsToExistingCol) {
      // if collection exists, call some copy into collection
      final String collectionName = (String) (((StructuredSelection) fCollectionNameComboViewer.getSelection())
              .getFirstElement());
      // Read on the UI thread before the runnable starts, because the runnable runs in a forked
      // thread and cannot safely touch widgets.
      boolean selection = fPreserveStructure.getSelection();

      IRunnableWithProgress CollectionCopyJob = new IRunnableWithProgress() {
        public void run(IProgressMonitor monitor) throws InvocationTargetException {
          final int scale = 1000;
          try {
            
            // find DocCollectionFolder by name and remember 
            DocumentCollectionFolder collectionFolder = null;
            // Finds the folder whose label equals the chosen combo entry; if several labels are
            // equal, the first one in matchingFolders wins.
            Iterator<DocumentCollectionFolder> iter = matchingFolders.iterator();
            while (iter.hasNext()) {
              DocumentCollectionFolder folder = iter.next();
              if (folder.getLabel(folder).equals(collectionName)) {
                collectionFolder = folder;
                break;
              }
            }
            
            // The task is sized at 2000 units, and the copy step receives a sub-monitor worth 1000
            // of them.
            monitor.beginTask(Messages.BuildingDocumentCollection, 2 * scale);
            copySearchResultIntoCollection(collectionFolder.getUnderlyingFolder(),
                                           selection,
                                           new SubProgressMonitor(monitor, scale));
          } catch (CoreException exception) {
            throw new InvocationTargetException(exception);
          } finally {
            monitor.done();
          }
        }
      };
      // WorkspaceModifyDelegatingOperation runs the job as one workspace change.
      // ProgressMonitorDialog.run(true, true, ...) forks it off the UI thread and allows
      // cancelling.
      WorkspaceModifyDelegatingOperation operation = new WorkspaceModifyDelegatingOperation(CollectionCopyJob);
      IWorkbench workbench = PlatformUI.getWorkbench();
      IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
      Shell shell = window != null ? window.getShell() : null;
      try {
        (new ProgressMonitorDialog(shell)).run(true, true, operation);
      } catch (InvocationTargetException exception) {
        // The CoreException thrown inside the runnable arrives wrapped, so the user sees the
        // unwrapped target exception.
        logger.log(5, Messages.CannotCreateLinks, exception);
        Logger.errorUser(getShell(), Messages.CannotCreateLinks, exception.getTargetException());
      } catch (InterruptedException exception) {
        // A cancelled operation arrives as InterruptedException and is only logged, without a
        // message to the user.
        logger.log(5, Messages.CannotCreateLinks, exception);
      }

      super.okPressed();
    } else {
      final String collectionName = fNameText.getText();
      final String collectionDescription = fDescriptionText.getText();
      // if collection is created with createCollection this method returns true
      // otherwise there was a problem creating a collection (e.g. name in use)
      if (createCollection(collectionName, collectionDescription, this.fPreserveStructure.getSelection())) {
        // Closes the dialog only after the collection was created and the hits were linked.
        super.okPressed();
      }
    }
  }
  
  /**
   * Does the actual creation of a collection if possible
   * @return false only if some problems and true otherwise
   */
  public boolean createCollection(final String collectionName, 
                                  final String collectionDescription,
                                  final boolean preserveStructure) {
    // do some checks on the state of the input parameters (project, collectionName, language
    if (project == null || collectionName == null || languageCode == null ||
        collectionName.equals("")) { //$NON-NLS-1$
      // Missing project, name or language, or an empty name, is rejected here without a message to
      // the user.
      return false;
    }

    // Checked before any workspace change, so a name collision leaves the project untouched and
    // shows an error naming the collection.
    if (collectionAlreadyExists(collectionName)) {
      Logger.errorUser(getShell(), NLS.bind(com.ibm.uima.workbench.lucenesearch.Messages.LuceneCreateCollectionDialog_CollectionAlreadyExists, collectionName), null);
      return false;
    }
        
    // Two steps of 1000 units each share the 2000-unit task: first the collection is created, then
    // the hits are linked into it.
    IRunnableWithProgress CollectionCreationJob = new IRunnableWithProgress() {
      public void run(IProgressMonitor monitor) throws InvocationTargetException {
        final int scale = 1000;
        try {
          monitor.beginTask(Messages.BuildingDocumentCollection, 2 * scale);
          // The new collection takes the language and encoding of the searched collection; the
          // argument passed as null is left unset here.
          IFolder collectionFolder = ResourceManager.getInstance().createCollection(project, 
                                                                                    collectionName, 
                                                                                    languageCode, 
                                                                                    encoding, 
                                                                                    collectionDescription, 
                                                                                    null, 
                                                                                    new SubProgressMonitor(monitor, scale));
          // The linking step below requires an existing, accessible folder and asserts the same
          // itself.
          Assert.isNotNull(collectionFolder);
          copySearchResultIntoCollection(collectionFolder, preserveStructure, new SubProgressMonitor(monitor, scale));
        } catch (CoreException exception) {
          throw new InvocationTargetException(exception);
        } catch (IOException exception) {
          throw new InvocationTargetException(exception);
        } finally {
          monitor.done();
        }
      }
    };
    // This uses the same workspace-operation and progress-dialog pattern as the add branch of
    // okPressed; the return value then tells okPressed whether to close.
    WorkspaceModifyDelegatingOperation operation = new WorkspaceModifyDelegatingOperation(CollectionCreationJob);
    IWorkbench workbench = PlatformUI.getWorkbench();
    IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
    Shell shell = window != null ? window.getShell() : null;
    try {
      (new ProgressMonitorDialog(shell)).run(true, true, operation);
    } catch (InvocationTargetException exception) {
      logger.log(5, Messages.CannotCreateLinks, exception);
      Logger.errorUser(getShell(), Messages.CannotCreateLinks, exception.getTargetException());
      // Any failure in creation or linking returns false, so the dialog stays open.
      return false;
    } catch (InterruptedException exception) {
      logger.log(5, Messages.CannotCreateLinks, exception);
      // When the operation is cancelled the dialog also stays open, even though part of the work
      // may already have happened.
      return false;
    }
    // True only after the operation has finished without an exception.
    return true;
  }

  /**
   * Creates workspace links to the files rather than copies, so the collection points at the
   * original file locations. The folder must not be null and must be accessible, otherwise the
   * asserts fail.
   */
  protected void copySearchResultIntoCollection(IFolder collectionFolder, 
                                                boolean preserveStructure,
                                                IProgressMonitor monitor) throws CoreException {
    Assert.isNotNull(collectionFolder);
    Assert.isTrue(collectionFolder.isAccessible());

    try {
      
      // The loop runs over the first numberOfResults hits; the progress task has one unit per hit.
      int numberOfResults = searchResult.getNumberOfResults();
      Hits luceneHits = searchResult.getLuceneHits();
      monitor.beginTask(Messages.CollectionPropertiesDialog_CopyingResources, numberOfResults);

      // copy all results one after the other in the collection folder
      for (int i = 0; i < numberOfResults; i++) {
        // Reading a hit can throw CorruptIndexException or IOException; this ends the loop, and
        // links created for earlier hits remain.
        Document doc = luceneHits.doc(i);
        String path = doc.get("id"); //$NON-NLS-1$
        // The stored "id" field is taken as a workspace-relative path to the indexed file.
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(path));
        IFolder target = getTargetFolder(collectionFolder, file, preserveStructure);
        IFile targetFile = target.getFile(file.getName());
        // REPLACE lets a new link overwrite an existing resource of the same name in the target
        // folder, so linking the same hit twice does not fail.
        targetFile.createLink(file.getLocation(), IResource.REPLACE, new SubProgressMonitor(monitor, 1));
        // The link is marked as not derived so it is treated as ordinary content of the
        // collection.
        targetFile.setDerived(false);
      }
    } catch (CorruptIndexException e) {
      // index errors stop the copying silently
    } catch (IOException e) {
      // index errors stop the copying silently
    } finally {
      // Runs on every exit, including the index errors caught above.
      monitor.done();
    }
  }
  
  /**
   * Picks the folder that should hold a resource. Flat mode returns the collection folder for
   * files, or a same-named subfolder for folders. Preserve mode rebuilds the source's
   * project-relative path below the collection folder and creates any folders that are missing.
   */
  protected IFolder getTargetFolder(IFolder collectionFolder, IResource resource, boolean preserveStructure) throws CoreException {
    if (!preserveStructure) {
      // The subfolder handle is returned here without being created in flat mode.
      if (resource.getType() == IResource.FOLDER) {
        IFolder subfolder = collectionFolder.getFolder(resource.getName());
        return subfolder;
      }
      // Only folders and files are accepted; any other resource type fails this assertion.
      Assert.isTrue(resource.getType() == IResource.FILE);
      return collectionFolder;
    }
    // Mirroring strips as many leading segments as the collection folder's path has, minus one.
    // For a collection at Docs/Target (2 segments) and a file Docs/Source/a/b.txt, 1 segment is
    // removed, giving Source/a/b.txt, so the link goes to Docs/Target/Source/a/b.txt.
    IPath prefixPath = collectionFolder.getProjectRelativePath();
    int segmentCount = prefixPath.segmentCount();
    IPath subPath = resource.getProjectRelativePath().removeFirstSegments(segmentCount - 1);
    if (resource.getType() == IResource.FOLDER) {
      IFolder subfolder = collectionFolder.getFolder(subPath);
      // The parents have to exist before the folder itself can be created; the folder is created
      // with force only if it is still missing.
      ResourceUtilities.createParents(subfolder);
      if (!subfolder.exists())
        subfolder.create(true, true, null);
      return subfolder;
    }
    Assert.isTrue(resource.getType() == IResource.FILE);
    // The file handle is used only to locate and create its parent chain; the link itself is made
    // by the caller.
    IFile file = collectionFolder.getFile(subPath);
    ResourceUtilities.createParents(file);
    // The parent is either a created subfolder or the collection folder itself, so the cast to
    // IFolder holds.
    return (IFolder) file.getParent();
  }
  
  /**
   * Returns proposal if it is free, otherwise the first free name among proposal(2) to
   * proposal(999); for example, if news and news(2) are taken, it returns news(3). If all of them
   * are taken, proposal is returned unchanged.
   */
  public String findFreeFolderName(String proposal) {
    if (!collectionAlreadyExists(proposal)) {
      return proposal;
    }

    // append some number and check if this name exists
    for (int i = 2; i < 1000; i++) {
      // The number is appended with no space, so the result has the form name(3).
      String nextName = proposal + "(" + i + ")";
      if (!collectionAlreadyExists(nextName)) {
        return nextName;
      }
    }

    // At this point every candidate exists, so the name returned here still collides.
    return proposal;
  }
  
  /**
   * A collection counts as existing when a folder of that name sits directly under the project's
   * documents folder.
   */
  protected boolean collectionAlreadyExists(String name) {
    IFolder documentsFolder = null;
    try {
      documentsFolder = ResourceManager.getInstance().getDocumentsFolder(this.project);
    } catch (CoreException e) {
      logger.log(10, "Problems accesing documents folder", e);
      // If the documents folder cannot be obtained, the name is treated as free, so
      // createCollection goes ahead and fails later if the name is really taken.
      return false;
    }

    // if this folder exists we have a name collision
    IFolder newFolder = documentsFolder.getFolder(name);
    // Checks only the direct child of that name, so a collection nested deeper does not count as a
    // collision.
    return newFolder.exists();
  }
}
