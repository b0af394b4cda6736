/*
 * Presents one collection-analysis run's result folder as a tree node. Its label is a formatted
 * date when the folder name is a timestamp. getChildren loads the .caeplugin.xml descriptor from
 * the folder through EMF and looks up the named collection analysis engine plugin by id and
 * version. When that plugin is found, it lists only the files the plugin accepts and the
 * subfolders that hold such files. Otherwise it falls back to the inherited listing. Filtered
 * folder nodes of the AnalysisEngineFilteredResourceFolder type are reused across calls when they
 * match by underlying folder, so the same folder keeps the same node object.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.internal.analysisplugins.CAEPluginManager;
import com.ibm.uima.workbench.internal.analysisplugins.CollectionAnalysisEnginePlugin;
import com.ibm.uima.workbench.internal.ui.analysisplugins.AnalysisEngineFilteredResourceFolder;
import com.ibm.uima.workbench.internal.ui.analysisplugins.CollectionAnalysisResultFilteredFile;
import com.ibm.uima.workbench.internal.ui.analysisplugins.FilteredResourceFolder;
import com.ibm.uima.workbench.model.CollectionAnalysisEnginePluginDescriptor;
import com.ibm.uima.workbench.ui.ICollectionAnalysisResultFilteredFile;
import com.ibm.uima.workbench.ui.ICollectionAnalysisResultFolder;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.resource.ImageDescriptor;

public class CollectionAnalysisResultFolder extends SemanticWorkbenchFolder implements ICollectionAnalysisResultFolder {

	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", CollectionAnalysisResultFolder.class);

	private CollectionAnalysisResultDocumentCollection resultCollection;
	private ResultCollectionAnalysisEngine resultEngine;
	/**
	 * Parent node given at construction; getParent returns it unchanged.
	 */
	private ISemanticWorkbenchFolder parent;
	/**
	 * Filtered folder nodes from the previous getFilteredChildren call, searched so that a folder
	 * keeps its node object.
	 */
	private ArrayList<ISemanticWorkbenchFolder> filteredResourceFolders;

	public CollectionAnalysisResultFolder(IFolder folder, ISemanticWorkbenchFolder parent, 
			CollectionAnalysisResultDocumentCollection resultCollection, ResultCollectionAnalysisEngine resultEngine) {
		super(folder);
		this.resultCollection = resultCollection;
		this.resultEngine = resultEngine;
		this.parent = parent;

		filteredResourceFolders = new ArrayList<ISemanticWorkbenchFolder>();
	}

	public ImageDescriptor getImageDescriptor(Object object) {

		return SemanticWorkbenchPlugin.getImageDescriptor("collection_analysis_result_folder2.gif");
	}

	public String getLabel(Object object) {
		if (!(object instanceof CollectionAnalysisResultFolder)) {
			return null;
		}

		// We need to format the label depending if the analysis
		// result
		// folder is timestamp based or not
		CollectionAnalysisResultFolder folder = (CollectionAnalysisResultFolder) object;
		String foldername = folder.getUnderlyingFolder().getName();
		// Only names with two or more digits and no leading zero count as timestamps; "42" becomes
		// the date 42 ms after the epoch, while "7" stays as "7".
		if (foldername.matches("[1-9][0-9]+")) {
			long timestamp = Long.parseLong(foldername);
			return DateFormat.getDateTimeInstance().format(new Date(timestamp));
		}

		return foldername;
	}

	public CollectionAnalysisResultDocumentCollection getResultCollection() {
		return resultCollection;
	}

	public ResultCollectionAnalysisEngine getResultCollectionEngine() {
		return resultEngine;
	}

	public Object[] getChildren(Object object) {
		CollectionAnalysisEnginePluginDescriptor caeDescriptor = getCollectionAnalysisEnginePluginDescriptor();
		CollectionAnalysisEnginePlugin plugin = null;
		// A missing or unreadable descriptor leaves plugin null, and the plugin manager can also
		// return null for an unknown id and version; either way the inherited listing is used.
		if( caeDescriptor != null ) 
			plugin = CAEPluginManager.getInstance().getCollectionAnalysisEnginePlugin(
				caeDescriptor.getPluginId(), caeDescriptor.getVersion());
		if( plugin != null )
			return getFilteredChildren(plugin);
		// Passes this node rather than the argument, so the listing always reflects this folder.
		return super.getChildren(this);

	}

	/**
	 * @see org.eclipse.ui.model.IWorkbenchAdapter#getParent(Object)
	 */
	public Object getParent(Object object) {
		return parent;
	}

	public ISemanticWorkbenchFolder create(IPath folderPath) {
		// Returns null, so path resolution does not go below a run folder.
		return null;
	}

	public CollectionAnalysisEnginePluginDescriptor getCollectionAnalysisEnginePluginDescriptor() {
		// getFile returns a handle, so exists() decides whether a descriptor is present at all.
		IFile pluginDescriptor = getUnderlyingFolder().getFile(".caeplugin.xml"); //$NON-NLS-1$
		if (pluginDescriptor.exists()) {
			URI uri = URI.createPlatformResourceURI(pluginDescriptor.getFullPath().toOSString());
			Resource resource = null;
			try {
				ResourceSetImpl resourceSet = new ResourceSetImpl();
				// Passing true to getResource loads the file on demand; any failure while loading
				// is logged and the method returns null.
				resource = resourceSet.getResource(uri, true);
			} catch (Exception e) {
				logger.log(5, "could not load collection analysis engine plugin descriptor.", e);
				return null;
			}
			EList contents = resource.getContents();
			// Requires exactly one root object in the descriptor; an empty descriptor or one with
			// several roots gives null.
			if (contents.size() == 1) {
				return (CollectionAnalysisEnginePluginDescriptor) contents.get(0);
			}
		}
		return null;
	}

	/**
	 * Builds the filtered child list in two passes. The first pass keeps files the plugin accepts
	 * and subfolders that report filtered children. The second pass moves the
	 * AnalysisEngineFilteredResourceFolder nodes to the end of the list, reusing cached nodes.
	 */
	private Object[] getFilteredChildren(CollectionAnalysisEnginePlugin plugin) {
		ArrayList<Object> children = new ArrayList<Object>();
		try {
			IResource[] members = underlyingFolder.members();
			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof IFile) {
					// Each file is wrapped only when the plugin's filter accepts it.
					if (plugin.getPlugin().accept((IFile) members[i])) {
					ICollectionAnalysisResultFilteredFile temp = new CollectionAnalysisResultFilteredFile((IFile) members[i], this, plugin.getPlugin());
					children.add(temp);
					}
				}
				if (members[i] instanceof IFolder) {
					FilteredResourceFolder temp = new FilteredResourceFolder((IFolder) members[i], this, plugin.getPlugin());
					// A subfolder with nothing the plugin accepts is omitted.
					if (temp.hasFilteredChildren()) {
						children.add(temp);
					}
				} 
			}
			// Example: members "a.xml" (accepted) and "sub/" give [fileA, newSub] after the first
			// pass; if the cache already holds a node for "sub", the result is [fileA, oldSub].
			ArrayList<ISemanticWorkbenchFolder> newFilteredResourceFolders = new ArrayList<ISemanticWorkbenchFolder>();
			Iterator<Object> newIt = children.iterator();
			while (newIt.hasNext()) {
				Object temp = newIt.next();
				if (temp instanceof AnalysisEngineFilteredResourceFolder) {
					ISemanticWorkbenchFolder newTemp = (ISemanticWorkbenchFolder) temp;
					Iterator<ISemanticWorkbenchFolder> oldIt = filteredResourceFolders.iterator();
					boolean oldObjectHasBeenFound = false;
					while (oldIt.hasNext()) {
						ISemanticWorkbenchFolder oldTemp = (ISemanticWorkbenchFolder) oldIt.next();
						// Match on the underlying IFolder, since each call creates a fresh wrapper
						// for the same folder.
						if (oldTemp.getUnderlyingFolder().equals(newTemp.getUnderlyingFolder())) {
							oldObjectHasBeenFound = true;
							newFilteredResourceFolders.add(oldTemp);
							break;
						}
					}
					if (!oldObjectHasBeenFound)
						newFilteredResourceFolders.add(newTemp);
					// Removed through the iterator to avoid a ConcurrentModificationException;
					// these nodes are added back after all file nodes.
					newIt.remove();
				}
			}
			children.addAll(newFilteredResourceFolders);
			// Replacing the cache drops nodes for folders that no longer qualify.
			filteredResourceFolders = newFilteredResourceFolders;
		} catch (CoreException e) {
			logger.log(5, "could not get children of pear folder", e);
		}
		return children.toArray();
	}

}
