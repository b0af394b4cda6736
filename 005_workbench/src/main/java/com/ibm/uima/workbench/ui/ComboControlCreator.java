package com.ibm.uima.workbench.ui;

import org.eclipse.jface.fieldassist.IControlCreator;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Factory class for Eclipse Combo controls.
 *
 */
public class ComboControlCreator implements IControlCreator {
    
    /**
     * Constructor.
     */
    public ComboControlCreator() {
        
    }
    
    /**
     * Creates the control for the provided composite and style.
     * 
     * @param	parent		the parent of the control
     * @param	style			the style
     * @return	Control			the control created
     */
    public Control createControl(Composite parent, int style) {
        // The style is passed through unchanged, so callers choose flags such as SWT.READ_ONLY.
        return new Combo(parent, style);
    }

}
