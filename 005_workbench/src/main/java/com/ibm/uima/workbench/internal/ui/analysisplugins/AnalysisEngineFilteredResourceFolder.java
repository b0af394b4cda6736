/*
 * Builds the filtered child list of a workspace folder for an analysis engine plug-in. A subfolder
 * is kept only if it reports filtered children of its own, and a file only if the plug-in accepts
 * it. The folder wrappers returned last time are kept in filteredResourceFolders and reused when
 * their underlying folder matches, so the same wrapper object comes back across calls. File
 * wrappers are created anew on each call.
 */
package com.ibm.uima.workbench.internal.ui.analysisplugins;

import com.ibm.uima.textanalytics.aeplugin.IAnalysisPlugin;
import com.ibm.uima.workbench.ui.IPearFolder;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class AnalysisEngineFilteredResourceFolder extends
		FilteredResourceFolder {

	private IPearFolder pearFolder;

	public AnalysisEngineFilteredResourceFolder(IFolder underlyingFolder, IPearFolder pearFolder, ISemanticWorkbenchFolder parent, IAnalysisPlugin plugin ) {
		super(underlyingFolder, parent, plugin);
		this.pearFolder = pearFolder;
		// Starts the reuse list empty, so the first getFilteredChildren call finds nothing to
		// reuse.
		this.filteredResourceFolders = new ArrayList<ISemanticWorkbenchFolder>();
	}

	protected Object[] getFilteredChildren() throws CoreException {

		ArrayList<Object> children = new ArrayList<Object>();

		IResource[] members = new IResource[0];
		// A CoreException from members() propagates to the caller of getFilteredChildren.
		members = underlyingFolder.members();
		for (int i = 0; i < members.length; i++) {
			if (members[i] instanceof IFolder) {
				AnalysisEngineFilteredResourceFolder temp = new AnalysisEngineFilteredResourceFolder(
						(IFolder) members[i], this.pearFolder, this, this.plugin);
				// A subfolder without filtered content is dropped, which hides empty branches.
				if (temp.hasFilteredChildren()) {
					children.add(temp);
				}
			} else if (members[i] instanceof IFile) {
				if (plugin.accept((IFile) members[i])) {
					children.add(new AnalysisEngineFilteredFile(
							(IFile) members[i], this.pearFolder, this, this.plugin));
				}
			}
		}

		// Add any filtered resource folders
		ArrayList<ISemanticWorkbenchFolder> newFilteredResourceFolders = new ArrayList<ISemanticWorkbenchFolder>();
		// Moves every folder wrapper out of children into a new list, swapping in the previous
		// wrapper when one wraps the same folder. For example, children [fileA, X(new), fileB]
		// with an old list holding X' becomes [fileA, fileB] plus [X'].
		for (Iterator<Object> newIt = children.iterator(); newIt.hasNext();) {
			Object temp = newIt.next();
			if (temp instanceof AnalysisEngineFilteredResourceFolder) {
				ISemanticWorkbenchFolder newTemp = (ISemanticWorkbenchFolder) temp;

				// Search for the old object and reuse it.
				boolean oldObjectHasBeenFound = false;
				for (Iterator<ISemanticWorkbenchFolder> oldIt = this.filteredResourceFolders
						.iterator(); oldIt.hasNext();) {
					ISemanticWorkbenchFolder oldTemp = (ISemanticWorkbenchFolder) oldIt
							.next();
					if (oldTemp.getUnderlyingFolder().equals(
							newTemp.getUnderlyingFolder())) {
						oldObjectHasBeenFound = true;
						newFilteredResourceFolders.add(oldTemp);
						break;
					}
				}

				// Add new object if old object doesn't exist
				if (!oldObjectHasBeenFound) {
					newFilteredResourceFolders.add(newTemp);
				}

				// Removing through the iterator avoids a ConcurrentModificationException during
				// the loop.
				newIt.remove();
			}
		}
		// Folders always end up after all files, in their member order.
		children.addAll(newFilteredResourceFolders);

		// Remember pointers of ISemanticWorkbenchFolders
		this.filteredResourceFolders = newFilteredResourceFolders;

		return children.toArray();

	}

	/**
	 * @return Returns the PEAR folder.
	 */
	public IPearFolder getPearFolder() {
		return this.pearFolder;
	}
	
	/**
	 * Only the PEAR folder is answered here; every other type goes to FilteredResourceFolder.
	 */
	public Object getAdapter(Class clazz) {
		if (clazz == IPearFolder.class) {
			return this.pearFolder;
		} else {
			return super.getAdapter(clazz);
		}
	}

}
