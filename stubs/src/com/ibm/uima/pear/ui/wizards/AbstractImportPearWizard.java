// Stand-in for the other product's PEAR import wizard base: installs a PEAR with Apache UIMA's
// PackageInstaller into a text analysis project and registers it in the engine registry.
package com.ibm.uima.pear.ui.wizards;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.textanalytics.registry.AERegistryHelper;
import com.ibm.uima.textanalytics.registry.AnalysisEngineRegistry;
import com.ibm.uima.textanalytics.registry.model.AnalysisEngine;
import com.ibm.uima.textanalytics.registry.model.ModelFactory;

import java.io.File;
import java.util.jar.JarFile;

import org.apache.uima.pear.tools.InstallationDescriptor;
import org.apache.uima.pear.tools.PackageBrowser;
import org.apache.uima.pear.tools.PackageInstaller;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public abstract class AbstractImportPearWizard extends Wizard implements INewWizard {

	protected static ILogger log = ILogger.global.getLogger("com.ibm.uima.workbench.stubs", //$NON-NLS-1$
			AbstractImportPearWizard.class);

	protected IWorkbench fWorkbench;

	protected IStructuredSelection fSelection;

	/** the folder a PEAR is installed into before it goes into a project; null: none */
	protected IFolder tmpPearInstallFolder;

	/** the engine folder of the last PEAR installed into a project */
	protected IFolder pearInstallFolder;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		fWorkbench = workbench;
		fSelection = selection;
	}

	/** the project the wizard offers first */
	protected abstract IProject getPreselectedProject();

	/** shows the installed engine in the viewer that started the wizard */
	protected abstract void refreshViewer();

	/**
	 * Installs the PEAR file into the folder; with no folder it only checks that the file is a PEAR.
	 * An error is shown to the user and gives false.
	 */
	protected boolean importPearFile(IFolder installFolder, String pearFileName) {
		try {
			if (installFolder == null) {
				JarFile pear = new JarFile(pearFileName);
				try {
					if (pear.getEntry("metadata/install.xml") == null) { //$NON-NLS-1$
						return showError("Not a PEAR file (no " + PackageBrowser.INSTALLATION_DESCRIPTOR_FILE + "): " + pearFileName, null); //$NON-NLS-1$ //$NON-NLS-2$
					}
				} finally {
					pear.close();
				}
			} else {
				PackageInstaller.installPackage(installFolder.getLocation().toFile(), new File(pearFileName), false, true, true);
				installFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
			}
			return true;
		} catch (Exception e) {
			return showError("Cannot install the PEAR file " + pearFileName, e); //$NON-NLS-1$
		}
	}

	/**
	 * Installs the PEAR file into a new folder under the project's analysis engines folder, named
	 * after the PEAR's main component, and registers the engine.
	 */
	protected boolean performFinish(IProject project, String pearFileName) {
		try {
			JarFile pear = new JarFile(pearFileName);
			InstallationDescriptor descriptor;
			try {
				descriptor = new PackageBrowser(pear).getInstallationDescriptor();
			} finally {
				pear.close();
			}
			String name = descriptor.getMainComponentName();
			if (name == null || name.trim().length() == 0) {
				name = descriptor.getMainComponentId();
			}
			IFolder container = AERegistryHelper.getAnalysisEnginesContainer(project);
			if (!container.exists()) {
				container.create(true, true, null);
			}
			IFolder folder = container.getFolder(AERegistryHelper.getAnalysisEngineFolderName(container, name));
			if (!importPearFile(folder, pearFileName)) {
				return false;
			}
			PackageBrowser installed = new PackageBrowser(folder.getLocation().toFile());
			IPath root = folder.getLocation();
			AnalysisEngine engine = ModelFactory.eINSTANCE.createAnalysisEngine();
			engine.setId(descriptor.getMainComponentId());
			engine.setName(name);
			engine.setPath(folder.getProjectRelativePath().toPortableString());
			engine.setDescriptorFileName(descriptor.getMainComponentDesc(true));
			engine.setClassPath(relativePath(root, installed.buildComponentClassPath()));
			engine.setDataPath(relativePath(root, installed.getComponentDataPath()));
			AnalysisEngineRegistry.getInstance().addAnalysisEngine(project.getName(), engine);
			pearInstallFolder = folder;
			refreshViewer();
			return true;
		} catch (Exception e) {
			return showError("Cannot install the PEAR file " + pearFileName, e); //$NON-NLS-1$
		}
	}

	/** a platform path list as '#'-separated entries, those inside the root as "./..." */
	private static String relativePath(IPath root, String path) {
		StringBuffer result = new StringBuffer();
		String[] entries = path == null ? new String[0] : path.split(File.pathSeparator);
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].length() > 0) {
				result.append(result.length() > 0 ? "#" : "").append( //$NON-NLS-1$ //$NON-NLS-2$
						root.isPrefixOf(new Path(entries[i])) ? "./" + relative(root, entries[i]) : entries[i]); //$NON-NLS-1$
			}
		}
		return result.toString();
	}

	private static String relative(IPath root, String file) {
		return new Path(file).makeRelativeTo(root).toPortableString();
	}

	private boolean showError(String message, Exception e) {
		log.log(5, message, e);
		MessageDialog.openError(getShell(), "PEAR Import", e == null ? message : message + "\n" + e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		return false;
	}
}
