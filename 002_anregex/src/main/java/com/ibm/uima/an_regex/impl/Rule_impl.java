package com.ibm.uima.an_regex.impl;

import com.ibm.uima.an_regex.Annotation;
import com.ibm.uima.an_regex.Feature;
import com.ibm.uima.an_regex.Rule;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A <code>Rule_impl</code> contains all information about one regular expression rule for the 
 * regular expression annotator like the regular expression, syntactical patterns and 
 * annotations and features that are to be created in the common analysis structure for finding
 * the specified regular expressions.
 * 
 */
public class Rule_impl
implements Rule {

  /** This constant is used to identify a matchFirst strategy. */
  private static final String matchFirst = "matchFirst";

  /** This constant is used to identify a matchComplete strategy. */
  private static final String matchComplete = "matchComplete";

  private String regex = null;
  
  // 1 = match all
  private int matchStrategy = 1;
  
  private String matchType = null;
  
  /**
   * Annotation and feature instructions share one list in the order they were added. The annotator
   * executes them in that order, so a feature must follow the annotation it refers to.
   */
  private ArrayList instructions = new ArrayList();
  
  private Iterator instructionIt = null;
  
  /**
   * Returns the regular expression used to produce this rule.
   * 
   * @return String  the regular expression
   */
  public String getRegex() {
    return this.regex;
  }

  /**
   * Sets the regular expression used to produce this rule.
   * 
   * @param aRegex The representation of the regular expression in a string
   */
  public void setRegex(String aRegex) {
    this.regex = aRegex;
  }
  
  /**
   * The match strategy for this rule. One of the following values: 
   * 0 (match first), 1 (match all) and 2 (match complete).
   * @return int The match strategy.
   */
  public int getMatchStrategy() {
    return this.matchStrategy;
  }
    
  /**
   * Set the match strategy for this rule. Only one match strategy per rule can be set.
   * "matchFirst" and "matchComplete" select those strategies; any other value selects match all.
   * @param aMatchStrategy The new match strategy.
   */
  public void setMatchStrategy(String aMatchStrategy) {
    // The comparison is exact and case-sensitive. Any other string, such as "MatchFirst", selects
    // match all (1), which is also the value when this method is never called. A null argument
    // throws NullPointerException.
    if (aMatchStrategy.equals(matchFirst)) {
      this.matchStrategy = 0;
    } else if (aMatchStrategy.equals(matchComplete)) {
      this.matchStrategy = 2;
    } else {
      this.matchStrategy = 1;
    }
  }
  
  /**
   * The type in the TCAS that this rule has to match on. Only annotations of this type will be 
   * taken into consideration for this rule.
   * @return String The name of the annotation type this rule matches to. The default is null.
   */
  public String getMatchType() {
    return this.matchType;
  }
  
  /**
   * Set the match type for this rule.
   * @param aMatchType The type in the TCAS that this rule has to match on.
   */
  public void setMatchType(String aMatchType) {
    this.matchType = aMatchType;
  }

  /**
   * Get an iterator over the instructions for the regular expression specified in this rule. These  
   * instructions correspond for example to annotations or features that should  be created as a 
   * result of processing this rule.
   * 
   * @return Iterator An iterator by means of which all the instructions can be retrieved.
   */
  public Iterator getInstrIterator() {
    // Every call starts a fresh iterator at the first instruction. The field only holds the most
    // recent one.
    this.instructionIt = this.instructions.iterator();
    return this.instructionIt;
  }
  
  /**
   * Add an annotation instruction to the list of instructions for this rule.
   * 
   * @param aAnnot An annotation instruction.
   */
  public void addAnnotation(Annotation aAnnot) {
    this.instructions.add(aAnnot);
  }
  
  /**
   * Add a feature instruction to the list of instructions for this rule. A feature instruction
   * may be any one of the following: String feature, integer feature, float feature, reference
   * feature.
   *
   * @param aFeat A feature instruction.
   */
  public void addFeature(Feature aFeat) {
    this.instructions.add(aFeat);
  }
}
