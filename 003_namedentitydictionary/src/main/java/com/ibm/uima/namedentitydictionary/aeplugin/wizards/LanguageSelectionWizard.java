package com.ibm.uima.namedentitydictionary.aeplugin.wizards;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.wizards.newresource.BasicNewFileResourceWizard;

/**
 * Wizard for selecting languages
 */
public class LanguageSelectionWizard extends BasicNewFileResourceWizard implements IWizard {

  private LanguageSelectionWizardPage page;
  /**
   * Toggled by the page; both canFinish and performFinish return it, so Finish only works while at
   * least one language is selected.
   */
  private boolean allowFinish = false;
  private String[] selectedLanguages;

  public void addPages() {
    setWindowTitle("Dictionary Language Selection");
    // Creates the single page of this wizard
    this.page = new LanguageSelectionWizardPage("Select the languages:");
    this.addPage(page);
  }

  public void setAllowFinish(boolean allowFinish){
    this.allowFinish = allowFinish;
  }

  public boolean performFinish(){
    // Nothing is written on finish; the result is the language codes already pushed in by the
    // page.
    return allowFinish;
  }

  /**
   * Sets the currently selected languages
   * @param selectedLanguages the list of currently selected languages
   */
  public void setSelectedLanguages(String[] selectedLanguages) {
    this.selectedLanguages = selectedLanguages;
  }

  /**
   * Returns the selected languages
   * @return the selected languages
   */
  public String[] getSelectedLanguages() {
    // Holds language codes, not display names; it stays null until a selection has been made.
    return selectedLanguages;
  }

  /**
   * Returns whether the finish button can be pushed.
   * @return {@code true} if the finish button can be pushed, {@code false} otherwise
   */
  public boolean canFinish() {
    return allowFinish;
  }
}
