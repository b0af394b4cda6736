package com.ibm.uima.workbench.internal.ui.pear;

import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.ComboDecorator;
import com.ibm.uima.workbench.ui.ListDecorator;
import com.ibm.uima.workbench.ui.RequiredLabelDecorator;
import com.ibm.uima.workbench.ui.WizardMessageManager;

import java.util.ArrayList;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * This class implements a wizard page for selecting the wizard with which to
 * create a new analysis engine.
 */
public class NewAnalysisEngineWizardPage1 extends WizardSelectionPage {

  protected ListDecorator sourceListDecorator;

  protected ListViewer fSourceListViewer;

  protected ComboDecorator fProjectComboDecorator;

  protected ComboViewer fProjectComboViewer;

  protected IWorkbench fWorkbench;

  protected IStructuredSelection fSelection;

  protected IFolder createdFolder;

  protected final WizardMessageManager fWizardMessageManager = new WizardMessageManager(this);

  /**
   * Creates a new wizard page.
   */
  public NewAnalysisEngineWizardPage1(String pageName, IWorkbench workbench,
          IStructuredSelection selection) {
    super(pageName);
    setTitle(Messages.NewAnalysisEngineWizard_NewAnalysisEngine);
    setDescription(Messages.NewAnalysisEngineWizard_CreateNewAnalysisEngine);
    setImageDescriptor(SemanticWorkbenchPlugin.getImageDescriptor("wizard_analysis_engine.gif"));
    fWorkbench = workbench;
    fSelection = selection;
  }

  /**
   * Gets the selected collection source.
   * 
   * @return INewWizard, the selected collection source.
   */
  public INewWizard getSelectedCollectionSource() {
    IStructuredSelection selection = (IStructuredSelection) fSourceListViewer.getSelection();

    // Null unless exactly one entry is selected; the list is single-select, so zero is the usual
    // other case.
    if (selection.size() != 1) {
      return null;
    } else {
      return (INewWizard) ((NewAnalysisEngineWizardNode) selection.getFirstElement()).getWizard();
    }
  }

  /**
   * Handle the controls created event by creating everything for this wizard
   * page.
   */
  public void createControl(Composite parent) {
    // Create the main page container
    Composite container = new Composite(parent, SWT.NONE);

    GridLayout layout = new GridLayout();
    container.setLayout(layout);
    layout.numColumns = 2;
    layout.verticalSpacing = 9;

    createImportWizardControls(container);

    // Force message decoration of all decorators in the page
    fWizardMessageManager.update();
    // Clear the error message that comes up for some reason
    setErrorMessage(null);

    setControl(container);
  }

  /**
   * Creates the Controls in the UI for the list of external sources that the
   * developer can choose from.
   * 
   * @param parent
   *          Composite
   */
  protected void createImportWizardControls(Composite parent) {
    // Collection source choice widgets
    // Label
    RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
    Label sourceLabel = labelDecorator.create(parent, SWT.NONE);
    sourceLabel.setText(Messages.NewAnalysisEngineWizard_AnalysisEngineSource);

    // List decorator
    sourceListDecorator = new ListDecorator();
    fWizardMessageManager.addDecorator(sourceListDecorator);
    List list = (List) sourceListDecorator.create(parent, SWT.V_SCROLL | SWT.BORDER | SWT.SINGLE);

    // List viewer
    fSourceListViewer = new ListViewer(list);
    // Set the content provider.
    fSourceListViewer.setContentProvider(new WorkbenchContentProvider() {
      public Object[] getElements(Object element) {
        // The input is the Object[] from getNewAnalysisEngineWizards; any other input shows an
        // empty list.
        if (element instanceof Object[]) {
          return (Object[]) element;
        } else {
          return new Object[0];
        }
      }
    });

    // Set the label provider.
    fSourceListViewer.setLabelProvider(new LabelProvider() {
      public String getText(Object element) {
        // Only wizard nodes have a label; other elements get null text.
        if (element instanceof NewAnalysisEngineWizardNode) {
          NewAnalysisEngineWizardNode node = (NewAnalysisEngineWizardNode) element;
          return node.getName();
        }
        return null;
      }
    });

    // Extensions are read once when the page is created.
    fSourceListViewer.setInput(getNewAnalysisEngineWizards());
    GridData gridData = new GridData(SWT.FILL, SWT.TOP, true, false);
    sourceListDecorator.getField().getLayoutControl().setLayoutData(gridData);

    // Post-selection events are used, so for keyboard navigation the update runs once the
    // selection settles rather than on every step.
    fSourceListViewer.addPostSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        updateDescription();
        updateMessage();
      }
    });
  }

  /**
   * Indicates that a wizard for building an analysis engine from an external
   * source can run with the current state of the wizard page.
   * 
   * @return boolean, true if this wizard can be run from this wizard page,
   *         false otherwise.
   */
  public boolean canFlipToNextPage() {
    IStructuredSelection selection = (IStructuredSelection) fSourceListViewer.getSelection();
    // Both conditions are needed. The page is always marked complete, so the single-selection test
    // is what actually gates Next.
    if (selection.size() == 1 && isPageComplete()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Updates the page messages and marks the page complete.
   */
  protected void updateMessage() {
    // Always complete; whether a source is chosen is checked in canFlipToNextPage and getNextPage
    // instead.
    boolean pageComplete = true;

    fWizardMessageManager.update();
    setPageComplete(pageComplete);
  }

  /**
   * Updates the description based on the selected source, when a new source is
   * selected.
   */
  protected void updateDescription() {
    IStructuredSelection selection = (IStructuredSelection) fSourceListViewer.getSelection();
    // With nothing selected, the default description returns and the list shows a prompt to choose
    // a wizard.
    if (selection.size() != 1) {
      setDescription(Messages.NewAnalysisEngineWizard_CreateNewAnalysisEngine);
      sourceListDecorator.showInfo(Messages.NewAnalysisEngineWizard_SelectCreationWizard);
      fWizardMessageManager.update();
    } else {
      sourceListDecorator.showNothing();
      fWizardMessageManager.update();
      // The cast holds because every list element is built as a NewAnalysisEngineWizardNode.
      NewAnalysisEngineWizardNode node = (NewAnalysisEngineWizardNode) selection.getFirstElement();
      String description = node.getDescription();
      // A registry entry without a description falls back to the default text.
      if (description == null) {
        setDescription(Messages.NewAnalysisEngineWizard_CreateNewAnalysisEngine);
      } else {
        setDescription(description);
      }
    }
  }

  /**
   * Creates a wizard node for each wizard contributed to the import analysis
   * engine wizards extension point.
   * 
   * @return Object[], the list of wizard nodes
   */
  protected Object[] getNewAnalysisEngineWizards() {
    ArrayList<NewAnalysisEngineWizardNode> wizards = new ArrayList<NewAnalysisEngineWizardNode>();

    IExtensionRegistry registry = Platform.getExtensionRegistry();
    IExtensionPoint collectionSourcePoint = registry
            .getExtensionPoint("com.ibm.uima.workbench.importAnalysisEngineWizards"); //$NON-NLS-1$
    IExtension[] collectionSourceExtensions = collectionSourcePoint.getExtensions();
    for (int i = 0; i < collectionSourceExtensions.length; i++) {
      IConfigurationElement[] elements = collectionSourceExtensions[i].getConfigurationElements();
      for (int j = 0; j < elements.length; j++) {
        // One node per configuration element. A missing id attribute yields a null id, and
        // duplicate ids yield separate entries.
        String id = elements[j].getAttribute("id"); //$NON-NLS-1$
        wizards.add(new NewAnalysisEngineWizardNode(id));
      }
    }

    return wizards.toArray();
  }

  /**
   * Gets the first page of the wizard selected in the source list.
   * 
   * @return the next wizard page; null if no wizard was selected
   */
  public IWizardPage getNextPage() {
    IStructuredSelection selection = (IStructuredSelection) fSourceListViewer.getSelection();
    if (selection.size() != 1) {
      // The node is cleared so that a stale node's wizard cannot be reached after the selection is
      // lost.
      setSelectedNode(null);
      return null;
    }

    // Get the node from the selection
    NewAnalysisEngineWizardNode node = (NewAnalysisEngineWizardNode) selection.getFirstElement();

    // Initialize the next wizard for later use.
    node.produce(fWorkbench, fSelection);

    // produce runs on every Next and replaces the node's wizard with one initialised from this
    // wizard's workbench and selection.
    setSelectedNode(node);

    return super.getNextPage();
  }

  /**
   * @return The project into which the component descriptors should be placed.
   */
  public IProject getProject() {
    if (fProjectComboViewer == null)
      return null;

    if (!fProjectComboViewer.getSelection().isEmpty()) {
      IStructuredSelection selection = (IStructuredSelection) fProjectComboViewer.getSelection();
      return (IProject) selection.getFirstElement();
    } else {
      return null;
    }
  }
}
