package com.ibm.uima.namedentitydictionary.namedentityplugin.utilities;

import java.io.File;
import java.io.FilenameFilter;

/** Filename filter matching dictionary files
 */
public class DictionaryFilenameFilter implements FilenameFilter {
	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	public boolean accept(File dir, String name) {
		// The suffix test is case-insensitive, so "A.DICT" matches. ".dic" files without the
		// trailing t never match.
		return name.toLowerCase().endsWith(".dict".toLowerCase());
	}

}
