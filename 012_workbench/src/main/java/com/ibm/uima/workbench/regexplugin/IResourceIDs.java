package com.ibm.uima.workbench.regexplugin;

/**
 * This class contains strings with resource IDs that are used in the plugin
 *
 */
public class IResourceIDs {
	/**
	 * ID of this plugin
	 */
	public static final String PLUGIN_ID = "com.ibm.uima.workbench.regex.aeplugin";
	
	/**
	 * ID of the regex editor plugin
	 */
	public static final String REGEX_EDITOR_PLUGIN_ID = "com.ibm.uima.regexeditor.editor.editors.RegExEditor";
		
	/**
	 * names of elements in rule files
	 */
	public static final String RULE_FILE_ROOT_ELEMENT = "ruleSet";
	/**
	 * Element and attribute names that rule files are read and written with; changing them breaks
	 * existing files.
	 */
	public static final String RULE_FILE_RULE_ELEMENT = "rule";
	public static final String RULE_FILE_ANNOTATION_ELEMENT = "createAnnotation";
	
	public static final String RULE_FILE_ID_ATTRIBUTE = "id";
	
	/**
	 * name of element in typesystem file
	 */
	public static final String TYPESYSTEM_ROOT_ELEMENT_NAME = "typeSystemDescription";
	
	/**
	 * name of the folder holding the rule files
	 */
	public static final String RULES_FOLDER_NAME = "rules";
	
	/**
	 * Names used for files stored in an engine's rules folder; the import wizard writes
	 * "<name>.rule" and "<name>.typesystem" there.
	 */
	public static final String RULE_FILE_SUFFIX = ".rule";	
	public static final String TYPESYSTEM_FILE_SUFFIX = ".typesystem";
	
	/**
	 * The ".xml" suffixes are distinct from the stored suffixes above; ".typesystem.xml" also ends
	 * in ".xml", so code checking for ".xml" alone matches both.
	 */
	public static final String REGEX_RULE_FILE_SUFFIX = ".xml";
	public static final String REGEX_TYPESYSTEM_FILE_SUFFIX = ".typesystem.xml";
	
	/**
	 * Paths relative to an analysis engine folder.
	 */
	public static final String PATH_TO_TYPESYSTEM_FILE = "xml/regex_rules.typesystem.xml";
	public static final String PATH_TO_RULE_FILE = "xml/regex_rules.xml";
	public static final String PATH_TO_MAIN_DESCRIPTOR = "desc/jregex.xml";
		
	/**
	 * the ID of the problemmarker extension to the marker extension point from org.eclipse.core.resources
	 */
	public static final String ANALYSIS_ENGINE_PROBLEM_MARKER = "com.ibm.uima.workbench.problemmarker";
}
