// Stand-in for the other product's term extraction: a term pattern, a sequence of word classes
// such as "ADJ NOUN", and whether it is used.
package com.ibm.uima.termextraction.util;

public class PatternContainer {

	private final String pattern;

	private boolean used;

	public PatternContainer(String pattern, boolean used) {
		this.pattern = pattern;
		this.used = used;
	}

	/**
	 * The word classes, separated by blanks.
	 */
	public String getPattern() {
		return pattern;
	}

	public String[] getWordClasses() {
		return pattern.split(" "); //$NON-NLS-1$
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}
}
