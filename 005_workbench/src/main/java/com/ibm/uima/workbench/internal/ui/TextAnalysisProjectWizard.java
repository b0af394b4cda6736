/*
 * Creates a new text analysis project from a single standard project-creation page. On finish it
 * takes the project handle and optional custom location from the page, creates and opens the
 * project, adds the text-analysis nature, and then lets the platform switch perspective using the
 * configuration element saved in setInitializationData.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

public class TextAnalysisProjectWizard extends Wizard implements INewWizard, IExecutableExtension {

  private WizardNewProjectCreationPage projectPage;

  private IConfigurationElement fConfig;

  public boolean performFinish() {
    IProject newProject = projectPage.getProjectHandle();

    IPath projectLoc = null;
    // A null location is passed on when the page uses defaults, which makes Eclipse place the
    // project in the default workspace location.
    if (!projectPage.useDefaults())
      projectLoc = projectPage.getLocationPath();

    try {
      createProject(newProject, projectLoc);
    } catch (CoreException e) {
      e.printStackTrace();
      return false;
    }
    // Runs only after creation succeeded, and uses the configuration element stored by
    // setInitializationData.
    BasicNewProjectResourceWizard.updatePerspective(fConfig);

    // Finish is reported as successful only if the project now exists in the workspace.
    return newProject.exists();
  }

  /**
   * Create a new text analysis project resource with location locationPath. Adds a text analysis
   * nature to this project.
   * 
   * @param newProjectHandle
   *          The resource ID of the new project
   * @param locationPath
   *          The location of the project in the file system
   * @throws CoreException
   */
  private void createProject(IProject newProjectHandle, IPath locationPath) throws CoreException {
    IProjectDescription projectDesc = SemanticWorkbenchPlugin.getWorkspace().newProjectDescription(
        newProjectHandle.getName());
    projectDesc.setLocation(locationPath);

    // The project is created and opened before the nature is added, and any failure along the way
    // surfaces as a CoreException to performFinish.
    newProjectHandle.create(projectDesc, null);
    newProjectHandle.open(null);

    ResourceManager.getInstance().addTextAnalysisNature(newProjectHandle);

  }

  public void init(IWorkbench workbench, IStructuredSelection selection) {

  }

  @Override
  public void addPages() {
    projectPage = new WizardNewProjectCreationPage("projectPage"); //$NON-NLS-1$
    projectPage.setTitle(Messages.TextAnalysisProjectWizard_NewTextAnalysisProject);
    projectPage.setDescription(Messages.TextAnalysisProjectWizard_EnterNameAndDescription);
    projectPage.setImageDescriptor(SemanticWorkbenchPlugin.getImageDescriptor("new_project_wizard.gif")); //$NON-NLS-1$
    addPage(projectPage);
  }

  public void setInitializationData(IConfigurationElement aConfig, String aPropertyName,
          Object aData) throws CoreException {
    // Kept for updatePerspective in performFinish.
    fConfig = aConfig;
    
   }

}
