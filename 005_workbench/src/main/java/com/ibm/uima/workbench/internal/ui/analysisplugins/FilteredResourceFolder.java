package com.ibm.uima.workbench.internal.ui.analysisplugins;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.textanalytics.aeplugin.IAnalysisPlugin;
import com.ibm.uima.workbench.internal.ui.SemanticWorkbenchFolder;
import com.ibm.uima.workbench.ui.ICollectionAnalysisResultFilteredFile;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * 
 * Filtered resource that represents a folder which is going to be filtered using a collection analysis
 * plugin. The analysis plugin filters the children of the associated folder; accepted files are
 * returned as <code>ICollectionAnalysisResultFilteredFile</code> objects.
 */
public class FilteredResourceFolder extends SemanticWorkbenchFolder {
	
	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",
			AnalysisEngineFilteredResourceFolder.class);

	protected IAnalysisPlugin plugin;
	protected ISemanticWorkbenchFolder parent;
	protected ArrayList<ISemanticWorkbenchFolder> filteredResourceFolders;
	
	/**
	 * Standard constructor
	 * 
	 * @param unfilteredFolder the 'unfiltered' folder
	 * @param parent the parent of the filtered resource adapter which is either again a filtered resource adapter or
	 * 		  a semantic resources folder adapter.
	 * @param plugin the filter plugin which is responsible for filtering the unfiltered children
	 */
	public FilteredResourceFolder(IFolder unfilteredFolder, ISemanticWorkbenchFolder parent, IAnalysisPlugin plugin) {
		super(unfilteredFolder);
		this.plugin = plugin;
		this.parent = parent;
		// caches the current folder children
		this.filteredResourceFolders = new ArrayList<ISemanticWorkbenchFolder>();
	}
	
	public ImageDescriptor getImageDescriptor(Object object) {
		return PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_OBJ_FOLDER");
	}

	public String getLabel(Object o) {
		return underlyingFolder.getName();
	}

	/**
	 * Returns the filtered children.
	 */
	@Override
	public Object[] getChildren(Object object) {
		// without a plugin the unfiltered members are returned
		try {
			if(this.plugin == null) {
				return underlyingFolder.members();
			} else {
				return getFilteredChildren();
			}
		} catch (CoreException e) {
			logger.log(5, "could not get members of pear resource folder", e); //$NON-NLS-1$
		}
		return NO_CHILDREN;
	}
	
	/**
	 * Returns the filtered children as ArrayList instead of array object.
	 * 
	 * @param object an object
	 * @return all filtered children as array list.
	 */
	public ArrayList<Object> getChildrenAsList(Object object) {
		ArrayList<Object> result = new ArrayList<Object>();
		try {
			// Unlike getChildren, this always filters and has no fallback for a null plugin.
			Object[] children = getFilteredChildren();
			for(int i = 0; i < children.length; i++) {
				result.add(children[i]);
			}
			return result;
		} catch (CoreException e) {
			logger.log(5, "could not get members of pear resource folder", e); //$NON-NLS-1$
		}
		return result;
	}

	public Object getParent(Object object) {
		return this.parent;
	}
	
	/**
	 * Returns a list of nested children that have been accepted by the analysis plugin.
	 * 
	 * @return a list of nested children that have been accepted by the analysis plugin
	 */
	protected Object[] getFilteredChildren() throws CoreException {
		ArrayList<Object> children = new ArrayList<Object>();
		IResource[] members = new IResource[0];
		members = underlyingFolder.members();
		for(int i = 0; i < members.length; i++) {
			if(members[i] instanceof IFolder) {
				// Each subfolder gets a fresh wrapper, which is kept only if some file at any
				// depth below it is accepted.
				FilteredResourceFolder temp = new FilteredResourceFolder((IFolder)members[i], this, this.plugin);
				if(temp.hasFilteredChildren()) {
					children.add(temp);
				}
			} else if(members[i] instanceof IFile) {
				// Calling getFilteredChildren with a null plugin throws a NullPointerException
				// here; only getChildren checks for a null plugin.
				if(plugin.accept((IFile)members[i])) {
					ICollectionAnalysisResultFilteredFile temp = new CollectionAnalysisResultFilteredFile((IFile)members[i], this, this.plugin);
					children.add(temp);
				}
			}
		}
		
		/*
		 * merge filtered resource folders with children in order to avoid that their
		 * expand status will be lost
		 */
		ArrayList<ISemanticWorkbenchFolder> newFilteredResourceFolders = new ArrayList<ISemanticWorkbenchFolder>();
		Iterator newIt = children.iterator();
		while(newIt.hasNext()) {
			Object temp = newIt.next();
			// Only FilteredResourceFolder children are merged with the cache;
			// reusing the cached instance for the same underlying folder keeps the tree viewer's
			// expand state, since the viewer sees the same object.
			if(temp instanceof FilteredResourceFolder) {
				ISemanticWorkbenchFolder newTemp = (ISemanticWorkbenchFolder)temp;
				Iterator oldIt = filteredResourceFolders.iterator();
				boolean oldObjectHasBeenFound = false;
				while(oldIt.hasNext()) {
					ISemanticWorkbenchFolder oldTemp = (ISemanticWorkbenchFolder)oldIt.next();
					if(oldTemp.getUnderlyingFolder().equals(newTemp.getUnderlyingFolder())) {
						oldObjectHasBeenFound = true;
						newFilteredResourceFolders.add(oldTemp);
						break;
					}
				}
				if(!oldObjectHasBeenFound) {
					newFilteredResourceFolders.add(newTemp);
				}
				// Merged folders are removed here and appended after the files, so in the returned
				// array files come before folders.
				newIt.remove();
			}
		}
		// add folders to children again
		children.addAll(newFilteredResourceFolders);
		// The cache is replaced with only the folders present now, dropping those that no longer
		// have accepted children or no longer exist.
		this.filteredResourceFolders = newFilteredResourceFolders;
		
		return children.toArray();
	}
	
	/**
	 * Returns <code>true</code> if the collection contains a filtered child.
	 * 
	 * @return <code>true</code> if the pear has at least one child that has been
	 * 		    accepted by the filter analysis plugin
	 */
	public boolean hasFilteredChildren() {
		try {
			// The search is recursive over all nested folders and stops at the first accepted
			// file, so the cost grows with the depth and size of the tree.
			return hasFilteredChildren(underlyingFolder.members());
		} catch (CoreException e) {
			logger.log(5, "could not get members of pear resource folder", e); //$NON-NLS-1$
			// A failure to read members counts as having no accepted children, which hides the
			// folder from its parent.
			return false;
		}
	}
	
	/**
	 * Returns <code>true</code> if the folder has at least one child that has been accepted
	 * by the analysis plugin.
	 * 
	 * @param members files and folders to check
	 * @return <code>true</code> if the folder has at least one child that has been accepted
	 * by the analysis plugin.
	 */
	private boolean hasFilteredChildren(IResource[] members) throws CoreException {
		for(int i = 0; i < members.length; i++) {
			if(members[i] instanceof IFile && this.plugin.accept((IFile)members[i])) {
				return true;
			} else if(members[i] instanceof IFolder && hasFilteredChildren(((IFolder)members[i]).members())) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public Object getAdapter(Class adapter) {
		if (adapter == IWorkbenchAdapter.class) {
			return this;
		}
		// Other adapter types go through the platform adapter manager, which can reach the
		// registered adapter factory.
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}
	
	/**
	 * Returns the filter plugin.
	 * 
	 * @return the filter plugin.
	 */
	public IAnalysisPlugin getAnalysisPlugin() {
		return this.plugin;
	}

	public ISemanticWorkbenchFolder create(IPath folderPath) {
		return null;
	}
	
}
