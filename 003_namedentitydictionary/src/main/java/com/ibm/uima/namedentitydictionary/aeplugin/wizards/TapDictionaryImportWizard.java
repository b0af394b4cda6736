package com.ibm.uima.namedentitydictionary.aeplugin.wizards;

import com.ibm.datatools.textanalytics.oplib.ui.wizards.DictionaryImportWizard;
import com.ibm.uima.namedentitydictionary.namedentityplugin.IResourceIDs;
import com.ibm.uima.namedentitydictionary.namedentityplugin.Messages;
import com.ibm.uima.workbench.internal.ui.PearContainer;
import com.ibm.uima.workbench.internal.ui.PearFolder;
import com.ibm.uima.workbench.internal.ui.TextAnalysisProject;

import java.io.ByteArrayInputStream;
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
 * This class is the new dictionary import wizard for selecting a project, UIMA
 * Aggregate AE, import the file with extension *.dict.
 * 
 * 
 */
public class TapDictionaryImportWizard extends DictionaryImportWizard {

	private IStructuredSelection selection;
	private IWorkbench workbench;
	private PearFolder pearFolder;
	public static final String TEXT_ANALYSIS_PROJECT_NATURE_ID = "com.ibm.uima.workbench.TextAnalysisNature";

	/*
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		addPage(mainPage);
	}

	/**
	 * Sets the preselected folder and initializes the page
	 * 
	 * @param pFolder
	 *            folder to be preselected, which means the new dictionary should
	 *            be added to this folder
	 */
	public void init(IWorkbench workbench, IFolder pFolder) {
		// The selection is set before getPreselectedProject runs, because that method reads it;
		// with a folder selected, the project containing that folder wins if it has the text
		// analysis nature.
		this.selection = new StructuredSelection(pFolder);
		this.workbench = workbench;
		
		IProject preselectedProject = getPreselectedProject();
		TextAnalysisProject taProject = new TextAnalysisProject(preselectedProject);
		// Only PearFolder children under "analysisengines" are matched; if none wraps pFolder,
		// pearFolder stays null and the page starts with no analysis engine.
		PearContainer pearContainer = (PearContainer) taProject.create(new Path("analysisengines"));
		Object[] children = pearContainer.getChildren(pearContainer);
		for (int i = 0; i < children.length; i++) {
			PearFolder folder = (PearFolder) children[i];
			if (folder.getUnderlyingFolder().equals(pFolder)) {
				this.pearFolder = folder;
				break;
			}
		}
		// The page is created after pearFolder is resolved so it can be handed the preselected
		// engine before super.init runs.
		mainPage = new TapDictionaryImportWizardPage("mainPage");

		if (preselectedProject != null) {
			mainPage.setPreselectedProject(preselectedProject);
		}
		((TapDictionaryImportWizardPage) mainPage).setAnalysisEngine(pearFolder);
		super.init(workbench, selection);
	}

	/**
	 * Returns the text analysis project of the first selected resource, else the first open
	 * workspace project with that nature, else null.
	 */
	protected IProject getPreselectedProject() {
		if (selection == null)
			return null;

		// Try to get selected resource
		for (Iterator resourcesIter = selection.iterator(); resourcesIter.hasNext();) {

			Object o = resourcesIter.next();
			IResource selectedResource = null;

			if (o instanceof IResource) {
				selectedResource = (IResource) o;
			} else if (o instanceof IAdaptable) {
				// Objects that adapt to IResource, such as tree nodes, are resolved through their
				// adapter; anything else is skipped.
				selectedResource = (IResource) ((IAdaptable) o).getAdapter(IResource.class);
			}

			if (selectedResource != null) {

				// A selected file or folder is replaced by the project it
				// belongs to, if that is a text analysis project
				try {
					IProject proj = selectedResource.getProject();
					if (proj.hasNature(TEXT_ANALYSIS_PROJECT_NATURE_ID)) {
						return proj;
					}
				} catch (CoreException e) {
					// Do nothing; try the next selected resource
				}

			}

		}

		// Try the first open project in the workspace
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();

		for (int i = 0; i < projects.length; i++) {
			try {
				if (projects[i].isOpen()
						&& projects[i].hasNature(TEXT_ANALYSIS_PROJECT_NATURE_ID)) {
					return projects[i];
				}
			} catch (CoreException e) {
				/*
				 * nop, skip projects whose nature cannot be determined.
				 */
			}
		}

		// No text analysis project found
		return null;
	}

	@Override
	public boolean performFinish() {
		setNeedsProgressMonitor(true);

		// retrieve selected AE
		PearFolder analysisEngine = ((TapDictionaryImportWizardPage)mainPage).getAnalysisEngine();
		String binaryDictName = mainPage.getDictName();
		String typesystemName = mainPage.getTypesystemName();

		// initialize all the needed useful files
		IContainer dictFolder = analysisEngine
				.getUnderlyingFolder()
				.getFolder(IResourceIDs.DICTIONARIES_FOLDER_NAME);
		File inputDict = new File(binaryDictName);

		// The stored name keeps only the base name: for "C:/x/cities.dic" the name becomes
		// "cities", which then gets the ".dict" or ".dic" suffix.
		String dictName = inputDict.getName();
		int lastIndex = dictName.lastIndexOf('.');
		// lastIndexOf returns -1 for a name with no dot, and substring then throws.
		dictName = dictName.substring(0, lastIndex);
		// Either a ".dict" or a ".tdict" file with the same base name counts as an existing
		// dictionary.
		if (dictFolder.getFile(new Path(dictName
				+ IResourceIDs.DICTIONARIES_FILE_SUFFIX)).exists()
				|| dictFolder.getFile(new Path(dictName
						+ ".tdict")).exists()) {
			boolean overwrite = MessageDialog.openQuestion(workbench
					.getActiveWorkbenchWindow().getShell(),
					Messages.DictionaryImportWizard_Question,
					NLS.bind(Messages.DictionaryImportWizard_DictionaryExists, dictName)
					+ "\n" + Messages.DictionaryImportWizard_OverwriteDictionary);

			if (!overwrite) {
				// Declining the overwrite still returns true, so the wizard closes without copying
				// anything.
				return true;
			}
		}

		IFile dict;
		if (this.mainPage.isLWDictionary()) {
			// LW dictionaries keep the ".dic" extension; others are stored as ".dict".
			dict = dictFolder.getFile(new Path(dictName + IResourceIDs.BINARY_DICTIONARY_EXTENSION));
		} else {
			dict = dictFolder.getFile(new Path(dictName + IResourceIDs.DICTIONARIES_FILE_SUFFIX));
		}
		File inputTypesystem = new File(typesystemName);
		IFile typesystem = dictFolder.getFile(new Path(dictName
				+ IResourceIDs.TYPESYSTEM_FILE_SUFFIX));
		IFile dummy = null;
		if (this.mainPage.isLWDictionary()) {
			dummy = dictFolder.getFile(new Path(dictName + ".tdict"));
		}

		try {
			// copy the dictionary and the type system; the empty dummy
			// file is only needed as a placeholder
			FileInputStream dictIn = new FileInputStream(inputDict);
			FileInputStream typesystemIn = new FileInputStream(inputTypesystem);
			dict.delete(true, null);
			dict.create(dictIn, true, null);
			dict.refreshLocal(IResource.DEPTH_ZERO, null);

			typesystem.delete(true, null);
			typesystem.create(typesystemIn, true, null);
			typesystem.refreshLocal(IResource.DEPTH_ZERO, null);

			selectAndReveal(dict);

			// The empty ".tdict" file is written only for LW dictionaries, after the dictionary
			// and type system.
			if (dummy != null) {
				dummy.delete(true, null);
				dummy.create(new ByteArrayInputStream("".getBytes()), true, null);
				dummy.refreshLocal(IResource.DEPTH_ZERO, null);
			}
		} catch (Exception e) {
			MessageDialog.openError(getShell(), "Error", String.valueOf(e.getMessage()));
			return false;
		}

		// Any failure during copying is shown to the user and keeps the wizard open.
		return true;
	}
}
