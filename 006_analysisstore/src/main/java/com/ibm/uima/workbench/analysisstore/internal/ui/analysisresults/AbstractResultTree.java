package com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults;

import com.ibm.uima.workbench.analysisstore.IAnalysisStoreReader;
import com.ibm.uima.workbench.analysisstore.Messages;
import com.ibm.uima.workbench.analysisstore.internal.ui.AnalysisResultExplorer;
import com.ibm.uima.workbench.analysisstore.internal.ui.AnalysisRunLabelProvider;
import com.ibm.uima.workbench.analysisstore.internal.ui.CASViewOpenListener;
import com.ibm.uima.workbench.analysisstore.internal.ui.ColumnsAsBarPaintListener;
import com.ibm.uima.workbench.analysisstore.internal.ui.ResultViewBarProvider;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.TableWrapData;

/**
 * Super class of the Trees showing the results of analysis runs.
 */
public abstract class AbstractResultTree {
  private AbstractResultContentProvider fAnalysisResultContentProvider;

  /**
   * One comparator instance is shared by the viewer and both column sort listeners, so a header
   * click changes the order the viewer uses.
   */
  private final AnalysisResultViewComparator fAnalysisResultViewComparator = new AnalysisResultViewComparator();

  private TreeViewer fTreeViewer;

  /**
   * A single filter instance is kept so that the same object can later be removed.
   */
  private ViewerFilter fHideElementsWithoutAnnotationsFilter = new HideElementsWithoutAnnotationsFilter();
  /**
   * Tracks whether the filter is installed, so repeated calls never add it twice or remove it when
   * absent.
   */
  private boolean fFilterAdded = false;

  /**
   * Constructs a result tree and its viewer.
   * 
   * @param toolkit
   *          the toolkit used to adapt the tree
   * @param parent
   *          the page parent composite
   * @param analysisResultExplorer
   *          the explorer passed to the content provider
   */
  public AbstractResultTree(final FormToolkit toolkit, final Composite parent,
          final AnalysisResultExplorer analysisResultExplorer) {
    // createTreeViewer calls the abstract createContentProvider, so subclasses must not depend on
    // their own fields being initialised at that point.
    this.fTreeViewer = this.createTreeViewer(toolkit, parent, analysisResultExplorer);
    this.fTreeViewer.addOpenListener(new CASViewOpenListener());

  }

  protected abstract AbstractResultContentProvider createContentProvider(
          AnalysisResultExplorer analysisResultExplorer);

  /**
   * Builds the resource and annotation count columns; subclasses may override to add more.
   */
  protected void createTreeColumns(final TreeViewer treeViewer) {
    final Tree tree = treeViewer.getTree();
    final TreeColumn result = new TreeColumn(tree, SWT.NONE);
    result.setText(Messages.AbstractResultTree_Resource);
    result.setToolTipText(Messages.AbstractResultTree_Resource);
    result.setWidth(400);
    result.setMoveable(true);

    final TreeColumn annotation = new TreeColumn(tree, SWT.RIGHT);
    annotation.setText(Messages.AbstractResultTree_Annotations);
    annotation.setToolTipText(Messages.AbstractResultTree_Annotations);
    annotation.setWidth(100);
    annotation.setMoveable(true);

    // Columns 1 and 2 are painted as bars; this base class creates only columns 0 and 1, so column
    // 2 exists only when a subclass adds it.
    final ColumnsAsBarPaintListener barCreator = new ColumnsAsBarPaintListener(
            new ResultViewBarProvider(new int[] { 1, 2 }));

    tree.addListener(SWT.PaintItem, barCreator);

    // The comparator must be set before the sort listeners are attached so that header clicks
    // reorder the viewer.
    treeViewer.setComparator(this.fAnalysisResultViewComparator);

    final AnalysisResultColumnSortListener byName = new AnalysisResultColumnSortListener(treeViewer,
            result, this.fAnalysisResultViewComparator,
            AnalysisResultViewComparator.SORT_BY_RESOURCE_PATH);
    result.addListener(SWT.Selection, byName);

    final AnalysisResultColumnSortListener byAnnotations = new AnalysisResultColumnSortListener(
            treeViewer, annotation, this.fAnalysisResultViewComparator,
            AnalysisResultViewComparator.SORT_BY_ANNOTATION_COUNT);
    annotation.addListener(SWT.Selection, byAnnotations);

  }

  private TreeViewer createTreeViewer(final FormToolkit toolkit, final Composite parent,
          final AnalysisResultExplorer analysisResultExplorer) {
    final TreeViewer result = new TreeViewer(parent, SWT.FULL_SELECTION);

    result.setLabelProvider(new AnalysisRunLabelProvider());
    this.fAnalysisResultContentProvider = this.createContentProvider(analysisResultExplorer);
    result.setContentProvider(this.fAnalysisResultContentProvider);

    final Tree tree = result.getTree();
    // The layout data is created before toolkit adaptation and header setup; columns are added
    // last so the tree is fully configured first.
    tree.setLayoutData(new TableWrapData(128, 128));

    toolkit.adapt(tree);

    tree.setHeaderVisible(true);

    this.createTreeColumns(result);
    return result;
  }

  public TreeViewer getTreeViewer() {
    return this.fTreeViewer;
  }

  /**
   * Valid only after construction, since the content provider is created inside the constructor.
   */
  public void setAnalysisStoreReader(final IAnalysisStoreReader analysisStoreReader) {
    this.fAnalysisResultContentProvider.setAnalysisStoreReader(analysisStoreReader);
  }

  /**
   * Applies the filter idempotently; calling it again with the same value does nothing.
   */
  public void setHideElementsWithoutAnnotations(final boolean hideElements) {
    if (hideElements && !this.fFilterAdded) {
      this.fTreeViewer.addFilter(this.fHideElementsWithoutAnnotationsFilter);
      this.fFilterAdded = true;
    } else if (!hideElements && this.fFilterAdded) {
      this.fTreeViewer.removeFilter(this.fHideElementsWithoutAnnotationsFilter);
      this.fFilterAdded = false;
    }
  }
}
