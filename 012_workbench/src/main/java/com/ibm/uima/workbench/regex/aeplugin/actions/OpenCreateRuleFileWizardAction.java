package com.ibm.uima.workbench.regex.aeplugin.actions;

import com.ibm.uima.textanalytics.aeplugin.IAnalysisEngineAction;
import com.ibm.uima.workbench.internal.ui.actions.AbstractOpenWizardAction;
import com.ibm.uima.workbench.regex.aeplugin.wizards.CreateRuleFileWizard;
import com.ibm.uima.workbench.regexplugin.Messages;
import com.ibm.uima.workbench.regexplugin.RegexPluginActivator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.PlatformUI;

/**
 * An action class to open the "Create Rules" wizard. Implementation of
 * the <code>IAnalysisEngineAction</code> interface is required to show up
 * as a context menu action for the Analysis Engine descriptor in the
 * text analysis editor.
 */
public class OpenCreateRuleFileWizardAction extends AbstractOpenWizardAction implements IAnalysisEngineAction{
	
    /**
     * Set by run(IFolder) just before the wizard opens; createWizard reads it, so run(IFolder)
     * must be the entry point.
     */
    private IFolder pearFolder;


    public ImageDescriptor getImageDescriptor() {
		return RegexPluginActivator.getImageDescriptor("rules_file.gif"); //$NON-NLS-1$
	}

	public IPath getPath() {	
		return new Path("./"); //$NON-NLS-1$
	}

	public String getText() {
		return Messages.NewRulesWizardPage_CreateNewRules;
	}

	public String getToolTipText() {
		return Messages.NewRulesWizardPage_Tooltip;
	}

	/**
	 * Stores the folder first because run(this) calls createWizard, which builds the selection
	 * from this field.
	 */
	public void run(IFolder pearFolder) {
        this.pearFolder = pearFolder;
		run(this);
	}

	@Override
	protected IWizard createWizard() {
		CreateRuleFileWizard wizard = new CreateRuleFileWizard();
		// Falls back to the global workbench when no window was bound; the wizard expects the
		// folder as the first selected element.
		wizard.init((fWindow == null)?PlatformUI.getWorkbench():fWindow.getWorkbench(), new StructuredSelection(this.pearFolder));
		return wizard;
	}

}
