/*
 * Connects term extraction to a collection analysis framework. It accepts only files with the txr
 * extension and shows an icon for them. To process a document set, it reads patterns from
 * pattern.config in the configuration folder and drops those not marked as used. It then passes
 * the remaining patterns and a file-backed document provider to a term extraction job and returns
 * that job's status.
 */
package com.ibm.uima.termextraction.swb;

import com.ibm.uima.termextraction.FileDocumentProvider;
import com.ibm.uima.termextraction.IDocumentProvider;
import com.ibm.uima.termextraction.POSManager;
import com.ibm.uima.termextraction.TermExtJob;
import com.ibm.uima.termextraction.util.PatternContainer;
import com.ibm.uima.workbench.internal.analysisplugins.ICollectionAnalysisEnginePlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;

public class TermExtEngine implements ICollectionAnalysisEnginePlugin {

  public boolean accept(IFile resource) {
    // The extension is compared case-sensitively and without the dot, so "TXR" is rejected, and a
    // null file yields false.
    if (resource != null && "txr".equals(resource.getFileExtension())) {
      return true;
    }
    return false;
  }

  public IStatus processDocuments(IFolder reportFolder, IFolder configurationFolder, IFile[] documents, String languageCode, String encoding, IProgressMonitor monitor) {
    IDocumentProvider docProvider = new FileDocumentProvider(documents, encoding);
    List<PatternContainer> patterns = null;
    IFile configFile = getPatternConfigFile(configurationFolder);
    // Without the config file no job is started, and an error status carrying the missing-config
    // message is returned instead.
    if (configFile == null) {
      return new Status(IStatus.ERROR, "com.ibm.uima.termextraction.swb",
              IStatus.ERROR, Messages.TermExtEngine_MissingConfigFile, null);
    }
    patterns = POSManager.readPatternsFromFile(configFile);

    // Remove patterns which are not used
    List<PatternContainer> inactivePatterns = new ArrayList<PatternContainer>(0);
    for (Iterator it = patterns.iterator(); it.hasNext();) {
      PatternContainer p = (PatternContainer) it.next();
      if (!p.isUsed()) {
        inactivePatterns.add(p);
      }
    }
    for (Iterator it = inactivePatterns.iterator(); it.hasNext();) {
      patterns.remove(it.next());
    }
    
    TermExtJob job = new TermExtJob(reportFolder, Messages.TermExtEngine_ResultName, patterns, docProvider, languageCode, 1);
    return job.run(monitor);
    
  }

  protected IFile getPatternConfigFile(IFolder configFolder) {
    IFile patternConfigFile = configFolder.getFile("pattern.config");
    if (!patternConfigFile.exists()) {
      return null;
    }
    return patternConfigFile;
  }

  public ImageDescriptor getImageDescriptor(IFile file) {
    // Returns null for any file that accept rejects, so only txr files get the frequent-terms
    // icon.
    if (!accept(file)) {
      return null;
    }
    return SWBTermExtPlugin.getImageDescriptor("frequentterms_file.gif");
  }

}
