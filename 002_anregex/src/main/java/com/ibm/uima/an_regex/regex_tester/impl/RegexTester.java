/*
 * Compiles the given regex on each call, searches the test string for a match, and keeps the
 * matcher so its groups can be read afterwards.
 */
package com.ibm.uima.an_regex.regex_tester.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexTester {
	private Matcher matcher = null;
	private Pattern pattern;
	public boolean matches = false;

	public RegexTester() {
		pattern = null;
	}
	
	public boolean testRegex(String testString, String regularExpression) {
		pattern = Pattern.compile(regularExpression);
		matcher = pattern.matcher(testString);
		// find() succeeds on a match anywhere in the string, not only a whole-string match.
		matches = matcher.find();
		return matches;
	}
	
	public Matcher getMatcher() {
		return this.matcher;
	}

}
