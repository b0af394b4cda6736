/*
 * Shows a wizard page whose tree lists workspace projects and their analysis engines, and keeps
 * the page incomplete until an engine is picked. The wizard sets the project and engine to
 * preselect right after constructing the page, and createIntoGroup reads both to expand and select
 * that engine. Tree clicks copy the selection into analysisEngine and re-run validation. The
 * wizard's finish step then reads getAnalysisEngine to find the target rules folder.
 */
package com.ibm.uima.workbench.regex.aeplugin.wizards;

import com.ibm.datatools.textanalytics.oplib.ui.wizards.RulesImportWizardPage;
import com.ibm.uima.workbench.ui.RequiredLabelDecorator;
import com.ibm.uima.workbench.internal.ui.PearFolder;
import com.ibm.uima.workbench.internal.ui.provider.TAPProjectTAResourceContentProvider;
import com.ibm.uima.workbench.internal.ui.provider.TAPProjectTAResourceLabelProvider;
import com.ibm.uima.workbench.regexplugin.IResourceIDs;
import com.ibm.uima.workbench.regexplugin.Messages;
import com.ibm.uima.workbench.regexplugin.RegexPluginActivator;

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
 * Wizard page for importing rule files into analysis engines of T&A projects
 * 
 */
public class TapRuleFileImportWizardPage extends RulesImportWizardPage {

    /*
     * fields
     */
    private TreeViewer projectTreeViewer;

    /**
     * Used by createIntoGroup to expand the project and returned by getProject; it is null when
     * the wizard found no Text Analysis project.
     */
    private IProject preselectedProject;

    /**
     * Starts as the engine the wizard supplied, which is null if no child folder matched. A
     * selected tree node that is not a PearFolder leaves the earlier value in place.
     */
    private PearFolder analysisEngine; // Currently selected analysis engine

    /*
     * public methods
     */
    public TapRuleFileImportWizardPage(String pageName) {
	super(pageName);
	setDescription(Messages.RulesImportWizardPage_SpecifyRuleFile);
    }

    /**
     * Sets the analysis engine to preselect in the page.
     * 
     * @param pearFolder
     */
    public void setAnalysisEngine(PearFolder pearFolder) {
	this.analysisEngine = pearFolder;
    }

    @Override
    public void setPreselectedProject(IProject project) {
	this.preselectedProject = project;
	// Kept here as well as in the base page, because the tree expansion in createIntoGroup reads
	// this field.
	super.setPreselectedProject(project);
    }

    /*
     * pseudo private methods
     */
    protected void createIntoGroup(Composite parent) {
	Group toGroup = new Group(parent, SWT.NULL);
	toGroup.setLayoutData(new GridData(GridData.FILL, SWT.FILL, true, true));
	toGroup.setText(Messages.RulesImportWizardPage_Importinto);
	GridLayout layout = new GridLayout();
	toGroup.setLayout(layout);

	RequiredLabelDecorator labelDecorator = new RequiredLabelDecorator();
	Label nameLabel = labelDecorator.create(toGroup, SWT.NULL);
	nameLabel.setText(Messages.RulesImportWizardPage_SelectAnalysisEngine + ":");
	projectTreeViewer = new TreeViewer(toGroup, SWT.SINGLE | SWT.BORDER);

	TAPProjectTAResourceContentProvider contentProvider = new TAPProjectTAResourceContentProvider();
	// The providers are set before setInput below, because setInput asks the content provider for
	// the tree's elements.
	contentProvider.setAnalysisEngineName("Regular Expression Lookup");
	projectTreeViewer.setContentProvider(contentProvider);

	TAPProjectTAResourceLabelProvider labelProvider = new TAPProjectTAResourceLabelProvider();
	labelProvider.setFileExt(IResourceIDs.RULE_FILE_SUFFIX);
	labelProvider.setFileIcon(RegexPluginActivator.getImage("rules_file.gif"));
	projectTreeViewer.setLabelProvider(labelProvider);

	GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
	data.minimumHeight = 250;
	data.minimumWidth = 250;
	projectTreeViewer.getTree().setLayoutData(data);

	projectTreeViewer.getTree().addSelectionListener(new SelectionAdapter() {
	    public void widgetSelected(SelectionEvent e) {
		// Copies the clicked engine into analysisEngine before validating, so getAnalysisEngine
		// follows the user's choice.
		getSelectedAnalysisEngine();
		updateMessages();
	    }
	});

	// The input must come first, because the expansion and selection below only act on elements
	// the viewer already holds.
	projectTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
	projectTreeViewer.setExpandedState(preselectedProject, true);

	// Now select the correct analysis engine (using the right pearFolder now)
	TreePath path = new TreePath(new Object[] { preselectedProject, analysisEngine });
	// The path runs from project to engine, so expanding it reveals the engine node and
	// setSelection then highlights the folder the wizard was opened on.
	projectTreeViewer.setExpandedState(path, true);
	projectTreeViewer.setSelection(new StructuredSelection(path));

    }

    protected IFolder getSelectedAnalysisEngine() {
	TreeItem[] selection = projectTreeViewer.getTree().getSelection();
	if (selection == null || selection.length == 0)
	    return null;

	// The tree is SWT.SINGLE, so the first item is the only one.
	Object selectedObject = selection[0].getData();
	if (selectedObject instanceof PearFolder) {
	    analysisEngine = ((PearFolder)selectedObject);
	    return ((PearFolder)selectedObject).getUnderlyingFolder();
	} else {
	    return null;
	}
    }

    @Override
    protected void updateMessages() {
	// The base checks run first, and the engine check is added only when they pass, so the base
	// messages take precedence.
	super.updateMessages();

	// Additionally requires an analysis engine to be selected
	if (isPageComplete()) {
	    boolean isPageComplete = true;

	    // For example, selecting a node that is not an engine gives null here. The page then shows
	    // the choose-engine error, becomes incomplete and returns before the message manager
	    // update.
	    if (getSelectedAnalysisEngine() == null) {
		setErrorMessage(Messages.RulesImportWizardPage_ChooseAnalysisEngine);
		isPageComplete = false;
		setPageComplete(isPageComplete);
		return;
	    }
	    if (isPageComplete) {
		setErrorMessage(null);
	    }

	    wizardMessageManager.update();
	    setPageComplete(isPageComplete);
	}
    }

    /**
     * Returns the preselected project, not the project of the engine now selected in the tree.
     */
    public IProject getProject() {
	return preselectedProject;
    }

    /**
     * The wizard's finish step calls getUnderlyingFolder on this value, so it must be non-null by
     * then.
     */
    public PearFolder getAnalysisEngine() {
	return analysisEngine;
    }
}
