package com.ibm.uima.workbench.ui;

import org.eclipse.jface.fieldassist.DecoratedField;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Create a field decorator for Tree controls
 */
public class TreeDecorator extends AbstractControlDecorator {

    @Override
    public Control create(Composite parent, int style) {

        // Create decorated field
        setField(new DecoratedField(parent, style, new TreeControlCreator()));
        
        // Returns the inner Tree, not the composite that holds the decorations.
        return getField().getControl();
    }
}
