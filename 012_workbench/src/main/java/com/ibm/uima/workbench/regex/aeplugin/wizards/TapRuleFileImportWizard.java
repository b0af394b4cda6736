package com.ibm.uima.workbench.regex.aeplugin.wizards;

import com.ibm.datatools.textanalytics.oplib.ui.wizards.RulesImportWizard;
import com.ibm.uima.workbench.internal.ui.PearContainer;
import com.ibm.uima.workbench.internal.ui.PearFolder;
import com.ibm.uima.workbench.internal.ui.TextAnalysisProject;
import com.ibm.uima.workbench.regexplugin.IResourceIDs;
import com.ibm.uima.workbench.regexplugin.Messages;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard used for importing rule files into Analysis engines
 */
public class TapRuleFileImportWizard extends RulesImportWizard {
    private IStructuredSelection selection;

    private IWorkbench workbench;

    private PearFolder pearFolder;

    public static final String TEXT_ANALYSIS_PROJECT_NATURE_ID = "com.ibm.uima.workbench.TextAnalysisNature";

    public void addPages() {
	addPage(mainPage);
    }

    /**
     * Initializes the wizard from a folder so that the correct
     * Analysis Engine is selected in the page, not only the project.
     */
    public void init(IWorkbench workbench, IFolder pFolder) {
	// The selection is set before getPreselectedProject runs, because that method reads it; the
	// wizard is built around the given folder, not the workbench selection.
	this.selection = new StructuredSelection(pFolder);
	this.workbench = workbench;

	IProject preselectedProject = getPreselectedProject();

	// Need to take our IFolder and turn that into a PearFolder

	// Create Text Analysis Project Element from content provider design
	TextAnalysisProject taProject = new TextAnalysisProject(preselectedProject);
	// Create container and child folders
	PearContainer pearContainer = (PearContainer)taProject.create(new Path(
			"analysisengines"));

	// using the container above, obtain the children
	Object[] children = pearContainer.getChildren(pearContainer);

	// Now iterate through children to find a matching folder to the PearFolder
	// Passed through in the destination folder
	for (int i = 0; i < children.length; i++) {
	    // Every child of the analysisengines container is cast to PearFolder; a child of any other
	    // type throws ClassCastException.
	    PearFolder folder = (PearFolder)children[i];
	    if (folder.getUnderlyingFolder().equals(pFolder)) {
		    pearFolder = folder;
		    break;
	    }
	}
	// The page is created here rather than in addPages, so mainPage must be set before super.init
	// and addPages run.
	mainPage = new TapRuleFileImportWizardPage("mainPage");
	if (preselectedProject != null) {
	    mainPage.setPreselectedProject(preselectedProject);
	}
	
	// Allows the pearFolder to be shown in the wizard
	((TapRuleFileImportWizardPage)mainPage).setAnalysisEngine(pearFolder);
	super.init(workbench, selection);
    }

    /**
     * Determines the project to show and select together with the Analysis Engine
     */
    protected IProject getPreselectedProject() {
	// Returns null when init has not set a selection yet.
	if (this.selection == null) {
	    return null;
	}

	IResource selectedResource;
	// The first selected element inside a project with the Text Analysis nature wins; later
	// elements are ignored.
	for (Iterator iter = this.selection.iterator(); iter.hasNext(); ) {
	    Object selectedEle = iter.next();
	    selectedResource = null;
	    if (selectedEle instanceof IResource) {
		selectedResource = (IResource)selectedEle;
	    } else if (selectedEle instanceof IAdaptable) { // we need to
		// convert the
		// TreeViewer
		// element to
		// IResource
		selectedResource = (IResource)((IAdaptable)selectedEle).getAdapter(IResource.class);
	    }

	    // check if the resource is inside a Text Analysis project or we
	    // have an Analysis engine selected
	    if (selectedResource != null) {
		try {
		    IProject proj = selectedResource.getProject();
		    // hasNature throws CoreException for closed or missing projects; such elements are
		    // skipped and the search goes on.
		    if (proj.hasNature(TEXT_ANALYSIS_PROJECT_NATURE_ID)) {
			return proj;
		    }
		} catch (CoreException ce) {
		    // NOP
		}
	    }
	}

	// if not, let's select the first open Text Analysis project if it
	// exists
	IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();

	// Fallback: the first open Text Analysis project in workspace order, or null if there is none.
	for (int i = 0; i < allProjects.length; i++) {
	    try {
		IProject proj = allProjects[i];
		if (proj.isOpen() && proj.hasNature(TEXT_ANALYSIS_PROJECT_NATURE_ID)) {
		    return proj;
		}
	    } catch (CoreException ce) {
		// NOP
	    }
	}

	// if we can't find any open projects, there are no Text Analysis
	// projects, so return null
	return null;
    }

    public boolean performFinish() {
	setNeedsProgressMonitor(true);

	// Get Paths and file names
	String ruleFileName = mainPage.getRuleFileName();
	String typesystemName = mainPage.getTypesystemName();

	PearFolder analysisEngine = ((TapRuleFileImportWizardPage)mainPage).getAnalysisEngine();
	// Throws NullPointerException if the page has no analysis engine; the page's completion check
	// is meant to prevent that.
	IContainer ruleFolder = analysisEngine.getUnderlyingFolder().getFolder(
			IResourceIDs.RULES_FOLDER_NAME);

	File inputRuleFile = new File(ruleFileName);
	String ruleName = inputRuleFile.getName();
	// Only the last extension is removed, so "a.b.xml" becomes "a.b" and is stored as "a.b.rule"
	// with "a.b.typesystem" beside it.
	int lastIndex = ruleName.lastIndexOf('.');
	if (lastIndex != -1)
	    ruleName = ruleName.substring(0, lastIndex);

	// check if the rule file already exists
	if (ruleFolder.getFile(new Path(ruleName + IResourceIDs.RULE_FILE_SUFFIX)).exists()) {
	    // rule already exits
	    // show a question dialog asking if it should be overwritten
	    boolean overwrite = MessageDialog.openQuestion(workbench.getActiveWorkbenchWindow()
			    .getShell(), Messages.RulesImportWizard_Question, NLS.bind(
			    Messages.RulesImportWizard_FileAlreadyExists, ruleName)
			    + "\n" + Messages.RulesImportWizard_Overwrite);
	    // Declining the overwrite still returns true, so the wizard closes without importing
	    // anything.
	    if (!overwrite)
		return true; // skip this file
	}

	IFile existingRuleFile = ruleFolder.getFile(new Path(ruleName + IResourceIDs.RULE_FILE_SUFFIX));
	File inputTypesystem = new File(typesystemName);
	IFile existingTypesystemFile = ruleFolder.getFile(new Path(ruleName
			+ IResourceIDs.TYPESYSTEM_FILE_SUFFIX));

	// The files are deleted and recreated rather than overwritten. Both inputs are opened first,
	// so a missing file is reported before anything is deleted.
	try {
	    FileInputStream ruleIn = new FileInputStream(inputRuleFile);
	    FileInputStream typesystemIn = new FileInputStream(inputTypesystem);
	    existingRuleFile.delete(true, null);
	    existingRuleFile
			    .create(ruleIn, true, null);
	    existingRuleFile.refreshLocal(IResource.DEPTH_ZERO, null);
	    existingTypesystemFile.delete(true, null);
	    existingTypesystemFile.create(typesystemIn, true, null);
	    existingTypesystemFile.refreshLocal(IResource.DEPTH_ZERO, null);
	} catch (Exception e) {
	    MessageDialog.openError(getShell(), "Import Error", e.toString());
	    return false;
	}
	// Returns true only when the import succeeded, so the wizard stays open after a failure.
	return true;
    }
}
