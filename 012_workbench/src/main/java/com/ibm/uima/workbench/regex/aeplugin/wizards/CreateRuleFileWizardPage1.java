/*
 * Provides the only page of the rule-creation wizard: a required name field whose every edit
 * triggers revalidation. The page is complete only when the name passes file-name validation and
 * neither <name>.rule nor <name>.typesystem exists in the "rules" subfolder of the folder passed
 * to the constructor. Field errors are shown through a text decorator registered with a message
 * manager, which update() pushes to the page.
 */
package com.ibm.uima.workbench.regex.aeplugin.wizards;

import com.ibm.uima.common.util.ResourcesUtil;
import com.ibm.uima.workbench.regexplugin.Messages;
import com.ibm.uima.workbench.regexplugin.RegexPluginActivator;
import com.ibm.uima.workbench.ui.RequiredLabelDecorator;
import com.ibm.uima.workbench.ui.TextDecorator;
import com.ibm.uima.workbench.ui.WizardMessageManager;

import org.eclipse.core.resources.IFile;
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

/**
 * The only page of the "Create Rules" wizard.
 */
public class CreateRuleFileWizardPage1 extends WizardPage implements
		IWizardPage {

	private TextDecorator nameTextDecorator;
	private Text nameField;
	/**
	 * Gathers the messages of registered decorators and applies them to this page each time
	 * update() is called.
	 */
	protected final WizardMessageManager wizardMessageManager;

	private IFolder pearFolder;
	 
	public CreateRuleFileWizardPage1(String pageName, IFolder pearFolder) {
		super(pageName);
		this.pearFolder = pearFolder;
		this.wizardMessageManager = new WizardMessageManager(this);
		setTitle(Messages.NewRulesWizardPage_CreateNewRules);
		setImageDescriptor(RegexPluginActivator.getImageDescriptor("wizard_rules_new.gif")); //$NON-NLS-1$
		// The page starts incomplete, so Finish stays disabled until the first edit produces a
		// valid, unused name.
		setPageComplete(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite topLevel = new Composite(parent, SWT.NONE);
		topLevel.setLayout(new GridLayout());
		topLevel.setFont(parent.getFont());

		Composite nameComposite = new Composite(topLevel, SWT.NONE);
		nameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameComposite.setLayout(new GridLayout(2, false));

		// Name
		RequiredLabelDecorator nameDecorator = new RequiredLabelDecorator();
		Label nameLabel = nameDecorator.create(nameComposite, SWT.NONE);
		nameLabel.setText(Messages.NewRulesWizardPage_RulesName + ": "); //$NON-NLS-1$

		nameTextDecorator = new TextDecorator();
		wizardMessageManager.addDecorator(nameTextDecorator);
		nameField = (Text) nameTextDecorator.create(nameComposite, SWT.SINGLE
				| SWT.BORDER);
		// Layout data goes on the decorator's layout control rather than on the bare text widget,
		// so the decorated field as a whole fills the row.
		nameTextDecorator.getField().getLayoutControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameField.selectAll();

		// Every keystroke revalidates, so the page state always matches the current text.
		nameField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				updateMessages();
			}
		});

		// set focus
		nameField.setFocus();

		setControl(parent);
	}

	/**
	 * Checks the file name first and the existing-files test second, so only one error shows at a
	 * time. For example, with rules/dates.typesystem present and no dates.rule, the name "dates"
	 * passes the name check, but existsRules is true, so the page stays incomplete.
	 */
	protected void updateMessages() {
		boolean isPageComplete = true;
		setErrorMessage(null);
		String rulesName = getRulesName();
		IStatus status = ResourcesUtil.validateFileName(rulesName);
		if( !status.isOK()){
			nameTextDecorator.showError(status.getMessage());
			isPageComplete = false;
		} else if(existsRules()){
			nameTextDecorator.showError(Messages.NewRulesWizardPage_RulesExists);
			isPageComplete = false;
		}else{
			nameTextDecorator.showNothing();
		}

		if (isPageComplete) {
			setErrorMessage(null);
		}
		// Pushes the decorator's error or cleared state to the page before the completion flag is
		// set.
		wizardMessageManager.update();
		setPageComplete(isPageComplete);
	}

	public String getRulesName() {
		return nameField.getText();
	}

    /**
     * Returns true if either file of the pair exists, because the wizard creates both and would
     * collide with either one.
     */
    public boolean existsRules(){
        IFile rulesFile = pearFolder.getFolder("rules").getFile(getRulesName() + ".rule");
        IFile typesystemFile = pearFolder.getFolder("rules").getFile(getRulesName() + ".typesystem");
        if((rulesFile.exists() == false) && (typesystemFile.exists() == false))
            return false;
        return true;
    }

}
