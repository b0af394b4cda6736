/*
 * Supplies the Eclipse search dialog with a page score computer. A request for
 * ISearchPageScoreComputer gets a fresh computer, and a request for any other adapter type gets
 * null.
 */
package com.ibm.uima.workbench.lucenesearch.core;

import com.ibm.datatools.textanalytics.logging.ILogger;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.search.ui.ISearchPageScoreComputer;

public class SearchPageScoreAdapterFactory implements IAdapterFactory {
    /**
     * Score returned for this search page.
     */
    public static final int DOCUMENT_COLLECTION_OBJECT_SCORE = 42;

    protected static ILogger log = ILogger.global.getLogger(
            "com.ibm.uima.workbench.lucenesearch", //$NON-NLS-1$
            SearchPageScoreAdapterFactory.class);

    public Object getAdapter(final Object adaptableObject, final Class adapterType) {
        log.trace("Trying to return " + adapterType.getName() + " for object " + adaptableObject.getClass().getName());
        if (adapterType != ISearchPageScoreComputer.class) {
            return null;
        }

        return new ISearchPageScoreComputer() {
            public int computeScore(String pageId, Object input) {
                // The input object is ignored, so only the page id decides the score, and every
                // other page gets -1.
                if (!"com.ibm.uima.workbench.lucenesearch".equals(pageId)) { //$NON-NLS-1$
                	return -1;
                }
                
                return DOCUMENT_COLLECTION_OBJECT_SCORE;
            }
        };
    }

    /**
     * Lists the single adapter type that getAdapter can return.
     */
    public Class[] getAdapterList() {
        return new Class[] { ISearchPageScoreComputer.class };
    }
}
