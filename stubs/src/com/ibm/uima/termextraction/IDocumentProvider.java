// Stand-in for the other product's term extraction: the documents a term extraction reads.
package com.ibm.uima.termextraction;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;

public interface IDocumentProvider {

	/**
	 * The number of documents.
	 */
	int getDocumentCount();

	/**
	 * The text of the document at this index.
	 */
	String getDocumentText(int index) throws CoreException, IOException;
}
