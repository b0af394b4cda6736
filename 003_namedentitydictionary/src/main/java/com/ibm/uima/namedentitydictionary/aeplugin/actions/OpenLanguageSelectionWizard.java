package com.ibm.uima.namedentitydictionary.aeplugin.actions;

import com.ibm.uima.namedentitydictionary.aeplugin.wizards.LanguageSelectionWizard;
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
 * Wizard used to select the languages. (e.g. if a new dictionary file is created)
 */
public class OpenLanguageSelectionWizard extends AbstractOpenWizardAction implements IAnalysisEngineAction, Runnable {
  /**
   * Kept so the chosen languages can be read back after the dialog closes; it is replaced each
   * time a wizard is created.
   */
  private LanguageSelectionWizard wizard = null;
  private IFolder pearFolder = null;

  public ImageDescriptor getImageDescriptor() {
    return NamedEntityActivator.getImageDescriptor("newfile_wiz.gif");
  }

  public IPath getPath() {
    return new Path("./");
  }

  public String getText() {
    return "Create new rule file"; //$NON-NLS-1$
  }

  public String getToolTipText() {
    return "Create new rule file"; //$NON-NLS-1$
  }

  /**
   * opens the wizard and provides information about the selected pear folder
   * @param pearFolder the selected pear folder
   */
  public void run(IFolder pearFolder) {
    this.pearFolder = pearFolder;
    // Opening the wizard goes through createWizard, which needs pearFolder, so the assignment
    // above comes first.
    run(this);
  }

  protected IWizard createWizard() {
    wizard = new LanguageSelectionWizard();
    wizard.init(fWindow == null ? PlatformUI.getWorkbench() : fWindow.getWorkbench(), new StructuredSelection(pearFolder));
    return wizard;
  }

  /**
   * Returns the user-selected languages
   * @return the user selected languages
   */
  public String[] getSelectedLanguages() {
    // Throws NullPointerException if no wizard has been created yet, and returns null if the user
    // never selected a language.
    return wizard.getSelectedLanguages();
  }
}
