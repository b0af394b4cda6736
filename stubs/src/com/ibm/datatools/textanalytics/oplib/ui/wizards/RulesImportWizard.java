// Stand-in for the other product's rule file import wizard.
package com.ibm.datatools.textanalytics.oplib.ui.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Imports a rule file and its type system file; subclasses create the page and copy the files
 * where they belong.
 */
public abstract class RulesImportWizard extends Wizard implements IImportWizard {

	protected RulesImportWizardPage mainPage;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle("Import Rule File"); //$NON-NLS-1$
	}
}
