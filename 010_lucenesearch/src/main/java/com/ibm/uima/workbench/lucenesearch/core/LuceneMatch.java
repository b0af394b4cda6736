/*
 * Wraps one search hit (file, score and query) and works out its excerpt, highlight matches and
 * best match lazily, on the first call to any of the three getters. doSearch reads the file text,
 * takes the document text for XCAS files or the raw content in the file's charset otherwise, and
 * runs a Lucene Highlighter that combines a QueryScorer with a MatchFormatter. It caches the
 * results and sets searchDone only on success. If reading or analysing fails, the getters return
 * their defaults and the next call tries again.
 */
package com.ibm.uima.workbench.lucenesearch.core;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.ExceptionUtilities;
import com.ibm.uima.workbench.internal.core.collections.CollectionUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.highlight.Highlighter;
import org.apache.lucene.search.highlight.QueryScorer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.search.ui.text.Match;

public class LuceneMatch extends PlatformObject
{
  protected static ILogger log = ILogger.global.getLogger("com.ibm.uima.workbench.lucenesearch",
          LuceneMatch.class);

  private final IFile fFile;

  private final Query fQuery;

  private final float fScore;

  /**
   * Stays the empty string until a doSearch completes, so getExcerpt never returns the initial
   * null.
   */
  private String fExcerpt = "";

  /**
   * Starts as an empty array, so getMatches gives an empty array instead of null when the search
   * failed.
   */
  private Match[] fMatches = new Match[0];

  /**
   * Set only as the last step of a successful doSearch; both failure paths return first, so each
   * later getter call repeats the work.
   */
  private boolean searchDone = false;

  /**
   * Stays null until a doSearch completes.
   */
  private Match fBestMatch;

  public LuceneMatch(IFile file, float score, Query query)
  {
    fFile = file;
    fScore = score;
    fQuery = query;
  }

  public IFile getFile()
  {
    return fFile;
  }

  public float getScore()
  {
    return fScore;
  }
  
  public String getExcerpt()
  {
    doSearch();
    return fExcerpt;
  }

  public Match[] getMatches()
  {
    doSearch();
    return fMatches;
  }

  
  public Match getBestMatch()
  {
    doSearch();
    return fBestMatch;
  }

  /**
   * Synchronized, and every getter calls it before reading a field, so a second thread waits and
   * then sees the cached values instead of running highlighting again.
   */
  protected synchronized void doSearch()
  {
    if (searchDone)
    {
      return;
    }

    QueryScorer scorer = new QueryScorer(fQuery);
    // Acts as the highlighter's formatter and gathers Match objects while the text is highlighted,
    // which is why its results are read only after getBestFragment.
    MatchFormatter matchFormatter = new MatchFormatter(fFile);
    Highlighter highlighter = new Highlighter(matchFormatter, scorer);
    String text = null;
    try
    {
      // XCAS files are indexed by their document text, so the excerpt is taken from it too.
      text = CollectionUtils.isXCASFile(fFile) ? CollectionUtils.getXCASDocumentContent(fFile) : readFileContents(fFile);
    }
    catch (CoreException ce)
    {
      log.warning("Problems encountered reading file " + fFile.getName(), ce);
      return;
    }
    Analyzer analyzer = new StandardAnalyzer();

    // Uses the field name "contents", the same field the query parser in LuceneSearchQuery
    // searches.
    TokenStream tokenStream = analyzer.tokenStream("contents",new StringReader(text));
    try
    {
      fExcerpt = highlighter.getBestFragment(tokenStream,text);
    }
    catch (IOException exception)
    {
      log.warning("Problems encountered analysing file", exception);
      return;
    }

    fMatches = matchFormatter.getMatches();
    fBestMatch = matchFormatter.getBestMatch();
    searchDone = true;
  }


  /**
   * Decodes with the file's charset, which IndexBuilder sets from the collection's encoding, and
   * reads one character at a time into a buffer. An IOException is wrapped in a CoreException,
   * which doSearch logs before giving up.
   */
  protected String readFileContents(IFile file) throws CoreException
  {
    InputStreamReader isr;
    try
    {
      isr = new InputStreamReader(file.getContents(),file.getCharset());
    StringBuffer buffer = new StringBuffer();
      BufferedReader input = new BufferedReader( isr);

      int read;
      while ((read = input.read()) != -1)
      {
        buffer.append((char) read);
      }
      input.close();
      return buffer.toString();

    }
    catch (IOException ioe)
    {
      throw new CoreException(ExceptionUtilities.createErrorStatus("Error reading file "+file.getName(),
              ioe));
    }
  }   
}
