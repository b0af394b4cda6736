// Stand-in for the database tooling's model of a table: its schema and name.
package org.eclipse.wst.rdb.internal.models.sql.tables;

import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;

public class Table {

	private final Schema schema;

	private final String name;

	/**
	 * Name and schema are fixed at construction here, while the real model's Table also has
	 * setters for both.
	 */
	public Table(Schema schema, String name) {
		this.schema = schema;
		this.name = name;
	}

	public Schema getSchema() {
		return schema;
	}

	public String getName() {
		return name;
	}
}
