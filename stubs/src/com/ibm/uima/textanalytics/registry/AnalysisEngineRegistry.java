// Stand-in for the other product's analysis engine registry: the engines of each text analysis project.
package com.ibm.uima.textanalytics.registry;

import com.ibm.uima.textanalytics.registry.model.AnalysisEngine;
import com.ibm.uima.textanalytics.registry.model.ModelFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Keeps, per text analysis project, the analysis engines installed in it, in the file
 * "analysisengines/.analysisengine.registry.xml" (XMI of the registry model).
 */
public class AnalysisEngineRegistry {

	private static final String PLUGIN_ID = "com.ibm.uima.workbench.stubs"; //$NON-NLS-1$

	private static AnalysisEngineRegistry instance;

	/** the loaded registry of each project, with the modification stamp of its file */
	private final Map<String, Resource> registries = new HashMap<String, Resource>();

	private final Map<String, Long> stamps = new HashMap<String, Long>();

	public static synchronized AnalysisEngineRegistry getInstance() {
		if (instance == null) {
			// makes sure the registry model package is registered before a registry file loads
			ModelFactory.eINSTANCE.getClass();
			instance = new AnalysisEngineRegistry();
		}
		return instance;
	}

	/**
	 * The engines of a project whose id starts with the given prefix ("" for all).
	 */
	public synchronized List getListOfAnalysisEngines(String projectName, String idPrefix) {
		List<AnalysisEngine> result = new ArrayList<AnalysisEngine>();
		Iterator it = getRegistry(projectName).getContents().iterator();
		while (it.hasNext()) {
			AnalysisEngine engine = (AnalysisEngine) it.next();
			if (engine.getId() == null || engine.getId().startsWith(idPrefix)) {
				result.add(engine);
			}
		}
		return result;
	}

	public synchronized void addAnalysisEngine(String projectName, AnalysisEngine analysisEngine) {
		getRegistry(projectName).getContents().add(analysisEngine);
		save(projectName);
	}

	/**
	 * Removes the engine installed in the same folder as the given one.
	 */
	public synchronized void deleteAnalysisEngine(String projectName, AnalysisEngine analysisEngine) {
		Iterator it = getRegistry(projectName).getContents().iterator();
		while (it.hasNext()) {
			AnalysisEngine engine = (AnalysisEngine) it.next();
			if (engine == analysisEngine || new Path(engine.getPath()).equals(new Path(analysisEngine.getPath()))) {
				it.remove();
			}
		}
		save(projectName);
	}

	public String getAbsoluteDescriptorFileName(AnalysisEngine analysisEngine, String projectName)
			throws CoreException {
		IPath descriptor = new Path(analysisEngine.getDescriptorFileName());
		if (descriptor.isAbsolute()) {
			return descriptor.toOSString();
		}
		return getEngineLocation(analysisEngine, projectName).append(descriptor).toOSString();
	}

	public String getAbsoluteClassPath(AnalysisEngine analysisEngine, String projectName) throws CoreException {
		return getAbsolutePath(analysisEngine.getClassPath(), getEngineLocation(analysisEngine, projectName));
	}

	public String getAbsoluteDataPath(AnalysisEngine analysisEngine, String projectName) throws CoreException {
		return getAbsolutePath(analysisEngine.getDataPath(), getEngineLocation(analysisEngine, projectName));
	}

	/**
	 * Turns a '#'-separated path into a platform path: entries starting with "./" are taken
	 * relative to the engine folder.
	 */
	private static String getAbsolutePath(String path, IPath engineLocation) {
		StringBuffer result = new StringBuffer();
		String[] entries = path == null ? new String[0] : path.split("#"); //$NON-NLS-1$
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].length() == 0) {
				continue;
			}
			if (result.length() > 0) {
				result.append(File.pathSeparatorChar);
			}
			result.append(entries[i].startsWith("./") ? engineLocation.append(entries[i].substring(2)).toOSString() : entries[i]); //$NON-NLS-1$
		}
		return result.toString();
	}

	private static IPath getEngineLocation(AnalysisEngine analysisEngine, String projectName) throws CoreException {
		IFolder folder = getProject(projectName).getFolder(analysisEngine.getPath());
		IPath location = folder.getLocation();
		if (location == null) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, "The analysis engine folder " //$NON-NLS-1$
					+ folder.getFullPath() + " has no location")); //$NON-NLS-1$
		}
		return location;
	}

	private static IProject getProject(String projectName) {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	}

	private static IFile getRegistryFile(String projectName) {
		return AERegistryHelper.getAnalysisEnginesContainer(getProject(projectName)).getFile(
				IResourceIDs.ANALYSIS_ENGINE_REGISTRY_FILE);
	}

	/**
	 * The registry of a project, read again when its file has changed since it was read.
	 */
	private Resource getRegistry(String projectName) {
		IFile file = getRegistryFile(projectName);
		Long stamp = Long.valueOf(file.getModificationStamp());
		Resource registry = registries.get(projectName);
		if (registry == null || !stamp.equals(stamps.get(projectName))) {
			registry = new XMIResourceImpl();
			if (file.exists()) {
				try {
					InputStream in = file.getContents(true);
					try {
						registry.load(in, null);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					log("Cannot read the analysis engine registry " + file.getFullPath(), e); //$NON-NLS-1$
				}
			}
			registries.put(projectName, registry);
			stamps.put(projectName, stamp);
		}
		return registry;
	}

	private void save(String projectName) {
		IFile file = getRegistryFile(projectName);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			registries.get(projectName).save(out, null);
			InputStream in = new ByteArrayInputStream(out.toByteArray());
			if (file.exists()) {
				file.setContents(in, IResource.FORCE, null);
			} else {
				if (!file.getParent().exists()) {
					((IFolder) file.getParent()).create(true, true, null);
				}
				file.create(in, IResource.FORCE, null);
			}
			stamps.put(projectName, Long.valueOf(file.getModificationStamp()));
		} catch (IOException e) {
			log("Cannot write the analysis engine registry " + file.getFullPath(), e); //$NON-NLS-1$
		} catch (CoreException e) {
			log("Cannot write the analysis engine registry " + file.getFullPath(), e); //$NON-NLS-1$
		}
	}

	private static void log(String message, Exception e) {
		com.ibm.datatools.textanalytics.logging.ILogger.global.getLogger(PLUGIN_ID, AnalysisEngineRegistry.class)
				.log(5, message, e);
	}
}
