package com.ibm.uima.namedentitydictionary.namedentityplugin.utilities;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * File filter for determining user dictionary files. A user dictionary is a complete directory, 
 * whose name has to match a certain pattern. 
 *
 */
public class CustomDictionaryFileFilter implements FileFilter, FilenameFilter {

	
	private Pattern dictionaryNamePattern = null;
	/**
	 * Create a new CustomDictionaryFileFilter that matches dictionaries of the given language 
	 * @param languageCode language code of the dictionaries
	 */
	public CustomDictionaryFileFilter(String languageCode)
	{
		// Although the filter targets directories, it is named like a file ending in
		// ".<lang>.dic", for example "people.en.dic". The language code and the final dot are not
		// escaped.
		dictionaryNamePattern = Pattern.compile(".*\\."+languageCode+".dic");
	}
	/* (non-Javadoc)
	 * @see java.io.FileFilter#accept(java.io.File)
	 */
	public boolean accept(File pathname) {
		if (!pathname.isDirectory())
				return false;
		// The dir argument is ignored by the name check, so passing null is fine.
		return accept(null,pathname.getName());
	}

	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	public boolean accept(File dir, String name) {
        // matches() requires the entire name to fit the pattern, and the test is case-sensitive.
        Matcher m = dictionaryNamePattern.matcher( name );
        return m.matches();
	}

}
