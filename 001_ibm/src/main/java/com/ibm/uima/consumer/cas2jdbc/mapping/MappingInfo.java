/*
 * Holds the whole parsed mapping configuration: mapped types split into explicit and implicit maps
 * keyed by type name, plus the connection, load-file settings, insert mode, document-id type and
 * path, and an optional skip condition. Callers register types through addType and later look them
 * up by name, with explicit entries taking precedence.
 */
package com.ibm.uima.consumer.cas2jdbc.mapping;

import com.ibm.uima.consumer.cas2jdbc.utils.ConnectionInfo;

import java.util.HashMap;

public class MappingInfo
{

private HashMap             explicitTypes;
private HashMap             implicitTypes;
/**
 * Types that also apply to their subtypes. Each entry here is also present in one of the two maps
 * above, because it is added only after a successful insert there.
 */
private HashMap             extendToSubTypes;
private ConnectionInfo      connection         = null;
private boolean             jdbcInserts        = false;
private LoadFileInfo        loadFileInfo;
private String              skipTypeName;
private MSFilter            skipFilter;
private String              docid_typeName;
private String              docId_path;

public MappingInfo()
{
	super();
	explicitTypes = new HashMap();
	implicitTypes = new HashMap();
	extendToSubTypes = new HashMap();
	connection = null;
}

public void setLoadFileInfo(LoadFileInfo loadFileInfo)
{
	this.loadFileInfo = loadFileInfo;
}

public String getLoadFileDirectory()
{
	// The load-file getters delegate to loadFileInfo, so setLoadFileInfo must be called first.
	return loadFileInfo.getLoadFileDirectory();
}

public String getLoadScript()
{
	return loadFileInfo.getLoadScript();
}

public int getLoadType()
{
	return loadFileInfo.getLoadFileType();
}

public void setJdbcInserts(boolean jdbcInserts)
{
	this.jdbcInserts = jdbcInserts;
}

public void setJdbcInserts()
{
	this.jdbcInserts = true;
}

public boolean getJdbcInserts()
{
	return this.jdbcInserts;
}

/**
 * Returns false and keeps the existing entry when a type with the same name is already in the same
 * map. An explicit type and an implicit type may share a name, since they go into separate maps.
 */
public boolean addType(MSType t)
{
  if (t.isExplicit())
  {
	if (this.explicitTypes.containsKey(t.getName()))
      return false; // do not replace previous entries
	this.explicitTypes.put(t.getName(), t);
  }
  else {
	if (this.implicitTypes.containsKey(t.getName()))
	  return false; // do not replace previous entries
	this.implicitTypes.put(t.getName(), t);
  }
	// extends to its sub-types
  if (t.extendsToSubTypes())
  {
    this.extendToSubTypes.put(t.getName(), t);
  }
  return true;
}


public void setConnection(ConnectionInfo connInfo)
{
  this.connection = connInfo;
}

public void setDocid(String type, String path)
{
	this.docid_typeName = type;
	this.docId_path = path;
}

/**
 * Builds a new map on each call. When a name exists in both maps, the implicit entry overwrites
 * the explicit one, which is the opposite of getType.
 */
public HashMap getTypes()
{
	HashMap allTypes = new HashMap(this.explicitTypes);
    allTypes.putAll(this.implicitTypes);
    return allTypes;
}

public HashMap getExplicitTypes()
{
	return this.explicitTypes;
}


public HashMap getImplicitTypes()
{
	return this.implicitTypes;
}


/**
 * Explicit mappings win: the implicit map is checked only when no explicit entry exists, and the
 * result is null if neither map has the name.
 */
public MSType getType(String typeName)
{
	MSType type;
	type = getExplicitType(typeName);
	if (type != null)
		return type;
	return getImplictType(typeName);
}


public MSType getExplicitType(String typeName)
{
	return (MSType) this.explicitTypes.get(typeName);
}


public MSType getImplictType(String typeName)
{
	return (MSType) this.implicitTypes.get(typeName);
}

public HashMap getTypesExtendingToSubTypes()
{
	return this.extendToSubTypes;
}

public ConnectionInfo getConnectionInfo()
{
	return this.connection;
}

public String getDocidType()
{
	return this.docid_typeName;
}

public String getDocidPath()
{
	return this.docId_path;
}

public String getSkipType()
{
	return this.skipTypeName;
}

public MSFilter getSkipFilter()
{
	return skipFilter;
}

public void setSkipCondition(String skipTypeName, MSFilter skipFilter)
{
	this.skipTypeName = skipTypeName;
	this.skipFilter = skipFilter;
}

public long getLoadFileSize()
{
	return loadFileInfo.getLoadFileSize();
}

public String toString()
{
	String s = "";

	if (this.docid_typeName != null)
		s += "docid: type  " + this.docid_typeName + "  " + this.docId_path + "\n";
	if (this.connection != null)
	  s += this.connection;
	s += this.explicitTypes;
	s += this.implicitTypes;
	return s;
}

}
