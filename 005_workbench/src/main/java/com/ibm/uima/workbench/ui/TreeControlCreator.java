/*
 * Supplies SWT Tree widgets to JFace field-assist code such as DecoratedField, which calls
 * createControl to build its decorated control.
 */
package com.ibm.uima.workbench.ui;

import org.eclipse.jface.fieldassist.IControlCreator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;

/**
 * Creates SWT Tree controls.
 */
public class TreeControlCreator implements IControlCreator {
    
    public Control createControl(Composite parent, int style) {
       // Style bits pass through unchanged to the Tree.
       return new Tree(parent, style);
    }
}
