/*
 * A single wizard page with one required name field. Each edit of the field runs updateMessages,
 * which validates the name and enables Finish only when every check passes. The page starts
 * incomplete, so Finish stays disabled until a valid name is typed. At finish the wizard reads the
 * name through getDictName, so the field text is the only source of the file and type names.
 */
package com.ibm.uima.namedentitydictionary.aeplugin.wizards;

import com.ibm.uima.common.util.ResourcesUtil;
import com.ibm.uima.workbench.ui.RequiredLabelDecorator;
import com.ibm.uima.workbench.ui.TextDecorator;
import com.ibm.uima.workbench.ui.WizardMessageManager;
import com.ibm.uima.namedentitydictionary.namedentityplugin.Messages;

import java.io.File;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class NewDictionaryWizardPage extends WizardPage implements IWizardPage {

	/**
	 * Shows validation errors next to the name field. It is registered with wizardMessageManager,
	 * so update() reflects its state on the page.
	 */
	private TextDecorator nameTextDecorator;

	private Text nameField;

	/**
	 * Folder whose "dictionaries" subfolder is searched for existing dictionaries; it is whatever
	 * folder the wizard found selected.
	 */
	private IFolder pearFolder;

	protected final WizardMessageManager wizardMessageManager;

	public NewDictionaryWizardPage(String pageName, IFolder pearFolder) {
		super(pageName);
		this.pearFolder = pearFolder;
		wizardMessageManager = new WizardMessageManager(this);

		setTitle(Messages.NewDictionaryWizardPage_CreateNewDictionary); 
		setDescription(Messages.NewDictionaryWizardPage_Description); 
		// Finish stays disabled until the first edit produces a valid name.
		setPageComplete(false);
	}

	/*
	 * (non-Javadoc) Method declared on IDialogPage.
	 */
	public void createControl(Composite parent) {
		Composite topLevel = new Composite(parent, SWT.NONE);

		topLevel.setLayout(new GridLayout());
		topLevel.setFont(parent.getFont());

		// ********************************************************************************************************
		// create the name group
		Composite nameComposite = new Composite(topLevel, SWT.NONE);
		nameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameComposite.setLayout(new GridLayout(2, false));

		RequiredLabelDecorator nameDecorator = new RequiredLabelDecorator();
		Label nameLabel = nameDecorator.create(nameComposite, SWT.NONE);
		nameLabel.setText(Messages.NewDictionaryWizardPage_DictionaryName
				+ ": "); 
		nameTextDecorator = new TextDecorator();
		wizardMessageManager.addDecorator(nameTextDecorator);

		nameField = (Text) nameTextDecorator.create(nameComposite,
				SWT.BORDER | SWT.SINGLE);
		nameTextDecorator.getField().getLayoutControl()
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		nameField.selectAll();

		// Each keystroke revalidates the name and recomputes page completeness.
		nameField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				updateMessages();
			}
		});

		nameField.setFocus();

		setControl(topLevel);

	}

	/**
	 * Updates all of the messages associated to the page (error, warning, info,
	 * etc).
	 */
	protected void updateMessages() {
		// The checks run in order and only the first failure is shown: file-name validity, a
		// leading letter, a clash with an existing dictionary, then UIMA type-name validity of the
		// name with blanks turned into underscores.
		boolean isPageComplete = true;
		setErrorMessage(null);
		String dictName = getDictName();

		IStatus status = ResourcesUtil.validateFileName(dictName);
		if (!status.isOK()) {
			nameTextDecorator.showError(status.getMessage());
			isPageComplete = false;
		} else if (!Character.isLetter(dictName.charAt(0))) {
			nameTextDecorator.showError(Messages.NewDictionaryWizardPage_NameMustStartWithLetter); 
			isPageComplete = false;
		} else if (existsDictionary()) {
			nameTextDecorator.showError(Messages.NewDictionaryWizardPage_DictionaryExists); 
			isPageComplete = false;
		} else {
			// The type-name check sees blanks as underscores, so "my dict" is validated as
			// "my_dict".
			status = ResourcesUtil.validateUimaTypeName(convertBlanks(dictName));
			if (!status.isOK()) {
				nameTextDecorator.showError(status.getMessage());
				isPageComplete = false;
			} else {
				nameTextDecorator.showNothing();
			}
		}
		if (isPageComplete) {
			setErrorMessage(null);
		}
		wizardMessageManager.update();

		setPageComplete(isPageComplete);
	}

	public String convertBlanks(String dictName) {
		// Only space characters are replaced; for example, "a b  c" becomes "a_b__c", and tabs
		// stay unchanged.
		return dictName.replaceAll(" ", "_");
	}
	
	/**
	 * The dictionary name without a typed ".dict" suffix: "x.dict" names the dictionary x.
	 */
	public String getDictName() {
		String dictName = nameField.getText();
		// Only one suffix is removed: "x.dict.dict" gives "x.dict".
		return dictName.endsWith(".dict") ? dictName.substring(0, dictName.length() - ".dict".length()) : dictName;
	}

	/**
	 * @return whether a dictionary of this name already exists in the dictionaries folder
	 */
	public boolean existsDictionary() {
		String dictName = getDictName();
		// The ".dict" suffix is added only when missing.
		if (!dictName.endsWith(".dict")) {
			dictName = dictName + ".dict";
		}
		// The comparison ignores case, so "Cities" clashes with an existing "cities.dict".
		// File.list returns null when the folder is missing or is not a directory, and that counts
		// as no clash.
		IFolder iDictFolder = pearFolder.getFolder("dictionaries");
		File dictFolder = iDictFolder.getLocation().toFile();
		String[] files = dictFolder.list();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].equalsIgnoreCase(dictName)) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}
	
}
