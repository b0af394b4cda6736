/*
 * Filter that carries a single query string on top of Filter's name and description.
 */
package com.ibm.uima.workbench.model.filter;

public interface LuceneFilter
	extends Filter {

	String getQuery();

	void setQuery(String value);

}
