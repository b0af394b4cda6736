/*
 * Builds a three-row table in a new embedded Derby database, creates a project located outside the
 * workspace, and drives the New Document Collection wizard through the connection, table, column,
 * naming and filter pages for the "Rows of a Database Table" source. It then builds the workspace
 * and checks that each row became one text file and that the explorer shows the collection and its
 * files. Error dialogs are put in automated mode for the test and switched back afterwards.
 */
package com.ibm.uima.workbench.collectionsources.database.tests;

import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.collectionsources.file.tests.FileCollectionSourcesTest;
import com.ibm.uima.workbench.tests.WorkbenchUi;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import junit.framework.TestCase;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * A collection from the rows of a table of an embedded Derby database, made with the New Document
 * Collection wizard and the import wizard of the database collection source.
 */
public class DatabaseTableCollectionTest extends TestCase {

  /**
   * The driver class typed into the connection page and loaded from the stubs bundle.
   */
  private static final String DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";

  /** A failed export shows an error dialog; it must not wait for a user. */
  protected void setUp() {
    ErrorDialog.AUTOMATED_MODE = true;
  }

  protected void tearDown() throws Exception {
    // Restores normal error dialogs for later tests and removes the projects the test made.
    ErrorDialog.AUTOMATED_MODE = false;
    WorkbenchUi.deleteProjects();
  }

  public void testRowsOfATableBecomeTheDocuments() throws Exception {
    // The temporary directory holds both the database and the project.
    File directory = Files.createTempDirectory("database").toFile();
    // The wizard gets this URL without ";create=true", so it opens the database created below.
    String url = "jdbc:derby:" + new File(directory, "notes").getPath();
    // The driver that the connection page names, from the plug-in that ships it.
    Driver driver = (Driver) Platform.getBundle("com.ibm.uima.workbench.stubs").loadClass(DRIVER)
            .getDeclaredConstructor().newInstance();
    try (Connection connection = driver.connect(url + ";create=true", new Properties());
            Statement statement = connection.createStatement()) {
      statement.execute("CREATE TABLE NOTES (ID INT, BODY VARCHAR(100))");
      // Three rows; the BODY of each is expected as the content of one file.
      statement.execute("INSERT INTO NOTES VALUES (1, 'The first note.'), (2, 'The second note.'), (3, 'The third note.')");
    }
    // The project lies outside the workspace folder: the files must go to its own location.
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    IProject project = workspace.getRoot().getProject("tableRows");
    IProjectDescription description = workspace.newProjectDescription("tableRows");
    description.setLocation(new Path(new File(directory, "project").getPath()));
    // The project is created and opened in the workspace with that location.
    project.create(description, null);
    project.open(null);
    ResourceManager.getInstance().addTextAnalysisNature(project);

    WizardDialog dialog = FileCollectionSourcesTest.newCollection(project, "notes", "Rows of a Database Table");
    Shell shell = dialog.getShell();
    WorkbenchUi.press(shell, "Next >"); // no connection is remembered yet: a new one
    // The wizard's fields are taken in widget order: connection name, driver class, then URL.
    List<Text> texts = WorkbenchUi.widgets(shell, Text.class);
    WorkbenchUi.type(texts.get(0), "notes");
    WorkbenchUi.type(texts.get(1), DRIVER);
    WorkbenchUi.type(texts.get(2), url);
    // Tests the connection before moving on to the table page.
    WorkbenchUi.press(shell, "Test Connection");
    WorkbenchUi.press(shell, "Next >");
    Tree tree = WorkbenchUi.widgets(shell, Tree.class).get(0);
    // The NOTES table appears under the APP schema, where Derby puts tables created without a user
    // name.
    assertEquals("APP", tree.getItem(0).getText());
    TreeItem table = tree.getItem(0).getItem(0);
    assertEquals("NOTES", table.getText());
    tree.setSelection(table);
    Event event = new Event();
    // The item is set on the event because the page's selection listener reads it from there.
    event.item = table;
    tree.notifyListeners(SWT.Selection, event);
    WorkbenchUi.press(shell, "Next >");
    // BODY is chosen as the column that gives each document's text.
    WorkbenchUi.choose(WorkbenchUi.widgets(shell, Combo.class).get(0), "BODY");
    WorkbenchUi.press(shell, "Next >"); // files named by the row numbers
    WorkbenchUi.press(shell, "Next >"); // no sample limits, no filter
    WorkbenchUi.press(shell, "Finish");
    // Builds the project so that the collection's files are written.
    FileCollectionSourcesTest.build();

    IFolder collection = project.getFolder("documents/notes");
    // Files are named after the table and the row, from NOTES_1.txt to NOTES_3.txt.
    assertEquals("The first note.", collection.getFile("NOTES_1.txt").readString());
    assertEquals("The second note.", collection.getFile("NOTES_2.txt").readString());
    assertEquals("The third note.", collection.getFile("NOTES_3.txt").readString());
    List<String> shown = new ArrayList<String>();
    List<TreeItem> items = new ArrayList<TreeItem>(Arrays.asList(WorkbenchUi.explorer().getTree().getItems()));
    // The list grows while it is walked, so every item, and the children added on the way, is
    // visited.
    for (int i = 0; i < items.size(); i++) {
      shown.add(items.get(i).getText());
      items.addAll(Arrays.asList(items.get(i).getItems()));
    }
    // On failure, the message lists every text shown.
    assertTrue(shown.toString(), shown.containsAll(Arrays.asList("notes", "NOTES_1.txt", "NOTES_2.txt", "NOTES_3.txt")));
  }
}
