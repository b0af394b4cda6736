/*
 * Holds the state shared by every feature kind: a name, a value kept as raw text, and the
 * identifier of the annotation the feature is attached to. Subclasses only forward these three
 * through the constructor, and this class never converts the value.
 */
package com.ibm.uima.an_regex.impl;

import com.ibm.uima.an_regex.AnnotationIdentifier;
import com.ibm.uima.an_regex.Feature;

public abstract class Feature_implBase implements Feature
{
  private String name;

  private AnnotationIdentifier annotationId;

  /**
   * The value stays a string; it is not parsed here, so for a numeric subclass an unparsable value
   * is still stored without error.
   */
  private String value;

  // Constructor
  public Feature_implBase(AnnotationIdentifier aAnnotationId, String aName, String aValue)
  {
    // Arguments arrive in the order identifier, name, value, the same order every subclass
    // constructor passes them.
    annotationId = aAnnotationId;
    name = aName;
    value = aValue;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Feature#getName()
   */
  public String getName()
  {
    return name;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Feature#setName(java.lang.String)
   */
  public void setName(String aName)
  {
    name = aName;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Feature#getAnnotationId()
   */
  public AnnotationIdentifier getAnnotationId()
  {
    return annotationId;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Feature#setAnnotationId(com.ibm.uima.an_regex.AnnotationIdentifier)
   */
  public void setAnnotationId(AnnotationIdentifier aAnnotationId)
  {
    annotationId = aAnnotationId;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Feature#getValue()
   */
  public String getValue()
  {
    return value;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Feature#setValue(java.lang.String)
   */
  public void setValue(String aValue)
  {
    value = aValue;
  }
}
