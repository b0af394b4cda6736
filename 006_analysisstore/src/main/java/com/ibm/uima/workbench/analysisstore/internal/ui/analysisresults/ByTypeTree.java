/*
 * Supplies the result tree that groups results by annotation type, passing construction to
 * AbstractResultTree and using a ByTypeContentProvider to fill the tree.
 */
package com.ibm.uima.workbench.analysisstore.internal.ui.analysisresults;

import com.ibm.uima.workbench.analysisstore.internal.ui.AnalysisResultExplorer;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ByTypeTree extends AbstractResultTree {
    public ByTypeTree(FormToolkit toolkit, Composite parent, AnalysisResultExplorer explorer) {
        super(toolkit,parent,explorer);
    }

    protected AbstractResultContentProvider createContentProvider(AnalysisResultExplorer explorer) {
        return new ByTypeContentProvider(explorer);
    }
}
