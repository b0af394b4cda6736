/*
 * Wraps one import-collection wizard extension, named by its id, as a wizard node. The name and
 * description come from ImportResourceRegistry. The wizard itself is fetched, initialised with a
 * selection and given its pages only in produce.
 */
package com.ibm.uima.workbench.internal.ui.collections;

import com.ibm.uima.workbench.Logger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.internal.core.collections.ImportResourceRegistry;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class ImportResourceWizardNode implements IWizardNode {

  protected IImportWizard fWizard;

  protected final String fWizardId;

  public ImportResourceWizardNode(String id) {
    fWizardId = id;
  }

  public String getName() {
    return ImportResourceRegistry.getInstance().getName(fWizardId);
  }

  public String getDescription() {
    return ImportResourceRegistry.getInstance().getDescription(fWizardId);
  }

  public void produce(IWorkbench workbench, IStructuredSelection selection) {
    fWizard = ImportResourceRegistry.getInstance().getWizard(fWizardId);
    // For an unknown id, fWizard stays null and the failure is logged, so getWizard returns null.
    if (fWizard != null) {
      fWizard.init(workbench, selection);
      fWizard.addPages();
    } else {
      Logger
              .errorPlugin(NLS.bind("Wizard for extension {0} does not exist",
                      fWizardId), null);
    }
  }

  public void dispose() {
    if (fWizard != null)
      fWizard.dispose();
  }

  public Point getExtent() {
    return new Point(-1, -1);
  }

  public IWizard getWizard() {
    // Falls back to an empty selection when produce has not yet run, so the wizard gets no target
    // folder.
    if (fWizard == null) {
      IWorkbench workbench = SemanticWorkbenchPlugin.getDefault()
              .getWorkbench();
      produce(workbench, new StructuredSelection());
    }
    return fWizard;
  }

  public boolean isContentCreated() {
    // True once produce has built the wizard; since produce already added its pages, this stops
    // WizardSelectionPage from adding them again.
    if (fWizard != null)
      return true;
    else
      return false;
  }

}
