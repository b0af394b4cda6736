package com.ibm.uima.workbench.collectionsources.database.tests;

import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.collectionsources.tests.CollectionWizardDriver;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;

/**
 * A collection from the rows of a table of an embedded Derby database, made with the New Document
 * Collection wizard and the import wizard of the database collection source.
 */
public class DatabaseTableCollectionTest extends TestCase {

  private static final String DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";

  public void testRowsOfATableBecomeTheDocuments() throws Exception {
    // A failed export shows an error dialog; it must not wait for a user.
    ErrorDialog.AUTOMATED_MODE = true;
    File directory = Files.createTempDirectory("database").toFile();
    String url = "jdbc:derby:" + new File(directory, "notes").getPath();
    // The driver that the connection page names, from the plug-in that ships it.
    Driver driver = (Driver) Platform.getBundle("com.ibm.uima.workbench.stubs").loadClass(DRIVER)
            .getDeclaredConstructor().newInstance();
    try (Connection connection = driver.connect(url + ";create=true", new Properties());
            Statement statement = connection.createStatement()) {
      statement.execute("CREATE TABLE NOTES (ID INT, BODY VARCHAR(100))");
      statement.execute("INSERT INTO NOTES VALUES (1, 'The first note.'), (2, 'The second note.'), (3, 'The third note.')");
    }
    // The project lies outside the workspace folder: the files must go to its own location.
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    IProject project = workspace.getRoot().getProject("tableRows");
    IProjectDescription description = workspace.newProjectDescription("tableRows");
    description.setLocation(new Path(new File(directory, "project").getPath()));
    project.create(description, null);
    project.open(null);
    ResourceManager.getInstance().addTextAnalysisNature(project);

    CollectionWizardDriver wizard = CollectionWizardDriver.open(project);
    // As while a user reads the first page, its project is shown and decorated.
    CollectionWizardDriver.waitForJobs();
    wizard.chooseSource("notes", "Rows of a Database Table");
    next(wizard); // no connection is remembered yet: a new one
    List texts = wizard.find(Text.class);
    ((Text) texts.get(0)).setText("notes");
    ((Text) texts.get(1)).setText(DRIVER);
    ((Text) texts.get(2)).setText(url);
    Iterator buttons = wizard.find(Button.class).iterator();
    while (buttons.hasNext()) {
      Button button = (Button) buttons.next();
      if (button.getText().equals("Test Connection")) {
        button.notifyListeners(SWT.Selection, new Event());
      }
    }
    next(wizard);
    Tree tree = (Tree) wizard.find(Tree.class).get(0);
    TreeItem table = tree.getItem(0).getItem(0);
    assertEquals("APP", tree.getItem(0).getText());
    assertEquals("NOTES", table.getText());
    tree.setSelection(table);
    Event event = new Event();
    event.item = table;
    tree.notifyListeners(SWT.Selection, event);
    next(wizard);
    Combo textColumn = (Combo) wizard.find(Combo.class).get(0);
    textColumn.select(textColumn.indexOf("BODY"));
    textColumn.notifyListeners(SWT.Selection, new Event());
    next(wizard); // files named by the row numbers
    next(wizard); // no sample limits, no filter
    wizard.finish();

    IFolder collection = project.getFolder("documents/notes");
    assertEquals("The first note.", collection.getFile("NOTES_1.txt").readString());
    assertEquals("The second note.", collection.getFile("NOTES_2.txt").readString());
    assertEquals("The third note.", collection.getFile("NOTES_3.txt").readString());
    CommonNavigator explorer = (CommonNavigator) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
            .getActivePage().showView("com.ibm.uima.workbench.textAnalysisExplorer");
    explorer.getCommonViewer().expandAll();
    List labels = new ArrayList();
    collect(explorer.getCommonViewer().getTree().getItems(), labels);
    assertTrue(labels.toString(), labels.containsAll(List.of("notes", "NOTES_1.txt", "NOTES_2.txt", "NOTES_3.txt")));
  }

  /** What the Next button does. */
  private void next(CollectionWizardDriver wizard) {
    wizard.showPage(wizard.getCurrentPage().getNextPage());
  }

  private void collect(TreeItem[] items, List labels) {
    for (int i = 0; i < items.length; i++) {
      labels.add(items[i].getText());
      collect(items[i].getItems(), labels);
    }
  }
}
