package com.ibm.uima.an_regex;

import java.util.Iterator;

public interface Rule
{
  /**
   * Values returned by getMatchStrategy, while setMatchStrategy takes the strategy as text.
   */
  public static final int MATCH_STRATEGY_FIRST = 0;

  public static final int MATCH_STRATEGY_ALL = 1;

  public static final int MATCH_STRATEGY_COMPLETE = 2;

  public String getRegex();

  public void setRegex(String aRegex);

  /**
   * Return the matching strategy type. Used to determine how this rule is applied. The strategy
   * types are the MATCH_STRATEGY_* constants.
   * 
   * @return the index of a match strategy type.
   */
  public int getMatchStrategy();

  /**
   * Takes the strategy as a string, while getMatchStrategy returns the int index.
   */
  public void setMatchStrategy(String aMatchType);

  /**
   * Return a match strategy
   * 
   * @return the text for the match strategy.
   */
  public String getMatchType();

  /**
   * Paired with getMatchType, which returns the strategy as text.
   */
  public void setMatchType(String string);

  /**
   * Return a Iterator over the instructions in this rule
   * 
   * @return the Iterator.
   */
  public Iterator getInstrIterator();

  /**
   * Add an annotation Instruction
   * 
   * @param anAnnotation
   */
  public void addAnnotation(Annotation anAnnotation);

  /**
   * Add a Feature Instruction
   * 
   * @param aFeature
   */
  public void addFeature(Feature aFeature);
}
