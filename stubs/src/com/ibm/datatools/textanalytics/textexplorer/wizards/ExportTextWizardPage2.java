// Stand-in for the text explorer's second export page: how the files are named, and the folder they
// are written to.
package com.ibm.datatools.textanalytics.textexplorer.wizards;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ExportTextWizardPage2 extends ExportTextWizardPage {

	private Text folderText;

	public ExportTextWizardPage2(ExportTextSettings settings) {
		super("ExportTextWizardPage2", "File Names", "Name each file by its row number or by the value of a column.", //$NON-NLS-1$
				settings);
	}

	public void createControl(Composite parent) {
		Composite composite = createComposite(parent);
		Combo nameColumn = createColumnCombo(composite, "File names from:", "Row number");
		nameColumn.addListener(SWT.Selection, event -> settings
				.setNameColumn(nameColumn.getSelectionIndex() == 0 ? null : nameColumn.getText()));
		createFolderGroup(composite);
	}

	/**
	 * The folder the files are written to.
	 */
	protected void createFolderGroup(Composite parent) {
		new Label(parent, SWT.NONE).setText("Folder:");
		folderText = new Text(parent, SWT.BORDER);
		folderText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		folderText.addListener(SWT.Modify, event -> validateFolderGroup());
		validateFolderGroup();
	}

	/**
	 * Completes the page when the folder is valid.
	 */
	protected void validateFolderGroup() {
		setPageComplete(validateFolderGroup1());
	}

	/**
	 * Takes the folder into the settings; it is valid when it is given.
	 */
	protected boolean validateFolderGroup1() {
		settings.setZipFile(null);
		settings.setDirectory(new File(folderText.getText()));
		return folderText.getText().length() > 0;
	}
}
