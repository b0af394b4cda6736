/*
 * Incremental project builder that refreshes problem markers for analysis engines whose folders
 * changed. A delta visitor collects each changed folder that sits directly inside the project's
 * analysis-engines container. The plugin that owns each collected folder is then asked to update
 * that folder's markers.
 */
package com.ibm.uima.workbench.internal.analysisplugins;

import com.ibm.uima.textanalytics.aeplugin.AnalysisEnginePlugin;
import com.ibm.uima.textanalytics.aeplugin.AnalysisEnginePluginUtils;
import com.ibm.uima.textanalytics.registry.AERegistryHelper;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class AnalysisEngineBuilder extends IncrementalProjectBuilder {

	@Override
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {

		final ArrayList<IFolder> pearFolders = new ArrayList<IFolder>();
		IResourceDeltaVisitor visitor = new IResourceDeltaVisitor() {
		      public boolean visit(IResourceDelta delta) throws CoreException {
		            IFolder pearContainer = AERegistryHelper.getAnalysisEnginesContainer(getProject());
		            IResource resource = delta.getResource();
					if ( resource.getType() == IResource.FOLDER && resource.getParent().equals(pearContainer)){
						pearFolders.add((IFolder) resource);
						// Stopping the descent here records each engine folder once, however many
						// files beneath it changed.
						return false;
					}
		            return true;
		       }
		};
		
		IResourceDelta delta =  getDelta(getProject());
		// When no delta is available, as on a first or full build, nothing is collected and no
		// markers change.
		if (delta != null){
			delta.accept(visitor);
		}
		   
		for (IFolder folder : pearFolders){
			AnalysisEnginePlugin plugin = AnalysisEnginePluginUtils.getAnalysisEnginePlugin(folder);
			if (plugin != null){
				plugin.getPlugin().updateMarkers(folder, monitor);
			}
		}
		
		// Returning null requests no deltas from other projects for the next build.
		return null;
	}
	
	

}
