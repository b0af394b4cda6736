package com.ibm.uima.namedentitydictionary.namedentityplugin.utilities;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/** Class describing the compiled output of a dictionary
 */
public class CompiledDictionary implements Comparable<CompiledDictionary> {
	private IFile compiledDictionary;
	/** Create a compiled dictionary
	 * @param binaryDictionary path to the binary dictionary
	 */
	public CompiledDictionary(IFile binaryDictionary)
	{
		compiledDictionary = binaryDictionary;
	}
	/** 
	 * Delete the dictionary file
	 */
	public void delete()
	{
		// the full path is workspace-relative; the file system location is needed here
		IPath location = compiledDictionary.getLocation();
		// getLocation() returns null when the resource has no local file system location, so the
		// delete is skipped rather than failing.
		if (location != null)
			location.toFile().delete();
	}
	/** Get the time stamp for this dictionary
	 * @return local time stamp of the dictionary file
	 */
	public long getTimeStamp()
	{
		// For a file that does not exist locally, Eclipse reports IResource.NULL_STAMP here.
		return compiledDictionary.getLocalTimeStamp();
	}
	/**
	 * @param o CompiledDictionary to be compared
	 * @return -1 if this is smaller , +1 if this is bigger, 0 if timestamps are identical
	 * 
	 * Compare CompiledDictionaries by time stamp 
	 */
	public int compareTo(CompiledDictionary o) {
		// The subtraction is only safe while timestamps stay far from the long limits. Reducing it
		// to a sign keeps the int result within -1..1.
		long delta = getTimeStamp() - o.getTimeStamp();
		return delta>0?1:(delta<0?-1:0);
	}

}
