package com.ibm.uima.workbench.internal.ui.collections;

import com.ibm.uima.workbench.internal.Messages;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard for adding documents to an existing document collection
 */
public class CollectionAddDocumentsWizard extends Wizard implements INewWizard {

  /**
   * Properties page for the wizard
   */
  protected transient CollectionAddFilesWizardPage1 fPropertiesPage;

  /**
   * The workbench that was passed to <code>init()</code>
   */
  protected transient IWorkbench fWorkbench;

  /**
   * The selection that was passed to <code>init()</code>
   */
  protected transient IStructuredSelection fSelection;

  protected IFolder fCollectionTarget;

  public IFolder getCollectionTarget() {
    return fCollectionTarget;
  }

  public void setCollectionTarget(IFolder collectionTarget) {
    this.fCollectionTarget = collectionTarget;
  }

  /**
   * Default constructor.
   */
  public CollectionAddDocumentsWizard() {
    super();

    // Forces Next and Back buttons even though only one page is added here, so the user can move
    // on to the chosen import wizard's pages.
    setForcePreviousAndNextButtons(true);
    setWindowTitle(Messages.CollectionAddDocumentsWizard_AddDocumentsTitle);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.wizard.Wizard#addPages()
   */
  public void addPages() {
    // create properties page
    fPropertiesPage = new CollectionAddFilesWizardPage1("collectionPropertiesPage", fWorkbench, //$NON-NLS-1$
            fSelection);
    addPage(fPropertiesPage);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.wizard.Wizard#performFinish()
   */
  public boolean performFinish() {
    // Finishing is left to the import wizard reached through Next; this wizard itself never
    // finishes.
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    // Stored before addPages runs, because the properties page is built from these values.
    fWorkbench = workbench;
    fSelection = selection;

  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.wizard.Wizard#canFinish()
   */
  public boolean canFinish() {
    // Always false, so the Finish button stays disabled while this wizard's own page is showing.
    return false;
  }

}
