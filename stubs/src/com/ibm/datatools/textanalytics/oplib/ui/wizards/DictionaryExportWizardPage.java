// Stand-in for the other product's dictionary export wizard page.
package com.ibm.datatools.textanalytics.oplib.ui.wizards;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for the dictionary to export (in the group that subclasses create) and the folder of the
 * file system to export it to.
 */
public class DictionaryExportWizardPage extends WizardPage {

	protected IProject preselectedProject;

	private Text folderText;

	private final String missingSelectionProblem;

	public DictionaryExportWizardPage(String pageName) {
		this(pageName, "Export Dictionary", "Select a dictionary."); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** a page of this title that asks to select what it exports */
	protected DictionaryExportWizardPage(String pageName, String title, String missingSelectionProblem) {
		super(pageName);
		setTitle(title);
		setPageComplete(false);
		this.missingSelectionProblem = missingSelectionProblem;
	}

	public void setPreselectedProject(IProject project) {
		preselectedProject = project;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		createFromGroup(composite);
		Composite to = new Composite(composite, SWT.NONE);
		to.setLayout(new GridLayout(3, false));
		to.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(to, SWT.NONE).setText("To folder:"); //$NON-NLS-1$
		folderText = new Text(to, SWT.BORDER);
		folderText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		folderText.addModifyListener(e -> updateMessages());
		Button browse = new Button(to, SWT.PUSH);
		browse.setText("Browse..."); //$NON-NLS-1$
		browse.addListener(SWT.Selection, e -> {
			String path = new DirectoryDialog(getShell()).open();
			if (path != null) {
				folderText.setText(path);
			}
		});
		setControl(composite);
	}

	/**
	 * Creates the group to select the dictionary in.
	 */
	protected void createFromGroup(Composite parent) {
	}

	/** the dictionary to export, null if none is selected */
	public IFile getSelectedDictionary() {
		return null;
	}

	public String getTargetFolder() {
		return folderText.getText().trim();
	}

	protected void updateMessages() {
		String problem = null;
		if (getSelectedDictionary() == null) {
			problem = missingSelectionProblem;
		} else if (!new File(getTargetFolder()).isDirectory()) {
			problem = "Select an existing folder."; //$NON-NLS-1$
		}
		setErrorMessage(problem);
		setPageComplete(problem == null);
	}
}
