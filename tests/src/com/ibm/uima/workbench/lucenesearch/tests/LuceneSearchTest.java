/*
 * Runs the Lucene search of a text analysis project the way a user does, and also straight through
 * the query API. setUp turns auto-building off, so an index exists only after a test calls build;
 * the tests then write documents into collections with write and search them either with query or
 * through the search dialog with search. A dialog that a step opens is driven by whenOpen, which
 * must be armed before the call that opens it. Failures caught there are parked in dialogFailure
 * and thrown on the test's own path by rethrowDialogFailure, while waitFor runs the event loop
 * until the Search view has caught up.
 */
package com.ibm.uima.workbench.lucenesearch.tests;

import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;
import com.ibm.uima.workbench.lucenesearch.core.LuceneMatch;
import com.ibm.uima.workbench.lucenesearch.core.LuceneSearchQuery;
import com.ibm.uima.workbench.lucenesearch.ui.CollectionFromSearchResultDialog;
import com.ibm.uima.workbench.lucenesearch.ui.LuceneMatchSorter;
import com.ibm.uima.workbench.lucenesearch.ui.LuceneSearchResult;
import com.ibm.uima.workbench.tests.WorkbenchUi;
import com.ibm.uima.workbench.ui.CollectionFromSelectionDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import junit.framework.TestCase;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.XCASSerializer;
import org.apache.uima.resource.metadata.impl.TypeSystemDescription_impl;
import org.apache.uima.util.CasCreationUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IPageChangeProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.search.ui.ISearchPage;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormText;

/**
 * The Lucene search jobs as a user runs them: the index builder of a text analysis project, the
 * search page of the search dialog, the result page in the Search view and its collection actions.
 */
public class LuceneSearchTest extends TestCase {

  /**
   * Made anew in setUp for each test; collection, build, query, search and assertLinked all work
   * on it.
   */
  private IProject project;

  /**
   * The auto-build setting found before setUp turned it off; tearDown puts it back.
   */
  private boolean autoBuilding;

  /**
   * A failure raised while a dialog was driven from a display timer, where a throw would not reach
   * the test method; rethrowDialogFailure hands it over and clears it.
   */
  private Throwable dialogFailure;

  /**
   * Auto-building is turned off before the project is made, so no build runs until a test asks for
   * one and the index state follows only the test's own build calls.
   */
  protected void setUp() throws Exception {
    IWorkspaceDescription description = ResourcesPlugin.getWorkspace().getDescription();
    autoBuilding = description.isAutoBuilding();
    description.setAutoBuilding(false);
    ResourcesPlugin.getWorkspace().setDescription(description);
    project = WorkbenchUi.newTextAnalysisProject("LuceneSearch");
  }

  /**
   * Editors that a test opened, such as a hit opened from the result page, are closed unsaved
   * before their projects are deleted.
   */
  protected void tearDown() throws Exception {
    PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
    WorkbenchUi.deleteProjects();
    IWorkspaceDescription description = ResourcesPlugin.getWorkspace().getDescription();
    description.setAutoBuilding(autoBuilding);
    ResourcesPlugin.getWorkspace().setDescription(description);
  }

  /** Job 1: a build indexes the collections; changed and deleted documents leave the index. */
  public void testBuildIndexesDocuments() throws Exception {
    // Three documents for the first build: two plain text files and, below, an XCAS file.
    IFolder collection = collection("C");
    IFile changed = write(collection, "a.txt", "alpha beta");
    IFile deleted = write(collection, "b.txt", "gamma");
    // an XCAS file as an analysis run writes it
    CAS cas = CasCreationUtils.createCas(new TypeSystemDescription_impl(), null, null);
    cas.setDocumentText("The quick fox");
    ByteArrayOutputStream xcas = new ByteArrayOutputStream();
    XCASSerializer.serialize(cas, xcas, true);
    // The XCAS bytes are decoded as UTF-8 to match how write encodes them again.
    write(collection, "c.xcas", xcas.toString("UTF-8"));
    build(IncrementalProjectBuilder.INCREMENTAL_BUILD);
    assertEquals(1, query("C", "alpha").getNumberOfResults());
    LuceneSearchResult quick = query("C", "quick");
    assertEquals(1, quick.getNumberOfResults());
    // Only the document text of the XCAS file is indexed, and the excerpt marks the hit with match
    // tags.
    assertEquals("The <match>quick</match> fox", quick.getMatch(0).getExcerpt());
    // A term that is not in any document text finds nothing.
    assertEquals(0, query("C", "sofaString").getNumberOfResults());

    // After a change and a delete, an incremental build must drop a.txt's old terms and every term
    // of b.txt, and index a.txt's new text.
    changed.setContents(new ByteArrayInputStream("delta".getBytes()), true, false, null);
    deleted.delete(true, null);
    build(IncrementalProjectBuilder.INCREMENTAL_BUILD);
    assertEquals(0, query("C", "alpha").getNumberOfResults());
    assertEquals(0, query("C", "gamma").getNumberOfResults());
    assertEquals(1, query("C", "delta").getNumberOfResults());

    // A full build on an already built index still gives one hit for "delta", not two.
    build(IncrementalProjectBuilder.FULL_BUILD);
    assertEquals(1, query("C", "delta").getNumberOfResults());
  }

  /**
   * Job 2: the search page from the search dialog searches one collection; the result page lists
   * the hits with score and excerpt, pages through them and opens a hit with search markers.
   */
  public void testSearchPageAndResultPage() throws Exception {
    // 25 documents, all holding "word", are more than one result page: the first page shows 20
    // rows and the second the other 5, 20 + 5 = 25.
    IFolder collection = collection("C");
    for (int i = 0; i < 25; i++) {
      write(collection, "doc" + i + ".txt", "word " + i);
    }
    // A second collection, also holding "word", must not count in the search of C, which keeps the
    // total at 25; the file's charset follows its collection's encoding.
    IFile other = write(collection("C2", "ISO-8859-1"), "other.txt", "word");
    build(IncrementalProjectBuilder.INCREMENTAL_BUILD);
    assertEquals("ISO-8859-1", other.getCharset());

    final Table table = search("C", "word");
    // The result of the query that the search page just ran.
    LuceneSearchResult result = (LuceneSearchResult) NewSearchUI.getQueries()[0].getSearchResult();
    assertEquals(25, result.getNumberOfResults());
    // Rows are filled asynchronously, so the table is polled; column 0 holds the score as a
    // percentage and column 3 the excerpt.
    waitFor(() -> table.getItemCount() == 20);
    assertTrue(table.getItem(0).getText(0).endsWith("%"));
    assertTrue(table.getItem(0).getText(3), table.getItem(0).getText(3).startsWith("<match>word</match>"));

    // The "next" link shows the second page, whose first hit has the zero-based index 20.
    activateLink("lucene://next");
    waitFor(() -> table.getItemCount() == 5);
    assertEquals(20, result.getNumFirstResultOnCurrentPage());

    // Column 2 holds the document name, which resolves to a file of collection C.
    IFile opened = collection.getFile(table.getItem(0).getText(2));
    table.setSelection(0);
    // A default selection on the row opens the hit, which sets search markers on its file.
    table.notifyListeners(SWT.DefaultSelection, new Event());
    IMarker[] markers = opened.findMarkers(NewSearchUI.SEARCH_MARKER, false, 0);
    assertTrue(markers.length > 0);
    // Each document text starts with "word", so the marker spans characters 0 to 4, the length of
    // "word".
    assertEquals(0, markers[0].getAttribute(IMarker.CHAR_START, -1));
    assertEquals(4, markers[0].getAttribute(IMarker.CHAR_END, -1));
  }

  /**
   * Job 3: from the result page, a new collection from the hits, the hits added to another
   * collection, and a collection from the selected hits; all link the hit documents.
   */
  public void testCollectionsFromHits() throws Exception {
    // Only a.txt holds the search term; D is a second collection to receive hits.
    IFolder collection = collection("C");
    IFile hit = write(collection, "a.txt", "word");
    write(collection, "b.txt", "other");
    collection("D");
    build(IncrementalProjectBuilder.INCREMENTAL_BUILD);
    final Table table = search("C", "word");

    // Armed before the link is activated, since the dialog opens while the link is being handled
    // and the timer then runs from the dialog's event loop.
    whenOpen(CollectionFromSearchResultDialog.class, dialog -> {
      WorkbenchUi.widgets(dialog.getShell(), Text.class).get(0).setText("Hits");
      WorkbenchUi.press(dialog.getShell(), "OK");
    });
    activateLink("lucene://newCol");
    // Each hit is linked, not copied, under a folder named after the collection it came from, here
    // Hits/C/a.txt.
    assertLinked(hit, "documents/Hits/C/a.txt");
    assertFalse(project.getFile("documents/Hits/C/b.txt").exists());

    // Accepting the add dialog as it opens links the hit into collection D.
    whenOpen(CollectionFromSearchResultDialog.class, dialog -> WorkbenchUi.press(dialog.getShell(), "OK"));
    activateLink("lucene://addToCol");
    assertLinked(hit, "documents/D/C/a.txt");

    // The single hit of C gives a single row, which is selected for the context menu.
    waitFor(() -> table.getItemCount() == 1);
    table.setSelection(0);
    Menu menu = table.getMenu();
    // The Show event lets the menu's listeners fill in its items before they are read.
    menu.notifyListeners(SWT.Show, new Event());
    whenOpen(CollectionFromSelectionDialog.class, dialog -> {
      WorkbenchUi.widgets(dialog.getShell(), Text.class).get(0).setText("Picked");
      WorkbenchUi.press(dialog.getShell(), "OK");
    });
    // Items are matched by prefix, so a label with a trailing ellipsis or accelerator still
    // matches.
    for (MenuItem item : menu.getItems()) {
      if (item.getText().startsWith("New Collection from Selection")) {
        item.notifyListeners(SWT.Selection, new Event());
      }
    }
    assertLinked(hit, "documents/Picked/C/a.txt");
  }

  /** Sorting the result rows by score or by matches: hits with equal values compare as equal. */
  public void testSorterTies() throws Exception {
    // Two documents with the same text give equal scores, which the assertion below checks first.
    IFolder collection = collection("C");
    write(collection, "a.txt", "same words");
    write(collection, "b.txt", "same words");
    build(IncrementalProjectBuilder.INCREMENTAL_BUILD);
    LuceneMatch[] matches = query("C", "same").getMatches();
    assertTrue(matches[0].getScore() == matches[1].getScore());
    LuceneMatchSorter sorter = new LuceneMatchSorter();
    // Steps by two, so only sort types 0 and 2 are checked, which the method comment names score
    // and matches.
    for (int type = 0; type < 3; type += 2) {
      sorter.setSortType(type);
      // Both argument orders must give 0, so a tie neither puts one hit first nor flips with the
      // order.
      assertEquals(0, sorter.compare(null, matches[0], matches[1]));
      assertEquals(0, sorter.compare(null, matches[1], matches[0]));
    }
  }

  private IFolder collection(String name) throws Exception {
    return collection(name, "UTF-8");
  }

  /**
   * A plain collection with no collection source, language "en".
   */
  private IFolder collection(String name, String encoding) throws Exception {
    return ResourceManager.getInstance().createCollection(project, name, "en", encoding, "", null,
            new NullProgressMonitor());
  }

  /**
   * Text is always encoded as UTF-8, whatever the collection's encoding; the ASCII texts used here
   * give the same bytes in ISO-8859-1.
   */
  private IFile write(IFolder folder, String name, String text) throws Exception {
    IFile file = folder.getFile(name);
    file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
    return file;
  }

  /**
   * Builds only the test project, with no progress monitor.
   */
  private void build(int kind) throws Exception {
    project.build(kind, null);
  }

  /**
   * Finds the collection by its label and runs the query synchronously on the calling thread; a
   * status that is not OK fails the test, and an unknown label raises an AssertionError naming it.
   */
  private LuceneSearchResult query(String collection, String text) {
    for (DocumentCollectionFolder folder : ResourceManager.getInstance().getCollections(project)) {
      if (folder.getLabel(folder).equals(collection)) {
        LuceneSearchQuery query = new LuceneSearchQuery(project, folder, text);
        assertTrue(query.run(new NullProgressMonitor()).isOK());
        return (LuceneSearchResult) query.getSearchResult();
      }
    }
    throw new AssertionError(collection);
  }

  /** Runs a search from the Lucene page of the search dialog; returns the result table. */
  private Table search(final String collection, final String text) throws Exception {
    // The dialog is the first visible window whose data is an IPageChangeProvider; its selected
    // page is the page opened by the id passed below. The page's first Text takes the query, its
    // first Combo the project and its second Combo the collection; performAction returning true
    // means the search was started.
    whenOpen(IPageChangeProvider.class, dialog -> {
      ISearchPage page = (ISearchPage) ((IPageChangeProvider) dialog).getSelectedPage();
      WorkbenchUi.widgets(page.getControl(), Text.class).get(0).setText(text);
      Combo projects = WorkbenchUi.widgets(page.getControl(), Combo.class).get(0);
      projects.select(projects.indexOf(project.getName()));
      Combo collections = WorkbenchUi.widgets(page.getControl(), Combo.class).get(1);
      collections.select(collections.indexOf(collection));
      assertTrue(page.performAction());
    });
    // Returns once the search dialog has closed, after the handler armed above has driven it.
    NewSearchUI.openSearchDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow(),
            "com.ibm.uima.workbench.lucenesearch");
    rethrowDialogFailure();
    // The result page exists only once the Search view shows an active page.
    waitFor(() -> NewSearchUI.getSearchResultView() != null
            && NewSearchUI.getSearchResultView().getActivePage() != null);
    // The first table of the result page lists the hits.
    return WorkbenchUi.widgets(NewSearchUI.getSearchResultView().getActivePage().getControl(), Table.class).get(0);
  }

  /** Activates a link of the result page's description text, as Tab and Enter do. */
  private void activateLink(String href) throws Exception {
    // The description text of the result page holds the links, one per href.
    FormText text = WorkbenchUi.widgets(NewSearchUI.getSearchResultView().getActivePage().getControl(),
            FormText.class).get(0);
    // Each Tab traversal moves the focus to the next link; after 20 tries without reaching the
    // href, the assertion below fails.
    for (int i = 0; i < 20 && !href.equals(text.getSelectedLinkHref()); i++) {
      Event traverse = new Event();
      traverse.detail = SWT.TRAVERSE_TAB_NEXT;
      text.notifyListeners(SWT.Traverse, traverse);
    }
    assertEquals(href, text.getSelectedLinkHref());
    // Enter activates the focused link, as a user's key press does.
    Event enter = new Event();
    enter.character = SWT.CR;
    text.notifyListeners(SWT.KeyDown, enter);
    // A dialog that the link opened may have failed in its driver; that failure is thrown here.
    rethrowDialogFailure();
  }

  /**
   * A linked file with the original's location shows the hit was linked, not copied.
   */
  private void assertLinked(IFile original, String path) {
    IFile link = project.getFile(path);
    assertTrue(path, link.exists() && link.isLinked());
    assertEquals(original.getLocation(), link.getLocation());
  }

  /**
   * Drives the next window of the given type once it is open, then closes it if still open; a
   * message dialog meanwhile is closed and fails the test.
   */
  private void whenOpen(final Class<?> type, final Consumer<Window> action) {
    // The timer first runs after 200 ms, then reschedules itself every 100 ms for about 100 tries
    // before it gives up. The finished flag stops the run that is already scheduled when the
    // window has been handled. The done flag is set before the action runs: if the action spins
    // the event loop, a timer run meanwhile still closes message dialogs but does not drive the
    // window twice.
    final Display display = Display.getCurrent();
    display.timerExec(200, new Runnable() {
      int tries = 0;

      boolean done = false;

      boolean finished = false;

      public void run() {
        if (finished) {
          return;
        }
        if (tries++ < 100) {
          display.timerExec(100, this);
        }
        for (Shell shell : display.getShells()) {
          // A message dialog is closed so the test does not hang on it, and its title and label
          // texts become the failure.
          if (shell.getData() instanceof MessageDialog) {
            String message = shell.getText();
            for (Label label : WorkbenchUi.widgets(shell, Label.class)) {
              message += " " + label.getText();
            }
            dialogFailure = new AssertionError(message);
            ((MessageDialog) shell.getData()).close();
          } else if (!done && type.isInstance(shell.getData()) && shell.isVisible()) {
            done = true;
            // A failure of the action is kept only if no message dialog has failed first.
            try {
              action.accept((Window) shell.getData());
            } catch (Throwable failure) {
              dialogFailure = dialogFailure == null ? failure : dialogFailure;
            }
            // The action may already have closed the window, for example by pressing OK.
            if (!shell.isDisposed()) {
              ((Window) shell.getData()).close();
            }
            finished = true;
            return;
          }
        }
      }
    });
  }

  /**
   * Cleared before it is thrown, so each failure is raised once; checked exceptions pass through
   * because the method throws Exception.
   */
  private void rethrowDialogFailure() throws Exception {
    Throwable failure = dialogFailure;
    dialogFailure = null;
    if (failure instanceof Exception) throw (Exception) failure;
    if (failure != null) throw (Error) failure;
  }

  /**
   * Must run on the UI thread. It drains pending UI events, checks the condition, then sleeps 50
   * ms, and fails with "timed out" after 20 seconds.
   */
  private static void waitFor(BooleanSupplier condition) throws Exception {
    Display display = Display.getCurrent();
    for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
      while (display.readAndDispatch()) {
        // run pending UI work
      }
      if (condition.getAsBoolean()) return;
      Thread.sleep(50);
    }
    fail("timed out");
  }
}
