package com.ibm.uima.workbench.analysisstore;

import com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults.AbstractResultTree;
import com.ibm.uima.workbench.ui.IAnalysisResultFolder;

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

  /**
   * Shows the results stored for the given result folder.
   */
  void init(IAnalysisResultFolder resultFolder);

  /**
   * Returns the result tree of the selected tab, or null if no tab is selected.
   */
  AbstractResultTree getActiveTree();
}
