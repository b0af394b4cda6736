/*
 * Gives access to one file on the file system through a single getter.
 */
package com.ibm.uima.an_regex;

import java.io.File;

public interface FileResource
{
  File getFile();
}
