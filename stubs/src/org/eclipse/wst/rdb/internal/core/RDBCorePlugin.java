// Stand-in for the database tooling's core plug-in: it holds the manager of the remembered connections.
package org.eclipse.wst.rdb.internal.core;

import org.eclipse.wst.rdb.internal.core.connection.ConnectionManager;

public class RDBCorePlugin {

	private static final RDBCorePlugin plugin = new RDBCorePlugin();

	private final ConnectionManager connectionManager = new ConnectionManager();

	public static RDBCorePlugin getDefault() {
		return plugin;
	}

	public ConnectionManager getConnectionManager() {
		return connectionManager;
	}
}
