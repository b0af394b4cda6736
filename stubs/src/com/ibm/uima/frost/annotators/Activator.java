// Stand-in for the other product's dictionary annotator plug-in: the folder of its language dictionaries.
package com.ibm.uima.frost.annotators;

import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.FrameworkUtil;

public class Activator {

	/**
	 * The file system path of the folder of the language dictionaries, LW60/ of the stand-in
	 * plug-in: one empty "&lt;language code&gt;-Lex-standin.dic" a language.
	 */
	public static String getDictResourcesFolderPath() {
		try {
			return FileLocator.toFileURL(FrameworkUtil.getBundle(Activator.class).getEntry("LW60/")).getPath(); //$NON-NLS-1$
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
