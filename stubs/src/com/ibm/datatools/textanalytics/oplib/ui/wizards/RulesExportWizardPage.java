// Stand-in for the other product's rule file export wizard page.
package com.ibm.datatools.textanalytics.oplib.ui.wizards;

/**
 * Asks for the rule file to export (in the group that subclasses create, whose selection
 * getSelectedDictionary gives) and the folder of the file system to export it to.
 */
public class RulesExportWizardPage extends DictionaryExportWizardPage {

	public RulesExportWizardPage(String pageName) {
		super(pageName, "Export Rule File", "Select a rule file."); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
