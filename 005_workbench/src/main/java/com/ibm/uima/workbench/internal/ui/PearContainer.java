/*
 * Models the analysis engines folder of a text analysis project and resolves paths to one folder
 * per engine below it. getChildren asks the analysis engine registry for the project's engines,
 * builds a model element for each engine's folder and stores them in pearFolders. create and
 * getPearFolder search that list by folder name. On a miss they query the registry again and
 * append a new PearFolder. So the list is filled by browsing or by path resolution, in either
 * order.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.textanalytics.registry.AnalysisEngineRegistry;
import com.ibm.uima.textanalytics.registry.model.AnalysisEngine;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.IPearContainer;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;

public class PearContainer extends SemanticWorkbenchFolder implements IPearContainer {

    /**
     * Returned by getParent, and the source of the project name and open state used when
     * getPearFolder falls back to the registry.
     */
    private TextAnalysisProject project;

    /**
     * Engine folders known so far. getChildren replaces the whole list, while getPearFolder only
     * appends to it.
     */
    private ArrayList<ISemanticWorkbenchFolder> pearFolders;

    public PearContainer(IFolder underlyingFolder, TextAnalysisProject project) {
        super(underlyingFolder);
        this.project = project;
        pearFolders = new ArrayList<ISemanticWorkbenchFolder>();
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        return SemanticWorkbenchPlugin.getImageDescriptor("analysis_engine01.gif");
    }

    public String getLabel(Object o) {
        return "Analysis Engines";
    }

    public Object[] getChildren(Object object) {

        if (!(object instanceof IPearContainer)) {
            return NO_CHILDREN;
        }

        // The registry is keyed by project name, so the project is taken from the adapted
        // container's folder rather than from the project field.
        IProject container = ((IPearContainer) object).getUnderlyingFolder().getProject();

        ArrayList<ISemanticWorkbenchFolder> children = new ArrayList<ISemanticWorkbenchFolder>();

        List aeList = AnalysisEngineRegistry.getInstance().getListOfAnalysisEngines(container.getName(), "");

        Iterator aeIterator = aeList.iterator();

        while (aeIterator.hasNext()) {
            AnalysisEngine ae = (AnalysisEngine) aeIterator.next();
            IFolder aeFolder = container.getFolder(ae.getPath());

            children.add(TextAnalysisModel.create(aeFolder));
        }

        // Replacing the list drops any folder that getPearFolder added earlier but the registry no
        // longer lists.
        pearFolders = children;

        return pearFolders.toArray();
    }

    public Object getParent(Object object) {
        if (!(object instanceof PearContainer)) {
            return null;
        }
        return project;
    }

    public ISemanticWorkbenchFolder create(IPath folderPath) {
        // Split off the first Segment
        String firstSegment = folderPath.segment(0);
        folderPath = folderPath.removeFirstSegments(1);

        // For a path like Tok/sub/x, Tok names the engine folder and sub/x is handed on to it.
        ISemanticWorkbenchFolder swbFolder = getPearFolder(firstSegment);

        // A one-segment path resolves to the engine folder itself, which is null when no engine
        // matches.
        if (folderPath.segmentCount() == 0) {
            return swbFolder;
        }

        if (swbFolder != null) {
            return swbFolder.create(folderPath);
        }

        return null;
    }

    /**
     * Returns the first cached folder whose name equals pearName. Otherwise, and only if the
     * project is open, it creates, caches and returns a PearFolder for the first registry engine
     * whose folder ends in that name. The result is null when the project is closed or nothing
     * matches.
     */
    private ISemanticWorkbenchFolder getPearFolder(String pearName) {
        for (ISemanticWorkbenchFolder temp : pearFolders) {
            if (temp.getUnderlyingFolder().getName().equals(pearName)) {
                return temp;
            }
        }

        // try to create the PEARFolder, if it is not yet in the pearFolders collection
        if (project.getUnderlyingProject().isOpen()) {
            List aeList = AnalysisEngineRegistry.getInstance().getListOfAnalysisEngines(
                    project.getUnderlyingProject().getName(), "");

            Iterator aeIterator = aeList.iterator();

            while (aeIterator.hasNext()) {
                AnalysisEngine ae = (AnalysisEngine) aeIterator.next();
                IFolder aeFolder = project.getUnderlyingProject().getFolder(ae.getPath());

                // Only the last segment is compared, so engines at aes/Tok and lib/Tok both match
                // Tok and the first one listed wins.
                if (aeFolder.getProjectRelativePath().lastSegment().equals(pearName)) {
                    PearFolder newPearFolder = new PearFolder(ae, aeFolder, this);
                    pearFolders.add(newPearFolder);
                    return newPearFolder;
                }
            }
        }

        return null;
    }
}
