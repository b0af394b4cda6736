/*
 * Creates document collections from files of a fresh temporary directory through the New Document
 * Collection wizard and its two file import pages. newCollection opens the wizard on a project,
 * names the collection, picks the import source and moves to the next page. Each test then types
 * the directory into that page, checks items in its table or tree, and presses Finish. build waits
 * for jobs and the auto-build, after which assertions inspect the links made under
 * documents/<name>.
 */
package com.ibm.uima.workbench.collectionsources.file.tests;

import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.tests.WorkbenchUi;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import junit.framework.TestCase;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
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

  /**
   * Fresh per test; its files are the targets of the collections' links.
   */
  private File directory;

  protected void setUp() throws IOException {
    directory = Files.createTempDirectory("documents").toFile();
  }

  /**
   * Opens the New Document Collection wizard on the project, names the collection, chooses the
   * import wizard listed under source and goes on to its page.
   */
  public static WizardDialog newCollection(IProject project, String name, String source)
          throws CoreException {
    WizardDialog dialog = WorkbenchUi.openNewWizard(WorkbenchUi.COLLECTION_WIZARD,
            new StructuredSelection(project));
    // The first visible Text is the collection name, and the first List offers the import sources
    // by label.
    WorkbenchUi.type(WorkbenchUi.widgets(dialog.getShell(), Text.class).get(0), name);
    List sources = WorkbenchUi.widgets(dialog.getShell(), List.class).get(0);
    sources.setSelection(sources.indexOf(source));
    // setSelection fires no event, so the Selection event is sent by hand to let the wizard react
    // to the chosen source.
    sources.notifyListeners(SWT.Selection, new Event());
    WorkbenchUi.press(dialog.getShell(), "Next >");
    return dialog;
  }

  /** Waits for the jobs and for the build that the last changes start. */
  public static void build() throws InterruptedException {
    WorkbenchUi.settle();
    // settle first so that the jobs of the last changes are scheduled, then joins the auto-build
    // family, then settles again to dispatch UI work the build left.
    Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
    WorkbenchUi.settle();
  }

  private File write(String path) throws IOException {
    File file = new File(directory, path);
    // Creates parent folders, so nested paths such as sub/deep/z.txt work.
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), "Text of " + path);
    return file;
  }

  public void testChosenFilesOfOneDirectory() throws Exception {
    File a = write("a.txt");
    write("b.txt");
    File c = write("c.txt");
    write("sub/d.txt");
    IProject project = WorkbenchUi.newTextAnalysisProject("fileReferences");

    WizardDialog dialog = newCollection(project, "chosen", "Files of a Directory (Links)");
    // On the import page, the first visible Text is the directory path.
    WorkbenchUi.type(WorkbenchUi.widgets(dialog.getShell(), Text.class).get(0), directory.getPath());
    TableItem[] items = WorkbenchUi.widgets(dialog.getShell(), Table.class).get(0).getItems();
    // Four files were written, but sub/d.txt lies in a subdirectory, so three are listed.
    assertEquals("only the files of the directory are listed", 3, items.length);
    for (int i = 0; i < items.length; i++) {
      // Checks every listed file except b.txt.
      items[i].setChecked(!items[i].getText().equals("b.txt"));
    }
    WorkbenchUi.press(dialog.getShell(), "Finish");
    build();

    IFolder collection = project.getFolder("documents/chosen");
    assertTrue(collection.getFile("a.txt").isLinked());
    // The link's location is the original file in the temporary directory.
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
    IProject project = WorkbenchUi.newTextAnalysisProject("linkedTree");

    WizardDialog dialog = newCollection(project, "tree", "Directory Tree (Links)");
    WorkbenchUi.type(WorkbenchUi.widgets(dialog.getShell(), Text.class).get(0), directory.getPath());
    Tree tree = WorkbenchUi.widgets(dialog.getShell(), Tree.class).get(0);
    // Checks x.txt, the whole folder other, and inside sub only deep/z.txt.
    item(tree, tree.getItems(), "x.txt").setChecked(true);
    item(tree, tree.getItems(), "other").setChecked(true);
    TreeItem sub = item(tree, tree.getItems(), "sub");
    item(tree, item(tree, sub.getItems(), "deep").getItems(), "z.txt").setChecked(true);
    WorkbenchUi.press(dialog.getShell(), "Finish");
    build();

    IFolder collection = project.getFolder("documents/tree");
    assertTrue(collection.getFile("x.txt").isLinked());
    // A checked folder becomes one linked folder, so its unchecked file w.txt still appears
    // through it. sub, only partly checked, is a plain folder holding just the path to z.txt.
    assertTrue(collection.getFolder("other").isLinked());
    assertTrue(collection.getFile("other/w.txt").exists());
    assertFalse(collection.getFolder("sub").isLinked());
    assertFalse(collection.getFile("sub/y.txt").exists());
    assertEquals(z, collection.getFile("sub/deep/z.txt").getLocation().toFile());
  }

  /** Items checked in the tree of a directory are not linked once the path names no directory. */
  public void testPathOfNoDirectoryLinksNoCheckedItem() throws Exception {
    write("x.txt");
    IProject project = WorkbenchUi.newTextAnalysisProject("staleTree");

    WizardDialog dialog = newCollection(project, "stale", "Directory Tree (Links)");
    Text directoryText = WorkbenchUi.widgets(dialog.getShell(), Text.class).get(0);
    String path = directory.getPath();
    WorkbenchUi.type(directoryText, path);
    Tree tree = WorkbenchUi.widgets(dialog.getShell(), Tree.class).get(0);
    item(tree, tree.getItems(), "x.txt").setChecked(true);
    // Drops the last character of the path after x.txt was checked in the tree of the full path.
    WorkbenchUi.type(directoryText, path.substring(0, path.length() - 1));
    WorkbenchUi.press(dialog.getShell(), "Finish");
    build();

    IFolder collection = project.getFolder("documents/stale");
    // No folder named by the dropped character is created either.
    assertFalse(collection.getFolder(path.substring(path.length() - 1)).exists());
    assertFalse(collection.getFile("x.txt").exists());
  }

  /** The item of the given name, expanded as a user opens it, so that its children are made. */
  private TreeItem item(Tree tree, TreeItem[] items, String name) {
    for (int i = 0; i < items.length; i++) {
      if (items[i].getText().equals(name)) {
        Event event = new Event();
        event.item = items[i];
        // setExpanded alone sends no Expand event, so one is sent first; the tree makes an item's
        // children on that event.
        tree.notifyListeners(SWT.Expand, event);
        items[i].setExpanded(true);
        return items[i];
      }
    }
    // fail throws, so the null return is never reached.
    fail(name + " is not listed");
    return null;
  }
}
