package com.ibm.uima.workbench.ui;

import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.fieldassist.DecoratedField;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Provider an information field for SWT widgets.
 * 
 */
public abstract class AbstractControlDecorator {

	protected DecoratedField fField;

	protected FieldDecoration fInfoFieldIndicator;

	protected FieldDecoration fWarningFieldIndicator;

	protected FieldDecoration fErrorFieldIndicator;

	/**
	 * Shared OK status with an empty message, restored by showNothing so getStatus never returns
	 * null.
	 */
	protected final IStatus fOkStatus = new Status(IStatus.OK, "com.ibm.uima.workbench", IStatus.OK, "", null); //$NON-NLS-1$

	/** The current status */
	protected IStatus fStatus = fOkStatus;

	/**
	 * Initializes control decoration information.
	 */
	public AbstractControlDecorator() {
		// The info decoration uses a plugin image, while warning and error come from the platform
		// registry entries.
		Image image = SemanticWorkbenchPlugin.getImage("info_cue.gif");
		fInfoFieldIndicator = new FieldDecoration(image, Messages.AbstractControlDecorator_Information);
		FieldDecoration warning = FieldDecorationRegistry.getDefault().getFieldDecoration("DEC_WARNING");
		fWarningFieldIndicator = new FieldDecoration(warning.getImage(), warning.getDescription());
		FieldDecoration error = FieldDecorationRegistry.getDefault().getFieldDecoration("DEC_ERROR");
		fErrorFieldIndicator = new FieldDecoration(error.getImage(), error.getDescription());
	}

	/**
	 * Creates the control resulting in the decoration, the provided composite is the parent of the
	 * resulting field.
	 * 
	 * @param composite
	 * @param style
	 * @return the created control
	 */
	public abstract Control create(Composite composite, int style);

	/**
	 * Shows a information to the user.
	 * 
	 * @param message
	 */
	public void showInfo(String message) {
		// The shared decoration objects are changed in place, so a new message replaces the old
		// one on the same decoration.
		fInfoFieldIndicator.setDescription(message);
		fField.updateDecoration(fInfoFieldIndicator);
		// addFieldDecoration places the decoration at top left; updateDecoration just before it
		// refreshes the text if already shown.
		fField.addFieldDecoration(fInfoFieldIndicator, SWT.TOP | SWT.LEFT, false);
		fField.hideHover();
		// The status severity follows the decoration shown; the code stays OK in every case.
		fStatus = new Status(IStatus.INFO, "com.ibm.uima.workbench", IStatus.OK, message, null);

	}

	/**
	 * Shows a warning to the user.
	 * 
	 * @param message
	 */
	public void showWarning(String message) {
		fWarningFieldIndicator.setDescription(message);
		fField.updateDecoration(fWarningFieldIndicator);
		fField.addFieldDecoration(fWarningFieldIndicator, SWT.TOP | SWT.LEFT, false);
		fField.hideHover();
		fStatus = new Status(IStatus.WARNING, "com.ibm.uima.workbench", IStatus.OK, message, null);

	}

	/**
	 * Shows an error to the user.
	 * 
	 * @param message
	 */
	public void showError(String message) {
		fErrorFieldIndicator.setDescription(message);
		fField.updateDecoration(fErrorFieldIndicator);
		fField.addFieldDecoration(fErrorFieldIndicator, SWT.TOP | SWT.LEFT, false);
		fField.hideHover();
		fStatus = new Status(IStatus.ERROR, "com.ibm.uima.workbench", IStatus.OK, message, null);

	}

	/**
	 * Shows nothing to the user.
	 * 
	 */
	public void showNothing() {
		// All three decorations are hidden because any one of them may be the one currently shown.
		fField.hideDecoration(fInfoFieldIndicator);
		fField.hideDecoration(fWarningFieldIndicator);
		fField.hideDecoration(fErrorFieldIndicator);
		fStatus = fOkStatus;
	}

	/**
	 * get the internal field
	 * 
	 * @return field
	 */
	public DecoratedField getField() {
		return fField;
	}

	/**
	 * set the internal field
	 * 
	 * @param field
	 */

	protected void setField(DecoratedField field) {
		fField = field;
		// The info decoration is added once and hidden, so later calls only update it; setField
		// must run before any show method, or fField is null.
		fField.addFieldDecoration(fInfoFieldIndicator, SWT.TOP | SWT.LEFT, false);
		fField.hideDecoration(fInfoFieldIndicator);
	}

	/**
	 * get status
	 * 
	 * @return the current status
	 */
	public IStatus getStatus() {
		return fStatus;
	}

}
