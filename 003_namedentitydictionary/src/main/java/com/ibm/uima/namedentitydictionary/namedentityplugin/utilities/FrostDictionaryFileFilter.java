package com.ibm.uima.namedentitydictionary.namedentityplugin.utilities;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Filename filter matching Frost dictionary files
 */
public class FrostDictionaryFileFilter implements FileFilter, FilenameFilter {

	private Pattern dictionaryNamePattern = null;
	
	public FrostDictionaryFileFilter(String languageCode)
	{
		// The name must start with the language code, optionally followed by one "-..." segment,
		// and then "-Lex-...dic". For example, "en-Lex-names.dic" and "en-US-Lex-a.dic" both
		// match.
		dictionaryNamePattern = Pattern.compile(languageCode+"(-.*?){0,1}-Lex-.*\\"+".dic");
	}
	/* (non-Javadoc)
	 * @see java.io.FileFilter#accept(java.io.File)
	 */
	public boolean accept(File pathname) {
		// Directories are rejected through this overload. The name overload performs no
		// directory check.
		if (pathname.isDirectory())
				return false;
		return accept(null,pathname.getName());
	}

	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	public boolean accept(File dir, String name) {
        Matcher m = dictionaryNamePattern.matcher( name );
        return m.matches();
	}

}
