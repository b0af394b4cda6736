// Stand-in for the other product's rule file import wizard page.
package com.ibm.datatools.textanalytics.oplib.ui.wizards;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for the rule file and its type system file in the file system; subclasses add the group
 * that says where they go.
 */
public class RulesImportWizardPage extends WizardPage {

	/** shows the first problem of the page */
	public class MessageManager {
		public void update() {
			setErrorMessage(getProblem());
		}
	}

	protected final MessageManager wizardMessageManager = new MessageManager();

	protected IProject preselectedProject;

	private Text ruleFileText;

	private Text typesystemText;

	public RulesImportWizardPage(String pageName) {
		super(pageName);
		setTitle("Import Rule File"); //$NON-NLS-1$
		setPageComplete(false);
	}

	public void setPreselectedProject(IProject project) {
		preselectedProject = project;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(3, false));
		ruleFileText = createFileField(composite, "Rule file:"); //$NON-NLS-1$
		typesystemText = createFileField(composite, "Type system file:"); //$NON-NLS-1$
		Composite into = new Composite(composite, SWT.NONE);
		into.setLayout(new GridLayout());
		into.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
		createIntoGroup(into);
		setControl(composite);
	}

	private Text createFileField(Composite parent, String label) {
		new Label(parent, SWT.NONE).setText(label);
		final Text text = new Text(parent, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.addModifyListener(e -> updateMessages());
		Button browse = new Button(parent, SWT.PUSH);
		browse.setText("Browse..."); //$NON-NLS-1$
		browse.addListener(SWT.Selection, e -> {
			String path = new FileDialog(getShell(), SWT.OPEN).open();
			if (path != null) {
				text.setText(path);
			}
		});
		return text;
	}

	/**
	 * Creates the group that says where the rule file is imported to.
	 */
	protected void createIntoGroup(Composite parent) {
	}

	public String getRuleFileName() {
		return ruleFileText.getText().trim();
	}

	public String getTypesystemName() {
		return typesystemText.getText().trim();
	}

	/** the first problem of the page, null if there is none */
	protected String getProblem() {
		if (!new File(getRuleFileName()).isFile()) {
			return "Select an existing rule file."; //$NON-NLS-1$
		}
		if (!new File(getTypesystemName()).isFile()) {
			return "Select an existing type system file."; //$NON-NLS-1$
		}
		return null;
	}

	protected void updateMessages() {
		wizardMessageManager.update();
		setPageComplete(getProblem() == null);
	}
}
