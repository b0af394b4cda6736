package com.ibm.uima.an_regex.impl;

import com.ibm.uima.an_regex.AnnotationIdentifier;

/**
 * A <code>StringFeature</code> is a String feature that will be used to create a string feature in 
 * the common analysis structure.
 *
 */
public class StringFeature extends Feature_implBase {

  /**
   * Create a new string feature object that references an annotation specified via 
   * <code>aAnnotationId</code> and that will be applied to a feature named <code>aName</code> in
   * the annotation. 
   * 
   * @param aAnnotationId
   *          The id that identifies the referenced annotation.
   * @param aName
   *          The name of the feature that this instruction will be applied to.
   * @param aValue
   *          The string value for the String feature. References to match groups like 
   *          "$1" will be substituted first.
   */
  public StringFeature(AnnotationIdentifier aAnnotationId, String aName, String aValue) {
    // The value is stored unchanged. Match group references such as "$1" are substituted by the
    // annotator each time the instruction runs, not here.
    super(aAnnotationId, aName, aValue);
  }

}
