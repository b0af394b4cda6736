package com.ibm.uima.namedentitydictionary.namedentityplugin.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * This class contains static functions for copying files and deleting files in folders
 *
 */
public class FileUtilities {
	/**
	 * @param sourceFile source file
	 * @param targetFile target file
	 * @throws IOException
	 */
	public static void copy(File sourceFile, File targetFile) throws IOException {
				// An existing target is truncated. If anything below throws, the streams opened
				// here are not closed.
				FileInputStream fi = new FileInputStream(sourceFile);
				FileOutputStream fo = new FileOutputStream(targetFile);
				FileChannel src = fi.getChannel();
				FileChannel dest = fo.getChannel();
				// A single transferFrom call may copy fewer bytes than requested, and its return
				// value is not checked.
				dest.transferFrom(src, 0, src.size());  
				// Closing a channel also closes its stream, so the later stream closes are
				// redundant but harmless.
				src.close();
				dest.close();
				fi.close();
				fo.close();
	}
	/**
	 * @param sourceFilename
	 * @param targetFilename
	 * @throws IOException
	 */
	public static void copy(String sourceFilename, String targetFilename) throws IOException
	{
		File source = new File(sourceFilename);
		File target = new File(targetFilename);
		copy(source,target);
	}
	/**
	 * @param sourceFilename
	 * @param targetFile
	 * @throws IOException
	 */
	public static void copy(String sourceFilename, File targetFile) throws IOException
	{
		File source = new File(sourceFilename);
		copy(source,targetFile);
	}
	/**
	 * @param sourceFile
	 * @param targetFilename
	 * @throws IOException
	 */
	public static void copy(File sourceFile, String targetFilename) throws IOException
	{
		File target = new File(targetFilename);
		copy(sourceFile,target);
	}
	/**
	 * @param sourceFilename
	 * @param targetFoldername
	 * @throws IOException
	 */
	public static void copyToFolder(String sourceFilename, String targetFoldername) throws IOException
	{
		File source = new File(sourceFilename);
		// The target keeps the source's file name inside the given folder, which must already
		// exist.
		File target = new File(targetFoldername,source.getName());
		copy(source,target);
	}
	/**
	 * @param sourceFilename
	 * @param targetFolder
	 * @throws IOException
	 */
	public static void copyToFolder(String sourceFilename, File targetFolder) throws IOException
	{
		File source = new File(sourceFilename);
		File target = new File(targetFolder,source.getName());
		copy(source,target);
	}
	/**
	 * Delete all files in a folder matching a filename filter
	 * @param folder
	 * @param filter
	 */
	public static void deleteAllFilesInFolder(File folder, FilenameFilter filter)
	{
		// listFiles returns null if the folder is missing or not a directory, which makes the loop
		// throw. Failed deletes are ignored, and subdirectories are only removed when empty.
		File[] toBeDeleted = folder.listFiles(filter);
		for(int i=0; i<toBeDeleted.length; i++)
		{
			toBeDeleted[i].delete();
		}
	}
}
