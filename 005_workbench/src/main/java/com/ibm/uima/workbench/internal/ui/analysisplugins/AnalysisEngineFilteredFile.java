/*
 * Wraps one workspace file shown under an analysis engine plug-in's filtered tree and serves as
 * its own IWorkbenchAdapter. Viewers therefore get the label, icon and parent from this object.
 * The constructor records the PEAR folder, the parent folder and the plug-in, and getAdapter maps
 * a requested type to one of them or to the wrapped file.
 */
package com.ibm.uima.workbench.internal.ui.analysisplugins;

import com.ibm.uima.textanalytics.aeplugin.IAnalysisPlugin;
import com.ibm.uima.workbench.internal.analysisplugins.IAnalysisEnginePluginWrapper;
import com.ibm.uima.workbench.internal.ui.SemanticWorkbenchFile;
import com.ibm.uima.workbench.ui.IAnalysisEngineFilteredFile;
import com.ibm.uima.workbench.ui.IPearFolder;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * A filtered view on the resources of an analysis engine plug-in. Hands over
 * the methods from the {@link IWorkbenchAdapter} to the resources.
 */
public class AnalysisEngineFilteredFile extends SemanticWorkbenchFile implements
		IAnalysisEngineFilteredFile {

	/**
	 * The plug-in whose filter admitted this file; getImageDescriptor asks it for the file's icon.
	 */
	private IAnalysisPlugin plugin;

	private IPearFolder pearFolder;

	/**
	 * The folder wrapper that created this file; getParent returns it.
	 */
	private ISemanticWorkbenchFolder parent;

	/**
	 * Constructor method.
	 * 
	 * @param underlyingFile
	 *            The file which is encapsulated and hidden.
	 * @param pearFolder
	 *            The PEAR folder this file belongs to.
	 */
	public AnalysisEngineFilteredFile(IFile underlyingFile, IPearFolder pearFolder, ISemanticWorkbenchFolder parent, IAnalysisPlugin plugin) {
		super(underlyingFile);
		this.pearFolder = pearFolder;
		this.plugin = plugin;
		this.parent = parent;
	}

	public ImageDescriptor getImageDescriptor(Object object) {

		// Adapter methods receive the element as an argument, and anything that is not this type
		// gets null.
		if (object instanceof AnalysisEngineFilteredFile) {
			IAnalysisPlugin analysisEnginePlugin = ((AnalysisEngineFilteredFile) object)
					.getAnalysisEnginePlugin();
			IFile file = ((AnalysisEngineFilteredFile) object)
					.getUnderlyingFile();
			ImageDescriptor imageDescriptor = null;
			// A plug-in that is not an IAnalysisEnginePluginWrapper cannot supply an icon, so the
			// descriptor stays null and the default file icon is used.
			if (analysisEnginePlugin instanceof IAnalysisEnginePluginWrapper) {
				imageDescriptor = ((IAnalysisEnginePluginWrapper) analysisEnginePlugin)
						.getImageDescriptor(file);
			}
			if (imageDescriptor != null) {
				return imageDescriptor;
			} else {
				// Return the default file icon.
				return PlatformUI.getWorkbench().getSharedImages()
						.getImageDescriptor(
								"IMG_OBJ_FILE");
			}

		} else {
			return null;
		}
	}

	public Object getParent(Object o) {
		if (o instanceof AnalysisEngineFilteredFile) {
			// The parent comes from this instance's field, not from o.
			return this.parent;
		} else {
			return null;
		}
	}

	public String getLabel(Object o) {
		if (o instanceof AnalysisEngineFilteredFile) {
			IFile underlyingFile = ((AnalysisEngineFilteredFile) o)
					.getUnderlyingFile();
			// The label is the bare file name, without its path.
			return underlyingFile.getName();
		} else {
			return null;
		}
	}

	/**
	 * IResource and IFile both map to the wrapped file, so resource-based callers reach the real
	 * file. Any other class gives null, and super.getAdapter is not consulted.
	 */
	public Object getAdapter(Class clazz) {
		if (clazz == IPearFolder.class) {
			return this.pearFolder;
		} else if (clazz == IWorkbenchAdapter.class) {
			return this;
		} else if (clazz == IResource.class || clazz == IFile.class) {
			return this.getUnderlyingFile();
		} else {
			return null;
		}
	}

	/**
	 * @return Returns the analysisEnginePlugin.
	 */
	public IAnalysisPlugin getAnalysisEnginePlugin() {
		return this.plugin;
	}
	
	/**
	 * @return Returns the PEAR folder.
	 */
	public IPearFolder getPearFolder() {
		return this.pearFolder;
	}

}
