// Stand-in for the data-mining tooling's SWT utilities: the content and label providers of the tree
// of a database's schemas and tables.
package com.ibm.datatools.datamining.core.ui.util;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.wst.rdb.internal.models.sql.schema.Database;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;
import org.eclipse.wst.rdb.internal.models.sql.tables.Table;

public class SWTUtilities {

	/** The schemas of a database, and the tables of a schema. */
	public static class MiningDBContentProvider implements ITreeContentProvider {

		public Object[] getElements(Object database) {
			return ((Database) database).getSchemas().toArray();
		}

		public Object[] getChildren(Object element) {
			return element instanceof Schema ? ((Schema) element).getTables().toArray() : new Object[0];
		}

		public Object getParent(Object element) {
			return element instanceof Table ? ((Table) element).getSchema() : null;
		}

		public boolean hasChildren(Object element) {
			return element instanceof Schema;
		}
	}

	/** The names of schemas and tables. */
	public static class MiningDBLabelProvider extends LabelProvider {

		public String getText(Object element) {
			return element instanceof Schema ? ((Schema) element).getName() : ((Table) element).getName();
		}
	}
}
