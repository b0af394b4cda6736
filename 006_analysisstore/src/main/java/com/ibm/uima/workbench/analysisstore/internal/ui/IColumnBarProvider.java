package com.ibm.uima.workbench.analysisstore.internal.ui;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Display;

/**
 * Interface that allows the implementing classes to 
 * set the flag for which column should be painted 
 * as a bar and provide a hook with arguments to an 
 * external class to do the actual painting
 */
public interface IColumnBarProvider {

    /**
     * Determines if a column should be painted as a bar or not
     * @param columnIndex index of the column
     * @return <true> if a bar should be painted on the column
     *         specified by the column index else <false>
     */
    boolean isBarColumn(int columnIndex);
    
    /**
     * Custom Bar Painting implementation method
     * @param columnIndex: column to paint on
     * @param treeLevel: the logical depth of the TreeItem leaf
     * @param display: reference to a Display object
     * @param gc: reference to the GC used by the calling method
     * @param x: starting x position of the paint
     * @param y: starting y position of the paint
     * @param width: the width of the rectangle to paint
     * @param height: the height of the rectangle to paint
     */
    void createBar(int columnIndex, 
                    int treeLevel,
                    Display display,
                    GC gc,
                    int x, 
                    int y,
                    int width,
                    int height);
 
}
