package com.ibm.uima.workbench.collectionsources.workspace.internal.ui;

import com.ibm.uima.workbench.Logger;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.model.DocumentCollection;
import com.ibm.uima.workbench.model.ModelFactory;
import com.ibm.uima.workbench.model.WorkspaceSource;

import java.io.IOException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * This is the wizard that kicks off the whole creation of a filtered view.
 * Only a single page is shown; a default filter is used.
 */
public class CollectionViewWizard extends Wizard implements IImportWizard {
    private transient IWorkbench fworkbench;
    private transient IStructuredSelection fselection;
    private transient CollectionViewWizardPage1 fPropertiesPage;


    /**
     * Constructor for CollectionViewWizard.
     */
    public CollectionViewWizard() {
        super();
        setNeedsProgressMonitor(true);
    }

    /**
     * Adding the page to the wizard.
     */
    public void addPages() {
        // init must have run before pages are added, because the page is built from the selection.
        Assert.isNotNull(fselection);
        Assert.isNotNull(fworkbench);
        fPropertiesPage = new CollectionViewWizardPage1("createFolder", fselection); //$NON-NLS-1$
        addPage(fPropertiesPage);
    }

    /**
     * Called when the wizard has finished. This is where we will create the derivative collection. 
     * It currently only grabs the name of the selected folder. 
     */
    public boolean performFinish() {

        // Loading the collection also asserts that the first selected element is a folder. The
        // cast below relies on that check.
        DocumentCollection collection = getCollection();
        if (collection == null) {
            return false;
        }

        // grab the folder that is selected
        IFolder baseFolder = (IFolder) fselection.getFirstElement();
        IFolder documentsFolder = null;
        try {
            documentsFolder = ResourceManager.getInstance().getDocumentsFolder(baseFolder);
        } catch (CoreException e) {
            Logger.errorUser(getShell(), Messages.CannotAccessDocumentsFolder, e);
            return false;
        }

        Assert.isNotNull(documentsFolder);

        // getReferenceFolder returns null when nothing is selected. Finish is only enabled once
        // the page reports a selection, so a name is expected here.
        IFolder referenceFolder = documentsFolder.getFolder(new Path(fPropertiesPage
                .getReferenceFolder()));

        // A view must not reference the documents folder itself, only a collection folder inside
        // it.
        Assert.isTrue(!documentsFolder.equals(referenceFolder));

        WorkspaceSource workspaceSource = ModelFactory.eINSTANCE.createWorkspaceSource();
        // The path is stored project-relative and in portable form, with '/' separators. The
        // decorator resolves it the same way with project.getFolder.
        workspaceSource.setReferencePath(referenceFolder.getProjectRelativePath()
                .toPortableString());
        workspaceSource.setDocumentCollection(collection);
        // This is the same filter object the page's spinner updates, so it carries the number last
        // chosen.
        workspaceSource.getFilters().add(fPropertiesPage.getFilter());

        collection.setCollectionSource(workspaceSource);

        try {
            // The collection is written back under the selected folder. The messages below name
            // the folder, or ".collection.xml" for I/O failures.
            ResourceManager.getInstance().saveCollection(baseFolder, collection);
            return true;
        } catch (CoreException ce) {
            Logger.errorUser(getShell(), NLS.bind(Messages.CannotAccessResource,
                    baseFolder.getName()), ce);
            return false;
        } catch (IOException ioe) {
            Logger.errorUser(getShell(), NLS.bind(Messages.CannotCreateResource,
                    ".collection.xml"), ioe); //$NON-NLS-1$
            return false;
        }
    }

    /**
     * Loads the collection of the selected folder. On failure it reports the error to the user and
     * returns null, which makes performFinish abort.
     */
    private DocumentCollection getCollection() {
        Assert.isNotNull(fselection);
        Assert.isTrue(fselection.getFirstElement() instanceof IFolder);
        IFolder baseFolder = (IFolder) fselection.getFirstElement();
        DocumentCollection collection;
        try {
            collection = ResourceManager.getInstance().loadCollection(baseFolder);
        } catch (CoreException ce) {
            Logger.errorUser(getShell(), NLS.bind(Messages.CannotAccessResource,
                    baseFolder.getName()), ce);
            return null;
        } catch (IOException ioe) {
            Logger.errorUser(getShell(), NLS.bind(Messages.CannotCreateResource,
                    ".collection.xml"), ioe); //$NON-NLS-1$
            return null;
        }
        Assert.isNotNull(collection);
        return collection;
    }

    /**
     * We will accept the selection in the workbench to see if
     * we can initialize from it. This is the folder that has been
     * right clicked in the Workbench. 
     * 
     * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        fworkbench = workbench;
        fselection = selection;
    }

}
