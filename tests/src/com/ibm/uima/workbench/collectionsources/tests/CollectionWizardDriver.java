package com.ibm.uima.workbench.collectionsources.tests;

import com.ibm.uima.workbench.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;

/**
 * Opens the core's New Document Collection wizard from the new-wizard registry and drives its real
 * pages: the first page picks a contributed import wizard, whose pages follow.
 */
public class CollectionWizardDriver extends WizardDialog {

  public static final String COLLECTION_WIZARD_ID = "com.ibm.uima.workbench.internal.ui.wizards.Collection";

  public static IProject createProject(String name) throws CoreException {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
    project.create(null);
    project.open(null);
    ResourceManager.getInstance().addTextAnalysisNature(project);
    return project;
  }

  public static CollectionWizardDriver open(IResource selection) throws CoreException {
    IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry()
            .findWizard(COLLECTION_WIZARD_ID).createWizard();
    wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(selection));
    CollectionWizardDriver dialog = new CollectionWizardDriver(wizard);
    dialog.setBlockOnOpen(false);
    dialog.open();
    return dialog;
  }

  private CollectionWizardDriver(IWorkbenchWizard wizard) {
    super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
  }

  /**
   * On the first page: names the collection, selects the import wizard shown under sourceName and
   * goes on to its first page.
   */
  public void chooseSource(String collectionName, String sourceName) {
    ((Text) find(Text.class).get(0)).setText(collectionName);
    org.eclipse.swt.widgets.List sources = (org.eclipse.swt.widgets.List) find(
            org.eclipse.swt.widgets.List.class).get(0);
    sources.setSelection(sources.indexOf(sourceName));
    sources.notifyListeners(SWT.Selection, new Event());
    nextPressed();
  }

  /** Presses Finish and waits for the jobs and builds it starts. */
  public void finish() {
    finishPressed();
    waitForJobs();
  }

  /** The controls of the given type on the current page, in creation order. */
  public List find(Class type) {
    List result = new ArrayList();
    collect(getCurrentPage().getControl(), type, result);
    return result;
  }

  private static void collect(Control control, Class type, List result) {
    if (type.isInstance(control)) {
      result.add(control);
    }
    if (control instanceof Composite) {
      Control[] children = ((Composite) control).getChildren();
      for (int i = 0; i < children.length; i++) {
        collect(children[i], type, result);
      }
    }
  }

  public static void waitForJobs() {
    Display display = Display.getCurrent();
    long end = System.currentTimeMillis() + 30000;
    do {
      while (display.readAndDispatch()) {
      }
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        return;
      }
    } while (!Job.getJobManager().isIdle() && System.currentTimeMillis() < end);
    while (display.readAndDispatch()) {
    }
  }
}
