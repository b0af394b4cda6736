// Stand-in for the text explorer's export settings: the connection and table to read, the text
// column, the file names, the sample limits, the row filter and the directory to write into.
package com.ibm.datatools.textanalytics.textexplorer.wizards;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.rdb.internal.models.sql.tables.Table;

public class ExportTextSettings {

	private final Connection connection;

	private final Table table;

	private String textColumn;

	/** null: the files are named by the row numbers */
	private String nameColumn;

	/** 0: no limit */
	private int sampleMaxDocs;

	/** 0: all rows */
	private int samplePercent;

	/** null: all rows */
	private String filterColumn;

	private String filterValue;

	private File directory;

	public ExportTextSettings(Connection connection, Table table) {
		this.connection = connection;
		this.table = table;
	}

	public Connection getConnection() {
		return connection;
	}

	public Table getTable() {
		return table;
	}

	/**
	 * The names of the table's columns, in their order.
	 */
	public List<String> getColumnNames() {
		List<String> names = new ArrayList<String>();
		try (ResultSet columns = connection.getMetaData().getColumns(null, table.getSchema().getName(), table.getName(), null)) {
			while (columns.next()) {
				names.add(columns.getString("COLUMN_NAME")); //$NON-NLS-1$
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return names;
	}

	/**
	 * The number of rows that pass the filter.
	 */
	public long getRowCount() {
		try (PreparedStatement statement = prepare("COUNT(*)"); ResultSet rows = statement.executeQuery()) { //$NON-NLS-1$
			rows.next();
			return rows.getLong(1);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Prepares the query of the given select list over the rows of the table that pass the filter,
	 * whose value is the statement's parameter.
	 */
	public PreparedStatement prepare(String selectList) throws SQLException {
		String quote = connection.getMetaData().getIdentifierQuoteString().trim();
		String sql = "SELECT " + selectList + " FROM " + quote + table.getSchema().getName() + quote + "." + quote //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ table.getName() + quote;
		if (filterColumn != null) {
			sql += " WHERE " + quote + filterColumn + quote + " = ?"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		PreparedStatement statement = connection.prepareStatement(sql);
		if (filterColumn != null) {
			statement.setString(1, filterValue);
		}
		return statement;
	}

	public String getTextColumn() {
		return textColumn;
	}

	public void setTextColumn(String textColumn) {
		this.textColumn = textColumn;
	}

	public String getNameColumn() {
		return nameColumn;
	}

	public void setNameColumn(String nameColumn) {
		this.nameColumn = nameColumn;
	}

	public int getSampleMaxDocs() {
		return sampleMaxDocs;
	}

	public void setSampleMaxDocs(int sampleMaxDocs) {
		this.sampleMaxDocs = sampleMaxDocs;
	}

	public int getSamplePercent() {
		return samplePercent;
	}

	public void setSamplePercent(int samplePercent) {
		this.samplePercent = samplePercent;
	}

	/**
	 * Keeps only the rows whose column has the value; a null column keeps all rows.
	 */
	public void setFilter(String column, String value) {
		filterColumn = column;
		filterValue = value;
	}

	public File getDirectory() {
		return directory;
	}

	public void setDirectory(File directory) {
		this.directory = directory;
	}

	/**
	 * The stand-in writes into the directory only: no zip file is offered.
	 */
	public void setZipFile(File zipFile) {
	}
}
