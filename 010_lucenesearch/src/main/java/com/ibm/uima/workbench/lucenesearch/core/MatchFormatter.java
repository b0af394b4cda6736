/*
 * Acts as a Lucene highlighter formatter for one workspace file: each token group with a positive
 * score is wrapped in the match tags and also recorded as an Eclipse search match at that group's
 * offsets. The highlighter calls highlightTerm while it builds a fragment, and getMatches and
 * getBestMatch read what was collected, so read them only after highlighting has run.
 */
package com.ibm.uima.workbench.lucenesearch.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.lucene.search.highlight.Formatter;
import org.apache.lucene.search.highlight.TokenGroup;
import org.eclipse.core.resources.IFile;
import org.eclipse.search.ui.text.Match;

public class MatchFormatter implements Formatter
{
	public static final String MATCH_BEGIN_INDICATOR = "<match>"; //$NON-NLS-1$
	public static final String MATCH_END_INDICATOR = "</match>"; //$NON-NLS-1$	

	private final List fMatches = new ArrayList();
	private final IFile fFile;
	
	private Match fBestMatch;
	private float fBestScore = Float.MIN_VALUE;

	public MatchFormatter(IFile file)
	{
		super();
		fFile = file;
	}
	
	public String highlightTerm(String originalText, TokenGroup tokenGroup)
	{
		float score = tokenGroup.getTotalScore();
		
		// Unscored groups come back unchanged and add no match.
		if(score <= 0)
		{
			return originalText;
		}

		int length = tokenGroup.getEndOffset() - tokenGroup.getStartOffset();

		Match match = new Match(fFile, tokenGroup.getStartOffset(), length);

		fMatches.add(match);
		
		// The strict comparison keeps the earliest group on ties, and the best match stays null if
		// no group scored above zero.
		if(score > fBestScore)
		{
			fBestScore = score;
			fBestMatch = match;
		}		
				
		return MATCH_BEGIN_INDICATOR + originalText + MATCH_END_INDICATOR;
	}

	public Match[] getMatches()
	{
		Match[] result = new Match[fMatches.size()];
		
		int index = 0;
		for(final Iterator iter = fMatches.iterator(); iter.hasNext();)
		{
			result[index++] = (Match)iter.next();
		}
				
		return result;
	}
	
	public Match getBestMatch()
	{
		return fBestMatch;
	}
}
