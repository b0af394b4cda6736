package com.ibm.uima.an_regex;

// A class to identify annotations relative to their occurrence within their Rule
public interface AnnotationIdentifier
{
  /**
   * Features refer to an annotation through this identifier.
   */
  String getId();

  public void setId(String aId);
}
