package com.ibm.uima.consumer.cas2jdbc;

import com.ibm.uima.consumer.cas2jdbc.mapping.MSContainerMapping;
import com.ibm.uima.consumer.cas2jdbc.mapping.MSType;
import com.ibm.uima.consumer.cas2jdbc.mapping.MappingInfo;
import com.ibm.uima.consumer.cas2jdbc.utils.Cas2JdbcLogger;
import com.ibm.uima.consumer.cas2jdbc.utils.ResourceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.uima.resource.ResourceProcessException;

/**
 * Generates load files for a bulk load operation. The location of the load files
 * is determined by the mapping information which is passed to this object upon
 * instantiation. This generator maintains a cache of all the load file content which is
 * written out through the ResourceManager on the next call to <CODE>commit()</CODE>.
 */
public class LoadFileGenerator {

	/**
	 * The local type-to-table-mapping.
	 */
	private HashMap mappingTable;
	
	/**
	 * The load file names and their corresponding target tables.
	 * Key is the name of the load file, value is the table name
	 */
	private HashMap files2tables;
	
	/**
	 * The cache of loaded load file content.
	 * Key is the name of the file, value is the buffered content
	 */
	private HashMap loadBuffers;
	
	/**
	 * The store for column information of all target tables.
	 */
	private HashMap table2columns;
	
	/**
	 * Global mapping information containing the directory for temporary load file 
	 * storage.
	 */
	private MappingInfo mappingInfo;

	/**
	 * The collection Id of the associated Cas2Jdbc consumer.
	 */
	private String collectionId;

	/**
	 * Retrieves the necessary information for maintaining temporary load files
	 * on disk.
	 * @param collectionId	The collection Id of the Cas2Jdbc consumer.
	 * @param mappingTable	The local type-to-table-mapping for this load file.
	 * @param table2columns	The column information for all target tables.
	 * @param mappingInfo	The global mapping information containing information about
	 * 						the "loadFileDirectory"
	 */
	public LoadFileGenerator(String collectionId,
				HashMap mappingTable, 
				HashMap table2columns,
				MappingInfo mappingInfo) {
		this.collectionId = collectionId;
		this.mappingTable = mappingTable;
		this.mappingInfo = mappingInfo;
		this.table2columns = table2columns;
		this.loadBuffers = new HashMap();
		this.files2tables = new HashMap();
	}
	
	/**
	 * Writes the load file cache through the ResourceManager and then clears it.
	 * On failure the cache is rolled back.
	 * @param fileName The name used for logging the commit.
	 * @throws ResourceProcessException Is thrown, if an unrecoverable error occurs
	 * 									while flushing the cache. 
	 */
	public void commit(String fileName) throws ResourceProcessException {
		try {
	        Iterator bufferIterator = loadBuffers.entrySet().iterator();
			while( bufferIterator.hasNext() ) {
				Map.Entry currentEntry = (Map.Entry)bufferIterator.next();
				String loadFileName = (String)currentEntry.getKey();
				List loadFileContent = (List)currentEntry.getValue();
				// Each buffered line is written with a trailing newline, one write per tuple.
				if( !loadFileContent.isEmpty() ) {
					Iterator contentIterator = loadFileContent.iterator();
					while( contentIterator.hasNext() ) {
						String content = (String)contentIterator.next();
						ResourceManager.writeToResoure(collectionId, mappingInfo, 
								table2columns, files2tables, 
								loadFileName, 
								content + "\n");
					}
				} 	
			}
			// Runs only when all writes succeed; an IOException skips it and the buffers are
			// dropped by rollback.
			ResourceManager.allowJump(collectionId);
			loadBuffers.clear();
		} catch (IOException e) {
			ResourceProcessException re = Cas2JdbcLogger.log_COMMIT_DOCUMENT_LOAD_FILE__SEVERE(this, "commit(String fileName)", fileName, e);
			rollback(fileName);
			throw re;
		}
	}
	
	/**
	 * Logs the rollback and clears the load file cache.
	 * @param fileName The name used for logging the rollback.
	 */
	public void rollback(String fileName) {
		Cas2JdbcLogger.log_ROLL_BACK_DOCUMENT_LOAD_FILE__INFO(this, "rollback(String fileName)", fileName);
		loadBuffers.clear();
	}
	
	/**
	 * Clears the load file cache.
	 */
	public void rollback() {
		loadBuffers.clear();
	}

	/**
	 * Adds the given tuples to the cache associated with the appropriate temp
	 * file representing the table. 
	 * @param type	The UIMA type to look for in the mapping. Data will be buffered
	 * 				in the temporary load file, related to this type.
	 * @param tuples	The tuples (object arrays) to buffer.
	 * @param cmapping	Only set if this tuple is associated with a container type, 
	 * 					null otherwise. The associated mapping contains information
	 * 					about the target table name.
	 */
	public void addToLoadFile(String type, List tuples, MSContainerMapping cmapping) {
		String loadFileDirectory = mappingInfo.getLoadFileDirectory();
		String file = null;
		String tablename = null;
		if(cmapping == null) {
			// Non-container types use the lower-cased mapped table name as file name, while
			// container tables keep their case.
			file = getLoadFileName(type, true);
			tablename = ((MSType)mappingTable.get(type)).getTableName();
		} else {
			file = loadFileDirectory + cmapping.getTableName();
			tablename = cmapping.getTableName();
		}

		// Records which table each load file feeds, so the ResourceManager can resolve columns at
		// write time.
		files2tables.put(file, tablename);
		List loadFileContent = (List)loadBuffers.get(file);

		if( loadFileContent == null ) {
			loadFileContent = new ArrayList(tuples.size());
			loadBuffers.put(file,loadFileContent);
		}
		
		for(int i = 0; i < tuples.size(); i++ ) {
			String line = tupleToString((Object [])tuples.get(i));
			loadFileContent.add(line);
		}
	}

	/**
	 * Builds the load file path inside the load file directory.
	 * @param name	A type name or a plain file name.
	 * @param isTypeName	If true, the lower-cased table name mapped to the type is used.
	 * @return the load file path
	 */
	private String getLoadFileName(String name, boolean isTypeName) {
		String loadFileDirectory = mappingInfo.getLoadFileDirectory();
		return loadFileDirectory
			+ (isTypeName ? ((MSType)mappingTable.get(name)).getTableName().toLowerCase() : name);
	}
		
	/**
	 * Converts the element of the argument's list to elements that can be
	 * written to the load file.
	 * @param values
	 * @return the comma separated line
	 */
	private String tupleToString(Object [] values) {
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < values.length; i++) {
			// Null values become empty fields, e.g. {1, null, "a"} gives "1,,a". Values are not
			// quoted, so a comma inside a value adds a field.
			if(values[i] == null){
				sb.append("");
			} else {
				sb.append(values[i].toString());
			}
			sb.append(i == values.length-1 ? "" : ",");
		}
		return sb.toString();
	}
	
}
