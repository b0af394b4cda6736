/*
 * Loads the localized user-interface strings of the Lucene search plug-in. The static initializer
 * calls NLS.initializeMessages, which fills each public static String field with the property
 * whose key equals the field name, taken from the bundle named by BUNDLE_NAME. Callers read the
 * fields directly: some use them as plain text, some join them with a file name, and some pass
 * them to NLS.bind as a template filled with the query string. A field and its property key must
 * keep exactly the same spelling, or the field no longer gets its text.
 */
package com.ibm.uima.workbench.lucenesearch;

import org.eclipse.osgi.util.NLS;

/**
 * Retrieves messages from an associated properties file
 * <p>
 * The messages for this bundle are contained in the properties file associated with this class
 * </p>
 */
public class Messages extends NLS {
    /**
     * Base name of the properties bundle, given as a package-qualified name and resolved against
     * this class's package, so the properties file must stay beside this class.
     */
    private static final String BUNDLE_NAME = "com.ibm.uima.workbench.lucenesearch.messages"; //$NON-NLS-1$

    public static String IndexBuilder_BuildingLuceneIndex;

    /**
     * Used as a prefix that IndexBuilder joins directly with the file name, so any separator
     * between the two must be part of the message text itself.
     */
    public static String IndexBuilder_IndexingDocument;

    public static String IndexBuilder_ProblemsRebuildingIndex;

    public static String IndexBuilder_ProblemsWritingIndex;

    /**
     * Shown as the task name while files are deleted from the index; IndexBuilder builds the text
     * for each file inline instead of using a message.
     */
    public static String IndexBuilder_RemovingFromIndex;

    public static String IndexBuilder_RemovingLuceneIndex;

    public static String IndexBuilder_SavingIndex;

    public static String IndexBuilder_UpdatingLuceneIndex;

    public static String LuceneSearchPage_ErrorDialogTitle;

    public static String LuceneSearchPage_InputQueryLabel;

    /**
     * Passed to NLS.bind with the rejected query string as its only argument when parsing fails.
     */
    public static String LuceneSearchPage_InvalidSearchQuery;

    public static String LuceneSearchPage_EmptySearchQuery;

    public static String LuceneSearchPage_NoProjectSelected;

    public static String LuceneSearchPage_NoDocumentCollectionSelected;

    public static String LuceneSearchPage_ProjectComboLabel;

    public static String LuceneSearchPage_SearchScope;

    public static String LuceneSearchPage_SampleSearch;

    public static String LuceneSearchPage_SearchHelp;

    public static String LuceneSearchQuery_AnalysingDocument;

    public static String LuceneSearchQuery_AnalysingSearchTask;

    public static String LuceneSearchQuery_CachingDocumentsTask;

    public static String LuceneSearchQuery_DocumentAnalysisJob;

    public static String LuceneSearchQuery_ProblemsAccessingIndex;

    public static String LuceneSearchQuery_ProblemsDuringSearch;

    /**
     * Passed to NLS.bind with the current query string to build the label shown in the Search
     * view.
     */
    public static String LuceneSearchQuery_SearchLabel;

    public static String LuceneSearchQuery_SearchQueryTask;

    public static String LuceneSearchQuery_SimpleLabel;

    public static String LuceneSearchResult_SearchLabel;

    public static String LuceneSearchResult_Tooltip;

    public static String LuceneSearchResultPage_ChangeQueryHint;

    public static String LuceneSearchResultPage_ChangeScopeHint;

    public static String LuceneSearchResultPage_CreateCollectionFromResult;

    public static String LuceneSearchResultPage_CheckKeywords;

    public static String LuceneSearchResultPage_CheckScope;

    public static String LuceneSearchResultPage_CheckSpelling;

    public static String LuceneSearchResultPage_CreateCollectionFromSelection;

    public static String LuceneSearchResultPage_AddResultToCollection;

    public static String LuceneSearchResultPage_DefaultLabel;

    public static String LuceneSearchResultPage_FormTitle;

    public static String LuceneSearchResultPage_Label;

    public static String LuceneSearchResultPage_Matches;

    public static String LuceneSearchResultPage_NoDocumentsFound;

    public static String LuceneSearchResultPage_PreviewColumnHeader;

    public static String LuceneSearchResultPage_ResourceColumnHeader;

    public static String LuceneSearchResultPage_ScoreColumnHeader;

    public static String LuceneSearchResultPage_SearchButtonLabel;

    public static String LuceneSearchResultPage_SomeMatchesFound;

    public static String LuceneSearchResultPage_Suggestions;

    public static String LuceneSearchResultPage_WaitMessage;

    public static String LuceneSearchResultPage_PreviousEnabled;

    public static String LuceneSearchResultPage_NextEnabled;

    public static String LuceneSearchResultPage_PreviousDisabled;

    public static String LuceneSearchResultPage_NextDisabled;

    public static String LuceneCreateCollectionDialog_CollectionAlreadyExists;

    static {
        // initialize resource bundle.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private so the class is used only through its static fields.
     */
    private Messages() {
        // Cannot be instantiated
    }

}
