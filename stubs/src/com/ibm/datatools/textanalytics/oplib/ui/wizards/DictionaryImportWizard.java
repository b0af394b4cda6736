// Stand-in for the other product's dictionary import wizard.
package com.ibm.datatools.textanalytics.oplib.ui.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Imports a dictionary file and its type system file; subclasses create the page and copy the
 * files where they belong.
 */
public abstract class DictionaryImportWizard extends Wizard implements IImportWizard {

	protected DictionaryImportWizardPage mainPage;

	protected IWorkbench workbench;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
	}

	/**
	 * Selects and reveals the imported file in the active window.
	 */
	protected void selectAndReveal(IFile file) {
		BasicNewResourceWizard.selectAndReveal(file, workbench.getActiveWorkbenchWindow());
	}
}
