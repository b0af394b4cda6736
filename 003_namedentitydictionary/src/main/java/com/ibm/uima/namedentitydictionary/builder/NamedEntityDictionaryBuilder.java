package com.ibm.uima.namedentitydictionary.builder;

import com.ibm.uima.namedentitydictionary.DictionaryType;
import com.ibm.uima.namedentitydictionary.DocumentRoot;
import com.ibm.uima.namedentitydictionary.TypeCollectionType;
import com.ibm.uima.namedentitydictionary.namedentityplugin.IResourceIDs;
import com.ibm.uima.namedentitydictionary.util.NamedentitydictionaryResourceFactoryImpl;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Compiles a dictionary file (.dict) into the binary dictionary that the dictionary annotator
 * reads: "&lt;name&gt;.&lt;time stamp&gt;.&lt;language&gt;.dic" beside it, one line a term,
 * "&lt;type name&gt; TAB &lt;term&gt; TAB &lt;term id&gt;", in UTF-8. Term ids count the terms of
 * the dictionary from 1.
 */
public class NamedEntityDictionaryBuilder {

	/**
	 * Compiles the dictionary for a language.
	 * 
	 * @param dictionaryFile
	 *          the .dict file
	 * @param refresh
	 *          whether the workspace is refreshed for the compiled file
	 * @param languageCode
	 *          the language the dictionary is compiled for
	 */
	public void build(IFile dictionaryFile, boolean refresh, String languageCode) throws IOException,
			CoreException {
		ResourceSet resourceSet = new ResourceSetImpl();
		// The "*" key routes every extension, .dict included, to the dictionary resource factory.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", //$NON-NLS-1$
				new NamedentitydictionaryResourceFactoryImpl());
		Resource resource = resourceSet.createResource(URI.createFileURI(dictionaryFile.getLocation()
				.toOSString()));
		resource.load(Collections.EMPTY_MAP);
		// This assumes the first root is a DocumentRoot with a dictionary. An empty file or a
		// missing element fails here or in the loop.
		DictionaryType dictionary = ((DocumentRoot) resource.getContents().get(0)).getDictionary();

		String name = dictionaryFile.getName();
		// For example, "cities.dict" gives "cities". A name without the suffix makes lastIndexOf
		// return -1, and substring throws.
		name = name.substring(0, name.lastIndexOf(IResourceIDs.DICTIONARIES_FILE_SUFFIX));
		// The millisecond stamp gives each build a new file; earlier outputs are left in place.
		IFile compiled = dictionaryFile.getParent().getFile(
				new org.eclipse.core.runtime.Path(name + "." + System.currentTimeMillis() + "." + languageCode //$NON-NLS-1$ //$NON-NLS-2$
						+ IResourceIDs.BINARY_DICTIONARY_EXTENSION));
		// Ids run across all type collections. For example, collections with 2 and 3 entries get
		// ids 1 to 5.
		int termId = 0;
		try (Writer out = new OutputStreamWriter(new FileOutputStream(compiled.getLocation().toFile()),
				StandardCharsets.UTF_8)) {
			for (TypeCollectionType typeCollection : dictionary.getTypeCollection()) {
				String typeName = typeCollection.getTypeDescription().getName();
				for (String term : typeCollection.getEntry()) {
					// Only the term is trimmed. The tab-separated line format relies on neither
					// value containing a tab or line break.
					out.write(typeName + "\t" + term.trim() + "\t" + (++termId) + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
		}
		// The refresh runs after the writer is closed, so the workspace sees the complete file.
		if (refresh) {
			compiled.refreshLocal(IResource.DEPTH_ZERO, null);
		}
	}
}
