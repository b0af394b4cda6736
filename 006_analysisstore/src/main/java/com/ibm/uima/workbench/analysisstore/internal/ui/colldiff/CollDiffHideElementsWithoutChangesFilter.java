/*
 * Hides every CollDiffAnnotationContainer whose getTotalChanged() is zero or less from the viewer,
 * and lets every other kind of element through.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.colldiff;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 *
 * Filter to hide all tree elements without changes
 */
public class CollDiffHideElementsWithoutChangesFilter extends ViewerFilter
{

  @Override
  public boolean select(Viewer viewer, Object parentElement, Object element)
  {
    if ( !(element instanceof CollDiffAnnotationContainer ))
    {
      return true;
    }
    CollDiffAnnotationContainer container = (CollDiffAnnotationContainer)element;
    if ( container.getTotalChanged() > 0 )
    {
      return true;
    }
    return false;
  }
}
