/*
 * Holds one string identifier for an annotation as a plain mutable value object; the no-argument
 * constructor leaves it null until setId is called.
 */
package com.ibm.uima.an_regex.impl;

import com.ibm.uima.an_regex.AnnotationIdentifier;

public class AnnotationIdentifier_impl implements AnnotationIdentifier
{
    /**
     * No check is made, so null, empty or duplicate ids are all stored as given.
     */
    private String id;

    // Constructor.
    public AnnotationIdentifier_impl()
    {
      id = null;
    }

    public AnnotationIdentifier_impl(String aId)
    {
      id = aId;
    }

    /* (non-Javadoc)
     * @see com.ibm.uima.an_regex.AnnotationIdentifier#getId()
     */
    public String getId()
    {
      return id;
    }

    /* (non-Javadoc)
     * @see com.ibm.uima.an_regex.AnnotationIdentifier#setId(java.lang.String)
     */
    public void setId(String aId)
    {
      id = aId;
    }   
}
