// Stand-in for the other product's rule file export wizard.
package com.ibm.datatools.textanalytics.oplib.ui.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Writes the selected rule file and its type system file (the file of the same name with the
 * extension .typesystem) into a folder of the file system, as the dictionary export does.
 */
public class RulesExportWizard extends DictionaryExportWizard {

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle("Export Rule File"); //$NON-NLS-1$
	}
}
