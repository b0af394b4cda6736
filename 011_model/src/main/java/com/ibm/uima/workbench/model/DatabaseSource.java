/*
 * Collection source variant that adds user, password, host and sql strings and an int port to the
 * inherited name, description and DocumentCollection link.
 */
package com.ibm.uima.workbench.model;

public interface DatabaseSource
	extends CollectionSource {

	String getUser();

	void setUser(String value);

	String getPassword();

	void setPassword(String value);

	String getHost();

	void setHost(String value);

	int getPort();

	void setPort(int value);

	String getSql();

	void setSql(String value);

}
