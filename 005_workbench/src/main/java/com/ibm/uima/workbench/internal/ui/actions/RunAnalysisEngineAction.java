package com.ibm.uima.workbench.internal.ui.actions;

import com.ibm.uima.workbench.internal.ui.cpe.AnalysisEngineRunWizard;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.PlatformUI;

/**
 * Launches the wizard for running the selected analysis engine
 *
 */
public class RunAnalysisEngineAction extends AbstractOpenWizardAction {

  /**
   * Builds a new analysis engine run action
   */
  public RunAnalysisEngineAction() {
    super();
  }

  @Override
  protected IWizard createWizard() {
    AnalysisEngineRunWizard wizard = new AnalysisEngineRunWizard();
    // Uses the global workbench when no window is bound. The selection may still be null if no
    // structured selection has been seen.
    wizard.init((null == fWindow) ? PlatformUI.getWorkbench() : fWindow.getWorkbench(), fSelection);
    return wizard;
  }
}
