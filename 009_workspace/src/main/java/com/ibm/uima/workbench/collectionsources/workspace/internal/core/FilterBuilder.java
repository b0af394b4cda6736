package com.ibm.uima.workbench.collectionsources.workspace.internal.core;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.collectionsources.workspace.OrderedWorkspaceSourceIterator;
import com.ibm.uima.workbench.collectionsources.workspace.WorkspaceSourceIterator;
import com.ibm.uima.workbench.collectionsources.workspace.internal.ui.Messages;
import com.ibm.uima.workbench.model.WorkspaceSource;
import com.ibm.uima.workbench.model.filter.Filter;
import com.ibm.uima.workbench.model.util.ResourceUtilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * <h1>Filter Builder</h1>
 * 
 * <h2>Purpose:</h2>
 * 
 * This class is responsible for reloading the view of document collections given a set of filters.
 * 
 * For full builds, the builder deletes derived files and recreates them. This implementation has
 * the disadvantage of deleting files only to later create them.
 * 
 * For incremental builds, the builder looks for changes in the reference path of the filter. If
 * a change is found, the entire view is rebuilt from scratch. This ensures that the filter
 * correctly reflects the changed reference path. The view is also rebuilt if the collection
 * description (".collection.xml") in the base folder has been changed.
 * 
 */
public class FilterBuilder extends IncrementalProjectBuilder {

    /**
     * The logger for the entire plugin
     */
    protected static ILogger log = ILogger.global
            .getLogger(
                    "com.ibm.uima.workbench.collectionsources.workspace",
                    FilterBuilder.class);

    /**
     * The purpose of this class is see if the delta contains the base path (".collection.xml")
     * added.
     * 
     */
    protected class BasePathAddedVisitor implements IResourceDeltaVisitor {

        private boolean baseFolderAdded = false;

        /**
         * The visitor implementation. We implement a specific to make delta processing more
         * efficient
         * 
         * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
         */
        public boolean visit(IResourceDelta delta) {

            // Any changed resource named ".collection.xml" anywhere in the visited delta sets the
            // flag; the flag never resets, so one instance stays true for every later folder
            // checked with it.
            if (delta.getResource().getName().equals(".collection.xml")) {

                baseFolderAdded = true;
            }

            // Returns true so the whole delta subtree is visited.
            return true;
        }

        public boolean isBaseFolderAdded() {
            return baseFolderAdded;
        }
    }

    /**
     * This instance of the IResourceVisitor removes all derived resources (linked) from the parent
     * resource. This only makes sense when cleaning or rebuilding the resources.
     */
    protected final transient IResourceVisitor removeDerivedFilesVisitor = new IResourceVisitor() {
        public boolean visit(IResource resource) throws CoreException {
            // Skip resources hidden from the user
            if (isHiddenFromUser(resource)) {
                return false;
            }

            // Only derived files, i.e. links made by createLinks, are deleted; folders are
            // descended into and kept.
            if (resource.getType() == IResource.FILE && resource.isDerived()) {
                resource.delete(false, null);
                return false;
            }

            return true;
        }
    };

    /**
     * Build or rebuild.
     * 
     * @see org.eclipse.core.resources.IncrementalProjectBuilder#build(int, java.util.Map,
     *      org.eclipse.core.runtime.IProgressMonitor)
     */
    protected IProject[] build(int kind, Map args, IProgressMonitor monitor) {
        switch (kind) {
        case FULL_BUILD:
            // Clean runs first so links whose targets no longer pass the filters are removed
            // before the view is rebuilt.
            clean(monitor);
            fullBuild(monitor);
            break;

        case AUTO_BUILD:
        case INCREMENTAL_BUILD:
            incrementalBuild(monitor);
            break;

        default:
            // Other build kinds, such as a clean build, are only logged here.
            log.log(10, "Build of kind " + kind + " not implemented", null);
        }

        // Null means this builder asks for no deltas of other projects.
        return null;
    }

    /**
     * Do the incremental build by looking for changes in the relevant resources.
     * 
     * @param monitor Progress monitor
     */
    protected void incrementalBuild(IProgressMonitor monitor) {

        IProject project = getProject();

        // With no delta to compare against, every view is rebuilt as in a full build.
        if (getDelta(project) == null) {
            if (log.isTraceEnabled()) {
                log.trace("Empty delta, reloading all filters");
            }
            clean(monitor);
            fullBuild(monitor);
            return;
        }

        //
        // Changes to the document collections folder
        IResourceDelta delta = getDelta(project).findMember(new Path("documents"));

        //
        // Were the document collection changed?
        if (delta == null) {
            if (log.isTraceEnabled()) {
                log.trace("No changes in document collections, filter rebuild not needed");
            }
            return;
        }

        String problemsRebuildingFilter = Messages.ProblemsRebuildingFilters;
        // Sorted so that a view is rebuilt after any view it reads from, letting it pick up
        // freshly created links.
        OrderedWorkspaceSourceIterator iterator = new OrderedWorkspaceSourceIterator(project);
        try {
            // Each folder is given 100 work units, consumed by the SubProgressMonitor passed to
            // reload.
            monitor.beginTask(Messages.FilterReloadBuilder_ReloadingAllFilters, iterator.size() * 100);

            // Shared by all folders in this loop, so once any ".collection.xml" change is seen,
            // later folders whose base folder has any change are rebuilt too.
            BasePathAddedVisitor basePathAddedVisitor = new BasePathAddedVisitor();

            while (iterator.hasNext()) {
                WorkspaceSourceIterator.WorkspaceSourceFolder workspaceSourceFolder = ((WorkspaceSourceIterator.WorkspaceSourceFolder) iterator
                        .next());
                IFolder baseFolder = workspaceSourceFolder.getFolder();
                if (log.isTraceEnabled()) {
                    log.trace("Examining filter " + baseFolder.getName());
                }

                WorkspaceSource source = workspaceSourceFolder.getWorkspaceSource();

                // getFolder returns a handle even for a folder that does not exist, so the
                // exists() check below decides whether to skip.
                IFolder referenceFolder = project.getFolder(source.getReferencePath());
                if (referenceFolder == null) {
                    if (log.isTraceEnabled()) {
                        log.trace("Examining filter " + baseFolder.getName());
                    }
                    continue;
                }

                if (!referenceFolder.exists()) {
                    if (log.isTraceEnabled()) {
                        log.trace("Folder " + referenceFolder.getName() + " does not exist");
                    }
                    continue;
                }

                //
                // Were the reference path folder changed?
                IResourceDelta referencePathChangedDelta = delta.findMember(referenceFolder
                        .getProjectRelativePath().removeFirstSegments(1));
                if (referencePathChangedDelta == null) {
                    if (log.isTraceEnabled()) {
                        log.trace("No changes in the reference path ("
                                + referenceFolder.getProjectRelativePath().removeFirstSegments(1)
                                + ", " + delta.getProjectRelativePath() + ") of this filter");
                    }
                    //
                    // Were the base folder changed and in particular the ".collection.xml"
                    // file?
                    IResourceDelta basePathChangedDelta = delta.findMember(baseFolder
                            .getProjectRelativePath().removeFirstSegments(1));
                    // Neither the reference folder nor the base folder changed, so this view is
                    // left as it is.
                    if (basePathChangedDelta == null) {
                        continue;
                    }
                    basePathChangedDelta.accept(basePathAddedVisitor);
                    if (!basePathAddedVisitor.isBaseFolderAdded()) {
                        continue;
                    }
                }

                //
                // Do it!
                if (log.isTraceEnabled()) {
                    log.trace("Changes for this ref path, reloading");
                }

                //
                // Clean the target folder
                try {
                    // A failure while cleaning is logged and the reload still runs.
                    baseFolder.accept(removeDerivedFilesVisitor);
                } catch (CoreException ce) {
                    log.log(5, problemsRebuildingFilter, ce);
                }

                // Existing accessible links are kept by createLinks, so the delete just above is
                // what removes entries that no longer pass the filters.
                reload(source, baseFolder, new SubProgressMonitor(monitor, 100));
            }
        } catch (CoreException ce) {
            log.log(5, problemsRebuildingFilter, ce);
        } finally {
            monitor.done();
        }
    }

    /**
     * Iterate over each folder and redo the filters
     * 
     * @param monitor Progress Monitor
     */
    private void fullBuild(IProgressMonitor monitor) {
        IProject project = getProject();
        OrderedWorkspaceSourceIterator iterator = new OrderedWorkspaceSourceIterator(project);
        try {
            monitor.beginTask(Messages.FilterReloadBuilder_ReladingFilters, iterator.size() * 100);
            while (iterator.hasNext()) {

                WorkspaceSourceIterator.WorkspaceSourceFolder workspaceSourceFolder = (WorkspaceSourceIterator.WorkspaceSourceFolder) iterator
                        .next();
                IFolder folder = workspaceSourceFolder.getFolder();
                WorkspaceSource source = workspaceSourceFolder.getWorkspaceSource();
                log.trace("Reloading document collection view " + folder.getName());
                reload(source, folder, new SubProgressMonitor(monitor, 100));
            }
        } finally {
            monitor.done();
        }
    }

    /**
     * Clean derived files
     * 
     * @see org.eclipse.core.resources.IncrementalProjectBuilder#clean(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void clean(IProgressMonitor monitor) {
        IProject project = getProject();
        OrderedWorkspaceSourceIterator iterator = new OrderedWorkspaceSourceIterator(project);
        try {
            monitor.beginTask(Messages.FilterReloadBuilder_CleaningFilters, iterator.size() * 100);
            while (iterator.hasNext()) {

                WorkspaceSourceIterator.WorkspaceSourceFolder workspaceSourceFolder = (WorkspaceSourceIterator.WorkspaceSourceFolder) iterator
                        .next();
                IFolder folder = workspaceSourceFolder.getFolder();

                folder.accept(removeDerivedFilesVisitor);
                monitor.worked(100);
            }
        } catch (CoreException ce) {
            log.log(5, "Problems cleaning filters", ce); //$NON-NLS-1$
        } finally {
            monitor.done();
        }
    }

    /**
     * Test if a resource is relevant or not to report to the user. Team private members and
     * resources whose name starts with a dot are hidden.
     * 
     * @param resource The resource to check.
     * @return False if the resource is worthwhile reporting, true otherwise.
     */
    public boolean isHiddenFromUser(IResource resource) {

        // Same rule the reload visitor uses when collecting resources, so hidden resources are
        // neither linked nor removed.
        return resource.isTeamPrivateMember() || resource.getName().startsWith(".");
    }

    /**
     * Reload the filtered collection given the base reference in the source passed as argument
     * 
     * @param workspaceSource The source containing the reference path and the filter chain
     * @param baseFolder The folder where the view is to be created
     * @param monitor Progress monitor
     */
    public void reload(WorkspaceSource workspaceSource, IFolder baseFolder, IProgressMonitor monitor) {

        final List resources = new ArrayList();
        IResourceVisitor visitor = new IResourceVisitor() {
            public boolean visit(IResource resource) {

                switch (resource.getType()) {

                case IResource.FILE:
                case IResource.FOLDER:
                    // Hidden resources are not collected, but returning true still descends into
                    // them.
                    if (!resource.isTeamPrivateMember() && !resource.getName().startsWith(".")) {
                        // The reference folder itself is collected too; createLinks maps it onto
                        // baseFolder.
                        resources.add(resource);
                    }
                    break;

                default:
                    log.log(5,
                            "Unexpected resource of type " + resource.getType(), null);
                }

                return true;
            }
        };

        IFolder referenceFolder = getProject().getFolder(workspaceSource.getReferencePath());
        // Only logged; the accept below then fails with a CoreException that is logged too, and an
        // empty list is filtered and linked.
        if (!referenceFolder.isAccessible()) {
            log.log(10, "The referenced folder "
                    + referenceFolder.getFullPath().toPortableString() + " cannot be accessed.",
                    null);
        }

        try {
            // 1000 units: 100 for collecting, 400 for filtering, 500 for creating links.
            monitor.beginTask(Messages.FilterReloadBuilder_CollectingFiles, 1000);

            //
            // Collect all files and folders under referenced folder
            try {
                referenceFolder.accept(visitor);
            } catch (CoreException ce) {
                log.log(5, Messages.FilterReloadBuilder_ProblemsRebuildingFilters, ce);
            }

            monitor.worked(100);

            //
            // Filter the files given the filter chain
            EList collection = filter(workspaceSource, resources, new SubProgressMonitor(monitor,
                    400));

            //
            // Create the links in the target
            createLinks(collection, baseFolder, new SubProgressMonitor(monitor, 500));

        } finally {
            monitor.done();
        }

    }

    /**
     * Use the filter chain to restrict the resources passed as argument
     * 
     * @param workspaceSource The source containing the filter chain
     * @param resources List of resource to filter
     * @param monitor Progress monitor
     * @return Filtered list
     */
    protected EList filter(WorkspaceSource workspaceSource, Collection resources,
            IProgressMonitor monitor) {
        // Filters run in list order, each getting the previous one's output.
        EList output, list = new BasicEList(resources);

        try {
            // getFilters() is dereferenced here before the null check below, so a null filter list
            // fails at this call.
            monitor.beginTask(Messages.FilterReloadBuilder_ApplyingFilters, workspaceSource
                    .getFilters().size()
                    * 100);

            if (workspaceSource.getFilters() != null) {
                Iterator iter = workspaceSource.getFilters().iterator();
                while (iter.hasNext()) {
                    Filter filter = (Filter) iter.next();
                    output = new BasicEList(filter.filter(list));
                    list = output;
                    monitor.worked(100);
                }
                // With no filters the collected list is returned unchanged.
                return list;
            }
        } finally {
            monitor.done();
        }
        return list;
    }

    /**
     * Create links to the files passed in as list. This method also takes care of creating the
     * necessary parent folder for the collection. In particular, this method will create all the
     * necessary child folders of files passed in as list.
     * 
     * @param collection List of files to be included in the view
     * @param baseFolder The folder where the view is to be created
     * @param monitor Progress monitor
     */
    protected void createLinks(EList collection, IFolder baseFolder, IProgressMonitor monitor) {

        try {
            monitor.beginTask(Messages.FilterReloadBuilder_CreatingLinks, collection.size());
            Iterator iter = collection.iterator();
            while (iter.hasNext()) {

                if (monitor.isCanceled()) {
                    throw new OperationCanceledException();
                }

                Object element = iter.next();
                // filter output must contain only files and folders; anything else fails the
                // assertion.
                Assert.isTrue(element instanceof IFile || element instanceof IFolder);
                IResource resource = (IResource) element;

                //
                // Find the portion of the path that is common to all
                IPath destination = baseFolder.getFullPath();
                // Keeps the path below the first segment after the shared prefix. Example:
                // resource /p/documents/b/x/y.txt, base /p/documents/a share 2 segments, 3 are
                // removed, giving /p/documents/a/x/y.txt.
                int segmentCount = resource.getFullPath().matchingFirstSegments(destination);
                destination = destination.append(resource.getFullPath().removeFirstSegments(
                        segmentCount + 1));

                try {
                    switch (resource.getType()) {

                    case IResource.FILE:

                        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(destination);

                        // Anything already present at the destination, link or real file, is left
                        // untouched.
                        if (!file.isAccessible()) {
                            ResourceUtilities.createParents(file);
                            // Marked derived so removeDerivedFilesVisitor can later delete the
                            // link without touching real files.
                            file.createLink(resource.getLocation(), IResource.NONE, null);
                            // From reading the Javadocs, it appears that the derived flag default to
                            // false
                            file.setDerived(true);
                        }

                        break;

                    case IResource.FOLDER:

                        IFolder folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(
                                destination);

                        if (!folder.isAccessible()) {
                            ResourceUtilities.createParents(folder);
                            // Folders are created as real folders, not links, and are never
                            // deleted by the clean visitor.
                            folder.create(false, true, null);
                        }

                        break;
                    default:
                        Assert.isTrue(false, "Unexpected resource type"); //$NON-NLS-1$ 
                    }
                } catch (CoreException ce) {
                    log.log(5, Messages.FilterReloadBuilder_ProblemsRebuildingFilters,
                            ce);
                }
                monitor.worked(1);
            }
        } finally {
            monitor.done();
        }
    }
}
