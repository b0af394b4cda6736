/*
 * Wizard page that adds to the base dictionary import page a tree of workspace projects and their
 * analysis engines, from which the user picks where the dictionary goes. setPreselectedProject and
 * setAnalysisEngine must be called before createIntoGroup builds the tree, because the initial
 * expansion and selection are read from those fields. Each click in the tree runs
 * getSelectedAnalysisEngine, which records the chosen PearFolder, and then updateMessages, which
 * keeps the page incomplete while no engine is selected. getAnalysisEngine hands the last recorded
 * engine to the wizard when it finishes.
 */
package com.ibm.uima.namedentitydictionary.aeplugin.wizards;

import com.ibm.datatools.textanalytics.oplib.ui.UiPlugin;
import com.ibm.datatools.textanalytics.oplib.ui.wizards.DictionaryImportWizardPage;
import com.ibm.uima.workbench.ui.RequiredLabelDecorator;
import com.ibm.uima.namedentitydictionary.namedentityplugin.IResourceIDs;
import com.ibm.uima.namedentitydictionary.namedentityplugin.Messages;
import com.ibm.uima.workbench.internal.ui.PearFolder;
import com.ibm.uima.workbench.internal.ui.provider.TAPProjectTAResourceContentProvider;
import com.ibm.uima.workbench.internal.ui.provider.TAPProjectTAResourceLabelProvider;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;

/**
 * This class is the dictionary import wizard page. The is layer for selecting
 * file to import and select which analysis engine to add the dictionary to.
 * 
 * 
 */
public class TapDictionaryImportWizardPage extends DictionaryImportWizardPage {

	/**
	 * Created in createIntoGroup, so getSelectedAnalysisEngine and updateMessages need the page
	 * controls to exist first.
	 */
	private TreeViewer projectTreeViewer;
	/**
	 * Kept here as well as in the superclass, because createIntoGroup and getProject read this
	 * copy.
	 */
	private IProject preselectedProject;
	/**
	 * Starts as the engine given to setAnalysisEngine and is replaced whenever the tree selection
	 * resolves to a PearFolder; selecting a node that is not one leaves the previous value in
	 * place.
	 */
	private PearFolder analysisEngine;

	/**
	 * Constructor with the page name
	 * 
	 * @param pageName
	 *            name for the page.
	 */
	public TapDictionaryImportWizardPage(String pageName) {
		super(pageName);
		setDescription(Messages.DictionaryImportWizardPage_ImportDescription);
	}

	/**
	 * Chooses which analysis engine to add the dictionary to.
	 * 
	 * @param pearFolder
	 *            The analysis engine chosen.
	 */
	public void setAnalysisEngine(PearFolder pearFolder) {
		// May be null; createIntoGroup then selects no analysis engine.
		this.analysisEngine = pearFolder;
	}

	/**
	 * Sets the preselected project.
	 */
	@Override
	public void setPreselectedProject(IProject preselectedProject) {
		this.preselectedProject = preselectedProject;
		super.setPreselectedProject(preselectedProject);
	}

	protected void createIntoGroup(Composite parent) {
		Group toGroup = new Group(parent, SWT.NONE);
		toGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		toGroup.setText(Messages.DictionaryImportWizardPage_ImportTo);
		toGroup.setLayout(new GridLayout());

		RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
		Label nameLabel = labelDecorator.create(toGroup, SWT.NONE);
		nameLabel.setText(Messages.DictionaryImportWizardPage_SelectAnalysisEngine + ":");

		projectTreeViewer = new TreeViewer(toGroup, SWT.BORDER | SWT.SINGLE);
		TAPProjectTAResourceContentProvider contentProvider = new TAPProjectTAResourceContentProvider();
		contentProvider.setAnalysisEngineName("Dictionary Lookup");
		projectTreeViewer.setContentProvider(contentProvider);
		TAPProjectTAResourceLabelProvider labelProvider = new TAPProjectTAResourceLabelProvider();
		labelProvider.setFileExt(IResourceIDs.DICTIONARIES_FILE_SUFFIX);
		labelProvider.setFileIcon(UiPlugin.getImage("dict_own.gif"));
		projectTreeViewer.setLabelProvider(labelProvider);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		// Keeps the tree at least 250 by 250 pixels even when the dialog is shrunk.
		data.minimumHeight = 250;
		data.minimumWidth = 250;
		projectTreeViewer.getTree().setLayoutData(data);
		// Each user selection refreshes the stored engine before the messages are recomputed, so
		// validation always sees the current choice.
		projectTreeViewer.getTree().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				getSelectedAnalysisEngine();
				updateMessages();

			}
		});
		// The workspace root is the input, so the content provider decides which projects and
		// engines appear at the top levels.
		projectTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		if (preselectedProject != null) {
			projectTreeViewer.setExpandedState(preselectedProject, true);
			if (analysisEngine != null) {
				// The path assumes the engine sits directly under its project in the tree; setting
				// the selection from code does not fire the listener above, so analysisEngine
				// keeps the preset value.
				TreePath path = new TreePath(new Object[] { preselectedProject, analysisEngine });
				projectTreeViewer.setExpandedState(path, true);
				projectTreeViewer.setSelection(new StructuredSelection(path));
			}
		}

	}

	/**
	 * The tree is single-select, so only the first selected item is read; a project node or any
	 * other non-PearFolder data yields null, which updateMessages treats as no engine chosen.
	 */
	protected IFolder getSelectedAnalysisEngine() {
		TreeItem[] selection = projectTreeViewer.getTree().getSelection();
		if (selection == null || selection.length == 0)
			return null;

		Object o = selection[0].getData();
		if (o instanceof PearFolder) {
			this.analysisEngine = (PearFolder) o;
			return ((PearFolder) o).getUnderlyingFolder();
		}
		return null;
	}

	/**
	 * Sets the hint messages on page's top.
	 */
	@Override
	protected void updateMessages() {
		super.updateMessages();

		// The engine check runs only after the base page has accepted its own fields; for example,
		// with a valid file but a project node selected, aggregate is null, so the error is shown
		// and the page is marked incomplete.
		if (isPageComplete()) {
			boolean isPageComplete = true;

			IFolder aggregate = getSelectedAnalysisEngine();

			if (aggregate == null) {
				setErrorMessage(Messages.DictionaryImportWizardPage_ChooseAnalysisEngine);
				isPageComplete = false;
				setPageComplete(isPageComplete);
				return;
			} else if (isPageComplete) {
				setErrorMessage(null);
			}

			wizardMessageManager.update();
			setPageComplete(isPageComplete);
		}
	}

	public IProject getProject() {
		return preselectedProject;
	}

	public PearFolder getAnalysisEngine() {
		return analysisEngine;
	}

}
