package com.ibm.uima.workbench.regex.aeplugin.wizards;

import com.ibm.datatools.textanalytics.oplib.ui.wizards.RulesExportWizard;
import com.ibm.uima.workbench.internal.ui.PearContainer;
import com.ibm.uima.workbench.internal.ui.PearFolder;
import com.ibm.uima.workbench.internal.ui.TextAnalysisProject;

import java.util.Iterator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Exports a rule file from the analysis engine that wraps the given folder and preselects its
 * project in the tree.
 */
public class TapRuleFileExportWizard extends RulesExportWizard {
	
	private IStructuredSelection selection;
	private PearFolder pearFolder;
	 
	/**
	 * Text Analysis Project nature ID.
	 */
	public static final String TEXT_ANALYSIS_PROJECT_NATURE_ID = "com.ibm.uima.workbench.TextAnalysisNature"; //$NON-NLS-1$
	
	@Override
	public void addPages() {
		addPage(this.mainPage);
	}
	
	public void init(IWorkbench workbench, IFolder pFolder) {
		// The selection must be set before getPreselectedProject, which reads it.
		this.selection = new StructuredSelection(pFolder);
		IProject preselectedProject = getPreselectedProject();
		
		// find the analysis engine element that wraps the given folder
		TextAnalysisProject taProject = new TextAnalysisProject(preselectedProject);
		// Finds the PearFolder wrapper for pFolder among the children of "analysisengines". If
		// none matches, pearFolder stays null.
		PearContainer pearContainer = (PearContainer) taProject.create(new Path("analysisengines")); //$NON-NLS-1$
		Object[] children = pearContainer.getChildren(pearContainer);
		for (int i = 0; i < children.length; i++) {
			PearFolder folder = (PearFolder) children[i];
			if (folder.getUnderlyingFolder().equals(pFolder)) {
				this.pearFolder = folder;
				break;
			}
		}
		
		// The page is created here rather than in addPages, because it must receive the project
		// and engine before super.init runs.
		this.mainPage = new TapRuleFileExportWizardPage("mainPage"); //$NON-NLS-1$
		if (preselectedProject != null) {
			this.mainPage.setPreselectedProject(preselectedProject);
		}
		((TapRuleFileExportWizardPage)this.mainPage).setAnalysisEngine(this.pearFolder);
		super.init(workbench, this.selection);
	}
	
	/**
	 * Queries the active selection from the workbench and returns the
	 * text analysis project that is "best" from this selection.
	 * 
	 * @return The preselected project on which we will work. Might be
	 *         <code>null</code> if there is currently no selected text
	 *         analysis project.
	 */
	protected IProject getPreselectedProject() {
		// init from current/last selection
		if(selection == null)
			return null;
		
		// Picks the first selected resource, or adaptable, whose project has the text analysis
		// nature. A CoreException, for example on a closed project, skips that element.
		Iterator selectedResources = this.selection.iterator();
		while(selectedResources.hasNext()) {
			Object o = selectedResources.next();
			IResource selectedResource = null;
			if(o instanceof IResource)
				selectedResource = (IResource)o;
			else if(o instanceof IAdaptable)
				selectedResource = (IResource)((IAdaptable)o).getAdapter(IResource.class);
			if(selectedResource != null) {
				try {
					IProject proj = selectedResource.getProject();
					if(proj.hasNature(TEXT_ANALYSIS_PROJECT_NATURE_ID))
						return proj;
				} catch(CoreException e) {
				}
			}
		}
			
		// Otherwise fall back to the first open text analysis project in the workspace.
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		// Closed projects are skipped because hasNature needs an open project.
		for (int i = 0; i < projects.length; i++) {
			try {
				if(projects[i].isOpen() && projects[i].hasNature(TEXT_ANALYSIS_PROJECT_NATURE_ID))
					return projects[i];
			} catch (CoreException e) {
			}
		}
		return null;
	}
}
