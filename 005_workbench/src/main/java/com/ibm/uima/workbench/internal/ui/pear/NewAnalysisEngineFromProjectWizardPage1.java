package com.ibm.uima.workbench.internal.ui.pear;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.IResourceIDs;
import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.internal.ui.analysisplugins.UimaDescriptorWizardNode;
import com.ibm.uima.workbench.ui.ComboDecorator;
import com.ibm.uima.workbench.ui.ListDecorator;
import com.ibm.uima.workbench.ui.RequiredLabelDecorator;
import com.ibm.uima.workbench.ui.WizardMessageManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.uima.pear.insd.edit.EditInstallationDescriptorWizard;
import org.apache.uima.pear.insd.edit.PearInstallationDescriptor;
import org.apache.uima.pear.tools.InstallationDescriptor;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * This class implements a wizard page for selecting the project in which to
 * create the analysis engine for documents from some source.
 */
public class NewAnalysisEngineFromProjectWizardPage1 extends WizardSelectionPage {
  protected ListDecorator sourceListDecorator;

  protected ComboDecorator fProjectComboDecorator;

  protected ComboViewer fProjectComboViewer;

  protected IWorkbench fWorkbench;

  protected IStructuredSelection fSelection;

  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",
          NewAnalysisEngineFromProjectWizardPage1.class);

  protected final WizardMessageManager fWizardMessageManager = new WizardMessageManager(this);

  /**
   * Creates a new wizard page.
   */
  public NewAnalysisEngineFromProjectWizardPage1(String pageName, IWorkbench workbench,
          IStructuredSelection selection) {
    super(pageName);
    setTitle(Messages.NewAnalysisEngineFromProjectWizard_NewAnalysisEngine);
    setDescription(Messages.NewAnalysisEngineFromProjectWizard_Description);
    fWorkbench = workbench;
    fSelection = selection;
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

    // The control is registered before the chooser is built, so the chooser's error display and
    // setPageComplete(false) act on a page that already has its control.
    setControl(container);

    createProjectChooser(container);

    // Force message decoration of combo
    fWizardMessageManager.update();
    // Clear the error message that comes up for some reason
    setErrorMessage(null);
  }

  /**
   * Creates the label and combo for choosing a UIMA project.
   */
  private void createProjectChooser(Composite container) {
    // Project location combo chooser
    RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
    Label projectLabel = labelDecorator.create(container, SWT.NONE);
    projectLabel.setText(Messages.NewAnalysisEngineFromProjectWizard_Project);

    // Project location combo decorator
    fProjectComboDecorator = new ComboDecorator();
    fWizardMessageManager.addDecorator(fProjectComboDecorator);
    Combo combo = (Combo) fProjectComboDecorator.create(container, SWT.READ_ONLY | SWT.SINGLE
            | SWT.BORDER);
    GridData gridData = new GridData(SWT.FILL, 0, true, false);
    fProjectComboDecorator.getField().getLayoutControl().setLayoutData(gridData);

    // Project location combo viewer
    fProjectComboViewer = new ComboViewer(combo);
    fProjectComboViewer
            .setLabelProvider(WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
    fProjectComboViewer.setContentProvider(new WorkbenchContentProvider() {
      public Object[] getElements(Object inputElement) {
        if (inputElement instanceof IWorkspaceRoot) {
          IWorkspaceRoot root = (IWorkspaceRoot) inputElement;
          IProject[] projects = root.getProjects();
          List<IProject> result = new ArrayList<IProject>();
          for (int i = 0; i < projects.length; i++) {
            IProject project = projects[i];
            try {
              // Only open projects with the UIMA nature are offered. isAccessible is checked
              // first, so closed projects never reach hasNature.
              if (project.isAccessible() && project.hasNature(IResourceIDs.UIMA_NATURE_ID)) {
                result.add(project);
              }
            } catch (CoreException exception) {
              // Project is a closed project or some other problem occurred,
              // in either
              // case it is not a UIMA project
            }
          }
          // An empty result leaves the combo with no items, which the check after setInput reports
          // as an error.
          return result.toArray();
        } else {
          // Any input other than the workspace root yields no projects.
          return new Object[0];
        }
      }
    });
    fProjectComboViewer.setInput(SemanticWorkbenchPlugin.getWorkspace().getRoot());
    // With no UIMA project the page is marked incomplete and stays so, since a read-only empty
    // combo cannot fire a selection change.
    if (fProjectComboViewer.getCombo().getItemCount() == 0) {
      // No projects have been created yet
      fProjectComboDecorator.showError(Messages.NewAnalysisEngineFromProjectWizard_NoProjectCreatedYet);
      fWizardMessageManager.update();
      setPageComplete(false);
    } else {
      // Select the first project in the list
      fProjectComboViewer.setSelection(new StructuredSelection(
              fProjectComboViewer.getElementAt(0)));
    }
    // The listener is added after the first project is preselected, so that programmatic selection
    // does not trigger updateMessage.
    fProjectComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        updateMessage();
      }
    });
  }

  /**
   * Next is enabled whenever a project is selected, independent of isPageComplete.
   */
  public boolean canFlipToNextPage() {
    if (!fProjectComboViewer.getSelection().isEmpty())
      return true;
    else
      return false;
  }

  public void setVisible(boolean visible) {
    super.setVisible(visible);
  }

  /**
   * Always marks the page complete. The combo's error is cleared only once a project is selected.
   */
  protected void updateMessage() {
    boolean pageComplete = true;

    if (!fProjectComboViewer.getSelection().isEmpty()) {
      fProjectComboDecorator.showNothing();
    }
    fWizardMessageManager.update();
    setPageComplete(pageComplete);
  }

  /**
   * Gets the first page of the wizard for editing the installation descriptor
   * of the selected project.
   *
   * @return the next wizard page
   */
  public IWizardPage getNextPage() {
    // A new descriptor-editing wizard is built on every call, and the node is initialised with a
    // null selection.
    IProject selectedProject = getAnnotatorProject();
    // create wizard for pear installation descriptor editing
    EditInstallationDescriptorWizard wizard = new EditInstallationDescriptorWizard(selectedProject);
    UimaDescriptorWizardNode node = new UimaDescriptorWizardNode(wizard);
    node.produce(fWorkbench, null);
    setSelectedNode(node);
    // super.getNextPage returns the starting page of the node's wizard.
    return super.getNextPage();
  }

  /**
   * @return The project into which the component descriptors should be placed.
   */
  public IProject getAnnotatorProject() {
    // Null until createControl has built the combo.
    if (fProjectComboViewer == null) {
      return null;
    }
    if (!fProjectComboViewer.getSelection().isEmpty()) {
      IStructuredSelection selection = (IStructuredSelection) fProjectComboViewer.getSelection();
      return (IProject) selection.getFirstElement();
    } else {
      return null;
    }
  }

  /*
   * The page is complete if a project is selected and the selected
   * project's installation descriptor names a main component id and
   * descriptor.
   */
  public boolean isPageComplete() {
    // With no project selected the page is incomplete, so only a chosen project is checked further.
    IProject selectedProject = getAnnotatorProject();
    if (selectedProject == null) {
      // no project selected
      return false;
    }
    try {
      InstallationDescriptor desc = PearInstallationDescriptor
              .getInstallationDescriptor(selectedProject);
      String id = desc.getMainComponentId();
      String mainDesc = desc.getMainComponentDesc();
      // Blank values count as missing; an id of "  " trims to "" and the page is incomplete.
      if (mainDesc == null || id == null || mainDesc.trim().equals("")
              || id.trim().equals("")) {
        return false;
      }
    } catch (Exception e) {
      // could not get installation descriptor
      logger.log(5, "could not get installation descriptor", e);
      // Any failure to read the descriptor is logged and treated as incomplete, not propagated.
      return false;
    }
    return true;
  }
}
