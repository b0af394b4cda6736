// Stand-in for the text explorer's third export page: the sample limits and a filter of the rows.
package com.ibm.datatools.textanalytics.textexplorer.wizards;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class ExportTextWizardPage3 extends ExportTextWizardPage {

	public ExportTextWizardPage3(ExportTextSettings settings) {
		super("ExportTextWizardPage3", "Sample and Filter", "Limit the number of documents and filter the rows.", //$NON-NLS-1$
				settings);
	}

	public void createControl(Composite parent) {
		Composite composite = createComposite(parent);
		Spinner maxDocs = createSpinner(composite, "Maximum number of documents (0: no limit):", Integer.MAX_VALUE);
		maxDocs.addListener(SWT.Modify, event -> settings.setSampleMaxDocs(maxDocs.getSelection()));
		Spinner percent = createSpinner(composite, "Percent of the rows (0: all rows):", 100);
		percent.addListener(SWT.Modify, event -> settings.setSamplePercent(percent.getSelection()));
		Combo filterColumn = createColumnCombo(composite, "Only the rows whose column:", "(any)");
		new Label(composite, SWT.NONE).setText("has the value:");
		Text filterValue = new Text(composite, SWT.BORDER);
		filterValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Listener filter = event -> settings.setFilter(
				filterColumn.getSelectionIndex() == 0 ? null : filterColumn.getText(), filterValue.getText());
		filterColumn.addListener(SWT.Selection, filter);
		filterValue.addListener(SWT.Modify, filter);
	}

	private Spinner createSpinner(Composite parent, String label, int maximum) {
		new Label(parent, SWT.NONE).setText(label);
		Spinner spinner = new Spinner(parent, SWT.BORDER);
		spinner.setMaximum(maximum);
		return spinner;
	}
}
