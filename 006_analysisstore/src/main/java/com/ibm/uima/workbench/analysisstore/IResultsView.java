package com.ibm.uima.workbench.analysisstore;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * Results view that exposes the tree viewer currently in use.
 */
public interface IResultsView
{
  /**
   * Returns whichever tree viewer is active at the moment of the call, so callers should not cache
   * it.
   */
  TreeViewer getActiveTreeViewer();
}
