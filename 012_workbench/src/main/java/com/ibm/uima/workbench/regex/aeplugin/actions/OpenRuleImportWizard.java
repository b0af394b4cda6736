package com.ibm.uima.workbench.regex.aeplugin.actions;

import com.ibm.uima.textanalytics.aeplugin.IAnalysisEngineAction;
import com.ibm.uima.workbench.internal.ui.actions.AbstractOpenWizardAction;
import com.ibm.uima.workbench.regex.aeplugin.wizards.TapRuleFileImportWizard;
import com.ibm.uima.workbench.regexplugin.Messages;
import com.ibm.uima.workbench.regexplugin.RegexPluginActivator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.PlatformUI;

/**
 * An action class to open the Import Rules wizard. Implementation of
 * the <code>IAnalysisEngineAction</code> interface is required to show up
 * as a context menu action for the Analysis Engine descriptor in the
 * text analysis editor.
 */
public class OpenRuleImportWizard extends AbstractOpenWizardAction
implements IAnalysisEngineAction{
	
    /**
     * Set by run(IFolder) before the wizard is created; createWizard depends on it.
     */
    private IFolder pearFolder;

    public ImageDescriptor getImageDescriptor() {
		return RegexPluginActivator.getImageDescriptor("rules_import.gif"); //$NON-NLS-1$
	}

	public IPath getPath() {
		return new Path("./"); //$NON-NLS-1$
	}

	public String getText() {
		return Messages.ImportRulesOpenAction_Text;
	}

	public String getToolTipText() {
		return Messages.ImportRulesOpenAction_Tooltip;
	}

	/**
	 * The folder must be stored before run(this), since createWizard passes it to the import
	 * wizard.
	 */
	public void run(IFolder pearFolder) {
        this.pearFolder = pearFolder;
		run(this);
	}

	@Override
	protected IWizard createWizard() {
		TapRuleFileImportWizard wizard = new TapRuleFileImportWizard();
		// The window may be unset, so the global workbench is used then.
		wizard.init((fWindow == null)?PlatformUI.getWorkbench():fWindow.getWorkbench(), this.pearFolder);
		return wizard;
	}

}
