/*
 * Lets the user name a new rule set, then creates two files in the "rules" subfolder of the folder
 * selected at init: an empty rule set (<name>.rule) and an empty type system description
 * (<name>.typesystem), both minimal UTF-8 XML. It then opens the rule file in the regex editor.
 * The folder is the first element of the selection handed to init, so init must run before
 * addPages and performFinish. The single page checks the same folder for existing files using the
 * same naming, so Finish is only enabled for a name that is not yet taken.
 */
package com.ibm.uima.workbench.regex.aeplugin.wizards;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.datatools.textanalytics.logging.internal.LoggerUtil;
import com.ibm.uima.workbench.regexplugin.Messages;
import com.ibm.uima.workbench.regexplugin.RegexPluginActivator;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewFileResourceWizard;

public class CreateRuleFileWizard extends BasicNewFileResourceWizard{
	
	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench.regex.aeplugin", CreateRuleFileWizard.class); //$NON-NLS-1$

    protected CreateRuleFileWizardPage1 mainPage;

    @Override
	public void addPages() {
		setWindowTitle(Messages.NewRulesWizard_NewRulesTitle);
		setDefaultPageImageDescriptor(RegexPluginActivator.getImageDescriptor("rules_file.gif")); //$NON-NLS-1$
		
		// getSelection() returns the selection stored by init, so the page receives the same
		// folder that performFinish writes into.
		mainPage = new CreateRuleFileWizardPage1("mainPage", getSelectedPearFolder()); //$NON-NLS-1$
		addPage(mainPage);
	}

	@Override
	public boolean performFinish() {
		setNeedsProgressMonitor(true);

		    // For a name "dates" this yields rules/dates.rule and, on the next line,
		    // rules/dates.typesystem, the same paths that the page's existsRules checks.
		    IFile rulesFile = getSelectedPearFolder().getFolder("rules").getFile(getRulesName() + ".rule");
		    IFile typesystemFile = getSelectedPearFolder().getFolder("rules").getFile(getRulesName() + ".typesystem");
		    createDefaultRulesAndTypesystem(rulesFile,typesystemFile);
		    
		    // When creation fails, the helper tries to delete both files, so in that case this
		    // check normally keeps the editor from opening.
		    if(rulesFile.exists()){
		        openRegexEditor(rulesFile);
		    }
		return true;
	}
	
	private void createDefaultRulesAndTypesystem(IFile rulesFile, IFile typesystemFile){
		// The platform line separator ends each line, while the content is always encoded as UTF-8
		// to match the XML declaration.
		String newline = System.getProperty("line.separator");
		String rulesString = 
			new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(newline).
			append("<ruleSet xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
					"xsi:noNamespaceSchemaLocation=\"ruleSet.xsd\"/>").append(newline).toString();
		
		String typesystemString = 
			new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(newline).
			append("<typeSystemDescription xmlns=\"http://uima.watson.ibm.com/resourceSpecifier\"/>").
			append(newline).toString();
		//create the rules and typesystem file
		try{
			// The force flag is true and the progress monitor is null; a failure on either file,
			// including the checked encoding exception, lands in the catch below.
			rulesFile.create(new ByteArrayInputStream(
					rulesString.getBytes("UTF-8")), true, null);	
			typesystemFile.create(new ByteArrayInputStream(
					typesystemString.getBytes("UTF-8")), true, null);	
		}catch(Exception e){
			LoggerUtil.displayError("com.ibm.uima.workbench.regex.aeplugin", //$NON-NLS-1$
				Messages.RulesWizard_Error, e, Messages.NewRulesWizard_CouldNotCreateFiles, logger);
			// Deletes both files so that a failure on the second file does not leave the first
			// behind; errors raised while deleting are ignored.
			try{
				rulesFile.delete(true, false, null);
				typesystemFile.delete(true, false, null);
			}catch(Exception e1){
			}
		}
	}
	
	/**
	 * If there is no active page the editor is not opened and no error is shown; the files stay
	 * created.
	 */
	private void openRegexEditor(IFile rulesFile){
        IWorkbenchWindow dw = getWorkbench().getActiveWorkbenchWindow();
        try {
            IWorkbenchPage page = dw.getActivePage();
            if(page != null){
                IDE.openEditor(page, rulesFile, "com.ibm.uima.regexeditor.editor.editors.RegExEditor", true); //$NON-NLS-1$
            }
        } catch (PartInitException e) {
			LoggerUtil.displayError("com.ibm.uima.workbench.regex.aeplugin", //$NON-NLS-1$
				Messages.RulesWizard_Error, e, Messages.NewRulesWizard_CannotOpenEditor, logger);
        }
	}
	

    /**
     * Returns null when the selection is missing or empty, or when its first element is not a
     * folder.
     */
    private IFolder getSelectedPearFolder(){
        IStructuredSelection selection = getSelection();
    	if(selection != null && 
    			!selection.isEmpty() && (selection.getFirstElement() instanceof IFolder))
    		return (IFolder) selection.getFirstElement();
        return null;
    }

    /**
     * Reads the page's text field, so the page's controls must already have been created.
     */
    private String getRulesName(){
        return mainPage.getRulesName();
    }

}
