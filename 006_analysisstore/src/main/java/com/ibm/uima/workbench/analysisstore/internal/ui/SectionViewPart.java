package com.ibm.uima.workbench.analysisstore.internal.ui;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * One titled section of a results view, created by the form toolkit in the given style.
 */
public class SectionViewPart {

  private final FormToolkit fToolkit;

  private final int fStyle;

  private Section fSection;

  public SectionViewPart(FormToolkit toolkit, int style) {
    fToolkit = toolkit;
    fStyle = style;
  }

  /**
   * getSection returns null until this is called. Each call creates a new section and replaces the
   * one held.
   */
  public void createPartControl(Composite parent) {
    fSection = fToolkit.createSection(parent, fStyle);
  }

  public Section getSection() {
    return fSection;
  }
}
