package com.ibm.uima.workbench.ui;

import org.eclipse.jface.fieldassist.DecoratedField;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Create a label decorated with the required field indicator
 */
public class RequiredLabelDecorator {

    /**
     * Set by create, so it stays null until create has been called and then refers to the most
     * recent field.
     */
    protected DecoratedField fDecoratedField;

    /**
     * Create field
     * 
     * @param parent
     * @param style
     * @return control
     * @see org.eclipse.jface.fieldassist.DecoratedField
     */
    public Label create(Composite parent, int style) {

        // Create decorated field
        fDecoratedField = new DecoratedField(parent, style, new LabelControlCreator());

        // Add required field decorator
        FieldDecoration requiredFieldIndicator = FieldDecorationRegistry.getDefault()
                .getFieldDecoration(FieldDecorationRegistry.DEC_REQUIRED);
        // Places the required indicator at the top right corner of the label.
        int position =
                SWT.TOP | SWT.RIGHT;
        // False makes the indicator show all the time rather than only while the label has focus.
        fDecoratedField.addFieldDecoration(requiredFieldIndicator, position, false);

        // The cast holds because LabelControlCreator is the creator passed to the field above.
        return (Label)fDecoratedField.getControl();
    }
}
