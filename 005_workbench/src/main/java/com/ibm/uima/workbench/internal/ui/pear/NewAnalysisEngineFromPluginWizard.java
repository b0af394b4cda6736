/*
 * Imports a PEAR archive packaged inside an installed plugin bundle into a workspace project
 * through a single-page wizard. init must run before addPages, because the page is built from the
 * fWorkbench and fSelection that init stores. On finish the plugin is read from the page's source
 * list and the project from its combo. The bundle entry is resolved to a local file, installed
 * with importPearFile into tmpPearInstallFolder, and then passed with the project to the inherited
 * performFinish overload. canFinish delegates to the page, so Finish is enabled only once both a
 * plugin and a project are selected.
 */
package com.ibm.uima.workbench.internal.ui.pear;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.pear.ui.wizards.AbstractImportPearWizard;
import com.ibm.uima.textanalytics.aeplugin.AnalysisEnginePlugin;
import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.ui.SemanticWorkbenchFolder;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.osgi.framework.Bundle;

public class NewAnalysisEngineFromPluginWizard extends AbstractImportPearWizard {

	/** first page of the wizard */	
	protected transient NewAnalysisEngineFromPluginWizardPage1 page1;
	
    protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",NewAnalysisEngineFromPluginWizard.class);
	
	public NewAnalysisEngineFromPluginWizard() {
		super();
		setWindowTitle(Messages.NewAnalysisEngineFromPluginWizard_Title);
	}
	
	/** add the wizard pages. first page of wizard. */
	public void addPages() {			  
		// The page name must match the string passed to getPage in performFinish and canFinish,
		// since both look the page up by this name.
		page1 = new NewAnalysisEngineFromPluginWizardPage1("pluginSelectionPage", fWorkbench, fSelection); //$NON-NLS-1$
		addPage(page1);
	}
  
	/**
	 * Called when the user clicks finish on the wizard. Imports the PEAR file
	 * contained in the selected plugin into the selected project.
	 */
	public boolean performFinish() {		
		NewAnalysisEngineFromPluginWizardPage1 page =
			(NewAnalysisEngineFromPluginWizardPage1) getPage("pluginSelectionPage");
		
		//get the source plugin
		IStructuredSelection selection1 = (IStructuredSelection)page.fSourceListViewer.getSelection(); 
		// The source list is created with SWT.SINGLE, so the first element is the only selected
		// plugin; canFinish keeps Finish disabled until this selection and the project selection
		// are non-empty.
		AnalysisEnginePlugin selectedPlugin = (AnalysisEnginePlugin) selection1.getFirstElement();
		// Get the destination project
		 IStructuredSelection selection2 = (IStructuredSelection) page.fProjectComboViewer.getSelection();
	        IProject selectedProject = (IProject) selection2.getFirstElement();

		 
		//get the pear file path
		String bundleId = selectedPlugin.getBundleName();
		String pathToPear = selectedPlugin.getPathToPear();
			 
		
		
		try {		
			Bundle bundle = Platform.getBundle(bundleId);
			// The PEAR is located inside the plugin bundle by its bundle name and the
			// bundle-relative path the plugin object reports.
			URL pearURL = bundle.getResource(pathToPear);

			// FileLocator.toFileURL turns a bundle URL into a file: URL, extracting the entry to a
			// local cache when needed, so getPath yields a filesystem path the installer can open.
			String pathToPearFile = FileLocator.toFileURL(pearURL).getPath();
		
			// Install the PEAR file
			boolean isImported = importPearFile(tmpPearInstallFolder, pathToPearFile);
			// Returning false from performFinish keeps the wizard open.
			if (!isImported)
				return false;

			// The inherited overload receives the target project and the local PEAR path, and its
			// result becomes the wizard's result.
			return super.performFinish(selectedProject,pathToPearFile);

		} catch (IOException e) {
			// The IOException comes from toFileURL; it is logged at level 5 and finish fails,
			// leaving the wizard open.
			log.log(5, "Could not get pear file by filelocator", e);
			return false;
		} 
  }
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.fWorkbench = workbench;
		this.fSelection = selection;
	}

  
  public boolean canFinish() {
	  return getPage("pluginSelectionPage").isPageComplete();
  }

  protected void refreshViewer() {
      // From AbstractImportPearWizard. No op.
  }
  
  @Override
  protected IProject getPreselectedProject() {
      
      // A project is preselected only when the first selected element is a
      // SemanticWorkbenchFolder; its project is the one that owns the wrapped folder.
      if(fSelection.getFirstElement() instanceof SemanticWorkbenchFolder ){
          SemanticWorkbenchFolder f = (SemanticWorkbenchFolder) fSelection.getFirstElement();
          return f.getUnderlyingFolder().getProject();
      }

      // Null means no project is preselected.
      return null;
  }
}
