package com.ibm.uima.an_regex;

/**
 * Both methods throw NumberFormatException rather than returning a default when the text is not a
 * number.
 */
public interface String2Number
{
  /**
   * Convert a string to an int
   * 
   * @param numericString A potential number stored in a String
   * @return an int
   * @exception NumberFormatException
   */
  public int toInt(String numericString) throws NumberFormatException;

  /**
   * Convert a string to a float
   * 
   * @param numericString A potential number stored in a String
   * @return a float
   * @exception NumberFormatException
   */
  public float toFloat(String numericString) throws NumberFormatException;
}
