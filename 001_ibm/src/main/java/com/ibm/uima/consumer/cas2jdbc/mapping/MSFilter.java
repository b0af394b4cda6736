/*
 * Wraps the filter condition for one type. typeSystemInit builds the Filter and binds it to that
 * type's code, and filter then evaluates it against a feature structure. A problem in either step
 * is logged and counts as no match instead of being thrown.
 */
package com.ibm.uima.consumer.cas2jdbc.mapping;

import com.ibm.uima.consumer.cas2jdbc.utils.Cas2JdbcLogger;
import com.ibm.uima.consumer.cas2jdbc.utils.Filter;
import com.ibm.uima.consumer.cas2jdbc.utils.FilterException;

import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

public class MSFilter
{
  private String filterSyntax;
  private String filterCondition;
  private Filter filter;


  public MSFilter(String filterSyntax, String filterCondition)
  {
    this.filterSyntax = filterSyntax;
    this.filterCondition = filterCondition;
  }
  

  /**
   * Must run before filter(). If parsing or binding fails, both strings are cleared, so later
   * filter() calls return false.
   */
  public void typeSystemInit(LowLevelTypeSystem lowLevelTypeSystem, String typeName)
  {
  	try
    {
  	  filter = Filter.getFilter(this.filterCondition);
  	  int typeCode = lowLevelTypeSystem.ll_getCodeForTypeName(typeName);
  	  filter.typeSystemInit(typeCode, lowLevelTypeSystem);
    } 
    catch (FilterException e)
    { // just log the error but do not throw 
	  Cas2JdbcLogger.log_FILTER_ERROR__WARNING(this, "typeSystemInit(LowLevelTypeSystem lowLevelTypeSystem, String typeName)", e);
	  // With the strings cleared, filter() returns false at its first check, even when the filter
	  // field was assigned before binding failed.
	  this.filterSyntax = null;
	  this.filterCondition = null;
    }   	
  }
  
  
  /**
   * Returns false when no syntax or condition is set, when the FS reference is 0, or when
   * initialization produced no filter. An evaluation error is logged and also gives false.
   */
  public boolean filter( int currentFS, LowLevelCAS lowLevelCAS)
  {
	// no filter syntax or condition
	if ((filterSyntax == null) || "".equals(filterSyntax) || ((filterCondition == null) || "".equals(filterCondition)))
	  return false;
	if (currentFS == 0) // no FS or invalid FS
	  return false;
	if (filter == null)
	  return false;
	try
    {
      return filter.evaluate( currentFS, lowLevelCAS);
    } 
    catch (FilterException e)
    {
      Cas2JdbcLogger.log_FILTER_ERROR__WARNING(this, "filter(int currentFS, LowLevelCAS lowLevelCAS)", e);
      return false;
    }
  }

}
