package com.ibm.uima.workbench.internal.ui.analysisplugins;

import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;

import org.apache.uima.pear.insd.edit.EditInstallationDescriptorWizard;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard node that wraps an <code>EditInstallationDescriptorWizard</code>.
 */
public class UimaDescriptorWizardNode implements IWizardNode {

	protected EditInstallationDescriptorWizard fWizard;

	/**
	 * Creates a node for the given wizard.
	 * 
	 * @param wizard
	 *            Edit Installation Descriptor wizard implementation
	 */
	public UimaDescriptorWizardNode(EditInstallationDescriptorWizard wizard) {
		super();
		fWizard = wizard;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizardNode#dispose()
	 */
	public void dispose() {
		if (fWizard != null) {
			fWizard.dispose();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizardNode#getExtent()
	 */
	public Point getExtent() {
		// -1 by -1 signals no preferred size for the wizard.
		return new Point(-1, -1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizardNode#getWizard()
	 */
	public IWizard getWizard() {
		// produce does nothing when fWizard is null, so this branch never creates a wizard and the
		// method can still return null.
		if (fWizard == null) {
			IWorkbench wb = SemanticWorkbenchPlugin.getDefault().getWorkbench();
			produce(wb, new StructuredSelection());
		}
		return fWizard;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizardNode#isContentCreated()
	 */
	public boolean isContentCreated() {
		if (fWizard != null) {
			return true;
		}
		return false;
	}

	/**
	 * Initializes the wrapped wizard with the workbench and the selection and adds its pages.
	 */
	public void produce(IWorkbench wb, IStructuredSelection selection) {
		// Calling produce more than once adds the wrapped wizard's pages again.
		if (fWizard != null) {
			fWizard.init(wb, selection);
			fWizard.addPages();
		}
	}

}
