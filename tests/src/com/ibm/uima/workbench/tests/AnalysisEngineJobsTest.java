package com.ibm.uima.workbench.tests;

import com.ibm.uima.textanalytics.registry.AnalysisEngineRegistry;
import com.ibm.uima.textanalytics.registry.model.AnalysisEngine;
import com.ibm.uima.workbench.AnalysisRunEvent;
import com.ibm.uima.workbench.DeleteAnalysisRunEvent;
import com.ibm.uima.workbench.FinishAnalysisRunEvent;
import com.ibm.uima.workbench.NewAnalysisRunEvent;
import com.ibm.uima.workbench.NewCASEvent;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.analysisstore.internal.DerbyReadQueryManager;
import com.ibm.uima.workbench.internal.core.cpe.AnalysisEngineRun;
import com.ibm.uima.workbench.internal.core.cpe.DerbyWriteAccessSchedulingRule;
import com.ibm.uima.workbench.internal.ui.PearFolder;
import com.ibm.uima.workbench.internal.ui.TextAnalysisModel;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import junit.framework.TestCase;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;

/**
 * The analysis engine jobs through the IDE: the New Analysis Engine wizard from a PEAR file and from
 * a UIMA project, the Run Analysis Engine wizard, the Type System view, the linked engine decorator.
 * The engine is the regex annotator PEAR that 002 builds.
 */
public class AnalysisEngineJobsTest extends TestCase {

	private static final String NEW_ENGINE_WIZARD = "com.ibm.uima.workbench.internal.ui.wizards.AnalysisEngine";

	private static final String RUN_WIZARD = "com.ibm.uima.workbench.internal.ui.wizards.AnalysisEngineRun";

	private static final String ENGINE = "Regular Expression Annotator";

	private IProject project;

	private IProject annotatorProject;

	protected void setUp() throws Exception {
		// one project per test, so that each has an analysis store of its own
		project = ResourcesPlugin.getWorkspace().getRoot().getProject(getName());
		project.create(null);
		project.open(null);
		ResourceManager.getInstance().addTextAnalysisNature(project);
	}

	protected void tearDown() throws Exception {
		project.delete(true, true, null);
		// JUnit makes a new instance for each test method, so annotatorProject is non-null only
		// when this test linked a UIMA project.
		if (annotatorProject != null) {
			annotatorProject.delete(true, true, null);
		}
	}

	/** Job 1: the PEAR is installed under analysisengines/, registered and shown in the explorer. */
	public void testNewAnalysisEngineFromPearFile() throws Exception {
		PearFolder engine = installPear();
		assertTrue(project.getFile("analysisengines/" + ENGINE + "/desc/jregex.xml").exists());
		List engines = AnalysisEngineRegistry.getInstance().getListOfAnalysisEngines(project.getName(), "");
		assertEquals(1, engines.size());
		assertEquals("an_regex", ((AnalysisEngine) engines.get(0)).getId());

		CommonNavigator explorer = (CommonNavigator) page().showView("com.ibm.uima.workbench.textAnalysisExplorer");
		ITreeContentProvider content = (ITreeContentProvider) explorer.getCommonViewer().getContentProvider();
		// The engine must show within four levels of the workspace root in the explorer.
		assertTrue(shows(content, ResourcesPlugin.getWorkspace().getRoot(), engine.getUnderlyingFolder(), 4));
	}

	/** Job 2: a UIMA annotator project of the workspace is linked, registered and runnable. */
	public void testNewAnalysisEngineFromUimaProject() throws Exception {
		PearFolder engine = linkUimaProject();
		assertTrue(engine.getUnderlyingFolder().isLinked());
		assertEquals("an_regex", engine.getAnalysisEngine().getId());
		assertNotNull(engine.getTypeSystem().getType("example.ZipCity"));
		List<String> names = new ArrayList<String>();
		collectNames(runEngine(createCollection()), names);
		assertTrue(names.toString(), names.contains("a.txt.xcas"));
	}

	/**
	 * Job 3: the run writes one XCAS per document and the type system under
	 * results/&lt;collection&gt;/&lt;engine&gt;/&lt;time&gt;/; the job holds the Derby write rule; a
	 * collection without an encoding is read in the file's charset.
	 */
	public void testRunAnalysisEngineWizard() throws Exception {
		installPear();
		IFolder run = runEngine(createCollection());
		// the analysis store keeps the run, its document and the document's annotations
		DerbyReadQueryManager store = DerbyReadQueryManager.getInstance(project);
		assertEquals(1, store.getFirstCell("SELECT COUNT(*) FROM Run"));
		assertEquals(1, store.getFirstCell("SELECT COUNT(*) FROM RunToXCAS"));
		assertTrue(store.getFirstCell("SELECT COUNT(*) FROM Annotation") > 0);
		assertEquals(project.getFolder("results/letters/" + ENGINE), run.getParent());
		// The engine's result folder holds this single run only.
		assertEquals(1, run.getParent().members().length);
		List<String> names = new ArrayList<String>();
		collectNames(run, names);
		assertTrue(names.toString(), names.contains("a.txt.xcas"));
		assertTrue(names.toString(), names.contains("typesystem.xml"));
	}

	/**
	 * Job 3: the listeners registered on analysisRunListener hear of each run, its CAS and its end;
	 * after the sixth run of an engine on a collection only the five newest runs stay.
	 */
	public void testRunListenersAndOldRuns() throws Exception {
		installPear();
		IFolder collection = createCollection();
		List<IFolder> runs = new ArrayList<IFolder>();
		// The event list is static and shared across tests, so it is cleared before the runs and
		// the counts cover only this test.
		RecordingRunListener.events.clear();
		for (int i = 0; i < 6; i++) {
			runs.add(runEngine(collection));
		}
		// the old runs' delete events follow the finish event of the last run
		for (long end = System.currentTimeMillis() + 10000; count(DeleteAnalysisRunEvent.class) == 0
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		// Index 0 counts new runs, 1 counts CASes and 2 counts finishes. With one document per
		// run, six runs give [6, 6, 6].
		int[] counts = new int[3];
		List<IFolder> deleted = new ArrayList<IFolder>();
		for (AnalysisRunEvent event : RecordingRunListener.events) {
			if (event instanceof NewAnalysisRunEvent) {
				counts[0]++;
			} else if (event instanceof NewCASEvent) {
				counts[1]++;
			} else if (event instanceof FinishAnalysisRunEvent) {
				counts[2]++;
			} else if (event instanceof DeleteAnalysisRunEvent) {
				deleted.add(((DeleteAnalysisRunEvent) event).getTargetFolder());
			}
		}
		assertEquals("[6, 6, 6]", Arrays.toString(counts));
		// Only the oldest run is dropped. Six runs with five kept leave runs 1 to 5.
		assertEquals(runs.subList(0, 1), deleted);
		// the analysis store's listener deletes the run in a job of its own
		for (long end = System.currentTimeMillis() + 10000; runs.get(0).exists() && System.currentTimeMillis() < end;) {
			// UI events are dispatched while waiting, so work the delete job posts to the display
			// thread can go ahead.
			if (!Display.getCurrent().readAndDispatch()) {
				Thread.sleep(20);
			}
		}
		// Six runs minus the one deleted leaves five run folders under the engine's result folder.
		assertEquals(5, runs.get(5).getParent().members().length);
		assertFalse(runs.get(0).exists());
	}

	/** Job 4: the Type System view shows the types of a selected engine and of a selected result. */
	public void testTypeSystemViewShowsEngineTypes() throws Exception {
		PearFolder engine = installPear();
		IWorkbenchPage page = page();
		IViewPart explorer = page.showView("com.ibm.uima.workbench.textAnalysisExplorer");
		ISelectionListener view = (ISelectionListener) page.showView("com.ibm.uima.workbench.typesystem");
		// The selection is handed to the view directly instead of being made in the explorer.
		view.selectionChanged(explorer, new StructuredSelection(engine));
		List<String> labels = new ArrayList<String>();
		// The whole window is searched, because the Type System view's tree is not reached through
		// the view.
		collectTreeLabels(page.getWorkbenchWindow().getShell(), labels);
		assertTrue(labels.toString(), labels.contains("ZipCity"));

		Object result = TextAnalysisModel.create(runEngine(createCollection()));
		view.selectionChanged(explorer, new StructuredSelection(result));
		labels.clear();
		collectTreeLabels(page.getWorkbenchWindow().getShell(), labels);
		assertTrue(labels.toString(), labels.contains("Amount"));
	}

	/** The collection "letters" of one document, without an encoding. */
	private IFolder createCollection() throws Exception {
		IFolder collection = ResourceManager.getInstance().createCollection(project, "letters", "en", null, "",
				null, new NullProgressMonitor());
		// getBytes() encodes in the platform default charset. The collection has no encoding, so
		// the run must read the file in its own charset.
		collection.getFile("a.txt").create(new ByteArrayInputStream("Send 1,250.50 EUR to 21045 Oldesloe.".getBytes()),
				true, null);
		return collection;
	}

	/**
	 * Runs the installed engine on the collection through the Run Analysis Engine wizard; returns the
	 * run's result folder.
	 */
	private IFolder runEngine(IFolder collection) throws Exception {
		// The finish count is taken before Finish is pressed, so the wait below ends on this run's
		// finish event and not on one from an earlier run of the same test.
		int finished = count(FinishAnalysisRunEvent.class);
		new TestWizardDialog(createNewWizard(RUN_WIZARD, new StructuredSelection(TextAnalysisModel.create(collection))))
				.finish();
		Job run = null;
		// Finish schedules the run as a job. If the job manager lists more than one
		// AnalysisEngineRun, the loop keeps the last one.
		for (Job job : Job.getJobManager().find(null)) {
			if (job instanceof AnalysisEngineRun) {
				run = job;
			}
		}
		// The job's rule must conflict with the Derby write rule, so the job manager never runs
		// this job alongside another job that holds that rule.
		assertTrue(run.getRule().isConflicting(new DerbyWriteAccessSchedulingRule()));
		waitFor(run);
		assertTrue(run.getResult().getMessage(), run.getResult().isOK());
		// the job's end reaches the listeners just after the job is done
		while (count(FinishAnalysisRunEvent.class) == finished) {
			Thread.sleep(20);
		}
		return ((AnalysisEngineRun) run).getTargetFolder();
	}

	private static int count(Class<?> eventType) {
		int count = 0;
		for (AnalysisRunEvent event : RecordingRunListener.events) {
			count += eventType.isInstance(event) ? 1 : 0;
		}
		return count;
	}

	/** Job 6: the engine linked from a UIMA project is decorated as linked, an installed one is not. */
	public void testLinkedAnalysisEngineDecorator() throws Exception {
		ILightweightLabelDecorator decorator = null;
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(
				"org.eclipse.ui.decorators")) {
			if ("com.ibm.uima.workbench.linkedEngineDecorator".equals(element.getAttribute("id"))) {
				// A fresh decorator instance comes from the extension registry. If no extension
				// has this id, decorator stays null.
				decorator = (ILightweightLabelDecorator) element.createExecutableExtension("class");
			}
		}
		// The installed engine gets no decoration. Its folder is then deleted so the linked engine
		// can take the same analysisengines path.
		assertEquals(0, WorkbenchUi.decorations(decorator, installPear()).size());
		project.getFolder("analysisengines/" + ENGINE).delete(true, null);
		assertEquals(1, WorkbenchUi.decorations(decorator, linkUimaProject()).size());
	}

	/**
	 * Makes the UIMA project "annotator" from the regex annotator PEAR and links it through the New
	 * Analysis Engine wizard.
	 */
	private PearFolder linkUimaProject() throws Exception {
		annotatorProject = ResourcesPlugin.getWorkspace().getRoot().getProject("annotator");
		annotatorProject.create(null);
		annotatorProject.open(null);
		// The PEAR path comes from the system property an_regex.pear, which must be set for these
		// tests.
		JarFile pear = new JarFile(System.getProperty("an_regex.pear"));
		for (Enumeration<JarEntry> entries = pear.entries(); entries.hasMoreElements();) {
			JarEntry entry = entries.nextElement();
			// Directory entries are skipped; each file creates its own missing parent folders.
			if (!entry.isDirectory()) {
				IFile file = annotatorProject.getFile(entry.getName());
				createParents(file.getParent());
				file.create(pear.getInputStream(entry), true, null);
			}
		}
		pear.close();
		IProjectDescription description = annotatorProject.getDescription();
		// Replaces every nature of the project with the UIMA nature.
		description.setNatureIds(new String[] { "org.apache.uima.pear.UimaNature" });
		annotatorProject.setDescription(description, null);

		openNewAnalysisEngineWizard("UIMA project").finish();
		return (PearFolder) TextAnalysisModel.create(project.getFolder("analysisengines/" + ENGINE));
	}

	/** Installs the regex annotator PEAR through the New Analysis Engine wizard. */
	private PearFolder installPear() throws Exception {
		TestWizardDialog dialog = openNewAnalysisEngineWizard("PEAR file");
		// The first Text on the import page receives the PEAR path.
		find((Composite) dialog.getCurrentPage().getControl(), Text.class).setText(System.getProperty("an_regex.pear"));
		dialog.finish();
		return (PearFolder) TextAnalysisModel.create(project.getFolder("analysisengines/" + ENGINE));
	}

	/** Opens the New Analysis Engine wizard on the project and goes to the named import wizard. */
	private TestWizardDialog openNewAnalysisEngineWizard(String importWizard) throws Exception {
		TestWizardDialog dialog = new TestWizardDialog(createNewWizard(NEW_ENGINE_WIZARD, new StructuredSelection(project)));
		org.eclipse.swt.widgets.List list = find((Composite) dialog.getCurrentPage().getControl(),
				org.eclipse.swt.widgets.List.class);
		// The import wizard is chosen by its label in the list, so a changed label breaks this
		// selection.
		list.setSelection(Arrays.asList(list.getItems()).indexOf(importWizard));
		dialog.next();
		return dialog;
	}

	private IWorkbenchWizard createNewWizard(String id, IStructuredSelection selection) throws Exception {
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(id).createWizard();
		wizard.init(PlatformUI.getWorkbench(), selection);
		return wizard;
	}

	private static IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	/** True when the explorer content shows the folder's model element within the given depth. */
	private static boolean shows(ITreeContentProvider content, Object parent, IFolder folder, int depth) {
		if (depth == 0) {
			return false;
		}
		for (Object child : content.getChildren(parent)) {
			if (child instanceof PearFolder && ((PearFolder) child).getUnderlyingFolder().equals(folder)
					|| shows(content, child, folder, depth - 1)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Depth-first search that returns the first match in child order, or null when none exists.
	 */
	private static <T extends Control> T find(Composite parent, Class<T> type) {
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Composite) {
				T found = find((Composite) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Recurses up to the first existing ancestor, then creates folders from the outermost inward,
	 * because a folder can be created only inside an existing container.
	 */
	private static void createParents(org.eclipse.core.resources.IContainer container) throws Exception {
		if (!container.exists()) {
			createParents(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}

	/**
	 * Collects bare names only, at every depth, so equal names in different folders appear more
	 * than once.
	 */
	private static void collectNames(IFolder folder, List<String> names) throws Exception {
		for (IResource member : folder.members()) {
			names.add(member.getName());
			if (member instanceof IFolder) {
				collectNames((IFolder) member, names);
			}
		}
	}

	/** The labels of all items of the visible trees under the composite, expanding each item first. */
	private static void collectTreeLabels(Composite parent, List<String> labels) {
		for (Control child : parent.getChildren()) {
			if (child instanceof Tree && child.isVisible()) {
				collectLabels((Tree) child, ((Tree) child).getItems(), labels);
			} else if (child instanceof Composite) {
				collectTreeLabels((Composite) child, labels);
			}
		}
	}

	/**
	 * Sending SWT.Expand before reading the children lets a lazy tree viewer create the child
	 * items; without it, getItems() on an unexpanded item can come back empty and nested type
	 * names are missed.
	 */
	private static void collectLabels(Tree tree, TreeItem[] items, List<String> labels) {
		for (TreeItem item : items) {
			Event expand = new Event();
			expand.item = item;
			tree.notifyListeners(SWT.Expand, expand);
			labels.add(item.getText());
			collectLabels(tree, item.getItems(), labels);
		}
	}

	/**
	 * Must run on the UI thread, because Display.getCurrent() is null on any other thread.
	 * Job.NONE means the job is neither waiting nor running. The loop sleeps only when no UI event
	 * is pending, so the UI stays responsive while the job runs.
	 */
	private static void waitFor(Job job) throws InterruptedException {
		Display display = Display.getCurrent();
		while (job.getState() != Job.NONE) {
			if (!display.readAndDispatch()) {
				Thread.sleep(20);
			}
		}
	}

	/** A wizard dialog whose Next and Finish the test presses. */
	private static class TestWizardDialog extends WizardDialog {

		/**
		 * create() builds the pages before open(). setBlockOnOpen(false) makes open() return at
		 * once, so the test can press the buttons itself.
		 */
		TestWizardDialog(IWizard wizard) {
			super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
			create();
			setBlockOnOpen(false);
			open();
		}

		/**
		 * nextPressed and finishPressed are protected in WizardDialog, so these methods expose
		 * them to the test.
		 */
		void next() {
			nextPressed();
		}

		void finish() {
			finishPressed();
		}
	}
}
