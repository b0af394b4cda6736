package com.ibm.uima.an_regex.impl;

import com.ibm.uima.an_regex.Rule;
import com.ibm.uima.an_regex.RuleSet;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A <code>RuleSet</code> is a collection of <code>Rule</code> objects.
 *
 */
public class RuleSet_impl
implements RuleSet {

  /**
   * Rules keep the order in which they were added, which is the order the annotator applies them.
   * A rule added twice is applied twice.
   */
  private ArrayList rules = new ArrayList();
  
  /**
   * Adds a rule to the rule set.
   * 
   * @param aRule A rule to add.
   * @return The added rule.
   */
  public Rule addRule(Rule aRule) {
    this.rules.add(aRule);
    return aRule;
  }
  
  /**
   * Returns an iterator over the rules in the rule set.
   * 
   * @return Iterator The iterator over all rules.
   */
  public Iterator iterator() {
    return this.rules.iterator();
  }
  
  /**
   * Get count of rules in the rule set.
   * @return int The number of rules in this rule set.
   */
  public int size() {
    return this.rules.size();
  }
}
