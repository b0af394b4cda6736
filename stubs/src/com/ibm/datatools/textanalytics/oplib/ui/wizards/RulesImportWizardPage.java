// Stand-in for the other product's rule file import wizard page.
package com.ibm.datatools.textanalytics.oplib.ui.wizards;

/**
 * Asks for the rule file and its type system file in the file system; subclasses add the group
 * that says where they go.
 */
public class RulesImportWizardPage extends DictionaryImportWizardPage {

	public RulesImportWizardPage(String pageName) {
		super(pageName, "Import Rule File", "Rule file:", "*", "*", "Select an existing rule file."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	public String getRuleFileName() {
		return getDictName();
	}
}
