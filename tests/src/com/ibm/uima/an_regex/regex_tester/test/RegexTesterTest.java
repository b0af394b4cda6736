package com.ibm.uima.an_regex.regex_tester.test;

import com.ibm.uima.an_regex.regex_tester.impl.RegexTester;

import java.util.regex.Matcher;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * JUnit test for class {@link RegexTester}. Tests various regex-patterns and
 * parameters for group matching, verifies pattern matching and prints capturing
 * group contents.
 * 
 */
public class RegexTesterTest extends TestCase {

	private RegexTester regexTester;

	private String testString;

	private String regex;

	private boolean matches;

	private Matcher matcher;

	/**
	 * 
	 * Default constructor
	 */
	public RegexTesterTest() {
	}

	/**
	 * To relaunch this test case from a console
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		TestRunner.run(RegexTesterTest.class);
	}

	@Override
	protected void setUp() throws Exception {
		regexTester = new RegexTester();
		// Each test starts from null and false so no values carry over from an earlier test.
		testString = null;
		regex = null;
		matches = false;
		matcher = null;
		super.setUp();
	}

	/**
	 * Prints the test string, the regex and every matched group with its
	 * bounds.
	 */
	private void printMatches() {
		System.out.println("String : " + testString);
		System.out.println("Regex  : " + regex);

		// Reads the tester's own public flag, not the local matches field, so the output follows
		// whatever the last testRegex call left in the tester.
		if (regexTester.matches) {
			matcher = regexTester.getMatcher();
			int groups = matcher.groupCount();

			String group = null;
			int start = 0;
			int end = 0;

			// Runs up to groupCount inclusive because group 0 is the whole match; groupCount
			// excludes it.
			for (int i = 0; i <= groups; i++) {
				group = matcher.group(i);
				start = matcher.start(i);
				end = matcher.end(i);
				System.out.println("Group " + i + " (" + start + ", " + end
						+ "): " + group);
			}
			System.out.println();
		} else {
			System.out.println("No matches.\n");
		}
	}

	/**
	 * Looking for string: Hello World
	 */
	public void testHelloWorld() {
		testString = "Hello World";
		regex = "Hello World";
		matches = regexTester.testRegex(testString, regex);
		assertTrue(matches);

		printMatches();
	}

	/**
	 * Matching is case sensitive.
	 */
	public void testCaseSensitivity() {
		testString = "hello world";
		regex = "Hello World";
		matches = regexTester.testRegex(testString, regex);
		assertFalse(matches);

		printMatches();
	}

	/**
	 * Match zip code and city, with the second word of the city in a
	 * non-capturing group.
	 */
	public void testOptionalCapturingGroup() {
		testString = "21045 Bad Oldesloe";
		// The (?: ...) group is not counted, so "21045 Bad Oldesloe" yields group 1 "21045" and
		// group 2 "Bad Oldesloe", with no third group.
		regex = "([\\d]{5}) ([\\w]+(?: [\\w]+))";
		matches = regexTester.testRegex(testString, regex);
		assertTrue(matches);

		printMatches();
	}

	/**
	 * Matches a whole bunch of characters as street name and a number that
	 * should follow.
	 */
	public void testMultipleCapturingGroups() {
		testString = "Sample Avenue 42";
		// The character class holds a space, so the greedy first group backs off until " 42"
		// remains: group 1 becomes "Sample Avenue", group 2 "42".
		regex = "([a-zA-Z .-]+) ([\\d]+)";
		matches = regexTester.testRegex(testString, regex);
		assertTrue(matches);

		printMatches();
	}
}
