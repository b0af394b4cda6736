package com.ibm.uima.workbench.internal.ui.actions;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * An action which displays a wizard.
 */
public abstract class AbstractOpenWizardAction extends Action implements IWorkbenchWindowActionDelegate {

  /**
   * Derived classes must implement this to supply the specific wizard to be run
   * @return the wizard to be displayed.
   */
  protected abstract IWizard createWizard();

  /**
   * The window the action wizard begins operation from
   */
  protected IWorkbenchWindow fWindow;

  /**
   * The selection currently selected in the view that triggered the action; empty until one arrives
   */
  protected IStructuredSelection fSelection = StructuredSelection.EMPTY;

  @Override
public void dispose() {
    // no-op
  }

  @Override
  public void init(IWorkbenchWindow window) {
    fWindow = window;
  }

  @Override
public void run(IAction action) {
    IWizard wizard = createWizard();
    // Subclasses must return a non-null wizard; a null result fails this assertion before any
    // dialog opens.
    Assert.isNotNull(wizard);
    // fWindow is set only by init, so an action run before init opens the wizard with a null
    // parent shell.
    Shell shell = (fWindow != null) ? fWindow.getShell() : null;
    // open the wizard
    new WizardDialog(shell, wizard).open();
  }

  @Override
public void selectionChanged(IAction action, ISelection selection) {
    // Non-structured selections are ignored: fSelection keeps the last structured one.
    if(selection instanceof IStructuredSelection)
      fSelection = (IStructuredSelection) selection;
  }
}
