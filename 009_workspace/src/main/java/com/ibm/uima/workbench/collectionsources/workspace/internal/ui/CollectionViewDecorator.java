/*
 * Marks document-collection folders whose collection draws its documents from a workspace source:
 * an overlay icon at the top left and a bracketed suffix naming the referenced folder. decorate
 * adapts the element's underlying folder to a DocumentCollection through the platform adapter
 * manager. getSuffix reduces the stored reference path to its last segment, or to an
 * invalid-reference message when the path is null or names no existing folder in the project.
 */
package com.ibm.uima.workbench.collectionsources.workspace.internal.ui;

import com.ibm.uima.workbench.collectionsources.workspace.CollectionSourceWorkspacePlugin;
import com.ibm.uima.workbench.model.DocumentCollection;
import com.ibm.uima.workbench.model.WorkspaceSource;
import com.ibm.uima.workbench.ui.IDocumentCollection;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

public class CollectionViewDecorator implements ILightweightLabelDecorator {

    public void addListener(ILabelProviderListener listener) {
    }

    public void dispose() {

    }

    /**
     * Returning false means no property change of an element asks for it to be decorated again.
     */
    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    public void removeListener(ILabelProviderListener listener) {
    }

    public void decorate(Object element, IDecoration decoration) {
        if (!(element instanceof IDocumentCollection)) {
            return;
        }

        IDocumentCollection documentCollectionFolder = (IDocumentCollection) element;

        IFolder folder = documentCollectionFolder.getUnderlyingFolder();

        // When no adapter turns the folder into a collection, the result is null and the element
        // stays undecorated.
        DocumentCollection collection = (DocumentCollection) Platform.getAdapterManager()
                .getAdapter(folder, DocumentCollection.class);
        if (collection == null) {
            return;
        }

        if (collection.getCollectionSource() instanceof WorkspaceSource) {
            WorkspaceSource workspaceSource = (WorkspaceSource) collection.getCollectionSource();
            ImageDescriptor descriptor = CollectionSourceWorkspacePlugin
                    .getImageDescriptor("filter_decorator.gif");
            decoration.addOverlay(descriptor, IDecoration.TOP_LEFT);

            IProject project = folder.getProject();
            // For a reference path "Documents/news" whose folder exists, the label gains "
            // [news]".
            decoration.addSuffix(" [" //$NON-NLS-1$
                    + getSuffix(project, workspaceSource.getReferencePath()) + "]"); //$NON-NLS-1$
        }

    }

    private String getSuffix(IProject project, String path) {
        // The path is resolved against the project, matching the project-relative portable string
        // the wizard stores as reference path.
        if ((path == null) || !project.getFolder(path).exists()) {
            return Messages.InvalidReference;
        }
        IPath iPath = new Path(path);
        return iPath.lastSegment();
    }

}
