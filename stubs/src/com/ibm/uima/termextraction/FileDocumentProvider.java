// Stand-in for the other product's term extraction: documents read from workspace files.
package com.ibm.uima.termextraction;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class FileDocumentProvider implements IDocumentProvider {

	private final IFile[] files;

	private final String encoding;

	/**
	 * The files are read in the given encoding; without one, in each file's own charset.
	 */
	public FileDocumentProvider(IFile[] files, String encoding) {
		this.files = files;
		this.encoding = encoding;
	}

	public int getDocumentCount() {
		return files.length;
	}

	public String getDocumentText(int index) throws CoreException, IOException {
		IFile file = files[index];
		String charset = (encoding == null || encoding.length() == 0) ? file.getCharset() : encoding;
		InputStream contents = file.getContents(true);
		try {
			return new String(contents.readAllBytes(), charset);
		} finally {
			contents.close();
		}
	}
}
