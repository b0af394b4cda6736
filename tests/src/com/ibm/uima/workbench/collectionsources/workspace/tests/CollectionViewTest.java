package com.ibm.uima.workbench.collectionsources.workspace.tests;

import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.collectionsources.file.tests.FileCollectionSourcesTest;
import com.ibm.uima.workbench.tests.WorkbenchUi;
import com.ibm.uima.workbench.model.ModelFactory;
import com.ibm.uima.workbench.model.WorkspaceSource;
import com.ibm.uima.workbench.model.filter.Factory;
import com.ibm.uima.workbench.model.filter.FirstNFilter;
import com.ibm.uima.workbench.ui.IDocumentCollection;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import junit.framework.TestCase;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.PlatformUI;

/**
 * Collection views: made with the New Document Collection wizard, filled and kept current by the
 * builder that the text analysis nature adds, marked by the decorator.
 */
public class CollectionViewTest extends TestCase {

  public void testViewOfTheFirstDocuments() throws Exception {
    IProject project = WorkbenchUi.newTextAnalysisProject("views");
    IFolder base = collection(project, "base", null);

    WizardDialog dialog = FileCollectionSourcesTest.newCollection(project, "firstTwo",
            "View of Another Collection");
    List bases = WorkbenchUi.widgets(dialog.getShell(), List.class).get(0);
    bases.setSelection(bases.indexOf("base"));
    bases.notifyListeners(SWT.Selection, new Event());
    Spinner number = WorkbenchUi.widgets(dialog.getShell(), Spinner.class).get(0);
    // The line feed moves to the end. Two backspaces clear up to two digits of the current value,
    // then 2 is typed.
    type(number, "\n\b\b2");
    assertEquals("2", number.getText());
    WorkbenchUi.press(dialog.getShell(), "Finish");
    FileCollectionSourcesTest.build();

    IFolder view = project.getFolder("documents/firstTwo");
    WorkspaceSource source = (WorkspaceSource) ResourceManager.getInstance().loadCollection(view,
            false).getCollectionSource();
    assertEquals("documents/base", source.getReferencePath());
    assertEquals(2, ((FirstNFilter) source.getFilters().get(0)).getNumber());
    // The view holds the first two of base's a.txt, b.txt and c.txt.
    assertEquals(Arrays.asList("a.txt", "b.txt"), documents(view));
    // The view's document has the location of base's file, so it refers to that file and is not a
    // copy.
    assertEquals(base.getFile("a.txt").getLocation(), view.getFile("a.txt").getLocation());

    base.getFile("a.txt").delete(true, null);
    FileCollectionSourcesTest.build();
    // With a.txt gone from base, the build moves the window on: the first two are now b.txt and
    // c.txt.
    assertEquals(Arrays.asList("b.txt", "c.txt"), documents(view));

    // A view's suffix names its base; a plain collection gets none.
    assertEquals(" [base]", suffix(view));
    assertEquals("", suffix(base));

    // a collection deleted while the explorer shows it leaves the decorator working
    IFolder gone = collection(project, "gone", null);
    // Taken before the delete, so the decorator is then handed an element whose folder no longer
    // exists.
    Object shown = collection(gone);
    gone.delete(true, null);
    PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator().decorateText("gone", shown);
    assertEquals(" [base]", suffix(view));
  }

  public void testViewOfAViewIsBuiltAfterItsBase() throws Exception {
    IWorkspaceDescription description = ResourcesPlugin.getWorkspace().getDescription();
    // Without auto-building, nothing is built as each collection is made. Only the full build
    // below decides the order.
    description.setAutoBuilding(false);
    ResourcesPlugin.getWorkspace().setDescription(description);
    try {
      IProject project = WorkbenchUi.newTextAnalysisProject("viewChain");
      collection(project, "base", null);
      // a reads c, c reads b and b reads base: found in the order a, b, c, built as b, c, a
      collection(project, "b", "documents/base");
      collection(project, "c", "documents/b");
      collection(project, "a", "documents/c");
      project.build(IncrementalProjectBuilder.FULL_BUILD, null);
      // a has all three documents only if b and then c were filled before it; the limit of ten is
      // above three.
      assertEquals(Arrays.asList("a.txt", "b.txt", "c.txt"),
              documents(project.getFolder("documents/a")));
    } finally {
      description.setAutoBuilding(true);
      ResourcesPlugin.getWorkspace().setDescription(description);
    }
  }

  /**
   * A collection made as the core makes it; with a reference path it is a view of the first ten
   * documents there, else it holds the documents a.txt, b.txt and c.txt.
   */
  private IFolder collection(IProject project, String name, String referencePath)
          throws Exception {
    // With no source the core makes a plain collection.
    WorkspaceSource source = null;
    if (referencePath != null) {
      source = ModelFactory.eINSTANCE.createWorkspaceSource();
      source.setReferencePath(referencePath);
      FirstNFilter filter = Factory.eINSTANCE.createFirstNFilter();
      filter.setNumber(10);
      source.getFilters().add(filter);
    }
    IFolder folder = ResourceManager.getInstance().createCollection(project, name, "en", "UTF-8",
            "", source, new NullProgressMonitor());
    // The loop condition keeps views empty. A plain collection gets a.txt, b.txt and c.txt from
    // "abc".
    for (int i = 0; referencePath == null && i < 3; i++) {
      folder.getFile("abc".charAt(i) + ".txt").create(
              new ByteArrayInputStream("A document.".getBytes()), true, null);
    }
    return folder;
  }

  private java.util.List documents(IFolder collection) throws Exception {
    java.util.List result = new ArrayList();
    IResource[] members = collection.members();
    for (int i = 0; i < members.length; i++) {
      // Leaves out folders and names starting with a dot.
      if (members[i].getType() == IResource.FILE && !members[i].getName().startsWith(".")) {
        result.add(members[i].getName());
      }
    }
    return result;
  }

  /** Types the keys into the control as a user does; a line feed stands for the End key. */
  private void type(Spinner control, String keys) {
    // Display.post sends events through the system queue to the focused control, so the shell must
    // be active and the spinner focused.
    control.getShell().forceActive();
    control.setFocus();
    Display display = control.getDisplay();
    for (int i = 0; i < keys.length(); i++) {
      Event event = new Event();
      event.type = SWT.KeyDown;
      event.character = keys.charAt(i);
      event.keyCode = event.character == '\n' ? SWT.END : event.character;
      display.post(event);
      event.type = SWT.KeyUp;
      display.post(event);
      // Dispatches each key before the next is posted.
      while (display.readAndDispatch()) {
      }
    }
  }

  /** The collection of this folder as the Text Analysis Explorer shows it. */
  private IDocumentCollection collection(IFolder folder) throws Exception {
    for (IDocumentCollection collection : WorkbenchUi.shown(IDocumentCollection.class)) {
      if (collection.getUnderlyingFolder().equals(folder)) {
        return collection;
      }
    }
    fail(folder + " is not shown");
    return null;
  }

  /**
   * The suffix that the collection views decorator, as the IDE made it for the Text Analysis
   * Explorer, gives the collection shown there; the IDE makes it when it first decorates there.
   */
  private String suffix(IFolder folder) throws Exception {
    final StringBuffer suffix = new StringBuffer();
    IDecoration decoration = (IDecoration) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { IDecoration.class }, (proxy, method, args) -> {
              if (method.getName().equals("addSuffix")) {
                suffix.append(args[0]);
              }
              return null;
            });
    IDocumentCollection collection = collection(folder);
    ILightweightLabelDecorator decorator = null;
    // Waits up to 50 tries of 100 ms, about 5 s, for the IDE to make the decorator.
    for (int wait = 0; wait < 50 && decorator == null; wait++) {
      WorkbenchUi.settle();
      Thread.sleep(100);
      decorator = PlatformUI.getWorkbench().getDecoratorManager().getLightweightLabelDecorator(
              "com.ibm.uima.workbench.collectionsources.workspace.decorator");
    }
    assertNotNull("the collection views decorator is not enabled", decorator);
    decorator.decorate(collection, decoration);
    return suffix.toString();
  }
}
