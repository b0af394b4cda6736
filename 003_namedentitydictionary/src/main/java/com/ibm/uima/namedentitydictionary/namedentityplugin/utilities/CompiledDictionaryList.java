package com.ibm.uima.namedentitydictionary.namedentityplugin.utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/** This class contains a list of all compiled versions of a particular dictionary. 
 * 
 *
 */
public class CompiledDictionaryList {
	private List<CompiledDictionary> binaryDictionaryList;
	/**
	 * Create a list of all compiled dictionaries of a set of dictionaries in a PEAR
	 * @param pearFolder IProject/Folder of the PEAR
	 * @param dictionaryName name of the dictionary 
	 * @param language language of the dictionary
	 */
	public CompiledDictionaryList(IFolder pearFolder, String dictionaryName, String language)
	{
		// listFiles below returns null when the "dictionaries" folder is missing or unreadable,
		// which is then treated as an empty list.
		System.out.println(pearFolder.getLocation().toFile());
		File folder = new File(pearFolder.getLocation().toFile(),"dictionaries");
        System.out.println("Path:" + folder.getAbsolutePath());
		File[] binaryDictionaries = folder.listFiles(new BinaryDictionaryFilenameFilter(dictionaryName,language));
		if (binaryDictionaries == null)
			binaryDictionaries = new File[0];
		binaryDictionaryList = new ArrayList<CompiledDictionary>(binaryDictionaries.length);
		for(int i=0; i<binaryDictionaries.length; i++)
		{
			// Each entry is rebuilt as a workspace IFile under the same relative folder, so
			// timestamps and deletes go through the Eclipse resource API.
			IFile temp = pearFolder.getFile("dictionaries/"+binaryDictionaries[i].getName());
			binaryDictionaryList.add(new CompiledDictionary(temp));
		}
		// Sorting is ascending by timestamp, so the newest dictionary ends up last. Ties keep
		// listing order, which is platform-dependent.
		Collections.sort(binaryDictionaryList);
	}
	/**
	 * Delete all but the last (=most recent) compiled dictionary entries
	 * @return timestamp of the most recent dictionary or 0, if list is empty
	 */
	public long getLatestTimestamp()
	{
		int len = binaryDictionaryList.size();
		// This method deletes files as a side effect and keeps only the final (newest) entry.
		// Later calls will still try to delete the older, already removed files.
		for(int i=0; i<len-1; i++)
		{
			binaryDictionaryList.get(i).delete();
		}
		if (len!=0)
			return binaryDictionaryList.get(len-1).getTimeStamp();
		else 
			return 0;
	}
}
