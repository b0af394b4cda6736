// Stand-in for the dataflow tooling's database utilities: the names of the connection pages and the
// re-establishing of a connection with the model of its database.
package com.ibm.datatools.etl.dataflow.ui.util;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.datatools.textanalytics.logging.internal.LoggerUtil;

import java.sql.Connection;

import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.util.DatabaseProviderHelper;

public class DatabaseUtil {

	public static final String SPECIFY_EXISTING_CONNECTIONS_WIZARD_PAGE_NAME = "SpecifyExistingConnectionsWizardPage"; //$NON-NLS-1$

	public static final String CONFIGURE_JDBC_WIZARD_PAGE_NAME = "ConfigureJDBCConnectionWizardPage"; //$NON-NLS-1$

	/** None named: any database product that its JDBC driver reaches is allowed. */
	public static final Object ALLOWED_DATABASE_PRODUCT_VERSIONS = null;

	private static final String PLUGIN_ID = "com.ibm.uima.workbench.stubs"; //$NON-NLS-1$

	/**
	 * Connects again when the shared connection is missing or closed, and reads the model of its
	 * database when there is none. A failure is shown and leaves the shared database null.
	 */
	public static void reestablishConnection(ConnectionInfo connectionInfo) {
		try {
			Connection connection = connectionInfo.getSharedConnection();
			if (connection == null || connection.isClosed()) {
				connection = connectionInfo.connect();
				connectionInfo.setSharedConnection(connection);
				connectionInfo.setSharedDatabase(null);
			}
			if (connectionInfo.getSharedDatabase() == null) {
				new DatabaseProviderHelper().setDatabase(connection, connectionInfo, connectionInfo.getDatabaseName());
			}
		} catch (Exception e) {
			LoggerUtil.displayError(PLUGIN_ID, "Connection", e, "Cannot connect to " + connectionInfo.getName(),
					ILogger.global.getLogger(PLUGIN_ID, DatabaseUtil.class));
		}
	}
}
