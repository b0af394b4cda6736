/*
 * Menu action that opens the new-dictionary wizard for a chosen folder. run(IFolder) records the
 * folder and then hands the action to the inherited run(this). createWizard builds a
 * NewDictionaryWizard and initialises it with a workbench and a one-element selection holding that
 * folder. The icon, label, tooltip and path getters supply the action's presentation.
 */
package com.ibm.uima.namedentitydictionary.aeplugin.actions;

import com.ibm.uima.namedentitydictionary.aeplugin.wizards.NewDictionaryWizard;
import com.ibm.uima.namedentitydictionary.namedentityplugin.Messages;
import com.ibm.uima.namedentitydictionary.namedentityplugin.NamedEntityActivator;
import com.ibm.uima.textanalytics.aeplugin.IAnalysisEngineAction;
import com.ibm.uima.workbench.internal.ui.actions.AbstractOpenWizardAction;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard to create a new dictionary file
 */
public class OpenCreateDictionaryFileWizard extends AbstractOpenWizardAction implements IAnalysisEngineAction {
  /**
   * Set only by run(IFolder) and read by createWizard, so the folder has to be recorded before the
   * wizard is built.
   */
  private IFolder pearFolder = null;
  
  public ImageDescriptor getImageDescriptor() {
    return NamedEntityActivator.getImageDescriptor("dict_own.gif"); //$NON-NLS-1$
  }

  public IPath getPath() {
    return new Path("./");
  }

  public String getText() {
    return Messages.NewDictionaryOpenAction_Text;
  }

  public String getToolTipText() {
    return Messages.NewDictionaryOpenAction_Tooltip;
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
    NewDictionaryWizard wizard = new NewDictionaryWizard();
    // Takes the workbench from the attached window, or from PlatformUI when fWindow is null, and
    // wraps the folder in a single-element selection for init.
    wizard.init(fWindow == null ? PlatformUI.getWorkbench() : fWindow.getWorkbench(), new StructuredSelection(pearFolder));
    return wizard;
  }

}
