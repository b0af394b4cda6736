/*
 * Supplies a NewAnalysisEngineWizard to the base wizard-opening action, always initialized with
 * the platform workbench rather than fWindow, plus the last structured selection.
 */
package com.ibm.uima.workbench.internal.ui.actions;

import com.ibm.uima.workbench.internal.ui.pear.NewAnalysisEngineWizard;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.PlatformUI;

/**
 * Launches a wizard for creating a pear file
 *
 */
public class OpenNewAnalysisEngineWizardAction extends AbstractOpenWizardAction {

  public OpenNewAnalysisEngineWizardAction(){
    //no-op
  }

  @Override
  protected IWizard createWizard() {
    NewAnalysisEngineWizard wizard = new NewAnalysisEngineWizard();
    wizard.init(PlatformUI.getWorkbench(), fSelection);
    return wizard;
  }
}
