// Stand-in for the other product's term extraction job: it finds the terms that the patterns
// describe (word sequences whose word classes, as POSManager gives them, are a pattern's classes;
// no term crosses a punctuation mark), counts them over the documents and writes the report
// "<result name>.txr" into the report folder: one line a term with its frequency, the number of
// documents it occurs in and its pattern, most frequent first.
package com.ibm.uima.termextraction;

import com.ibm.uima.termextraction.util.PatternContainer;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class TermExtJob extends Job {

	private final IFolder reportFolder;

	private final String resultName;

	private final List<PatternContainer> patterns;

	private final IDocumentProvider documents;

	private final String languageCode;

	private final int minimumFrequency;

	/** A term found: its pattern, frequency, documents, and the last document it was found in. */
	private static class Term {
		String text;

		String pattern;

		int frequency;

		int documents;

		int lastDocument = -1;
	}

	/**
	 * Terms found less often than the minimum frequency are left out of the report.
	 */
	public TermExtJob(IFolder reportFolder, String resultName, List<PatternContainer> patterns,
			IDocumentProvider documents, String languageCode, int minimumFrequency) {
		super("Term extraction"); //$NON-NLS-1$
		this.reportFolder = reportFolder;
		this.resultName = resultName;
		this.patterns = patterns;
		this.documents = documents;
		this.languageCode = languageCode;
		this.minimumFrequency = minimumFrequency;
	}

	public IStatus run(IProgressMonitor monitor) {
		monitor.beginTask(getName(), documents.getDocumentCount() + 1);
		Map<String, Term> terms = new HashMap<String, Term>();
		try {
			for (int i = 0; i < documents.getDocumentCount(); i++) {
				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}
				// the stretches of text between punctuation marks, then their words
				for (String stretch : documents.getDocumentText(i).split("[^\\p{L}\\p{N}\\s'-]+")) { //$NON-NLS-1$
					String[] words = stretch.trim().toLowerCase().split("\\s+"); //$NON-NLS-1$
					String[] wordClasses = new String[words.length];
					for (int w = 0; w < words.length; w++) {
						wordClasses[w] = words[w].length() == 0 ? POSManager.OTHER : POSManager.getWordClass(words[w]);
					}
					for (PatternContainer pattern : patterns) {
						count(pattern, words, wordClasses, i, terms);
					}
				}
				monitor.worked(1);
			}
			IFile report = reportFolder.getFile(resultName + ".txr"); //$NON-NLS-1$
			byte[] text = report(terms).getBytes(StandardCharsets.UTF_8);
			report.create(new ByteArrayInputStream(text), true, null);
			report.setCharset(StandardCharsets.UTF_8.name(), null);
		} catch (Exception e) {
			return new Status(IStatus.ERROR, "com.ibm.uima.workbench.stubs", e.getMessage(), e); //$NON-NLS-1$
		} finally {
			monitor.done();
		}
		return Status.OK_STATUS;
	}

	/** Counts each place where the pattern's word classes follow one another. */
	private static void count(PatternContainer pattern, String[] words, String[] wordClasses, int document,
			Map<String, Term> terms) {
		String[] classes = pattern.getWordClasses();
		for (int start = 0; start + classes.length <= words.length; start++) {
			int matched = 0;
			while (matched < classes.length && classes[matched].equals(wordClasses[start + matched])) {
				matched++;
			}
			if (matched == classes.length) {
				String text = String.join(" ", Arrays.copyOfRange(words, start, start + matched)); //$NON-NLS-1$
				Term term = terms.get(text);
				if (term == null) {
					term = new Term();
					term.text = text;
					term.pattern = pattern.getPattern();
					terms.put(text, term);
				}
				term.frequency++;
				if (term.lastDocument != document) {
					term.lastDocument = document;
					term.documents++;
				}
			}
		}
	}

	private String report(Map<String, Term> terms) {
		List<Term> sorted = new ArrayList<Term>(terms.values());
		Collections.sort(sorted, new Comparator<Term>() {
			public int compare(Term term1, Term term2) {
				return term1.frequency != term2.frequency ? term2.frequency - term1.frequency
						: term1.text.compareTo(term2.text);
			}
		});
		StringBuilder patternNames = new StringBuilder();
		for (PatternContainer pattern : patterns) {
			patternNames.append(patternNames.length() == 0 ? "" : ", ").append(pattern.getPattern()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		StringBuilder report = new StringBuilder(resultName).append('\n');
		report.append("Documents: ").append(documents.getDocumentCount()).append(", language: ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(languageCode).append('\n');
		report.append("Patterns: ").append(patternNames).append("\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		report.append("Frequency\tDocuments\tPattern\tTerm\n"); //$NON-NLS-1$
		for (Term term : sorted) {
			if (term.frequency >= minimumFrequency) {
				report.append(term.frequency).append('\t').append(term.documents).append('\t').append(term.pattern)
						.append('\t').append(term.text).append('\n');
			}
		}
		return report.toString();
	}
}
