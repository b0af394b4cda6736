/*
 * Starts a collection analysis over selected documents as a background workspace job. init must
 * store the selection before addPages, which requires it to be non-empty and builds the single
 * page for the selection's project. performFinish reuses a run supplied through
 * setCollectionAnalysisRun, or else builds one from the page's documents and engine. The job then
 * writes a plug-in descriptor into the run's report folder and calls processDocuments with the
 * run's folders, documents, language and encoding. performFinish returns true at once, and a job
 * change listener receives the run.
 */
package com.ibm.uima.workbench.internal.ui.analysisplugins;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.internal.analysisplugins.CollectionAnalysisEngineJobChangeListener;
import com.ibm.uima.workbench.internal.analysisplugins.CollectionAnalysisEnginePlugin;
import com.ibm.uima.workbench.internal.analysisplugins.ICollectionAnalysisEnginePlugin;
import com.ibm.uima.workbench.internal.ui.Messages;
import com.ibm.uima.workbench.model.CollectionAnalysisEnginePluginDescriptor;
import com.ibm.uima.workbench.model.ModelFactory;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class CollectionAnalysisEngineRunWizard extends Wizard implements INewWizard {

	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",
			CollectionAnalysisEngineRunWizard.class);

	protected transient IStructuredSelection fSelection;
	protected transient CollectionAnalysisEngineRunWizardPage1 fMainPage;

	protected IWorkbench fWorkbench;
	protected CollectionAnalysisRun fCollectionAnalysisRun;
	
	public CollectionAnalysisEngineRunWizard() {
		
		setNeedsProgressMonitor(true);
		setForcePreviousAndNextButtons(true);
		setWindowTitle(Messages.CollectionAnalysisEngineRunWizard_Title);
		setDefaultPageImageDescriptor(SemanticWorkbenchPlugin.getImageDescriptor(
				"run_collection_analysis_wizard.gif"));
	}
	
	/**
	 * Add the pages to the wizard.
	 * 
	 * @see IWizard#addPages()
	 */
	public void addPages() {
		super.addPages();
		// A null or empty selection makes Assert.isLegal throw an IllegalArgumentException.
		Assert.isLegal(fSelection != null && !fSelection.isEmpty());
		IProject project = ResourceManager.getInstance().getProject(fSelection);
		fMainPage = new CollectionAnalysisEngineRunWizardPage1(fWorkbench, fSelection, project);
		addPage(fMainPage);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {
		
		final CollectionAnalysisEnginePlugin collectionAnalysisEngine = fMainPage.getCollectionAnalysisEngine();
		// A run set beforehand is kept, so its documents and engine win over the page. The
		// descriptor still records the page's engine.
		if (fCollectionAnalysisRun == null ) {
			fCollectionAnalysisRun = new CollectionAnalysisRun(fMainPage.getDocumentSelection(), collectionAnalysisEngine); 
		}
		
    	Job job = new WorkspaceJob(Messages.CollectionAnalysisEngineRun) {
			// Runs in the background while holding the project rule.
			public IStatus runInWorkspace(IProgressMonitor monitor) {
	            
				// Two separate checks follow: this one on the page's engine, and a later one on
				// the run's engine. Either one being missing cancels the job.
				if ( collectionAnalysisEngine == null ) {
					return new Status(IStatus.CANCEL, "com.ibm.uima.workbench", IStatus.CANCEL, 
							"No collection analysis engine - job was cancelled", 
							null);					
				}
				
				// Add a collection analysis engine plug-in descriptor to the report folder
				addDescriptor(collectionAnalysisEngine);
				
				ICollectionAnalysisEnginePlugin runEngine = fCollectionAnalysisRun.getCollectionAnalysisEngine();
				if ( runEngine == null ) {
					return new Status(IStatus.CANCEL, "com.ibm.uima.workbench", IStatus.CANCEL, 
							"No collection analysis engine - job was cancelled", 
							null);					
				}

				// Run the collection analysis
				IStatus status = runEngine.processDocuments(fCollectionAnalysisRun
						.getReportFolder(), fCollectionAnalysisRun
						.getConfigurationFolder(), fCollectionAnalysisRun
						.getDocuments(), fCollectionAnalysisRun.getLanguageCode(),
						fCollectionAnalysisRun.getEncoding(), monitor);
				
				// The engine's own status becomes the job result.
				return status;
			}
		};
		// The listener gets the run object as it stands when the job is created.
		job.addJobChangeListener(new CollectionAnalysisEngineJobChangeListener(fCollectionAnalysisRun));
		// Marks the job as started by the user, so the platform shows its progress.
		job.setUser(true);
		
		// Lock the project
		job.setRule(ResourceManager.getInstance().getProject(fSelection));
		
		job.schedule();
		// Return immediately.  Don't wait for long-running job to complete.

		return true;
	}

	/**
	 * @param selection
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {

		fSelection = selection;
		fWorkbench = workbench;
	}

	/**
	 * @param collectionAnalysisRun
	 */
	public void setCollectionAnalysisRun(CollectionAnalysisRun collectionAnalysisRun)
	{
		this.fCollectionAnalysisRun = collectionAnalysisRun;
	}
	
    /**
     * Errors are logged rather than thrown, so the analysis still runs when the descriptor cannot
     * be saved.
     */
    @SuppressWarnings("restriction")
    private void addDescriptor(CollectionAnalysisEnginePlugin collectionAnalysisEnginePlugin)
    {
    	try {
    		// Create the descriptor
    		CollectionAnalysisEnginePluginDescriptor descriptor = 
				ModelFactory.eINSTANCE.createCollectionAnalysisEnginePluginDescriptor();
    		descriptor.setPluginId(collectionAnalysisEnginePlugin.getPluginId());
    		descriptor.setVersion(collectionAnalysisEnginePlugin.getVersion());

    		// Save the descriptor - If the resource already exists, it is overwritten.
    		IFile storageFile = fCollectionAnalysisRun.getReportFolder().getFile(".caeplugin.xml"); //$NON-NLS-1$
    		if ( storageFile.exists() ) {
    			storageFile.delete(true, null);
    		}

    		// Use "org.eclipse.emf.common.util.URI" to see resources as a single string inside EMF (as oppose to
    		// "org.eclipse.core.runtime.Path", which accesses resources through the path in the filesystem).
    		URI uri = URI.createPlatformResourceURI(storageFile.getFullPath().toOSString());	
    		// A fresh resource set is used on each call, and the descriptor is the resource's only
    		// content.
    		ResourceSet resourceSet = new ResourceSetImpl();
    		Resource dcResource = resourceSet.createResource(uri);
    		dcResource.getContents().add(descriptor);
    		// Saves with default options to the platform resource URI built above.
    		dcResource.save(null);

    		// Refresh the report folder
    		fCollectionAnalysisRun.getReportFolder().refreshLocal(IResource.DEPTH_INFINITE, null);
    	} catch (CoreException ce) { 
    		logger.log(5,"could not save collection analysis engine plugin descriptor inside report folder", ce);
    	} catch (IOException ioe) {
    		logger.log(5,"could not save collection analysis engine plugin descriptor inside report folder", ioe);
    	}
    }
}
