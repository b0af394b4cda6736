/*
 * Adds the text analysis nature to the first project in the current selection, or reconfigures the
 * nature when the project already has it. The project is opened first and must then be accessible.
 * If the nature is missing, ResourceManager adds it and the user gets an information dialog.
 * Otherwise the user is asked to confirm a rebuild, which configures a fresh TextAnalysisNature
 * bound to the project. selectionChanged and setActivePart must run before run, since run reads
 * fSelection and every dialog is parented on fShell.
 */
package com.ibm.uima.workbench.internal.ui.actions;

import com.ibm.uima.workbench.Logger;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.core.TextAnalysisNature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Adds the text analysis nature to the selected {@link IProject}
 */
public class AddTextAnalysisNatureAction implements IObjectActionDelegate {

  /** The current selection in the project explorer */
  protected IStructuredSelection fSelection;

  /** The shell currently active */
  protected Shell fShell;


  /**
   * Add nature to provided project
   *
   * @param project The selected project
   */
  public void addTextAnalysisNature(IProject project) throws CoreException {
    // open the project
    project.open(null);
    // open(null) passes no progress monitor; if the project is still closed afterwards the user is
    // told, but execution continues to the accessibility assertion.
    if (!project.isOpen()) {
      Logger.errorUser(fShell,
                       NLS.bind(Messages.project_open_failed, project.getName()),
                       null);
    }
    // make sure resource is accessible
    Assert.isTrue(project.isAccessible());
    // The nature id string decides the branch: absent means add, present means offer a rebuild.
    if (!project.hasNature("com.ibm.uima.workbench.TextAnalysisNature")) {
      ResourceManager.getInstance().addTextAnalysisNature(project);
      MessageDialog.openInformation(
          fShell,
          Messages.nature_addition,
          NLS.bind(Messages.nature_addition_ok, project.getName()));
    } else {
      // openConfirm returns true only for OK, so Cancel leaves the project's nature configuration
      // untouched.
      if (MessageDialog.openConfirm(
                                    fShell,
                                    Messages.nature_addition,
                                    NLS.bind(
                                             Messages.nature_rebuild,
                                             project.getName()))) {
        // The nature is built by hand, and the project must be set before configure so that
        // configure acts on this project.
        TextAnalysisNature taNature = new TextAnalysisNature();
        taNature.setProject(project);
        taNature.configure();
      }
    }
  }

  @Override
  public void run(IAction action) {
    // Only the first selected element is used, and it is cast to IProject.
    IProject project = (IProject) fSelection.getFirstElement();
    try {
      addTextAnalysisNature(project);
    } catch (CoreException e) {
      // The same bound message goes both to the plugin log and to a user-facing error dialog.
      Logger.errorPlugin(
                        NLS.bind(Messages.nature_addition_failed, project.getName()),
                        e);
      Logger.errorUser(
                   fShell,
                   NLS.bind(Messages.nature_addition_failed, project.getName()),
                   e);
    }
  }

  @Override
  public void selectionChanged(IAction action, ISelection selection) {
    // Non-structured selections are ignored, so the previous structured selection stays in effect.
    if (selection instanceof IStructuredSelection) {
      fSelection = (IStructuredSelection) selection;
    }
  }

  @Override
  public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    // The part's site shell becomes the parent of every dialog this action opens.
    fShell = targetPart.getSite().getShell();
  }
}
