package com.ibm.uima.workbench.ui;

import org.eclipse.jface.fieldassist.IControlCreator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Factory class for Eclipse Label controls.
 * 
 */
public class LabelControlCreator implements IControlCreator {
    
    /**
     * Constructor for LabelControlCreator.
     */
    public LabelControlCreator() {
        
    }

    /**
     * Creates the control for the provided composite and style.
     * 
     * @param	parent		the parent of the control
     * @param	style			the style
     * @return	Control			the control created
     */
    public Control createControl(Composite parent, int style) {
        // The style is passed through unchanged; this is the creator used for decorated label
        // fields.
        return new Label(parent, style);
    }

}
