/*
 * Mirrors an annotator project into the workspace with Eclipse linked resources.
 * createLinkedResources links each file and folder of a container into a target folder and
 * recurses into subfolders. createLinkedProjectFolder links a whole project as one folder.
 */
package com.ibm.uima.workbench.internal.core.pear;

import com.ibm.datatools.textanalytics.logging.ILogger;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ImportAnnotatorProjectUtils
{

  /**
   * The logger.
   */
  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", ImportAnnotatorProjectUtils.class);

  /**
   * A CoreException stops the whole walk and is only logged, so links made before it stay in
   * place.
   */
  public static void createLinkedResources(IFolder analysisEngineFolder, IContainer resource)
  {
    try {
      IResource[] members = ((IContainer) resource).members();
      for (int i = 0; i < members.length; i++) {
        IResource linkedResource = createLink(analysisEngineFolder, members[i]);
        if ( (members[i] instanceof IFolder) && (linkedResource instanceof IFolder)) {
          createLinkedResources((IFolder) linkedResource, (IFolder) members[i]);
        }
      }
    } catch (CoreException e) {
      logger.log(5, "Could not create linked resources for annotator project", e);
    }
  }

  /**
   * Only files and folders get a link; any other resource type returns null, which also stops
   * recursion for it.
   */
  private static IResource createLink(IFolder targetFolder, IResource resource)
    throws CoreException
  {
    IResource linkedResource = null;
    switch (resource.getType()) {
    case IResource.FILE:
      IFile file = targetFolder.getFile(resource.getName());
      // REPLACE lets an existing link of the same name be pointed at the new location.
      file.createLink(resource.getLocation(), IResource.REPLACE, null);
      linkedResource = file;
      break;
    case IResource.FOLDER:
      IFolder folder = targetFolder.getFolder(resource.getName());
      folder.createLink(resource.getLocation(), IResource.REPLACE, null);
      linkedResource = folder;
      break;
    }
    return linkedResource;
  }

  public static IFolder createLinkedProjectFolder(IFolder targetFolder, IProject annotatorProject, String foldername)
    throws CoreException
  {
    IFolder folder = targetFolder.getFolder(foldername);
    // The folder points at the project's location on disk, so its content is the project's own
    // files.
    folder.createLink(annotatorProject.getLocation(), IResource.REPLACE, null);
    return folder;
  }

}
