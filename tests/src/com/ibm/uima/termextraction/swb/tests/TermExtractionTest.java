package com.ibm.uima.termextraction.swb.tests;

import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.analysisplugins.DeleteCollectionAnalysisResultFolderJob;
import com.ibm.uima.workbench.internal.ui.CollectionAnalysisResultFolder;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;
import com.ibm.uima.workbench.internal.ui.actions.DeleteCollectionAnalysisResultFolderAction;
import com.ibm.uima.workbench.internal.ui.analysisplugins.CollectionAnalysisResultFilteredFile;
import com.ibm.uima.workbench.tests.WorkbenchUi;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.ICommonActionConstants;

/**
 * Term extraction as a collection analysis engine: the Run Collection Analysis Engine wizard with
 * its pattern page, the report in the explorer, opening it, deleting the runs.
 */
public class TermExtractionTest extends TestCase {

	private static final String RUN_WIZARD = "com.ibm.uima.workbench.internal.ui.wizards.CollectionAnalysisEngineRun";

	private static final String ENGINE = "Term Extraction";

	private IProject project;

	protected void setUp() throws Exception {
		project = WorkbenchUi.newTextAnalysisProject("terms");
		IFolder collection = ResourceManager.getInstance().createCollection(project, "letters", "en", null, "", null,
				new NullProgressMonitor());
		collection.getFile("a.txt").create(text("A neural network is a large model of the data."), true, null);
		collection.getFile("b.txt").create(text("Each neural network has an output layer."), true, null);
	}

	protected void tearDown() throws Exception {
		WorkbenchUi.page().closeAllEditors(false);
		WorkbenchUi.deleteProjects();
	}

	private static ByteArrayInputStream text(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Runs the term extraction on the collection through the Run Collection Analysis Engine wizard,
	 * with the pattern NOUN NOUN unchecked on its pattern page; returns the run folder.
	 */
	private IFolder runTermExtraction() throws Exception {
		WizardDialog dialog = WorkbenchUi.openNewWizard(RUN_WIZARD,
				new StructuredSelection(WorkbenchUi.shown(DocumentCollectionFolder.class).get(0)));
		// The engine is chosen in the second combo (index 1) of the wizard's first page.
		WorkbenchUi.choose(WorkbenchUi.widgets(dialog.getShell(), Combo.class).get(1), ENGINE);
		WorkbenchUi.press(dialog.getShell(), "Next >");

		// the page shows the patterns of pattern.config
		IFile config = project.getFile("resources/" + ENGINE + "/pattern.config");
		List<String> shown = new ArrayList<String>();
		Table table = WorkbenchUi.widgets(dialog.getShell(), Table.class).get(0);
		for (TableItem item : table.getItems()) {
			// Recorded before the uncheck below, so it matches the file as it was when the page
			// opened.
			shown.add((item.getChecked() ? "[x] " : "[ ] ") + item.getText());
			if (item.getText().equals("NOUN NOUN")) {
				item.setChecked(false);
				Event check = new Event();
				check.detail = SWT.CHECK;
				check.item = item;
				// setChecked sends no event. This CHECK selection event is what the page's
				// listener receives when a user clicks the box.
				table.notifyListeners(SWT.Selection, check);
			}
		}
		// Each row was recorded before any unchecking, as "[x] " or "[ ] " plus the pattern,
		// joined by newlines. The page must list the lines of pattern.config in file order with
		// their check state on opening.
		assertEquals(contents(config).trim(), String.join("\n", shown));

		WorkbenchUi.press(dialog.getShell(), "Finish");
		// Finish writes the unchecked state back to pattern.config.
		assertTrue(contents(config).contains("[ ] NOUN NOUN"));
		IFolder newest = null;
		for (Object run : project.getFolder("collectionanalysisresults/letters/" + ENGINE).members()) {
			// Run folders are compared by name in string order, so the greatest name is taken as
			// the newest run. This holds only while the names of later runs sort after earlier
			// ones.
			if (newest == null || ((IFolder) run).getName().compareTo(newest.getName()) > 0) {
				newest = (IFolder) run;
			}
		}
		return newest;
	}

	private static String contents(IFile file) throws Exception {
		return new String(file.getContents(true).readAllBytes(), StandardCharsets.UTF_8);
	}

	/** The explorer's element that shows this folder or file, of this type. */
	private static <T> T shown(Class<T> type, Object resource) throws Exception {
		for (T element : WorkbenchUi.shown(type)) {
			// Only folders and filtered files are expected here; an element of any other type
			// fails the cast.
			Object underlying = element instanceof CollectionAnalysisResultFolder ? ((CollectionAnalysisResultFolder) element)
					.getUnderlyingFolder() : ((CollectionAnalysisResultFilteredFile) element).getUnderlyingFile();
			if (underlying.equals(resource)) {
				return element;
			}
		}
		throw new AssertionError("not shown: " + resource);
	}

	/** Job 1: the run writes its descriptor and the report of the checked patterns, shown in the explorer. */
	public void testRunTermExtraction() throws Exception {
		IFolder run = runTermExtraction();
		assertTrue(run.getFile(".caeplugin.xml").exists());
		IFile report = run.getFile("Frequent Terms.txr");
		String terms = contents(report);
		// "neural network" occurs once in each of the two documents, hence 2 and 2. "large model"
		// occurs once, in a.txt only, hence 1 and 1.
		assertTrue(terms, terms.contains("2\t2\tADJ NOUN\tneural network\n"));
		assertTrue(terms, terms.contains("1\t1\tADJ NOUN\tlarge model\n"));
		// "output layer" is expected only under NOUN NOUN, which was unchecked, so it must be
		// absent from the report.
		assertFalse(terms, terms.contains("output layer"));
		shown(CollectionAnalysisResultFilteredFile.class, report);
		// the run folder shows the report alone, not the descriptor
		assertEquals(1, WorkbenchUi.shown(CollectionAnalysisResultFilteredFile.class).size());
	}

	/** Job 2: the report opens from the explorer. */
	public void testOpenReport() throws Exception {
		IFile report = runTermExtraction().getFile("Frequent Terms.txr");
		// a click on the report as the explorer shows it now (a refresh makes new elements for files
		// and drops the selection: then the click is made again)
		CommonNavigator explorer = (CommonNavigator) WorkbenchUi.page().findView(WorkbenchUi.EXPLORER);
		// The first try always runs. Up to 9 more follow, each only while a refresh has left the
		// selection empty.
		for (int tries = 0; tries < 10 && (tries == 0 || explorer.getCommonViewer().getSelection().isEmpty()); tries++) {
			Object shown = shown(CollectionAnalysisResultFilteredFile.class, report);
			explorer.getCommonViewer().setSelection(new StructuredSelection(shown), true);
			WorkbenchUi.settle();
		}
		// Opens the selection set above through the handler the explorer registers for OPEN.
		explorer.getViewSite().getActionBars().getGlobalActionHandler(ICommonActionConstants.OPEN).runWithEvent(new Event());
		IEditorPart editor = WorkbenchUi.page().getActiveEditor();
		assertEquals(report, editor.getEditorInput().getAdapter(IFile.class));
	}

	/** Deletes the run as the explorer's delete action does once the user confirms. */
	private void delete(IFolder run) throws Exception {
		CommonNavigator explorer = (CommonNavigator) WorkbenchUi.page().findView(WorkbenchUi.EXPLORER);
		explorer.getNavigatorActionService().setContext(
				new ActionContext(new StructuredSelection(shown(CollectionAnalysisResultFolder.class, run))));
		MenuManager menu = new MenuManager();
		// The navigator adds its actions to this group; without the marker the delete action is
		// not found among the menu items.
		menu.add(new GroupMarker("group.edit"));
		explorer.getNavigatorActionService().fillContextMenu(menu);
		for (IContributionItem item : menu.getItems()) {
			if (item instanceof ActionContributionItem
					&& ((ActionContributionItem) item).getAction() instanceof DeleteCollectionAnalysisResultFolderAction) {
				DeleteCollectionAnalysisResultFolderAction action = (DeleteCollectionAnalysisResultFolderAction) ((ActionContributionItem) item)
						.getAction();
				assertTrue(action.isEnabled());
				// the question is a native dialog: the job the action starts on OK
				Job job = new DeleteCollectionAnalysisResultFolderJob(action.getStructuredSelection());
				job.schedule();
				// Waits for the deletion so the assertions below see its result.
				job.join();
				return;
			}
		}
		throw new AssertionError("no delete action");
	}

	/** Job 3: a deleted run goes, its engine and collection folders when they are left empty. */
	public void testDeleteCollectionAnalysisResult() throws Exception {
		// Two runs in the same engine folder, so that deleting the first leaves the engine folder
		// non-empty.
		IFolder older = runTermExtraction();
		IFolder newer = runTermExtraction();
		// the older run, from the engine's history
		delete(older);
		assertFalse(older.exists());
		assertTrue(newer.exists());
		delete(newer);
		// Once the last run is gone, the emptied engine folder and collection folder go too, but
		// collectionanalysisresults stays.
		assertFalse(newer.getParent().exists());
		assertFalse(newer.getParent().getParent().exists());
		assertTrue(project.getFolder("collectionanalysisresults").exists());
	}
}
