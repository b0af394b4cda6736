package com.ibm.uima.an_regex.impl;

import com.ibm.uima.an_regex.Position;

import java.util.regex.Matcher;

public class Position_impl implements Position
{
  private int matchGroup;
  private int startOrEnd;

  // Constructor.
  public Position_impl()
  {
    // Defaults to the start of the whole match, group 0.
    matchGroup = 0;
    startOrEnd = START;
  }
  
  public Position_impl(int aMatchGroup, int aStartOrEnd)
  {
    matchGroup = aMatchGroup;
    startOrEnd = aStartOrEnd;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Position#getMatchGroup()
   */
  public int getMatchGroup()
  {
    return matchGroup;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Position#setMatchGroup(int)
   */
  public void setMatchGroup(int matchGroup)
  {
    this.matchGroup = matchGroup;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Position#getStartOrEnd()
   */
  public int getStartOrEnd()
  {
    return startOrEnd;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Position#setStartOrEnd(int)
   */
  public void setStartOrEnd(int startOrEnd)
  {
    this.startOrEnd = startOrEnd;
  }
  
  /**
  * Return a match position - either the start or end - using the match group and start or end that
  * has been set.
  * 
  * @return the start or end position.
  */
  public int getMatchPosition(Matcher m)
  {
    // Any value other than START, not only END, reads the end offset.
    if (startOrEnd == START)
    {
      // Returns -1 when the group took no part in the match; throws when no match was made or the
      // group does not exist.
      return m.start(matchGroup);
    }
    else
    {
      return m.end(matchGroup);
    }
  }
}
