package com.ibm.uima.workbench.ui;

import org.eclipse.jface.fieldassist.DecoratedField;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Combo decorator class.  It creates and initializes the decorator arrows for the Eclipse Combo
 * controls. 
 * 
 */
public class ComboDecorator extends AbstractControlDecorator {
    
    /**
     * Constructor.
     */
    public ComboDecorator() {
        
    }
    
    /**
     * Creates the Decorator arrow and text for the provided composite and style. 
     * 
     * @param parent		the parent of the combo and its arrow and label
     * @param style			the style of the combo and its label
     * @return Control		the combo created 
     */
    public Control create(Composite parent, int style) {
        // DecoratedField builds the combo through ComboControlCreator inside its own composite, so
        // getControl returns the combo and not the wrapping field.
        setField(new DecoratedField(parent, style, new ComboControlCreator()));
        return getField().getControl();
    }

}
