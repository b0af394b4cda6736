package com.ibm.uima.namedentitydictionary.namedentityplugin.utilities;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * FileNameFilter for binary dictionaries 
 */
public class BinaryDictionaryFilenameFilter implements FilenameFilter {

	private Pattern pattern;
	/**
	 * Create a FilenameFilter for binary dictionaries
	 * 
	 * @param shortname name of the dictionary without namespace and other extensions
	 */
	public BinaryDictionaryFilenameFilter(String shortname) {
		// The shortname is inserted into the regex unquoted, so its own dots and other
		// metacharacters act as pattern syntax. Example: "names" matches "names.3.en.dic" and
		// "names..x.dic", since the digit run may be empty.
		pattern = Pattern.compile( shortname + "\\.[0-9]*\\..*" +".dic"  );
	}
	/**
	 * Create a FilenameFilter for binary dictionaries
	 * 
	 * @param shortname name of the dictionary without namespace and other extensions
	 * @param language language of the dictionary
	 */
	public BinaryDictionaryFilenameFilter(String shortname, String language) {
		// The language is also inserted unquoted, and the dot before "dic" is unescaped, so
		// "names.12.enXdic" matches too.
		pattern = Pattern.compile( shortname + "\\.[0-9]*\\." + language +".dic"  );
		System.out.println(pattern.pattern());
	}
	/**
	 * Create a generic FilenameFilter for ".dic" files  
	 */
	public BinaryDictionaryFilenameFilter()
	{
		pattern = null;
	}
	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	public boolean accept(File dir, String name) {
		// Without a pattern the filter falls back to a case-insensitive ".dic" suffix test. With a
		// pattern, matches() demands the whole name fit and is case-sensitive.
		if (pattern!=null)
		{
			Matcher m = pattern.matcher(name);
			return m.matches();
		}
		else
		{
			return name.toLowerCase().endsWith(".dic");
		}
	}

}
