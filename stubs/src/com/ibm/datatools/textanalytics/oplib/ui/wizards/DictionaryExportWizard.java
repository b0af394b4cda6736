// Stand-in for the other product's dictionary export wizard.
package com.ibm.datatools.textanalytics.oplib.ui.wizards;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Exports the selected dictionary file and its type system file (the file of the same name with the
 * extension .typesystem) into a folder of the file system.
 */
public class DictionaryExportWizard extends Wizard implements IExportWizard {

	protected DictionaryExportWizardPage mainPage;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle("Export Dictionary"); //$NON-NLS-1$
	}

	public boolean performFinish() {
		IFile dictionary = mainPage.getSelectedDictionary();
		IFile typesystem = dictionary.getParent().getFile(
				new Path(dictionary.getFullPath().removeFileExtension().addFileExtension("typesystem").lastSegment())); //$NON-NLS-1$
		File folder = new File(mainPage.getTargetFolder());
		try {
			for (IFile file : new IFile[] { dictionary, typesystem }) {
				if (file.exists()) {
					Files.copy(file.getLocation().toFile().toPath(), new File(folder, file.getName()).toPath(),
							StandardCopyOption.REPLACE_EXISTING);
				}
			}
		} catch (IOException e) {
			MessageDialog.openError(getShell(), getWindowTitle(), e.getMessage());
			return false;
		}
		return true;
	}
}
