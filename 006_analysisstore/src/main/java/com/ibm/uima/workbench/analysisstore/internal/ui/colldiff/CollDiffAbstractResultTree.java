/*
 * Builds the tree of a collection diff view with six columns: resource, deleted, new, changed,
 * total changed and processing time. The numeric columns 1 to 5 are also drawn as bars by a paint
 * listener. Subclasses choose the content provider in createContentProvider, which this
 * constructor calls before the subclass constructor body runs, so the provider cannot rely on
 * subclass fields. The store reader is handed on to that provider, and a filter that hides
 * unchanged elements can be switched on and off.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.colldiff;

import com.ibm.uima.workbench.analysisstore.AnalysisStorePlugin;
import com.ibm.uima.workbench.analysisstore.IAnalysisStoreReader;
import com.ibm.uima.workbench.analysisstore.Messages;
import com.ibm.uima.workbench.analysisstore.internal.ui.AnalysisResultExplorer;
import com.ibm.uima.workbench.analysisstore.internal.ui.CASDiffViewOpenListener;
import com.ibm.uima.workbench.analysisstore.internal.ui.ColumnsAsBarPaintListener;
import com.ibm.uima.workbench.analysisstore.internal.ui.ResultViewBarProvider;
import com.ibm.uima.workbench.analysisstore.internal.ui.TypeContainer;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Super class of the trees showing the differences between two analysis results: resource, then
 * the deleted, new, changed and all changed annotations and the processing time, painted as bars.
 */
public abstract class CollDiffAbstractResultTree {

  /**
   * Assigned from createContentProvider while the constructor runs.
   */
  private final CollDiffAbstractResultContentProvider fContentProvider;

  private final TreeViewer fTreeViewer;

  private final ViewerFilter fHideElementsWithoutChangesFilter = new CollDiffHideElementsWithoutChangesFilter();

  /**
   * Tracks whether the filter is installed, so repeated calls with the same value neither add it
   * twice nor remove a filter that is absent.
   */
  private boolean fFilterAdded = false;

  public CollDiffAbstractResultTree(FormToolkit toolkit, Composite parent,
          AnalysisResultExplorer explorer, CASDiffViewOpenListener openListener) {
    fTreeViewer = new TreeViewer(parent, SWT.FULL_SELECTION);
    fTreeViewer.setLabelProvider(new CollDiffLabelProvider());
    fContentProvider = createContentProvider(explorer);
    fTreeViewer.setContentProvider(fContentProvider);
    Tree tree = fTreeViewer.getTree();
    toolkit.adapt(tree);
    tree.setHeaderVisible(true);
    // The column order fixes the indexes used by the label provider's switch and by the bar column
    // list; a new column must go in the same position in all three.
    createColumn(tree, Messages.CollDiff_AbstractResultTree_Resource, SWT.NONE, 300);
    createColumn(tree, Messages.CollDiff_AbstractResultTree_Deleted, SWT.RIGHT, 80);
    createColumn(tree, Messages.CollDiff_AbstractResultTree_New, SWT.RIGHT, 80);
    createColumn(tree, Messages.CollDiff_AbstractResultTree_Changed, SWT.RIGHT, 80);
    createColumn(tree, Messages.CollDiff_AbstractResultTree_TotalChanged, SWT.RIGHT, 80);
    createColumn(tree, Messages.CollDiff_AbstractResultTree_ProcessingTime, SWT.RIGHT, 80);
    // Indexes 1 to 5 are the numeric columns; column 0, the resource name, is drawn as text only.
    tree.addListener(SWT.PaintItem, new ColumnsAsBarPaintListener(new ResultViewBarProvider(
            new int[] { 1, 2, 3, 4, 5 })));
    fTreeViewer.addOpenListener(openListener);
  }

  private static void createColumn(Tree tree, String text, int style, int width) {
    TreeColumn column = new TreeColumn(tree, style);
    column.setText(text);
    column.setToolTipText(text);
    column.setWidth(width);
    // Moving a column changes only its display order and keeps its index, so labels and bars still
    // follow the right column.
    column.setMoveable(true);
  }

  protected abstract CollDiffAbstractResultContentProvider createContentProvider(
          AnalysisResultExplorer explorer);

  public TreeViewer getTreeViewer() {
    return fTreeViewer;
  }

  public void setAnalysisStoreReader(IAnalysisStoreReader analysisStoreReader) {
    fContentProvider.setAnalysisStoreReader(analysisStoreReader);
  }

  public void setHideElementsWithoutChanges(boolean hideElements) {
    if (hideElements && !fFilterAdded) {
      fTreeViewer.addFilter(fHideElementsWithoutChangesFilter);
      fFilterAdded = true;
    } else if (!hideElements && fFilterAdded) {
      fTreeViewer.removeFilter(fHideElementsWithoutChangesFilter);
      fFilterAdded = false;
    }
  }

  /**
   * Gives text and an image for each cell of a diff node, and the plain workbench label for any
   * other element.
   */
  private static class CollDiffLabelProvider extends WorkbenchLabelProvider implements
          ITableLabelProvider {

    public Image getColumnImage(Object element, int columnIndex) {
      // Only the resource column has an image, and only for diff nodes.
      if (columnIndex > 0 || !(element instanceof CollDiffAnnotationContainer)) {
        return null;
      }
      Object wrapped = ((CollDiffAnnotationContainer) element).getCollDiffAnnotationContainer();
      if (wrapped instanceof IFile[]) {
        // For a file pair, the first file of the pair supplies the workbench icon.
        return getImage(((IFile[]) wrapped)[0]);
      }
      // A TypeContainer gets the xcas image; any other wrapped object, such as a type name, gets
      // the annotation image.
      return AnalysisStorePlugin.getImage(wrapped instanceof TypeContainer ? "xcas.gif" //$NON-NLS-1$
              : "annotation.gif"); //$NON-NLS-1$
    }

    public String getColumnText(Object element, int columnIndex) {
      if (!(element instanceof CollDiffAnnotationContainer)) {
        // Other elements show the workbench text in the first column and nothing in the rest.
        return columnIndex > 0 ? null : getText(element);
      }
      CollDiffAnnotationContainer container = (CollDiffAnnotationContainer) element;
      switch (columnIndex) {
        case 0:
          Object wrapped = container.getCollDiffAnnotationContainer();
          // A file pair shows the first file's name; types and type names show their toString.
          return wrapped instanceof IFile[] ? ((IFile[]) wrapped)[0].getName() : wrapped
                  .toString();
        case 1:
          return "" + container.getDeleted(); //$NON-NLS-1$
        case 2:
          return "" + container.getNew(); //$NON-NLS-1$
        case 3:
          return "" + container.getChanged(); //$NON-NLS-1$
        case 4:
          // The total is the sum of the three counts: 2 deleted, 3 new and 1 changed show 6.
          return "" + container.getTotalChanged(); //$NON-NLS-1$
        case 5:
          return "" + container.getProcessingTime(); //$NON-NLS-1$
        default:
          // Any further column index has no text.
          return null;
      }
    }
  }
}
