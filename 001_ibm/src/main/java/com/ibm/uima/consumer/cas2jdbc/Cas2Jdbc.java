package com.ibm.uima.consumer.cas2jdbc;

import com.ibm.uima.consumer.cas2jdbc.cryption.ConfigurationCrypter;
import com.ibm.uima.consumer.cas2jdbc.mapping.ConfigurationFileReader;
import com.ibm.uima.consumer.cas2jdbc.mapping.MSContainerMapping;
import com.ibm.uima.consumer.cas2jdbc.mapping.MSFeature;
import com.ibm.uima.consumer.cas2jdbc.mapping.MSFeatureList;
import com.ibm.uima.consumer.cas2jdbc.mapping.MSFeaturePath;
import com.ibm.uima.consumer.cas2jdbc.mapping.MSFilter;
import com.ibm.uima.consumer.cas2jdbc.mapping.MSType;
import com.ibm.uima.consumer.cas2jdbc.mapping.MSValueFeature;
import com.ibm.uima.consumer.cas2jdbc.mapping.MappingInfo;
import com.ibm.uima.consumer.cas2jdbc.utils.Cas2JdbcLogger;
import com.ibm.uima.consumer.cas2jdbc.utils.ChunkHandler;
import com.ibm.uima.consumer.cas2jdbc.utils.DBConnection;
import com.ibm.uima.consumer.cas2jdbc.utils.PathEvaluationUtil;
import com.ibm.uima.consumer.cas2jdbc.utils.ResourceManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.FeatureValuePath;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.FeatureValuePathImpl;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndex;
import org.apache.uima.cas.impl.LowLevelIndexRepository;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.cas.impl.LowLevelTypeSystem;
import org.apache.uima.collection.CasConsumer_ImplBase;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.ResourceProcessException;
import org.apache.uima.util.ProcessTrace;

public class Cas2Jdbc extends CasConsumer_ImplBase {
  /**
   * The tags within Descriptor file.
   */
  private static final String MAPPING_FILE = "mappingFile";

  private static final String ENCRYPTION_CLASS = "encryptionClass";

  private static final String DOCUMENT_METADATA_TYPE = "docMetadata_Type";

  private static final String DOCUMENT_ID_FEATUREPATH = "docId_Feature";

  private static final String DOCUMENT_URI_FEATUREPATH = "docUri_Feature";

  private static final String DOCUMENT_IS_COMPLETED_FEATUREPATH = "isCompleted_Feature";

  private static final String CHUNKNUMBER_FEATUREPATH = "chunkNumber_Feature";
  
  private static final String COLLECTION_ID = "collectionId";
  
  /**
   * The database connection.
   */
  private DBConnection dbConnection;
  
  /**
   * The ID of the document, if it exists
   */
  private int docid;
  
  /**
   * The name of the mapping file that defines how to map
   * CAS types to database tuples.
   */
  private String mappingFile;
  
  /*
   * For each type we persist its mapping onto a table. This mapping contains the properties of the
   * type at hand. Types without an own mapping inherit the mapping of a mapped ancestor.
   */
  private HashMap mappingTable;

  /**
   * Contains for each table the necessary columns in the order in which the database
   * metadata reports them.
   */
  private HashMap table2columns;

  /**
   * Contains for each table a map from column name to its position, starting from 0.
   */
  private HashMap columnPos;

  /**
   * Contains for each (table, column) pair the length that is allowed. Tis length is the one
   * returned by DatabaseMetaData, and is _different_ from the mapping length, which denotes the
   * maximum length of a string in the CAS
   */
  private HashMap columnLengths;

  /**
   * Contains for each (table, column) pair the type of the column
   */
  private HashMap columnTypes;

  /**
   * The parsed configuration.
   */
  private MappingInfo mappingInfo;

  /**
   * The JDBC bulk importer.
   */
  private JDBCBulkImporter bulkImporter;
  
  /**
   * The Load file generator
   */
  private LoadFileGenerator loadFileGenerator;

  /**
   * The FeatureValuePath docidFeaturePath
   */
  private FeatureValuePath docidFeaturePath;

  /**
   * The encryptionClass name
   */
  private String encryptionClass;

  /**
   * The document metadata type name
   */
  private String docMetadataType = null;

  /**
   * This feature path defines, where to find the documen ID relatively to the document metadata
   * condition.
   */
  private String docIdFeaturePath = null;

  /**
   * The <code>ChunkHandler</code>.
   *
   * @see ChunkHandler
   */
  private ChunkHandler chunkHandler = null;

  /** The current document commit flag. */
  private int commitDocument;

  private List tobeProcessedFS;

  // this map keeps the FS processed so far; this is needed to avoid
  // infinite recursions, e.g. if the features point to each other
  private HashMap processedFS;
  
  private String collectionId = null;

  /***********************************************************************************************
   * Here follow the methods taken from the UIMA API and then methods which conceptually hang
   * together.
   **********************************************************************************************/

  /**
   * Initializes the state
   */
  public void initialize() throws ResourceInitializationException {    
    // Initialize this class with the current logger
    Cas2JdbcLogger.setLogger(getLogger());

    // read configuration from the descriptor
    readConfigFromDescriptorFile();

    mappingTable = new HashMap();
    table2columns = new HashMap();
    columnPos = new HashMap();
    columnLengths = new HashMap();
    columnTypes = new HashMap();
    tobeProcessedFS = new ArrayList();
    processedFS = new HashMap();
    
    if (mappingFile == null || mappingFile.equals("")) {
      ResourceInitializationException e = Cas2JdbcLogger.log_MAPPINGFILE_NOT_CONFIGURED__SEVERE(
              this,
              "initialize()");
        throw e;
    }
  }

  /**
   * Reads the configuration specified in the pear/descriptor file.
   *
   * @see ConfigurationFileReader
   *
   * @throws ResourceInitializationException
   */
  private void readConfigFromDescriptorFile() throws ResourceInitializationException {
    // read name of mapping file
    mappingFile = (String) getConfigParameterValue(MAPPING_FILE);
    // read name of encryption class
    encryptionClass = (String) getConfigParameterValue(ENCRYPTION_CLASS);
    // read name of the document metadata type
    docMetadataType = (String) getConfigParameterValue(DOCUMENT_METADATA_TYPE);
    // read docId feature path
    docIdFeaturePath = (String) getConfigParameterValue(DOCUMENT_ID_FEATUREPATH);
    // read is_completed feature path
    String isCompletedFeaturePath = (String) getConfigParameterValue(DOCUMENT_IS_COMPLETED_FEATUREPATH);
    // read chunk number feature path
    String chunkNumberFeaturePath = (String) getConfigParameterValue(CHUNKNUMBER_FEATUREPATH);
    // read docUri feature path
    String docUriPath = (String) getConfigParameterValue(DOCUMENT_URI_FEATUREPATH);

    String collectionIdVal = (String) getConfigParameterValue(COLLECTION_ID);
    
    // A missing collection ID falls back to "default", so consumers without one share the same ID.
    if (collectionIdVal != null)
    		collectionId = collectionIdVal;    

    // read collectionId, if not set, the default one will be given
    else collectionId = "default";
    
    try {
      // creating an instance of ChunkHandler with feature paths information from Descriptor file
      chunkHandler = new ChunkHandler(docMetadataType, isCompletedFeaturePath, chunkNumberFeaturePath, docUriPath);
    } catch (ChunkHandler.ChunkHandlerException e) {
      ResourceInitializationException re = Cas2JdbcLogger.log_CHUNKHANDLER_EXCEPTION__SEVERE(this, "readConfigFromDescriptorFile()" , e);
      throw re;
    }
  }

  /**
   * Reads the configuration from the file.
   * If the encryption class is set, the mapping file is decrypted before parsing.
   *
   *
   * @param filename a <code>String</code> denoting the mapping filename
   *
   * @throws ResourceInitializationException in the case of parsing error
   */
  private void readMappingFile(String filename) throws ResourceInitializationException {
    try {
      ConfigurationFileReader reader = null;

      //Check whether encyrption is active, if yes, we take the encrypted file
      if (encryptionClass == null || encryptionClass.equals("")) {
        reader = new ConfigurationFileReader(filename);
      } else {
        InputStream decrypted = getDecryptedConfiguration();
        reader = new ConfigurationFileReader(decrypted);
        // The reader is constructed from the stream and the stream is closed right after, so the
        // configuration must be read completely within the constructor.
        decrypted.close();
      } 

      mappingInfo = reader.getConfiguration();
      // The docid type and path always come from the descriptor and replace whatever the parsed
      // mapping held.
      mappingInfo.setDocid(docMetadataType, docIdFeaturePath);
    } catch (Exception e) {
      ResourceInitializationException re = Cas2JdbcLogger.log_MAPPINGFILE_PARSING_EXCEPTION__SEVERE(
              this,
              "readMappingFile(String filename)",
              e);
      throw re;
    }
  }

  /**
   * Initializes the document skip filter with the low level type system.
   *
   * @param lowLevelTypeSystem of type <code>LowLevelTypeSystem</code>
   *
   * @see LowLevelTypeSystem
   */
  private void initializeDocumentSkipCondition(LowLevelTypeSystem lowLevelTypeSystem) {
    MSFilter docFilter = this.mappingInfo.getSkipFilter();

    if (docFilter != null) {
      docFilter.typeSystemInit(lowLevelTypeSystem, this.mappingInfo.getSkipType());
    }

  }

  /**
   * Loads mappings from the mapping table.
   *
   * @param typeSystem a <code>TypeSystem</code>
   */
  private void loadMappings(TypeSystem typeSystem) throws ResourceInitializationException {
    Iterator            typeIter          =
      typeSystem.getTypeIterator();  // get an iterator over all types in type system
    HashMap           msExplicitTypes   =
      this.mappingInfo.getExplicitTypes();  // this one stores all types which have an explicit mapping in the
                                            // mapping file, e.g. all the types for which the type name has a
                                            // column/table defined in the mapping file
    HashMap           msImplicitTypes   =
      this.mappingInfo.getImplicitTypes();  // this one stores the types according to the TypeSystem which have
                                            // the same name but expect for the package, e.g. the types for
                                            // which the name.ext is mapped in the mapping file. For instance,
                                            // p1.MyTyp  may define a mapping and there may exist a type
                                            // p2.MyTyp in the CAS
                                            // we want to allow a mapping from a type p2.MyTyp to another type
                                            // pX.MyTyp
    HashMap           msTypes           =
      this.mappingInfo.getTypes();  // this one stores ALL types which have an explicit mapping in the mapping
                                    // file, the same as msExplicitTypes but a different data structure
    Set                 notExistingTypes  =
      this.mappingInfo.getTypes()
                      .keySet();  /* this one stores all names for which there exist a mapping in the mapping file but
                                   * which do not exist in the CAS, cross referencing the explicit msTypes HashMap,
                                   * with this set the user can see which types were listed in the mapping file but do
                                   * not exist which suggests that the mapping file is wrong */
    HashMap           msExtendingTypes  =
      this.mappingInfo.getTypesExtendingToSubTypes();  /* this one stores the mappings of types whose
                                                        * settings are passed on to subtypes that have
                                                        * no explicit mapping, keyed by type name */
  
    LowLevelTypeSystem  lowLevelTypeSystem =
      typeSystem.getLowLevelTypeSystem();  // get low level type system from type system

    /* For each type in the type system, we check whether it exists in the mapping file and
       if so, we do all kind of initializations. For those not in the type system, we check
       if it extends a known mapped parent type and will assign the properties from the
       parent type to the child type */
    while (typeIter.hasNext()) {  // iterate over all types in the type system

      
      Type    type     =
        (Type) typeIter.next();  // get the next type from the type system
      String  typeName = type.getName();  // get type name
      
      /* Check if this type has a direct mapping, if so, the following container should
       * not be null */
      MSType  mstype   =
        (MSType) msTypes.get(typeName);  // try to get mapping, null if none specified for this type

      // remove the name from all existing types to see which types are not found in the CAS ...this is needed
      // for the case when mappings exist for types which do not exist --> misconfiguration
      notExistingTypes.remove(typeName);

      /* If we did find this type in the mapping file, we initalize it, and put it in
       * the data structure
       */
      if (mstype != null) {  // we found a match in directly mapped types

        try {

          mstype.initType(lowLevelTypeSystem);  // compile feature paths for the current type
        } catch (Exception e) {
          ResourceInitializationException re = Cas2JdbcLogger.log_MAPPING_TYPE_INIT_EXCEPTION__SEVERE(
                  this,
                  "loadMappings(TypeSystem typeSystem)",
                  e);
          throw re;
        }

        this.mappingTable.put(type.getName(), msTypes.get(type.getName()));
        Cas2JdbcLogger.log_MAPPING_TYPE_OK__INFO(
                this,
                "loadMappings(TypeSystem typeSystem)",
                typeName);
      } else {  // entries which are not in the mapping file -> check whether one of the parents is an
                // explicitly mapped type, if so, take this one as the TypeMapping for this type

        // some properties to set with the appropiated Ancestor mapping
        Type        currentAncestorType = type;  // which is the parent of the current type
        Type        explicitAncestorType =
          null;  // remember the FIRST ancestor (could be the only one) of one
                 // that is explicitly mapped
        Type        implicitAncestorType = null;  // remember the last ancestor visited
                                                  // that is implicitly mapped
        String    currentAncestorName;  // the type name of the ancestor

        // The walk goes from the direct parent to the root. An explicit ancestor stops it at once;
        // implicit matches keep being overwritten, so the one kept is the one nearest the root.
        while ((currentAncestorType = typeSystem.getParent(currentAncestorType)) != null) {

          currentAncestorName = currentAncestorType.getName();

          // we take the first ancestor that is explicitly mapped and
          // we stop here and take this one as the one from where to
          // copy the settings
          if ((msExplicitTypes.containsKey(currentAncestorName)) && msExtendingTypes.containsKey(currentAncestorName)) {
            explicitAncestorType = currentAncestorType;

            break;
          }

          // In case we fail to get a mapping for an explicitly mapped type, we will
          // take an ancestor type that is implicitly mapped and then use this
          // mapping to map the current type
          if ((msImplicitTypes.containsKey(currentAncestorName)) && msExtendingTypes.containsKey(currentAncestorName)) {
            implicitAncestorType = currentAncestorType;
          }
        }

        if (explicitAncestorType == null) {
          explicitAncestorType =
            implicitAncestorType;  // fall back to the implicitly mapped ancestor type
        }

        // if we go to:
        // -- this point in the source, this means that no ancestor type has
        // -- a mapping and this type is not in the mapping TypeMap
        if (explicitAncestorType == null) {
            Cas2JdbcLogger.log_MAPPING_TYPE_ABSENT__INFO(
                    this,
                    "loadMappings(TypeSystem typeSystem)",
                    typeName);
        } else {  // else for the if that checks whether it is an explicitly mapped ancestor

          Cas2JdbcLogger.log_MAPPING_TYPE_INHERITED__INFO(
                  this,
                  "loadMappings(TypeSystem typeSystem)",
                  type.getName(),
                  explicitAncestorType.getName());

          // Inherited entries share the ancestor's mapping object, taken from the extending-types
          // map, so their type-level settings are the ancestor's.
          this.mappingTable.put(type.getName(), msExtendingTypes.get(explicitAncestorType.getName()));
        }  // end of else for the if that checks whether it is an explicitly mapped ancestor
      }  // end of else for the if that checks for a NOT explicitly mapped type
    }      // end of while

    // types in mapping file that do not occur in the type system; this means a probable misconfiguration
    if (notExistingTypes.size() != 0) {

      /* Starts collecting the types that are not implemented, to show user */
      Iterator  i                = notExistingTypes.iterator();
      StringBuffer noMappingFound      = new StringBuffer();

      int       k                = 0;

      /* Iterate over all the types to collect the types that were not found
       * this to show a nice message to know were the configuration find
       * an unmatching type
       */
      while (i.hasNext()) {

        noMappingFound.append((String) i.next());

        // Names are separated by commas, with none after the last, e.g. "a, b, c" for three names.
        if (k != (notExistingTypes.size() - 1)) {
          noMappingFound.append(", ");          
        }

        k++;
      }

      ResourceInitializationException re = Cas2JdbcLogger.log_MAPPING_TYPES_DO_NOT_EXIST__SEVERE(
              this,
              "loadMappings(TypeSystem typeSystem)",
              noMappingFound.toString());
      throw re;

    }

    /* Initialize the feature path to get the document id value */
    this.docidFeaturePath = FeatureValuePathImpl.getFeaturePath(this.mappingInfo.getDocidPath());

    // The docid type must exist in the type system for the feature path to be initialised against
    // it.
    int docidTypeCode = lowLevelTypeSystem.ll_getCodeForTypeName(this.mappingInfo.getDocidType());
    this.docidFeaturePath.typeSystemInit(docidTypeCode, lowLevelTypeSystem);

    try {
      chunkHandler.typeSystemInit(lowLevelTypeSystem);
    } catch (Exception e) {
        ResourceInitializationException re = Cas2JdbcLogger.log_CHUNKHANDLER_INIT_EXCEPTION__SEVERE(
                this,
                "loadMappings(TypeSystem typeSystem)",
                e);
        throw re;
    }
  } // end loadMappings

  /**
   * Reads meta data from all the columns of the tables relevant for the import. This meta data is
   * accessed via JDBC as described in the interface definition of java.sql.DatabaseMetaData
   * class/interface.
   *
   * @throws ResourceInitializationException in case a SQL exception was encountered during the
   *         meta data extraction
   */
  private void loadColumnInfo()
    throws ResourceInitializationException {

    // iterator over all relevant types
    Iterator    iterator        = this.mappingTable.keySet().iterator();
    String    typeName;  // name of a relevant type in the CAS
    MSType      currentType;  // the MSType that we currently import

    try {               // SQL errors are reported as initialization errors

      while (iterator.hasNext()) {

        typeName = (String) iterator.next();
        currentType = (MSType) this.mappingTable.get(typeName);

        getRelationalMetadata(currentType);
      }
    } catch (SQLException e) {
        ResourceInitializationException re =  Cas2JdbcLogger.log_SQL_READ_COLDATA_EXCEPTION__SEVERE(
                this,
                "loadColumnInfo()",
                e);
        throw re;
    }
  }

  /**
   * Reads meta data for all columns from the database which are mentioned in the mapping
   * configuration for a certain type. The column names will be stored in the table2columns HashMap
   * for later reference.
   *
   * @param type a <code>MSType</code> with for which we should extract the meta data necessary to
   *        import it
   *
   * @throws SQLException in case the meta data cannot be read
   * @throws ResourceInitializationException in case the relation does not exist
   */
  private void getRelationalMetadata(MSType type)
    throws SQLException, ResourceInitializationException {

    ResultSet                  tabInfo        = null;
    HashMap                    columnOrder    =
      new HashMap();  // this HashMap stores the order of columns as a mapping from the column name to the position:
                      // {name1 -> 0, name2 -> 1, ...}
    List columns =
      new ArrayList();  // this list collects the column names of a table that are relevant for us
    String relation =
      type.getTableName();  // the table that is relevant for this type, full name, i.e. with schema
    String    schema     = null;  // the schema for table "relation" or null if it does not exist
    String    table      = null;         // name of the table without schema prefix
    int         dotPosition; // position of the dot between schema and table name
    int         localcount = 0;    

    // Figure out the the position of dot within the table name
    dotPosition = relation.indexOf('.');

    /*
     * If dotPosition is different from -1 then we have there a dot separating a schema and a table
     * name, if this is the case then extract both. Otherwise we have that the table name does not
     * have a schema prefix
     */
    if (dotPosition != -1) {
      schema = relation.substring(0, dotPosition);
      table = relation.substring(dotPosition + 1);
    } else {
      table = relation;
    }

    /*
     * See if that is in the HashTable, if so, we already extracted the meta data, and we skip over
     * those steps
     */
    if (this.table2columns.containsKey(relation)) {
      return;
    }

    // read the column meta data of the database that the connection points to
    tabInfo = this.dbConnection.getConnection().getMetaData().getColumns(null, schema, table, "%");

    // Boolean variable to determine if the table is not existing, therefore it will throw an
    // exception that the table does not exists.
    // By default, it knows that the table does not exists, but when it iterates over the columns
    // and find one, it means that the table is correctly found.
    boolean tableIsMissing = true;
    
    // iterating over the columns
    while (tabInfo.next()) {      
      tableIsMissing = false;
      String c = tabInfo.getString("column_name");

      /* Only if the column is mentioned in the mapping for that type we do care about it */
      if (type.getFeatures().getUsedColumns().contains(c)) {
        columns.add(c);  // store column name

        columnOrder.put(c, new Integer(localcount++));

        /* Store number of characters for this column in the corresponding HashMap. */
        this.columnLengths.put(relation + "." + c, new Integer(tabInfo.getInt("column_size")));
        this.columnTypes.put(relation + "." + c, new Integer(tabInfo.getInt("data_type")));
      }
    }

    /* The Table does not exists, raise the exception */
    if ( tableIsMissing ){
      throw Cas2JdbcLogger.log_NOSUCH_TABLE(this, "getRelationalMetadata(MSType type)", relation,
              type.getName());
    }
    
    tabInfo.close();  // free up any database related resources

    /*
     * We have extracted all relevant column names, store it for later use
     */
    this.table2columns.put(relation, columns);
    this.columnPos.put(relation, columnOrder);    
    
    // if type has container mappings
    HashMap containerMapping = type.getContainerMappings();
    if ((containerMapping != null) && (containerMapping.size() != 0)) { // check whether this class has
                                                                        // containerMappings
      Iterator iter = containerMapping.entrySet().iterator();
      
      while (iter.hasNext()) { // loop over all MSContainerMapping objects of
                               // this MSType
        Map.Entry mapping = (Map.Entry) iter.next();
        MSContainerMapping ms2 = (MSContainerMapping) mapping.getValue();
        getRelationalMetadata(ms2, type);
      } 
    } 
  }

  /**
   * Reads meta data for all columns from the database which are mentioned in the mapping
   * configuration for a container mapping of a given type. The column
   * names will be stored in the table2columns HashMap for later reference.
   * 
   * @param type
   *          the MSType owning the container mapping
   * @param containerMapping
   *          the MSContainerMapping from where the meta data are extracted
   * @throws SQLException
   *           in case the meta data cannot be read
   * @throws ResourceInitializationException
   *           in case the relation does not exist
   */
  private void getRelationalMetadata(MSContainerMapping containerMapping, MSType type)
          throws SQLException, ResourceInitializationException {
    HashMap			columnOrder = new HashMap(); // this HashMap stores the order of columns as a mapping from the column name to the position: {name1 -> 0, name2 -> 1, ...}
    List			columns     = new ArrayList(); //this list collects the column names of a table that are relevant for us
    String table;
    String relation   = containerMapping.getTableName(); //the table that is relevant for this type, full name, i.e. with schema
    String    schema     = null;
    int         dotPosition;
    int         localcount = 0; // this is the counter

    dotPosition = relation.indexOf('.');

    /*
     * If dotPosition is different from -1 then we have there a dot separating a schema and a table
     * name, if this is the case then extract both. Otherwise we have that the table name does not
     * have a schema prefix
     */
    if (dotPosition != -1) {
      schema = relation.substring(0, dotPosition);
      table = relation.substring(dotPosition + 1);
    } else {
      table = relation;
    }

    /*
     * See if that is in the HashTable, if so, we already extracted the meta data, and we skip over
     * those steps
     */
    if (this.table2columns.containsKey(relation)) {
      return;
    }

    // read the column meta data of the database that the connection points to
    ResultSet tabInfo = this.dbConnection.getConnection().getMetaData().getColumns(null, schema, table, "%");

    // Boolean variable to determine if the table is not existing, therefore it will throw an
    // exception that the table does not exists.
    // By default, it knows that the table does not exists, but when it iterates over the columns
    // and find one, it means that the table is correctly found.
    boolean tableIsMissing = true;

    // iterating over the columns
    while (tabInfo.next()) {
      tableIsMissing = false;
      String c = tabInfo.getString("column_name");

      /*
       * Only if the column is mentioned in the mapping for that type we do care about it
       */
      if (containerMapping.getFeatures().getUsedColumns().contains(c)) {
        columns.add(c); // store column name

        columnOrder.put(c, new Integer(localcount++));

        /* Store number of characters for this column in the corresponding HashMap. */
        this.columnLengths.put(relation + "." + c, new Integer(tabInfo.getInt("column_size")));
        this.columnTypes.put(relation + "." + c, new Integer(tabInfo.getInt("data_type")));
      }
    }

    tabInfo.close();  // free up any database related resources

    // Unlike the type variant, the container variant stores the column maps before the
    // missing-table check, so a missing table is still recorded before the exception is thrown.
    this.table2columns.put(relation, columns);
    this.columnPos.put(relation, columnOrder);

    if (tableIsMissing) {
      throw Cas2JdbcLogger.log_NOSUCH_TABLE(this,
              "getRelationalMetadata(MSContainerMapping containerMapping)", relation, type.getName());
    }

  }

  /**
   * For each type, this method verifies that all columns mentioned in that type are available
   * contained in the relation.
   *
   * @throws ResourceInitializationException in case it finds a column in the mapping that doesn't
   *         appear in the database, or a column that is referenced more than once
   */
  private void checkMappings()
    throws ResourceInitializationException {

    Iterator    iterator  = this.mappingTable.keySet().iterator();
    HashMap   tmpTable  = new HashMap();  // temporary table for checking column duplicates
    String typeName;  // name of type currently studied
    String table;  // table belonging to current type
    String colName;  // column name mentioned for current type
    MSFeatureList fl;      // feature list of a type
    int i; // loop over all features to check
    
    // iterate over all types in mapping
    while (iterator.hasNext()) {

      // find out the table correspondig to this CAS type
      typeName = (String) iterator.next();
      table = ((MSType) this.mappingTable.get(typeName)).getTableName();
      
      // get the list of features/columns
      fl = ((MSType) this.mappingTable.get(typeName)).getFeatures();
      // Duplicates are checked per type, so two types may use the same column of a shared table.
      tmpTable.clear();

      // check whether the columns mentioned exist and are referenced only once
      for (i = 0; i < fl.size(); i++) {

        colName = fl.getFeature(i).getColumn();  // get the column name

        /*
         * the column exists if it has a position in the table
         */
        if (!((HashMap) this.columnPos.get(table)).containsKey(colName)) {
          ResourceInitializationException re = Cas2JdbcLogger.log_NOSUCH_COLUMN__SEVERE(
                  this,
                  "checkMappings()",
                  colName,
                  table,
                  typeName);
          throw re;
        }

        /* Check whether this column was already referenced for this type */
        if (tmpTable.containsKey(colName)) {
          ResourceInitializationException re = Cas2JdbcLogger.log_COLUMN_REFERENCED_MULTIPLE_TIMES__SEVERE(
                  this,
                  "checkMappings()",
                  colName,
                  table);
          throw re;
        } else {  // does not contain value, we can store it
          tmpTable.put(colName, new Object());
        }
      }
    }  // end of iteration over all types
  }

  /***********************************************************************************************
   * Here follow the methods which concern the real functionality and not only setting up the
   * process.
   **********************************************************************************************/

  /**
   * Inserts the values of a list into a table. Each entry in the List is an array holding the
   * values of one tuple, in the column order of the table.
   *
   * @param type a <code>String</code> denoting the name of type of the row
   * @param l a <code>List</code> to be inserted
   * @param cmapping a <code>MSContainerMapping</code>
   *
   * @throws ResourceProcessException if inserting a tuple fails
   */
  private void insertTuples(String type, List l, MSContainerMapping cmapping)
          throws ResourceProcessException {

    int    i; // 'loops' over the list that is inserted
    List colOrder; // ordered list of columns of the current table or container mapping
    String table; // table in which the tuples are inserted or the tablename of
                  // the container mapping
    
    // without a container mapping, the table comes from the type mapping
    if (cmapping == null) {
      table = ((MSType) this.mappingTable.get(type)).getTableName();
    } else {
      table = cmapping.getTableName();
    }

    // for the consumer, we always use explicitely named columns,
    // because we have the column names handy
    colOrder = (List) this.table2columns.get(table);

    try {
      for (i = 0; i < l.size(); i++) {

        Object[] tuple = (Object[]) l.get(i);
        this.bulkImporter.insert(tuple, table, colOrder, this.columnTypes);

      }
    } catch (Exception e) {
        ResourceProcessException pe = Cas2JdbcLogger.log_INSERT_TUPLE__SEVERE(
                this,
                "insertTuples(String type, List tuples, MSContainerMapping cmapping)",
                e);
        throw pe;
    }
  }

    
  /*
   * Method to loop over all features in the given CAS. Each stored feature structure is recorded
   * in processedFS. If a feature structure is already recorded, we skip it. Thus, it
   * terminates for every CAS, because in the worst case all features of the CAS were dealt with and
   * therefore can be skipped.
   */
  private void storeCAS(CAS tcas)
          throws ResourceProcessException {
    Iterator typeIterator = this.mappingTable.keySet().iterator();      // type names for all the relevant types in the
                                        // mapping
    String currentTypeName;             // Name of current type
    MSType currentMappingType;                // MSType belonging to current type name
    LowLevelCAS lowLevelCAS;                    // the low level CAS used for linear access to the CAS
    LowLevelTypeSystem lowLevelTypeSystem;      // the low level type system used for linear access
    int currentTypeCode;              // low-level id of current type
    LowLevelIndexRepository ir;                 // while walking through the CAS we make heavy use of the index repository
    LowLevelIndex llindex;                // the index for the current type
    int fsFS = -1; // used as placeholder for -1, meaning a null reference
    int currentFS; // low level id of the current feature structure that is inserted
    LowLevelIterator iterator;                 // the specific index
    
    // iterate over all types in the mapping and store CAS

    while (typeIterator.hasNext()) {          // iterate over all relevant types

      currentTypeName = (String) typeIterator.next();
      currentMappingType = (MSType) this.mappingTable.get(currentTypeName);

      /*
       * if currentMappingType is not explicit, continue with next type name, if so, continue with
       * processing this type
       */
      if (!currentMappingType.isExplicit()) {
        continue;
      }

      lowLevelCAS = tcas.getLowLevelCAS();
      lowLevelTypeSystem = lowLevelCAS.ll_getTypeSystem();
      currentTypeCode = lowLevelTypeSystem.ll_getCodeForTypeName(currentTypeName);

      // get the index with name "AnnotationIndex" for this type
      ir = lowLevelCAS.ll_getIndexRepository();
      llindex = ir.ll_getIndex("AnnotationIndex", currentTypeCode);

      // Types that have no annotation index are never stored from here; they are reached only
      // through references or containers.
      if (llindex == null) {  // no index defined for this type
        continue;
      }

      // get the iterator over this index
      iterator = llindex.ll_iterator();

      // for each FS of that index, get it and store it.
      while (iterator.isValid()) {

        currentFS = iterator.ll_get();

        this.processFeatureStructure(tcas, currentFS, fsFS, null);
        
        iterator.moveToNext(); // move to next annotation
      }
    }

    // store the feature structures that were referenced by the ones stored so far
    while (this.tobeProcessedFS.size() > 0) {
      // Processing a referenced structure can queue further references, so the pending list is
      // copied and cleared before the pass; the outer loop repeats until a pass queues nothing,
      // and processedFS keeps a structure from being queued and stored twice.
      List currentListToProcess = new ArrayList(this.tobeProcessedFS); // copy, since processing may add new entries
      this.tobeProcessedFS.clear();
      for (int i = 0; i < currentListToProcess.size(); i++) {
        currentFS = ((Integer) currentListToProcess.get(i)).intValue();
        this.processFeatureStructure(tcas, currentFS, fsFS, null);
      }
    }
        
    if (this.mappingInfo.getJdbcInserts()) {    
	    /*
	     * depending on the commitDocument, commit, rollback all lines. there is also the possibility to
	     * only rollback and re-write, as specified in the method.
	     */
	    switch (this.commitDocument) {
	      case 2: // commit
	      	bulkImporter.commit(chunkHandler.getDocUri());
	      	break;
	      case 3: // rollback
	      	bulkImporter.rollback(chunkHandler.getDocUri());
	      	break;
	      // State 4 rolls back the rows written for this document URI and then runs processCas
	      // again on the same CAS, which asks the chunk handler for a new state; the rewrite
	      // therefore depends on that second call not returning 4 again.
	      case 4: // rollback and re-write
	      	bulkImporter.rollback(chunkHandler.getDocUri());
	      	processCas(tcas);
	      	break;
	      default: // nothing to do for other states
	    }
    }
    else{
    	/*
       * depending on the commitDocument, commit, rollback all lines. there is also the possibility to
       * only rollback and re-write, as specified in the method.
       */
      switch (this.commitDocument) {
        case 2: // commit
          loadFileGenerator.commit(chunkHandler.getDocUri());
          break;
        case 3: // rollback
        	loadFileGenerator.rollback(chunkHandler.getDocUri());
          break;
        case 4: // rollback and re-write
        	loadFileGenerator.rollback(chunkHandler.getDocUri());
          processCas(tcas);
          break;
        default: // nothing to do for other states
      }	
    }
  }
  
  /**
   * This method stores a single feature structure, either as a mapped type or, if a container
   * mapping is given, as the entries of that container.
   *
   * @param tcas
   *          the <code>CAS</code>
   * @param fsId
   *          the low level reference of the feature structure
   * @param parentFsId
   *          the low level reference of the parent feature structure, or -1
   * @param cMapping
   *          a <code>MSContainerMapping</code>
   * @throws ResourceProcessException
   *           if it fails to store the feature structure
   */
  private void processFeatureStructure(CAS tcas, int fsId, int parentFsId, MSContainerMapping cMapping) throws ResourceProcessException {

    LowLevelCAS lowLevelCAS = tcas.getLowLevelCAS();

    // a reference of 0 denotes a null feature structure, e.g. an unset container feature;
    // there is nothing to store
    if (fsId == 0) {
      return;
    }

    FeatureStructure fs = lowLevelCAS.ll_getFSForRef(fsId);
    String type = fs.getType().getName();


    /*
     * if processedFS already contains this feature structure ID, skip it, but only if it is not a
     * mapping of an array
     */
    if ((cMapping == null) && (this.processedFS.containsKey(fsId + "") || (!this.mappingTable.containsKey(type)))) {
      return;
    }

    /*
     * If the bulkImporter is being used, then insert tuples. Otherwise write them down in the
     * LoadFile
     */
    if (this.mappingInfo.getJdbcInserts() == true){
    	insertTuples(type, prepareTuples(fs, parentFsId, cMapping), cMapping);
    }
    else{
    	loadFileGenerator.addToLoadFile(type, prepareTuples(fs, parentFsId, cMapping), cMapping);
    }

    // Only structures stored under their own type mapping are recorded as processed; container
    // contents are never recorded, so they can be written again for another parent.
    if (cMapping == null) {
      this.processedFS.put(fsId + "", "");
    }
  }

  /**
   * Evaluates the feature path of <code>fpath</code> on the FeatureStructure (<code>fs</code>).
   * Local evaluation features and special feature paths are resolved through
   * <code>PathEvaluationUtil</code>. If a String value is returned, it is truncated to "length".
   *
   * @param fs a <code>FeatureStructure</code> with the values
   * @param fpath a <code>MSFeaturePath</code> with something that has a value
   * @param length an <code>int</code> specifying the maximum length for String values to be
   *        returned or 0 to suppress truncation
   * @param enclosingQuotes a <code>boolean</code> specifying whether enclosing quotes should be
   *        added
   * @param parentFsId the low level reference of the parent feature structure
   * @param numContainerEntries an integer specifying how many entries the (expected) container
   *        has --> default is 1
   *
   * @return the value of the path, or an array of values for containers
   *
   * @throws ResourceProcessException if the evaluation fails
   */
  private Object getPathValue(FeatureStructure fs, MSFeaturePath fpath, int length,
          boolean enclosingQuotes, int parentFsId, int numContainerEntries)
          throws ResourceProcessException {

    int curr_ll_Id;         // low level reference of the current fs
    Object value     = null;
    LowLevelCAS  lowLevelCAS = fs.getCAS().getLowLevelCAS();

    try {      // extra try for eval errors when mapping from CAS to SQL

      FeatureValuePath currFeaturePath = fpath.getFeatureValuePath();
      curr_ll_Id = lowLevelCAS.ll_getFSRef(fs);
				
      if (fpath.isLocalEvalFeature()){
      	// Local evaluation features are not read from the structure; their value is derived from
      	// the parent reference, the current docid, the container size and the chunk handler.
      	value =PathEvaluationUtil.localEvalPathValue(fpath.getSpecialFeatureName(), parentFsId, length, enclosingQuotes, numContainerEntries, this.docid, this.chunkHandler);
      }
      else{
	      value = currFeaturePath.evaluate(curr_ll_Id, lowLevelCAS);
	
	      if (value != null) {
	
	        // Reference features are processed in order to parse them as the correct type
	        if (fpath.isSpecialFeaturePath()) {
	          // Reference-valued special paths come back as low-level references; processing them
	          // may add targets to tobeProcessedFS, which storeCAS drains afterwards.
	          if (value instanceof Integer){
	            value =  PathEvaluationUtil.processSpecialFeaturePath(fpath.getSpecialFeatureName(), value, this.chunkHandler, this.processedFS, this.docid, this.tobeProcessedFS);
	          }	    
	          else if (value instanceof Integer[]){
	            value = PathEvaluationUtil.processArraySpecialFeaturePath(fpath.getSpecialFeatureName(), value, this.chunkHandler, this.processedFS, this.docid, this.tobeProcessedFS);
	          }
	        }
	
	        if (value instanceof String){
	          value = PathEvaluationUtil.fixString((String)value, length, enclosingQuotes);	          
	        }
	        if (value instanceof String[]) {
	        	String[] currentValues = (String[])value;
	        	String[] results = new String[currentValues.length];
	        	// Each array element is truncated and quoted separately, with the same length
	        	// limit applied to every element.
	        	for (int i=0;i<currentValues.length;i++){
	        		results[i] = PathEvaluationUtil.fixString( currentValues[i], length, enclosingQuotes );
	        	} 
	        	value = results;
	        }
	      }
      }
    } catch (Exception e) {
        ResourceProcessException pe = Cas2JdbcLogger.log_BAD_FEATUREPATH__SEVERE(
                this,
                "getPathValue(FeatureStructure fs, MSFeaturePath fpath, int length, boolean enclosingQuotes, int parentFsId, int numContainerEntries)",
                fpath.getFeaturePath(),
                fs.getType().getName(),
                e);
        throw pe;
    }


    return value;
  }

  /**
   * Parse the document ID from document.
   *
   * @param tcas Current CAS
   *
   * @throws ResourceProcessException When doc ID extraction fails
   */
  private int parseDocID(CAS tcas, String docid_type)
          throws ResourceProcessException {
    if (docid_type == null) {
      return 0;
    }

    LowLevelCAS lowLevelCAS = tcas.getLowLevelCAS();
    int docidTypeCode = tcas.getLowLevelCAS().ll_getTypeSystem().ll_getCodeForTypeName(docid_type);

    // docid is reset first so a failed evaluation below does not leave the previous document's ID
    // in place for local-evaluation columns.
    this.docid = -1;

    LowLevelIterator iterator = lowLevelCAS.ll_getIndexRepository()
            .ll_getIndex("AnnotationIndex", docidTypeCode)
            .ll_iterator();

    try {

      // This reads the first entry of the docid type index; an empty index makes the read fail,
      // and the failure is reported as a bad document ID.
      int currentFs = iterator.ll_get();

      // extract value
      String typeName = this.docidFeaturePath.getValueType();

      if (typeName.equals("uima.cas.Integer")) {
        this.docid = this.docidFeaturePath.evaluateAsInt(currentFs, lowLevelCAS);
      } else if (typeName.equals("uima.cas.String")) {
        // A string document ID must parse as a decimal integer; anything else fails the whole
        // document.
        this.docid =
                Integer.parseInt(this.docidFeaturePath.evaluateAsString(currentFs, lowLevelCAS));
      } else {
        throw new Exception("The docId featurePath \"" + this.docIdFeaturePath
                + "\" does not evaluate to a valid integer but to \"" + typeName + "\"");
      }
    } catch (Exception e) {
        ResourceProcessException pe = Cas2JdbcLogger.log_BAD_DOCID__SEVERE(
                this,
                "parseDocID(TCAS tcas, String docid_type)",
                e);
        throw pe;
    }

    iterator.moveToNext();
    // Only the first docid annotation is used; further ones only produce a warning.
    if (iterator.isValid()) {
        Cas2JdbcLogger.log_MULTIPLE_DOCID__WARNING(
                this,
                "parseDocID(TCAS tcas, String docid_type)",
                docid_type);
    }

    return this.docid;
  }

  /**
   * Extract the tuples from a given Feature Structure based off the provided Container Mapping (if
   * provided). This may be a lengthy method and may be recursive if there are container mappings
   *
   * @param fs the Feature Structure in question
   * @param parentFsId the ID of this FS's parent, or -1 if it has no parent
   * @param cMapping the container mapping rules, or null if none
   *
   * @return a list of object arrays (tuples) that should be inserted into the database
   *
   * @throws ResourceProcessException
   */

  private List prepareTuples(FeatureStructure fs, int parentFsId, MSContainerMapping cMapping)
          throws ResourceProcessException {

    String type = fs.getType().getName();
    TypeSystem tsys = fs.getCAS().getTypeSystem();

    // check if this type is an array type and
    // check if the cMapping is an array mapping
    boolean isArrayType = tsys.subsumes(tsys.getType("uima.cas.ArrayBase"), fs.getType());

    // For container mappings, lists are treated like arrays: every entry
    // of the list becomes a tuple of its own
    if (!isArrayType && (cMapping != null)) {
      // Lists count as containers only under a container mapping; a list type mapped directly as a
      // type stays a single row.
      isArrayType =  tsys.subsumes(tsys.getType("uima.cas.IntegerList"), fs.getType()) ||
                     tsys.subsumes(tsys.getType("uima.cas.FloatList"), fs.getType())   ||
                     tsys.subsumes(tsys.getType("uima.cas.StringList"), fs.getType())  ||
                     tsys.subsumes(tsys.getType("uima.cas.FSList"), fs.getType());
    }

    int         arraySize = 0; // size of array, will only be used if we deal with an array
    List stmts = new ArrayList(); // a list with all the tuples, one for each entry within the FS array
    Object[][] containerValues = null;
    Object[] values = null;

    MSType msType = null;
    String table;
    int         numColumns; // the number of columns of the table
    if (cMapping != null) {
      table = cMapping.getTableName();
    } else {
      msType = (MSType) mappingTable.get(type);
      table = msType.getTableName();
    }

    // The row width is the number of mapped columns found in the database, not the number of
    // columns in the table; positions come from columnPos, so every row array lines up with
    // table2columns for the same table.
    numColumns = ((HashMap) this.columnPos.get(table)).size();

    /* If there is a filter condition to skip this type, return an empty list, so the insert
     * wont be made */
    if (msType != null) {
      MSFilter typeFilter = msType.getFilter();

      if (typeFilter != null) {
        LowLevelCAS ll_cas = fs.getCAS().getLowLevelCAS();
        int fsId = ll_cas.ll_getFSRef(fs);
        boolean skip = typeFilter.filter(fsId, ll_cas);

        if (skip) {
          // A filtered structure yields an empty list, so no row is inserted, but the caller still
          // marks it as processed and its container mappings are not followed.
          return stmts;
        }
      }
    }

    if (isArrayType) {
      arraySize = PathEvaluationUtil.getNumContainerEntries(fs);

      // one row of values per container entry
      containerValues = new Object[arraySize][numColumns];
    } else {
      values = new Object[numColumns];
    }

    MSFeatureList fl = null; // needed to handle uniformly the case that we have a container

    if (cMapping != null) { // in case of an container mapping
      fl = cMapping.getFeatures();
    } else { // in case of a real type (MSType)
      fl = msType.getFeatures();
    }

    HashMap   h = (HashMap) this.columnPos.get(table);

    for (int i = 0; i < fl.size(); i++) {
      MSFeature msFeat = fl.getFeature(i);
      String colName = msFeat.getColumn();
      
      int         position  = ((Integer) h.get(colName)).intValue();
      int       columnLen = ((Integer) this.columnLengths.get(table + "." + colName)).intValue();
      
      processFeature(fs, msFeat, position, columnLen, values, isArrayType, arraySize, containerValues,
              parentFsId);
    }

    /*
     * For a mapped type, store the feature structures referenced by its container mappings
     */
    if (msType != null) {
      HashMap containers = msType.getContainerMappings();

      if (containers != null) {        // if there are any containers for this type

        Iterator iter = containers.keySet().iterator();        
        LowLevelCAS lowLevelCAS = fs.getCAS().getLowLevelCAS();

        // This call's result is unused; the iterator is rebuilt over the entry set on the next
        // line.
        containers.entrySet();
        iter = containers.entrySet().iterator();

        while (iter.hasNext()) {          
          Map.Entry mapping = (Map.Entry) iter.next();
          MSContainerMapping currentContainer = (MSContainerMapping) mapping.getValue();
          
          // the container is the value of the feature named in the container mapping
          Feature containerFeature = fs.getType().getFeatureByBaseName(currentContainer.getFeatureName());
          // The container feature must exist on the type under the configured base name; the
          // feature structure may be unset, giving reference 0, which processFeatureStructure
          // ignores.
          FeatureStructure containerEntry = fs.getFeatureValue(containerFeature);
          
          int currentContainerFSId = lowLevelCAS.ll_getFSRef(containerEntry);
          // The owning structure's reference is passed as the parent so that container rows can
          // carry it through local-evaluation columns.
          processFeatureStructure(fs.getCAS(), currentContainerFSId, lowLevelCAS.ll_getFSRef(fs), currentContainer);
          
        }
      }
    }

    /*
     * finally, store the value in the data array
     */
    // we are in a container object, store in an array
    if (isArrayType) {
      for (int j = 0;                                 // for all the rows in the array container
              j < arraySize; j++) {

        stmts.add(containerValues[j]);        // add each array entry as a single tuple

      }
    } else {
      stmts.add(values);
    }                         // if isArrayType

    return stmts;
  }

  /**
   * Extract the values of the given MSFeature from the provided Feature Structure and store them
   * into the array of values provided.
   *
   * @param fs the Feature Structure in question
   * @param msFeat the Feature being extracted
   * @param position the position in the array to add the value
   * @param columnLen the length of the column
   * @param values the array of values to insert into
   * @param isArrayType true if we are using the array of values
   * @param arraySize The size of the array
   * @param containerValues The array containing all of the values (if there is more than one)
   * @param parentFsId the ID of the parent feature structure
   *
   * @throws ResourceProcessException
   */

  private void processFeature(FeatureStructure fs, MSFeature msFeat, int position, int columnLen, 
		  Object[] values, boolean isArrayType, int arraySize, Object[][] containerValues, int parentFsId)
          throws ResourceProcessException {

    // check whether we deal with a constant value mapping, e.g. 'ValueFeature' or with a 'FeaturePath'
    if (msFeat instanceof MSValueFeature) {

      String featureValue =
              PathEvaluationUtil.fixString(((MSValueFeature) msFeat).getConstantValue(), columnLen, !this.mappingInfo.getJdbcInserts());

      if (isArrayType) {
        for (int j = 0; j < arraySize; j++) {
          containerValues[j][position] = featureValue;
        }
      } else {
        values[position] = featureValue;
      }
      return;		
    }

    MSFeaturePath fpath = (MSFeaturePath) msFeat;
    int         length = fpath.getLength();

    // 0 means no length given; the column length is the upper bound in any case
    if ((length == 0) || (length > columnLen)) {
      length = columnLen;
    }

    if (isArrayType) { // Multiple values extraction of the array of values, the index would by 1 in the case of single value

      // Quotes are added only when writing load files; JDBC inserts take the raw values.
      Object featureValue = getPathValue(fs, fpath, length, !this.mappingInfo.getJdbcInserts(), parentFsId, arraySize);

      // A scalar result is copied into every container row; otherwise the result must be an array
      // with at least arraySize entries, one per row.
      if ((featureValue instanceof Integer) || (featureValue instanceof String) || (featureValue instanceof Float)) {
        // Single value mapping, all the entries will contain the same feature value
        for (int j = 0; j < arraySize; j++) {
          containerValues[j][position] = featureValue;
        }
      } else { // Mapping with mutiple values, every number will have its own feature value
        Object[] featureArrayValues = (Object[]) featureValue;

        for (int j = 0; featureArrayValues != null && j < arraySize; j++) {
          containerValues[j][position] = featureArrayValues[j];
        }
      }
    } else { // single feature values assignment decided on enclosingQuotes: set to true means
      // that we want to have quotes
      values[position] = getPathValue(fs, fpath, length, ! this.mappingInfo.getJdbcInserts(), parentFsId, 1);
    }

    return;

  }


  /**
   * Filter a document from based off the filter conditions in the mapping file. This is done by
   * searching the index for an instance of the provided skipType and searching that feature
   * structure for the feature path.
   *
   * @param tcas the CAS of the Feature Structure whose document we are trying to filter
   *
   * @return true if we should skip this document, false otherwise
   *
   * @throws ResourceProcessException
   */
  private boolean filterDocument(CAS tcas)
          throws ResourceProcessException {

    MSFilter docFilter = this.mappingInfo.getSkipFilter();
    boolean filter = false;

    /* Check if we have an filter for this type */
    if (docFilter != null) {
      String filterTypeName = this.mappingInfo.getSkipType();

      LowLevelCAS lowLevelCAS = tcas.getLowLevelCAS();
      int currentTypeCode = lowLevelCAS.ll_getTypeSystem().ll_getCodeForTypeName(filterTypeName);

      // A skip type that is absent from the type system disables document filtering instead of
      // failing.
      if (currentTypeCode == 0) {
        return false;
      }

      // get index
      LowLevelIterator iterator = lowLevelCAS.ll_getIndexRepository()
              .ll_getIndex("AnnotationIndex", currentTypeCode)
              .ll_iterator();

      // Should get only one element
      if (iterator.isValid()) {
        int currentFS = iterator.ll_get();
        filter = docFilter.filter(currentFS, lowLevelCAS);

        // If there are more elements, conditions are not correct.
        iterator.moveToNext();

        // The skip condition must be unique in a document; a second instance of the skip type
        // fails processing of that CAS.
        if (iterator.isValid()) {
          ResourceProcessException pe = Cas2JdbcLogger.log_BAD_FILTER_CONDITION_TYPE__SEVERE(
                  this,
                  "filterDocument(TCAS tcas)",
                  filterTypeName);
          throw pe;
        }
      }
    }

    return filter;
  }

  /***********************************************************************************************
   * Here follow the methods taken from the UIMA API and their deferred utility methods.
   **********************************************************************************************/
  private void processMappingFile(String m)
    throws ResourceInitializationException {

    // parse mapping file
    this.readMappingFile(m);

    // connect to database
    this.dbConnection = new DBConnection(this.mappingInfo.getConnectionInfo());
  }

  /**
   * This method is called once for every CAS. The actual extraction of the information that should
   * be transferred into the database happens here.
   *
   * @param cas a <code>CAS<code>
   *
   * @throws ResourceProcessException
   */
  public void processCas(CAS cas)
    throws ResourceProcessException {
    
    // Handle document
    try {
      this.commitDocument = this.chunkHandler.handleDocument(cas);
    } catch (ChunkHandler.ChunkHandlerException e) {
        ResourceProcessException pe = Cas2JdbcLogger.log_CHUNKHANDLER_HANDLE_DOCUMENT_EXCEPTION__SEVERE(
                this,
                "processCas(CAS cas)",
                e);
        throw pe;
    }

    CAS tCas = cas.getCurrentView();

    try {
      // Filter document
      boolean shouldSkip = this.filterDocument(tCas);

      if (shouldSkip) {
        Cas2JdbcLogger.log_SKIP_DOCUMENT__INFO(
                this,
                "processCas(CAS cas)",
                chunkHandler.getDocUri());
        return;
      }

      
      // Immediately, should the document be skipped?
      if (this.commitDocument == 1) {
        return;
      }

      // Parse Document ID
      parseDocID(tCas, this.mappingInfo.getDocidType());

      // First clear the settings of the previous document, or of this one when it is stored again
      // after a rollback
      this.tobeProcessedFS.clear(); // we clear this list
      this.processedFS.clear(); // we clear this map, too

      // process CAS, for this, we examine all entries in the mapping Table and for each of them, we will
      // scan the corresponding index of the cas to see if we have annotations of that matching, if so, we
      // will store them based on some guidelines
      storeCAS(tCas);
      
    } catch (Exception e) {
        // Wrap the exception with a ResourceProcessException and launch the exception
        ResourceProcessException pe = Cas2JdbcLogger.log_PROCESS_CAS__SEVERE(
                this,
                "processCas(CAS cas)",
                e);
        throw pe;
    }
  }

  /**
   * This method is called once the collection has been completely processed. It rolls back
   * whatever is still pending and closes the database connection.
   *
   * @param pt a <code>ProcessTrace</code>
   *
   * @throws ResourceProcessException
   */
  public void collectionProcessComplete(ProcessTrace pt)
    throws ResourceProcessException, IOException {	    
    
    // roll back whatever is still pending in the load file generator or bulk importer
    if (!this.mappingInfo.getJdbcInserts()){
    	// Anything not committed by the chunk handler is rolled back at the end of the collection.
    	loadFileGenerator.rollback();
    }
    else{
    	bulkImporter.rollback();
    }
    
    this.dbConnection.close();
  }

  /**
   * Closes the database connection.
   *
   */
  public void destroy() {
    // if connection exists, close
    if (this.dbConnection != null) {
      this.dbConnection.close();
    }

    if (this.mappingInfo != null && !this.mappingInfo.getJdbcInserts()) {
    	try {
			ResourceManager.deregisterConsumer(this.collectionId);
		} catch (ResourceProcessException pe) {}
    }
  }

  /**
   * The method is called once after initialize. This is the first time, where it is known which
   * type system will be used.
   *
   * @param typeSystem a <code>TypeSystem</code>
   */
  public void typeSystemInit(TypeSystem typeSystem)
    throws ResourceInitializationException {
    
	  // The type system was found and then process the mapping file.
    	this.processMappingFile(this.mappingFile);
    
      // Log that the mapping file was read
      Cas2JdbcLogger.log_READ_MAPPING_FILE__INFO(
              this,
              "typeSystemInit(TypeSystem typeSystem)",
		      mappingFile
      );
    
      // The output mode chosen in the mapping file decides which writer is created; only one of
      // bulkImporter and loadFileGenerator is ever set, and every later switch on getJdbcInserts
      // relies on that.
      if (this.mappingInfo.getJdbcInserts()){
	      // Initialize the bulk importer
	      this.bulkImporter = new JDBCBulkImporter(this.dbConnection.getConnection());
      }
      else{
		  // Registration under the collection ID is paired with the deregistration in destroy,
		  // which runs only in load-file mode.
		  ResourceManager.registerConsumer(this.collectionId);
	      // The generator receives the map objects themselves; they are still empty here and are
	      // filled by loadMappings and loadColumnInfo below.
	      this.loadFileGenerator = new LoadFileGenerator(this.collectionId, this.mappingTable, 
	    		  this.table2columns, this.mappingInfo);
      }
      
      // Load the information of the types into the mapping table
      this.loadMappings(typeSystem);
      
      // Initialize the relevant type for the filter document
      this.initializeDocumentSkipCondition(typeSystem.getLowLevelTypeSystem());
      
      // Load metadata for all columns of all required tables
      this.loadColumnInfo();
      
      // Check validity of mappings: we could theoretically do this within loadColumnData as well, but
      // this would mix functionality of gathering data and processing. Currently it is checked
      // whether all columns mentioned in the mapping file do exist
      this.checkMappings();
   }

  /***********************************************************************************************
   * Here follow the methods used to get the configuration from the encrypted mapping file
   **********************************************************************************************/
  /**
   * <code>getDecryptedConfiguration</code> method check the mapping file in the Descriptor.descriptor
   * and then try to read it.
   *
   * @exception  ResourceInitializationException if an error occurs
   *
   * @return the (input stream) of the decrypted configuration file.
   */
  private InputStream getDecryptedConfiguration() throws ResourceInitializationException {
    InputStream configStream;
    byte[] content;
    byte[] decrypted;
    File configFile;

    if (mappingFile == null || "".equals(mappingFile)) {
      ResourceInitializationException re =  Cas2JdbcLogger.log_MAPPINGFILE_NOT_DEFINED__SEVERE(
              this,
              "getDecryptedConfiguration()");
      throw re;
    }

    configFile = new File(mappingFile);

    if (!configFile.isFile() || !configFile.canRead()) {
      ResourceInitializationException re =  Cas2JdbcLogger.log_MAPPINGFILE_NOT_ACCESSIBLE__SEVERE(
              this,
              "getDecryptedConfiguration()",
              configFile.getAbsolutePath());
      throw re;
    }

    // The cast to int limits the file to under 2 GB; a single read call is assumed to fill the
    // whole buffer.
    content = new byte[(int) configFile.length()];

    try {
      BufferedInputStream inputStream =
        new BufferedInputStream(new FileInputStream(configFile));
      inputStream.read(content);
      inputStream.close();

      decrypted = ConfigurationCrypter.decryptConfigurationFile(content, encryptionClass);
      configStream = new ByteArrayInputStream(decrypted);
      return configStream;
    } catch (Exception ex) {
        ResourceInitializationException re =  Cas2JdbcLogger.log_MAPPINGFILE_NOT_DECRYPTABLE__SEVERE(
                this,
                "getDecryptedConfiguration()",
                configFile.getAbsolutePath(),
                ex);
        throw re;
    }
  }
  
  /**
   * Get the collection ID of the consumer
   * @return the collection ID of the consumer
   */
  public String getCollectionId(){
	  return this.collectionId;
  }
}
