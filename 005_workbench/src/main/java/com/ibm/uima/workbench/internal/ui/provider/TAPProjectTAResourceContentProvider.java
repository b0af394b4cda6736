/*
 * Supplies a JFace tree with three levels: the workspace root's open projects that carry the text
 * analysis nature, then each project's PEAR folders whose analysis engine has the configured name,
 * then each folder's own children. Every level is empty until setAnalysisEngineName has been given
 * a non-null name. getElements and hasChildren both call getChildren, so each call rebuilds the
 * child list from the workspace.
 */
package com.ibm.uima.workbench.internal.ui.provider;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.datatools.textanalytics.logging.internal.LoggerUtil;
import com.ibm.uima.common.util.Messages;
import com.ibm.uima.workbench.internal.ui.PearContainer;
import com.ibm.uima.workbench.internal.ui.PearFolder;
import com.ibm.uima.workbench.internal.ui.TextAnalysisProject;
import com.ibm.uima.workbench.ui.IPearFolder;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * hierarchical content
 * 
 */
public class TAPProjectTAResourceContentProvider implements ITreeContentProvider {

	/**
	 * One logger shared by all instances; it is passed to the error display when a project cannot
	 * be checked for its nature.
	 */
	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", TAPProjectTAResourceContentProvider.class);

	/**
	 * Nature id a project must have to be listed under the workspace root.
	 */
	private String projectNature = "com.ibm.uima.workbench.TextAnalysisNature";
	private String analysisEngineName;

	public TAPProjectTAResourceContentProvider() {
		super();
	}

	public Object[] getChildren(Object parentElement) {
		// With no engine name set, every element (including the root input) gets no children, so
		// the viewer shows an empty tree.
		if (analysisEngineName == null) {
			return new Object[0];
		}
		List elements = new ArrayList();
		if (parentElement instanceof IWorkspaceRoot) {

			IWorkspaceRoot root = (IWorkspaceRoot) parentElement;
			IProject[] projects = root.getProjects();
			for (int i = 0; i < projects.length; i++) {
				// only open projects with the text analysis nature are shown
				try {
					// isOpen is tested first because hasNature throws CoreException for a closed
					// project, and the && skips that call.
					if (projects[i].isOpen() && projects[i].hasNature(projectNature)) {
						elements.add(projects[i]);
					}
				} catch (CoreException e) {
					// A project that fails the nature check is reported and left out; the loop
					// goes on with the remaining projects.
					LoggerUtil.displayError("com.ibm.uima.workbench", Messages.DWHProjectTAResourceContentProvider_Error, e, Messages.DWHProjectTAResourceContentProvider_ErrorAccWS + e.getLocalizedMessage(),logger);
				}
			}
		} else if (parentElement instanceof IProject) {
			// Only PEAR folders under the project's "analysisengines" path whose engine name
			// equals the configured one are kept; with the name "X", a folder whose engine is
			// named "x" is dropped because equals is case-sensitive.
			TextAnalysisProject taProject = new TextAnalysisProject((IProject)parentElement);
			PearContainer pearContainer = (PearContainer)taProject.create(new Path("analysisengines"));
			Object[] children = pearContainer.getChildren(pearContainer);
			for (int i = 0; i < children.length; i++) {
				PearFolder folder = (PearFolder)children[i];
				if (analysisEngineName.equals(folder.getAnalysisEngine().getName())) {
					elements.add(folder);
				}
			}
		} else if (parentElement instanceof IPearFolder) {
			PearFolder pearFolder = (PearFolder)parentElement;
			// A PEAR folder's children are passed through unfiltered.
			Object[] children = pearFolder.getChildren(pearFolder);
			for (int i = 0; i < children.length; i++) {
				elements.add(children[i]);
			}
		}

		return elements.toArray();
	}

	public Object getParent(Object element) {

		if (element instanceof IFile) {
			// Only files map back to a parent, their project; every other element gets null.
			return ((IFile) element).getProject();
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		// Builds the full child list just to test its size, so a project node is scanned again
		// each time.
		if (getChildren(element).length > 0)
			return true;
		else
			return false;
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public String getAnalysisEngineName() {
		return analysisEngineName;
	}

	public void setAnalysisEngineName(String analysisEngineName) {
		this.analysisEngineName = analysisEngineName;
	}

}
