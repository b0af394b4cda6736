package com.ibm.uima.workbench.internal.ui.pear;

import com.ibm.uima.workbench.Logger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.internal.core.pear.ImportAnalysisEngineRegistry;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * This class implements an internal implementation of <code>IWizardNode</code>
 * that is used to help create an import Analysis Engine wizard.
 */
public class NewAnalysisEngineWizardNode implements IWizardNode {

  protected INewWizard fWizard;

  /**
   * Extension id used as the key for every registry lookup.
   */
  protected final String fWizardId;

  /**
   * Constructor.
   * 
   * @param id
   *          A String value with the extension id of the wizard.
   */
  public NewAnalysisEngineWizardNode(String id) {
    fWizardId = id;
  }

  public String getName() {
    return ImportAnalysisEngineRegistry.getInstance().getName(fWizardId);
  }

  public String getDescription() {
    return ImportAnalysisEngineRegistry.getInstance().getDescription(fWizardId);
  }

  /**
   * Creates the wizard associated with this node.
   * 
   * @param workbench
   *          IWorkbench
   * @param selection
   *          IStructuredSelection
   */
  public void produce(IWorkbench workbench, IStructuredSelection selection) {
    // Create a blank wizard instance.
    fWizard = ImportAnalysisEngineRegistry.getInstance().getWizard(fWizardId);

    // If the registry has no wizard for the id, the error is logged and fWizard stays null.
    // getWizard then returns null and isContentCreated stays false.
    if (fWizard != null) {
      // Initialize the wizard.
      fWizard.init(workbench, selection);
      // Pages are added here, so once produce succeeds isContentCreated is true and
      // WizardSelectionPage does not add them a second time.
      fWizard.addPages();
    } else {
      Logger.errorPlugin(
              NLS.bind("Wizard for extension {0} does not exist", fWizardId), null); //$NON-NLS-1$
    }
  }

  /*
   * @see org.eclipse.jface.wizard.IWizardNode#dispose()
   */
  public void dispose() {
    if (fWizard != null) {
      fWizard.dispose();
    }
  }

  /*
   * @see org.eclipse.jface.wizard.IWizardNode#getExtent()
   */
  public Point getExtent() {
    return new Point(-1, -1);
  }

  /*
   * @see org.eclipse.jface.wizard.IWizardNode#getWizard()
   */
  public IWizard getWizard() {
    // Lazy creation uses the plugin's workbench and an empty selection, not the caller's.
    if (fWizard == null) {
      // Get the workbench.
      IWorkbench workbench = SemanticWorkbenchPlugin.getDefault().getWorkbench();
      // Create a wizard for this node and initialize the wizard.
      produce(workbench, new StructuredSelection());
    }
    // Still null if the registry has no wizard for fWizardId.
    return (IWizard) fWizard;
  }

  /*
   * @see org.eclipse.jface.wizard.IWizardNode#isContentCreated()
   */
  public boolean isContentCreated() {
    // Content counts as created as soon as produce has obtained a wizard.
    if (this.fWizard != null)
      return true;
    else
      return false;
  }
}
