/*
 * Links a checked tree of files and folders from a local source directory into the selected
 * workspace folder, keeping their paths relative to the source directory. performFinish takes the
 * target folder from the selection stored by init, and the source directory and checked
 * FileSystemElements from LinkedResourcesWizardPage, then runs the linker runnable in a
 * WorkspaceModifyDelegatingOperation. The runnable links each checked element unless a checked
 * ancestor inside the source folder already brings it in, so a checked folder becomes one folder
 * link instead of many separate links.
 */
package com.ibm.uima.workbench.collectionsources.file;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.Logger;
import com.ibm.uima.workbench.model.util.ResourceUtilities;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;
import org.eclipse.ui.dialogs.FileSystemElement;

public class LinkedResourcesWizard extends Wizard implements IImportWizard {

  protected static ILogger log = ILogger.global.getLogger(
          "com.ibm.uima.workbench.collectionsources.file", LinkedResourcesWizard.class);

  private transient LinkedResourcesWizardPage fMainPage;
  private transient IStructuredSelection fselection;

  public LinkedResourcesWizard() {
    super();
    setNeedsProgressMonitor(true);
    setWindowTitle(Messages.LinkedResourcesWizard_Import);
    setDefaultPageImageDescriptor(LinkedResourcesPlugin
            .getImageDescriptor("collection_wizard_reference.gif"));
  }

  public void addPages() {
    fMainPage = new LinkedResourcesWizardPage("fileReferences");
    addPage(fMainPage);
  }

  protected IRunnableWithProgress getResourceLinkerRunnable(final IFolder targetFolder,
          final File sourceFolder, final Object[] checked) {
    return new IRunnableWithProgress() {

      public void run(IProgressMonitor monitor) throws InvocationTargetException,
              InterruptedException {
        try {
          // One unit per checked element, skipped ones included, since monitor.worked(1) runs for
          // every element.
          monitor.beginTask(Messages.CreatingDocumentReferences, checked.length);
          for (int i = 0; i < checked.length; i++) {
            if (monitor.isCanceled()) {
              throw new InterruptedException();
            }
            // Example: source /src with /src/a and /src/a/b.txt checked links only folder a,
            // because b.txt's parent /src/a is checked and b.txt is reached through that folder
            // link.
            FileSystemElement element = (FileSystemElement) checked[i];
            File localFile = (File) element.getFileSystemObject();
            Assert.isTrue(localFile.exists());
            // Skip elements whose parent folder is linked already
            if (!isParentChecked(checked, localFile, sourceFolder)) {
              // Path below the source folder, e.g. /src/a/b.txt minus /src leaves /a/b.txt, which
              // is resolved against targetFolder.
              String path = localFile.getAbsolutePath().substring(
                      sourceFolder.getAbsolutePath().length());
              // Anything that is not a plain file is linked as a folder.
              if (localFile.isFile()) {
                IFile file = targetFolder.getFile(new Path(path));
                createLink(file, localFile);
              } else {
                IFolder folder = targetFolder.getFolder(new Path(path));
                createLink(folder, localFile);
              }
            }
            monitor.worked(1);
          }
        } finally {
          monitor.done();
        }
      }

      private void createLink(final IResource resource, File localFile)
              throws InvocationTargetException {
        try {
          // Runs before the link is made for each resource, including nested paths such as
          // /a/b.txt.
          ResourceUtilities.createParents(resource);
          // A resource of any other type is left unlinked without an error.
          if (resource.getType() == IResource.FILE) {
            ((IFile) resource).createLink(localFile.toURI(), 256, null);
          } else if (resource.getType() == IResource.FOLDER) {
            ((IFolder) resource).createLink(localFile.toURI(), 256, null);
          }
        } catch (CoreException exception) {
          // Wrapped so that performFinish reports it; the run stops at the first element that
          // fails.
          throw new InvocationTargetException(exception);
        }

      }

      // Walks up from localFile one parent at a time and returns true at the first ancestor whose
      // absolute path equals a checked element's; it returns false once the parent path no longer
      // starts with the root path. Example: for /src/a/b.txt under root /src it compares /src/a,
      // then /src, and stops at /.
      private boolean isParentChecked(Object[] checked, File localFile, File rootFolder) {
        // Precondition: localFile lies under rootFolder by path prefix.
        Assert.isTrue(localFile.getAbsolutePath().startsWith(rootFolder.getAbsolutePath()));
        File parent = localFile.getParentFile();
        if (!parent.getAbsolutePath().startsWith(rootFolder.getAbsolutePath())) {
          return false;
        }
        for (int i = 0; i < checked.length; i++) {
          FileSystemElement element = (FileSystemElement) checked[i];
          File file = (File) element.getFileSystemObject();
          if (parent.getAbsolutePath().equals(file.getAbsolutePath())) {
            return true;
          }
        }
        return isParentChecked(checked, parent, rootFolder);
      }
    };
  }

  public void init(IWorkbench workbench, IStructuredSelection selection) {
    fselection = selection;
  }

  /**
   * Fails an assertion when the wizard was not opened on a workspace folder; otherwise the
   * runnable is run forked and cancelable in the wizard container.
   */
  public boolean performFinish() {
    Assert.isLegal(fselection != null && fselection.getFirstElement() instanceof IFolder);
    IFolder targetFolder = (IFolder) fselection.getFirstElement();
    File sourceFolder = fMainPage.getDirectory();
    Object[] checkedElements = fMainPage.getCheckedElements();
    IRunnableWithProgress runnable = getResourceLinkerRunnable(targetFolder, sourceFolder,
            checkedElements);
    WorkspaceModifyDelegatingOperation operation = new WorkspaceModifyDelegatingOperation(runnable);
    try {
      getContainer().run(true, true, operation);
      return true;
    } catch (InvocationTargetException ite) {
      log.log(5, "Problems encountered when creating references", ite);
      // Shows the wrapped CoreException; control then reaches return false, so the wizard stays
      // open.
      Logger.errorUser(getShell(), Messages.ProblemsDuringImport, ite.getTargetException());
    } catch (InterruptedException e) {
      log.log(10, e.getMessage(), e);
      return false;
    }
    return false;
  }
}
