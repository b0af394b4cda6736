package com.ibm.uima.consumer.cas2jdbc;

import com.ibm.uima.consumer.cas2jdbc.utils.Cas2JdbcLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.uima.resource.ResourceProcessException;

/**
 * Uses a JDBC connection to insert data into a database.
 * 
 */
public class JDBCBulkImporter 
{
    private Connection connection;
    private Hashtable pstmts;
    private boolean insertFailed;


    /**
     * ctor
     * @param conn - The JDBC connection
     */
    public JDBCBulkImporter(Connection conn) 
    {
    	connection = conn;
        pstmts = new Hashtable();
    }

    
    /**
     * Commit current connection.
     * @param docUri
     * @throws ResourceProcessException if a batch or the commit fails
     */
    public void commit(String docUri) throws ResourceProcessException {
        PreparedStatement temp;
        if (insertFailed) {
            rollback(docUri);
            return;
        }
    	try {
            // Each table's batch is executed before the single commit, so all tables commit
            // together or not at all.
            Iterator iterator = pstmts.keySet().iterator();
            while(iterator.hasNext()) {
            	temp = (PreparedStatement)pstmts.get(iterator.next());
            	temp.executeBatch();
            	temp.clearBatch();
            }
            connection.commit();
		} catch (SQLException e) {
			// On failure the pending batches are discarded through rollback and the caller is told.
			ResourceProcessException re = Cas2JdbcLogger.log_COMMIT_DOCUMENT_DATABASE__SEVERE(this, "commit(String docUri)", docUri, e);
			rollback(docUri);
			throw re;
		}
    }
    
    /**
     * Rollback current connection.
     */
    public void rollback() {
	    Iterator iterator = pstmts.keySet().iterator();
	    PreparedStatement temp;
	    while(iterator.hasNext()) {
	    	temp = (PreparedStatement)pstmts.get(iterator.next());
	    	try {
	    	// Statements are closed and the map cleared, so later inserts prepare fresh statements.
	    	temp.close();
	    	} catch(Exception e) { }
	    }
	    pstmts.clear();
	    insertFailed = false;
        try {
			connection.rollback();
		} catch (SQLException e) {
		}
    }

    /**
     * Rollback current connection.
     * @param docUri
     */
    public void rollback(String docUri) {
	    Iterator iterator = pstmts.keySet().iterator();
	    PreparedStatement temp;
	    while(iterator.hasNext()) {
	    	temp = (PreparedStatement)pstmts.get(iterator.next());
	    	try {
	    	temp.close();
	    	} catch(SQLException e) {
	    		Cas2JdbcLogger.log_DATABASE_ROLLBACK_FAILED__WARNING(this, "rollback(String docUri)", docUri, e);
	    	}
	    }
	    // Clearing forces insert to prepare fresh statements after this rollback.
	    pstmts.clear();
	    insertFailed = false;
        try {
			connection.rollback();
		} catch (SQLException e) {
			Cas2JdbcLogger.log_DATABASE_ROLLBACK_FAILED__WARNING(this, "rollback(String docUri)", docUri, e);
		}
	    Cas2JdbcLogger.log_ROLL_BACK_DOCUMENT_DATABASE__INFO(this, "rollback(String docUri)", docUri);
    }
    
    /**
     * Insert a new tuple into the appropriate table.
     * 
     * @param tuple Sequence of attributes in the new tuple.
     * @param tablename Table to be inserted into.
     * @param columnOrder Sequence of column names in the new tuple.
     * @param columnTypes Configuration information about actual table definition.
     */
    public void insert(
        Object [] tuple, 
        String tablename, 
        List columnOrder,
        HashMap columnTypes) 
    {
        PreparedStatement pstmt = null;
        int i=0;

        try
        {
        
            // One prepared statement is cached per table name and reused for every later tuple of
            // that table.
            if (pstmts.containsKey(tablename)==false) 
            {
                String relation = "";
                int dotPosition = tablename.indexOf('.');
                if (dotPosition != -1) {
                    String schema = tablename.substring(0,dotPosition);
                    String table = tablename.substring(dotPosition+1);
                    // "schema.table" is split at the first dot and each part quoted, so quoted
                    // identifiers keep their case.
                    relation = "\""+schema+  "\".\"" +table+ "\""; 
                } else {
                	relation = "\""+tablename+"\""; 
                }
                
				String sql = "insert into " + relation + " (";
				String valuesClause = " values (";
				
				// Separate each column name with a comma.

				for (i=0; i<columnOrder.size(); i++) 
				{
					sql += (i==0 ?  "\""+(String)columnOrder.get(i)+"\"" : ",\""+columnOrder.get(i)+"\"");
					valuesClause += (i==0 ? "?" : ",?");
				}

				sql += ")";
				valuesClause +=  ")";
				pstmt = connection.prepareStatement(sql + " " + valuesClause);
				pstmts.put(tablename, pstmt);
			} 
			else 
			{
				pstmt = (PreparedStatement)pstmts.get(tablename);
			}
        


			// Process each value in the tuple.
			for(i=0;i<tuple.length;i++) 
			{
				// SQL type code (java.sql.Types) configured for this column.
				int sqlType = (Integer)columnTypes.get(tablename+"."+(String)columnOrder.get(i));
          
				Object value = tuple[i];
                
                if (value instanceof Integer) {
                    pstmt.setInt(i+1, ((Integer)value).intValue());
                } else if (value instanceof Double) {
                    pstmt.setDouble(i+1, ((Double)value).doubleValue());
                } else if (value instanceof Float) {
                    pstmt.setFloat(i+1, ((Float)value).floatValue());
                } else if (value instanceof String) {
			   	    // Strings are bound with the configured SQL type so the driver converts them
			   	    // to the column type.
			   	    pstmt.setObject(i+1, value, sqlType);
                } else if (value instanceof Long) {
                    pstmt.setLong(i+1, ((Long)value).longValue());
                } else {
					// Any other value, including null, is stored as SQL NULL of the column type.
					pstmt.setNull(i+1, sqlType);
                }
			}
         
			// Rows only accumulate here; nothing is sent until commit runs executeBatch.
			pstmt.addBatch();
        
        } 
        catch (SQLException e) 
        {
        	// A failing row is logged and the whole document is rolled back at commit; the caller is not told.
        	Cas2JdbcLogger.log_PREPARE_STATEMENT__SEVERE(this, "insert(Object[] tuple, String tablename, List columnOrder, HashMap columnTypes)", tablename, e);
        	insertFailed = true;
        }
    }

}
