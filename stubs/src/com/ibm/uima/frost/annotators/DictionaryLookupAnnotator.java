// Stand-in for the other product's dictionary annotator, which reads compiled named-entity dictionaries.
package com.ibm.uima.frost.annotators;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.uima.analysis_component.CasAnnotator_ImplBase;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.text.AnnotationFS;

/**
 * Annotates the terms of the compiled dictionaries that the parameter MultiWordDicts of the
 * document language's group names (lines "&lt;type name&gt; TAB &lt;term&gt; TAB &lt;term id&gt;")
 * where they stand in the text as whole words. The String features that the type declares get the
 * term, the Integer features its id.
 */
public class DictionaryLookupAnnotator extends CasAnnotator_ImplBase {

	public void process(CAS cas) throws AnalysisEngineProcessException {
		String[] dictionaries = (String[]) getContext().getConfigParameterValue(cas.getDocumentLanguage(),
				"MultiWordDicts"); //$NON-NLS-1$
		String text = cas.getDocumentText();
		if (dictionaries == null || text == null) {
			return;
		}
		try {
			for (String dictionary : dictionaries) {
				for (String line : Files.readAllLines(Paths.get(dictionary), StandardCharsets.UTF_8)) {
					String[] fields = line.split("\t"); //$NON-NLS-1$
					Type type = cas.getTypeSystem().getType(fields[0]);
					if (type != null && fields.length == 3 && fields[1].length() > 0) {
						annotate(cas, type, fields[1], Integer.parseInt(fields[2]));
					}
				}
			}
		} catch (IOException e) {
			throw new AnalysisEngineProcessException(e);
		}
	}

	private void annotate(CAS cas, Type type, String term, int termId) {
		String text = cas.getDocumentText();
		for (int begin = text.indexOf(term); begin >= 0; begin = text.indexOf(term, begin + 1)) {
			int end = begin + term.length();
			if ((begin > 0 && Character.isLetterOrDigit(text.charAt(begin - 1)))
					|| (end < text.length() && Character.isLetterOrDigit(text.charAt(end)))) {
				continue;
			}
			AnnotationFS annotation = cas.createAnnotation(type, begin, end);
			for (Feature feature : type.getFeatures()) {
				if (feature.getDomain().equals(type) && CAS.TYPE_NAME_STRING.equals(feature.getRange().getName())) {
					annotation.setStringValue(feature, term);
				} else if (feature.getDomain().equals(type) && CAS.TYPE_NAME_INTEGER.equals(feature.getRange().getName())) {
					annotation.setIntValue(feature, termId);
				}
			}
			cas.addFsToIndexes(annotation);
		}
	}
}
