/*
 * String constants shared across the plug-in: the dictionary folder name, file suffixes,
 * descriptor and resource paths, substitution prefixes and annotation type names. The import
 * wizard builds target files inside DICTIONARIES_FOLDER_NAME from one base name plus one of the
 * suffixes.
 */
package com.ibm.uima.namedentitydictionary.namedentityplugin;

/**
 * This class contains all the constants needed in our plug-in
 * 
 * 
 */
public class IResourceIDs {
	
	public final static String PLUGIN_ID = "com.ibm.uima.namedentitydictionary.aeplugin";

	public final static String DICTIONARIES_FOLDER_NAME = "dictionaries";
	
	/**
	 * For an input file "names.dict" the base name is "names", so the import writes "names.dict"
	 * or "names.dic" and "names.typesystem" side by side.
	 */
	public final static String DICTIONARIES_FILE_SUFFIX = ".dict";
	
	public final static String NAMED_ENTITY_EDITOR_PLUGIN_ID = "com.ibm.uima.namedentitydictionary";
	
	public final static String TYPESYSTEM_FILE_SUFFIX = ".typesystem";
	
	public final static String BINARY_DICTIONARY_EXTENSION = ".dic";

	public final static String PATH_TO_MAIN_DESCRIPTOR = "desc/LangWare60.xml";

	public final static String PATH_TO_AGGREGATE_DESCRIPTOR = "desc/aggregate.xml";

	public final static String PATH_TO_MAIN_AGGREGATE_DESCRIPTOR = "desc/mainAggregate.xml";

	public final static String PATH_TO_FROST_DICTIONARIES = "resources/LW60";

	public final static String LEXICAL_DICTS = "LexicalDicts";

	public final static String MULTI_WORD_DICTS = "MultiWordDicts";

	/**
	 * Equal to MAIN_ROOT_SUBSTITUTION followed by PATH_TO_FROST_DICTIONARIES and a slash.
	 */
	public final static String MAIN_ROOT_SUBSTITUTION_LANGUAGE_DICTS = "$main_root/resources/LW60/";

	public final static String MAIN_ROOT_SUBSTITUTION = "$main_root/";

	public static final String TYPE_TOKEN_ANNOTATION = "uima.tt.TokenAnnotation";

	public static final String TYPE_COMPPART_ANNOTATION = "uima.tt.CompPartAnnotation";

	public static final String PATH_TO_CORE_TYPESYSTEM = "./tt_core_typesystem.xml";
}
