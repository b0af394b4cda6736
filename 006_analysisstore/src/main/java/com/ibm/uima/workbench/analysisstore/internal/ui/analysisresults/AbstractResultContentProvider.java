/*
 * Supplies a result view's tree content from the explorer's current page of XCAS files. The
 * provider registers with the explorer when created and unregisters on dispose. Each notification
 * replaces the stored selection and refreshes the viewer last passed to inputChanged. A folder
 * element gets one AnnotationContainer per selected XCAS file, with the count and time read from
 * the store reader. Children of AnnotationContainer nodes are left to subclasses, and every
 * element has no children until a reader is set.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults;

import com.ibm.uima.workbench.analysisstore.IAnalysisStoreReader;
import com.ibm.uima.workbench.analysisstore.internal.ui.AnalysisResultExplorer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * Base provider of the result trees. It follows the explorer's selection: for the result folder
 * the children are the selected XCAS files with their annotation count and processing time;
 * below them the subclass decides.
 */
public abstract class AbstractResultContentProvider extends WorkbenchContentProvider implements
        ISelectionChangedListener {

  /**
   * A single empty array is shared; being empty, it can be returned to every caller.
   */
  private static final Object[] NO_CHILDREN = new Object[0];

  /**
   * Starts empty, so internalGetChildren works before the first notification arrives.
   */
  protected ITreeSelection fSelection = new TreeSelection();

  protected IAnalysisStoreReader fAnalysisStoreReader;

  protected Viewer fViewer;

  protected final AnalysisResultExplorer fAnalysisResultExplorer;

  public AbstractResultContentProvider(AnalysisResultExplorer analysisResultExplorer) {
    fAnalysisResultExplorer = analysisResultExplorer;
    fAnalysisResultExplorer.addSelectionChangedListener(this);
  }

  public void setAnalysisStoreReader(IAnalysisStoreReader analysisStoreReader) {
    fAnalysisStoreReader = analysisStoreReader;
  }

  @Override
  public Object[] getChildren(Object element) {
    // Without a reader no counts can be read, so the tree stays empty.
    if (fAnalysisStoreReader == null) {
      return NO_CHILDREN;
    }
    if (element instanceof AnnotationContainer) {
      return getAnnotationContainerChildren((AnnotationContainer) element);
    }
    return internalGetChildren(element);
  }

  protected abstract Object[] getAnnotationContainerChildren(AnnotationContainer container);

  /**
   * The children of a folder are the selected XCAS files; other elements have none.
   */
  protected Object[] internalGetChildren(Object element) {
    // Any folder element lists the same selected files; the folder itself is not looked into.
    if (!(element instanceof IFolder)) {
      return NO_CHILDREN;
    }
    List<Object> result = new ArrayList<Object>();
    Object[] selected = fSelection.toArray();
    for (int i = 0; i < selected.length; i++) {
      if (selected[i] instanceof IAdaptable) {
        // Tree paths from the explorer hold IFile objects. The adapter call also covers other
        // adaptable elements and skips those that give no file.
        IFile file = (IFile) ((IAdaptable) selected[i]).getAdapter(IFile.class);
        if (file != null && file.getName().endsWith(".xcas")) { //$NON-NLS-1$
          // Top-level nodes have no parent. The reader is asked for both numbers of each file
          // whenever the folder's children are fetched.
          result.add(new AnnotationContainer(null, file, fAnalysisStoreReader
                  .getAnnotationCount(file), fAnalysisStoreReader.getProcessingTime(file)));
        }
      }
    }
    return result.toArray();
  }

  @Override
  public Object getParent(Object element) {
    if (element instanceof AnnotationContainer) {
      return ((AnnotationContainer) element).getParent();
    }
    return super.getParent(element);
  }

  @Override
  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    super.inputChanged(viewer, oldInput, newInput);
    // The viewer is kept so that later selection events can refresh it.
    fViewer = viewer;
  }

  public void selectionChanged(SelectionChangedEvent event) {
    ISelection selection = event.getSelection();
    // A selection that is not a tree selection is ignored, and the previous files stay.
    if (selection instanceof ITreeSelection) {
      fSelection = (ITreeSelection) selection;
      // Refreshing is skipped until a viewer is known and once its control is disposed.
      if (fViewer != null && fViewer.getControl() != null && !fViewer.getControl().isDisposed()) {
        fViewer.refresh();
      }
    }
  }

  @Override
  public void dispose() {
    // Unregistering stops the explorer from calling into a disposed provider.
    fAnalysisResultExplorer.removeSelectionChangedListener(this);
    super.dispose();
  }
}
