package com.ibm.uima.an_regex;

import java.util.regex.Matcher;

public interface Position
{
  public static final int START = 0;

  public static final int END = 1;

  /**
   * Return the group containing the matched text.
   * 
   * @return the group containing the matched text.
   */
  public int getMatchGroup();

  /**
   * Group 0 is the whole match, as in java.util.regex.
   */
  public void setMatchGroup(int matchGroup);

  /**
   * Return the matched text position.
   * 
   * @return the matched text position.
   */
  public int getStartOrEnd();

  /**
   * Expected to be START or END; Position_impl treats any value other than START as END.
   */
  public void setStartOrEnd(int startOrEnd);

  /**
   * Return a match position - either the start or end - using the match group and start or end that
   * has been set.
   * 
   * @return the start or end position.
   */
  public int getMatchPosition(Matcher m);
}
