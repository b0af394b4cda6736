package com.ibm.uima.an_regex.impl;

import com.ibm.uima.an_regex.Annotation;
import com.ibm.uima.an_regex.AnnotationIdentifier;
import com.ibm.uima.an_regex.Position;

//A class for elements and attributes of type annotation
public class Annotation_impl implements Annotation
{
  /**
   * Features point to this annotation through the identifier.
   */
  private AnnotationIdentifier id;

  // The output type.
  private String outputType; // The type name

  private Position begin;

  private Position end;

  // Constructor.
  public Annotation_impl()
  {
    // All fields start null; begin and end must be set before they can be resolved against a
    // match.
    id = null;
    outputType = null;
    begin = null;
    end = null;
  }

  /**
   * Stores the references as given, so Position objects are shared with the caller and later
   * changes to them show here.
   */
  public Annotation_impl(AnnotationIdentifier aId, String oType, Position aBegin, Position aEnd)
  {
    id = aId;
    outputType = oType;
    begin = aBegin;
    end = aEnd;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Annotation#getId()
   */
  public AnnotationIdentifier getId()
  {
    return id;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Annotation#setId(com.ibm.uima.an_regex.AnnotationIdentifier)
   */
  public void setId(AnnotationIdentifier aId)
  {
    id = aId;
  }

  /**
   * Accessor for outputType attribute.
   * 
   * @return the output type
   */
  public String getOutputType()
  {
    return outputType;
  }

  /**
   * Accessor for the setting the value of the outputType attribute.
   */
  public void setOutputType(String oType)
  {
    // Stored unchecked; nothing here confirms that the type name exists.
    outputType = oType;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Annotation#getBegin()
   */
  public Position getBegin()
  {
  
    return begin;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Annotation#setBegin(com.ibm.uima.an_regex.Position)
   */
  public void setBegin(Position aBegin)
  {
    begin = aBegin;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Annotation#getEnd()
   */
  public Position getEnd()
  {
    
    return end;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.an_regex.Annotation#setEnd(com.ibm.uima.an_regex.Position)
   */
  public void setEnd(Position aEnd)
  {
    end = aEnd;
  }
}
