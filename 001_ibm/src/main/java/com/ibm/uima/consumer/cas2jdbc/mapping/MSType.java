/*
 * Describes how one CAS type maps to a table: its name, its feature mappings, flags for array
 * types, subtypes and explicit mapping, an optional filter, and container mappings keyed by
 * feature name. Setters fill it while the mapping is read. initType then resolves everything
 * against a type system, and only after that do getTypeCode and getFilter return the resolved
 * results.
 */
package com.ibm.uima.consumer.cas2jdbc.mapping;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.uima.cas.impl.LowLevelTypeSystem;

public class MSType
{
	private String name;
	private String tableName;
	private boolean isArrayType;
	private MSFeatureList features;
	private boolean extendsToSubTypes;
	private boolean isExplicit;
	private String filterSyntax = null; // no filter by default
	private String filterCondition = null; // no filter by default
	private MSFilter filter = null; // will contain the initialized filter used for runtime evaluation
	private HashMap containerMappings; // will contain objects of MSContainerMapping
	/**
	 * Stays 0 until initType looks up the type name, so getTypeCode is meaningful only after
	 * initialization.
	 */
	private int typeCode;

	
	public MSType(String typeName)
	{
		super();
		this.name = typeName;
		this.isArrayType = false;
		this.features = new MSFeatureList();
		this.extendsToSubTypes = false;
	}


	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}


	public void addFeature(MSFeature f)
	{
		features.add(f);
	}


	public void setSubTypes()
	{
		this.extendsToSubTypes = true;
	}


	public String getName()
	{
		return this.name;
	}


	public String getTableName()
	{
		return this.tableName;
	}


	public MSFeatureList getFeatures()
	{
		return this.features;
	}


	public void setArrayType()
	{
		this.isArrayType = true;
	}

	
	public boolean isArrayType()
	{
		return this.isArrayType;
	}

	
	public boolean extendsToSubTypes()
	{
		return this.extendsToSubTypes;
	}

	
	public int getTypeCode()
	{
		return typeCode;
	}
	
	
	/**
	 * The type code is looked up first because feature paths and container mappings are resolved
	 * relative to it. Only MSFeaturePath entries are initialized, since constant features need no
	 * type system. Exceptions from paths and containers propagate to the caller, while filter
	 * problems are only logged inside MSFilter.
	 */
	public void initType(LowLevelTypeSystem lowLevelTypeSystem) throws Exception
	{
	  // get type code for this type
	  this.typeCode = lowLevelTypeSystem.ll_getCodeForTypeName(this.name);
	  for (int i=0; i<this.features.size(); i++)
	  {
	    MSFeature currFeature = this.features.getFeature(i);
	    if (currFeature instanceof MSFeaturePath)
	    {
	      ((MSFeaturePath)currFeature).initFeature(lowLevelTypeSystem, this.typeCode, false);
	    }
	  }
      // initialize the container mappings against this type
	  if (this.containerMappings != null)
	  {
        // Each container mapping resolves its own feature on this type, then resolves its nested
        // paths against that feature's range type.
        for (Iterator iterator = this.containerMappings.keySet().iterator(); iterator.hasNext();)
        {
          String currentEntry = (String) iterator.next();
          MSContainerMapping currentContainer = (MSContainerMapping)this.containerMappings.get(currentEntry);
          currentContainer.initType(lowLevelTypeSystem, this.typeCode);
        }
	  }
	  // filter initialization if filter has been specified
	  if (hasFilter())
	  {
	    // A new MSFilter is built on every call, so running initType again replaces any earlier
	    // filter.
	    this.filter = new MSFilter(this.filterSyntax, this.filterCondition);
	    this.filter.typeSystemInit(lowLevelTypeSystem, this.name);
	  }
	}

	
	public void setExplicit(boolean isExplicit)
	{
		this.isExplicit = isExplicit;
	}

	
	public void setExplicit()
	{
		this.isExplicit = true;
	}

	
	public void setImplicit()
	{
		this.isExplicit = false;
	}

	
	public boolean isExplicit()
	{
		return this.isExplicit;
	}

	
	/**
	 * Counts as set when filterSyntax is non-null and filterCondition is not exactly "". For
	 * example, syntax "x" with condition "" gives false.
	 */
	public boolean hasFilter()
	{
		return !((this.filterSyntax == null) || "".equals(this.filterCondition));
	}

	
	public String getFilterSyntax()
	{
		return this.filterSyntax;
	}

	
	public String getFilterCondition()
	{
		return this.filterCondition;
	}

	
	public MSFilter getFilter()
	{
		return this.filter;
	}

	
	public void setFilter(String filterSyntax, String filterCondition)
	{
		this.filterSyntax = filterSyntax;
		this.filterCondition = filterCondition;
	}
	
	
	/**
	 * The map is created lazily, so getContainerMappings returns null until the first call. A
	 * second mapping for the same feature name replaces the first.
	 */
	public void addContainerMapping(MSContainerMapping containerMapping)
	{
		if (this.containerMappings == null) // create empty hashmap if it is null
	      this.containerMappings = new HashMap(1);
	    String key = containerMapping.getFeatureName();
		this.containerMappings.put(key, containerMapping);
	}

	
	public HashMap getContainerMappings()
	{
		return this.containerMappings;
	}
	
	
	public String toString()
	{
		String s = (isExplicit ? "explicit" : "implicit") + " type: "
				+ this.name + " table: " + this.tableName;
		s += " arrayType: "	+ this.isArrayType + "\n extendsToSubTypes: "
				+ this.extendsToSubTypes
				+ ", filter syntax:"	+ this.filterSyntax
				+ ", filter condition:"	+ this.filterCondition;
		s += this.features;
		return s;
	}

}
