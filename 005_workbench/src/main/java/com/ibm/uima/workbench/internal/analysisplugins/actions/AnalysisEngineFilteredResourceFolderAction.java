/*
 * Wraps a plug-in's analysis engine action as a menu action. The label, tooltip and icon are
 * copied when it is built, and running it hands the stored PEAR folder to the wrapped action.
 */
package com.ibm.uima.workbench.internal.analysisplugins.actions;

import com.ibm.uima.textanalytics.aeplugin.IAnalysisEngineAction;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.action.Action;

public class AnalysisEngineFilteredResourceFolderAction extends Action {

  IAnalysisEngineAction action;
  IFolder pearFolder;
  
  public AnalysisEngineFilteredResourceFolderAction(IAnalysisEngineAction action, IFolder pearFolder) {
    super(action.getText());
    setToolTipText(action.getToolTipText());
    setImageDescriptor(action.getImageDescriptor());
    this.action = action;
    this.pearFolder = pearFolder;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.action.Action#run()
   */
  public void run() {
    
    // With a null folder, running the action does nothing.
    if(this.action!= null && this.pearFolder != null) {
      action.run(pearFolder);
    }
  }

}
