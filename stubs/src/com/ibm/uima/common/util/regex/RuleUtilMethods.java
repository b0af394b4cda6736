// Stand-in for the other product's rule file utility.
package com.ibm.uima.common.util.regex;

public class RuleUtilMethods {

	/**
	 * The regular expression without invisible characters: control characters and format
	 * characters such as the zero width space or the soft hyphen, which an editor does not show.
	 */
	public static String removeInvisibleCharacters(String regEx) {
		return regEx.replaceAll("[\\p{Cc}\\p{Cf}]", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
