package com.ibm.uima.workbench.analysisstore.internal.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Display;

/**
 * Paints the given columns of a result tree as bars, a lighter colour for each deeper tree level.
 */
public class ResultViewBarProvider implements IColumnBarProvider {

  /**
   * One colour per tree level from the root down; levels deeper than the last entry use the last
   * colour.
   */
  private static final int[] LEVEL_COLORS = { SWT.COLOR_DARK_BLUE, SWT.COLOR_BLUE, SWT.COLOR_CYAN,
      SWT.COLOR_GRAY };

  private final int[] fBarColumns;

  public ResultViewBarProvider(int[] barColumns) {
    fBarColumns = barColumns;
  }

  public boolean isBarColumn(int columnIndex) {
    for (int i = 0; i < fBarColumns.length; i++) {
      if (fBarColumns[i] == columnIndex) {
        return true;
      }
    }
    return false;
  }

  public void createBar(int columnIndex, int treeLevel, Display display, GC gc, int x, int y,
          int width, int height) {
    gc.setBackground(display.getSystemColor(LEVEL_COLORS[Math.min(treeLevel,
            LEVEL_COLORS.length - 1)]));
    // Drawn at 96 of 255 alpha so the cell text shows through, then reset because the caller's GC
    // keeps painting.
    gc.setAlpha(96);
    // a negative width draws to the left of x
    gc.fillRectangle(width < 0 ? x + width : x, y + 2, Math.abs(width), height - 4);
    gc.setAlpha(255);
  }
}
