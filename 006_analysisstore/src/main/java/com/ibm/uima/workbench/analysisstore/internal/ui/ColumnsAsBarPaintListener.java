package com.ibm.uima.workbench.analysisstore.internal.ui;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Listener responsible for painting a column of a TreeViewer as a bar.
 * The listener will be coupled with a column of a TreeViewer, i.e. the 
 * column on which to paint and specified from the outer class, 
 * and calculate the ratio of the underlying column value to the column 
 * value of the parent TreeItem.
 */
public class ColumnsAsBarPaintListener implements Listener {

    /**
     * The provider of a column painting hook which by default will
     * be the outer class
     */
    private IColumnBarProvider fColumnBarProvider;

    /**
     * Constructs a ColumnAsBarPaintListener
     * @param columnBarProvider
     */
    public ColumnsAsBarPaintListener(IColumnBarProvider columnBarProvider) {
        fColumnBarProvider = columnBarProvider;
    }
    

    /**
     * Paint hook on the tree; draws a bar proportional to the cell's integer value.
     */
    public void handleEvent(Event event) {
        if (fColumnBarProvider.isBarColumn(event.index)) {
            
            // Get the treeItem for which annotations are being evaluated
            int index = event.index;

            TreeItem item = (TreeItem)event.item;
            Tree tree = item.getParent();
            Display display = item.getParent().getDisplay();
            TreeItem parentItem = item.getParentItem();
            
            // The reference value is the parent's column value, or for
            // items on the first tree level the largest value among all
            // top level items.
            int max = 0; 
            
            // The top level compares against all sibling items; deeper levels compare against the
            // parent item's value alone.
            TreeItem [] children =  parentItem == null ? 
                    tree.getItems() : new TreeItem[] {parentItem};
            
            max = getMax(children, index);
            
            int value = getValue(item, index);    // Parse value from TreeItem text

            // The bar width is [value/max] of the column width minus 30 (min 0)
            
            int columnWidth = tree.getColumns()[index].getWidth();
            // Keeps 30 pixels of room in the column, e.g. a 130 pixel column gives bars up to 100
            // pixels.
            int offsetHeight = Math.max(0, columnWidth-30);
           
            // Columns after the fourth are drawn from the middle of the column
            if (event.index <= 4) {
                // A value above the reference is not drawn, so a bar never exceeds the available
                // width.
                if (max > 0 && value > 0) {
                    if (max >= value) {
                        // Integer division runs before the rounding, e.g. 100*7/10 gives 70.
                        int paintingWidth = Math.round((offsetHeight) * value/(max));
                        int level = getTreeLevel(item);
                        
                        fColumnBarProvider.createBar(index,
                                                     level,
                                                     display,
                                                     event.gc,
                                                     event.x,
                                                     event.y,
                                                     paintingWidth,
                                                     event.height);
                    }
                }
            } else {
                if (max > 0) {
                    // Bars start at the column middle and use half the width; a negative value
                    // gives a negative width drawn leftwards, and zero widens to 2 so the mark
                    // stays visible.
                    int paintingWidth = Math.round((offsetHeight/2) * value/(max));
                    if (paintingWidth == 0) paintingWidth = 2;
                    
                    int middleX = event.x + offsetHeight/2;
                    int level = getTreeLevel(item);
                    
                    fColumnBarProvider.createBar(index,
                                                 level,
                                                 display,
                                                 event.gc,
                                                 middleX,
                                                 event.y,
                                                 paintingWidth,
                                                 event.height);
                }
            }
        }
    }

    /**
     * Convenience method to determine the level of a 
     * TreeItem object by using a recursive function alg.
     * @param item
     * @return
     */
    protected int getTreeLevel(TreeItem item) {
        TreeItem parent = item.getParentItem();
        return parent == null ? 0 : 1 + getTreeLevel(parent);
    }
    
    /**
     * Convenience method to simplify the maximum 
     * threshold calculation.
     * @param children
     * @param index
     * @return
     */
    protected int getMax(TreeItem [] children, int index) {
        // With no children the result stays Integer.MIN_VALUE, which the max > 0 checks skip.
        int result = Integer.MIN_VALUE;
        
        for (int i=0; i < children.length; i++ ){
            // Uses the absolute value so negative values scale against their magnitude.
            result = Math.max(result, Math.abs(getValue(children[i], index)));
        }
        
        return result;
    }
        
    /**
     * Convenience method to retrieve the value from the 
     * text component of the TreeItem
     * @param item
     * @return
     */
    protected int getValue(TreeItem item, int index) {
        try {
            // Text that is not a number, including empty text, counts as 0 and draws no bar in the
            // lower columns.
            return Integer.parseInt(item.getText(index));
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }
    
}
