/*
 * Provides a configuration wizard with one page for choosing term extraction patterns kept in
 * pattern.config in the run's configuration folder. addPages makes sure the file exists and loads
 * its patterns into the page. performFinish writes the page's patterns back to that same file.
 */
package com.ibm.uima.termextraction.swb.wizards;

import com.ibm.uima.termextraction.POSManager;
import com.ibm.uima.termextraction.util.PatternContainer;
import com.ibm.uima.termextraction.wizardpages.PatternSelectionWizardPage;
import com.ibm.uima.workbench.internal.ui.analysisplugins.CollectionAnalysisEngineConfigurationWizard;
import com.ibm.uima.workbench.internal.ui.analysisplugins.CollectionAnalysisRun;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;

public class SWBTermExtWizard extends CollectionAnalysisEngineConfigurationWizard {

  protected PatternSelectionWizardPage patternPage;
  
  protected IFile patternConfigFile;

  public void addPages() {
    CollectionAnalysisRun run = getCollectionAnalysisRun();
    IFolder configFolder = run.getConfigurationFolder();
    patternPage = new PatternSelectionWizardPage("patternPage");
    setPatternConfigFile(configFolder);
    List<PatternContainer> patterns;
    if (patternConfigFile == null) {
     patterns = new ArrayList<PatternContainer>(0);
    }
    else {
      patterns = POSManager.readPatternsFromFile(patternConfigFile);
    }
    patternPage.setPatterns(patterns);
    addPage(patternPage);
  }

  /**
   * Saves whatever patterns the page currently holds, overwriting the file's previous contents.
   */
  public boolean performFinish() {
    List<PatternContainer> patterns = patternPage.getPatterns();
    if (patternConfigFile != null) {
      POSManager.writePatternsToFile(patternConfigFile, patterns); 
      return true;
    }
    return false;
  }
  
  protected void setPatternConfigFile(IFolder configFolder) {
   patternConfigFile = configFolder.getFile("pattern.config");
   if (!patternConfigFile.exists()) {
     try {
      // A missing file is created empty and then filled by writing a null pattern list. On a
      // CoreException the method returns quietly, and the field still holds the file handle.
      patternConfigFile.create(new ByteArrayInputStream("".getBytes()), true, null);
      POSManager.writePatternsToFile(patternConfigFile, null);
    } catch (CoreException e) {
      return;
    }
   } 
  }
}
