/*
 * Builds a Lucene document for one workspace file with three fields: the full path as an exact id,
 * the same path as tokenized text, and the file's text as contents. XCAS files contribute their
 * extracted document text, while other files are read through a reader in the file's charset. The
 * class only offers the static factory.
 */
package com.ibm.uima.workbench.lucenesearch.core;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.internal.core.collections.CollectionUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class SemanticWorkbenchDocument
{
	public static final String CONTENTS_FIELD = "contents"; //$NON-NLS-1$
	public static final String URI_FIELD = "uri"; //$NON-NLS-1$
	public static final String ID_FIELD = "id"; //$NON-NLS-1$
	
	protected static ILogger log = ILogger.global.getLogger("com.ibm.uima.workbench.lucenesearch", Document.class); //$NON-NLS-1$
	  
	public static Document createDocument(IFile file) throws CoreException
	{
		Document document = new Document();

		// Stored and indexed as one term, so the full path can be read back from a hit and the
		// document removed from the index by it.
		Field id= new Field(ID_FIELD, file.getFullPath().toString(), Field.Store.YES, Field.Index.NOT_ANALYZED);
		document.add(id);

		// A Reader-valued field is tokenized for searching but not stored, so words in the path
		// can be matched but the uri cannot be read back from a hit.
		Field uri= new Field(URI_FIELD, new StringReader(file.getFullPath().toString()));
		document.add(uri);	
		
		if(CollectionUtils.isXCASFile(file))
		{
			String documentContent = CollectionUtils.getXCASDocumentContent(file);
			
			Reader stringReader = new StringReader(documentContent);
			
			document.add(new Field(CONTENTS_FIELD, stringReader));
		}
		else
		{
			InputStream inputStream = file.getContents();
			
			Reader reader;
			
			try
			{
				reader = new BufferedReader(new InputStreamReader(inputStream, file.getCharset()));
			}
			catch (UnsupportedEncodingException uee)
			{
				log.warning("Charset " + file.getCharset() + " not supported, using default", uee); //$NON-NLS-1$ //$NON-NLS-2$
				
				reader = new BufferedReader(new InputStreamReader(inputStream));
			}

			document.add(new Field(CONTENTS_FIELD, reader));
		}
	
		return document;
	}
	
	private SemanticWorkbenchDocument()
	{}
}
