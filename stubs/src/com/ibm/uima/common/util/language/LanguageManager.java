// Stand-in for the other product's language manager: language names and their ISO 639 codes.
package com.ibm.uima.common.util.language;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

public class LanguageManager {

	/** the display name of English */
	public static final String FROST_LANG_ENGLISH = "English"; //$NON-NLS-1$

	private static final String[] CODES = { "ar", "cs", "da", "de", "el", "en", "es", "fi", "fr", "he", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"hu", "it", "ja", "ko", "nl", "no", "pl", "pt", "ru", "sv", "tr", "zh" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$

	/**
	 * The display names of all languages, in the order of their codes.
	 */
	public static String[] getLanguages() {
		String[] languages = new String[CODES.length];
		for (int i = 0; i < CODES.length; i++) {
			languages[i] = getLanguage(CODES[i]);
		}
		return languages;
	}

	/**
	 * The display name of a language code, or null for an unknown or null code.
	 */
	public static String getLanguage(String languageCode) {
		for (int i = 0; i < CODES.length; i++) {
			if (CODES[i].equals(languageCode)) {
				return new Locale(languageCode).getDisplayLanguage(Locale.ENGLISH);
			}
		}
		return null;
	}

	/**
	 * The code of a language display name, or null for an unknown or null name.
	 */
	public static String getLanguageCode(String language) {
		for (int i = 0; i < CODES.length; i++) {
			if (getLanguage(CODES[i]).equals(language)) {
				return CODES[i];
			}
		}
		return null;
	}

	/**
	 * The path of the lexical dictionary of a language in the given folder: the file named
	 * "&lt;code&gt;[-variant]-Lex-&lt;name&gt;.dic", or null if the folder has none.
	 */
	public static String getLanguageWareDictPath(String folder, String languageCode) {
		Pattern pattern = Pattern.compile(Pattern.quote(languageCode) + "(-[^-]+)?-Lex-.*\\.dic"); //$NON-NLS-1$
		File[] files = new File(folder).listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile() && pattern.matcher(files[i].getName()).matches()) {
					return files[i].getPath();
				}
			}
		}
		return null;
	}
}
