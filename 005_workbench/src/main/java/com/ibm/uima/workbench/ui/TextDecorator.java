/*
 * Builds an SWT text control inside a JFace DecoratedField and hands that field to the base
 * decorator for later decoration.
 */
package com.ibm.uima.workbench.ui;

import org.eclipse.jface.fieldassist.DecoratedField;
import org.eclipse.jface.fieldassist.TextControlCreator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Create a field decorator for text controls
 */
public class TextDecorator extends AbstractControlDecorator {

    @Override
    public Control create(Composite parent, int style) {

        // Create decorated field
        setField(new DecoratedField(parent, style, new TextControlCreator()));
        
        // Returns the inner text control itself, not the DecoratedField's wrapping composite.
        return getField().getControl();
    }
}
