// Stand-in for the other product's rule file export wizard.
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
 * Writes the selected rule file and its type system file (the file of the same name with the
 * extension .typesystem) into a folder of the file system.
 */
public class RulesExportWizard extends Wizard implements IExportWizard {

	protected RulesExportWizardPage mainPage;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle("Export Rule File"); //$NON-NLS-1$
	}

	public boolean performFinish() {
		IFile ruleFile = mainPage.getSelectedDictionary();
		IFile typesystem = ruleFile.getParent().getFile(
				new Path(ruleFile.getFullPath().removeFileExtension().addFileExtension("typesystem").lastSegment())); //$NON-NLS-1$
		File folder = new File(mainPage.getTargetFolder());
		try {
			for (IFile file : new IFile[] { ruleFile, typesystem }) {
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
