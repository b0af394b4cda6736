/*
 * An export wizard for text analysis projects that starts from a folder. init wraps the folder in
 * a selection, finds the project to preselect, finds the PearFolder under "analysisengines" whose
 * underlying folder is the given one, and builds a TapDictionaryExportWizardPage with both before
 * calling the superclass init. addPages adds only the page that init stored in mainPage, so init
 * must run first.
 */
package com.ibm.uima.namedentitydictionary.aeplugin.wizards;

import com.ibm.datatools.textanalytics.oplib.ui.wizards.DictionaryExportWizard;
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

public class TapDictionaryExportWizard extends DictionaryExportWizard {

	/**
	 * Built from the folder passed to init and read by getPreselectedProject.
	 */
	private IStructuredSelection selection;

	private PearFolder pearFolder;

	/**
	 * Nature id that marks a project as a text analysis project in both searches of
	 * getPreselectedProject.
	 */
	public static final String TEXT_ANALYSIS_PROJECT_NATURE_ID = "com.ibm.uima.workbench.TextAnalysisNature"; //$NON-NLS-1$

	public TapDictionaryExportWizard() {
		super();

	}

	@Override
	public void addPages() {
		addPage(mainPage);

	}

	/**
	 * Initialize the wizard from the selected folder
	 * 
	 * @param pFolder
	 */
	public void init(IWorkbench workbench, IFolder pFolder) {

		// This must be set before getPreselectedProject, which reads it.
		selection = new StructuredSelection(pFolder);

		IProject preselectedProject = getPreselectedProject();

		TextAnalysisProject taProject = new TextAnalysisProject(
				preselectedProject);

		PearContainer pearContainer = (PearContainer) taProject
				.create(new Path("analysisengines"));
		// Each child is cast to PearFolder and matched by its underlying folder. If none matches,
		// pearFolder keeps its earlier value, which is null on the first call, and that value is
		// passed to the page.
		Object[] children = pearContainer.getChildren(pearContainer);
		for (int i = 0; i < children.length; i++) {
			PearFolder folder = (PearFolder) children[i];
			if (folder.getUnderlyingFolder().equals(pFolder)) {
				pearFolder = folder;
				break;
			}
		}

		mainPage = new TapDictionaryExportWizardPage("mainPage");
		if (preselectedProject != null) {
			((TapDictionaryExportWizardPage) mainPage)
					.setPreselectedProject(preselectedProject);
		}
		((TapDictionaryExportWizardPage) mainPage)
				.setAnalysisEngine(pearFolder);
		// The superclass init runs last, after mainPage has been replaced with the specialised
		// page.
		super.init(workbench, selection);
	}

	/**
	 * Obtain the project to be preselected in the wizard page.
	 * 
	 * @return the selected project or <code>null</code>
	 */
	protected IProject getPreselectedProject() {
		// The first selected resource, taken directly or through its adapter, whose project has
		// the text analysis nature wins. Otherwise the first open workspace project with that
		// nature is used, and if there is none the result is null.
		if (selection == null) {
			return null;
		}
		Iterator selectedResources = selection.iterator();
		while (selectedResources.hasNext()) {
			Object o = selectedResources.next();
			IResource selectedResource = null;
			if (o instanceof IResource) {
				selectedResource = (IResource) o;
			} else if (o instanceof IAdaptable) {
				selectedResource = (IResource) ((IAdaptable) o)
						.getAdapter(IResource.class);
			}
			if (selectedResource != null) {
				try {
					IProject proj = selectedResource.getProject();

					if (!proj.hasNature(TEXT_ANALYSIS_PROJECT_NATURE_ID)) {
						continue;
					}
					return proj;
				} catch (CoreException e) {
					// OK, not a project.
				}
			}
		}
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();

		for (int i = 0; i < projects.length; i++) {
			try {
				// Closed projects are skipped before hasNature is asked, because of short-circuit
				// evaluation.
				if (!projects[i].isOpen()
						|| !projects[i]
								.hasNature(TEXT_ANALYSIS_PROJECT_NATURE_ID)) {
					continue;
				}
				return projects[i];
			} catch (CoreException e) {
				// Should not occur; project must be open
			}
		}
		return null;
	}

}
