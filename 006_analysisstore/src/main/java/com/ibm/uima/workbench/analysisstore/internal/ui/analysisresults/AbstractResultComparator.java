package com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults;

import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;

/**
 * Comparator of a result tree that sorts by a chosen attribute, upward or downward.
 */
public abstract class AbstractResultComparator extends ViewerComparator {

  /** SWT.UP or SWT.DOWN */
  protected int fSortDirection = SWT.UP;

  /**
   * Turns an ascending comparison result into one for the current direction.
   */
  protected int compareOrdered(int result) {
    // Example: an ascending result of 3 becomes -3 for SWT.DOWN; any other direction keeps the
    // ascending result.
    return fSortDirection == SWT.DOWN ? -result : result;
  }

  public abstract void setSortAttribute(int sortAttribute, int sortDirection);
}
