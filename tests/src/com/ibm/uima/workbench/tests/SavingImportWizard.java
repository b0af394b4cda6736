package com.ibm.uima.workbench.tests;

import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.model.DocumentCollection;
import com.ibm.uima.workbench.model.ModelFactory;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * An import wizard contributed to <code>importCollectionWizards</code> by the tests: on finish it
 * saves a workspace source with the collection it was handed, as the collection source wizards do.
 */
public class SavingImportWizard extends Wizard implements IImportWizard {

	private IFolder collectionFolder;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The first selected element must be the collection folder: any other type fails this
		// cast, and an empty selection leaves the folder null.
		collectionFolder = (IFolder) selection.getFirstElement();
	}

	public void addPages() {
		// A single empty page gives the dialog something to show so Finish can be pressed.
		addPage(new WizardPage("source") {
			public void createControl(Composite parent) {
				setControl(new Composite(parent, SWT.NONE));
			}
		});
	}

	public boolean performFinish() {
		// Replaces whatever source the saved collection had with a workspace source, then saves it
		// back to the same folder.
		try {
			DocumentCollection collection = ResourceManager.getInstance().loadCollection(collectionFolder);
			collection.setCollectionSource(ModelFactory.eINSTANCE.createWorkspaceSource());
			ResourceManager.getInstance().saveCollection(collectionFolder, collection);
			return true;
		} catch (Exception e) {
			// Rethrown unchecked so a failed load or save fails the test, instead of returning
			// false and leaving the dialog open.
			throw new RuntimeException(e);
		}
	}
}
