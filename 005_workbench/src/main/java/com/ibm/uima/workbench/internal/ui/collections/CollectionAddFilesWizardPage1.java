package com.ibm.uima.workbench.internal.ui.collections;

import com.ibm.uima.workbench.Logger;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;
import com.ibm.uima.workbench.ui.RequiredLabelDecorator;
import com.ibm.uima.workbench.ui.WizardMessageManager;

import java.util.ArrayList;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * Wizard page to choose an import wizard for adding documents to a collection
 */
public class CollectionAddFilesWizardPage1 extends WizardSelectionPage {

  /** Controls */
  protected Text fNameText;

  protected ListViewer fSourceListViewer;

  protected Text fProjectText;

  protected Text fDescriptionText;

  /** Workbench */
  protected IWorkbench fWorkbench;

  /** Workbench selection */
  protected IStructuredSelection fSelection;

  protected IFolder createdFolder;

  protected final WizardMessageManager fWizardMessageManager = new WizardMessageManager(this);
    
  /**
   * Constructor
   * 
   * @param pageName -
   *          name of the page
   * @param workbench -
   *          the workbench
   * @param selection -
   *          selection in the workbench
   */
  public CollectionAddFilesWizardPage1(String pageName, IWorkbench workbench,
          IStructuredSelection selection) {
    super(pageName);

    setTitle(Messages.CollectionAddDocumentsWizard_AddDocumentsTitle);
    setDescription(Messages.CollectionAddDocumentsWizard_ChooseImportWizard);

    fWorkbench = workbench;
    fSelection = selection;
  }

  /**
   * Get the collection name
   * 
   * @return the collection name
   */
  public String getCollectionName() {
    return fNameText.getText();
  }

  /**
   * Returns null unless exactly one import wizard is selected.
   */
  public IImportWizard getSelectedCollectionSource() {
    IStructuredSelection selection = (IStructuredSelection) fSourceListViewer.getSelection();
    
    if (selection.size() != 1) {
      return null;
    }
    
    // The list input holds ImportResourceWizardNode objects, so this cast relies on that type
    // being an IImportWizard.
    return (IImportWizard) selection.getFirstElement();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(Composite parent) {
    // create a composite that will be the parent of all the new controls
    Composite container = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    container.setLayout(layout);
    layout.numColumns = 2;

    // The column count is set after setLayout, which still works because GridLayout reads its
    // fields during layout.
    layout.verticalSpacing = 9;

    // create name text
    createNameControls(container);

    // create project text
    createProjectText(container);

    // create description text
    createDescriptionControls(container);

    // create import wizard selection
    createImportWizardControls(container);
    
    // Runs once so the required-field state is shown at start, then the error message is cleared
    // so the page does not open showing an error.
    fWizardMessageManager.update();
    setErrorMessage(null);
    
    setControl(container);
  }

  /**
   * Create the controls for the collection name
   * 
   * @param parent -
   *          Composite that will be the parent of the controls
   */
  protected void createNameControls(Composite parent) {
    // create label
    Label nameLabel = new Label(parent, SWT.NONE);
    nameLabel.setText(Messages.CollectionWizardPropertiesPage_CollectionName); 

    fNameText = new Text(parent, SWT.BORDER);
    // Assumes the first selected element is a DocumentCollectionFolder; any other element type
    // throws ClassCastException here.
    DocumentCollectionFolder docsFolder = (DocumentCollectionFolder) fSelection.getFirstElement();

    fNameText.setText(docsFolder.getLabel(docsFolder));
    fNameText.setEditable(false);

    GridData gd = new GridData(SWT.FILL, SWT.TOP, true, false);
    fNameText.setLayoutData(gd);
  }

  /**
   * Create the controls for the description
   * 
   * @param parent -
   *          Composite that will be the parent of the controls
   */
  protected void createDescriptionControls(Composite parent) {
    // create label
    Label descriptionLabel = new Label(parent, SWT.NONE);
    descriptionLabel.setText(Messages.CollectionWizardPropertiesPage_CollectionDescription); 

    fDescriptionText = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
    GridData gd = new GridData(SWT.FILL, SWT.TOP, true, false);
    gd.heightHint = 80;
    fDescriptionText.setLayoutData(gd);
    fDescriptionText.setEditable(false);
  }

  /**
   * Create the controls for the import wizard selection
   * 
   * @param parent -
   *          Composite that will be the parent of the controls
   */
  protected void createImportWizardControls(Composite parent) {
    RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
    Label sourceLabel = labelDecorator.create(parent, SWT.NONE);
    sourceLabel.setText(Messages.CollectionWizardPropertiesPage_CollectionSource); 

    List list = new List(parent, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
    fSourceListViewer = new ListViewer(list);
    fSourceListViewer.setContentProvider(new WorkbenchContentProvider() {
      // we have an array as input
      public Object[] getElements(Object element) {
        // The input is the array from getImportWizards; any other input produces an empty list.
        if (element instanceof Object[]) {
          return (Object[]) element;
        }

        return new Object[0];
      }
    });
    fSourceListViewer.setLabelProvider(new LabelProvider() {

      public String getText(Object element) {
        if (element instanceof ImportResourceWizardNode) {
          ImportResourceWizardNode node = (ImportResourceWizardNode) element;
          return node.getName();
        }
        // Returning null leaves the row without a label for elements that are not import wizard
        // nodes.
        return null;
      }
    });
    fSourceListViewer.setInput(getImportWizards());
    GridData gridData = new GridData(SWT.FILL, SWT.TOP, true, false);
    fSourceListViewer.getList().setLayoutData(gridData);

    // add a listener to update the description
    fSourceListViewer.addPostSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        updateDescription();
        updateMessage();
      }
    });
  }

  /**
   * Create the controls for the project name
   * 
   * @param container
   */
  protected void createProjectText(Composite container) {
    // create label
    Label projectLabel = new Label(container, SWT.NONE);
    projectLabel.setText(Messages.CollectionWizardPage1_Project); 

    DocumentCollectionFolder docsFolder = (DocumentCollectionFolder) fSelection.getFirstElement();

    // create the read-only text box
    fProjectText = new Text(container, SWT.BORDER);
    fProjectText.setEditable(false);
    // Project name of the underlying folder; this assumes the first selected element is a
    // DocumentCollectionFolder.
    fProjectText.setText(docsFolder.getUnderlyingFolder().getProject().getName());
    GridData gd = new GridData(SWT.FILL, SWT.TOP, true, false);
    fProjectText.setLayoutData(gd);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.wizard.IWizardPage#canFlipToNextPage()
   */
  public boolean canFlipToNextPage() {
    IStructuredSelection selection = (IStructuredSelection) fSourceListViewer.getSelection();
    // Next is enabled only when exactly one source is selected and the page is complete.
    if (selection.size() != 1 || !isPageComplete()) {
      return false;
    }

    return true;
  }

  /**
   * Updates the message
   */
  protected void updateMessage() {
    // Always true, so choosing any list entry marks the page complete.
    boolean pageComplete = true;
    
    fWizardMessageManager.update();

    setPageComplete(pageComplete);
  }

  /**
   * Update the description based on the selected wizard
   */
  protected void updateDescription() {
    IStructuredSelection selection = (IStructuredSelection) fSourceListViewer.getSelection();
    if (selection.size() != 1) {
      setDescription(Messages.CollectionAddDocumentsWizard_ChooseImportWizard);
      fWizardMessageManager.update();
      return;
    }

    fWizardMessageManager.update();
    ImportResourceWizardNode node = (ImportResourceWizardNode) selection.getFirstElement();
    String description = node.getDescription();

    // Falls back to the default prompt when the wizard declares no description.
    if (description == null) {
      setDescription(Messages.CollectionAddDocumentsWizard_ChooseImportWizard);
    } else {
      setDescription(description);
    }
  }

  /**
   * Get the list of import collection wizards currently registered
   * 
   * @return the import wizard nodes
   */
  protected Object[] getImportWizards() {
    java.util.List wizards = new ArrayList();

    IExtensionRegistry registry = Platform.getExtensionRegistry();
    IExtensionPoint collectionSourcePoint = registry
            .getExtensionPoint("com.ibm.uima.workbench.importCollectionWizards"); 

    // The extension point is looked up by id; if it is not registered the lookup returns null and
    // this line throws.
    IExtension[] collectionSourceExtensions = collectionSourcePoint.getExtensions();
    for (int i = 0; i < collectionSourceExtensions.length; i++) {
      IConfigurationElement[] elements = collectionSourceExtensions[i]
              .getConfigurationElements();
      for (int j = 0; j < elements.length; j++) {
        // Only the id attribute is read; the node resolves the rest from it, and duplicate ids
        // produce duplicate list entries.
        String id = elements[j].getAttribute("id"); 
        wizards.add(new ImportResourceWizardNode(id));
      }
    }

    return wizards.toArray();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
   */
  public IWizardPage getNextPage() {

    IStructuredSelection selection = (IStructuredSelection) fSourceListViewer.getSelection();
    if (selection.size() != 1) {
      // Clears any node selected earlier so Next does not lead to a stale wizard.
      setSelectedNode(null);
      return null;
    }

    // The workbench selection can be a DocumentCollectionFolder or a plain IFolder; both are
    // reduced to the IFolder itself.
    IFolder collection = null;
    if (fSelection.getFirstElement() instanceof DocumentCollectionFolder) {
      collection = ((DocumentCollectionFolder) fSelection.getFirstElement())
              .getUnderlyingFolder();
    } else if (fSelection.getFirstElement() instanceof IFolder) {
      collection = (IFolder) fSelection.getFirstElement();
    }

    Assert.isNotNull(collection);

    // Replaces the stored selection with the bare folder, so the import wizard receives an
    // IFolder. Later calls take the IFolder branch above, but createNameControls,
    // createProjectText and getDocumentsFolder would fail on it.
    fSelection = new StructuredSelection(collection);

    // Update the underlying import wizard
    ImportResourceWizardNode node = (ImportResourceWizardNode) selection.getFirstElement();
    // The node must be produced with the current selection before it becomes the selected node,
    // because super.getNextPage asks that node for its wizard's first page.
    node.produce(fWorkbench, fSelection);
    setSelectedNode(node);

    return super.getNextPage();
  }

  /**
   * Get the documents folder for the project
   * 
   * @return the documents folder for the project
   */
  protected IFolder getDocumentsFolder() {
    // Retrieve the documents folder
    IProject project = ((DocumentCollectionFolder) fSelection.getFirstElement())
            .getUnderlyingFolder().getProject();
    if (project == null) {
      return null;
    } else {
      try {
        // Errors are reported to the user and turned into a null result, the same as a missing
        // project.
        return ResourceManager.getInstance().getDocumentsFolder(project);
      } catch (CoreException ce) {
        Logger.errorUser(getShell(), Messages.CannotAccessDocumentsFolder, ce);
        return null;
      }
    }
  }

}
