// Stand-in for the text explorer's first export page: the column whose text each file holds.
package com.ibm.datatools.textanalytics.textexplorer.wizards;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class ExportTextWizardPage1 extends ExportTextWizardPage {

	public ExportTextWizardPage1(ExportTextSettings settings) {
		super("ExportTextWizardPage1", "Text Column", "Select the column whose text becomes the documents.", settings); //$NON-NLS-1$
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		Composite composite = createComposite(parent);
		Combo textColumn = createColumnCombo(composite, "Text column:", null);
		textColumn.addListener(SWT.Selection, event -> {
			settings.setTextColumn(textColumn.getText());
			setPageComplete(true);
		});
	}
}
