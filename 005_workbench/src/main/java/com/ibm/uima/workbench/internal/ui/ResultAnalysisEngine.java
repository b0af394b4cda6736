/*
 * Models the folder of one analysis engine's results inside a result document collection.
 * getChildren finds the newest run subfolder by its numeric name and lists a result folder for it,
 * plus a shared history element when the folder has other members. create resolves a path to a
 * single run folder directly and passes longer paths to the history. Both model elements are
 * cached in fields and created lazily.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.ui.IResultAnalysisEngine;
import com.ibm.uima.workbench.ui.ISemanticWorkbenchFolder;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;

public class ResultAnalysisEngine extends SemanticWorkbenchFolder implements IResultAnalysisEngine {

    protected static ILogger logger = ILogger.global.getLogger(
            "com.ibm.uima.workbench", ResultAnalysisEngine.class);

    /**
     * Parent collection; it is returned by getParent and passed to each result folder this class
     * creates.
     */
    private AnalysisResultDocumentCollection analysisResultDocumentCollection;

    /**
     * Result folder for the last run id requested; it is replaced whenever a different id is asked
     * for.
     */
    private ISemanticWorkbenchFolder analysisResultFolder;
    private ISemanticWorkbenchFolder analysisResultHistory;

    public ResultAnalysisEngine(IFolder underlyingFolder,
            AnalysisResultDocumentCollection analysisResultDocumentCollection) {
        super(underlyingFolder);
        this.analysisResultDocumentCollection = analysisResultDocumentCollection;
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        if (!(object instanceof ResultAnalysisEngine)) {
            return null;
        }

        return SemanticWorkbenchPlugin.getImageDescriptor("analysis_engine_02.gif");
    }

    public String getLabel(Object object) {
        if (!(object instanceof ResultAnalysisEngine)) {
            return null;
        }

        return ((ResultAnalysisEngine) object).getUnderlyingFolder().getName();
    }

    public Object[] getChildren(Object object) {
        // The argument is cast without a type check, so it must be a ResultAnalysisEngine.
        IFolder underlyingFolder = ((ResultAnalysisEngine) object).getUnderlyingFolder();

        try {
            IResource[] children = underlyingFolder.members();

            IFolder currentRun = null;
            long currentRunTimestamp = Long.MIN_VALUE;
            for (int i = 0; i < children.length; i++) {
                if (children[i] instanceof IFolder) {
                    String foldername = ((IFolder) children[i]).getName();

                    // Only names of two or more digits without a leading zero count as runs. With
                    // members 7, 20 and 105, the folder 7 is skipped and 105 wins as the largest
                    // number.
                    if (foldername.matches("[1-9][0-9]+")) {
                        long timestamp = Long.parseLong(foldername);
                        if (timestamp > currentRunTimestamp) {
                            currentRunTimestamp = timestamp;
                            currentRun = (IFolder) children[i];
                        }
                    }
                }
            }

            List<ISemanticWorkbenchFolder> result = new ArrayList<ISemanticWorkbenchFolder>();
            if (currentRun != null) {
                // Create the model element for the latest run
                TextAnalysisModel.create(currentRun);

                // This method does not assign analysisResultFolder; it lists whatever the field
                // holds at this point.
                result.add(analysisResultFolder);

                // Counts every member, files included, so any second member of any kind adds the
                // history entry.
                if (children.length > 1) {
                    result.add(getAnalysisResultHistory());
                }
            }

            return result.toArray();

        } catch (CoreException e) {
            logger.log(5, "could not get children", e);
        }

        return NO_CHILDREN;
    }

    public Object getParent(Object object) {
        return getResultDocumentCollection();
    }

    public AnalysisResultDocumentCollection getResultDocumentCollection() {
        return analysisResultDocumentCollection;
    }

    public ISemanticWorkbenchFolder create(IPath folderPath) {
        // Split off the first Segment
        String firstSegment = folderPath.segment(0);
        folderPath = folderPath.removeFirstSegments(1);

        // This always caches a result folder named after the first segment, even when the path is
        // then handed to the history.
        ISemanticWorkbenchFolder analysisResultFolder = getAnalysisResultFolder(firstSegment);

        // If this Folder is created, we don't need to continue this method
        if (analysisResultFolder.getUnderlyingFolder().getName().equals(firstSegment)
                && folderPath.segmentCount() == 0) {
            return analysisResultFolder;
        }

        // Put the first segment back and let the history resolve the path
        folderPath = new Path(firstSegment).append(folderPath);

        analysisResultHistory = getAnalysisResultHistory();
        return analysisResultHistory.create(folderPath);
    }

    /**
     * Reuses the cached folder when its name matches the id; otherwise it builds a new result
     * folder under this folder and caches it in place of the old one.
     */
    private ISemanticWorkbenchFolder getAnalysisResultFolder(String analysisResultId) {
        if (analysisResultFolder == null
                || analysisResultFolder.getUnderlyingFolder().getName()
                        .equals(analysisResultId) == false) {
            analysisResultFolder = new AnalysisResultFolder(getUnderlyingFolder().getFolder(
                    analysisResultId), null, analysisResultDocumentCollection, this);
        }

        return analysisResultFolder;
    }

    private ISemanticWorkbenchFolder getAnalysisResultHistory() {
        // Created once and then shared by getChildren and create.
        if (analysisResultHistory == null) {
            analysisResultHistory = new AnalysisResultHistory(this);
        }

        return analysisResultHistory;
    }
}
