/*
 * Adds a row with a back button, a range label and a forward button under the results, and keeps
 * it in step with the explorer's paging. As a selection listener it redraws the range whenever it
 * is notified. The buttons move the explorer by one page and then pass the new page directly to
 * both content providers and to itself. createForwardBackward must run before selectionChanged or
 * setPageRange, since both use the widgets it creates.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui;

import com.ibm.uima.workbench.analysisstore.Messages;
import com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults.ByDocumentContentProvider;
import com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults.ByTypeContentProvider;

import org.eclipse.osgi.util.NLS;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Paging control below the results: shows which of the selected documents are shown and moves
 * the explorer's page backward and forward.
 */
public class ForwardBackwardSelection implements ISelectionChangedListener {

  private final AnalysisResultExplorer fExplorer;

  private final ByDocumentContentProvider fByDocumentContentProvider;

  private final ByTypeContentProvider fByTypeContentProvider;

  private Button fBackward;

  private Button fForward;

  private Label fRange;

  public ForwardBackwardSelection(AnalysisResultExplorer explorer,
          ByDocumentContentProvider byDocumentContentProvider,
          ByTypeContentProvider byTypeContentProvider) {
    fExplorer = explorer;
    fByDocumentContentProvider = byDocumentContentProvider;
    fByTypeContentProvider = byTypeContentProvider;
  }

  public void createForwardBackward(FormToolkit toolkit, Composite parent) {
    Composite composite = toolkit.createComposite(parent);
    composite.setLayout(new RowLayout(SWT.HORIZONTAL));
    fBackward = toolkit.createButton(composite, "<", SWT.PUSH); //$NON-NLS-1$
    fRange = toolkit.createLabel(composite, ""); //$NON-NLS-1$
    fForward = toolkit.createButton(composite, ">", SWT.PUSH); //$NON-NLS-1$
    fBackward.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        movePage(-1);
      }
    });
    fForward.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        movePage(1);
      }
    });
    // Shows an empty range with both buttons disabled until a selection arrives.
    setPageRange(0, 0, 0);
  }

  private void movePage(int pages) {
    // The explorer's movePage notifies nobody, so the page event is built here and handed to each
    // consumer; without these calls the trees and the label would keep showing the previous page.
    fExplorer.movePage(pages);
    SelectionChangedEvent event = new SelectionChangedEvent(fExplorer, fExplorer.getSelection());
    fByDocumentContentProvider.selectionChanged(event);
    fByTypeContentProvider.selectionChanged(event);
    selectionChanged(event);
  }

  public void selectionChanged(SelectionChangedEvent event) {
    setPageRange(fExplorer.getSelectionStart(), fExplorer.getSelectionEnd(), fExplorer
            .getSelectionMax());
  }

  /**
   * Shows documents start+1 to end of max; start is the index of the first one shown.
   */
  public void setPageRange(int start, int end, int max) {
    // Example: start 100, end 200, max 250 reads as 101 to 200 of 250. For an empty page (end
    // equal to start) the first number shows 0 instead of start + 1.
    fRange.setText(NLS.bind(Messages.AnalysisResultsView_ShownRange, new Object[] {
        new Integer(end > start ? start + 1 : 0), new Integer(end), new Integer(max) }));
    // Back is enabled from the second page on; forward stays enabled while files remain after this
    // page.
    fBackward.setEnabled(start > 0);
    fForward.setEnabled(end < max);
    // The label's text length changes, so the row is laid out again to fit it.
    fRange.getParent().layout();
  }
}
