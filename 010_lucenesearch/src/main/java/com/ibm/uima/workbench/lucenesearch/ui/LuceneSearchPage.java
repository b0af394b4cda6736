/*
 * Builds the search-dialog page that turns a Lucene query string, a chosen project and a chosen
 * document collection into a LuceneSearchQuery, then runs it in the foreground through the search
 * UI. createControl lays out the query field first and the scope group below it. The project combo
 * lists accessible projects that have the text-analysis nature. A selection listener reloads the
 * collection combo from whichever project is selected. Initial values come from the workbench's
 * current selection, and otherwise from the query and project name in the plugin preference store,
 * which performAction writes after each search it starts.
 */
package com.ibm.uima.workbench.lucenesearch.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;
import com.ibm.uima.workbench.lucenesearch.LuceneSearchPlugin;
import com.ibm.uima.workbench.lucenesearch.Messages;
import com.ibm.uima.workbench.lucenesearch.core.LuceneSearchQuery;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.search.ui.ISearchPage;
import org.eclipse.search.ui.ISearchPageContainer;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class LuceneSearchPage extends DialogPage implements ISearchPage {

	/**
	 * OpenLuceneSearchAction passes this id to open the search dialog on this page.
	 */
	public static final String PAGE_ID = "com.ibm.uima.workbench.lucenesearch"; //$NON-NLS-1$

	/**
	 * Preference store keys for last queried term and project
	 */
	protected static final String LAST_QUERY = "last_query"; //$NON-NLS-1$

	/**
	 * Holds a project name, not a path; getLastProject resolves it through the workspace root.
	 */
	protected static final String LAST_PROJECT = "last_project"; //$NON-NLS-1$

	/**
	 * Lucene query string input
	 */
	protected transient Text fInput;

	/**
	 * The combo viewer for selecting the project to query against.
	 */
	protected transient ComboViewer fProjectComboViewer;

	/**
	 *  The combo viewer for selecting the document collection(s) to query against. 
	 */
	protected transient ComboViewer fCollectionComboViewer;

	/**
	 * Preference store.
	 */
	protected transient IPreferenceStore prefStore = LuceneSearchPlugin
			.getDefault().getPreferenceStore();

	/**
	 * Logger for this class.
	 */
	protected static ILogger log = ILogger.global.getLogger(
			"com.ibm.uima.workbench.lucenesearch", LuceneSearchPage.class); //$NON-NLS-1$

	
	/**
	 * @return true, if the search was started
	 */
	public boolean performAction() {

		// The checks run in order: query, then project, then collection. The first one that fails
		// shows a dialog and returns false, so nothing is stored and no search runs.
		String queryString = fInput.getText();

		// verify if we have a non empty query string
		if (!isNonEmptyLuceneSearchterm(queryString)) {
			MessageDialog.openInformation(getShell(),
					Messages.LuceneSearchPage_ErrorDialogTitle,
					Messages.LuceneSearchPage_EmptySearchQuery);
			return false;
		}

		// Verify if we have a selected project
		IStructuredSelection projectSearchScope = (IStructuredSelection) fProjectComboViewer
				.getSelection();
		if (projectSearchScope == null || projectSearchScope.isEmpty()) {
			MessageDialog.openInformation(getShell(),
					Messages.LuceneSearchPage_ErrorDialogTitle,
					Messages.LuceneSearchPage_NoProjectSelected);
			return false;
		}
		// Verify if we have a selected document collection
		IStructuredSelection collectionSearchScope = (IStructuredSelection) fCollectionComboViewer
				.getSelection();
		if (collectionSearchScope == null || collectionSearchScope.isEmpty()) {
			MessageDialog
					.openInformation(
							getShell(),
							Messages.LuceneSearchPage_ErrorDialogTitle,
							Messages.LuceneSearchPage_NoDocumentCollectionSelected);
			return false;
		}
		// retrieve the objects from the structured selection
		IProject project = (IProject) projectSearchScope.getFirstElement();
		// The casts hold because the two content providers below supply only IProject and
		// DocumentCollectionFolder elements.
		DocumentCollectionFolder documentCollectionFolder = (DocumentCollectionFolder) collectionSearchScope.getFirstElement();

		// Ok, set up search query
		LuceneSearchQuery query = new LuceneSearchQuery(
				project, documentCollectionFolder, queryString);

		// Save the search term and project in the preference store
		prefStore.setValue(LAST_QUERY, queryString);
		// The preferences are written only once all three checks have passed, so an invalid
		// attempt never replaces the remembered query or project.
		prefStore.setValue(LAST_PROJECT, project.getName());

		prefStore.needsSaving();

		// Kick off search
		NewSearchUI
				.runQueryInForeground(LuceneSearchPlugin.getDefault()
						.getWorkbench().getActiveWorkbenchWindow(), query);

		return true;
	}

	
	/**
	 * Checks if this queryString is an non-empty lucene searchterm
	 * @param queryString
	 * @return true if this is a non-empty lucene searchterm
	 */
	protected static boolean isNonEmptyLuceneSearchterm(String queryString) {
		// Null, "" and whitespace-only input such as "   " all count as empty.
		if (queryString == null || "".equals(queryString.trim()))  //$NON-NLS-1$
			return false;
		return true;
	}

	
	@Override
	public void setContainer(ISearchPageContainer container) {
		// The selection is not used.
		container.getSelection();
	}

	
	/**
	 * The container uses a one-column GridLayout, so the query controls appear above the scope
	 * group because they are created first.
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());

		createSearchQueryControls(container);
		createSearchScopeControls(container);

		setControl(container);
	}

	
	/**
	 * Creates the controls for specifying the search term.
	 * @param parent
	 */
	protected void createSearchQueryControls(Composite parent) {
		Label queryLabel = new Label(parent, SWT.NONE);
		queryLabel.setText(Messages.LuceneSearchPage_InputQueryLabel);

		// fInput must exist before performAction reads it, and it is only created here.
		fInput = new Text(parent, SWT.BORDER);
		fInput.setFocus();
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		fInput.setLayoutData(gridData);
		String initialText = getInitialQuery();
		fInput.setText(initialText == null ? "" : initialText); //$NON-NLS-1$
		// Selects the whole prefilled text, for example 0 to 3 for "foo", so typing replaces it.
		fInput.setSelection(0, fInput.getText().length());

		Label collectionRoot = new Label(parent, SWT.NONE);
		collectionRoot.setText(Messages.LuceneSearchPage_SearchHelp);
		
		Label queryExamples = new Label(parent, SWT.NONE);
		queryExamples.setText(Messages.LuceneSearchPage_SampleSearch);

	}

	
	protected String getInitialQuery() {
		ISelection selection = LuceneSearchPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getSelectionService()
				.getSelection();
		// Text selected in an editor takes priority over the stored query. An unset key reads back
		// as the store's default empty string.
		if (selection instanceof ITextSelection)
			return ((ITextSelection) selection).getText();
		return prefStore.getString(LAST_QUERY);
	}

	
	protected IProject getLastProject() {
		String lastProject = prefStore.getString(LAST_PROJECT);
		// With no remembered name this returns null, and the caller falls back to the first listed
		// project. getProject returns a handle even for a missing project, so the caller must
		// check isAccessible.
		if ("".equals(lastProject.trim()))  //$NON-NLS-1$
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().getProject(lastProject);
	}

	
	protected void createSearchScopeControls(Composite parent) {
		Group scopeGroup = new Group(parent, SWT.NONE);
		scopeGroup.setText(Messages.LuceneSearchPage_SearchScope);
		// Two columns, each row pairing a label with its combo.
		scopeGroup.setLayout(new GridLayout(2, false));
		scopeGroup
				.setLayoutData(new GridData(SWT.FILL, SWT.DEFAULT, true, false));

		// Project combo
		Label label = new Label(scopeGroup, SWT.NONE);
		label.setText(Messages.LuceneSearchPage_ProjectComboLabel);

		Combo projectCombo = new Combo(scopeGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
		projectCombo.setLayoutData(new GridData(SWT.FILL, SWT.DEFAULT, true,
				false));
		fProjectComboViewer = new ComboViewer(projectCombo);
		fProjectComboViewer
				.setContentProvider(getTextAnalysisProjectsContentProvider());
		fProjectComboViewer
				.setLabelProvider(WorkbenchLabelProvider
						.getDecoratingWorkbenchLabelProvider());
		// The workspace root is the input; the project content provider turns it into the filtered
		// project list.
		fProjectComboViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());

		// Collections combo
		Label collectionLabel = new Label(scopeGroup, SWT.NONE);
		collectionLabel.setText("Collection: "); //$NON-NLS-1$

		Combo collectionCombo = new Combo(scopeGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
		collectionCombo.setLayoutData(new GridData(SWT.FILL, SWT.DEFAULT, true, false));
		fCollectionComboViewer = new ComboViewer(collectionCombo);
		fCollectionComboViewer.setContentProvider(getCollectionForSelectedProjectContentProvider());
		fCollectionComboViewer.setLabelProvider(WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
		// With null input, the collection content provider returns nothing, so this combo stays
		// empty until a project is selected.
		fCollectionComboViewer.setInput(null);

		// This listener is registered before the preselection below. Setting a selection on a
		// JFace viewer fires this event, so the project chosen there loads its collections first,
		// and the collection label lookup can then find them.
		fProjectComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					if (structuredSelection.getFirstElement() instanceof IProject) {
						fCollectionComboViewer.setInput(structuredSelection.getFirstElement());
						// Preselects the first collection only if the project has any, because
						// getElementAt(0) has no element to return otherwise.
						if(fCollectionComboViewer.getCombo().getItemCount() > 0) {
							fCollectionComboViewer.setSelection(new StructuredSelection(fCollectionComboViewer.getElementAt(0)));
						}
					}
				}
			}
		});

		// Pre-selection of the project and collection combo's if an UIMA Eclipse-related object was selected. 
		// Active selection
		ISelection selection = LuceneSearchPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getSelectionService().getSelection();
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {

			IStructuredSelection structSelection = (IStructuredSelection) selection;
			Object selectedElement = structSelection.getFirstElement();

			// select project
			fProjectComboViewer.setSelection(new StructuredSelection(ResourceManager.getInstance().getProject(structSelection)));

			// select collection
			if (selectedElement instanceof DocumentCollectionFolder) {
				DocumentCollectionFolder folder = (DocumentCollectionFolder)selectedElement;
				String colName = folder.getLabel(folder);
				// Matches the folder by its displayed label. If indexOf gives -1, the first
				// collection picked by the listener stays selected.
				int i = fCollectionComboViewer.getCombo().indexOf(colName);
				if (i != -1) {
					fCollectionComboViewer.setSelection(new StructuredSelection(fCollectionComboViewer.getElementAt(i)));
				}					
			}
			
		}

		// Ensure something's selected for the project combo
		if (fProjectComboViewer.getElementAt(0) != null && fProjectComboViewer.getSelection().isEmpty()) {
			IProject project = getLastProject();
			// A remembered project that is closed or deleted is not accessible, so the first
			// listed project is used instead.
			if (project == null || !project.isAccessible()) {
				fProjectComboViewer.setSelection(new StructuredSelection(fProjectComboViewer.getElementAt(0)));
			} else {
				fProjectComboViewer.setSelection(new StructuredSelection(project));
			}
		}

	}

	
	/**
	 * @return a content provider for the project combobox.
	 */
	protected IContentProvider getTextAnalysisProjectsContentProvider() {
		return new WorkbenchContentProvider() {
			public Object[] getChildren(Object object) {
				// Only the workspace root has children here; any other input yields an empty
				// array.
				if (object instanceof IWorkspaceRoot) {
					IProject[] projects = ((IWorkspaceRoot) object).getProjects();
					List<IProject> result = new ArrayList<IProject>();
					for (int i = 0; i < projects.length; i++) {
						IProject project = projects[i];
						try {
							// hasNature is only asked of accessible projects, since it throws a
							// CoreException for a closed or missing project.
							if (project.isAccessible()
									&& project.hasNature("com.ibm.uima.workbench.TextAnalysisNature")) { //$NON-NLS-1$
								result.add(project);
							}
						} catch (CoreException ce) {
							// log it and assume there is no TA nature in the project.
							log.log(10, "Problems encountered accessing project " + project.getName(), ce);//$NON-NLS-1$
						}
					}
					return result.toArray();
				}
				return new Object[0];
			}
		};
	}

	
	/**
	 * @return a content provider for the document collection combo box.
	 * [Results in a list of document collection folders].
	 */
	protected IContentProvider getCollectionForSelectedProjectContentProvider() {
		return new WorkbenchContentProvider() {
			public Object[] getChildren(Object object) {
				// Collections come from the selected project through ResourceManager. Null input,
				// as set initially, or any non-project input gives an empty array.
				if (object instanceof IProject) {
					IProject project = (IProject) object;
					List<DocumentCollectionFolder> documentCollections = 
						ResourceManager.getInstance().getCollections(project);
					return documentCollections.toArray();
				}
				return new Object[0];
			}
		};
	}

}
