package com.ibm.uima.an_regex;

import java.util.Iterator;

/**
 * Holds the rules of a set; addRule hands back the rule it was given.
 */
public interface RuleSet
{
  /**
   * Add a rule to this rule set
   * 
   * @param aRule the rule to add
   * @return the rule that was added
   */
  public Rule addRule(Rule aRule);

  /**
   * Return an iterator over this rule set.
   * 
   * @return the iterator
   */
  public Iterator iterator();

  /**
   * return the number of rules in the rule set
   * 
   * @return the number of rules
   */
  public int size();
}
