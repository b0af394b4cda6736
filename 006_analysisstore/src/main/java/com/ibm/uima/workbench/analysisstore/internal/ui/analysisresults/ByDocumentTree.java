/*
 * Supplies the result tree that groups analysis results by document, passing construction to
 * AbstractResultTree and plugging in a ByDocumentContentProvider as its content provider.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults;

import com.ibm.uima.workbench.analysisstore.internal.ui.AnalysisResultExplorer;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ByDocumentTree extends AbstractResultTree {
    public ByDocumentTree(FormToolkit toolkit, Composite parent, AnalysisResultExplorer explorer) {
        super(toolkit,parent,explorer);
    }

    /**
     * Called with the explorer so the provider can be built against it.
     */
    protected AbstractResultContentProvider createContentProvider(AnalysisResultExplorer explorer) {
        return new ByDocumentContentProvider(explorer);
    }
}
