// Stand-in for the text explorer's export pages: what they share, the settings and the choice of a
// column of the table.
package com.ibm.datatools.textanalytics.textexplorer.wizards;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public abstract class ExportTextWizardPage extends WizardPage {

	protected final ExportTextSettings settings;

	protected ExportTextWizardPage(String pageName, String title, String description, ExportTextSettings settings) {
		super(pageName, title, null);
		setDescription(description);
		this.settings = settings;
	}

	/**
	 * Creates the page's control: a composite of two columns, labels and fields.
	 */
	protected Composite createComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		setControl(composite);
		return composite;
	}

	/**
	 * A read-only combo of the table's columns after a label; if noneItem is given, it comes first and
	 * is selected.
	 */
	protected Combo createColumnCombo(Composite parent, String label, String noneItem) {
		new Label(parent, SWT.NONE).setText(label);
		Combo combo = new Combo(parent, SWT.READ_ONLY);
		if (noneItem != null) {
			combo.add(noneItem);
			combo.select(0);
		}
		for (String column : settings.getColumnNames()) {
			combo.add(column);
		}
		return combo;
	}
}
