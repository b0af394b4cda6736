package com.ibm.uima.workbench;

/**
 * The referenced resources in the plugin.xml file.
 * 
 */
public abstract class IResourceIDs implements com.ibm.uima.textanalytics.registry.IResourceIDs {

    /** the name of the plugin */
    public static final String PLUGIN_ID = "com.ibm.uima.workbench";


    /** the name of the UIMA-plugin */
    public static final String NATURE_ID = PLUGIN_ID + ".TextAnalysisNature";
    
    /** the nature of UIMA Projects */
    public static final String UIMA_NATURE_ID = "org.apache.uima.pear.UimaNature";


    /** the import collection wizard id */
    public static final String IMPORT_COLLECTION_WIZARDS_ID = PLUGIN_ID + ".importCollectionWizards";

    /** the import Analysis Engine wizard id */
    public static final String IMPORT_ANALSIS_ENGINE_WIZARDS_ID = PLUGIN_ID + ".importAnalysisEngineWizards";


    /** the analysis engine ID */
    public static final String ANALYSIS_ENGINE_ID = PLUGIN_ID + ".AnalysisEngine";

    /** analysis engine report problem marker ID */
    public static final String ANALYSIS_ENGINE_PROBLEM_MARKER = PLUGIN_ID + ".problemmarker";

    
    /** the extension point for a listener for analysis run information */
    public static final String ANALYSIS_RUN_LISTENER_ID = PLUGIN_ID + ".analysisRunListener";
    
    
    
    /** id of the builder */
    public static final String TEXT_ANALYSIS_PROJECT_BUILDER_ID = PLUGIN_ID + ".textanalysisprojectbuilder";
    
    /** UIMA core plugin ID */
    public static final String UIMA_CORE_ID = "com.ibm.uima.core";
    

    /** the collection filename */
    public static final String COLLECTION_FILENAME = ".collection.xml";
    
    /** the persisted analysis run */
    public static final String ANALYSIS_RUN_FILENAME = ".runconfiguration.xml";
    
    
    /** the XCAS file name extension */
    public static final String EXTENSION_XCAS = ".xcas";
    
    
    /** the name of the folder where the results are stored */
    public static final String RESULTS_FOLDER = "results";
    
    /** the name of the folder where the collection resources are stored */
    public static final String RESOURCES_FOLDER = "resources";
    
    /** the name of the folder where the collection analysis results are stored */
    public static final String COLLECTION_ANALYSIS_RESULTS = "collectionanalysisresults";
    
    
    /** the name of the Lucene index builder */
    public static final String LUCENE_INDEX_BUILDER = PLUGIN_ID + ".lucenesearch.docindex";
    
    /** the name of the workspace source builder */
    public static final String WORKSPACE_SOURCE_BUILDER = "com.ibm.uima.workbench.collectionsources.workspace.filter";

    /** analysis engine builder */
    public static final String ANALYSIS_ENGINE_BUILDER = PLUGIN_ID + ".analysisEngineBuilder"; 
    
    
    /** the name of the dictionary builder */
    public static final String DICTIONARY_BUILDER = PLUGIN_ID + ".dictionarybuilder";

    
    
    /** bootstrapping engine */
    public static final String BOOTSTRAP_ENGINE_ID = PLUGIN_ID + ".bootstrapEngine";
    

    /** collection analysis engine exention point */
    public static final String COLLECTION_ANALYSIS_ENGINE_EXTENSION_POINT_ID = PLUGIN_ID + ".collectionAnalysisEngine";
    
    /** name of the caeplugin descriptor */
    public static final String COLLECTION_ANALYSIS_ENGINE_PLUGIN_DESCRIPTOR = ".caeplugin.xml";
    
    

    /** the filename of the typeSystem */
    public static final String TYPESYSTEM_FILE_NAME = "typesystem.xml";
    
    
    
    /** root element name in the XCAS document */
    public static final String XCAS_ROOT_ELEMENT_NAME = "CAS";
    
    /**
     * the element name of the document content.
     * <ul>
     *  <li>If the document content element is not present, the CAS contains flat text.
     *  <li>If the document content element is present, the CAS contains a document.
     * </ul>
     * <li>The content of the document content element specifies the original document type.
     */
    public static final String XCAS_DOCUMENT_CONTENT_ELEMENT_NAME = "uima.tcas.Document";

    /** the attribute name which holds the original document type */
    public static final String XCAS_DOCUMENT_CONTENT_TYPE_ATTRIBUTE_NAME = "_content";
    
    
    
    /** root element name in the typeSystem XML definition */
    public static final String TYPESYSTEM_ROOT_ELEMENT_NAME = "typeSystemDescription";

    
    /** root element name in the TAE XML definition */
    public static final String TAE_DESCRIPTOR_ROOT_ELEMENT_NAME = "taeDescription";

}
