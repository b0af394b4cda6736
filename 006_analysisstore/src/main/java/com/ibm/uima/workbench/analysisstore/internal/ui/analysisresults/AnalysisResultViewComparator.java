package com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;

/**
 * Comparator used for sorting AnalysisRuns.
 * 
 */
public class AnalysisResultViewComparator extends AbstractResultComparator {

  /**
   * Sort attribute ids accepted by setSortAttribute; any other value is rejected.
   */
  protected static final int SORT_BY_RESOURCE_PATH = 0;

  protected static final int SORT_BY_ANNOTATION_COUNT = 1;

  protected static final int SORT_BY_PROCESSING_TIME = 2;

  /**
   * The current sort attribute.
   */
  private int fSortAttribute = SORT_BY_RESOURCE_PATH;

  /**
   * Compares the given elements by annotation count or processing time, depending on the current
   * sort attribute; otherwise the super class comparison is used.
   * 
   * @param viewer
   *          The viewer containing both <code>e1</code> and <code>e2</code>.
   * @param e1
   *          a tree element to be compared.
   * @param e2
   *          another tree element to be compared.
   * @return a negative number if <code>e1</code> is less than <code>e2</code>; <code>0</code> if
   *         <code>e1</code> is equal to <code>e2</code>; and a positive number if <code>e1</code>
   *         is greater than <code>e2</code>.
   */
  @Override
  public int compare(final Viewer viewer, final Object e1, final Object e2) {
    // Mixed or non-container elements fall back to the superclass order, still adjusted for
    // direction.
    if (!(e1 instanceof AnnotationContainer && e2 instanceof AnnotationContainer)) {
      return this.compareOrdered(super.compare(viewer, e1, e2));
    }
    final AnnotationContainer container1 = (AnnotationContainer) e1;
    final AnnotationContainer container2 = (AnnotationContainer) e2;

    switch (this.fSortAttribute) {
      case SORT_BY_ANNOTATION_COUNT: {
        // Compares counts numerically, for example 3 against 12 gives a negative result before the
        // direction is applied.
        final Integer annotations1 = new Integer(container1.getAnnotations());
        final Integer annotations2 = new Integer(container2.getAnnotations());
        return this.compareOrdered(annotations1.compareTo(annotations2));
      }

      // Reuses the integer comparison for processing time; the local names still say annotations.
      case SORT_BY_PROCESSING_TIME: {
        final Integer annotations1 = new Integer(container1.getProcessingTime());
        final Integer annotations2 = new Integer(container2.getProcessingTime());
        return this.compareOrdered(annotations1.compareTo(annotations2));
      }

      // Sorting by resource path uses the superclass comparison.
      default:
        return this.compareOrdered(super.compare(viewer, e1, e2));
    }
  }

  @Override
  public void setSortAttribute(final int sortAttribute, final int sortDirection) {
    // Only the three known attributes and SWT.UP or SWT.DOWN are accepted; anything else throws an
    // illegal argument exception before state changes.
    Assert.isLegal(sortAttribute == SORT_BY_ANNOTATION_COUNT
            || sortAttribute == SORT_BY_PROCESSING_TIME || sortAttribute == SORT_BY_RESOURCE_PATH);
    Assert.isLegal(sortDirection == SWT.UP || sortDirection == SWT.DOWN);
    this.fSortAttribute = sortAttribute;
    this.fSortDirection = sortDirection;
  }

}
