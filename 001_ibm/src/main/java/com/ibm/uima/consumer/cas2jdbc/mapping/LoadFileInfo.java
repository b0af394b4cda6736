package com.ibm.uima.consumer.cas2jdbc.mapping;

import com.ibm.uima.consumer.cas2jdbc.utils.Cas2JdbcLogger;

/**
 * Container for different settings
 * 
 */
public class LoadFileInfo{
	public static final int LOAD_FILE_TYPE_DB2 = 0;
	public static final int LOAD_FILE_TYPE_ORACLE = 1;

	/*
	 * The load file size. -2147483648 kind of indicates that this value is not set...
	 * in the setter method the megabytes, given in the config file are stored in form of bytes.
	 */
	private long loadFileSize = Integer.MIN_VALUE; //indicating value not set   
	/**
	 * The script used to load the generated load files
	 */
	private String loadScript;
	/*
	 * The directory where generated load files are stored
	 */
	private String loadFileDirectory;

	/*
	 * the load file type of the database
	 */
	private int loadFileType = LOAD_FILE_TYPE_DB2;

  public LoadFileInfo(){
  }
  
  public LoadFileInfo(String loadFileDirectory, String loadScript){
  	this.loadFileDirectory=loadFileDirectory;
  	this.loadScript = loadScript;
  }
  
  /**
   * Register a new loadscript         
   * @param loadScript
   */
  public void setLoadScript(String loadScript) {
  	this.loadScript=loadScript;
  }
  
  /**
   * Register a new loadfiledir
   * @param loadFileDirectory
   */
  public void setLoadFileDirectory(String loadFileDirectory){
  	this.loadFileDirectory = loadFileDirectory;
  }

  /**
   * @return the directory to contain the load files for the database
   */
  public String getLoadFileDirectory() {
  	return loadFileDirectory;
  }
  
  /**
   * @return the loadscript
   */
  public String getLoadScript(){
  	return this.loadScript;
  }
  
  /**
   * Sets the load file type, one of the LOAD_FILE_TYPE_* constants
   * @param type
   */
  public void setLoadFileType(int type){
  	this.loadFileType = type;
  }
  
  public int getLoadFileType(){
  	return this.loadFileType;
  }
  
  /**
   * Returns the load file size, in form of bytes (converted from megabytes, see <code>setLoadFileSize(int)</code>)
   * @see LoadFileInfo#setLoadFileSize(int)
   * @return the load file size in bytes
   */
  public long getLoadFileSize() {
    return loadFileSize;
  }
  /**
   * Sets the load file size, given in megabytes
   * @param loadFileSize the size of each load file, given in megabytes
   */
  public void setLoadFileSize(int loadFileSize) {
    // Widened to long before multiplying, so a size of e.g. 4096 MB gives 4294967296 bytes without
    // int overflow.
    this.loadFileSize = (long)loadFileSize*(long)1024;
    this.loadFileSize = this.loadFileSize *(long)1024;
    
    /*
     * this section deals with reconversion of the size stored in the member loadFileSize 
     * in bytes to printable output... 
     */
    long size = this.loadFileSize;
    
    // Splits the size back into whole GB and MB for the log, e.g. 1536 MB becomes "1 GB 512 MB ".
    // The constants fit in int, since 1024^3 is still below the int limit.
    long gigs = size / (1024*1024*1024);
    size-=gigs*1024*1024*1024;
    long megs = size / (1024*1024);
    size-=megs*1024*1024;
    
    // The size is logged only if the directory was already set. ConfigurationFileReader sets the
    // directory before the size, so its log message does appear.
    if (loadFileDirectory!=null){
	    String lSize="";
	    if (gigs>0){
	    	lSize+=gigs+" GB ";
	    }
	    if (megs >0){
	    	lSize+=megs+" MB ";
	    }
	    Cas2JdbcLogger.log_LOAD_FILE_SIZE__INFO(this,"setLoadFileSize(int loadFileSize)",lSize);
    }
  }
  
  public void determineLoadType(String jdbcDriverClass){
  	jdbcDriverClass = jdbcDriverClass.toLowerCase();
  	// A case-insensitive substring match on the driver class. "db2" is checked before "oracle",
  	// and any unknown driver falls back to DB2.
  	if (jdbcDriverClass.matches(".*db2.*")){
  		this.loadFileType = LOAD_FILE_TYPE_DB2;
  	}else if(jdbcDriverClass.matches(".*oracle.*")){
  		this.loadFileType = LOAD_FILE_TYPE_ORACLE;
  	}else{
  		//default
  		this.loadFileType = LOAD_FILE_TYPE_DB2;
  	}
  }
  @Override
  public String toString(){
  	StringBuffer buffer = new StringBuffer();
  	buffer.append("LOADFILEINFO:");
  	buffer.append("\nloadFileDir:\t"+loadFileDirectory);
  	buffer.append("\nloadScript:\t"+loadScript);
  	buffer.append("\nLoadFileType:\t");
  	switch(loadFileType){
  		case LOAD_FILE_TYPE_DB2:buffer.append("DB2");
  														break;
  		case LOAD_FILE_TYPE_ORACLE:buffer.append("Oracle");
  																break;
  		default:buffer.append("unknown");
  	}
  	buffer.append("\n");
  	return buffer.toString();
  }
}
