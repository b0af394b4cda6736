/*
 * Menu action that opens the TAP dictionary import wizard for a chosen folder. Calling
 * run(IFolder) stores the folder and then invokes the inherited run(this). createWizard builds a
 * TapDictionaryImportWizard and hands it a workbench together with the stored folder. Icon, label,
 * tooltip and a relative path come from the simple getters.
 */
package com.ibm.uima.namedentitydictionary.aeplugin.actions;

import com.ibm.uima.namedentitydictionary.aeplugin.wizards.TapDictionaryImportWizard;
import com.ibm.uima.namedentitydictionary.namedentityplugin.Messages;
import com.ibm.uima.namedentitydictionary.namedentityplugin.NamedEntityActivator;
import com.ibm.uima.textanalytics.aeplugin.IAnalysisEngineAction;
import com.ibm.uima.workbench.internal.ui.actions.AbstractOpenWizardAction;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.PlatformUI;

/**
 * Action that opens the TAP dictionary import wizard
 */
public class OpenDictionaryImportWizard extends AbstractOpenWizardAction implements IAnalysisEngineAction {
  /**
   * Holds the folder passed to run(IFolder) so that createWizard can give it to the import wizard;
   * null before the first call.
   */
  private IFolder pearFolder = null;
  
  /**
   * Constructor
   */
  public OpenDictionaryImportWizard() {
    super();
  }

  public ImageDescriptor getImageDescriptor() {
    return NamedEntityActivator.getImageDescriptor("dict_import.gif"); //$NON-NLS-1$
  }

  public IPath getPath() {
    return new Path("./");
  }

  public String getText() {
    return Messages.ImportDictionaryOpenAction_Text;
  }

  public String getToolTipText() {
    return Messages.ImportDictionaryOpenAction_Tooltip;
  }

  /**
   * opens the wizard and provides information about the selected pear folder
   * @param pearFolder the selected pear folder
   */
  public void run(IFolder pearFolder) {
    this.pearFolder = pearFolder;
    run(this);
  }

  protected IWizard createWizard() {
    TapDictionaryImportWizard wizard = new TapDictionaryImportWizard();
    // The folder is passed as is, not as a selection. The workbench falls back to PlatformUI when
    // no window is attached to the action.
    wizard.init(fWindow == null ? PlatformUI.getWorkbench() : fWindow.getWorkbench(), pearFolder);
    return wizard;
  }

}
