/*
 * Builds the plug-in entries of a context menu from the first selected element. For a filtered
 * resource folder, it offers only those of the engine plug-in's actions whose target folder lies
 * inside that filtered folder, as decided by isAppropriateAction. For a PEAR folder, it offers
 * every action of the folder's plug-in. In both cases each action is wrapped so that running it
 * receives the PEAR folder's underlying folder. The wrapped action is appended to the group.new
 * group, which the menu must already contain.
 */
package com.ibm.uima.workbench.internal.analysisplugins.actions;

import com.ibm.uima.textanalytics.aeplugin.AnalysisEnginePlugin;
import com.ibm.uima.textanalytics.aeplugin.IAnalysisEngineAction;
import com.ibm.uima.textanalytics.aeplugin.IAnalysisEnginePlugin;
import com.ibm.uima.textanalytics.aeplugin.IAnalysisPlugin;
import com.ibm.uima.workbench.internal.ui.PearFolder;
import com.ibm.uima.workbench.internal.ui.analysisplugins.AnalysisEngineFilteredResourceFolder;

import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AnalysisEngineActionUtils {

  public static boolean isAppropriateAction(IAnalysisEngineAction action, AnalysisEngineFilteredResourceFolder filteredResourceFolder) {
    IPath path = action.getPath();
    // An action without a path is never offered for a filtered folder.
    if(path != null) {
      IFolder pearFolder = filteredResourceFolder.getPearFolder().getUnderlyingFolder();
      // The action's path is resolved against the PEAR folder, and a resolved folder that does not
      // exist rejects the action.
      IFolder actionFolder = pearFolder.getFolder(path);
      IFolder filteredFolder = filteredResourceFolder.getUnderlyingFolder();
      if(actionFolder.exists()) {
        IPath actionFolderPath = actionFolder.getProjectRelativePath();
        IPath filteredFolderPath = filteredFolder.getProjectRelativePath();
        int filteredFolderSegments = filteredFolderPath.segmentCount();
        // Example: the filtered path pear/desc has 2 segments; the action folder pear/desc/types
        // shares 2 leading segments and passes, while pear/docs shares only 1 and fails. The
        // shared count can never exceed the segment count, so the test passes only on equality.
        if(filteredFolderSegments <= filteredFolderPath.matchingFirstSegments(actionFolderPath)) {
          // the filteredFolderPath is a prefix of the actionFolderPath
          return true;
        }
      }
    }
    
    return false;
  }
  
  public static void addAnalysisEngineActions(IMenuManager menuManager, IStructuredSelection selection) {
    if(!selection.isEmpty() && selection.getFirstElement() instanceof AnalysisEngineFilteredResourceFolder) {
      AnalysisEngineFilteredResourceFolder filteredFolder = (AnalysisEngineFilteredResourceFolder) selection.getFirstElement();
      IAnalysisPlugin plugin = filteredFolder.getAnalysisPlugin();
      // Plug-ins that are not engine plug-ins contribute no menu entries.
      if(plugin instanceof IAnalysisEnginePlugin) {
        IAnalysisEnginePlugin analysisEnginePlugin = (IAnalysisEnginePlugin) plugin;
        List<IAnalysisEngineAction> actions = analysisEnginePlugin.getActions();
        for(IAnalysisEngineAction action : actions) {
          if(isAppropriateAction(action, filteredFolder)) {
            IFolder pearFolder = filteredFolder.getPearFolder().getUnderlyingFolder();
            menuManager.appendToGroup("group.new", new AnalysisEngineFilteredResourceFolderAction(action, pearFolder)); //$NON-NLS-1$
          }
        }
      }
    } else if (!selection.isEmpty() && selection.getFirstElement() instanceof PearFolder) {
      PearFolder pearFolder = (PearFolder) selection.getFirstElement();
      IFolder underlyingFolder = pearFolder.getUnderlyingFolder();
      AnalysisEnginePlugin analysisEnginePlugin = pearFolder.getAnalysisEnginePlugin();
      // A PEAR folder with no engine plug-in adds nothing to the menu.
      if (analysisEnginePlugin != null) { 
        List<IAnalysisEngineAction> actions = analysisEnginePlugin.getPlugin().getActions();
        // This branch applies no path filtering, so every action of the plug-in is listed.
        for (IAnalysisEngineAction action : actions) {
          menuManager.appendToGroup("group.new", new AnalysisEngineFilteredResourceFolderAction(action, underlyingFolder)); //$NON-NLS-1$
        }
      }
    }

  }
}
