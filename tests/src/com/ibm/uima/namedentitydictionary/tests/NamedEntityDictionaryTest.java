/*
 * Drives the named-entity dictionary plug-in through the workbench UI. A "Dictionary Lookup"
 * engine is installed into a project with the New Analysis Engine wizard, and dictionary pairs
 * (.dict with a matching .typesystem) are written into its dictionaries folder. The tests then run
 * creation, import, export, preparation for export, a collection run, decoration and copy, paste
 * and delete against them. One engine folder, installed lazily by engine(), is shared by all
 * tests, and the project is deleted after the class. Wizards opened by code that does not return
 * until they close are worked through whileOpen. The helpers find, select, press and finish
 * operate directly on SWT widgets and on WizardDialog.
 */
package com.ibm.uima.namedentitydictionary.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.uima.namedentitydictionary.DocumentRoot;
import com.ibm.uima.namedentitydictionary.TypeDescriptionType;
import com.ibm.uima.namedentitydictionary.util.NamedentitydictionaryResourceFactoryImpl;
import com.ibm.uima.textanalytics.aeplugin.AnalysisEnginePluginUtils;
import com.ibm.uima.textanalytics.aeplugin.IAnalysisEngineAction;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.core.cpe.AnalysisEngineRun;
import com.ibm.uima.workbench.internal.ui.PearFolder;
import com.ibm.uima.workbench.internal.ui.TextAnalysisModel;
import com.ibm.uima.workbench.internal.ui.analysisplugins.AnalysisEngineFilteredFile;
import com.ibm.uima.workbench.tests.WorkbenchUi;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngineDescription;
import org.apache.uima.resource.metadata.NameValuePair;
import org.apache.uima.util.XMLInputSource;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.CommonViewer;
import org.junit.AfterClass;
import org.junit.Test;

/**
 * The jobs of the named-entity dictionary plug-in, run through the IDE: the "Dictionary Lookup"
 * engine installed from its plug-in, the plug-in's actions and wizards on it, the preparation of
 * the engine for an export, the decorator.
 */
public class NamedEntityDictionaryTest {

	private static final String PROJECT = "DictionaryProject";

	/**
	 * This is set on first use by engine() and never reset. Because files are created without
	 * overwriting, each test writes dictionaries under a name of its own.
	 */
	private static IFolder engine;

	@Test
	public void testImportEngineFromPlugin() throws Exception {
		IFolder folder = engine();
		assertTrue(folder.getFile("desc/LangWare60.xml").exists());
		assertEquals("com.ibm.uima.namedentitydictionary.aeplugin",
				AnalysisEnginePluginUtils.getAnalysisEnginePlugin(folder).getPluginId());
		assertEquals("Dictionary Lookup", pearFolder().getAnalysisEngine().getName());
	}

	@Test
	public void testCreateDictionary() throws Exception {
		createDictionary("Cities");
		IFolder dictionaries = engine().getFolder("dictionaries");
		// The .dict file is read with EMF, and the test checks the type description of its first
		// type collection.
		TypeDescriptionType type = ((DocumentRoot) load(dictionaries.getFile("Cities.dict")).getContents().get(0))
				.getDictionary().getTypeCollection().get(0).getTypeDescription();
		assertEquals("Cities", type.getName());
		assertEquals("baseform", type.getFeatures().getFeatureDescription().get(0).getName());
		// The generated type system must parse and define a type named after the dictionary.
		assertNotNull(UIMAFramework.getXMLParser().parseTypeSystemDescription(
				new XMLInputSource(dictionaries.getFile("Cities.typesystem").getLocation().toFile())).getType("Cities"));
	}

	/** a typed ".dict" names the dictionary file, it is not doubled */
	@Test
	public void testCreateDictionaryNamedWithSuffix() throws Exception {
		// When the typed name already ends in ".dict", the wizard must not add the suffix a second
		// time.
		createDictionary("Towns.dict");
		assertTrue(engine().getFile("dictionaries/Towns.dict").exists());
		assertTrue(engine().getFile("dictionaries/Towns.typesystem").exists());
	}

	@Test
	public void testDecoratorMarksDictionaries() throws Exception {
		ILightweightLabelDecorator decorator = (ILightweightLabelDecorator) PlatformUI.getWorkbench()
				.getDecoratorManager().getBaseLabelProvider("com.ibm.uima.namedentitydictionary.decorator");
		writeDictionary("Rivers", "Rhine");
		// Only the .dict file of the pair is decorated, with exactly one decoration.
		assertEquals(1, WorkbenchUi.decorations(decorator, engine().getFile("dictionaries/Rivers.dict")).size());
		assertEquals(0, WorkbenchUi.decorations(decorator, engine().getFile("dictionaries/Rivers.typesystem")).size());
	}

	@Test
	public void testImportAndExportDictionary() throws Exception {
		File source = Files.createTempDirectory("dictionaries").toFile();
		writeDictionary("Lakes", "Constance");
		// writeDictionary always writes into the engine, so the pair is moved to the project root
		// for the import to bring back.
		engine().getFile("dictionaries/Lakes.dict").move(new Path("/" + PROJECT + "/Lakes.dict"), true, null);
		engine().getFile("dictionaries/Lakes.typesystem").move(new Path("/" + PROJECT + "/Lakes.typesystem"), true, null);
		importDictionary(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(PROJECT + "/Lakes.dict")));
		assertTrue(engine().getFile("dictionaries/Lakes.dict").exists());
		assertTrue(engine().getFile("dictionaries/Lakes.typesystem").exists());

		// The export wizard's tree item for Lakes.dict is selected, and its first text field takes
		// the target directory.
		run("ExportDictionaryOpenAction_Text", dialog -> {
			select(dialog, data -> data instanceof AnalysisEngineFilteredFile
					&& ((AnalysisEngineFilteredFile) data).getUnderlyingFile().getName().equals("Lakes.dict"));
			find(dialog.getShell(), Text.class).get(0).setText(source.getPath());
			finish(dialog);
		});
		assertTrue(new File(source, "Lakes.dict").isFile());
		assertTrue(new File(source, "Lakes.typesystem").isFile());
	}

	@Test
	public void testPrepareExportForChosenLanguages() throws Exception {
		writeDictionary("Mountains", "Matterhorn");
		prepareExport("German");
		IFolder folder = engine();
		// Compiled files are named <name>.<digits>.<language>.dic. One is expected for the chosen
		// German and one for en-XX, the languageId that writeDictionary writes.
		assertEquals(1, folder.getFolder("dictionaries").getLocation().toFile().list((dir, name) -> name.matches("Mountains\\.[0-9]+\\.de\\.dic")).length);
		assertEquals(1, folder.getFolder("dictionaries").getLocation().toFile().list((dir, name) -> name.matches("Mountains\\.[0-9]+\\.en-XX\\.dic")).length);
		assertTrue(folder.getFile("resources/LW60/de-Lex-standin.dic").exists());
		AnalysisEngineDescription description = UIMAFramework.getXMLParser().parseAnalysisEngineDescription(
				new XMLInputSource(folder.getFile("desc/LangWare60.xml").getLocation().toFile()));
		NameValuePair[] german = description.getAnalysisEngineMetaData().getConfigurationParameterSettings()
				.getSettingsForGroups().get("de");
		// This relies on the second setting of group "de" being the array of dictionary paths,
		// each prefixed with $main_root.
		assertTrue(Arrays.toString((String[]) german[1].getValue()).matches(".*\\$main_root/dictionaries/Mountains\\.[0-9]+\\.de\\.dic.*"));
	}

	@Test
	public void testRunOverCollection() throws Exception {
		writeDictionary("Capitals", "Paris", "New York");
		IProject project = engine().getProject();
		IFolder collection = ResourceManager.getInstance().createCollection(project, "letters", "fr", "UTF-8", "",
				null, new NullProgressMonitor());
		create(collection.getFile("a.txt"), "From Paris to New York, not to Parisville.");
		IWorkbenchWizard wizard = (IWorkbenchWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.ibm.uima.workbench.internal.ui.wizards.AnalysisEngineRun").createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(TextAnalysisModel.create(collection)));
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.create();
		finish(dialog);
		// The engine run job may need the UI thread, so the display is pumped until the job
		// reaches NONE before its result is checked.
		for (Job job : Job.getJobManager().find(null)) {
			if (job instanceof AnalysisEngineRun) {
				while (job.getState() != Job.NONE) {
					Display.getCurrent().readAndDispatch();
				}
				assertTrue(job.getResult().getMessage(), job.getResult().isOK());
			}
		}
		assertEquals(1, engine().getFolder("dictionaries").getLocation().toFile().list((dir, name) -> name.matches("Capitals\\.[0-9]+\\.fr\\.dic")).length);
		// This takes the first member of the results folder, assuming the run made a single
		// folder.
		IResource[] runs = project.getFolder("results/letters/" + engine().getName()).members();
		String xcas = new String(Files.readAllBytes(((IFolder) runs[0]).getFile("letters/a.txt.xcas").getLocation().toFile().toPath()),
				StandardCharsets.UTF_8);
		// In "From Paris", "From " is 5 characters long, so Paris spans begin 5 to end 10.
		assertTrue(xcas, xcas.matches("(?s).*<Capitals [^>]*begin=\"5\" end=\"10\"[^>]*baseform=\"Paris\".*"));
		assertTrue(xcas, xcas.matches("(?s).*<Capitals [^>]*baseform=\"New York\".*"));
		// Splitting on "<Capitals " gives one more part than there are tags. Exactly two tags
		// means "Parisville" gave no annotation.
		assertEquals(xcas, 2, xcas.split("<Capitals ").length - 1);
	}

	@Test
	public void testDictionaryPairsCopyPasteDeleteTogether() throws Exception {
		writeDictionary("Seas", "Baltic");
		// A second engine is installed directly, bypassing engine(), so that the paste target
		// differs from the shared engine.
		IFolder target = installEngine();
		selectShown(engine().getFile("dictionaries/Seas.dict"));
		runContextMenuAction("Copy");
		selectShown(target);
		runContextMenuAction("Paste");
		assertTrue(target.getFile("dictionaries/Seas.dict").exists());
		assertTrue(target.getFile("dictionaries/Seas.typesystem").exists());

		selectShown(target.getFile("dictionaries/Seas.dict"));
		WorkbenchUi.answerNextDialog(false);
		runContextMenuAction("Delete");
		assertFalse(target.getFile("dictionaries/Seas.dict").exists());
		assertFalse(target.getFile("dictionaries/Seas.typesystem").exists());
		// Deleting the pasted pair must leave the source pair in the shared engine untouched.
		assertTrue(engine().getFile("dictionaries/Seas.typesystem").exists());
	}

	/** an imported compiled dictionary has no source to be compiled from again: it stays */
	@Test
	public void testPrepareExportKeepsImportedCompiledDictionaries() throws Exception {
		writeDictionary("People");
		// importDictionary looks for the type system beside the dictionary by replacing its
		// extension. People.en.dic becomes People.en.typesystem, hence this name.
		engine().getFile("dictionaries/People.typesystem").move(new Path("/" + PROJECT + "/People.en.typesystem"), true, null);
		engine().getFile("dictionaries/People.dict").delete(true, null);
		create(engine().getProject().getFile("People.en.dic"), "People\tAda\t1\n");
		importDictionary(engine().getProject().getFile("People.en.dic"));
		prepareExport("English");
		assertTrue(engine().getFile("dictionaries/People.en.dic").exists());
	}

	// ---------------------------------------------------------------------------------------------

	/** the engine folder, installed once */
	static IFolder engine() throws Exception {
		if (engine == null) {
			engine = installEngine();
		}
		return engine;
	}

	/**
	 * Installs the engine from its plug-in into the project through the New Analysis Engine wizard;
	 * gives its folder.
	 */
	static IFolder installEngine() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(PROJECT);
		// The project is created with the text analysis nature only once; later installs reuse it.
		if (!project.exists()) {
			project.create(null);
			project.open(null);
			IProjectDescription description = project.getDescription();
			description.setNatureIds(new String[] { "com.ibm.uima.workbench.TextAnalysisNature" });
			project.setDescription(description, null);
		}
		IFolder engines = project.getFolder("analysisengines");
		// The members are recorded before the wizard runs so the new engine folder can be told
		// apart afterwards.
		List<IResource> before = engines.exists() ? Arrays.asList(engines.members()) : new ArrayList<IResource>();
		IWorkbenchWizard wizard = (IWorkbenchWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.ibm.uima.workbench.internal.ui.wizards.AnalysisEngine").createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.create();
		org.eclipse.swt.widgets.List sources = find(dialog.getShell(), org.eclipse.swt.widgets.List.class).get(0);
		// Setting a selection programmatically sends no event in SWT, so the Selection listeners
		// are notified by hand.
		sources.setSelection(sources.indexOf("Analysis engine plug-in"));
		sources.notifyListeners(SWT.Selection, new Event());
		press(dialog, "nextPressed");
		org.eclipse.swt.widgets.List plugins = find(dialog.getCurrentPage().getControl(), org.eclipse.swt.widgets.List.class).get(0);
		for (String item : plugins.getItems()) {
			// The last item with this prefix wins; if none matches, the selection is left as the
			// page set it.
			if (item.startsWith("Dictionary Lookup (")) {
				plugins.setSelection(plugins.indexOf(item));
			}
		}
		plugins.notifyListeners(SWT.Selection, new Event());
		Combo projects = find(dialog.getCurrentPage().getControl(), Combo.class).get(0);
		projects.select(projects.indexOf(PROJECT));
		projects.notifyListeners(SWT.Selection, new Event());
		finish(dialog);
		// The first folder that was not present before the wizard ran is taken as the new engine.
		for (IResource member : engines.members()) {
			if (member instanceof IFolder && !before.contains(member)) {
				return (IFolder) member;
			}
		}
		throw new AssertionError("no engine installed");
	}

	@AfterClass
	public static void deleteProject() throws Exception {
		WorkbenchUi.deleteProjects();
	}

	/** selects, as a click does, what the explorer shows for the file or the folder of an engine */
	static void selectShown(IResource resource) throws Exception {
		CommonViewer explorer = WorkbenchUi.explorer();
		// a refresh of the explorer replaces its elements and drops the selection: then select again
		for (int tries = 0; tries < 10 && (tries == 0 || explorer.getSelection().isEmpty()); tries++) {
			// Items are appended while looping, so the search is breadth-first but covers only
			// tree items that already exist.
			List<TreeItem> items = new ArrayList<TreeItem>(Arrays.asList(explorer.getTree().getItems()));
			Object shown = null;
			for (int i = 0; i < items.size() && shown == null; i++) {
				Object data = items.get(i).getData();
				// Here && binds tighter than ||, so the two checks are alternatives: an engine
				// file, or the engine folder itself.
				if (data instanceof AnalysisEngineFilteredFile && ((AnalysisEngineFilteredFile) data).getUnderlyingFile().equals(resource)
						|| data instanceof PearFolder && ((PearFolder) data).getUnderlyingFolder().equals(resource)) {
					shown = data;
				}
				items.addAll(Arrays.asList(items.get(i).getItems()));
			}
			if (shown == null) {
				throw new AssertionError("not shown: " + resource);
			}
			explorer.setSelection(new StructuredSelection(shown), true);
			WorkbenchUi.settle();
		}
	}

	/** runs the action of the explorer's context menu on its selection, as a click does */
	static void runContextMenuAction(String text) throws Exception {
		Menu menu = ((CommonNavigator) WorkbenchUi.page().findView(WorkbenchUi.EXPLORER)).getCommonViewer().getTree()
				.getMenu();
		// SWT.Show lets the menu's listeners fill in its items before they are read.
		menu.notifyListeners(SWT.Show, new Event());
		try {
			for (MenuItem item : menu.getItems()) {
				// Mnemonic ampersands are removed, and the match is on the prefix, so the first
				// item beginning with the text is run.
				if (item.getText().replace("&", "").startsWith(text)) {
					assertTrue(text, item.isEnabled());
					item.notifyListeners(SWT.Selection, new Event());
					WorkbenchUi.settle();
					return;
				}
			}
			throw new AssertionError("no menu item " + text);
		} finally {
			// The menu is hidden again even when no item was found or the action failed.
			menu.notifyListeners(SWT.Hide, new Event());
		}
	}

	static PearFolder pearFolder() throws Exception {
		return (PearFolder) TextAnalysisModel.create(engine());
	}

	/** runs the engine plug-in's action of the given text while the driver works its wizard */
	static void run(String text, Consumer<WizardDialog> driver) throws Exception {
		// The label is read reflectively from the plug-in's Messages field named text, so it
		// matches the action text exactly.
		String label = com.ibm.uima.namedentitydictionary.namedentityplugin.Messages.class.getField(text).get(null)
				.toString();
		for (IAnalysisEngineAction action : AnalysisEnginePluginUtils.getAnalysisEnginePlugin(engine()).getPlugin()
				.getActions()) {
			if (action.getText().equals(label)) {
				IFolder folder = engine();
				// action.run opens the wizard and returns only after it closes, so the driver
				// works it from within whileOpen.
				whileOpen(() -> action.run(folder), driver);
				return;
			}
		}
		throw new AssertionError("no action " + label);
	}

	/** imports the dictionary file, with the type system file beside it, into the engine */
	static void importDictionary(IFile file) throws Exception {
		final String dictionary = file.getLocation().toOSString();
		// For example, /DictionaryProject/Lakes.dict gives /DictionaryProject/Lakes.typesystem.
		final String typesystem = file.getLocation().removeFileExtension().addFileExtension("typesystem").toOSString();
		run("ImportDictionaryOpenAction_Text", dialog -> {
			// In tree order, the first text field takes the dictionary and the second the type
			// system.
			List<Text> texts = find(dialog.getShell(), Text.class);
			texts.get(0).setText(dictionary);
			texts.get(1).setText(typesystem);
			select(dialog, data -> data instanceof PearFolder);
			finish(dialog);
		});
	}

	/** prepares the engine for an export, choosing the language in the language selection wizard */
	static void prepareExport(final String language) throws Exception {
		final PearFolder pearFolder = pearFolder();
		// updateEngineForExport opens the language selection wizard. The language is selected in
		// the list of available ones, then added with "Add >".
		whileOpen(() -> pearFolder.updateEngineForExport(new NullProgressMonitor()), dialog -> {
			org.eclipse.swt.widgets.List available = find(dialog.getShell(), org.eclipse.swt.widgets.List.class).get(0);
			available.setSelection(available.indexOf(language));
			available.notifyListeners(SWT.Selection, new Event());
			for (Button button : find(dialog.getShell(), Button.class)) {
				if ("Add >".equals(button.getText())) {
					button.notifyListeners(SWT.Selection, new Event());
				}
			}
			finish(dialog);
		});
	}

	static void createDictionary(final String name) throws Exception {
		run("NewDictionaryOpenAction_Text", dialog -> {
			find(dialog.getShell(), Text.class).get(0).setText(name);
			finish(dialog);
		});
	}

	/** writes a dictionary of one type, named as the dictionary, with the given terms */
	static void writeDictionary(String name, String... terms) throws Exception {
		StringBuilder entries = new StringBuilder();
		for (String term : terms) {
			// Terms are appended without XML escaping.
			entries.append("<entry>").append(term).append("</entry>");
		}
		IFolder dictionaries = engine().getFolder("dictionaries");
		create(dictionaries.getFile(name + ".dict"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<n:dictionary xmlns:n=\"http://www.ibm.com/uima/namedentitydictionary\" languageId=\"en-XX\">"
				+ "<typeCollection><typeDescription><name>" + name + "</name><features><featureDescription>"
				+ "<name>baseform</name><rangeTypeName>uima.cas.String</rangeTypeName></featureDescription>"
				+ "<featureDescription><name>id</name><rangeTypeName>uima.cas.Integer</rangeTypeName>"
				+ "</featureDescription></features></typeDescription>" + entries + "</typeCollection></n:dictionary>");
		// The type system has the same type name as the dictionary, a supertype of
		// uima.tcas.Annotation, and the same two features.
		create(dictionaries.getFile(name + ".typesystem"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<typeSystemDescription xmlns=\"http://uima.apache.org/resourceSpecifier\"><types><typeDescription>"
				+ "<name>" + name + "</name><supertypeName>uima.tcas.Annotation</supertypeName><features>"
				+ "<featureDescription><name>baseform</name><rangeTypeName>uima.cas.String</rangeTypeName></featureDescription>"
				+ "<featureDescription><name>id</name><rangeTypeName>uima.cas.Integer</rangeTypeName></featureDescription>"
				+ "</features></typeDescription></types></typeSystemDescription>");
	}

	static void create(IFile file, String content) throws Exception {
		// IFile.create fails if the file already exists; true forces creation even when the
		// workspace is out of sync with the file system.
		file.create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
	}

	static Resource load(IFile file) throws Exception {
		ResourceSetImpl resourceSet = new ResourceSetImpl();
		// Every extension, including .dict, is mapped to the dictionary's resource factory for
		// this resource set.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*",
				new NamedentitydictionaryResourceFactoryImpl());
		Resource resource = resourceSet.createResource(URI.createFileURI(file.getLocation().toOSString()));
		resource.load(Collections.EMPTY_MAP);
		return resource;
	}

	/** selects the first item of the dialog's tree, expanded, whose data is the one looked for */
	static void select(WizardDialog dialog, Predicate<Object> wanted) {
		Tree tree = find(dialog.getShell(), Tree.class).get(0);
		TreeItem item = select(tree.getItems(), wanted);
		tree.setSelection(item);
		Event event = new Event();
		// Tree selection listeners read the chosen item from event.item.
		event.item = item;
		tree.notifyListeners(SWT.Selection, event);
	}

	/**
	 * The search is depth-first. An SWT.Expand event is sent before each item's children are read,
	 * so children created on expansion exist by then.
	 */
	private static TreeItem select(TreeItem[] items, Predicate<Object> wanted) {
		for (TreeItem item : items) {
			if (wanted.test(item.getData())) {
				return item;
			}
			Event expand = new Event();
			expand.item = item;
			item.getParent().notifyListeners(SWT.Expand, expand);
			item.setExpanded(true);
			TreeItem found = select(item.getItems(), wanted);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** the controls of a class under a control, in tree order */
	static <T extends Control> List<T> find(Control control, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// The given control itself is counted when it is of the type.
		if (type.isInstance(control)) {
			found.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}

	/** presses a button of the dialog: "nextPressed", "finishPressed" */
	static void press(WizardDialog dialog, String button) {
		try {
			// nextPressed and finishPressed are protected in WizardDialog, so they are called
			// reflectively after setAccessible.
			Method pressed = WizardDialog.class.getDeclaredMethod(button);
			pressed.setAccessible(true);
			pressed.invoke(dialog);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** presses Finish; the wizard must close with OK */
	static void finish(WizardDialog dialog) {
		press(dialog, "finishPressed");
		// A shell that is still open means Finish did not complete, for example because a page
		// reported an error. The dialog is closed so that nothing after it is blocked.
		if (dialog.getShell() != null) {
			dialog.close();
			throw new AssertionError("the wizard did not finish");
		}
		assertEquals(Window.OK, dialog.getReturnCode());
	}

	/** opens a wizard dialog through the opener, and has the driver work it */
	static void whileOpen(Runnable opener, final Consumer<WizardDialog> driver) {
		// This must run on the UI thread, because getCurrent gives the display of the calling
		// thread only.
		final Display display = Display.getCurrent();
		final Throwable[] failure = { null };
		// The queued task runs once the opener's dialog spins the event loop. Until a visible
		// wizard dialog appears, it queues itself again, up to 200 tries.
		display.asyncExec(new Runnable() {
			int tries = 0;

			public void run() {
				for (Shell shell : display.getShells()) {
					// A JFace window stores itself as its shell's data, which is how the
					// WizardDialog is found.
					if (shell.getData() instanceof WizardDialog && shell.isVisible()) {
						WizardDialog dialog = (WizardDialog) shell.getData();
						try {
							driver.accept(dialog);
						} catch (Throwable t) {
							// A driver failure closes the dialog so the opener returns, and the
							// failure is rethrown after it.
							failure[0] = t;
							dialog.close();
						}
						return;
					}
				}
				if (++tries < 200) {
					display.asyncExec(this);
				}
			}
		});
		opener.run();
		if (failure[0] != null) {
			throw new AssertionError(failure[0]);
		}
	}
}
