package com.ibm.uima.workbench.analysisstore.internal.ui.colldiff;

import com.ibm.uima.workbench.analysisstore.internal.ui.AnalysisResultExplorer;
import com.ibm.uima.workbench.analysisstore.internal.ui.CASDiffViewOpenListener;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * tree with annotation-wise CAS diff result
 */
public class CollDiffByTypeTree extends CollDiffAbstractResultTree
{

  /**
   * constructor
   * @param toolkit FormToolkit
   * @param treeComposite parent composite for the tree to display
   * @param explorer user interface component which owns the tree
   * @param openListener open listener
   */
  public CollDiffByTypeTree(FormToolkit toolkit, Composite treeComposite, 
      AnalysisResultExplorer explorer, CASDiffViewOpenListener openListener)
  {
    super(toolkit, treeComposite, explorer, openListener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected CollDiffAbstractResultContentProvider createContentProvider(AnalysisResultExplorer explorer)
  {
    // Each call builds a fresh provider, so this tree groups the collection diff by annotation
    // type and shares no provider state with other trees.
    CollDiffByTypeContentProvider contentProvider = new CollDiffByTypeContentProvider(explorer);
    return contentProvider;
  }


}
