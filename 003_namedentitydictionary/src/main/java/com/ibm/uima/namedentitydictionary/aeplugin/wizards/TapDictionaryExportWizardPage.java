/*
 * Replaces the source section of the inherited dictionary export page with a tree of workspace
 * resources. Its providers are set up with the "Dictionary Lookup" engine name and the ".dict"
 * extension. The preselected project and analysis engine must be set before createFromGroup runs,
 * because they are read only when the tree is built, to expand the project and the engine node.
 * Each change of tree selection revalidates the page. getSelectedDictionary maps the selected node
 * to its file.
 */
package com.ibm.uima.namedentitydictionary.aeplugin.wizards;

import com.ibm.datatools.textanalytics.oplib.ui.UiPlugin;
import com.ibm.datatools.textanalytics.oplib.ui.wizards.DictionaryExportWizardPage;
import com.ibm.uima.workbench.ui.RequiredLabelDecorator;
import com.ibm.uima.namedentitydictionary.namedentityplugin.Messages;
import com.ibm.uima.workbench.internal.ui.PearFolder;
import com.ibm.uima.workbench.internal.ui.analysisplugins.AnalysisEngineFilteredFile;
import com.ibm.uima.workbench.internal.ui.provider.TAPProjectTAResourceContentProvider;
import com.ibm.uima.workbench.internal.ui.provider.TAPProjectTAResourceLabelProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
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

public class TapDictionaryExportWizardPage extends DictionaryExportWizardPage {

	private TreeViewer projectTreeViewer;

	private IProject preselectedProject;

	private PearFolder analysisEngine;

	public TapDictionaryExportWizardPage(String pageName) {
		super(pageName);
	}

	/**
	 * Keeps its own copy for expanding the tree in createFromGroup and still passes the project to
	 * the superclass.
	 */
	@Override
	public void setPreselectedProject(IProject project) {
		preselectedProject = project;
		super.setPreselectedProject(project);
	}

	/**
	 * Creates the selection group.
	 * 
	 * @param parent
	 *            The parent composite
	 */
	@Override
	protected void createFromGroup(Composite parent) {
		Group fromGroup = new Group(parent, SWT.NONE);
		fromGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		fromGroup.setText(Messages.DictionaryExportWizardPage_ExportFrom); 
		fromGroup.setLayout(new GridLayout());

		RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
		Label nameLabel = labelDecorator.create(fromGroup, SWT.NONE);
		nameLabel.setText(Messages.DictionaryExportWizardPage_SelectDictionary + ":"); 
		projectTreeViewer = new TreeViewer(fromGroup, SWT.BORDER | SWT.SINGLE);

		TAPProjectTAResourceContentProvider contentProvider = new TAPProjectTAResourceContentProvider();
		contentProvider.setAnalysisEngineName("Dictionary Lookup"); 
		projectTreeViewer.setContentProvider(contentProvider);

		TAPProjectTAResourceLabelProvider labelProvider = new TAPProjectTAResourceLabelProvider();
		labelProvider.setFileExt(".dict"); 
		labelProvider.setFileIcon(UiPlugin.getImage("dict_own.gif")); 
		
		projectTreeViewer.setLabelProvider(labelProvider);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		// The tree is kept at least 250 by 250 while filling the group.
		data.minimumHeight = 250;
		data.minimumWidth = 250;
		projectTreeViewer.getTree().setLayoutData(data);

		projectTreeViewer.getTree().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				getSelectedDictionary();
				updateMessages();
			}
		});
		projectTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		// First the project is expanded, then the path from project to engine, so that the
		// engine's dictionaries are visible when the page opens.
		projectTreeViewer.setExpandedState(preselectedProject, true);
		TreePath path = new TreePath(new Object[] {preselectedProject, analysisEngine});
		projectTreeViewer.setExpandedState(path, true);
		
	}

	/**
	 * The tree uses SWT.SINGLE, so only the first selected item is checked. The result is the
	 * underlying file for an AnalysisEngineFilteredFile node, and null for any other node or when
	 * nothing is selected.
	 */
	public IFile getSelectedDictionary() {
		TreeItem[] selection = projectTreeViewer.getTree().getSelection();
		if (selection == null || selection.length == 0) {
			return null;
		} else {
			Object o = selection[0].getData();
			if (o instanceof AnalysisEngineFilteredFile) {
				return ((AnalysisEngineFilteredFile) o).getUnderlyingFile();
			} else {
				return null;
			}
		}
	}

	/**
	 * Must be called before the controls are created, because createFromGroup uses this value only
	 * when it builds the tree.
	 */
	public void setAnalysisEngine(PearFolder analysisEngine) {
		this.analysisEngine = analysisEngine;
	}

}
