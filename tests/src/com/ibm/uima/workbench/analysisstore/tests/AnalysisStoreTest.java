/*
 * Drives the analysis store end to end: `storeRun` writes results into the project's results
 * folder and feeds the same documents to the store's Derby writer listener, and the tests then use
 * the plug-in's popup actions, views and navigator delete actions and check what they show or
 * leave behind. A run is a new-run event, then one CAS event per document, then a finish event;
 * the listener is created from the extension registry for each run. `setUp` gives each test a
 * fresh project and the active page. The fields `engine`, `text` and `partners` are changed by
 * some tests before `storeRun` reads them. Results are checked through widget texts or through row
 * counts from `count` and `assertRows`.
 */
package com.ibm.uima.workbench.analysisstore.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.uima.textanalytics.registry.AnalysisEngineRegistry;
import com.ibm.uima.textanalytics.registry.model.AnalysisEngine;
import com.ibm.uima.textanalytics.registry.model.ModelFactory;
import com.ibm.uima.uct.viewer.generic.internal.GenericCasViewer;
import com.ibm.uima.workbench.AnalysisRunListener;
import com.ibm.uima.workbench.FinishAnalysisRunEvent;
import com.ibm.uima.workbench.NewAnalysisRunEvent;
import com.ibm.uima.workbench.NewCASEvent;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.analysisstore.CollDiffView;
import com.ibm.uima.workbench.analysisstore.IResultsView;
import com.ibm.uima.workbench.analysisstore.internal.AnalysisStoreDerbyReader;
import com.ibm.uima.workbench.analysisstore.internal.DerbyReadQueryManager;
import com.ibm.uima.workbench.analysisstore.internal.ui.actions.DeleteAnalysisResultFolderJob;
import com.ibm.uima.workbench.analysisstore.internal.ui.actions.DeleteDocumentCollectionOperation;
import com.ibm.uima.workbench.analysisstore.internal.ui.actions.DeletePearFolderOperation;
import com.ibm.uima.workbench.internal.core.cpe.DerbyWriteAccessSchedulingRule;
import com.ibm.uima.workbench.internal.ui.AnalysisResultFolder;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;
import com.ibm.uima.workbench.internal.ui.PearFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.apache.uima.UIMAFramework;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.StringArrayFS;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.XCASSerializer;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.resource.metadata.TypeDescription;
import org.apache.uima.resource.metadata.TypeSystemDescription;
import org.apache.uima.util.CasCreationUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.navigator.CommonNavigator;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Analysis results in the store, their views, their comparison and their deletion, through the
 * analysis run listener, the popup actions, the views and the navigator actions the plug-in
 * contributes.
 */
public class AnalysisStoreTest {

  /**
   * The annotation offsets used below index into this text: 0 to 4 is "Anna", 9 to 12 is "Bob", 16
   * to 20 is "Rome".
   */
  private static final String TEXT = "Anna met Bob in Rome.";

  /**
   * Run stamps, used as run folder names and in the new-run event; the tests treat OLD as the run
   * before NEW.
   */
  private static final String OLD = "1000000000000";

  private static final String NEW = "2000000000000";

  /**
   * A new project for each test, deleted with its contents in tearDown.
   */
  private IProject project;

  /**
   * The page on which views and editors are opened and looked up.
   */
  private IWorkbenchPage page;

  /** the analysis engine of the runs stored */
  private String engine = "engine";

  /** the text of the documents of the runs stored */
  private String text = TEXT;

  /** whether each annotation of a document refers to the next one, the last to the first */
  private boolean partners;

  @Before
  public void setUp() throws Exception {
    // The nanoTime suffix gives each test a project name not used before.
    project = ResourcesPlugin.getWorkspace().getRoot().getProject("store" + System.nanoTime());
    project.create(null);
    project.open(null);
    project.getFolder("resources").create(true, true, null);
    page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
  }

  @After
  public void tearDown() throws Exception {
    // Closes the CAS viewers the tests open, without saving, before the project is deleted under
    // them.
    page.closeAllEditors(false);
    project.delete(true, true, null);
  }

  /**
   * Stores a run of the engine over the collection "coll" (documents a.txt and b.txt with
   * TEXT) as the core's analysis run notifies its listeners. Annotations are {document, type,
   * begin, end, kind, tags...}.
   */
  private IFolder storeRun(String stamp, Object[]... annotations) throws Exception {
    // Results go to results/coll/<engine>/<stamp>/docs.
    IFolder folder = ResourceManager.getInstance().getResultsFolder(project).getFolder("coll");
    // Each level is created only if missing, so a second run of the same engine or collection
    // reuses the folders already there.
    for (String name : new String[] { engine, stamp, "docs" }) {
      if (!folder.exists()) {
        folder.create(true, true, null);
      }
      folder = folder.getFolder(name);
    }
    // The docs folder is created unconditionally, so each stamp can be stored only once per
    // engine.
    folder.create(true, true, null);
    AnalysisRunListener listener = null;
    // The writer is found by its extension id; the plug-in must contribute it, or `listener` stays
    // null and the first notify fails.
    for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(
            "com.ibm.uima.workbench.analysisRunListener")) {
      if ("com.ibm.uima.workbench.analysisstore.derbyWriter".equals(element.getAttribute("id"))) {
        listener = (AnalysisRunListener) element.createExecutableExtension("class");
      }
    }
    // The stamp folder, the parent of docs, is the run folder that the actions and the new-run
    // event take.
    IFolder runFolder = (IFolder) folder.getParent();
    listener.notify(new NewAnalysisRunEvent(project, engine, stamp, runFolder.getFile("foo")));
    TypeSystemDescription typeSystem = UIMAFramework.getResourceSpecifierFactory()
            .createTypeSystemDescription();
    // Both types have the same three features, so an annotation row may name either type.
    for (String name : new String[] { "test.Name", "test.Place" }) {
      TypeDescription type = typeSystem.addType(name, "", CAS.TYPE_NAME_ANNOTATION);
      type.addFeature("kind", "", CAS.TYPE_NAME_STRING);
      type.addFeature("tags", "", CAS.TYPE_NAME_STRING_ARRAY);
      type.addFeature("partner", "", CAS.TYPE_NAME_ANNOTATION);
    }
    // One CAS serves both documents; the reset below drops the previous document's annotations
    // before the next is built.
    CAS cas = CasCreationUtils.createCas(typeSystem, null, null);
    for (String document : new String[] { "a.txt", "b.txt" }) {
      cas.reset();
      cas.setDocumentText(text);
      List<AnnotationFS> made = new ArrayList<AnnotationFS>();
      for (Object[] a : annotations) {
        if (a[0].equals(document)) {
          Type type = cas.getTypeSystem().getType((String) a[1]);
          // `a[2]` and `a[3]` are begin and end. For example, {"a.txt", "test.Name", 0, 4,
          // "person", "x", "y"} gives an annotation over "Anna" with kind "person" and tags ["x",
          // "y"].
          AnnotationFS annotation = cas.createAnnotation(type, (Integer) a[2], (Integer) a[3]);
          annotation.setStringValue(type.getFeatureByBaseName("kind"), (String) a[4]);
          // Every element after the kind is a tag; with no tags, an empty array of length 0 is
          // still set.
          StringArrayFS tags = cas.createStringArrayFS(a.length - 5);
          for (int i = 5; i < a.length; i++) {
            tags.set(i - 5, (String) a[i]);
          }
          annotation.setFeatureValue(type.getFeatureByBaseName("tags"), tags);
          cas.addFsToIndexes(annotation);
          made.add(annotation);
        }
      }
      // Each annotation refers to the next one of the same document, and the last refers to the
      // first: with two annotations, 0 refers to 1 and 1 refers to 0, and a single annotation
      // refers to itself.
      for (int i = 0; partners && i < made.size(); i++) {
        made.get(i).setFeatureValue(made.get(i).getType().getFeatureByBaseName("partner"),
                made.get((i + 1) % made.size()));
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      XCASSerializer.serialize(cas, out);
      // The file is named after the document plus ".xcas", which is the name the views show, as in
      // "a.txt.xcas".
      IFile xcas = folder.getFile(document + ".xcas");
      xcas.create(new ByteArrayInputStream(out.toByteArray()), true, null);
      // The CAS event carries the CAS, its XCAS file and both type names, even when a document has
      // no annotation of a type.
      listener.notify(new NewCASEvent(cas, xcas, 7, new HashSet<String>(Arrays.asList(
              "test.Name", "test.Place"))));
    }
    // Ends the run after both documents have been sent.
    listener.notify(new FinishAnalysisRunEvent(null));
    return runFolder;
  }

  private int count(String table) throws Exception {
    // Counts the rows of one store table through the project's read query manager.
    return DerbyReadQueryManager.getInstance(project).getFirstCell("SELECT COUNT(*) FROM " + table);
  }

  /** the rows of the tables Run, XCAS, RunToXCAS, Type and Annotation */
  private void assertRows(String expected) throws Exception {
    // For example, one run with two documents and a single annotation in a.txt gives "1 2 2 1 1".
    assertEquals(expected, count("Run") + " " + count("XCAS") + " " + count("RunToXCAS") + " "
            + count("Type") + " " + count("Annotation"));
  }

  private static void processEvents() {
    // Display.getCurrent() is set only on the UI thread, so these helpers must run there.
    Display display = Display.getCurrent();
    // Dispatches pending UI events until none is left, so work queued by actions and selections
    // finishes before the asserts.
    while (display.readAndDispatch()) {
    }
  }

  /**
   * Runs the popup action of a result folder, as contributed by the plug-in.
   */
  private void runPopupAction(String id, IFolder runFolder) throws Exception {
    IObjectActionDelegate delegate = null;
    // Searches every popupMenus contribution; if several actions have the id, the last one found
    // is used.
    for (IConfigurationElement contribution : Platform.getExtensionRegistry()
            .getConfigurationElementsFor("org.eclipse.ui.popupMenus")) {
      for (IConfigurationElement action : contribution.getChildren("action")) {
        if (id.equals(action.getAttribute("id"))) {
          delegate = (IObjectActionDelegate) action.createExecutableExtension("class");
        }
      }
    }
    // A plain action receives the enabled state that the delegate sets for the selection.
    IAction action = new Action() {
    };
    delegate.setActivePart(action, page.showView(IPageLayout.ID_PROJECT_EXPLORER));
    delegate.selectionChanged(action, new StructuredSelection(new AnalysisResultFolder(runFolder)));
    // The action must be enabled for a single result folder before it runs.
    assertTrue(action.isEnabled());
    delegate.run(action);
    processEvents();
  }

  /**
   * Selects everything in the result explorer beside the given result tree, as a user does.
   */
  private static void selectAllInExplorer(TreeViewer resultTree) {
    // result tree, tab folder, details section, sash form: the explorer section comes first
    Composite sash = resultTree.getTree().getParent().getParent().getParent();
    // The first Tree in that section, searched depth first, is the explorer.
    Tree explorer = (Tree) findControl(sash.getChildren()[0], Tree.class);
    explorer.selectAll();
    Event event = new Event();
    // The item is set on the event because selection listeners read it from there.
    event.item = explorer.getItem(0);
    explorer.notifyListeners(SWT.Selection, event);
    processEvents();
    // Expanding creates the child items (the types under a document, the documents under a type)
    // that `item` looks up.
    resultTree.expandAll();
  }

  private static TreeViewer selectTab(IResultsView view, int index) {
    ((CTabFolder) view.getActiveTreeViewer().getTree().getParent()).setSelection(index);
    return view.getActiveTreeViewer();
  }

  private static TreeItem item(TreeItem[] items, String text) {
    for (TreeItem item : items) {
      // Matches the first column exactly and returns the first match.
      if (item.getText(0).equals(text)) {
        return item;
      }
    }
    // A missing row fails the test with the text it was looking for.
    throw new AssertionError(text + " not shown");
  }

  /** the texts of the given columns of an item */
  private static String columns(TreeItem item, int... columns) {
    StringBuilder result = new StringBuilder();
    for (int column : columns) {
      // For example, `columns(item, 1, 2, 3, 4)` on a row showing 1, 1, 1 and 3 gives "1 1 1 3".
      result.append(result.length() == 0 ? "" : " ").append(item.getText(column));
    }
    return result.toString();
  }

  private static void open(Tree tree, TreeItem item) {
    tree.setSelection(item);
    Event event = new Event();
    event.item = item;
    // Selection followed by DefaultSelection is what a double click sends; the dispatch afterwards
    // lets the editor open.
    tree.notifyListeners(SWT.Selection, event);
    tree.notifyListeners(SWT.DefaultSelection, event);
    processEvents();
  }

  @Test
  public void resultsShownByDocumentAndByTypeAndOpenedInTheCasViewer() throws Exception {
    // a.txt gets Anna, Rome and Bob; b.txt gets only Bob.
    IFolder run = storeRun(OLD, new Object[] { "a.txt", "test.Name", 0, 4, "person" },
            new Object[] { "a.txt", "test.Place", 16, 20, "city" }, new Object[] { "a.txt",
                "test.Name", 9, 12, "person" }, new Object[] { "b.txt", "test.Name", 9, 12,
                "person" });
    runPopupAction("com.ibm.uima.workbench.analysisstore.showResults", run);
    IResultsView view = (IResultsView) page.findView("com.ibm.uima.workbench.results");
    TreeViewer byDocument = view.getActiveTreeViewer();
    selectAllInExplorer(byDocument);
    Tree tree = byDocument.getTree();
    assertEquals(2, tree.getItemCount());
    TreeItem a = item(tree.getItems(), "a.txt.xcas");
    // a.txt has 3 annotations: test.Name counts Anna and Bob, test.Place counts Rome.
    assertEquals("3", a.getText(1));
    assertEquals("2", item(a.getItems(), "test.Name").getText(1));
    assertEquals("1", item(a.getItems(), "test.Place").getText(1));
    assertEquals("1", item(tree.getItems(), "b.txt.xcas").getText(1));

    TreeViewer byType = selectTab(view, 1);
    selectAllInExplorer(byType);
    TreeItem name = item(byType.getTree().getItems(), "test.Name");
    // test.Name counts 3 over both documents: 2 in a.txt and 1 in b.txt.
    assertEquals("3", name.getText(1));
    assertEquals("1", item(byType.getTree().getItems(), "test.Place").getText(1));

    // a document below a type opens in the CAS viewer with that type selected
    open(byType.getTree(), item(name.getItems(), "a.txt.xcas"));
    GenericCasViewer viewer = (GenericCasViewer) page.getActiveEditor();
    assertEquals(Arrays.asList("test.Name"), viewer.getSelectedTypeNames());
    assertEquals(TEXT, viewer.getTextWidgets()[0].getText());
    // Only the selected type is highlighted, so the two ranges cover Anna and Bob and not Rome.
    StyleRange[] ranges = viewer.getTextWidgets()[0].getStyleRanges();
    assertEquals(2, ranges.length);
    assertEquals("Anna Bob", TEXT.substring(ranges[0].start, ranges[0].start + ranges[0].length)
            + " " + TEXT.substring(ranges[1].start, ranges[1].start + ranges[1].length));
  }

  @Test
  public void runsComparedWithThePreviousAndWithAnotherRun() throws Exception {
    // Annotation order per document is Anna then Rome in a.txt, and Bob in b.txt, with identical
    // tags in both runs for b.txt.
    storeRun(OLD, new Object[] { "a.txt", "test.Name", 0, 4, "person", "x", "y" },
            new Object[] { "a.txt", "test.Place", 16, 20, "city" }, new Object[] { "b.txt",
                "test.Name", 9, 12, "person", "x", "y" });
    // a.txt: Anna changed (in the last tag), Rome deleted, Bob new; b.txt unchanged
    IFolder newRun = storeRun(NEW, new Object[] { "a.txt", "test.Name", 0, 4, "person", "x", "z" },
            new Object[] { "a.txt", "test.Name", 9, 12, "person" }, new Object[] { "b.txt",
                "test.Name", 9, 12, "person", "x", "y" });

    runPopupAction("com.ibm.uima.workbench.analysisstore.compareWithPrevious", newRun);
    CollDiffView view = (CollDiffView) page.findView("com.ibm.uima.workbench.analysisstore.colldiff");
    TreeViewer byDocument = view.getActiveTree().getTreeViewer();
    selectAllInExplorer(byDocument);
    TreeItem a = item(byDocument.getTree().getItems(), "a.txt.xcas");
    // Per type, Rome (only in OLD) counts in column 1, Bob (only in NEW) in column 2, and Anna,
    // whose last tag differs, in column 3, giving 1, 1, 1 over a.txt. Column 4 shows 3, here the
    // sum of the three.
    assertEquals("1 1 1 3", columns(a, 1, 2, 3, 4));
    assertEquals("0 1 1", columns(item(a.getItems(), "test.Name"), 1, 2, 3));
    assertEquals("1 0 0", columns(item(a.getItems(), "test.Place"), 1, 2, 3));
    // Same annotations with the same features in both runs give zero in every column.
    assertEquals("0 0 0 0", columns(item(byDocument.getTree().getItems(), "b.txt.xcas"), 1, 2, 3,
            4));
    ((CTabFolder) byDocument.getTree().getParent()).setSelection(1);
    TreeViewer byType = view.getActiveTree().getTreeViewer();
    selectAllInExplorer(byType);
    assertEquals("1 0 0", columns(item(byType.getTree().getItems(), "test.Place"), 1, 2, 3));

    // the pair of documents opens side by side in the CAS viewer
    ((CTabFolder) byDocument.getTree().getParent()).setSelection(0);
    // Opening a document of the comparison shows both of its CASes, one in each text widget.
    open(byDocument.getTree(), item(byDocument.getTree().getItems(), "a.txt.xcas"));
    GenericCasViewer viewer = (GenericCasViewer) page.getActiveEditor();
    assertEquals(2, viewer.getTextWidgets().length);
    assertEquals(TEXT, viewer.getTextWidgets()[1].getText());

    // the old run compared with a run of another engine, chosen in the dialog: Rome is new there
    engine = "engine2";
    storeRun("3000000000000", new Object[] { "a.txt", "test.Name", 0, 4,
        "person", "x", "y" }, new Object[] { "b.txt", "test.Name", 9, 12, "person", "x", "y" });
    final Display display = Display.getCurrent();
    // The compare dialog is modal and its event loop blocks the action, so the choice is scheduled
    // to run inside that loop after 500 ms.
    display.timerExec(500, new Runnable() {
      public void run() {
        Shell shell = display.getActiveShell();
        Table table = (Table) findControl(shell, Table.class);
        for (int i = 0; i < table.getItemCount(); i++) {
          // Selects the row of the run stored by engine2; if several rows start with "engine2",
          // the last one stays selected.
          if (table.getItem(i).getText().startsWith("engine2")) {
            table.setSelection(i);
          }
        }
        // The Selection event lets the dialog react to the new table choice before its default
        // button is pressed.
        table.notifyListeners(SWT.Selection, new Event());
        shell.getDefaultButton().notifyListeners(SWT.Selection, new Event());
      }
    });
    // The engine folder of NEW contains the OLD folder, so this runs the action on the OLD run.
    runPopupAction("com.ibm.uima.workbench.analysisstore.compareWithAnother", ((IFolder) newRun
            .getParent()).getFolder(OLD));
    ((CTabFolder) byDocument.getTree().getParent()).setSelection(1);
    byType = view.getActiveTree().getTreeViewer();
    selectAllInExplorer(byType);
    // Rome exists only in OLD and counts in column 2, the column where Bob, which only NEW had,
    // was counted above.
    assertEquals("0 1 0", columns(item(byType.getTree().getItems(), "test.Place"), 1, 2, 3));
  }

  @Test
  public void annotationsOfAnEditedDocumentComparedByTheirFeaturesNotTheText() throws Exception {
    storeRun(OLD, new Object[] { "a.txt", "test.Name", 0, 4, "person" }, new Object[] { "a.txt",
        "test.Place", 16, 20, "city" });
    // The new run's document is longer, but Anna and Rome keep their offsets.
    text = TEXT + " Bob left.";
    IFolder newRun = storeRun(NEW, new Object[] { "a.txt", "test.Name", 0, 4, "person" },
            new Object[] { "a.txt", "test.Place", 16, 20, "town" });
    runPopupAction("com.ibm.uima.workbench.analysisstore.compareWithPrevious", newRun);
    CollDiffView view = (CollDiffView) page.findView("com.ibm.uima.workbench.analysisstore.colldiff");
    TreeViewer byDocument = view.getActiveTree().getTreeViewer();
    selectAllInExplorer(byDocument);
    TreeItem a = item(byDocument.getTree().getItems(), "a.txt.xcas");
    // test.Name shows no difference although the document text changed.
    assertEquals("0 0 0", columns(item(a.getItems(), "test.Name"), 1, 2, 3));
    // Only the kind of Rome changed, from "city" to "town", so it counts once in column 3.
    assertEquals("0 0 1", columns(item(a.getItems(), "test.Place"), 1, 2, 3));
  }

  private static Control findControl(Control control, Class<?> type) {
    // Searches depth first in child order and returns the first control of the type, or null if
    // none is found.
    if (type.isInstance(control)) {
      return control;
    }
    if (control instanceof Composite) {
      for (Control child : ((Composite) control).getChildren()) {
        Control found = findControl(child, type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Returns the delete action the Text Analysis Explorer offers for the given element.
   */
  private IAction deleteAction(Object element) throws Exception {
    CommonNavigator navigator = (CommonNavigator) page
            .showView("com.ibm.uima.workbench.textAnalysisExplorer");
    // The context gives the navigator's action providers the element the menu is built for.
    navigator.getNavigatorActionService().setContext(
            new ActionContext(new StructuredSelection(element)));
    MenuManager menu = new MenuManager();
    // Providers can add their actions to the "group.edit" group, so that group marker must be in
    // the menu before it is filled.
    menu.add(new GroupMarker("group.edit"));
    navigator.getNavigatorActionService().fillContextMenu(menu);
    // The first action whose class is in the analysisstore package is taken as the delete action.
    for (IContributionItem item : menu.getItems()) {
      if (item instanceof ActionContributionItem
              && ((ActionContributionItem) item).getAction().getClass().getName().startsWith(
                      "com.ibm.uima.workbench.analysisstore")) {
        return ((ActionContributionItem) item).getAction();
      }
    }
    throw new AssertionError("no delete action");
  }

  /**
   * Runs what the delete action runs once the user confirms (the question is a native dialog).
   */
  private static void deleteConfirmed(Job job) throws Exception {
    // The job gets the store's write rule, so it cannot run while another job holding that rule
    // runs; join waits until it ends.
    job.setRule(new DerbyWriteAccessSchedulingRule());
    job.schedule();
    job.join();
  }

  @Test
  public void resultFolderDeletedWithItsStoreRows() throws Exception {
    IFolder oldRun = storeRun(OLD, new Object[] { "a.txt", "test.Name", 0, 4, "person" });
    IFolder newRun = storeRun(NEW, new Object[] { "a.txt", "test.Place", 16, 20, "city" });
    IStructuredSelection selection = new StructuredSelection(new AnalysisResultFolder(newRun));
    // The delete action must be enabled for the folder before its job runs.
    assertTrue(deleteAction(selection.getFirstElement()).isEnabled());
    deleteConfirmed(new DeleteAnalysisResultFolderJob(selection));
    assertFalse(newRun.exists());
    assertTrue(oldRun.exists());
    // Only the OLD run is left: 1 run, 2 documents, 2 run links, 1 type (test.Name) and 1
    // annotation (Anna); NEW's rows are gone.
    assertRows("1 2 2 1 1");
  }

  /**
   * Runs what the delete action of the element runs once the user confirms.
   */
  private void deleteConfirmed(Object element, final WorkspaceModifyOperation deletion)
          throws Exception {
    // Both helpers first check that the navigator offers an enabled delete action.
    assertTrue(deleteAction(element).isEnabled());
    ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
      public void run(IProgressMonitor monitor) throws CoreException {
        try {
          // `getMethod` finds only public methods, so `executeOperation` must be public on the
          // operation's class; any reflection failure is rethrown as an AssertionError.
          deletion.getClass().getMethod("executeOperation", IProgressMonitor.class).invoke(
                  deletion, monitor);
        } catch (Exception e) {
          throw new AssertionError(e);
        }
      }
    }, null, IWorkspace.AVOID_UPDATE, null);
  }

  @Test
  public void documentCollectionDeletedWithItsResults() throws Exception {
    storeRun(OLD, new Object[] { "a.txt", "test.Name", 0, 4, "person" });
    // The collection folder must have the same name as the results folder "coll" for the deletion
    // to reach its results.
    IFolder collection = ResourceManager.getInstance().getDocumentsFolder(project).getFolder("coll");
    collection.create(true, true, null);
    DocumentCollectionFolder element = new DocumentCollectionFolder(collection, null);
    deleteConfirmed(element, new DeleteDocumentCollectionOperation(new StructuredSelection(element)));
    assertFalse(collection.exists());
    assertFalse(ResourceManager.getInstance().getResultsFolder(project).getFolder("coll").exists());
    // The only run belonged to this collection, so every store table is empty afterwards.
    assertRows("0 0 0 0 0");
  }

  @Test
  public void analysisEngineDeletedWithItsResults() throws Exception {
    storeRun(OLD, new Object[] { "a.txt", "test.Name", 0, 4, "person" });
    // The PEAR folder carries the name of the engine that stored the run.
    IFolder folder = ResourceManager.getInstance().getPearFolder(project).getFolder(engine);
    folder.create(true, true, null);
    AnalysisEngine analysisEngine = ModelFactory.eINSTANCE.createAnalysisEngine();
    analysisEngine.setId(engine);
    analysisEngine.setPath(folder.getProjectRelativePath().toPortableString());
    analysisEngine.setDescriptorFileName("desc/engine.xml");
    // The engine is registered for the project so that deleting it also removes its registry
    // entry, which is checked below.
    AnalysisEngineRegistry.getInstance().addAnalysisEngine(project.getName(), analysisEngine);
    PearFolder element = new PearFolder(analysisEngine, folder, null);
    deleteConfirmed(element, new DeletePearFolderOperation(new StructuredSelection(element)));
    assertFalse(folder.exists());
    assertEquals(0, AnalysisEngineRegistry.getInstance().getListOfAnalysisEngines(
            project.getName(), "").size());
    // The results of the collection came only from this engine, so the whole coll results folder
    // goes.
    assertFalse(ResourceManager.getInstance().getResultsFolder(project).getFolder("coll").exists());
    assertRows("0 0 0 0 0");
  }

  @Test
  public void annotationsReferringToEachOtherAreStored() throws Exception {
    partners = true;
    storeRun(OLD, new Object[] { "a.txt", "test.Name", 0, 4, "person" }, new Object[] { "a.txt",
        "test.Place", 16, 20, "city" });
    // The two annotations of a.txt refer to each other and are each stored once: 2 types and 2
    // annotation rows, while b.txt adds no annotation.
    assertRows("1 2 2 2 2");
  }

  @Test
  public void storeAnsweredAgainAfterTheProjectIsReopened() throws Exception {
    storeRun(OLD, new Object[] { "a.txt", "test.Name", 0, 4, "person" });
    assertEquals(1, count("Run"));
    // Closing and reopening the project must leave the store usable for the next run.
    project.close(null);
    project.open(null);
    storeRun(NEW, new Object[] { "a.txt", "test.Name", 0, 4, "person" });
    // The second run is added to the first, not replacing it.
    assertEquals(2, count("Run"));
    // the reader without a run lists the types of all runs
    assertEquals(Arrays.asList("test.Name"), Arrays.asList(new AnalysisStoreDerbyReader(project)
            .getTypes()));
  }
}
