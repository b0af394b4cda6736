/*
 * Project nature that prepares a project for text analysis. configure creates the standard folders
 * through ResourceManager and registers builders in the project's build spec. Three fixed builders
 * are added first, then every builder declared under the textanalysisprojectbuilder extension
 * point. addToBuildSpec prepends each new builder and skips any already present, while parseType
 * filters the extension elements and reads their ids. configure relies on fProject having been set
 * through setProject beforehand.
 */
package com.ibm.uima.workbench.internal.core;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.Logger;
import com.ibm.uima.workbench.ResourceManager;

import java.util.ArrayList;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;

public class TextAnalysisNature implements IProjectNature {
  
  protected IProject fProject;

  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", TextAnalysisNature.class);

  public TextAnalysisNature() {
    super();
  }
 
  public void configure() throws CoreException {
    // make sure default folders exist
    ResourceManager.getInstance().getDocumentsFolder(fProject);
    ResourceManager.getInstance().getPearFolder(fProject);
    ResourceManager.getInstance().getAnalysisEnginesStorage(fProject);
    ResourceManager.getInstance().getResultsFolder(fProject);
    ResourceManager.getInstance().getCollectionAnalysisResultsFolder(fProject);
    ResourceManager.getInstance().getScratchPad(fProject);

    // Add the lucene indexer builder by default.
    addToBuildSpec(fProject, "com.ibm.uima.workbench.lucenesearch.docindex");

    // Add workspace collection filter builder.
    addToBuildSpec(fProject, "com.ibm.uima.workbench.collectionsources.workspace.filter");

    // Add analysis engine builder.
    addToBuildSpec(fProject, "com.ibm.uima.workbench.analysisEngineBuilder");

    // Add other builders provided by other plugins...
    IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
    IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.ibm.uima.workbench.textanalysisprojectbuilder");
    IExtension[] extensions = extensionPoint.getExtensions();
    // All ids are collected before any is added. Null ids from foreign or incomplete elements are
    // dropped here, and so are empty ids.
    ArrayList<String> foundBuilder = new ArrayList<String>();
    for (int i=0; i<extensions.length; i++){
      IConfigurationElement[] elems = extensions[i].getConfigurationElements();
      for (int j=0; j<elems.length; j++){
        String builderId = parseType(elems[j]);
        if (builderId!=null && "".compareTo(builderId)!=0){
          foundBuilder.add(builderId);
        }
      }
    }
    for (int i=0; i<foundBuilder.size(); i++){
      addToBuildSpec(fProject,(String) foundBuilder.get(i));
    }

  }

  /**
   * Removing the nature leaves the build spec and the created folders unchanged.
   */
  public void deconfigure() {
  }

  public IProject getProject() {
    return fProject;
  }

  public void setProject(IProject project) {
    fProject = project;
  }

  public void addToBuildSpec(IProject project, String builderId) throws CoreException {
    IProjectDescription desc = project.getDescription();
    ICommand[] commands = desc.getBuildSpec();

    boolean found = this.hasBuilder(commands, builderId); 
    if (!found) {
      ICommand command = desc.newCommand();
      command.setBuilderName(builderId);
      // The new array is one slot longer. Copying the old commands to offset 1 leaves slot 0 free
      // for the new builder.
      ICommand[] newCommands = new ICommand[commands.length + 1];

      // Add it before other builders.
      System.arraycopy(commands, 0, newCommands, 1, commands.length);
      newCommands[0] = command;
      desc.setBuildSpec(newCommands);
      // Setting the description writes the change to the project; passing null means no progress
      // monitor is used.
      project.setDescription(desc, null);

      // validate the operation
      commands = project.getDescription().getBuildSpec();
      if (hasBuilder(commands, builderId)) {
        logger.log(100, NLS.bind("builder {0} added", builderId), null);
      }
      else {
        Logger.errorPlugin("Builder " + builderId + " could not be added", null);  //$NON-NLS-2$ //$NON-NLS-1$
      }
    }
    else {
      // A duplicate id is reported as an error and the build spec is left untouched, so running
      // configure again adds no builders.
      Logger.errorPlugin("Builder " + builderId + " already exists in the project", null);
    }

  }

  /**
   * Builder names are matched exactly and case-sensitively; an empty command array yields false.
   */
  public boolean hasBuilder(ICommand[] commands, String builderId) {
    for (int i = 0; i < commands.length; i++) {
      if (commands[i].getBuilderName().equals(builderId)) {
        return true;
      }
    }
    return false;
  }


    private String parseType(IConfigurationElement config) {
      // Elements with any other name return null, which configure drops.
      if (!config.getName().equals("textanalysisprojectbuilder")){
        // Not ours!
        return null;
      }
       
      String id = config.getAttribute("id");
      // A missing id is logged with the contributing bundle's name and still returned as null, so
      // configure skips it.
      if (id == null){
        Logger.errorPlugin("Failed to load text analysis project builder in " + config.getContributor().getName(), null);
      }
      return id;
       
    }

  
}
