/*
 * Models the folder of a single analysis engine (PEAR) inside a project and exposes its contents,
 * descriptor and UIMA type system. When a plugin for the engine is found, children are filtered
 * through that plugin. Filtered subfolders are collapsed and reuse earlier model objects. Without
 * a plugin, the folder's raw members are shown, but only while the engine descriptor can be
 * parsed. getTypeSystem parses the main descriptor and builds a CAS using paths resolved by the
 * analysis engine registry. The two update methods pass work to the plugin only when it reports
 * that an update is needed.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.textanalytics.aeplugin.AnalysisEnginePlugin;
import com.ibm.uima.textanalytics.aeplugin.AnalysisEnginePluginUtils;
import com.ibm.uima.textanalytics.registry.AERegistryUimaUtil;
import com.ibm.uima.textanalytics.registry.AnalysisEngineRegistry;
import com.ibm.uima.textanalytics.registry.model.AnalysisEngine;
import com.ibm.uima.workbench.ExceptionUtilities;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.internal.ui.analysisplugins.AnalysisEngineFilteredResourceFolder;
import com.ibm.uima.workbench.ui.IPearFolder;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngineDescription;
import org.apache.uima.analysis_engine.metadata.AnalysisEngineMetaData;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.util.CasCreationUtils;
import org.apache.uima.util.InvalidXMLException;
import org.apache.uima.util.XMLInputSource;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;

public class PearFolder extends SemanticWorkbenchFolder implements IPearFolder {

    /**
     * Registry entry for this engine; it supplies the descriptor file name and path, and it is the
     * key for the registry's absolute descriptor, classpath and datapath lookups.
     */
    private final AnalysisEngine analysisEngine;

    /**
     * Fixed parent returned by getParent, whatever the argument.
     */
    private final PearContainer pearContainer;

    /**
     * Descriptor file resolved relative to this folder, as opposed to getTaeDescriptonFile, which
     * resolves the registry path against the project.
     */
    private final IFile mainDescriptor;

    /**
     * Filtered folders returned by the last getFilteredChildren call. They are kept so the next
     * call can hand back the same objects for the same underlying folders.
     */
    private ArrayList<ISemanticWorkbenchFolder> filteredResourceFolders;

    protected static ILogger logger = ILogger.global.getLogger(
            "com.ibm.uima.workbench", PearFolder.class);

    public PearFolder(AnalysisEngine analysisEngine, IFolder underlyingFolder,
            PearContainer pearContainer) {
        super(underlyingFolder);

        this.analysisEngine = analysisEngine;
        this.pearContainer = pearContainer;
        this.mainDescriptor = getUnderlyingFolder().getFile(
                new Path(this.analysisEngine.getDescriptorFileName()));

        filteredResourceFolders = new ArrayList<ISemanticWorkbenchFolder>();
    }

    public String getLabel(Object object) {

        if (!(object instanceof IPearFolder)) {
            return null;
        }

        // The label is the folder name of the object passed in, not of this instance.
        return ((IPearFolder) object).getUnderlyingFolder().getName();
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        if (!(object instanceof IPearFolder)) {
            return null;
        }

        return SemanticWorkbenchPlugin.getImageDescriptor("analysis_engine_02.gif");
    }

    @Override
    public Object[] getChildren(Object object) {
        // The plugin is looked up again on every call, so children switch between filtered and
        // plain as a plugin appears or goes away.
        AnalysisEnginePlugin analysisEnginePlugin = getAnalysisEnginePlugin();

        // A Plugin for this PEAR does exist
        if (analysisEnginePlugin != null) {
            return getFilteredChildren(analysisEnginePlugin);
        }

        // Otherwise use standard procedure to get the PEARs children
        else {
            return getStandardChildren(this);
        }
    }

    /**
     * Returns the folder's raw members, but only if the engine descriptor parses. A missing or
     * invalid descriptor, or a failure listing members, gives an empty array and is logged only.
     */
    private Object[] getStandardChildren(Object object) {

        if (!(object instanceof IPearFolder)) {
            return NO_CHILDREN;
        }

        IPearFolder pearFolder = (IPearFolder) object;
        IFolder underlyingFolder = pearFolder.getUnderlyingFolder();

        AnalysisEngineDescription taeDescription = getTaeDescription();

        if (taeDescription == null) {
            return NO_CHILDREN;
        }

        try {
            return underlyingFolder.members();
        } catch (CoreException e) {
            logger.log(5, "couldnt get children of pear folder", e);
            return NO_CHILDREN;
        }

    }

    /**
     * Lists direct files the plugin accepts and wraps subfolders that still contain accepted
     * files. It unwraps any chain of single filtered folders, swaps in earlier model objects for
     * matching folders, and moves folders after files. If listing members fails, whatever was
     * collected so far is returned.
     */
    private Object[] getFilteredChildren(AnalysisEnginePlugin analysisEnginePlugin) {
        ArrayList<Object> children = new ArrayList<Object>();
        IResource[] members;

        try {
            // This is the inherited folder field, not the helper's own; getStandardChildren
            // instead reads the folder through the adapter interface.
            members = underlyingFolder.members();

            for (int i = 0; i < members.length; i++) {
                // A File that will be accepted will be directly added to the PEAR children
                if (members[i] instanceof IFile) {
                    if (analysisEnginePlugin.getPlugin().accept((IFile) members[i])) {
                        children.add(members[i]);
                    }
                }

                if (members[i] instanceof IFolder) {
                    AnalysisEngineFilteredResourceFolder temp = new AnalysisEngineFilteredResourceFolder(
                            (IFolder) members[i], this, this, analysisEnginePlugin.getPlugin());

                    // Subfolders without any accepted content are left out entirely.
                    if (temp.hasFilteredChildren()) {
                        children.add(temp);
                    }
                }
            }

            // Reduce the number of FilteredFolders if possible
            while (children.size() == 1 && children.get(0) instanceof AnalysisEngineFilteredResourceFolder) {
                AnalysisEngineFilteredResourceFolder temp = (AnalysisEngineFilteredResourceFolder) children
                        .get(0);
                children = temp.getChildrenAsList(temp);
            }

            // Copy existing Model-Elements
            ArrayList<ISemanticWorkbenchFolder> newFilteredResourceFolders = new ArrayList<ISemanticWorkbenchFolder>();
            Iterator<Object> newIt = children.iterator();
            while (newIt.hasNext()) {
                Object child = newIt.next();
                if (child instanceof AnalysisEngineFilteredResourceFolder) {
                    ISemanticWorkbenchFolder newTemp = (ISemanticWorkbenchFolder) child;

                    boolean oldObjectHasBeenFound = false;
                    // Matching is by underlying folder equality, so an object from the previous
                    // call is returned in place of the freshly built one for the same folder.
                    Iterator<ISemanticWorkbenchFolder> oldIt = filteredResourceFolders.iterator();
                    ISemanticWorkbenchFolder oldTemp;
                    while (oldIt.hasNext()) {
                        oldTemp = oldIt.next();
                        if (oldTemp.getUnderlyingFolder().equals(newTemp.getUnderlyingFolder())) {
                            oldObjectHasBeenFound = true;
                            newFilteredResourceFolders.add(oldTemp);
                            break;
                        }
                    }

                    if (oldObjectHasBeenFound == false) {
                        newFilteredResourceFolders.add(newTemp);
                    }

                    // Filtered folders are taken out here and added back below, which places them
                    // after all accepted files.
                    newIt.remove();
                }
            }

            // Add Filtered Resource Folder
            children.addAll(newFilteredResourceFolders);
            // Only the folders shown this time are remembered, so ones no longer visible lose
            // their cached objects.
            filteredResourceFolders = newFilteredResourceFolders;
        } catch (CoreException ex) {
            logger.log(5, "could not get children of pear folder", ex);

        }

        return children.toArray();
    }

    public Object getParent(Object object) {
        return pearContainer;
    }

    /**
     * Asks the registry for the descriptor's absolute path within this project and parses it.
     * Parse or resource failures are logged and yield null, which callers treat as "no
     * descriptor".
     */
    private AnalysisEngineDescription getTaeDescription() {
        AnalysisEngineDescription taeDescription = null;
        try {
            String absoluteDescFileName = AnalysisEngineRegistry.getInstance().getAbsoluteDescriptorFileName(
                    analysisEngine,
                    this.getUnderlyingFolder().getProject().getName());

            taeDescription = AERegistryUimaUtil.getTaeDescription(absoluteDescFileName);
        } catch (InvalidXMLException e) {
            logger.log(5, "could not get TAE description", e);
        } catch (CoreException e) {
            logger.log(5, "could not get TAE description", e);
        }
        return taeDescription;
    }

    public AnalysisEngine getAnalysisEngine() {
        return analysisEngine;
    }

    /**
     * Builds a project-relative path from the engine path plus the descriptor name. For example,
     * path aes/Tok and file desc.xml give aes/Tok/desc.xml in this folder's project. The file
     * handle is returned whether or not the file exists.
     */
    public IFile getTaeDescriptonFile() {
        IPath relativeDescFilePath = new Path(analysisEngine.getPath()).addTrailingSeparator().append(
                analysisEngine.getDescriptorFileName());

        IProject project = this.getUnderlyingFolder().getProject();
        IFile taeDescriptor = project.getFile(relativeDescFilePath);

        return taeDescriptor;
    }

    public AnalysisEnginePlugin getAnalysisEnginePlugin() {
        return AnalysisEnginePluginUtils.getAnalysisEnginePlugin(this.getUnderlyingFolder());
    }

    public Object getAdapter(Class adapter) {
        // Building the type system may fail; in that case the trace is printed and the adapter is
        // null rather than an exception.
        if (adapter == TypeSystem.class) {
            try {
                return getTypeSystem();
            } catch (CoreException exception) {
                exception.printStackTrace();
                return null;
            }
        }

        if (adapter == IPearFolder.class) {
            return this;
        }

        return super.getAdapter(adapter);
    }

    /**
     * Loads the main descriptor, then builds a CAS with a resource manager set up from the
     * registry's absolute descriptor, classpath and datapath. The type system of that CAS is
     * returned. Any parsing, I/O or initialization failure is rethrown as a CoreException with a
     * "Cannot load TypeSystem" status.
     */
    public TypeSystem getTypeSystem() throws CoreException {
        try {
            XMLInputSource inputSource = new XMLInputSource(mainDescriptor.getLocation().toFile());
            AnalysisEngineDescription description = UIMAFramework.getXMLParser()
                    .parseAnalysisEngineDescription(inputSource);

            String absoluteDescFileName = AnalysisEngineRegistry.getInstance().getAbsoluteDescriptorFileName(
                    this.getAnalysisEngine(),
                    this.getUnderlyingFolder().getProject().getName());
            String absoluteClasspath = AnalysisEngineRegistry.getInstance().getAbsoluteClassPath(
                    this.getAnalysisEngine(), this.getUnderlyingFolder().getProject().getName());
            String absoluteDatapath = AnalysisEngineRegistry.getInstance().getAbsoluteDataPath(
                    this.getAnalysisEngine(), this.getUnderlyingFolder().getProject().getName());

            // A primitive engine declares its types, priorities and indexes in its own metadata,
            // so the CAS is built from those parts directly.
            if (description.isPrimitive()) {

                AnalysisEngineMetaData metadata = (AnalysisEngineMetaData) description.getMetaData();

                ResourceManager resourceManager = AERegistryUimaUtil.getResourceManager(absoluteDescFileName, absoluteClasspath, absoluteDatapath);

                return CasCreationUtils.createCas(metadata.getTypeSystem(),
                        metadata.getTypePriorities(), metadata.getFsIndexes(), null, resourceManager)
                        .getTypeSystem();
            }

            else {

                ResourceManager resourceManager = AERegistryUimaUtil.getResourceManager(absoluteDescFileName, absoluteClasspath, absoluteDatapath);

                // An aggregate is passed as a whole description, re-read through the registry
                // path, so createCas can gather the types of its parts.
                List<AnalysisEngineDescription> descriptor = new ArrayList<AnalysisEngineDescription>();
                descriptor.add(getTaeDescription());

                return CasCreationUtils.createCas(descriptor, null, resourceManager).getTypeSystem();
            }

        } catch (ResourceInitializationException rie) {
            throw new CoreException(
                    ExceptionUtilities.createErrorStatus("Cannot load TypeSystem", rie));
        } catch (IOException ioe) {
            throw new CoreException(
                    ExceptionUtilities.createErrorStatus("Cannot load TypeSystem", ioe));
        } catch (InvalidXMLException xmle) {
            throw new CoreException(
                    ExceptionUtilities.createErrorStatus("Cannot load TypeSystem", xmle));
        }
    }

    /**
     * Returns OK unless a plugin exists and reports that this folder needs an update. In that case
     * the plugin's status from its run update, for the given language code, is returned.
     */
    public IStatus updateEngineForRun(IProgressMonitor monitor, String languageCode) {
        AnalysisEnginePlugin analysisEnginePlugin = getAnalysisEnginePlugin();
        IStatus result = Status.OK_STATUS;

        // A Plugin for this PEAR does exist and will also update the engine for having a run
        if (analysisEnginePlugin != null) {
            if (analysisEnginePlugin.getPlugin().needsUpdate(this.getUnderlyingFolder())) {
                result = analysisEnginePlugin.getPlugin().updateEngineForRun(
                        this.getUnderlyingFolder(), monitor, languageCode);
            }
        }
        return result;
    }

    /**
     * Same rule as updateEngineForRun, but it calls the plugin's export update and passes no
     * language code.
     */
    public IStatus updateEngineForExport(IProgressMonitor monitor) {
        AnalysisEnginePlugin analysisEnginePlugin = getAnalysisEnginePlugin();
        IStatus result = Status.OK_STATUS;

        // A Plugin for this PEAR does exist and will also update the engine for the export
        if (analysisEnginePlugin != null) {
            if (analysisEnginePlugin.getPlugin().needsUpdate(this.getUnderlyingFolder())) {
                result = analysisEnginePlugin.getPlugin().updateEngineForExport(
                        this.getUnderlyingFolder(), monitor);
            }
        }
        return result;
    }

    /**
     * Returns null whether or not a plugin exists, so path resolution stops at an engine folder.
     */
    public ISemanticWorkbenchFolder create(IPath folderPath) {

        AnalysisEnginePlugin analysisEnginePlugin = getAnalysisEnginePlugin();

        // A Plugin for this PEAR does exist
        if (analysisEnginePlugin != null) {
            return null;
        }

        // No folders are created inside a PEAR
        return null;
    }

}
