package com.ibm.uima.workbench.internal.ui.actions;

import com.ibm.uima.workbench.internal.ui.analysisplugins.CollectionAnalysisEngineRunWizard;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.PlatformUI;

/**
 * Launches the wizard for running the selected collection analysis engine
 *
 */
public class RunCollectionAnalysisEngineAction extends AbstractOpenWizardAction {

  /**
   * Builds a new Collection Analysis Engine run action
   */
  public RunCollectionAnalysisEngineAction() {
    super();
  }

  @Override
  protected IWizard createWizard() {
    CollectionAnalysisEngineRunWizard wizard = new CollectionAnalysisEngineRunWizard();
    // Uses the global workbench when no window is bound. The selection passed on may be null if no
    // structured selection has reached this action.
    wizard.init((null == fWindow) ? PlatformUI.getWorkbench() : fWindow.getWorkbench(), fSelection);
    return wizard;
  }

}
