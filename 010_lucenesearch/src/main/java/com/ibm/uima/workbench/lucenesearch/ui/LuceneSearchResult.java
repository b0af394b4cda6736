package com.ibm.uima.workbench.lucenesearch.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.ExceptionUtilities;
import com.ibm.uima.workbench.lucenesearch.LuceneSearchPlugin;
import com.ibm.uima.workbench.lucenesearch.Messages;
import com.ibm.uima.workbench.lucenesearch.core.LuceneMatch;
import com.ibm.uima.workbench.lucenesearch.core.LuceneSearchFilter;
import com.ibm.uima.workbench.lucenesearch.core.LuceneSearchQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.osgi.util.NLS;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.search.ui.ISearchResultListener;
import org.eclipse.search.ui.text.MatchEvent;

/**
 * Result of one Lucene search, paged in blocks of 20 hits. Only the current page is kept as
 * LuceneMatch objects; the Hits and the Searcher are kept for later page changes.
 */
public class LuceneSearchResult implements ISearchResult {

	/** logger for this class */
	protected static ILogger log = ILogger.global.getLogger(
			"com.ibm.uima.workbench.lucenesearch", LuceneSearchResult.class); //$NON-NLS-1$

	/** the search query this results corresponds to */
	private final LuceneSearchQuery fQuery;

	/** the listeners to this search result */
	private final ListenerList fListeners = new ListenerList();

	/** the actual list of results for the current result page */
	private final List<LuceneMatch> fResultList = new ArrayList<LuceneMatch>();

	/** the total number of results */
	private int numberOfResults;
	/**
	 * The number of the first result (lucene hits) on the current page.
	 * There are 20 results per page.
	 */
	private int numFirstResultOnCurrentPage;
	/** the searcher used */
	private Searcher fSearcher;

	/** the actual results of the search as lucene hits */
	private Hits fHits;

	/** the query as rewritten relative to the IndexReader. Only actual search terms are listed in the query */ 
	private Query fRewrittenQuery;


	/**
	 * Constructor
	 * @param query
	 */
	public LuceneSearchResult(LuceneSearchQuery query) {
		fQuery = query;
		numFirstResultOnCurrentPage = 0;
	}

	
	// ------------------------------------------
	// --- Implementation of ISearchResult ------
	// ------------------------------------------

	public ImageDescriptor getImageDescriptor() {
		return LuceneSearchPlugin.getImageDescriptor("lucene_search.gif"); //$NON-NLS-1$
	}

	public String getLabel() {
		return NLS.bind(Messages.LuceneSearchQuery_SearchLabel,
				new Object[] { fQuery.getLabel() });
	}

	/**
	 * Closes the searcher opened by performSearch. Close errors are ignored.
	 */
	public void close() {
		if (fSearcher != null) {
			try {
				fSearcher.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}

	public ISearchQuery getQuery() {
		return fQuery;
	}

	public String getTooltip() {
		return Messages.LuceneSearchResult_Tooltip + fQuery.getLabel();
	}

	public void addListener(ISearchResultListener listener) {
		fListeners.add(listener);
	}

	public void removeListener(ISearchResultListener listener) {
		fListeners.remove(listener);
	}

	
	// private method for internal use
	private void addMatch(LuceneMatch match) {
		fResultList.add(match);
	}
	
	// -----------------------------------------------------------------
	// --- Methods for retrievl the scores & matches for the results ---
	// -----------------------------------------------------------------

	/**
	 * Returns the total number of results for this search.
	 * If this number is bigger than the number returned by
	 * {@link #getNumberOfPageResults()}, than some sub-set of the results is returned by
	 * {@link #getMatches()}
	 * @return the number of results
	 */
	public int getNumberOfResults() {
		return numberOfResults;
	}

	
	// private method for internal use
	private void setNumberOfResults(int size) {
		numberOfResults = size;
	}

	
	/**
	 * Returns the matches for the current result page
	 * @return the results
	 */
	public LuceneMatch[] getMatches() {
		return fResultList.toArray(new LuceneMatch[0]);
	}


	/**
	 * Returns the match on a specific index in the result list of the current result page
	 * @param index
	 * @return the match
	 */
	public LuceneMatch getMatch(int index) {
		return fResultList.get(index);
	}

	
	/**
	 * Returns the number of accessible results on the current page, at most 20.
	 * @return the number of result for the current result page
	 */
	public int getNumberOfPageResults() {
		return fResultList.size();
	}

	
	/**
	 * Runs an async job that reads the documents.
	 * This method is called when the query has run it search.
	 */
	private void readFilesInBackground() {

		new Job (Messages.LuceneSearchQuery_DocumentAnalysisJob) {
			protected IStatus run(IProgressMonitor monitor) {
				// Takes a snapshot of the current page, so a later page change does not alter this
				// job's list.
				Object[] results = getMatches();
				try {
					monitor.beginTask(Messages.LuceneSearchQuery_CachingDocumentsTask, results.length);
					for (int i = 0; i < results.length; i++) {
						if (monitor.isCanceled())
							throw new OperationCanceledException();
						LuceneMatch match = (LuceneMatch)results[i];
						String filename = match.getFile().getProjectRelativePath().toPortableString();
						monitor.subTask(NLS.bind(Messages.LuceneSearchQuery_AnalysingDocument, filename));
						// The progress monitor counts one unit per match on the page.
						match.getExcerpt();  // call is for side-effect: cache reading of the file
						monitor.worked(1);
					}
					return Status.OK_STATUS;
				} finally {
					monitor.done();
				}
			}
		}.schedule();
	}

	
	/**
	 * The actual search. Sets the Lucene query and the Lucene settings.
	 * Populates the results with matches.
	 * @param luceneQuery
	 * @param indexFolder
	 * @param monitor
	 * @return an instance of {@link IStatus}
	 * @throws CoreException
	 */
	public IStatus performSearch(Query luceneQuery, IFolder indexFolder, IProgressMonitor monitor) throws CoreException {
		try {
			// The searcher and the reader opened for the rewrite both use the raw file system
			// location of the index folder.
			fSearcher = new IndexSearcher(indexFolder.getRawLocation().toString());
			fHits = fSearcher.search(luceneQuery, new LuceneSearchFilter(fQuery.getProject(), fQuery.getDocumentCollection()));
			
			// Progress is sized to the first page, at most 20 hits, while the total hit count is
			// stored separately.
			int numResults = Math.min(20, fHits.length());
			monitor.beginTask(Messages.LuceneSearchQuery_AnalysingSearchTask, numResults);
			// store the number of total results
			setNumberOfResults(fHits.length());
			// we also need the rewritten query to support matching on wildcards, etc.
			IndexReader reader = IndexReader.open(indexFolder.getRawLocation().toString());
			// The query must be rewritten before prepareResultPage, because every LuceneMatch
			// receives fRewrittenQuery.
			try {
				fRewrittenQuery = luceneQuery.rewrite(reader); 
			} finally {
				reader.close();
			}
			// fill the first results page
			prepareResultPage(0);
		} catch (IOException ioe) {
			return ExceptionUtilities.createErrorStatus(Messages.LuceneSearchQuery_ProblemsDuringSearch, ioe);
		} finally {
			monitor.done();
		}
		return Status.OK_STATUS;
	}
	

	/**
	 * Fills the result list with the matches for up to 20 lucene hits, starting at the given hit.
	 * @param firstResultOnPage
	 * @throws CorruptIndexException
	 * @throws IOException
	 */
	private void prepareResultPage(int firstResultOnPage) throws CorruptIndexException, IOException {
		// A start equal to fHits.length() is accepted and produces an empty page. Below 0 or
		// beyond the hit count, the current page is left unchanged and no event is sent.
		if (firstResultOnPage < 0 || firstResultOnPage > fHits.length()) {
			// invalid page start: leave the current page unchanged
			return;
		}
		
		fResultList.clear();
		// The page runs from start up to the hit count or 20 hits, whichever ends first. For
		// example, with 45 hits and a start of 40, hits 40 to 44 are shown.
		int lastResultOnPage = firstResultOnPage+20;
		if (lastResultOnPage > fHits.length()) {
			lastResultOnPage = fHits.length();
		}
		
		for (int i = firstResultOnPage; i < lastResultOnPage; i++) {
			Document doc = fHits.doc(i);
			String path = doc.get("id"); //$NON-NLS-1$
			// Every indexed document must store the workspace path of its file in the "id" field.
			Assert.isNotNull(path);
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(path));
			// Files that are no longer accessible are skipped, so a page can hold fewer than 20
			// matches even when more hits exist.
			if (file.isAccessible()) {
				addMatch(new LuceneMatch(file, fHits.score(i), fRewrittenQuery));
			}
		}
		// cache the documents of the new page in the background
        readFilesInBackground();

        // The page start advances by 20 hit slots, not by the number of matches kept. This keeps
        // the paging aligned even after skipped files.
        numFirstResultOnCurrentPage = firstResultOnPage;
        
		// inform listeners that the new matches are available
		Object[] currentListeners = fListeners.getListeners();
		final MatchEvent matchEvent = new MatchEvent(this);
		for (int listenerIndex = 0; listenerIndex < currentListeners.length; listenerIndex++) {
			final ISearchResultListener listener = (ISearchResultListener) currentListeners[listenerIndex];
			// Each listener runs in a SafeRunner, so one listener that throws does not stop the
			// others from being notified.
			SafeRunner.run(new SafeRunnable() {
				public void run() throws Exception {
					listener.searchResultChanged(matchEvent);
				}
			});
		}

	}

	
	/**
	 * @return true, when a previous page is available
	 */
	public boolean hasPreviousPage() {
		if (numFirstResultOnCurrentPage > 0) {
			return true;
		} 
		return false;
	}

	
	/**
	 * @return true, when a next page is available
	 */
	public boolean hasNextPage() {
		// Uses the number of matches kept rather than 20, so skipped files on this page can make
		// this report a next page that turns out to be empty.
		if (numFirstResultOnCurrentPage + fResultList.size() < fHits.length()) {
			return true;
		} 
		return false;
	}

	
	/**
	 * Fills the fResultList with the results from the next page.
	 * @throws CorruptIndexException
	 * @throws IOException
	 */
	public void prepareNextResultPage() throws CorruptIndexException, IOException {
		// Asking for the page after the last one is ignored by the bounds check in
		// prepareResultPage.
		prepareResultPage(numFirstResultOnCurrentPage + 20);		
	}

	
	/**
	 * Fills the fResultList with the results from the previous page.
	 * @throws CorruptIndexException
	 * @throws IOException
	 */
	public void preparePreviousResultPage() throws CorruptIndexException, IOException {
		prepareResultPage(numFirstResultOnCurrentPage - 20);		
	}
	
	
	/**
	 * @return the number of the first result (i.e. the first hit) of the current page
	 */
	public int getNumFirstResultOnCurrentPage() {
		return numFirstResultOnCurrentPage;
	}

	
	/**
	 * @return the current Lucene Hits 
	 */
	public Hits getLuceneHits() {
		return fHits;
	}

}
