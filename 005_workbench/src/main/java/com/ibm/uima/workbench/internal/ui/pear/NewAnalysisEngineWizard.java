package com.ibm.uima.workbench.internal.ui.pear;

import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard for creating a new analysis engine from one of the registered
 * import wizards.
 */
public class NewAnalysisEngineWizard extends Wizard implements INewWizard {

  protected transient NewAnalysisEngineWizardPage1 page1;

  protected transient IWorkbench fWorkbench;

  protected transient IStructuredSelection fSelection;

  /*
   * Constructs a new NewAnalysisEngineWizard and sets its title and default
   * page image.
   */
  public NewAnalysisEngineWizard() {
    // The Next button is needed because this wizard's only page hands off to the pages of a
    // selected nested wizard.
    setForcePreviousAndNextButtons(true);
    setWindowTitle(Messages.NewAnalysisEngineFromPluginWizard_Title);
    setDefaultPageImageDescriptor(SemanticWorkbenchPlugin.getImageDescriptor("analysis_engine_02.gif"));
  }

  public void addPages() {
    // fWorkbench and fSelection come from init, which must run before addPages, or the page
    // receives nulls.
    page1 = new NewAnalysisEngineWizardPage1("analysisEnginePropertiesPage", fWorkbench, //$NON-NLS-1$
            fSelection);
    addPage(page1);
  }

  public boolean performFinish() {
    return true;
  }

  /*
   * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
   * org.eclipse.jface.viewers.IStructuredSelection)
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    fWorkbench = workbench;
    fSelection = selection;
  }

  /**
   * Finish is never enabled here; the nested wizard reached through Next does the work.
   */
  public boolean canFinish() {
    return false;
  }
}
