// Stand-in for the database tooling's model of a schema: its name and tables.
package org.eclipse.wst.rdb.internal.models.sql.schema;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.rdb.internal.models.sql.tables.Table;

public class Schema {

	private final String name;

	private final List<Table> tables = new ArrayList<Table>();

	public Schema(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Table> getTables() {
		return tables;
	}
}
