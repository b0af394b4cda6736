/*
 * Supplies tree content for a common navigator view. Below the workspace root it lists only
 * projects with the text-analysis nature. It asks text-analysis projects and semantic workbench
 * folders for their own children and parents, and leaves every other element to
 * WorkbenchContentProvider. It listens for POST_CHANGE workspace events, and whenever a delta
 * touches anything relevant it refreshes the whole viewer input on the UI thread. That refresh
 * depends on the viewer and input recorded in inputChanged.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;
import com.ibm.uima.workbench.ui.ITextAnalysisProject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonContentProvider;

public class TextAnalysisProjectContentProvider2 extends WorkbenchContentProvider implements
    ICommonContentProvider {

  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",
      TextAnalysisProjectContentProvider2.class);

  /**
   * The viewer and input recorded by inputChanged; processDelta refreshes this viewer starting
   * from this input.
   */
  private TreeViewer fViewer;

  private Object fInput;

  /**
   * Registers for POST_CHANGE events, which reach processDelta through the superclass's
   * resourceChanged.
   */
  public TextAnalysisProjectContentProvider2() {
    super();
    // The listener is added here and removed in dispose().
    ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
  }

  public void dispose() {
    ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
  }

  @Override
  public Object[] getChildren(final Object element) {
    if (logger.isTraceEnabled()) {
      logger.trace(new StringBuilder("Returning children for element of class ")
          .append(element.getClass().getName()).toString());
    }
    Object[] children = (Object[]) null;
    // At the root, each project that has the text-analysis nature is wrapped through
    // TextAnalysisModel.create, and every other project is hidden. This branch returns at once and
    // never falls back to the superclass.
    if (element instanceof IWorkspaceRoot) {
      IProject[] projects = ((IWorkspaceRoot) element).getProjects();
      ArrayList<Object> taProjects = new ArrayList<Object>();
      for (int i = 0; i < projects.length; i++) {
        if (hasTextAnalysisNature(projects[i])) {
          taProjects.add(TextAnalysisModel.create(projects[i]));
        }
      }

      return taProjects.toArray();
    }

    if (element instanceof ITextAnalysisProject) {
      children = ((ITextAnalysisProject) element).getChildren(element);
    }

    // Checked after the project case, so an element that is both kinds takes the folder's answer.
    if (element instanceof ISemanticWorkbenchFolder) {
      children = ((ISemanticWorkbenchFolder) element).getChildren(element);
    }

    if (children != null)
      return children;

    // Plain resources and anything else not handled above get the standard workbench children.
    return super.getChildren(element);
  }

  public void init(ICommonContentExtensionSite site) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
   * java.lang.Object, java.lang.Object)
   */
  public void inputChanged(Viewer viewer, Object inputOld, Object inputNew) {
    super.inputChanged(viewer, inputOld, inputNew);
    // The cast assumes this provider is only attached to a TreeViewer.
    fViewer = (TreeViewer) viewer;
    fInput = inputNew;
  }

  public void restoreState(IMemento aMemento) {
  }

  public void saveState(IMemento aMemento) {
  }

  @Override
  public Object getParent(Object element) {
    if (element instanceof ISemanticWorkbenchFolder) {
      return ((ISemanticWorkbenchFolder) element).getParent(element);
    }

    if (element instanceof ITextAnalysisProject) {
      return ((ITextAnalysisProject) element).getParent(element);
    }
    return super.getParent(element);
  }

  /**
   * Builds the full child array just to test for children, so its cost equals that of getChildren.
   */
  public boolean hasChildren(Object element) {
    if (getChildren(element).length > 0) {
      return true;
    }
    return false;
  }

  public Object[] getElements(Object inputElement) {
    return getChildren(inputElement);
  }

  /**
   * Walks the delta only to decide whether anything relevant changed. The collected elements are
   * not refreshed one by one; a non-empty list triggers a single refresh of fInput.
   */
  protected void processDelta(IResourceDelta delta) {

    final List<Object> elementsToRefresh = new ArrayList<Object>();

    IResourceDeltaVisitor visitor = new IResourceDeltaVisitor() {

      public boolean visit(IResourceDelta delta) throws CoreException {
        IResource affectedResource = delta.getResource();
        int deltaType = delta.getKind();

        if (affectedResource instanceof IWorkspaceRoot) {
          elementsToRefresh.add(affectedResource);
          return true;

        } else if (affectedResource instanceof IProject) {
          IProject project = (IProject) affectedResource;
          // The nature can only be read on an accessible project, which is why this check comes
          // before hasNature.
          if (project.isAccessible()) {
            if (project.hasNature("com.ibm.uima.workbench.TextAnalysisNature")) {
              elementsToRefresh.add(affectedResource);
            }
            return true;
          } else {
            // An inaccessible project is only refreshed
            // if it was REMOVED or CHANGED
            if ((deltaType == IResourceDelta.REMOVED) || (deltaType == IResourceDelta.CHANGED)) {
              elementsToRefresh.add(affectedResource);
            } else {
              elementsToRefresh.clear();
            }
            // Return false to avoid another recursion through the child
            // resources since they are not accessible anyways.
            return false;
          }
        } else if (affectedResource instanceof IFolder) {
          elementsToRefresh.add(affectedResource);
          return true;
        } else if (affectedResource instanceof IFile) {
          // Files have no children, so returning false ends the walk below this node.
          elementsToRefresh.add(affectedResource);
          return false;
        }
        return true;
      }
    };
    try {
      delta.accept(visitor);
      // A refresh is scheduled only when the walk collected something. The check on the control
      // avoids posting work to a viewer whose widget has already been disposed.
      if (elementsToRefresh.size() > 0) {
        Control control = fViewer.getControl();
        if ((control != null) && !control.isDisposed()) {
          // asyncExec runs the refresh on the UI thread. The control is checked again inside
          // because it can be disposed between scheduling and running; passing true also updates
          // labels of the refreshed elements.
          control.getDisplay().asyncExec(new Runnable() {
            public void run() {
              Control ctrl = fViewer.getControl();
              if ((ctrl != null) && !ctrl.isDisposed())
                fViewer.refresh(fInput, true);
            }
          });
        }
      }
    } catch (CoreException e) {
      e.printStackTrace();
    }
  }

  private static boolean hasTextAnalysisNature(IProject project) {
    try {
      // Only a project whose nature can be read and is absent is hidden. A project whose nature
      // lookup throws is still listed.
      if (!project.hasNature("com.ibm.uima.workbench.TextAnalysisNature")) {
        return false;
      }
    } catch (CoreException e) {
      // An exception here probably means that the project is closed.
      return true;
    }
    return true;
  }

}
