// Stand-in for the other product's part-of-speech manager of the term extraction. It is no tagger:
// a plain word-class heuristic for English text gives each word one class (closed-class word lists,
// adjective and verb endings, every other word a noun), and the term patterns, sequences of these
// classes, are kept in a pattern.config file, one a line: "[x] ADJ NOUN" (used) or "[ ] NOUN NOUN".
package com.ibm.uima.termextraction;

import com.ibm.uima.termextraction.util.PatternContainer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class POSManager {

	public static final String NOUN = "NOUN"; //$NON-NLS-1$

	public static final String ADJECTIVE = "ADJ"; //$NON-NLS-1$

	public static final String PREPOSITION = "PREP"; //$NON-NLS-1$

	/** determiners, pronouns, conjunctions, auxiliary verbs, adverbs, verb forms, numbers */
	public static final String OTHER = "OTHER"; //$NON-NLS-1$

	private static final String USED = "[x] "; //$NON-NLS-1$

	private static final String UNUSED = "[ ] "; //$NON-NLS-1$

	/** the patterns of a new pattern.config */
	private static final String[] DEFAULT_PATTERNS = { USED + "ADJ NOUN", USED + "NOUN NOUN", //$NON-NLS-1$ //$NON-NLS-2$
			USED + "ADJ NOUN NOUN", UNUSED + "NOUN PREP NOUN" }; //$NON-NLS-1$ //$NON-NLS-2$

	private static final Set<String> PREPOSITIONS = words("about above across after against along among around at "
			+ "before behind below between by during for from in inside into near of off on onto over through to "
			+ "toward under until upon with within without"); //$NON-NLS-1$

	private static final Set<String> OTHERS = words("a an the this that these those each every some any no all "
			+ "both either neither such i you he she it we they me him her us them my your his its our their "
			+ "who whom whose which what and or but nor so yet if then than as because while although not "
			+ "is are was were be been being am has have had do does did will would shall should can could "
			+ "may might must also very too only just more most less there here when where how why"); //$NON-NLS-1$

	private static final Set<String> ADJECTIVES = words("new old good bad big small large great high low long "
			+ "short young full free open main whole same other different red green blue black white"); //$NON-NLS-1$

	private static final String[] ADJECTIVE_ENDINGS = { "al", "ic", "ive", "ous", "ful", "less", "able", "ible", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
			"ary", "ish" }; //$NON-NLS-1$ //$NON-NLS-2$

	private static final String[] OTHER_ENDINGS = { "ly", "ed", "ing" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private static Set<String> words(String words) {
		return new HashSet<String>(Arrays.asList(words.split(" "))); //$NON-NLS-1$
	}

	/**
	 * The word class of a word (letters, digits, hyphens, apostrophes).
	 */
	public static String getWordClass(String word) {
		String lowerCase = word.toLowerCase();
		if (PREPOSITIONS.contains(lowerCase)) {
			return PREPOSITION;
		}
		if (OTHERS.contains(lowerCase) || !Character.isLetter(lowerCase.charAt(0))) {
			return OTHER;
		}
		if (ADJECTIVES.contains(lowerCase) || endsWith(lowerCase, ADJECTIVE_ENDINGS)) {
			return ADJECTIVE;
		}
		return endsWith(lowerCase, OTHER_ENDINGS) ? OTHER : NOUN;
	}

	/** True when the word is longer than the ending by at least three letters. */
	private static boolean endsWith(String word, String[] endings) {
		for (String ending : endings) {
			if (word.endsWith(ending) && word.length() >= ending.length() + 3) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The patterns of the file, in its order.
	 */
	public static List<PatternContainer> readPatternsFromFile(IFile file) {
		List<PatternContainer> patterns = new ArrayList<PatternContainer>();
		try {
			InputStream contents = file.getContents(true);
			String text = new String(contents.readAllBytes(), StandardCharsets.UTF_8);
			contents.close();
			for (String line : text.split("\n")) { //$NON-NLS-1$
				if (line.startsWith(USED) || line.startsWith(UNUSED)) {
					patterns.add(new PatternContainer(line.substring(USED.length()).trim(), line.startsWith(USED)));
				}
			}
		} catch (CoreException e) {
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return patterns;
	}

	/**
	 * Writes the patterns into the file; null writes the default patterns.
	 */
	public static void writePatternsToFile(IFile file, List<PatternContainer> patterns) {
		StringBuilder text = new StringBuilder();
		if (patterns == null) {
			for (String pattern : DEFAULT_PATTERNS) {
				text.append(pattern).append('\n');
			}
		} else {
			for (PatternContainer pattern : patterns) {
				text.append(pattern.isUsed() ? USED : UNUSED).append(pattern.getPattern()).append('\n');
			}
		}
		try {
			ByteArrayInputStream contents = new ByteArrayInputStream(text.toString().getBytes(StandardCharsets.UTF_8));
			if (file.exists()) {
				file.setContents(contents, true, false, null);
			} else {
				file.create(contents, true, null);
			}
		} catch (CoreException e) {
			throw new IllegalStateException(e);
		}
	}
}
