/*
 * Covers the regular expression lookup engine as a user meets it in the explorer. setUp deletes
 * any projects, makes a text analysis project and installs the engine with the New Analysis Engine
 * wizard, and tearDown bumps the static ended counter before clearing the page and projects. Menu
 * actions are found by building the explorer's context menu for a selected element in menuAction.
 * Dialogs those actions open are driven by whenDialogOpens, which must be armed before the action
 * runs and whose timers stop once ended changes. The later tests check the merged rule files,
 * descriptor and type systems that a run, updateEngineForRun and the builder produce from the
 * rules folder.
 */
package com.ibm.uima.workbench.regexplugin.tests;

import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.ui.PearFolder;
import com.ibm.uima.workbench.internal.ui.analysisplugins.AnalysisEngineFilteredFile;
import com.ibm.uima.workbench.model.ModelFactory;
import com.ibm.uima.workbench.regexplugin.RegexPlugin;
import com.ibm.uima.workbench.tests.WorkbenchUi;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import junit.framework.TestCase;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.CommonViewer;

/**
 * The "Regular Expression Lookup" engine plug-in: the engine imported from the plug-in, its rule
 * files made, imported, exported, copied, pasted and deleted through the engine's menu, and the
 * merged rules and type systems that a run and the builder use.
 */
public class RegexPluginTest extends TestCase {

	/**
	 * A rule set with one rule that matches dates written as four digits, two digits and two
	 * digits, joined by hyphens, and creates example.Date annotations over the whole match.
	 */
	private static final String DATE_RULES = "<ruleSet xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"ruleSet.xsd\">"
			+ "<rule regEx=\"\\d{4}-\\d\\d-\\d\\d\" matchStrategy=\"matchAll\" matchType=\"uima.tcas.DocumentAnnotation\">"
			+ "<createAnnotation id=\"date\" type=\"example.Date\"><begin group=\"0\"/><end group=\"0\"/></createAnnotation></rule></ruleSet>";

	/**
	 * The type system that goes with the date rules: it declares example.Date as a subtype of
	 * uima.tcas.Annotation.
	 */
	private static final String DATE_TYPESYSTEM = "<typeSystemDescription xmlns=\"http://uima.apache.org/resourceSpecifier\"><types>"
			+ "<typeDescription><name>example.Date</name><supertypeName>uima.tcas.Annotation</supertypeName></typeDescription></types></typeSystemDescription>";

	/** counts the tests that ended, so a dialog driver of an ended test stops */
	private static int ended;

	/**
	 * Made anew in setUp for each test.
	 */
	private IProject project;

	/**
	 * The folder of the engine that setUp installed.
	 */
	private IFolder engineFolder;

	/**
	 * The engine's rules folder, which holds rule files with their .rule and .typesystem pairs.
	 */
	private IFolder rules;

	/**
	 * Projects from earlier tests are removed first, so importEngine sees only this test's engine
	 * as new.
	 */
	protected void setUp() throws Exception {
		WorkbenchUi.deleteProjects();
		project = WorkbenchUi.newTextAnalysisProject("regexProject");
		engineFolder = importEngine(project);
		rules = engineFolder.getFolder("rules");
	}

	/**
	 * The counter rises first, so dialog timers armed in this test stop at their next run.
	 */
	protected void tearDown() throws Exception {
		ended++;
		WorkbenchUi.page().closeAllEditors(false);
		WorkbenchUi.deleteProjects();
	}

	public void testImportEngineFromPlugin() throws Exception {
		PearFolder engine = engine(engineFolder);
		assertTrue(engineFolder.getFile("desc/jregex.xml").exists());
		assertTrue(rules.getFile("regex_rules.rule").exists());
		assertTrue(engine.getAnalysisEnginePlugin().getPlugin() instanceof RegexPlugin);
		assertEquals("Regular Expression Lookup", engine.getAnalysisEngine().getName());
		// Every action the engine's context menu must offer.
		for (String action : new String[] { "Create Rule File", "Import Rule File...", "Export Rule File..." }) {
			assertNotNull(action, menuAction(engineFolder, action));
		}
	}

	public void testCreateRuleFile() throws Exception {
		// Armed before the action runs, since the action opens the wizard and returns only once
		// the wizard has closed.
		whenDialogOpens(new Driver() {
			public void drive(Shell shell) {
				WorkbenchUi.type(WorkbenchUi.widgets(shell, Text.class).get(0), "dates");
				WorkbenchUi.press(shell, "Finish");
			}
		});
		menuAction(engineFolder, "Create Rule File").run();
		WorkbenchUi.settle();

		// The name typed in the wizard names both new files, and the new rule file opens in the
		// regular expression editor.
		assertTrue(rules.getFile("dates.rule").exists());
		assertTrue(rules.getFile("dates.typesystem").exists());
		IEditorPart editor = WorkbenchUi.page().getActiveEditor();
		assertEquals("com.ibm.uima.regexeditor.editor.editors.RegExEditor", editor.getSite().getId());
	}

	public void testImportRuleFile() throws Exception {
		// The files to import carry an .xml ending; the import stores them as date_rules.rule and
		// date_rules.typesystem with their bytes unchanged.
		Path dir = Files.createTempDirectory("rules");
		final File ruleFile = Files.write(dir.resolve("date_rules.xml"), DATE_RULES.getBytes("UTF-8")).toFile();
		final File typesystem = Files.write(dir.resolve("date_rules.typesystem.xml"), DATE_TYPESYSTEM.getBytes("UTF-8")).toFile();
		whenDialogOpens(new Driver() {
			public void drive(Shell shell) {
				java.util.List<Text> texts = WorkbenchUi.widgets(shell, Text.class);
				WorkbenchUi.type(texts.get(0), ruleFile.getPath());
				WorkbenchUi.type(texts.get(1), typesystem.getPath());
				WorkbenchUi.press(shell, "Finish");
			}
		});
		menuAction(engineFolder, "Import Rule File...").run();
		WorkbenchUi.settle();

		assertEquals(DATE_RULES, read(rules.getFile("date_rules.rule")));
		assertEquals(DATE_TYPESYSTEM, read(rules.getFile("date_rules.typesystem")));
	}

	public void testExportRuleFile() throws Exception {
		// The exported pair must match the added pair byte for byte and keep the .rule and
		// .typesystem endings.
		addDateRules("date_rules");
		final Path target = Files.createTempDirectory("export");
		whenDialogOpens(new Driver() {
			public void drive(Shell shell) {
				Tree tree = WorkbenchUi.widgets(shell, Tree.class).get(0);
				// The tree of the export wizard is searched for the item whose element stands for
				// the date rule file.
				TreeItem item = find(tree.getItems(), rules.getFile("date_rules.rule"));
				tree.setSelection(item);
				tree.notifyListeners(SWT.Selection, new Event());
				WorkbenchUi.type(WorkbenchUi.widgets(shell, Text.class).get(0), target.toString());
				WorkbenchUi.press(shell, "Finish");
			}
		});
		menuAction(engineFolder, "Export Rule File...").run();
		WorkbenchUi.settle();

		assertEquals(DATE_RULES, new String(Files.readAllBytes(target.resolve("date_rules.rule")), "UTF-8"));
		assertEquals(DATE_TYPESYSTEM, new String(Files.readAllBytes(target.resolve("date_rules.typesystem")), "UTF-8"));
	}

	/**
	 * The sample rule file comes second in the merge, which renames its annotation ids: its
	 * reference feature must still find its annotation.
	 */
	public void testRunUsesMergedRulesAndTypesystems() throws Exception {
		// Adds the date rules beside the sample rules, so the run must merge the two.
		addDateRules("date_rules");
		// A collection with a workspace source and one letter whose text holds a date.
		IFolder texts = ResourceManager.getInstance().createCollection(project, "texts", "en", "UTF-8", "",
				ModelFactory.eINSTANCE.createWorkspaceSource(), new NullProgressMonitor());
		texts.getFile("letter.txt").create(new ByteArrayInputStream("On 2008-05-17 in 21045 Oldesloe".getBytes("UTF-8")), true, null);
		// The run wizard opens on the engine and is finished with its defaults.
		WizardDialog dialog = WorkbenchUi.openNewWizard("com.ibm.uima.workbench.internal.ui.wizards.AnalysisEngineRun",
				new StructuredSelection(engine(engineFolder)));
		WorkbenchUi.press(dialog.getShell(), "Finish");
		WorkbenchUi.settle();

		// The merged descriptor must hold the added date type, and the merged type system the
		// sample's example.ZipCity.
		assertTrue(read(engineFolder.getFile("desc/jregex.xml")).contains("example.Date"));
		assertTrue(read(engineFolder.getFile("xml/regex_rules.typesystem.xml")).contains("example.ZipCity"));
		Path xcas;
		// The result file is searched for by name under the results folder, at whatever depth the
		// run put it.
		try (Stream<Path> files = Files.walk(project.getFolder("results").getLocation().toFile().toPath())) {
			xcas = files.filter(p -> p.toString().endsWith("letter.txt.xcas")).findFirst().get();
		}
		String result = new String(Files.readAllBytes(xcas), "UTF-8");
		// The result must hold annotations of both types, so rules from both rule files took part.
		assertTrue(result, result.contains("<example.Date") && result.contains("<example.ZipCity"));
	}

	public void testClashingTypesystemGetsProblemMarker() throws Exception {
		// The date rules again, but paired with a type system that declares example.ZipCity with a
		// String feature zip.
		rules.getFile("zip_clash.rule").create(new ByteArrayInputStream(DATE_RULES.getBytes("UTF-8")), true, null);
		rules.getFile("zip_clash.typesystem").create(new ByteArrayInputStream(("<typeSystemDescription xmlns=\"http://uima.apache.org/resourceSpecifier\"><types>"
				+ "<typeDescription><name>example.ZipCity</name><supertypeName>uima.tcas.Annotation</supertypeName><features>"
				+ "<featureDescription><name>zip</name><rangeTypeName>uima.cas.String</rangeTypeName></featureDescription>"
				+ "</features></typeDescription></types></typeSystemDescription>").getBytes("UTF-8")), true, null);
		project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);
		WorkbenchUi.settle();

		// The build puts one error marker on the new rule file and no marker of any type on the
		// sample rule file.
		IMarker[] markers = rules.getFile("zip_clash.rule").findMarkers("com.ibm.uima.workbench.problemmarker", false, IResource.DEPTH_ZERO);
		assertEquals(1, markers.length);
		assertEquals(IMarker.SEVERITY_ERROR, markers[0].getAttribute(IMarker.SEVERITY, -1));
		assertEquals(0, rules.getFile("regex_rules.rule").findMarkers(null, false, IResource.DEPTH_ZERO).length);
	}

	/** date_rules.rule: its type system goes with it, though "_rule" precedes its suffix */
	public void testRulePairsCopyPasteAndDeleteTogether() throws Exception {
		// A second engine in the same project is the paste target.
		addDateRules("date_rules");
		IFolder second = importEngine(project);
		// Copy on the rule file alone; the paste below must bring its type system along too.
		menuAction(rules.getFile("date_rules.rule"), "Copy").run();
		IAction paste = menuAction(second, "Paste");
		assertTrue(paste.isEnabled());
		paste.run();
		WorkbenchUi.settle();
		IFolder secondRules = second.getFolder("rules");
		assertEquals(DATE_RULES, read(secondRules.getFile("date_rules.rule")));
		assertEquals(DATE_TYPESYSTEM, read(secondRules.getFile("date_rules.typesystem")));

		// The next confirmation dialog gets the answer false, before the delete below raises it.
		WorkbenchUi.answerNextDialog(false);
		menuAction(rules.getFile("date_rules.rule"), "Delete").run();
		WorkbenchUi.settle();
		// Deleting the rule file also deletes its type system, while the sample pair stays.
		assertFalse(rules.getFile("date_rules.rule").exists());
		assertFalse(rules.getFile("date_rules.typesystem").exists());
		assertTrue(rules.getFile("regex_rules.typesystem").exists());
	}

	public void testDeletedRuleFileLeavesTheEngine() throws Exception {
		addDateRules("date_rules");
		// After an update for a run, the merged rule file holds the added date rules.
		assertTrue(engine(engineFolder).updateEngineForRun(new NullProgressMonitor(), "en").isOK());
		assertTrue(read(engineFolder.getFile("xml/regex_rules.xml")).contains("example.Date"));

		rules.getFile("date_rules.rule").delete(true, null);
		rules.getFile("date_rules.typesystem").delete(true, null);
		// Once the pair is deleted, the next update leaves the date type out of both the merged
		// rules and the descriptor.
		assertTrue(engine(engineFolder).updateEngineForRun(new NullProgressMonitor(), "en").isOK());
		assertFalse(read(engineFolder.getFile("xml/regex_rules.xml")).contains("example.Date"));
		assertFalse(read(engineFolder.getFile("desc/jregex.xml")).contains("example.Date"));
	}

	public void testEngineWithEmptyRulesFolderRuns() throws Exception {
		// With both sample files deleted, the rules folder is empty.
		rules.getFile("regex_rules.rule").delete(true, null);
		rules.getFile("regex_rules.typesystem").delete(true, null);
		IStatus status = engine(engineFolder).updateEngineForRun(new NullProgressMonitor(), "en");
		// The update must still succeed, and the merged rule file then holds no rule with a regEx
		// attribute.
		assertTrue(status.getMessage(), status.isOK());
		assertFalse(read(engineFolder.getFile("xml/regex_rules.xml")).contains("regEx"));
	}

	/** Installs the engine with the New Analysis Engine wizard, from the installed plug-in. */
	private static IFolder importEngine(IProject project) throws Exception {
		// Engine folders shown before the wizard runs; the new engine is the one shown afterwards
		// that is not in this list.
		java.util.List<IFolder> before = new java.util.ArrayList<IFolder>();
		for (PearFolder folder : WorkbenchUi.shown(PearFolder.class)) {
			before.add(folder.getUnderlyingFolder());
		}
		WizardDialog dialog = WorkbenchUi.openNewWizard("com.ibm.uima.workbench.internal.ui.wizards.AnalysisEngine",
				new StructuredSelection(project));
		// The first page picks the plug-in source and the second the engine and the target
		// project.
		choose(WorkbenchUi.widgets(dialog.getShell(), List.class).get(0), "Analysis engine plug-in");
		WorkbenchUi.press(dialog.getShell(), "Next >");
		choose(WorkbenchUi.widgets(dialog.getShell(), List.class).get(0), "Regular Expression Lookup");
		WorkbenchUi.choose(WorkbenchUi.widgets(dialog.getShell(), Combo.class).get(0), project.getName());
		WorkbenchUi.press(dialog.getShell(), "Finish");
		for (PearFolder folder : WorkbenchUi.shown(PearFolder.class)) {
			if (!before.contains(folder.getUnderlyingFolder())) {
				return folder.getUnderlyingFolder();
			}
		}
		// The wizard finished without a new engine showing in the explorer.
		throw new AssertionError("no engine imported");
	}

	/** The engine of this folder as the explorer shows it. */
	private static PearFolder engine(IFolder folder) throws Exception {
		// Looked up again on each call, so the element is the one the explorer currently shows.
		for (PearFolder engine : WorkbenchUi.shown(PearFolder.class)) {
			if (engine.getUnderlyingFolder().equals(folder)) {
				return engine;
			}
		}
		throw new AssertionError("no engine " + folder);
	}

	/** Adds the rule file of dates and its type system to the engine. */
	private void addDateRules(String name) throws Exception {
		// Both files are written as UTF-8, then the UI is settled so the explorer shows them.
		rules.getFile(name + ".rule").create(new ByteArrayInputStream(DATE_RULES.getBytes("UTF-8")), true, null);
		rules.getFile(name + ".typesystem").create(new ByteArrayInputStream(DATE_TYPESYSTEM.getBytes("UTF-8")), true, null);
		WorkbenchUi.settle();
	}

	/**
	 * The action of this text in the explorer's context menu of the element that stands for the
	 * resource.
	 */
	private static IAction menuAction(IResource resource, String text) throws Exception {
		// Walks the tree items that already exist, breadth first, by appending each item's
		// children to the list as it goes. Each element that stands for the resource is selected,
		// so the last match wins; the assertion fails when none was found.
		CommonViewer viewer = WorkbenchUi.explorer();
		java.util.List<TreeItem> items = new java.util.ArrayList<TreeItem>(Arrays.asList(viewer.getTree().getItems()));
		for (int i = 0; i < items.size(); i++) {
			Object element = items.get(i).getData();
			if (element instanceof PearFolder && resource.equals(((PearFolder) element).getUnderlyingFolder())
					|| element instanceof AnalysisEngineFilteredFile && resource.equals(((AnalysisEngineFilteredFile) element).getUnderlyingFile())) {
				viewer.setSelection(new StructuredSelection(element), true);
			}
			items.addAll(Arrays.asList(items.get(i).getItems()));
		}
		assertFalse(resource.toString(), viewer.getSelection().isEmpty());
		CommonNavigator navigator = (CommonNavigator) WorkbenchUi.page().findView(WorkbenchUi.EXPLORER);
		// The context menu is filled into a fresh manager from the navigator's action service,
		// with the selection as context, so nothing is shown on screen.
		MenuManager menu = new MenuManager();
		navigator.getNavigatorActionService().setContext(new ActionContext(viewer.getSelection()));
		navigator.getNavigatorActionService().fillContextMenu(menu);
		// Actions are matched by their exact text; the failure message lists all items that were
		// there.
		for (IContributionItem item : menu.getItems()) {
			if (item instanceof ActionContributionItem && text.equals(((ActionContributionItem) item).getAction().getText())) {
				return ((ActionContributionItem) item).getAction();
			}
		}
		throw new AssertionError("no action " + text + " in " + Arrays.asList(menu.getItems()));
	}

	/** Selects the first item of the list that starts with this text, as a click does. */
	private static void choose(List list, String item) {
		// The loop runs from the end down, so the lowest matching index is kept, that is the first
		// item that starts with the text.
		int index = -1;
		for (int i = list.getItemCount() - 1; i >= 0; i--) {
			if (list.getItem(i).startsWith(item)) {
				index = i;
			}
		}
		assertTrue(item + " in " + Arrays.asList(list.getItems()), index >= 0);
		// The selection event is sent by hand, since setSelection alone does not notify listeners.
		list.setSelection(index);
		list.notifyListeners(SWT.Selection, new Event());
		// the viewer reports the selection after a delay
		long end = System.currentTimeMillis() + 1000;
		while (System.currentTimeMillis() < end) {
			WorkbenchUi.settle();
		}
	}

	/**
	 * Searches depth first through all items and their children; null when no item stands for the
	 * file.
	 */
	private static TreeItem find(TreeItem[] items, IFile file) {
		for (TreeItem item : items) {
			if (item.getData() instanceof AnalysisEngineFilteredFile
					&& ((AnalysisEngineFilteredFile) item.getData()).getUnderlyingFile().equals(file)) {
				return item;
			}
			TreeItem found = find(item.getItems(), file);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Reads the bytes from the file system as UTF-8, apart from the charset the workspace gives
	 * the file.
	 */
	private static String read(IFile file) throws Exception {
		return new String(Files.readAllBytes(file.getLocation().toFile().toPath()), "UTF-8");
	}

	/**
	 * Lets a driver throw checked exceptions; whenDialogOpens wraps them.
	 */
	interface Driver {
		void drive(Shell shell) throws Exception;
	}

	/** Drives the next dialog that opens, modal or not, once it shows. */
	private static void whenDialogOpens(final Driver driver) {
		// Windows open when the driver is armed are ignored; the first new visible window is
		// driven, checked every 200 ms. The test count is captured so the timer stops once this
		// test has ended, even if no dialog opened. A checked failure of the driver is thrown
		// again, unchecked, from the timer callback.
		final Display display = Display.getCurrent();
		final java.util.List<Shell> before = Arrays.asList(display.getShells());
		final int test = ended;
		display.timerExec(200, new Runnable() {
			public void run() {
				if (test != ended) {
					return;
				}
				for (Shell shell : display.getShells()) {
					if (!before.contains(shell) && shell.isVisible()) {
						try {
							driver.drive(shell);
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
						return;
					}
				}
				display.timerExec(200, this);
			}
		});
	}
}
