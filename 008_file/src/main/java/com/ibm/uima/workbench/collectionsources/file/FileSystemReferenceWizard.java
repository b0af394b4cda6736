/*
 * Links checked files from a local directory into the workspace folder that was selected when this
 * import wizard opened. init stores that selection, addPages builds the single
 * FilesystemWizardPage, and performFinish reads the page's full file paths and hands them to the
 * runnable from getResourceLinkerRunnable. That runnable runs inside a
 * WorkspaceModifyDelegatingOperation in the wizard container, which shows its progress and lets
 * the user cancel. Each file becomes a linked IFile named after the local file.
 */
package com.ibm.uima.workbench.collectionsources.file;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.Logger;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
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

public class FileSystemReferenceWizard extends Wizard implements IImportWizard {

  /**
   * Created in addPages, so performFinish can only read file names after the pages have been
   * added.
   */
  private transient FilesystemWizardPage fMainPage;
  private transient IStructuredSelection fselection;

  protected static ILogger log = ILogger.global.getLogger(
          "com.ibm.uima.workbench.collectionsources.file", FileSystemReferenceWizard.class);

  public FileSystemReferenceWizard() {
    super();
    setNeedsProgressMonitor(true);
    setDefaultPageImageDescriptor(LinkedResourcesPlugin.getImageDescriptor("collection_wizard_filesystem.gif"));//$NON-NLS-1$
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.wizard.IWizard#performFinish()
   */
  public boolean performFinish() {
    // Precondition: the wizard was opened on a selection whose first element is an IFolder;
    // otherwise an assertion fails before any link is made.
    Assert.isNotNull(fselection);
    Assert.isTrue(fselection.getFirstElement() instanceof IFolder);

    IFolder targetFolder = (IFolder) fselection.getFirstElement();
    Collection files = fMainPage.getFilenames();
    IRunnableWithProgress runnable = getResourceLinkerRunnable(targetFolder, files);
    WorkspaceModifyDelegatingOperation operation = new WorkspaceModifyDelegatingOperation(runnable);
    try {
      // Runs forked and cancelable; a CoreException from a link arrives wrapped in
      // InvocationTargetException, and a cancel arrives as InterruptedException.
      getContainer().run(true, true, operation);
      return true;
    } catch (InvocationTargetException ite) {
      log.log(5, "Problems encountered when creating references", ite);
      // After the error dialog, control falls through to return false, so the wizard stays open.
      Logger.errorUser(getShell(), Messages.ProblemsDuringImport, ite.getTargetException());
    } catch (InterruptedException e) {
      log.log(10, e.getMessage(), e);
      // A cancel is only logged; no dialog is shown.
      return false;
    }
    return false;
  }

  protected IRunnableWithProgress getResourceLinkerRunnable(final IFolder targetFolder,
          final Collection files) {
    return new IRunnableWithProgress() {

      public void run(IProgressMonitor monitor) throws InvocationTargetException,
              InterruptedException {
        try {
          // One unit of work per file, so progress reaches the total after the last
          // monitor.worked(1).
          monitor.beginTask(Messages.CreatingDocumentReferences, files.size());
          Iterator iter = files.iterator();
          while (iter.hasNext()) {
            // Cancel is checked before each file, so files linked earlier in the loop stay linked.
            if (monitor.isCanceled()) {
              throw new InterruptedException();
            }
            String path = (String) iter.next();
            File localFile = new File(path);
            Assert.isTrue(localFile.exists());
            // The link takes only the local file name, e.g. /data/in/a.txt becomes a.txt directly
            // inside targetFolder.
            IFile target = targetFolder.getFile(localFile.getName());
            try {
              target.createLink(new Path(path), 256, monitor);
            } catch (CoreException ce) {
              throw new InvocationTargetException(ce);
            }
            monitor.worked(1);
          }
        } finally {
          // In finally, so the monitor is closed on success, cancel and failure alike.
          monitor.done();
        }
      }
    };
  }

  /**
   * This method is run automatically.
   * 
   * @param selection -
   *          initial selection (an IFolder).
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    // Kept until performFinish reads its first element as the target folder.
    fselection = selection;
  }

  /**
   * This method is run automatically and adds all pages to the wizard.
   */
  public void addPages() {
    fMainPage = new FilesystemWizardPage("fileReferences");//$NON-NLS-1$
    addPage(fMainPage);
  }
}
