package com.ibm.uima.workbench.ui;

import org.eclipse.jface.fieldassist.IControlCreator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;

/**
 * Factory class for Eclipse List controls.
 * 
 */
public class ListControlCreator implements IControlCreator {
    
    /**
     * Constructor for ListControlCreator.
     */
    public ListControlCreator() {
        
    }

    /**
     * Creates the control for the provided composite and style.
     * 
     * @param	parent		the parent of the control
     * @param	style			the style
     * @return	Control			the control created
     */
    public Control createControl(Composite parent, int style) {
        // The style is passed through unchanged, so callers choose single or multi selection and
        // scrolling.
        return new List(parent, style);
    }

}
