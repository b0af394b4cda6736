/*
 * Search-view query over one project's Lucene index, restricted to a chosen document collection.
 * run parses the query text with a StandardAnalyzer on the "contents" field and finds the index
 * folder through IndexBuilder.getIndexFolder. It then hands the parsed query to the
 * LuceneSearchResult built in the constructor, which fills that result and returns the status.
 * Parse and core failures come back as error statuses rather than exceptions. The copy constructor
 * rebuilds the query from the same project, collection and text, so the copy gets a fresh, empty
 * result.
 */
package com.ibm.uima.workbench.lucenesearch.core;

import com.ibm.uima.workbench.ExceptionUtilities;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;
import com.ibm.uima.workbench.lucenesearch.Messages;
import com.ibm.uima.workbench.lucenesearch.ui.LuceneSearchResult;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Query;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.ISearchResult;

/**
 * Implementation of a search query<br>
 * Used to encode the query string corresponding to the search parameters</br>
 * Two parts:<br></br>
 * - Search label (that appears in the Search view</br>
 * - Document collection to be searched
 */

public class LuceneSearchQuery implements ISearchQuery {


  /**
   * Replaced by setQueryString; both run and getLabel read the current value.
   */
  private String fQueryString;
  
  /**
   * Made once per query object; getSearchResult returns it, and close passes the close call on to
   * it.
   */
  public LuceneSearchResult fResult;

  public IProject fProject;	
  
  private String fDocumentCollectionName;
  
  /**
   * Kept so the copy constructor can pass the same folder back in; fDocumentCollectionName holds
   * its label.
   */
  private DocumentCollectionFolder collectionFolder;




  /**
   * performs a search on the specified resources
   * @param project this Eclipse project containing the resources to be searched
   * @param documentCollection the document collection to be searched
   * @param query the query to search for
   */
  public LuceneSearchQuery(IProject project, DocumentCollectionFolder documentCollection, String query) {
    Assert.isLegal(project != null && project.isAccessible());
    // Rejects null and whitespace-only text: "  " trims to "" and fails, and Assert.isLegal throws
    // IllegalArgumentException.
    Assert.isLegal(query != null && !"".equals(query.trim()));


    fQueryString = query; 
    fProject = project;
    fResult = new LuceneSearchResult(this);
    collectionFolder = documentCollection;
    fDocumentCollectionName = collectionFolder.getLabel(collectionFolder);
    
  }

  public LuceneSearchQuery(LuceneSearchQuery original) {
    // Goes through the main constructor, so the copy checks the same conditions again and gets a
    // new, separate LuceneSearchResult.
    this(original.getProject(), original.getCollectionFolder(), new String(original.getQueryString()));
  }
  
  public IProject getProject()
  {
    return fProject;
  }
  
  public String getDocumentCollection(){
    return  fDocumentCollectionName;
  }

  public String getQueryString() {
    return fQueryString;
  }

  public void setQueryString(String query){
    this.fQueryString = query;
  }
  
  
  public boolean canRerun() {
    return true;
  }

  public boolean canRunInBackground() {
    return true;
  }

  public String getLabel() {
    return NLS.bind(Messages.LuceneSearchQuery_SearchLabel, fQueryString);
  }

  public ISearchResult getSearchResult() {
    Assert.isNotNull(fResult);
    return fResult;
  }

  public IStatus run(IProgressMonitor monitor) throws OperationCanceledException {
    // Splits the 1000 units as 100 after setup, 100 after parsing, 100 when the subtask is named
    // and 700 for performSearch.
    monitor.beginTask(Messages.LuceneSearchQuery_SimpleLabel,1000);
    IStatus status = null;
    try {  
      // Creates the resources and .lucene folders if missing, so a CoreException can arise here
      // before any search runs.
      IFolder indexFolder = IndexBuilder.getIndexFolder(fProject);
      Analyzer analyzer = new StandardAnalyzer();

      monitor.worked(100);
      QueryParser parser = new QueryParser("contents",analyzer);
      // Throws ParseException on bad syntax, for example an unbalanced quote, which the handler
      // turns into an error status naming the query.
      Query luceneQuery = parser.parse(fQueryString);
      monitor.worked(100);
      
      monitor.subTask(Messages.LuceneSearchQuery_SearchQueryTask);
      monitor.worked(100);

      status = fResult.performSearch(luceneQuery,indexFolder,new SubProgressMonitor(monitor,700));
    }
    catch (ParseException pe) {
      status = ExceptionUtilities.createErrorStatus(NLS.bind(Messages.LuceneSearchPage_InvalidSearchQuery,fQueryString), pe);
    }
    catch (CoreException ce)
    {
      status = ExceptionUtilities.createErrorStatus(Messages.LuceneSearchQuery_ProblemsDuringSearch, ce);
    }
    finally {
      // Runs in finally, so the monitor is closed on success, on a handled error and on a
      // cancellation passing through.
      monitor.done();
    }
    return status;
  }
  
  public void close() {
    if (fResult != null)
      fResult.close();
  }
    public DocumentCollectionFolder getCollectionFolder() {
        return collectionFolder;
    }
}
