/*
 * Cheat-sheet-capable action that supplies a CollectionWizard to the base wizard-opening action.
 * The wizard is initialized with the window's workbench, or the platform workbench when no window
 * was set, and the last structured selection.
 */
package com.ibm.uima.workbench.internal.ui.actions;

import com.ibm.uima.workbench.internal.ui.collections.CollectionWizard;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.cheatsheets.ICheatSheetAction;
import org.eclipse.ui.cheatsheets.ICheatSheetManager;

/**
 * Opens the document collection wizard
 *
 */
public class OpenDocumentCollectionWizard extends AbstractOpenWizardAction implements ICheatSheetAction {
  
  public OpenDocumentCollectionWizard() {
    // no-op
  }

  @Override
  protected IWizard createWizard() {
    CollectionWizard wizard = new CollectionWizard();
    // A missing fWindow, for example when the action is launched from a cheat sheet without init,
    // falls back to the platform workbench.
    wizard.init((null == fWindow) ? PlatformUI.getWorkbench() : fWindow.getWorkbench(), fSelection);
    return wizard;
  }
  
  public void run(String[] params, ICheatSheetManager manager) {
    // Cheat sheet parameters and the manager are ignored; the action itself is passed as the
    // IAction.
    run(this);
  }
}
