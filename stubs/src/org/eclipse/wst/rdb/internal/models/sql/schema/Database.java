// Stand-in for the database tooling's model of a database: its name and schemas.
package org.eclipse.wst.rdb.internal.models.sql.schema;

import java.util.ArrayList;
import java.util.List;

public class Database {

	private final String name;

	private final List<Schema> schemas = new ArrayList<Schema>();

	public Database(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Schema> getSchemas() {
		return schemas;
	}
}
