package com.ibm.uima.workbench.ui;

import org.eclipse.jface.fieldassist.DecoratedField;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * List decorator class.  It creates and initializes the decorator arrows for the Eclipse List
 * controls. 
 * 
 */
public class ListDecorator extends AbstractControlDecorator {

    /**
     * Constructor.
     */
    
    public ListDecorator() {
        
    }
    
    /**
     * Creates the Decorator arrow and text  for the provided composite and style. 
     * 
     * @param parent		the parent of the list and its arrow and label
     * @param style			the style of the list and its label
     * @return Control		the list created 
     */
    public Control create(Composite parent, int style){
        // DecoratedField creates the list through ListControlCreator, so getControl returns the
        // list and not the surrounding field composite.
        setField(new DecoratedField(parent, style , new ListControlCreator()));
        return getField().getControl();
    }

}
