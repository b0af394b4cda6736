/*
 * Reuses the export-text wizard page with its folder controls removed: the folder group is never
 * built or validated, and the second validation clears the zip file setting and always reports
 * success.
 */
package com.ibm.uima.workbench.collectionsources.database.wizards;

import com.ibm.datatools.textanalytics.textexplorer.wizards.ExportTextSettings;
import com.ibm.datatools.textanalytics.textexplorer.wizards.ExportTextWizardPage2;

import org.eclipse.swt.widgets.Composite;

/**
 * The wizard page allowing selection of the export file name convention.
 * 
 */

public class FileNamingConventionWizardPage extends ExportTextWizardPage2 {

  /**
   * Create the FileNamingConventionWizardPage.
   * 
   * @param settings
   */
  public FileNamingConventionWizardPage(ExportTextSettings settings) {
    super(settings);
  }

  @Override
  protected void createFolderGroup(Composite topLevel) {
    return;
  }

  @Override
  protected void validateFolderGroup() {
    return;
  }

  @Override
  protected boolean validateFolderGroup1() {
    // The zip file is cleared so the export settings hold no zip target, because the wizard sets
    // the output directory itself when it finishes.
    settings.setZipFile(null);
    return true;
  }
}
