package com.ibm.uima.consumer.cas2jdbc.utils;

import com.ibm.uima.consumer.cas2jdbc.mapping.MappingInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.resource.ResourceProcessException;

/**
 * 
 * This class helps to write load files for a collection and effectively manages resources needed
 * for this load files (like files, file streams, buffers,...)
 */
public class CollectionResourceManager {

  private static final String DB2_LOAD_FILE_ENCODING = "1208";

  private static final String LOAD_FILE_EXTENSION = ".dat";

  private static final String CURRENT_FILE_EXTENSION = ".cur";

  private static final String MESSAGE_FILE_EXTENSION = ".msg";

  private static final String CONTROLLER_FILE_EXTENSION = ".ctl";

  /**
   * The counter is zero padded to this many digits in every file name, for example 7 becomes
   * 0000000007.
   */
  private static final int COUNTER_LENGTH = 10;

  private int counter = 1;

  // remember which collection belongs to this resourceManager
  private String collectionId;

  // a map linking table names to file writer objects
  private HashMap files;

  // indicates if the Buffered files has to be closed and new files need to
  // be created
  private boolean needJump = false;

  // indicates that a jump was just made to a new set of files
  private boolean justJumped = false;

  // load files information & meta data
  private String loadScriptExtension;

  private String loadScriptName;

  // the mapping info object that contains all needed meta information
  private MappingInfo mappingInfo;

  // map storing the mapping from the names of the mapped tables to a set of
  // all their mapped colums
  private HashMap table2columns;
  
  // mapping from a file name of written file to the mapped table name
  private HashMap filesnames2Tablenames;

  /**
   * A FileNameFilter for *.cur files
   */
  private static class FileNameFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
      return name.toLowerCase().endsWith(CURRENT_FILE_EXTENSION);
    }
  }

  private static final FileNameFilter fileNameFilter = new FileNameFilter();

  /**
   * The reluctant quantifier on an exact count still matches exactly COUNTER_LENGTH digits. Files
   * are found by this digit run, not by their full name.
   */
  private static final Pattern counterPattern = Pattern.compile("[0-9]{" + COUNTER_LENGTH + "}?");

  /**
   * Create a new resource manager for the given collection ID
   * 
   * @param collectionId Id of the collection this resource manager is created for
   * @param mappingInfo MappingInfo object describing the mapping
   * @param table2coolumns mapping from tables to a set of all columns mapped to these tables
   */
  public CollectionResourceManager(String collectionId, MappingInfo mappingInfo, HashMap table2coolumns) {
    this.collectionId = collectionId;
    this.files = new HashMap();

    // set the mapping info
    this.mappingInfo = mappingInfo;

    // save the mapping of tables to their mapped columns
    this.table2columns = table2coolumns;

    // search for existing *cur files to get the next counter
    File loadFileDirectroy = new File(mappingInfo.getLoadFileDirectory());
    // list returns null if the directory is missing or unreadable, and then counting starts at 1.
    String[] filesFound = loadFileDirectroy.list(fileNameFilter);

    if ((filesFound != null) && (filesFound.length > 0)) {
      try {
        for (int i = 0; i < filesFound.length; i++) {
          Matcher matcher = counterPattern.matcher(filesFound[i]);
          if (matcher.find()) {
            // The highest counter among leftover .cur files is resumed, so new .cur files reuse
            // that generation instead of overwriting an older one. A run of ten digits above
            // Integer.MAX_VALUE throws, which resets the counter to 1.
            int currentCounter = Integer.parseInt(matcher.group());
            this.counter = (currentCounter > this.counter) ? currentCounter : this.counter;
          }
        }
      } catch (Exception e) {
        // something has gone wrong when finding the existing *.cur
        this.counter = 1;
      }
    } else {
      this.counter = 1;
    }

    // compute load script information
    String loadScript = mappingInfo.getLoadScript();
    int dotPosition = loadScript.lastIndexOf('.');

    // A dot at position 0 does not count as an extension, so ".sh" alone becomes a script name
    // with ".sh" added.
    if (dotPosition > 0) {
      this.loadScriptExtension = loadScript.substring(dotPosition);
      this.loadScriptName = loadScript.substring(0, dotPosition);
    } else {
      // ups - no extension specified in the load script configuration -
      // default to .sh
      this.loadScriptExtension = ".sh";
      this.loadScriptName = loadScript;
    }

  }

  /**
   * This method returns the buffered writer to the given filename and creates the writer if it does
   * not exist before
   * 
   * @param filename
   *          the filename to lookup
   * @return the BufferedFileWriter instance
   * @throws IOException
   *           in case of filesystem problems
   */
  private BufferedFileWriter get(String filename) throws IOException {
    BufferedFileWriter writer = (BufferedFileWriter) files.get(filename);
    if (writer != null) {
      return writer;
    }
    // A new writer joins the current generation. Its file is named by the table key with the
    // counter and .cur.
    writer = new BufferedFileWriter(getFormattedFileName(filename, counter, CURRENT_FILE_EXTENSION));
    files.put(filename, writer);
    return writer;
  }

  /**
   * get the collectionId of this CollectionResourceManager
   * 
   * @return the collectionId
   */
  public String getCollectionId() {
    return collectionId;
  }

  /**
   * Write a String to the buffered writer associated with the given file name. If the file has
   * reached the configured load file size the needJump flag is set, so that the next call of
   * allowJump switches to a new set of files
   * 
   * @param filename
   *          the name of the file to write to
   * @param content
   *          the string to be written to the file
   * @param files2tables mapping from written file names to associated table names
   * @throws IOException
   *           in case of problems with the filesystem
   */
  public void writeToResource(String filename, String content, HashMap files2tables) throws IOException {
    BufferedFileWriter writer = get(filename);
    writer.write(content);
    writer.flush();

    // The size limit only sets a flag here. The switch to new files waits for allowJump, so one
    // unit of work is never split across two generations.
    if (writer.getFileSize() >= mappingInfo.getLoadFileSize())
      needJump = true;
    
    // Only the most recent mapping is kept, and the load script uses it to find the table for
    // every open file key.
    this.filesnames2Tablenames = files2tables;
  }

  /**
   * 
   * This method checks if the writers need to be flushed by checking the need jump flag. Depending
   * on this flag either a new set of writers associated to new load files will be generated and
   * written to or the writers just stay as they are and wait for new data
   * 
   * @throws ResourceProcessException in case of problems with the load file IO
   */
  public void allowJump() throws ResourceProcessException {
    // justJumped records only whether the most recent call switched files. cleanUp relies on this
    // to avoid an empty extra generation.
    this.justJumped = false;

    if (needJump) {
      this.justJumped = true;
      try {
        moveToNextFiles();
      } catch (ResourceProcessException e) {
        ResourceProcessException pe = Cas2JdbcLogger.log_SWITCH_LOAD_FILE__SEVERE(this, "allowJump()", e);        
        throw pe;
      } finally {
        // The flag is cleared even on failure, so a failed switch is not retried on the next call.
        needJump = false;
      }
    }
  }

  /**
   * This method closes all currently active writers, renames their *.cur files to *.dat files,
   * opens new *.cur files for the next counter and generates the load script.
   * 
   * @throws ResourceProcessException in case of problems with the load file IO
   */
  private void moveToNextFiles() throws ResourceProcessException {
    // go to the next counter
    counter++;
    Iterator iterator = files.entrySet().iterator();

    while (iterator.hasNext()) {
      Map.Entry currentEntry = (Map.Entry) iterator.next();

      BufferedFileWriter writer = (BufferedFileWriter) currentEntry.getValue();
      String filename = (String) currentEntry.getKey();
      try {
        // closing and renaming the old generation
        writer.close();
        // A closed file is renamed from .cur to .dat only after it is complete, so a .dat file is
        // never partly written.
        writer.renameFile(getFormattedFileName(filename, counter - 1, LOAD_FILE_EXTENSION));
        // and reinitialize the Writer
        writer = new BufferedFileWriter(getFormattedFileName(filename, counter, CURRENT_FILE_EXTENSION));
      } catch (IOException e) {
        ResourceProcessException pe = Cas2JdbcLogger.log_LOAD_FILE_WRITE__SEVERE(this,"moveToNextFiles()",getFormattedFileName(filename, counter, CURRENT_FILE_EXTENSION),e);        
        throw pe;
      }
      // The new writer replaces the old one under the same key. Iteration continues safely because
      // only an existing key's value changes.
      files.put(filename, writer);
    }
    generateLoadScript();
  }

  /**
   * Generate the load script for the database and fill it with load commands using the mapped table
   * and column information from this mappingInfo
   * 
   * @throws ResourceProcessException if an IO problem occurs with the load script
   */
  private void generateLoadScript() throws ResourceProcessException {

    try {
      // save the script as "current"
      File currentLoadScript = new File(getFormattedFileName(this.loadScriptName, counter - 1, CURRENT_FILE_EXTENSION));
      FileWriter loadFileWriter = new FileWriter(currentLoadScript);

      loadFileWriter.write(generateLoadScriptContent());
      loadFileWriter.close();

      // rename the file to the appropriate extension
      File newLoadScript = new File(getFormattedFileName(this.loadScriptName, counter - 1, this.loadScriptExtension));
      currentLoadScript.renameTo(newLoadScript);
      Cas2JdbcLogger.log_WRITE_LOADSCRIPT__INFO(this, "generateLoadScript()",newLoadScript.getAbsolutePath());
    } catch (IOException e) {
      ResourceProcessException re = Cas2JdbcLogger.log_WRITE_LOADSCRIPT__SEVERE(this,"generateLoadScript()",e);      
      throw re;
    }
    
  }
  
  private String generateLoadScriptContent() {

    String scriptContent = null;

    // Load type 0 means DB2 and 1 means Oracle. Any other value leaves the content null.
    switch (mappingInfo.getLoadType()) {
      // DB2 script
      case 0:
        scriptContent = generateDB2LoadScriptContent();
        break;
      // Oracle script
      case 1:
        scriptContent = generateOracleLoadScriptContent();
        break;
    }

    return scriptContent;
  }

  /**
   * This method generates the appropriate load script content for an Oracle database 
   * There will be a sqlldr command written for each loadfile/table pair
   * 
   * A controller file will be written for each loadfile
   *
   * @return String containing the load script content 
   */
  final private String generateOracleLoadScriptContent() {


    StringBuffer loadScriptContent = new StringBuffer();

    StringBuffer controllerFileContent = null;
    
    Iterator iterator = this.files.keySet().iterator();

    while (iterator.hasNext()) {

      controllerFileContent = new StringBuffer();

      String file = (String) iterator.next();

      // Each open file key must be in the latest file-to-table mapping and its table in
      // table2columns, or the dereferences below fail.
      String relation = (String) this.filesnames2Tablenames.get(file);
      List columns = (List) this.table2columns.get(relation);

      // check if the relation name contains the schema name
      String schema = null;
      String table = null;

      int dotPosition = relation.indexOf('.');

      // The first dot splits schema from table, and each part is quoted on its own, for example
      // s.t becomes "s"."t".
      if (dotPosition != -1) {
        schema = relation.substring(0, dotPosition);
        table = relation.substring(dotPosition + 1);
        relation = "\"" + schema + "\".\"" + table + "\"";
      } else {
        relation = "\"" + relation + "\"";
      }

      // write sqlldr call to load script
      String controllerFile = getFormattedFileName(file, counter - 1, CONTROLLER_FILE_EXTENSION);
      loadScriptContent.append("sqlldr "+this.mappingInfo.getConnectionInfo().username+"@"+getOracleDatabaseName()+"/"+this.mappingInfo.getConnectionInfo().password+" control="+controllerFile+"\n");
      
      // write relation that the data should be loaded to to the controller file
      controllerFileContent.append("LOAD DATA INFILE '" + getFormattedFileName(file, counter - 1, LOAD_FILE_EXTENSION) + "' INTO TABLE "
          + relation + " FIELDS TERMINATED BY \",\" OPTIONALLY ENCLOSED BY '\"' TRAILING NULLCOLS (");
      
      // write columns that the data consists of to the controller file
      for (int i = 0; i < columns.size(); i++) {
        controllerFileContent.append((i == 0) ? columns.get(i) : "," + columns.get(i));
      }
      
      controllerFileContent.append(")");
      
      try {
        // The controller file is staged under the data file's own .cur name for the same
        // generation. That name is no longer used, because the data file has already been renamed
        // to .dat.
        File currentControllerFile=new File(getFormattedFileName(file, counter - 1, CURRENT_FILE_EXTENSION));

        FileWriter writer=new FileWriter(currentControllerFile);
        writer.write(controllerFileContent.toString());
        writer.flush();
        writer.close();
        currentControllerFile.renameTo(new File(controllerFile));
      } catch (IOException e) {
        // A failed controller file is only logged. The sqlldr line for it stays in the script.
        Cas2JdbcLogger.log_ORACLE_CONTROLLER_FILE__WARNING(this,"generateOracleLoadScriptContent()",e);        
      }
    }

    return loadScriptContent.toString();
  }
  
  /**
   * This method generates the appropriate load script content for a DB2 database
   * with connection setup, load commands and disconnect
   * 
   * @return String containing the load script content 
   */
  final private String generateDB2LoadScriptContent() {

    StringBuffer loadScriptContent = new StringBuffer();

    /*
     * change the DB Connection to the DB specified in the configuration
     */
    loadScriptContent.append("db2 \"CONNECT TO " + getDB2DatabaseName() + " USER " + this.mappingInfo.getConnectionInfo().username + " USING "
        + this.mappingInfo.getConnectionInfo().password + "\"\n");

    /*
     * add the load commands
     */
    Iterator iterator = this.files.keySet().iterator();

    while (iterator.hasNext()) {
      String file = (String) iterator.next();

      String relation = (String) this.filesnames2Tablenames.get(file);
      List columns = (List) this.table2columns.get(relation);

      // check if the relation name contains the schema name
      String schema = null;
      String table = null;

      int dotPosition = relation.indexOf('.');

      if (dotPosition != -1) {
        schema = relation.substring(0, dotPosition);
        table = relation.substring(dotPosition + 1);
        relation = "\\\"" + schema + "\\\".\\\"" + table + "\\\"";
      } else {
        relation = "\\\"" + relation + "\\\"";
      }

      // write import/load call to load script
      loadScriptContent.append("db2 \"LOAD FROM " + getFormattedFileName(file, counter - 1, LOAD_FILE_EXTENSION) + " OF DEL MODIFIED BY CODEPAGE="
          + DB2_LOAD_FILE_ENCODING + " COLDEL, MESSAGES " + getFormattedFileName(file, counter - 1, MESSAGE_FILE_EXTENSION) + " INSERT INTO "
          + relation + " (");

      // write columns included to the import/load statement
      for (int i = 0; i < columns.size(); i++) {
        loadScriptContent.append((i == 0) ? columns.get(i) : "," + columns.get(i));
      }

      loadScriptContent.append(")\"\n");
    }

    loadScriptContent.append("db2 connect reset\n");

    return loadScriptContent.toString();
  }
  
  private String getOracleDatabaseName() {
    String connectionUrl = this.mappingInfo.getConnectionInfo().connectionUrl;

    // The text after the last colon is taken as the Oracle database name. With no colon,
    // lastIndexOf gives -1, so the whole URL is used.
    int dbDelimiterPosition = connectionUrl.lastIndexOf(':') + 1;

    try {
      connectionUrl = connectionUrl.substring(dbDelimiterPosition);
    } catch (Exception e) {
      // no database name recognized... so the old connectionUrl will be
      // used
    }

    return connectionUrl;
  }

  private String getDB2DatabaseName() {
    String connectionUrl = this.mappingInfo.getConnectionInfo().connectionUrl;

    // The text after the last slash is taken as the DB2 database name, for example a URL ending in
    // "/SAMPLE" gives SAMPLE.
    int dbDelimiterPosition = connectionUrl.lastIndexOf('/') + 1;

    try {
      connectionUrl = connectionUrl.substring(dbDelimiterPosition);
    } catch (Exception e) {
      // no database name recognized... so the old connectionUrl will be
      // used
    }

    return connectionUrl;
  }

  /**
   * This method returns a formatted file name by combining a file name, a counter and an extension
   * to one file name: filename_counter.extension example: data_0000000001.cur
   * 
   * @param filename
   *          the basic filename
   * @param currentCounter
   *          the given counter
   * @param fileExtension
   *          the extension
   * @return the formatted filename
   */
  final private String getFormattedFileName(String filename, int currentCounter, String fileExtension) {
    return (filename + "_" + getFormattedCounter(currentCounter) + fileExtension);
  }

  /**
   * This method returns a counter formatted to the length of COUNTER_LENGTH characters by adding
   * enough 0 in front of the counter
   * 
   * @param currentCounter
   *          the counter to be formatted
   * @return the formatted counter as String
   */
  final private String getFormattedCounter(int currentCounter) {

    // Counters with more than COUNTER_LENGTH digits are not cut short, so such names become longer
    // than usual.
    int length = (currentCounter + "").length();
    StringBuffer zeros = new StringBuffer(COUNTER_LENGTH - 1);
    while (length < COUNTER_LENGTH) {
      zeros.append('0');
      length++;
    }

    return (zeros.toString() + currentCounter);
  }

  /**
   * This method performs an appropriate cleanup for the CollectionResourceManager:
   * 
   * If no switch to new files was made by the last allowJump call, the current *.cur files are
   * renamed to *.dat and a load script is generated. Afterwards all currently active writers are
   * closed.
   *  
   * @throws ResourceProcessException if an error occurs while closing the writer or renaming occurs 
   */
  public void cleanUp() throws ResourceProcessException {
    // check if the last call of allowJump was switching files already or not
    if (!justJumped)
      moveToNextFiles();

    Iterator iterator = files.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry currentEntry = (Map.Entry) iterator.next();

      BufferedFileWriter writer = (BufferedFileWriter) currentEntry.getValue();
      try {
        writer.close();
      } catch (IOException e) {
        ResourceProcessException pe = Cas2JdbcLogger.log_CLEAN_UP_RESOURCEMANAGER__SEVERE(this, "cleanUp()", e);         
        throw pe;
      }
    }
  }
}
