package com.ibm.uima.workbench.collectionsources.file.tests;

import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.collectionsources.tests.CollectionWizardDriver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import junit.framework.TestCase;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Collections from files of the file system, made with the New Document Collection wizard and the
 * two import wizards of the file collection sources.
 */
public class FileCollectionSourcesTest extends TestCase {

  private File directory;

  protected void setUp() throws IOException {
    directory = Files.createTempDirectory("documents").toFile();
  }

  private File write(String path) throws IOException {
    File file = new File(directory, path);
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), "Text of " + path);
    return file;
  }

  public void testChosenFilesOfOneDirectory() throws Exception {
    File a = write("a.txt");
    write("b.txt");
    File c = write("c.txt");
    write("sub/d.txt");
    IProject project = CollectionWizardDriver.createProject("fileReferences");

    CollectionWizardDriver wizard = CollectionWizardDriver.open(project);
    wizard.chooseSource("chosen", "Files of a Directory (Links)");
    ((Text) wizard.find(Text.class).get(0)).setText(directory.getPath());
    TableItem[] items = ((Table) wizard.find(Table.class).get(0)).getItems();
    assertEquals("only the files of the directory are listed", 3, items.length);
    for (int i = 0; i < items.length; i++) {
      items[i].setChecked(!items[i].getText().equals("b.txt"));
    }
    wizard.finish();

    IFolder collection = project.getFolder("documents/chosen");
    assertTrue(collection.getFile("a.txt").isLinked());
    assertEquals(a, collection.getFile("a.txt").getLocation().toFile());
    assertEquals(c, collection.getFile("c.txt").getLocation().toFile());
    assertFalse(collection.getFile("b.txt").exists());
    assertEquals("chosen", ResourceManager.getInstance().loadCollection(collection, false)
            .getName());
  }

  public void testDirectoryTreeKeepsItsLayout() throws Exception {
    write("x.txt");
    write("sub/y.txt");
    File z = write("sub/deep/z.txt");
    write("other/w.txt");
    IProject project = CollectionWizardDriver.createProject("linkedTree");

    CollectionWizardDriver wizard = CollectionWizardDriver.open(project);
    wizard.chooseSource("tree", "Directory Tree (Links)");
    ((Text) wizard.find(Text.class).get(0)).setText(directory.getPath());
    Tree tree = (Tree) wizard.find(Tree.class).get(0);
    item(tree, tree.getItems(), "x.txt").setChecked(true);
    item(tree, tree.getItems(), "other").setChecked(true);
    TreeItem sub = item(tree, tree.getItems(), "sub");
    item(tree, item(tree, sub.getItems(), "deep").getItems(), "z.txt").setChecked(true);
    wizard.finish();

    IFolder collection = project.getFolder("documents/tree");
    assertTrue(collection.getFile("x.txt").isLinked());
    assertTrue(collection.getFolder("other").isLinked());
    assertTrue(collection.getFile("other/w.txt").exists());
    assertFalse(collection.getFolder("sub").isLinked());
    assertFalse(collection.getFile("sub/y.txt").exists());
    assertEquals(z, collection.getFile("sub/deep/z.txt").getLocation().toFile());
  }

  /** The item of the given name, expanded as a user opens it, so that its children are made. */
  private TreeItem item(Tree tree, TreeItem[] items, String name) {
    for (int i = 0; i < items.length; i++) {
      if (items[i].getText().equals(name)) {
        Event event = new Event();
        event.item = items[i];
        tree.notifyListeners(SWT.Expand, event);
        items[i].setExpanded(true);
        return items[i];
      }
    }
    fail(name + " is not listed");
    return null;
  }
}
