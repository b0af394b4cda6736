// Stand-in for the database tooling's helper that builds the model of a connected database: its
// schemas and their tables and views, read from the JDBC metadata.
package org.eclipse.wst.rdb.internal.core.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.models.sql.schema.Database;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;
import org.eclipse.wst.rdb.internal.models.sql.tables.Table;

public class DatabaseProviderHelper {

	/**
	 * Reads the model of the connection's database and makes it the shared database of the
	 * connection information.
	 */
	public void setDatabase(Connection connection, ConnectionInfo connectionInfo, String databaseName) throws SQLException {
		Map<String, Schema> schemas = new LinkedHashMap<String, Schema>();
		try (ResultSet tables = connection.getMetaData().getTables(null, null, "%", new String[] { "TABLE", "VIEW" })) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			while (tables.next()) {
				Schema schema = schemas.computeIfAbsent(tables.getString("TABLE_SCHEM"), Schema::new); //$NON-NLS-1$
				schema.getTables().add(new Table(schema, tables.getString("TABLE_NAME"))); //$NON-NLS-1$
			}
		}
		Database database = new Database(databaseName);
		database.getSchemas().addAll(schemas.values());
		connectionInfo.setSharedDatabase(database);
	}
}
