package com.ibm.uima.workbench.lucenesearch.ui;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/*
 * This class is used as selection listener of a table column.
 * 
 * Depending on the sort direction a new sort direction will be determined and set to the column. 
 * Furthermore the sorter associated to the input table viewer is updated accordingly:
 * 	sortDirection, sortType, table, comparator
 */
public class ColumnSorter extends SelectionAdapter {
	
  protected final TableViewer fTableViewer;
  protected final TableColumn fTableColumn;
  protected final LuceneMatchSorter fSorter;
  protected final int fSortType;
  protected int fSortDirection = SWT.NONE;

  // build up ColumnSorter from Table and Column as well as Sorter and SortProperty
  public ColumnSorter(TableViewer tableViewer, TableColumn tableColumn, LuceneMatchSorter sorter, int sortType) {
    fTableViewer= tableViewer;
    fTableColumn= tableColumn;
    fSorter= sorter;
    fSortType= sortType;
  }

  // new sort direction is determined based on the current sort direction
  // 	-> NONE  >>  UP
  // 	-> UP    >>  DOWN
  // 	-> DOWN  >>  NONE
  public void widgetSelected(SelectionEvent e) {
    switch (fSortDirection) {
    case SWT.NONE:
      fSortDirection= SWT.UP;
      break;
    case SWT.UP:
      fSortDirection= SWT.DOWN;
      break;
    case SWT.DOWN:
      fSortDirection= SWT.NONE;
      break;
    default:
      // Any other value means fSortDirection was set outside this cycle.
      Assert.isTrue(false);
    }
    
    // get the table that is associated with the column
    Table table= fTableColumn.getParent();
    
    // set the sort direction of the table
    table.setSortDirection(fSortDirection);
    
    // register the sorter to the TableViewer
    if (fSortDirection == SWT.NONE) {
      // no sorting: remove the sort column and the comparator
      table.setSortColumn(null);
      // Removing the comparator brings back the viewer's input order.
      fTableViewer.setComparator(null);
    } else {
      // update the direction and sort property of the sorter 
      fSorter.setSortDirection(fSortDirection);
      fSorter.setSortType(fSortType);
      
      // set the column to the table
      table.setSortColumn(fTableColumn);
      
      // own sorter -> LuceneMatchSorter extends ViewerComparator
      if (fTableViewer.getComparator() == fSorter) {
        fTableViewer.refresh();
      } else {
        fTableViewer.setComparator(fSorter);
      }
    }
  }
}
