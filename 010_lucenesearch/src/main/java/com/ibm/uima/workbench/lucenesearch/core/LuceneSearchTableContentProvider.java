package com.ibm.uima.workbench.lucenesearch.core;

import com.ibm.uima.workbench.lucenesearch.ui.LuceneSearchResult;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Gives the rows of the result table: the matches of the current page of a LuceneSearchResult.
 */
public class LuceneSearchTableContentProvider implements IStructuredContentProvider {

  public Object[] getElements(Object inputElement) {
    // Any other input, null included, gives an empty table instead of failing.
    if (inputElement instanceof LuceneSearchResult) {
      return ((LuceneSearchResult) inputElement).getMatches();
    }
    return new Object[0];
  }

  /**
   * The provider holds no state, so it has nothing to dispose or refresh on input change.
   */
  public void dispose() {
  }

  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
  }
}
