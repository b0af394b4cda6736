/*
 * Checks what a new user meets first: the Text Analysis perspective with its explorer, the
 * folders, nature and builder that a project made by the New Text Analysis Project wizard gets,
 * and how a plain project becomes a text analysis project through a popup-menu action. The nature
 * action is found in the extension registry and driven through the IObjectActionDelegate calls the
 * workbench makes. Each test starts and ends with an empty workspace.
 */
package com.ibm.uima.workbench.tests;

import com.ibm.uima.workbench.internal.ui.DocumentsFolder;
import com.ibm.uima.workbench.internal.ui.ScratchPad;
import com.ibm.uima.workbench.ui.ITextAnalysisProject;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;

/**
 * The Text Analysis perspective, the New Text Analysis Project wizard, the Add Text Analysis
 * Nature action and the explorer's tree of a project.
 */
public class TextAnalysisProjectTest extends TestCase {

	protected void setUp() throws Exception {
		WorkbenchUi.deleteProjects();
	}

	protected void tearDown() throws Exception {
		WorkbenchUi.deleteProjects();
	}

	public void testPerspectiveShowsExplorer() throws Exception {
		IWorkbenchPage page = WorkbenchUi.page();
		// page() shows this perspective, so the active perspective id must match it.
		assertEquals(WorkbenchUi.PERSPECTIVE, page.getPerspective().getId());
		assertNotNull(page.findView(WorkbenchUi.EXPLORER));
	}

	public void testNewProjectWizard() throws Exception {
		IProject project = WorkbenchUi.newTextAnalysisProject("wizardProject");

		assertTrue(project.hasNature("com.ibm.uima.workbench.TextAnalysisNature"));
		for (String folder : new String[] { "documents", "analysisengines", "results", "collectionanalysisresults", "scratchpad" }) {
			assertTrue(folder, project.getFolder(folder).exists());
		}
		List<String> builders = new ArrayList<String>();
		// The build spec lists the project's builders; the test checks only that the analysis
		// engine builder is among them.
		for (ICommand command : project.getDescription().getBuildSpec()) {
			builders.add(command.getBuilderName());
		}
		assertTrue(builders.toString(), builders.contains("com.ibm.uima.workbench.analysisEngineBuilder"));
	}

	public void testAddNatureAndExplorerTree() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("plainProject");
		project.create(null);
		project.open(null);
		// A project without the nature must not appear as a text analysis project.
		assertTrue(WorkbenchUi.shown(ITextAnalysisProject.class).isEmpty());

		IObjectActionDelegate delegate = null;
		// Every popupMenus contribution is scanned, and the last action with the matching id wins.
		// If none matches, the delegate stays null and the call below throws.
		for (IConfigurationElement contribution : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.popupMenus")) {
			for (IConfigurationElement action : contribution.getChildren("action")) {
				if ("com.ibm.uima.workbench.addTextAnalysisNature".equals(action.getAttribute("id"))) {
					delegate = (IObjectActionDelegate) action.createExecutableExtension("class");
				}
			}
		}
		Action action = new Action() {
		};
		// The part and the selection are set before run, in the order the workbench uses, so the
		// delegate knows the view and the project when it runs.
		delegate.setActivePart(action, WorkbenchUi.page().findView(WorkbenchUi.EXPLORER));
		delegate.selectionChanged(action, new StructuredSelection(project));
		// The answer is armed before run. A non-null title afterwards shows that a confirmation
		// dialog opened and was accepted.
		String[] confirmation = WorkbenchUi.answerNextDialog(false);
		delegate.run(action);
		WorkbenchUi.settle();

		assertNotNull(confirmation[0]);
		assertTrue(project.hasNature("com.ibm.uima.workbench.TextAnalysisNature"));
		List<ITextAnalysisProject> projects = WorkbenchUi.shown(ITextAnalysisProject.class);
		assertEquals(1, projects.size());
		assertEquals(project, projects.get(0).getUnderlyingProject());
		// The project must show exactly one documents node, and its scratch pad node must map to
		// the project's scratchpad folder.
		assertEquals(1, WorkbenchUi.shown(DocumentsFolder.class).size());
		assertEquals(project.getFolder("scratchpad"), WorkbenchUi.shown(ScratchPad.class).get(0).getUnderlyingFolder());
	}
}
