/*
 * Deletes the set of resources an analysis engine selection stands for, not only the objects
 * literally selected. The set is built from selected and adapted resources, and the first
 * element's PEAR folder plug-in may replace it. isEnabled feeds that set as a new selection to a
 * platform delete action and reports its enablement. run then lets the same delete action perform
 * the deletion, so the selection it uses is whatever the most recent isEnabled call supplied.
 */
package com.ibm.uima.workbench.internal.analysisplugins.actions;

import com.ibm.uima.textanalytics.aeplugin.IAnalysisEnginePlugin;
import com.ibm.uima.workbench.ui.IPearFolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.DeleteResourceAction;
import org.eclipse.ui.actions.SelectionListenerAction;

public class AnalysisEngineResourcesDeleteAction extends
        SelectionListenerAction {
    // Shell used by delete dialogs
    private Shell shell = PlatformUI.getWorkbench()
            .getActiveWorkbenchWindow().getShell();

    /**
     * A single instance is reused for both the enablement check and the actual deletion.
     */
    DeleteResourceAction deleteResourceAction;

    /**
     * Creates a new action.
     */
    protected AnalysisEngineResourcesDeleteAction() {
        super("AnalysisEngineResourcesDeleteAction");
        setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
                .getImageDescriptor(
                        ISharedImages.IMG_TOOL_DELETE));
        setDisabledImageDescriptor(PlatformUI.getWorkbench()
                .getSharedImages().getImageDescriptor(
                        ISharedImages.IMG_TOOL_DELETE_DISABLED));
        setHoverImageDescriptor(PlatformUI.getWorkbench()
                .getSharedImages().getImageDescriptor(
                        ISharedImages.IMG_TOOL_DELETE));
        setText("Delete");
        setToolTipText("Delete");
        setActionDefinitionId("org.eclipse.ui.edit.delete");

        // The shell field is initialized before the constructor body runs, so the delete dialogs
        // get an existing shell here.
        deleteResourceAction = new DeleteResourceAction(shell);
    }

    /*
     * (non-JavaDoc) Method declared on IAction.
     */
    public boolean isEnabled() {
        // We dont care what resources are selected, we care what needs to get
        // deleted
        IResource[] resourcesToDelete = getAllResourcesToDelete();
        // The set may include resources the plug-in added, and exclude selected ones it dropped.
        IStructuredSelection selection = new StructuredSelection(
                resourcesToDelete);
        // Dont really do this, just get the updated enablement status
        // Reusing deleteResourceAction
        deleteResourceAction.selectionChanged(selection);
        // The result reflects the computed resource set, not the raw selection.
        boolean isEnabled = deleteResourceAction.isEnabled();
        return isEnabled;
    }

    /**
     * Only the first selected element is consulted; without an adapter the plug-in step is
     * skipped.
     */
    private IPearFolder getPearFolder() {
        Object selection = getStructuredSelection().getFirstElement();
        if (selection instanceof IAdaptable) {
            return (IPearFolder) ((IAdaptable) selection)
                    .getAdapter(IPearFolder.class);
        }
        return null;
    }

    /**
     * Returns all resources to delete, including the resources which a plug-in
     * insists are deleted
     */
    private IResource[] getAllResourcesToDelete() {
        // The set is built the same way as in the copy action: adapted resources first, then
        // directly selected ones.
        IResource[] resourcesToDelete = getAdaptedSelectedResources();
        // Add resources that are ok to edit
        IPearFolder pearFolder = getPearFolder();
        if (pearFolder != null) {
            IAnalysisEnginePlugin plugin = pearFolder
                    .getAnalysisEnginePlugin().getPlugin();
            if (plugin != null) {
                // The plug-in's returned array replaces the selection entirely and becomes what
                // gets deleted.
                resourcesToDelete = plugin.getResourcesToEdit(
                        pearFolder.getUnderlyingFolder(),
                        resourcesToDelete);
            }
        }
        return resourcesToDelete;
    }

    /**
     * Returns adapted IResources for selected objects
     */
    private IResource[] getAdaptedSelectedResources() {
        // Non-resource elements without an IResource adapter are silently left out of the
        // deletion.
        List nonResources = getSelectedNonResources();
        Iterator it = nonResources.iterator();
        ArrayList resources = new ArrayList();
        while (it.hasNext()) {
            Object selectedObject = it.next();
            if (selectedObject instanceof IAdaptable) {
                IResource resource = (IResource) ((IAdaptable) selectedObject)
                        .getAdapter(IResource.class);
                if (resource != null) {
                    resources.add(resource);
                }
            }
        }
        resources.addAll(getSelectedResources());
        return (IResource[]) resources.toArray(new IResource[resources
                .size()]);
    }

    /*
     * (non-JavaDoc) Method declared on IAction.
     */
    public void run() {
        // deleteResourceAction already holds the selection set in isEnabled()
        deleteResourceAction.run();
    }
}
