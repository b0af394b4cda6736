/*
 * Replaces the "from" part of the inherited rules export page with a workspace tree that lists
 * projects and Regular Expression Lookup analysis engines, with rule files labelled by the ".rule"
 * extension. The preselected project and analysis engine must be set before the controls are
 * created, because createFromGroup expands the tree to them. A selection in the tree triggers the
 * inherited message update, and getSelectedDictionary turns the selected tree item into its
 * workspace file.
 */
package com.ibm.uima.workbench.regex.aeplugin.wizards;

import com.ibm.datatools.textanalytics.oplib.ui.wizards.RulesExportWizardPage;
import com.ibm.uima.workbench.ui.RequiredLabelDecorator;
import com.ibm.uima.workbench.internal.ui.PearFolder;
import com.ibm.uima.workbench.internal.ui.analysisplugins.AnalysisEngineFilteredFile;
import com.ibm.uima.workbench.internal.ui.provider.TAPProjectTAResourceContentProvider;
import com.ibm.uima.workbench.internal.ui.provider.TAPProjectTAResourceLabelProvider;
import com.ibm.uima.workbench.regexplugin.Messages;
import com.ibm.uima.workbench.regexplugin.RegexPluginActivator;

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

public class TapRuleFileExportWizardPage extends RulesExportWizardPage {

	private TreeViewer projectTreeViewer;
	
	/**
	 * Kept here as well as being passed to the superclass, because createFromGroup uses it to
	 * expand the tree.
	 */
	private IProject preselectedProject;
	
	/**
	 * The engine node to expand under the preselected project; it is set through setAnalysisEngine
	 * and read only when the tree is built.
	 */
	private PearFolder analysisEngine;
	
	/**
	 * constructor
	 * @param pageName the given page name
	 */
	public TapRuleFileExportWizardPage(String pageName) {
		super(pageName);
	}
	
	@Override
	public void setPreselectedProject(IProject project) {
		this.preselectedProject = project;
		super.setPreselectedProject(preselectedProject);
	}
	
	/**
	 * Creates the group with a resource tree viewer from which the rule file
	 * to export is selected.
	 */
	protected void createFromGroup(Composite parent) {
		Group fromGroup = new Group(parent, SWT.NONE);
		fromGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		fromGroup.setText(Messages.RuleExportWizardPage_ExportFrom);
		fromGroup.setLayout(new GridLayout());

		RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
		Label nameLabel = labelDecorator.create(fromGroup, SWT.NONE);
		nameLabel.setText(Messages.RulesExportWizardPage_SelectRule + ":");

		//create the tree view for the projects
		projectTreeViewer = new TreeViewer(fromGroup, SWT.BORDER | SWT.SINGLE);
		TAPProjectTAResourceContentProvider contentProvider = new TAPProjectTAResourceContentProvider();
		// Restricts the tree to analysis engines with this name, so other engines' resources are
		// not offered for export.
		contentProvider.setAnalysisEngineName("Regular Expression Lookup");
		projectTreeViewer.setContentProvider(contentProvider);
		TAPProjectTAResourceLabelProvider labelProvider = new TAPProjectTAResourceLabelProvider();
		labelProvider.setFileExt(".rule");
		labelProvider.setFileIcon(RegexPluginActivator.getImage("rules_file.gif")); //$NON-NLS-1$
		projectTreeViewer.setLabelProvider(labelProvider);
		// A minimum size of 250 by 250 pixels keeps the tree usable when the dialog opens small.
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.minimumHeight = 250;
		data.minimumWidth = 250;
		projectTreeViewer.getTree().setLayoutData(data);
		// The return value of getSelectedDictionary is discarded here; revalidation happens in the
		// inherited updateMessages.
		projectTreeViewer.getTree().addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				//get the selected dictionary
				TapRuleFileExportWizardPage.this.getSelectedDictionary();
				//update the field for the file name
				updateMessages();
			}
		});
		
		// With the workspace root as input, the top-level nodes are projects.
		projectTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		
		// Expands the project first so its children exist, then expands the project-to-engine
		// path, which reveals the engine's rule files.
		projectTreeViewer.setExpandedState(this.preselectedProject, true);
		TreePath path = new TreePath(new Object[]{this.preselectedProject, this.analysisEngine});
		projectTreeViewer.setExpandedState(path, true);
	}
	
	/**
	 * Returns null when nothing is selected or the selected item is a project or engine node; it
	 * returns a file only for nodes whose data is an AnalysisEngineFilteredFile.
	 */
	public IFile getSelectedDictionary(){
		TreeItem[] selection = projectTreeViewer.getTree().getSelection();
		if(selection == null || selection.length == 0)
			return null;
		else{
			Object o = selection[0].getData();
			if(o instanceof AnalysisEngineFilteredFile)
				return ((AnalysisEngineFilteredFile)o).getUnderlyingFile();
			else
				return null;
		}
	}
	
	/**
	 * Must be called before createControl for the expansion to take effect.
	 */
	public void setAnalysisEngine(PearFolder analysisEngine) {
		this.analysisEngine = analysisEngine;
	}
}
