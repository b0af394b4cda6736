package com.ibm.uima.workbench.collectionsources.workspace.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.model.filter.FilterFactory;
import com.ibm.uima.workbench.model.filter.FirstNFilter;
import com.ibm.uima.workbench.ui.ListDecorator;

import java.util.ArrayList;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Spinner;

/**
 * A WizardPage containing UI elements for configuring filters and selecting a folder with documents. 
 */
public class CollectionViewWizardPage1 extends WizardPage {

    /**
     * This is the plugin-wide logger category. The logging level 5 used below is passed straight
     * through.
     */
    protected static ILogger log = ILogger.global.getLogger(
            "com.ibm.uima.workbench.collectionsources.workspace", CollectionViewWizardPage1.class); //$NON-NLS-1$

    /**
     * When using this page, one specifies an existing view - or the collection. This is where those
     * are listed. It only lists collections in this project.
     */
    protected transient List fReferenceViewList;
    protected transient ListDecorator fReferenceViewListDecorator;

    /**
     * This is the selection made on the Workbench. We want to create VIEWS on the collection that is
     * currently selected! This selection is important because the Documents folder that stores all
     * the link files lies in this folder.
     */
    protected IStructuredSelection fSelection;

    protected FirstNFilter fFirstNFilter;

    /**
     * The number of documents in the filter!
     */
    protected transient Spinner fNumDocs;

    /**
     * Constructor for CollectionViewWizardPage1.
     */
    public CollectionViewWizardPage1(String pageName, IStructuredSelection selection) {
        super(pageName);
        setTitle(Messages.CollectionViewCreateFolderWizardPage_WizardTitle);
        setDescription(Messages.CollectionViewCreateFolderWizardPage_Description);
        fSelection = selection;
    }

    /**
     * Constructs the main configuration screen.
     */
    public void createControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        container.setLayout(layout);

        layout.numColumns = 2;
        layout.verticalSpacing = 9;

        // 1. Create the view that lists available collections! 
        createReferenceFolderControl(container);

        // 2. Create my config object. A temporary first-N filter.
        createTempNFilterConfigControl(container);

        // is the page complete?
        handlePageCompletion();

        updateMessage();

        setControl(container);
    }

    private void createTempNFilterConfigControl(Composite container) {
        // first item is number of documents
        // select the number of documents in the view. 
        Label numberDocs = new Label(container, SWT.NONE);
        numberDocs.setText(Messages.CollectionViewCreateFolderWizardPage_NumberOfDocuments);
        numberDocs.setToolTipText(Messages.CollectionViewCreateFolderWizardPage_NumberOfDocumentsDescription);

        // create a default first 20 filter
        fFirstNFilter = FilterFactory.eINSTANCE.createFirstNFilter();
        // The filter's default of 20 must stay equal to the spinner's initial selection. The
        // filter follows the spinner on selection and modify events, so if the user never touches the
        // spinner, the filter keeps this value.
        fFirstNFilter.setNumber(20);

        // create the number of documents dialog
        fNumDocs = new Spinner(container, SWT.BORDER);
        // Selection is set before the minimum and maximum. The range is 1 to Integer.MAX_VALUE, so
        // a first-N filter of 0 documents can never be chosen.
        fNumDocs.setSelection(20);
        fNumDocs.setMinimum(1);
        fNumDocs.setMaximum(Integer.MAX_VALUE);
        fNumDocs.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                fFirstNFilter.setNumber(fNumDocs.getSelection());
            }
        });
        fNumDocs.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                fFirstNFilter.setNumber(fNumDocs.getSelection());
            }
        });

    }

    public FirstNFilter getFilter() {
        return fFirstNFilter;
    }

    /**
     * Returns the selected collection name, taking the first item if several are selected, or null
     * when nothing is selected.
     */
    public String getReferenceFolder() {
        if (fReferenceViewList.getSelectionCount() == 0) {
            return null;
        }
        return fReferenceViewList.getSelection()[0];
    }

    /**
     * This list contains all the current view folders that are available.
     * 
     * @param container
     */
    private void createReferenceFolderControl(Composite container) {
        Label referenceViewLabel = new Label(container, SWT.NONE);
        referenceViewLabel.setText(Messages.CollectionViewCreateFolderWizardPage_ReferenceView);
        fReferenceViewListDecorator = new ListDecorator();
        // The decorator's control is cast to an SWT List through Object. Layout data goes on the
        // decorator's layout control, not on the list itself.
        fReferenceViewList = (List) (Object) fReferenceViewListDecorator.create(container, SWT.BORDER
                | SWT.V_SCROLL);

        // If listing fails, the error is only logged and the list stays empty. updateMessage then
        // shows the no-collection error.
        Object[] collections = new Object[0];
        try {
            collections = getCollections();
        } catch (CoreException ce) {
            log.log(5, Messages.CannotAccessCollections, ce);
        }

        for (int i = 0; i < collections.length; i++) {
            String collection = (String)collections[i];
            fReferenceViewList.add( collection );
        }

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.heightHint = 100;
        fReferenceViewListDecorator.getField().getLayoutControl().setLayoutData(gridData);

        fReferenceViewList.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                handlePageCompletion();
                updateMessage();
            }
        });
    }

    /**
     * This is used to get the names of the collection folders in the documents folder
     * of the selected resource, without the selected resource itself.
     */
    protected Object[] getCollections() throws CoreException {
        // Collects the names of the folders directly inside the documents folder. The visitor
        // starts at the documents folder, which must lie directly in the project: it descends only
        // from resources whose parent is the project, and it accepts only folders whose
        // grandparent is the project.
        final java.util.List collections = new ArrayList();

        IResourceVisitor visitor = new IResourceVisitor() {
            public boolean visit(IResource resource) {

                Assert.isNotNull(resource);
                Assert.isNotNull(resource.getParent());
                Assert.isNotNull(resource.getParent().getParent());

                // folders whose parent's parent is the project are collections
                if (resource.getParent().getParent().getType() == IResource.PROJECT
                        && resource.getType() == IResource.FOLDER) {
                    collections.add(resource.getName());
                }
                // only descend from a resource that lies directly in the project
                if (resource.getParent().getType() == IResource.PROJECT) {
                    return true;
                }
                return false;
            }
        };

        Assert.isNotNull(fSelection);
        Assert.isTrue(fSelection.getFirstElement() instanceof IResource);
        IResource resource = (IResource) fSelection.getFirstElement();
        // grab the documents directory
        IFolder docFolder = ResourceManager.getInstance().getDocumentsFolder(resource);
        try {
            docFolder.accept(visitor);
        } catch (CoreException ce) {
            log.log(5, "Problems encountered when trying to get a list of collections", //$NON-NLS-1$
                    ce);
        }

        // exclude the selected collection itself
        collections.remove(resource.getName());

        return collections.toArray();
    }

    protected void updateMessage() {
        // An empty list is an error, while a missing selection only shows an info hint. Both cases
        // leave the page incomplete.
        if (fReferenceViewList.getItems().length == 0) {
            setErrorMessage(Messages.NoCollectionCreatedYet);
        } else if (fReferenceViewList.getSelectionCount() == 0) {
            fReferenceViewListDecorator
                    .showInfo(Messages.CollectionViewCreateFolderWizardPage_SelectCollectionForImport);
            setErrorMessage(null);
        } else {
            // hide the info
            fReferenceViewListDecorator.showNothing();
            setErrorMessage(null);
        }
    }

    /**
     * The page can be logically complete as long as there are collections to copy from and one of
     * them is selected.
     */
    protected void handlePageCompletion() {
        // Completion depends only on having a selection, so an empty list can never complete the
        // page.
        setPageComplete(fReferenceViewList.getSelectionCount() > 0);
    }
}
