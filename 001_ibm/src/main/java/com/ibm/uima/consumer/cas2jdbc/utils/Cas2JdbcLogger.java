/*
 * Turns error and status events of the CAS-to-JDBC consumer into localized log records and
 * exceptions. Each log_ helper fixes a message key and a level, then logs through one of four
 * private overloads. All four name the same resource bundle and pass the caller object's runtime
 * class as the source class. Most SEVERE helpers also build a ResourceInitializationException or
 * ResourceProcessException from the same bundle, key and parameters, and return it for the caller
 * to throw. Helpers that take an SQLException also log every exception on its getNextException
 * chain.
 */
package com.ibm.uima.consumer.cas2jdbc.utils;

import java.sql.SQLException;

import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.ResourceProcessException;
import org.apache.uima.util.Level;
import org.apache.uima.util.Logger;

/**
 * Holds no instance state; every member is static, so callers use the class directly and share the
 * one logger.
 */
public class Cas2JdbcLogger {

	//shared logger for messaging; messages are dropped until setLogger is called
	private static Logger logger = null;
	
	/**
	 * The field is static, so this replaces the logger for every caller in the class loader.
	 * Passing null stops logging again, while helpers still build and return their exceptions.
	 */
	public static void setLogger(Logger pLogger){
		logger = pLogger;
	}
	
	/**
	 * Used for keys without placeholders. Because the runtime class of caller is logged, a
	 * subclass instance is reported under its own name. A null caller throws NullPointerException,
	 * but only while a logger is set.
	 */
	private static void log(Level level, Object caller, String sourceMethodName, String MessageKey) {
		if (logger != null) {
			logger.logrb(level, caller.getClass().getName(), sourceMethodName, "com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", MessageKey);
		}
	}
	/**
	 * Chosen when a helper passes an explicit Object array, for example {tableName, typeName}, so
	 * each element fills one placeholder in order.
	 */
	private static void log(Level level, Object caller, String sourceMethodName, String messageKey, Object[] parms) {
		if (logger != null) {
			logger.logrb(level, caller.getClass().getName(), sourceMethodName, "com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, parms);
		}
	}
	/**
	 * Chosen for a single non-exception parameter such as a type name or file name. Java prefers
	 * the Throwable overload whenever the argument is statically an exception, so exceptions never
	 * land here.
	 */
	private static void log(Level level, Object caller, String sourceMethodName, String messageKey, Object parm) {
		if (logger != null) {
			logger.logrb(level, caller.getClass().getName(), sourceMethodName, "com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, parm);
		}
	}
	/**
	 * Attaches the throwable to the record instead of using it as a message parameter. Helpers
	 * pass either the raw cause or a wrapper that already carries the parameters.
	 */
	private static void log(Level level, Object caller, String sourceMethodName, String messageKey, Throwable e) {
		if (logger != null) {
			logger.logrb(level, caller.getClass().getName(), sourceMethodName, "com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, e);
		}
	}

	/**
	 * Logs a wrapper carrying insertSQL and the cause but returns nothing, unlike the commit
	 * helper. Example: if e chains to n1 and n1 to n2, one wrapper record is written, then n1 and
	 * n2 are logged, two records each, for five records in all.
	 */
	public static void log_PREPARE_STATEMENT__SEVERE (Object caller, String sourceMethodName, String insertSQL, SQLException e) {
		String messageKey = "PREPARE_STATEMENT__SEVERE";
		Level level = Level.SEVERE;

		//log exception part
		ResourceProcessException pe = new ResourceProcessException("com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{insertSQL}, e);
		log(level, caller, sourceMethodName, messageKey, pe);

		//log potential SQLExceptions
		SQLException nextEx = e.getNextException();
		while (nextEx != null) {
			Cas2JdbcLogger.log_SQL_NEXT_EXCEPTION__SEVERE(caller, sourceMethodName, nextEx);
			nextEx = nextEx.getNextException();
		}
	}

	/**
	 * Logs the type name as the only parameter, then returns a fresh exception with the same key.
	 * The caller decides whether to throw it.
	 */
	public static ResourceInitializationException log_MAPPING_TYPES_DO_NOT_EXIST__SEVERE (Object caller, String sourceMethodName, String typeName) {
		String messageKey = "MAPPING_TYPES_DO_NOT_EXIST__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, typeName);
		ResourceInitializationException re = new ResourceInitializationException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{typeName});
		return re;
	}

	/**
	 * Same shape as the type-check helper above, but returns a ResourceProcessException, the
	 * exception type for per-document processing.
	 */
	public static ResourceProcessException log_BAD_FILTER_CONDITION_TYPE__SEVERE(Object caller, String sourceMethodName, String typeName) {
		String messageKey = "BAD_FILTER_CONDITION_TYPE__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, typeName);
		ResourceProcessException re = new ResourceProcessException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{typeName});
		return re;
	}

	/**
	 * Builds the exception first and logs that wrapper, so one record carries the feature path,
	 * the type name and the cause. The same object is returned, and the log shows exactly what is
	 * thrown.
	 */
	public static ResourceProcessException log_BAD_FEATUREPATH__SEVERE(Object caller, String sourceMethodName, String featurePath, String typeName, Exception e) {
		String messageKey = "BAD_FEATUREPATH__SEVERE";
		Level level = Level.SEVERE;

		ResourceProcessException re = new ResourceProcessException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages",
				messageKey, new Object[]{featurePath, typeName}, e);
		log(level, caller, sourceMethodName, messageKey, re);
		return re;
	}

	/**
	 * The logged record carries the raw cause. The returned exception has an empty parameter
	 * array, so the message takes no values from its arguments.
	 */
	public static ResourceInitializationException log_SQL_READ_COLDATA_EXCEPTION__SEVERE(Object caller, String sourceMethodName, Exception e) {
		String messageKey = "SQL_READ_COLDATA_EXCEPTION__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, e);
		ResourceInitializationException re = new ResourceInitializationException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{}, e);
		return re;
	}

	/**
	 * The file name is used both as the logged parameter and as the exception's only parameter.
	 */
	public static ResourceInitializationException log_MAPPINGFILE_NOT_ACCESSIBLE__SEVERE(Object caller, String sourceMethodName, String mappingFileName) {
		String messageKey = "MAPPINGFILE_NOT_ACCESSIBLE__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, mappingFileName);
		ResourceInitializationException re = new ResourceInitializationException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{mappingFileName});
		return re;
	}

	/**
	 * The method name lacks the __SEVERE suffix that the key has. Both the record and the
	 * exception receive tableName then typeName in that order.
	 */
	public static ResourceInitializationException log_NOSUCH_TABLE (Object caller, String sourceMethodName, String tableName, String typeName) {
		String messageKey = "NOSUCH_TABLE__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, new Object[]{tableName, typeName});
		ResourceInitializationException re = new ResourceInitializationException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{tableName, typeName});
		return re;
	}

	/**
	 * The three names fill the placeholders in the order configtable, tableName,
	 * originalTableName, for the log record and the returned exception alike.
	 */
	public static ResourceInitializationException log_NOSUCH_COLUMN__SEVERE (Object caller, String sourceMethodName, String configtable, String tableName, String originalTableName) {
		String messageKey = "NOSUCH_COLUMN__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, new Object[]{configtable, tableName, originalTableName});
		ResourceInitializationException re = new ResourceInitializationException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{configtable, tableName, originalTableName});
		return re;
	}

	/**
	 * Logs the raw cause and wraps it with no parameters, matching the other init-failure helpers.
	 */
	public static ResourceInitializationException log_MAPPING_TYPE_INIT_EXCEPTION__SEVERE(Object caller, String sourceMethodName, Exception e) {
		String messageKey = "MAPPING_TYPE_INIT_EXCEPTION__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, e);
		ResourceInitializationException re = new ResourceInitializationException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{}, e);
		return re;
	}

	/**
	 * Plain INFO record without parameters; nothing is returned.
	 */
	public static void log_DBCONNECTION_CLOSE__INFO(Object caller, String sourceMethodName) {
		String messageKey = "DBCONNECTION_CLOSE__INFO";
		Level level = Level.INFO;

		log(level, caller, sourceMethodName, messageKey);
	}

	/**
	 * Wraps the cause with the URL as parameter before logging, so the record and the returned
	 * exception are the same object.
	 */
	public static ResourceInitializationException log_DBCONNECTION_INSTANTIATION_EXCEPTION__SEVERE(Object caller, String sourceMethodName, String urlName, Exception e) {
		String messageKey = "DBCONNECTION_INSTANTIATION_EXCEPTION__SEVERE";
		Level level = Level.SEVERE;

		ResourceInitializationException re = new ResourceInitializationException(
						"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{urlName}, e);
		log(level, caller, sourceMethodName, messageKey, re);
		return re;
	}

	/**
	 * Same chain walk as the prepare-statement helper, but the wrapper carrying docName is also
	 * returned. The chained exceptions go only to the log, not into the returned exception.
	 */
	public static ResourceProcessException log_COMMIT_DOCUMENT_DATABASE__SEVERE(Object caller, String sourceMethodName, String docName, SQLException e) {
		String messageKey = "COMMIT_DOCUMENT_DATABASE__SEVERE";
		Level level = Level.SEVERE;

		ResourceProcessException pe = new ResourceProcessException("com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{docName}, e);
		log(level, caller, sourceMethodName, messageKey, pe);

		SQLException nextEx = e.getNextException();
		while (nextEx != null) {
			Cas2JdbcLogger.log_SQL_NEXT_EXCEPTION__SEVERE(caller, sourceMethodName, nextEx);
			nextEx = nextEx.getNextException();
		}
		return pe;
	}

	/**
	 * Same shape as the other connection helpers; only the key differs, letting the bundle word a
	 * missing driver class separately.
	 */
	public static ResourceInitializationException log_DBCONNECTION_CLASSNOTFOUND_EXCEPTION__SEVERE(Object caller, String sourceMethodName, String urlName, Exception e) {
		String messageKey = "DBCONNECTION_CLASSNOTFOUND_EXCEPTION__SEVERE";
		Level level = Level.SEVERE;

		ResourceInitializationException re = new ResourceInitializationException(
						"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{urlName}, e);
		log(level, caller, sourceMethodName, messageKey, re);
		return re;
	}

	/**
	 * Logs the load script text as the only parameter at INFO.
	 */
	public static void log_WRITE_LOADSCRIPT__INFO(Object caller, String sourceMethodName, String loadScript) {
		String messageKey = "WRITE_LOADSCRIPT__INFO";
		Level level = Level.INFO;

		log(level, caller, sourceMethodName, messageKey, loadScript);
	}

	/**
	 * Logs and returns with no parameters; the exception message depends only on the key.
	 */
	public static ResourceInitializationException log_MAPPINGFILE_NOT_DEFINED__SEVERE(Object caller, String sourceMethodName) {
		String messageKey = "MAPPINGFILE_NOT_DEFINED__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey);
		ResourceInitializationException re = new ResourceInitializationException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{});
		return re;
	}

	/**
	 * The record carries only the key. The cause e appears only in the returned exception, so it
	 * is seen only if the caller throws or logs that exception.
	 */
	public static ResourceProcessException log_WRITE_LOADSCRIPT__SEVERE(Object caller, String sourceMethodName, Exception e) {
		String messageKey = "WRITE_LOADSCRIPT__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey);
		ResourceProcessException pe = new ResourceProcessException("com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{}, e);
		return pe;
	}

	/**
	 * Same shape as the not-defined helper; only the key differs.
	 */
	public static ResourceInitializationException log_MAPPINGFILE_NOT_CONFIGURED__SEVERE(Object caller, String sourceMethodName) {
		String messageKey = "MAPPINGFILE_NOT_CONFIGURED__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey);
		ResourceInitializationException re = new ResourceInitializationException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{});
		return re;
	}

	/**
	 * Wraps the cause with the URL and logs the wrapper; it is returned for the caller to throw
	 * during initialization.
	 */
	public static ResourceInitializationException log_DBCONNECTION_EXCEPTION__SEVERE(Object caller, String sourceMethodName, String urlName, Exception e) {
		String messageKey = "DBCONNECTION_EXCEPTION__SEVERE";
		Level level = Level.SEVERE;

		ResourceInitializationException re = new ResourceInitializationException(
						"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{urlName}, e);
		log(level, caller, sourceMethodName, messageKey, re);
		return re;
	}

	/**
	 * INFO record naming the opened connection.
	 */
	public static void log_DBCONNECTION_OPENED__INFO(Object caller, String sourceMethodName, String connectionName) {
		String messageKey = "DBCONNECTION_OPENED__INFO";
		Level level = Level.INFO;

		log(level, caller, sourceMethodName, messageKey, connectionName);
	}

	/**
	 * Logs the load file name as its parameter at INFO.
	 */
	public static void log_LOAD_FILE_SIZE__INFO(Object caller, String sourceMethodName, String loadFile) {
		String messageKey = "LOAD_FILE_SIZE__INFO";
		Level level = Level.INFO;

		log(level, caller, sourceMethodName, messageKey, loadFile);
	}

	/**
	 * Logs at WARNING with the cause attached and returns nothing, so processing can go on after a
	 * filter error.
	 */
	public static void log_FILTER_ERROR__WARNING(Object caller, String sourceMethodName, Exception e) {
		String messageKey = "FILTER_ERROR__WARNING";
		Level level = Level.WARNING;

		log(level, caller, sourceMethodName, messageKey, e);
	}

	/**
	 * Logs the cause, then returns an initialization exception without parameters.
	 */
	public static ResourceInitializationException log_CHUNKHANDLER_INIT_EXCEPTION__SEVERE(Object caller, String sourceMethodName, Exception e) {
		String messageKey = "CHUNKHANDLER_INIT_EXCEPTION__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, e);
		ResourceInitializationException re = new ResourceInitializationException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{}, e);
		return re;
	}

	/**
	 * INFO record naming the document whose database work was rolled back.
	 */
	public static void log_ROLL_BACK_DOCUMENT_DATABASE__INFO(Object caller, String sourceMethodName, String docName) {
		String messageKey = "ROLL_BACK_DOCUMENT_DATABASE__INFO";
		Level level = Level.INFO;

		log(level, caller, sourceMethodName, messageKey, docName);
	}

	/**
	 * Wraps the cause with docName, logs that wrapper and returns it.
	 */
	public static ResourceProcessException log_COMMIT_DOCUMENT_LOAD_FILE__SEVERE(Object caller, String sourceMethodName, String docName, Exception e) {
		String messageKey = "COMMIT_DOCUMENT_LOAD_FILE__SEVERE";
		Level level = Level.SEVERE;

		ResourceProcessException pe = new ResourceProcessException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{docName}, e);
		log(level, caller, sourceMethodName, messageKey, pe);
		return pe;
	}

	/**
	 * The wrapper is logged at WARNING, yet each chained SQLException is still logged at SEVERE
	 * through log_SQL_NEXT_EXCEPTION__SEVERE. Nothing is returned.
	 */
	public static void log_DATABASE_ROLLBACK_FAILED__WARNING(Object caller, String sourceMethodName, String docName,  SQLException e) {
		String messageKey = "DATABASE_ROLLBACK_FAILED__WARNING";
		Level level = Level.WARNING;

		ResourceProcessException pe = new ResourceProcessException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{docName}, e);
		log(level, caller, sourceMethodName, messageKey, pe);

		SQLException nextEx = e.getNextException();
		while (nextEx != null) {
			Cas2JdbcLogger.log_SQL_NEXT_EXCEPTION__SEVERE(caller, sourceMethodName, nextEx);
			nextEx = nextEx.getNextException();
		}
	}

	/**
	 * WARNING record with the cause attached; no exception is built.
	 */
	public static void log_ORACLE_CONTROLLER_FILE__WARNING(Object caller, String sourceMethodName, Exception e) {
		String messageKey = "ORACLE_CONTROLLER_FILE__WARNING";
		Level level = Level.WARNING;

		log(level, caller, sourceMethodName, messageKey, e);
	}

	/**
	 * Writes two records while a logger is set. The first is plain text outside the bundle; the
	 * second uses the key with the exception attached. Example: message "x", state "42000" and
	 * code -204 give "MESSAGE: xSQLSTATE: 42000SQL ERROR CODE:-204".
	 */
	public static void log_SQL_NEXT_EXCEPTION__SEVERE(Object caller, String sourceMethodName, SQLException e) {
		String messageKey = "SQL_NEXT_EXCEPTION__SEVERE";
		Level level = Level.SEVERE;

		if (logger != null) {
			logger.log(Level.SEVERE, "MESSAGE: " + e.getMessage() + "SQLSTATE: " + e.getSQLState() + "SQL ERROR CODE:" + e.getErrorCode());
		}
		log(level, caller, sourceMethodName, messageKey, e);
	}

	/**
	 * Logs the cause, then returns a process exception without parameters.
	 */
	public static ResourceProcessException log_BAD_DOCID__SEVERE(Object caller, String sourceMethodName, Exception e) {
		String messageKey = "BAD_DOCID__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, e);
		ResourceProcessException pe = new ResourceProcessException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{}, e);
		return pe;
	}

	/**
	 * Same shape as the other process-failure helpers; only the key differs.
	 */
	public static ResourceProcessException log_INSERT_TUPLE__SEVERE(Object caller, String sourceMethodName, Exception e) {
		String messageKey = "INSERT_TUPLE__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, e);
		ResourceProcessException pe = new ResourceProcessException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{}, e);
		return pe;
	}

	/**
	 * INFO record naming the document whose load-file output was rolled back.
	 */
	public static void log_ROLL_BACK_DOCUMENT_LOAD_FILE__INFO(Object caller, String sourceMethodName, String docName) {
		String messageKey = "ROLL_BACK_DOCUMENT_LOAD_FILE__INFO";
		Level level = Level.INFO;

		log(level, caller, sourceMethodName, messageKey, docName);
	}

	/**
	 * Returns a ResourceInitializationException even though the key does not say initialization;
	 * callers get that type from this helper.
	 */
	public static ResourceInitializationException log_CHUNKHANDLER_EXCEPTION__SEVERE(Object caller, String sourceMethodName, Exception e) {
		String messageKey = "CHUNKHANDLER_EXCEPTION__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, e);
		ResourceInitializationException re = new ResourceInitializationException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{}, e);
		return re;
	}

	/**
	 * INFO record naming the mapping file being read.
	 */
	public static void log_READ_MAPPING_FILE__INFO(Object caller, String sourceMethodName, String mappingFile) {
		String messageKey = "READ_MAPPING_FILE__INFO";
		Level level = Level.INFO;

		log(level, caller, sourceMethodName, messageKey, mappingFile);
	}

	/**
	 * Logs the cause, then returns a process exception for the caller to throw from CAS
	 * processing.
	 */
	public static ResourceProcessException log_PROCESS_CAS__SEVERE(Object caller, String sourceMethodName, Exception e) {
		String messageKey = "PROCESS_CAS__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, e);
		ResourceProcessException pe = new ResourceProcessException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{}, e);
		return pe;
	}

	/**
	 * INFO record naming the skipped document.
	 */
	public static void log_SKIP_DOCUMENT__INFO(Object caller, String sourceMethodName, String docName) {
		String messageKey = "SKIP_DOCUMENT__INFO";
		Level level = Level.INFO;

		log(level, caller, sourceMethodName, messageKey, docName);
	}

	/**
	 * The column name fills the first placeholder and the table name the second, in the record and
	 * the exception alike.
	 */
	public static ResourceInitializationException log_COLUMN_REFERENCED_MULTIPLE_TIMES__SEVERE (Object caller, String sourceMethodName, String colName, String tableName) {
		String messageKey = "COLUMN_REFERENCED_MULTIPLE_TIMES__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, new Object[]{colName, tableName});
		ResourceInitializationException re = new ResourceInitializationException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{colName, tableName});
		return re;
	}

	/**
	 * Logs the parse cause, then returns it wrapped without parameters.
	 */
	public static ResourceInitializationException log_MAPPINGFILE_PARSING_EXCEPTION__SEVERE(Object caller, String sourceMethodName, Exception e) {
		String messageKey = "MAPPINGFILE_PARSING_EXCEPTION__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, e);
		ResourceInitializationException re = new ResourceInitializationException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{}, e);
		return re;
	}

	/**
	 * Despite the handler name, returns a ResourceProcessException, unlike the two chunk-handler
	 * helpers above.
	 */
	public static ResourceProcessException log_CHUNKHANDLER_HANDLE_DOCUMENT_EXCEPTION__SEVERE(Object caller, String sourceMethodName, Exception e) {
		String messageKey = "CHUNKHANDLER_HANDLE_DOCUMENT_EXCEPTION__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, e);
		ResourceProcessException pe = new ResourceProcessException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{}, e);
		return pe;
	}

	/**
	 * INFO record naming a mapped type that is absent.
	 */
	public static void log_MAPPING_TYPE_ABSENT__INFO(Object caller, String sourceMethodName, String typeName) {
		String messageKey = "MAPPING_TYPE_ABSENT__INFO";
		Level level = Level.INFO;

		log(level, caller, sourceMethodName, messageKey, typeName);
	}

	/**
	 * INFO record naming a mapped type that was accepted.
	 */
	public static void log_MAPPING_TYPE_OK__INFO(Object caller, String sourceMethodName, String typeName) {
		String messageKey = "MAPPING_TYPE_OK__INFO";
		Level level = Level.INFO;

		log(level, caller, sourceMethodName, messageKey, typeName);
	}

	/**
	 * The two names go in as an array, so the type fills the first placeholder and its base type
	 * the second.
	 */
	public static void log_MAPPING_TYPE_INHERITED__INFO(Object caller, String sourceMethodName, String typeName, String baseTypeName) {
		String messageKey = "MAPPING_TYPE_INHERITED__INFO";
		Level level = Level.INFO;

		log(level, caller, sourceMethodName, messageKey, new Object[]{typeName, baseTypeName});
	}

	/**
	 * A one-element array goes to the Object[] overload, so its element fills the first
	 * placeholder.
	 */
	public static void log_MULTIPLE_DOCID__WARNING(Object caller, String sourceMethodName, String docIdTypename) {
		String messageKey = "MULTIPLE_DOCID__WARNING";
		Level level = Level.WARNING;

		log(level, caller, sourceMethodName, messageKey, new Object[]{docIdTypename});
	}

	/**
	 * WARNING record without parameters; nothing is returned.
	 */
	public static void log_DBCONNECTION_ISOLATION_LEVEL__WARNING(Object caller, String sourceMethodName) {
		String messageKey = "DBCONNECTION_ISOLATION_LEVEL__WARNING";
		Level level = Level.WARNING;

		log(level, caller, sourceMethodName, messageKey);
	}

	/**
	 * Wraps the cause with the encrypted file's name before logging, so one object serves as both
	 * record and return value.
	 */
	public static ResourceInitializationException log_MAPPINGFILE_NOT_DECRYPTABLE__SEVERE(Object caller, String sourceMethodName, String encryptedMappingFile,  Exception e) {
		String messageKey = "MAPPINGFILE_NOT_DECRYPTABLE__SEVERE";
		Level level = Level.SEVERE;

		ResourceInitializationException re = new ResourceInitializationException(
						"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{encryptedMappingFile}, e);
		log(level, caller, sourceMethodName, messageKey, re);
		return re;
	}

	/**
	 * Same wrap-then-log order, with the load file name as the parameter.
	 */
	public static ResourceProcessException log_LOAD_FILE_WRITE__SEVERE(Object caller, String sourceMethodName, String loadFile,  Exception e) {
		String messageKey = "LOAD_FILE_WRITE__SEVERE";
		Level level = Level.SEVERE;

		ResourceProcessException pe = new ResourceProcessException(
						"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{loadFile}, e);
		log(level, caller, sourceMethodName, messageKey, pe);
		return pe;
	}

	/**
	 * Logs the cause and returns a process exception without parameters.
	 */
	public static ResourceProcessException log_SWITCH_LOAD_FILE__SEVERE(Object caller, String sourceMethodName, Exception e) {
		String messageKey = "SWITCH_LOAD_FILE__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, e);
		ResourceProcessException pe = new ResourceProcessException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{}, e);
		return pe;
	}

	/**
	 * Same shape as the load-file switch helper; only the key differs.
	 */
	public static ResourceProcessException log_CLEAN_UP_RESOURCEMANAGER__SEVERE(Object caller, String sourceMethodName, Exception e) {
		String messageKey = "CLEAN_UP_RESOURCEMANAGER__SEVERE";
		Level level = Level.SEVERE;

		log(level, caller, sourceMethodName, messageKey, e);
		ResourceProcessException pe = new ResourceProcessException(
				"com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc_Messages", messageKey, new Object[]{}, e);
		return pe;
	}

}
