package com.ibm.uima.consumer.cas2jdbc.mapping;

/**
 * This class contains common constants used within the Cas2Jdbc Component.
 * 
 */
public class Constants {

  // the location of the message digest
  public static final String MESSAGE_DIGEST =
    "com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages";

  // special feature to get the FS id
  public static final String FSID_FEATURE =
    "fsId()";

  // special feature to get the document id
  public static final String DOC_ID_FEATURE =
    "docId()";

  // special feature to get the document time stamp
  public static final String TIMESTAMP_FEATURE =
    "docTimeStamp()";

  // special feature to get the covered text of annotations
  public static final String TEXT_FEATURE =
    "coveredText()";

  // special feature to retrieve an integer primary key
  public static final String UNIQUEID_FEATURE =
    "uniqueId()";

  // special feature to retrieve a cross cas reference.
  public static final String OBJECTID_FEATURE =
    "objectId()";

  //  special feature to retrieve the URI
  public static final String DOCURI_FEATURE =
    "docUri()";

  // special feature to retrieve the array or collection index
  public static final String ARRAY_INDEX_FEATURE =
    "[:index]";
    
    
 //used in case of one to many relation, if table with forign key column contains
 //cas2jdbc-own primary key
 public static final String PARENT_FSID_FEATURE = "parentFsId()";
    
 //used in case of one to many relation, if tabe with forign key column contains
 //the object id of parent element
 public static final String PARENT_OBJECTID_FEATURE = "parentId()";
    
 //used in case of one to many relation, if table with forign key column contains
 //unique id of parent element
 public static final String PARENT_UNIQUEID_FEATURE = "parentUniqueId()";

}
