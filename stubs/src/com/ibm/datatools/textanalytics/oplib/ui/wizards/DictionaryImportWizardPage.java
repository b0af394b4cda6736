// Stand-in for the other product's dictionary import wizard page.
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
 * Asks for the dictionary file (a .dict file, or a compiled .dic dictionary) and its type system
 * file in the file system; subclasses add the group that says where they go.
 */
public class DictionaryImportWizardPage extends WizardPage {

	/** shows the first problem of the page */
	public class MessageManager {
		public void update() {
			setErrorMessage(getProblem());
		}
	}

	protected final MessageManager wizardMessageManager = new MessageManager();

	protected IProject preselectedProject;

	private Text dictionaryText;

	private Text typesystemText;

	private final String fileLabel;

	private final String fileExtensions;

	private final String typesystemExtensions;

	private final String missingFileProblem;

	public DictionaryImportWizardPage(String pageName) {
		this(pageName, "Import Dictionary", "Dictionary file:", "*.dict;*.dic", "*.typesystem", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				"Select an existing dictionary file."); //$NON-NLS-1$
	}

	/** a page of this title that asks for a file of this label with its type system file */
	protected DictionaryImportWizardPage(String pageName, String title, String fileLabel, String fileExtensions,
			String typesystemExtensions, String missingFileProblem) {
		super(pageName);
		setTitle(title);
		setPageComplete(false);
		this.fileLabel = fileLabel;
		this.fileExtensions = fileExtensions;
		this.typesystemExtensions = typesystemExtensions;
		this.missingFileProblem = missingFileProblem;
	}

	public void setPreselectedProject(IProject project) {
		preselectedProject = project;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(3, false));
		dictionaryText = createFileField(composite, fileLabel, fileExtensions);
		typesystemText = createFileField(composite, "Type system file:", typesystemExtensions); //$NON-NLS-1$
		Composite into = new Composite(composite, SWT.NONE);
		into.setLayout(new GridLayout());
		into.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
		createIntoGroup(into);
		setControl(composite);
	}

	private Text createFileField(Composite parent, String label, final String extensions) {
		new Label(parent, SWT.NONE).setText(label);
		final Text text = new Text(parent, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.addModifyListener(e -> updateMessages());
		Button browse = new Button(parent, SWT.PUSH);
		browse.setText("Browse..."); //$NON-NLS-1$
		browse.addListener(SWT.Selection, e -> {
			FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
			dialog.setFilterExtensions(new String[] { extensions });
			String path = dialog.open();
			if (path != null) {
				text.setText(path);
			}
		});
		return text;
	}

	/**
	 * Creates the group that says where the file is imported to.
	 */
	protected void createIntoGroup(Composite parent) {
	}

	public String getDictName() {
		return dictionaryText.getText().trim();
	}

	public String getTypesystemName() {
		return typesystemText.getText().trim();
	}

	/** whether the dictionary is a compiled dictionary */
	public boolean isLWDictionary() {
		return getDictName().toLowerCase().endsWith(".dic"); //$NON-NLS-1$
	}

	/** the first problem of the page, null if there is none */
	protected String getProblem() {
		if (!new File(getDictName()).isFile()) {
			return missingFileProblem;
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
