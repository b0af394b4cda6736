package com.ibm.uima.an_regex.impl;

import com.ibm.uima.an_regex.String2Number;

import org.apache.uima.resource.DataResource;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.SharedResourceObject;

/**
 * The <code>String2Number_impl</code> is the default implementation of the <code>String2Number
 * </code> interface. It uses "." as the "decimal separator" and removes all "," characters as
 * "thousands separators" before converting a string to a number.
 *
 */
public class String2Number_impl
implements String2Number, SharedResourceObject {

  private String decimalSeparator = ".";
  /**
   * Chosen by the constructor. Because the decimal separator is ".", this is always ",".
   */
  private String thousandsSeparator = null;
  
  /**
   * The default constructor.
   */
  public String2Number_impl() {
    
    if (this.decimalSeparator.equals(".")) {
      // The separator is later passed to replaceAll as a regular expression. "," has no special
      // meaning there, so it is removed literally.
      this.thousandsSeparator = ",";
    } else {
      this.thousandsSeparator = ".";
    }
  }
  
  /**
   * @see org.apache.uima.resource.SharedResourceObject#load(org.apache.uima.resource.DataResource)
   */
  public void load(DataResource aData)
  throws ResourceInitializationException {
    // nothing to do here. This shared resource just offers functionality.
  }
  
  /**
   * @see com.ibm.uima.an_regex.String2Number#toInt(java.lang.String)
   */
  public int toInt(String s)
  throws NumberFormatException {

    // remove leading and trailing whitespaces.
    String st = s.trim();
    
    // remove all "thousands separators".
    st = st.replaceAll(this.thousandsSeparator, "");

    // Create an Integer object.
    Integer in = new Integer(st);
    // Example: " 1,234 " becomes "1234" and then 1234. Text that is empty after trimming, or
    // beyond the int range such as "2,147,483,648", throws NumberFormatException.
    int i = in.intValue();
    return i;
  }

  /**
   * @see com.ibm.uima.an_regex.String2Number#toFloat(java.lang.String)
   */
  public float toFloat(String s)
  throws NumberFormatException {
    
    // remove leading and trailing whitespaces.
    String st = s.trim();
    
    // remove all "thousands separators".
    st = st.replaceAll(this.thousandsSeparator, "");
    
    // Parse the string to a float number.
    Float fl = new Float(st);
    // Example: "1,234.5" becomes "1234.5" and then 1234.5f.
    float f = fl.floatValue();

    return f;
  }
}
