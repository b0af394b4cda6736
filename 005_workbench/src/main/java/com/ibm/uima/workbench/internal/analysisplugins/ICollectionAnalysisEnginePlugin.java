/*
 * Extends the analysis plug-in contract with two operations: processing a folder with a given set
 * of PEAR files, a data folder, two logging settings and a progress monitor, which returns an
 * IStatus, and supplying an image for one PEAR file.
 */
package com.ibm.uima.workbench.internal.analysisplugins;

import com.ibm.uima.textanalytics.aeplugin.IAnalysisPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;

public interface ICollectionAnalysisEnginePlugin extends IAnalysisPlugin {
 
  IStatus processDocuments(IFolder caCol,
          IFolder uimaDataDir,
          IFile[] pearFiles,
          String logInputResourcesAs,
          String logOutputResourcesAs,
          IProgressMonitor monitor);
  
  ImageDescriptor getImageDescriptor(IFile pearFile);
}
