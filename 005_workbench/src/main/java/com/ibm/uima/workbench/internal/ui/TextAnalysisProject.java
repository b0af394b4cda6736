/*
 * Wraps one workspace project and serves as its own IWorkbenchAdapter, giving a tree viewer the
 * label, image, parent and children of the project. Top-level folders named documents,
 * analysisengines, results, collectionanalysisresults or scratchpad are shown as typed folder
 * objects, and all other folders and files are left out. Each typed folder object is cached in a
 * field and reused until its underlying folder no longer exists. create(IPath) resolves a
 * project-relative path by picking the cached top-level object from the first segment and handing
 * the rest of the path to that object.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;
import com.ibm.uima.workbench.ui.ITextAnalysisProject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * This class represents a text analysis project. Each text analysis project corresponds
 * to a project in the workspace, which has the text analysis nature. Each text analysis project
 * is associated with a pear repository, a documents repository, a repository for results of
 * document analyses, a repository for results of collection-level analyses and a scratchpad
 * repository.
 */
public class TextAnalysisProject implements ITextAnalysisProject {
  private IProject project;
  /**
   * Wrappers for the five recognized top-level folders; each one is built lazily by its getter
   * below and replaced when its folder has disappeared from the workspace.
   */
  private DocumentsFolder documentsFolder;
  private PearContainer pearContainer;
  private ResultFolder resultFolder;
  private CollectionResultFolder collectionResultFolder;
  private ScratchPad scratchpad;

  /**
   * A single shared empty array, returned whenever there is nothing to show, so no new array is
   * allocated per call.
   */
  private static final Object[] NO_CHILDREN = new Object[0];

  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",
      TextAnalysisProject.class);

  public TextAnalysisProject(IProject project) {
    super();
    this.project = project;
  }

  public IProject getUnderlyingProject() {
    return project;
  }

  /**
   * Answers with itself for IWorkbenchAdapter, so the viewer's label, image, parent and children
   * calls land in the methods below. Any other adapter type is handed to the platform adapter
   * manager, which consults the registered factories.
   */
  public Object getAdapter(Class adapter) {
    if (adapter == IWorkbenchAdapter.class) {
      return this;
    }
    return Platform.getAdapterManager().getAdapter(this, adapter);
  }

  /**
   * Works on the project passed in, not on this, so one instance can answer for any
   * TextAnalysisProject. Any other kind of object has no children.
   */
  public Object[] getChildren(Object object) {
    if (object instanceof TextAnalysisProject) {
      TextAnalysisProject project = (TextAnalysisProject) object;
      return getProjectChildren(project.getUnderlyingProject());
    }

    return NO_CHILDREN;
  }

  /**
   * The icon depends on whether the underlying project is open; objects of other types get null.
   */
  public ImageDescriptor getImageDescriptor(Object object) {
    if (object instanceof TextAnalysisProject) {
      TextAnalysisProject project = (TextAnalysisProject) object;
      if (project.getUnderlyingProject().isOpen()) {
        return SemanticWorkbenchPlugin.getImageDescriptor("ta_project.gif");
      }
      return SemanticWorkbenchPlugin.getImageDescriptor("closedproject.gif");
    }
    return null;
  }

  /**
   * Borrows the underlying project's own workbench adapter, so the label matches the one the
   * standard resource views show for the same project.
   */
  public String getLabel(Object object) {
    if (object instanceof TextAnalysisProject) {
      TextAnalysisProject project = (TextAnalysisProject) object;
      IWorkbenchAdapter workbenchAdapter = (IWorkbenchAdapter) project.getUnderlyingProject()
          .getAdapter(IWorkbenchAdapter.class);
      return workbenchAdapter.getLabel(project.getUnderlyingProject());
    }

    return null;
  }

  /**
   * The parent is the workspace that holds the underlying project.
   */
  public Object getParent(Object object) {
    if (object instanceof TextAnalysisProject) {
      TextAnalysisProject project = (TextAnalysisProject) object;
      return project.getUnderlyingProject().getWorkspace();
    }
    return null;
  }

  /*
   * Returns all folders in a specific text analysis project which are pears, document, scratchpad
   * or result repositories. Files which are contained within the project (and not within folders)
   * are not returned.
   * 
   * @param project
   */
  private Object[] getProjectChildren(IProject project) {

    // A closed project has no readable members, so it shows as empty rather than failing.
    if (!project.isOpen()) {
      return NO_CHILDREN;
    }

    try {
      IResource[] members = project.members();
      if (logger.isTraceEnabled()) {
        logger.trace("super() found " + members.length + " children for project "
            + project.getName());
      }

      List<ISemanticWorkbenchFolder> swbFolders = new ArrayList<ISemanticWorkbenchFolder>();

      for (int i = 0; i < members.length; i++) {
        IResource member = members[i];
        if (member instanceof IFolder) {
          // A direct member's project-relative path has one segment, so create returns the
          // matching top-level object, or null for an unrecognized name. For example, "documents"
          // gives the DocumentsFolder, while "src" gives null and is skipped.
          ISemanticWorkbenchFolder swbFolder = create(member.getProjectRelativePath());
          if (swbFolder != null) {
            swbFolders.add(swbFolder);
          }
        }
      }

      return swbFolders.toArray();

    } catch (CoreException e) {
      // If the members cannot be read, the failure is logged and the project shows no children.
      logger.log(5, "could not get members of project", e);
      return NO_CHILDREN;
    }
  }

  private DocumentsFolder getDocumentsFolder() {
    // The cached wrapper is reused only while its folder still exists. Once the folder has been
    // deleted, the next call builds a new wrapper on a fresh handle; the other four getters follow
    // the same pattern.
    if (documentsFolder != null && documentsFolder.getUnderlyingFolder().exists()) {
      return documentsFolder;
    }

    // getFolder only returns a handle, so the new wrapper may refer to a folder that does not
    // exist yet.
    IFolder underlyingFolder = project.getFolder("documents");
    documentsFolder = new DocumentsFolder(underlyingFolder, this);
    return documentsFolder;
  }

  private CollectionResultFolder getCollectionAnalysisResultFolder() {
    if (collectionResultFolder != null && collectionResultFolder.getUnderlyingFolder().exists()) {
      return collectionResultFolder;
    }

    IFolder underlyingFolder = project.getFolder("collectionanalysisresults");
    collectionResultFolder = new CollectionResultFolder(underlyingFolder, this);
    return collectionResultFolder;

  }

  private PearContainer getPearContainer() {
    if (pearContainer != null && pearContainer.getUnderlyingFolder().exists()) {
      return pearContainer;
    }

    IFolder underlyingFolder = project.getFolder("analysisengines");
    pearContainer = new PearContainer(underlyingFolder, this);
    return pearContainer;
  }

  private ResultFolder getResultFolder() {
    if (resultFolder != null && resultFolder.getUnderlyingFolder().exists()) {
      return resultFolder;
    }

    IFolder underlyingFolder = project.getFolder("results");
    resultFolder = new ResultFolder(underlyingFolder, this);
    return resultFolder;
  }

  private ScratchPad getScratchPad() {
    if (scratchpad != null && scratchpad.getUnderlyingFolder().exists()) {
      return scratchpad;
    }

    IFolder underlyingFolder = project.getFolder("scratchpad");
    scratchpad = new ScratchPad(underlyingFolder, this);
    return scratchpad;

  }

  /**
   * Expects a project-relative path with at least one segment. For an unrecognized first segment
   * it returns null, whatever the rest of the path holds.
   */
  public ISemanticWorkbenchFolder create(IPath folderPath) {

    /* get the first segment of the path */
    String firstSegment = folderPath.segment(0);
    // The chosen segment is removed so that only the part below the top-level folder is passed
    // down.
    folderPath = folderPath.removeFirstSegments(1);

    ISemanticWorkbenchFolder swbFolder = null;

    if (firstSegment.equals("documents")) {
      swbFolder = getDocumentsFolder();
    } else if (firstSegment.equals("analysisengines")) {
      swbFolder = getPearContainer();
    } else if (firstSegment.equals("results")) {
      swbFolder = getResultFolder();
    } else if (firstSegment.equals("collectionanalysisresults")) {
      swbFolder = getCollectionAnalysisResultFolder();
    } else if (firstSegment.equals("scratchpad")) {
      swbFolder = getScratchPad();
    }

    // A one-segment path resolves to the top-level object itself. An unknown top-level name stops
    // the lookup here, and the null is returned.
    if (folderPath.segmentCount() == 0 || swbFolder == null) {
      return swbFolder;
    }

    // Deeper paths are resolved by the top-level object; for example, "results/run1" becomes
    // getResultFolder().create("run1").
    return swbFolder.create(folderPath);
  }

}
