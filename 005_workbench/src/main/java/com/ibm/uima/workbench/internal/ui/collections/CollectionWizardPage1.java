/*
 * First page of the new-collection wizard: the user picks a project carrying the
 * TextAnalysisNature nature, a collection name, a language, an encoding, an import source and a
 * description. Each control change runs updateMessage, which validates the name against the chosen
 * project's documents folder, sets decorator messages and sets page completion; the decorators
 * report through the shared WizardMessageManager. Pressing Next creates the collection folder,
 * records it in createdFolder, and hands the selected ImportResourceWizardNode a selection holding
 * that folder. WizardSelectionPage then moves into that import wizard's pages. The public getters
 * expose the entries, canceled reports whether an import wizard ever took over, and cleanup
 * deletes only the folder this page created.
 */
package com.ibm.uima.workbench.internal.ui.collections;

import com.ibm.uima.common.util.language.LanguageManager;
import com.ibm.uima.workbench.Logger;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.ComboDecorator;
import com.ibm.uima.workbench.ui.ListDecorator;
import com.ibm.uima.workbench.ui.RequiredLabelDecorator;
import com.ibm.uima.workbench.ui.TextDecorator;
import com.ibm.uima.workbench.ui.WizardMessageManager;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Pages reached through Next belong to the import wizard chosen in the source list; this page only
 * creates the target folder before handing over.
 */
public class CollectionWizardPage1 extends WizardSelectionPage {

  protected TextDecorator nameTextDecorator;

  protected Text fNameText;

  protected Text descriptionText;

  protected ListDecorator sourceListDecorator;

  protected ListViewer fSourceListViewer;

  protected ComboDecorator fProjectComboDecorator;

  protected ComboViewer fProjectComboViewer;

  protected ComboDecorator fLanguageNameComboDecorator;

  protected ComboViewer fLanguageNameComboViewer;

  protected ComboDecorator fEncodingComboDecorator;

  protected ComboViewer fEncodingComboViewer;

  protected IWorkbench fWorkbench;

  /**
   * Starts as the workbench selection and is used to preselect a project; getNextPage replaces it
   * with a selection of the new folder, and cleanup derives the project from it.
   */
  protected IStructuredSelection fSelection;

  /**
   * True from construction until getNextPage hands control to an import wizard; canceled() returns
   * it.
   */
  protected boolean cancel;

  /**
   * Folder created by setupCollection. It is excluded from the already-exists check and is the
   * only folder cleanup may delete.
   */
  protected IFolder createdFolder;

  /**
   * Decorators register here as they are built; update() is called after each batch of showError,
   * showInfo or showNothing calls so the page reflects them.
   */
  protected final WizardMessageManager fWizardMessageManager = new WizardMessageManager(
          this);

  public CollectionWizardPage1(String pageName, IWorkbench aWorkbench,
          IStructuredSelection aSelection) {
    super(pageName);
    setTitle(Messages.CollectionWizardPropertiesPage_NewDocumentCollection);
    setDescription(Messages.CollectionWizard_CreateNewDocumentCollection);
    setImageDescriptor(SemanticWorkbenchPlugin.getImageDescriptor("collection_wizard.gif")); //$NON-NLS-1$
    fWorkbench = aWorkbench;
    fSelection = aSelection;
    cancel = true;
  }

  public String getCollectionName() {
    return fNameText.getText();
  }

  /**
   * Maps the displayed language name back to its code through LanguageManager; null when nothing
   * is selected.
   */
  public String getLanguageCode() {

    String languageCode = null;

    if (!fLanguageNameComboViewer.getSelection().isEmpty()) {
      if (fLanguageNameComboViewer.getSelection() instanceof StructuredSelection) {

        StructuredSelection selection = (StructuredSelection) fLanguageNameComboViewer
                .getSelection();
        languageCode = LanguageManager
                .getLanguageCode((String) (selection.getFirstElement()));
      }
    }
    return languageCode;
  }

  /**
   * Returns the charset name selected in the combo, or null when the selection is empty.
   */
  public String getEncoding() {

    String enc = null;

    if (!fEncodingComboViewer.getSelection().isEmpty()) {

      if (fEncodingComboViewer.getSelection() instanceof StructuredSelection) {

        StructuredSelection selection = (StructuredSelection) fEncodingComboViewer
                .getSelection();
        enc = (String) (selection.getFirstElement());
      }
    }

    return enc;
  }

  public String getCollectionDescription() {
    return descriptionText.getText();
  }

  public IImportWizard getSelectedCollectionSource() {
    IStructuredSelection selection = (IStructuredSelection) fSourceListViewer
            .getSelection();
    if (selection.size() != 1) {
      return null;
    }
    return (IImportWizard) selection.getFirstElement();
  }

  /*
   * @see IDialogPage#createControl(Composite)
   */
  @Override
  public void createControl(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);

    GridLayout gridLayout = new GridLayout();
    composite.setLayout(gridLayout);
    gridLayout.numColumns = 2;
    gridLayout.verticalSpacing = 9;

    // Order matters: createNameControls attaches a listener to fProjectComboViewer, which
    // createProjectChooser builds, so the project chooser must come first.
    createProjectChooser(composite);
    createNameControls(composite);
    createLanguageNameChooser(composite);
    createEncodingChooser(composite);
    createImportWizardControls(composite);
    createDescriptionControls(composite);

    // Find a good name for the collection
    fNameText
            .setText(findFreeFolderName(Messages.CollectionWizardPropertiesPage_NewDocumentCollectionDefaultName));

    // The name is set last because setText fires the modify listener, and updateMessage reads
    // every viewer; findFreeFolderName also needs the preselected project to test names against
    // its documents folder.
    fWizardMessageManager.update();
    setErrorMessage(null);

    setControl(composite);
  }

  /**
   * Builds the required import-source list. Its input is the array from getImportWizards, each
   * element an ImportResourceWizardNode labelled by its registry name.
   */
  protected void createImportWizardControls(Composite parent) {
    RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
    Label label = labelDecorator.create(parent, SWT.NONE);
    label.setText(Messages.CollectionWizardPropertiesPage_CollectionSource);

    sourceListDecorator = new ListDecorator();
    fWizardMessageManager.addDecorator(sourceListDecorator);
    List sourceList = (List) sourceListDecorator.create(parent,
            SWT.V_SCROLL | SWT.SINGLE | SWT.BORDER);
    fSourceListViewer = new ListViewer(sourceList);
    fSourceListViewer.setContentProvider(new WorkbenchContentProvider() {
      @Override
      public Object[] getElements(Object inputElement) {
        // Accepts only an Object[] input, returned as is; any other input shows an empty list.
        if (inputElement instanceof Object[])
          return (Object[]) inputElement;
        else
          return new Object[0];
      }
    });
    fSourceListViewer.setLabelProvider(new LabelProvider() {
      @Override
      public String getText(Object element) {
        if (element instanceof ImportResourceWizardNode) {
          ImportResourceWizardNode node = (ImportResourceWizardNode) element;
          return node.getName();
        }
        return null;
      }
    });

    fSourceListViewer.setInput(getImportWizards());
    GridData data = new GridData(SWT.FILL, SWT.TOP, true, false);
    sourceListDecorator.getField().getLayoutControl().setLayoutData(data);

    // A selection change refreshes the page description from the chosen node, then revalidates.
    fSourceListViewer
            .addPostSelectionChangedListener(new ISelectionChangedListener() {
              public void selectionChanged(SelectionChangedEvent event) {
                updateDescription();
                updateMessage();
              }
            });
  }

  protected void createDescriptionControls(Composite parent) {
    Label dirLabel = new Label(parent, SWT.NONE);
    dirLabel.setText(Messages.CollectionWizardPropertiesPage_CollectionDescription);

    descriptionText = new Text(parent, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
    GridData gd = new GridData(SWT.FILL, SWT.TOP, true, false);
    gd.heightHint = 70;
    // Indents by the widest field decoration so the text lines up with the decorated fields above
    // it.
    gd.horizontalIndent = FieldDecorationRegistry.getDefault()
            .getMaximumDecorationWidth();
    descriptionText.setLayoutData(gd);
  }

  protected void createNameControls(Composite parent) {

    // Label for a new collection name
    RequiredLabelDecorator nameLabelDecorator = new RequiredLabelDecorator();
    Label nameLabel = nameLabelDecorator.create(parent, SWT.NONE);
    nameLabel.setText(Messages.CollectionWizardPropertiesPage_CollectionName);

    this.nameTextDecorator = new TextDecorator();
    fWizardMessageManager.addDecorator(nameTextDecorator);
    fNameText = (Text) nameTextDecorator.create(parent, SWT.BORDER);
    fNameText.setSelection(0, fNameText.getText().length());
    fNameText.setFocus();
    fNameText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        updateMessage();
      }
    });
    // A project change revalidates the name, since validity and existence are checked in that
    // project's documents folder.
    fProjectComboViewer
            .addPostSelectionChangedListener(new ISelectionChangedListener() {
              public void selectionChanged(SelectionChangedEvent event) {
                updateMessage();
              }
            });
    GridData data = new GridData(SWT.FILL, SWT.TOP, true, false);
    nameTextDecorator.getField().getLayoutControl().setLayoutData(data);
  }

  protected void createProjectChooser(Composite parent) {

    // Label for the project chooser
    RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
    Label label = labelDecorator.create(parent, SWT.NONE);
    label.setText(Messages.CollectionWizardPage1_Project);

    fProjectComboDecorator = new ComboDecorator();
    fWizardMessageManager.addDecorator(fProjectComboDecorator);
    Combo projectCombo = (Combo) fProjectComboDecorator.create(parent,
            SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
    GridData data = new GridData(SWT.FILL, 0, true, false);
    fProjectComboDecorator.getField().getLayoutControl().setLayoutData(data);
    fProjectComboViewer = new ComboViewer(projectCombo);

    // Undecorated: a decoration update rewrites the project's item, which drops the combo's
    // selection, and with it the project when the collection is finished.
    fProjectComboViewer.setLabelProvider(new WorkbenchLabelProvider());

    fProjectComboViewer.setContentProvider(new WorkbenchContentProvider() {

      @Override
      public Object[] getElements(Object inputElement) {
        // Lists only accessible projects with the TextAnalysisNature nature; a project whose
        // nature check throws CoreException is left out.
        if (inputElement instanceof IWorkspaceRoot) {
          IWorkspaceRoot root = (IWorkspaceRoot) inputElement;
          IProject[] projects = root.getProjects();
          java.util.List<IProject> result = new ArrayList<IProject>();
          for (int i = 0; i < projects.length; i++) {
            IProject project = projects[i];
            try {
              if (project.isAccessible()
                      && project.hasNature("com.ibm.uima.workbench.TextAnalysisNature")) { //$NON-NLS-1$
                result.add(project);
              }
            } catch (CoreException ce) {
              // ignore
            }
          }
          return result.toArray();
        }

        return new Object[0];
      }
    });

    fProjectComboViewer.setInput(SemanticWorkbenchPlugin.getWorkspace()
            .getRoot());
    // Preselects the project of the workbench selection, when there is one.
    IProject project = ResourceManager.getInstance().getProject(fSelection);
    if (project != null) {
      fProjectComboViewer.setSelection(new StructuredSelection(project), true);
    }

    // With no qualifying project the page is blocked. It stays incomplete later too, because
    // without a project isValidCollectionName returns false.
    if (fProjectComboViewer.getCombo().getItemCount() == 0) {
      fProjectComboDecorator.showError(Messages.CollectionWizardPage1_NoProjectCreatedYet);
      fWizardMessageManager.update();
      setPageComplete(false);
    }

    fProjectComboViewer
            .addSelectionChangedListener(new ISelectionChangedListener() {

              public void selectionChanged(SelectionChangedEvent event) {
                updateMessage();

              }
            });

  }

  protected void createLanguageNameChooser(Composite parent) {

    // Label for the Language Name chooser
    RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
    Label label = labelDecorator.create(parent, SWT.NONE);
    label.setText(Messages.CollectionWizardPage1_LanguageName);

    fLanguageNameComboDecorator = new ComboDecorator();
    fWizardMessageManager.addDecorator(fLanguageNameComboDecorator);
    Combo projectCombo = (Combo) fLanguageNameComboDecorator.create(parent,
            SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
    GridData data = new GridData(SWT.FILL, 0, true, false);
    fLanguageNameComboDecorator.getField().getLayoutControl()
            .setLayoutData(data);
    fLanguageNameComboViewer = new ComboViewer(projectCombo);

    fLanguageNameComboViewer.setLabelProvider(new LabelProvider() {
      @Override
      public String getText(Object element) {
        return element.toString();
      }
    });

    // WorkbenchContentProvider's getElements delegates to getChildren, so overriding getChildren
    // turns the String[] input into the combo items; any other input yields null.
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
        } else {
          return null;
        }
      }

    });

    // Items are LanguageManager's display names; getLanguageCode converts the selected one back to
    // a code.
    fLanguageNameComboViewer.setInput(LanguageManager.getLanguages());

    // set default Language to ENGLISH
    fLanguageNameComboViewer.setSelection(new StructuredSelection(
            LanguageManager.FROST_LANG_ENGLISH), true);

    fLanguageNameComboViewer
            .addSelectionChangedListener(new ISelectionChangedListener() {

              public void selectionChanged(SelectionChangedEvent event) {
                updateMessage();

              }
            });

  }

  protected void createEncodingChooser(Composite parent) {

    // Label for the Encoding chooser
    RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
    Label label = labelDecorator.create(parent, SWT.NONE);
    label.setText(Messages.CollectionWizardPage1_Encoding);

    fEncodingComboDecorator = new ComboDecorator();
    fWizardMessageManager.addDecorator(fEncodingComboDecorator);
    Combo projectCombo = (Combo) fEncodingComboDecorator.create(parent,
            SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
    GridData data = new GridData(SWT.FILL, 0, true, false);
    fEncodingComboDecorator.getField().getLayoutControl().setLayoutData(data);
    fEncodingComboViewer = new ComboViewer(projectCombo);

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
        } else {
          return null;
        }
      }

    });

    // availableCharsets is sorted by canonical name, so the items appear in that order.
    Map charsets = Charset.availableCharsets();
    Set encodingSet = charsets.keySet();
    Object[] objArray = encodingSet.toArray();
    String[] encodings = new String[objArray.length];
    for (int i = 0; i < objArray.length; i++) {
      encodings[i] = (String) objArray[i];
    }

    // Charset.name() is the canonical name, the same form as the map keys, so the default matches
    // an item and is preselected.
    String defaultEncoding = null;
    if (Charset.defaultCharset() != null) {
      defaultEncoding = Charset.defaultCharset().name();
    } else {
      defaultEncoding = encodings[0];
    }

    fEncodingComboViewer.setInput(encodings);

    fEncodingComboViewer.setSelection(new StructuredSelection(defaultEncoding),
            true);

    fEncodingComboViewer
            .addSelectionChangedListener(new ISelectionChangedListener() {

              public void selectionChanged(SelectionChangedEvent event) {
                updateMessage();

              }
            });

  }

  /**
   * Returns proposal if free, otherwise the first free name among "proposal (2)" through "proposal
   * (999)". With "Docs" and "Docs (2)" taken, it returns "Docs (3)". If all are taken, or no
   * project is selected, proposal comes back unchanged. With no project, collectionAlreadyExists
   * reports true for every name.
   */
  public String findFreeFolderName(String proposal) {
    if (!collectionAlreadyExists(proposal))
      return proposal;
    for (int i = 2; i < 1000; i++) {
      String nextName = proposal + " (" + i + ")"; //$NON-NLS-1$ //$NON-NLS-2$
      if (!collectionAlreadyExists(nextName))
        return nextName;
    }
    return proposal;
  }

  @Override
  public boolean canFlipToNextPage() {
    // Next is offered only with exactly one source selected and the page complete.
    IStructuredSelection selection = (IStructuredSelection) fSourceListViewer
            .getSelection();
    if ((selection.size() == 1) && isPageComplete()) {
      return true;
    }
    return false;
  }

  protected void updateMessage() {
    // Only the name checks decide page completion; the project, language and encoding branches
    // just set decorator messages.
    boolean pageComplete = true;
    // An invalid name covers a missing project too, since isValidCollectionName fails without a
    // documents folder.
    if (!isValidCollectionName(getCollectionName())) {
      nameTextDecorator.showError(Messages.CollectionWizardPropertiesPage_CollectionNameInvalid);
      pageComplete = false;
    } else if (collectionAlreadyExists(getCollectionName())) {
      // Reveals the documents folder in the workbench so the user can see the clashing collection.
      IFolder documentsFolder = getDocumentsFolder();
      BasicNewResourceWizard.selectAndReveal(documentsFolder, fWorkbench
              .getActiveWorkbenchWindow());
      nameTextDecorator.showError(Messages.CollectionWizardPropertiesPage_CollectionAlreadyExists);
      pageComplete = false;
    } else {
      nameTextDecorator.showNothing();
    }

    if (!fProjectComboViewer.getSelection().isEmpty()) {
      fProjectComboDecorator.showNothing();
    } else if (fLanguageNameComboViewer.getSelection().isEmpty()) {
      fLanguageNameComboDecorator
              .showError(Messages.CollectionWizardPage1_NoLanguageSelected);
    } else if (fEncodingComboViewer.getSelection().isEmpty()) {
      fEncodingComboDecorator
              .showError(Messages.CollectionWizardPage1_NoEncodingSelected);
    }
    fWizardMessageManager.update();
    setPageComplete(pageComplete);
  }

  protected void updateDescription() {
    IStructuredSelection selection = (IStructuredSelection) fSourceListViewer
            .getSelection();
    // With zero or several sources selected, restores the default description and prompts for a
    // source.
    if (selection.size() != 1) {
      setDescription(Messages.CollectionWizard_CreateNewDocumentCollection);
      sourceListDecorator
              .showInfo(Messages.CollectionWizardPage1_SelectImportWizard);
      fWizardMessageManager.update();
      return;
    } else {
      sourceListDecorator.showNothing();
      fWizardMessageManager.update();
    }
    ImportResourceWizardNode node = (ImportResourceWizardNode) selection
            .getFirstElement();
    // With one source selected, shows the node's own description, falling back to the default when
    // the registry gives null.
    String description = node.getDescription();
    if (description == null) {
      setDescription(Messages.CollectionWizard_CreateNewDocumentCollection);
    } else {
      setDescription(description);
    }
  }

  /**
   * The workspace checks the name as a single folder segment, so an empty name or one containing
   * "/" fails.
   */
  protected boolean isValidCollectionName(String name) {
    IFolder documentsFolder = getDocumentsFolder();
    if (documentsFolder == null) {
      return false; // can't validate, no project context selected
    }
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    return workspace.validateName(name, IResource.FOLDER).isOK();
  }

  public boolean collectionAlreadyExists(String name) {
    IFolder documentsFolder = getDocumentsFolder();
    // No documents folder counts as existing, which keeps every name unusable without a project.
    if (documentsFolder == null)
      return true;
    IFolder folder = documentsFolder.getFolder(name);
    // The page's own folder counts as free, so coming back to this page after Next does not flag
    // it.
    if (folder.equals(createdFolder)) {
      return false;
    } else {
      if (folder.exists())
        return true;
      else
        return false;
    }
  }

  /**
   * Builds one ImportResourceWizardNode per configuration element of the importCollectionWizards
   * extension point, keyed by its id attribute; each node creates its wizard later.
   */
  protected Object[] getImportWizards() {
    java.util.List wizards = new ArrayList();
    IExtensionRegistry registry = Platform.getExtensionRegistry();
    IExtensionPoint collectionSourcePoint = registry
            .getExtensionPoint("com.ibm.uima.workbench.importCollectionWizards"); //$NON-NLS-1$
    IExtension[] collectionSourceExtensions = collectionSourcePoint
            .getExtensions();
    for (int i = 0; i < collectionSourceExtensions.length; i++) {
      IConfigurationElement[] elements = collectionSourceExtensions[i]
              .getConfigurationElements();
      for (int j = 0; j < elements.length; j++) {
        String id = elements[j].getAttribute("id"); //$NON-NLS-1$
        wizards.add(new ImportResourceWizardNode(id));
      }
    }
    return wizards.toArray();
  }

  @Override
  public IWizardPage getNextPage() {
    // The folder is created when leaving this page, before any import page runs.
    IStructuredSelection selection = (IStructuredSelection) fSourceListViewer
            .getSelection();
    if (selection.size() != 1) {
      // Clearing the selected node leaves the inherited page logic with no next page.
      setSelectedNode(null);
      return null;
    }
    IFolder collection = null;
    try {
      // If creation fails or no documents folder exists, collection stays null, and
      // Assert.isNotNull throws AssertionFailedException after any error has been shown.
      collection = setupCollection();
    } catch (CoreException ce) {
      Logger.errorUser(getShell(), NLS.bind(Messages.CannotCreateResource,
              getCollectionName()), ce);
    }
    Assert.isNotNull(collection);
    BasicNewResourceWizard.selectAndReveal(collection, fWorkbench
            .getActiveWorkbenchWindow());

    // Create new selection whose first element is the newly created
    // folder.
    fSelection = new StructuredSelection(collection);
    ImportResourceWizardNode node = (ImportResourceWizardNode) selection
            .getFirstElement();
    // produce initialises the import wizard with the folder selection and adds its pages. Because
    // the node then reports its content as created, WizardSelectionPage.getNextPage does not add
    // them again and returns the wizard's starting page.
    node.produce(fWorkbench, fSelection);
    setSelectedNode(node);

    // The selected import wizard takes over from here.
    cancel = false;

    return super.getNextPage();
  }

  /**
   * Creates the folder a user selects from the wizard.
   */
  private IFolder setupCollection() throws CoreException {
    IFolder documentsFolder = getDocumentsFolder();
    if (documentsFolder == null) {
      return null;
    }
    IFolder base = documentsFolder.getFolder(new Path(getCollectionName()));

    // Reuses the folder from an earlier Next when the name is unchanged, so Back then Next does
    // not create a second folder.
    if ((base != null) && base.equals(createdFolder)) {
      return base;
    }

    // A name that already exists is returned without creating it and without recording it in
    // createdFolder.
    if ((base != null) && !base.exists()) {
      // Not forced, created locally, with no progress monitor.
      base.create(false, true, null);
      createdFolder = base;
    }

    return base;
  }

  /**
   * Returns null without a project, or when the documents folder cannot be read; a read failure is
   * also shown to the user. Callers treat null as no project context.
   */
  protected IFolder getDocumentsFolder() {
    IProject project = getProject();
    if (project == null) {
      return null;
    }
    try {
      return ResourceManager.getInstance().getDocumentsFolder(project);
    } catch (CoreException ce) {
      Logger.errorUser(getShell(), Messages.CannotAccessDocumentsFolder, ce);
      return null;
    }
  }

  public IProject getProject() {
    // Null before createControl has built the combo, or while nothing is selected.
    if ((fProjectComboViewer == null) || fProjectComboViewer.getSelection().isEmpty())
      return null;
    IStructuredSelection selection = (IStructuredSelection) fProjectComboViewer
            .getSelection();
    return (IProject) selection.getFirstElement();
  }

  /**
   * Deletes the collection folder this page created under the project of fSelection, which after getNextPage is the
   * new folder itself; any failure is swallowed.
   */
  public void cleanup() {
    IProject project = ResourceManager.getInstance().getProject(fSelection);
    if (project == null) {
      return;
    }

    try {
      IFolder documentsFolder = ResourceManager.getInstance()
              .getDocumentsFolder(project);
      IFolder base = documentsFolder
              .getFolder(new Path(getCollectionName()));
      // Comparing with createdFolder means a same-named folder that this page did not create is
      // never deleted.
      if (base.exists() && base.equals(createdFolder)) {
        base.delete(true, null);
      }
    } catch (CoreException ce) {}
  }

  /**
   * True unless getNextPage has handed over to an import wizard.
   */
  public boolean canceled() {
    return cancel;
  }

}
