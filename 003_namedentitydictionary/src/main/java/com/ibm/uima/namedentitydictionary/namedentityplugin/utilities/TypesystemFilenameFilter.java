package com.ibm.uima.namedentitydictionary.namedentityplugin.utilities;

import java.io.File;
import java.io.FilenameFilter;

/** Filename filter matching typesystem files
 */
public class TypesystemFilenameFilter  implements FilenameFilter {
	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	public boolean accept(File dir, String name) {
		// The suffix test is case-insensitive, so "Types.TYPESYSTEM" is accepted.
		return name.toLowerCase().endsWith(".typesystem");
	}

}
