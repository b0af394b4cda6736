/*
 * Sorts a tree on one column's attribute when that column's header is clicked. The first click, or
 * a click after another column was sorted, sorts upward. Clicking the column again while it is
 * sorted upward sorts downward, and a further click goes back upward.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Sorts a result tree by its column when the column header is clicked; a second click on the same
 * column reverses the direction.
 */
public class AnalysisResultColumnSortListener implements Listener {

  private final TreeViewer fTreeViewer;

  private final TreeColumn fColumn;

  private final AnalysisResultViewComparator fComparator;

  private final int fSortAttribute;

  public AnalysisResultColumnSortListener(TreeViewer treeViewer, TreeColumn column,
          AnalysisResultViewComparator comparator, int sortAttribute) {
    fTreeViewer = treeViewer;
    fColumn = column;
    fComparator = comparator;
    fSortAttribute = sortAttribute;
  }

  public void handleEvent(Event event) {
    Tree tree = fTreeViewer.getTree();
    int direction = SWT.UP;
    if (tree.getSortColumn() == fColumn && tree.getSortDirection() == SWT.UP) {
      direction = SWT.DOWN;
    }
    tree.setSortColumn(fColumn);
    tree.setSortDirection(direction);
    // The comparator is set before the refresh, because the refresh sorts the items through it.
    fComparator.setSortAttribute(fSortAttribute, direction);
    fTreeViewer.refresh();
  }
}
