package com.ibm.uima.workbench.internal.ui.collections;

import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.model.CollectionSource;
import com.ibm.uima.workbench.model.DocumentCollection;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard for creating a new document collection
 */
public class CollectionWizard extends Wizard implements INewWizard {

  /**
   * Properties page for the wizard
   */
  protected transient CollectionWizardPage1 fPropertiesPage;

  /**
   * The workbench that was passed to <code>init()</code>
   */
  protected transient IWorkbench fWorkbench;

  /**
   * The selection that was passed to <code>init()</code>
   */
  protected transient IStructuredSelection fSelection;

  protected IFolder fCollectionTarget;

  protected boolean finished = false;
  protected boolean canceled = false;

  public IFolder getCollectionTarget() {
    return fCollectionTarget;
  }

  public void setCollectionTarget(IFolder collectionTarget) {
    this.fCollectionTarget = collectionTarget;
  }

  /**
   * Default constructor.
   */
  public CollectionWizard() {
    super();

    setForcePreviousAndNextButtons(true);
    setWindowTitle(Messages.CollectionWizardPropertiesPage_NewDocumentCollectionTitle);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.wizard.Wizard#addPages()
   */
  public void addPages() {
    // create properties page
    fPropertiesPage = new CollectionWizardPage1("collectionPropertiesPage", fWorkbench, //$NON-NLS-1$
            fSelection);
    addPage(fPropertiesPage);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.wizard.Wizard#performFinish()
   */
  public boolean performFinish() {
    // Make sure all required controls are filled in
    if (fPropertiesPage.getCollectionName() == null || fPropertiesPage.getLanguageCode() == null
            || fPropertiesPage.getEncoding() == null || fPropertiesPage.getProject() == null) {
      return false;
    }

    // Local variables
    IProject project = fPropertiesPage.getProject();
    String collectionName = fPropertiesPage.getCollectionName();
    String collectionDescription = fPropertiesPage.getCollectionDescription();
    String languageCode = fPropertiesPage.getLanguageCode();
    String encodingName = fPropertiesPage.getEncoding();

    // Keep the source that the import wizard saved with the collection
    CollectionSource collectionSource = null;
    try {
      DocumentCollection saved = ResourceManager.getInstance().loadCollection(
              ResourceManager.getInstance().getDocumentsFolder(project).getFolder(collectionName), false);
      if (saved != null)
        collectionSource = saved.getCollectionSource();
    } catch (Exception e) {
      // nothing saved yet: the collection gets no source
    }

    // Create the collection in a job
    Job createCollectionJob = ResourceManager.getInstance().getCollectionCreationJob(
            project, collectionName, languageCode, encodingName, collectionDescription, collectionSource);

    // Run the job
    createCollectionJob.schedule();
    
    // Set so that dispose does not run the cancel cleanup after a successful finish.
    finished = true;
    
    return true;
  }

  public boolean performCancel() {
	// Guarded by the canceled flag so cleanup runs at most once, whether it is triggered by Cancel
	// or by dispose.
	if (!canceled) {        
      // cleanup if necessary    	
	  if (fPropertiesPage != null && !fPropertiesPage.canceled()) {
	    fPropertiesPage.cleanup();	    
	  }
	    
	  canceled = true;
    }
	  
	return true;
  }
  
  public void dispose() {
	  // Closing without finishing, for example through the window's close box, still triggers the
	  // cancel cleanup.
	  if (!finished) {
        performCancel();
      }
	  super.dispose();
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    fWorkbench = workbench;
    fSelection = selection;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.wizard.Wizard#canFinish()
   */
  public boolean canFinish() {
    // Always false, so the Finish button stays disabled even though performFinish contains
    // creation logic.
    return false;
  }

}
