/*
 * Copies the selected workspace resources to the system clipboard. The selection is turned into
 * resources, directly or through adapters, and the first element's PEAR folder plug-in may then
 * replace that set with its own list. Only resources with a local file system location are kept.
 * They are placed on the clipboard as resources, as OS file paths and as newline-separated names.
 * Enablement depends only on the selection being non-empty. When the clipboard cannot be set, the
 * user is asked whether to retry.
 */
package com.ibm.uima.workbench.internal.analysisplugins.actions;

import com.ibm.uima.textanalytics.aeplugin.IAnalysisEnginePlugin;
import com.ibm.uima.workbench.ui.IPearFolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.internal.views.navigator.ResourceNavigatorMessages;
import org.eclipse.ui.part.ResourceTransfer;

public class AnalysisEngineResourcesCopyAction extends
        SelectionListenerAction {

    /**
     * Created once per action on the default display and reused by every run.
     */
    private Clipboard clipboard;

    /**
     * This initializer runs when the action is constructed, so it needs an active workbench window
     * at that time; getActiveWorkbenchWindow returns null when there is none.
     */
    private Shell shell = PlatformUI.getWorkbench()
            .getActiveWorkbenchWindow().getShell();

    /**
     * Creates a new action.
     */
    protected AnalysisEngineResourcesCopyAction() {
        // The name passed here is shown only until setText below replaces it with Copy.
        super("AnalysisEngineResourcesCopyAction");
        clipboard = new Clipboard(Display.getDefault());
        setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
                .getImageDescriptor(
                        ISharedImages.IMG_TOOL_COPY));
        setDisabledImageDescriptor(PlatformUI.getWorkbench()
                .getSharedImages().getImageDescriptor(
                        ISharedImages.IMG_TOOL_COPY_DISABLED));
        setHoverImageDescriptor(PlatformUI.getWorkbench()
                .getSharedImages().getImageDescriptor(
                        ISharedImages.IMG_TOOL_COPY));
        setText("Copy");
        setToolTipText("Copy");
        // Binding to the standard copy command lets the usual copy key binding and menu entry
        // reach this action.
        setActionDefinitionId("org.eclipse.ui.edit.copy");
    }

    /*
     * (non-JavaDoc) Method declared on IAction.
     */
    public boolean isEnabled() {
        // Any non-empty selection enables the action, even if none of its elements turns out to be
        // a copyable resource.
        if(getStructuredSelection().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the first selected element is consulted; with no adapter the result is null and the
     * plug-in step is skipped.
     */
    private IPearFolder getPearFolder() {
        Object selection = getStructuredSelection().getFirstElement();
        if(selection instanceof IAdaptable) {
            return (IPearFolder) ((IAdaptable) selection)
                    .getAdapter(IPearFolder.class);
        }
        return null;
    }

    /**
     * Returns all resources to copy, including the resources which a plug-in
     * considers part of the selection
     */
    private IResource[] getAllResourcesToCopy() {
        IResource[] resourcesToDelete = getAdaptedSelectedResources();
        // Add resources that are ok to edit
        IPearFolder pearFolder = getPearFolder();
        if (pearFolder != null) {
            IAnalysisEnginePlugin plugin = pearFolder
                    .getAnalysisEnginePlugin().getPlugin();
            if (plugin != null) {
                // The plug-in receives the PEAR folder and the selected resources, and its
                // returned array replaces the selection entirely, so it may add or drop resources.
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
        // Non-resource elements are adapted to IResource, and elements without such an adapter are
        // dropped.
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
        // Adapted resources come first, followed by directly selected ones; duplicates are not
        // removed.
        resources.addAll(getSelectedResources());
        return (IResource[]) resources.toArray(new IResource[resources
                .size()]);
    }

    private void setClipboardContents(IResource[] resources,
            String[] fileNames, String representation) {
        try {
            // With no file paths, the file transfer is left out and only resources and text are
            // offered.
            if (fileNames.length > 0) {
                clipboard
                        .setContents(new Object[] { resources, fileNames,
                                representation }, new Transfer[] {
                                ResourceTransfer.getInstance(),
                                FileTransfer.getInstance(),
                                TextTransfer.getInstance() });
            } else {
                clipboard
                        .setContents(new Object[] { resources,
                                representation }, new Transfer[] {
                                ResourceTransfer.getInstance(),
                                TextTransfer.getInstance() });
            }
        } catch (SWTError e) {
            // Copy to clipboard failed. Open a dialog that lets the user try
            // again
            if (e.code != DND.ERROR_CANNOT_SET_CLIPBOARD) {
                throw e;
            }

            // Answering yes retries with the same data, and each further failure asks again;
            // answering no leaves the clipboard unchanged.
            if (MessageDialog
                    .openQuestion(
                            shell,
                            ResourceNavigatorMessages.CopyToClipboardProblemDialog_title,
                            ResourceNavigatorMessages.CopyToClipboardProblemDialog_message)) {
                setClipboardContents(resources, fileNames,
                        representation);
            }
        }
    }

    /*
     * (non-JavaDoc) Method declared on IAction.
     */
    public void run() {

        IResource[] resourcesToCopy = getAllResourcesToCopy(); 

        // Extract selected resources and place in resources
        // Also place their string representation and full path name on the
        // clipboard
        StringBuffer buffer = new StringBuffer();
        ArrayList fileNames = new ArrayList();
        ArrayList resultResources = new ArrayList();
        for (int i = 0; i < resourcesToCopy.length; i++) {
            IResource temp = resourcesToCopy[i];
            // Resources without a local location are skipped for all three transfers, which keeps
            // the lists aligned. Example: of a.txt, b.xml and one resource with no location, two
            // paths are kept and the text becomes a.txt, newline, b.xml, newline.
            IPath location = temp.getLocation();
            if (location != null) {
                fileNames.add(location.toOSString());
                resultResources.add(temp);
                buffer.append(temp.getName());
                buffer.append( "\n");
            }
        }
        // fileNames and resultResources grow together, so both arrays always have the same length.
        String[] fileNamesArray = (String[]) fileNames
                .toArray(new String[fileNames.size()]);
        IResource[] resourcesArray = (IResource[]) resultResources
                .toArray(new IResource[resultResources.size()]);

        // When nothing qualifies, the clipboard is not touched.
        if (resourcesArray.length > 0) {
            setClipboardContents(resourcesArray, fileNamesArray, buffer
                    .toString());
        }

    }

}
