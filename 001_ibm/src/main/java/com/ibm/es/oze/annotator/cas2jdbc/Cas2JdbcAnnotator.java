package com.ibm.es.oze.annotator.cas2jdbc;

import com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc;

import org.apache.uima.UIMAFramework;
import org.apache.uima.UimaContext;
import org.apache.uima.analysis_component.CasAnnotator_ImplBase;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.cas.text.AnnotationIndex;
import org.apache.uima.collection.CasConsumerDescription;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.ResourceProcessException;
import org.apache.uima.resource.metadata.ConfigurationParameter;
import org.apache.uima.resource.metadata.ConfigurationParameterDeclarations;
import org.apache.uima.resource.metadata.ConfigurationParameterSettings;
import org.apache.uima.resource.metadata.ResourceMetaData;
import org.apache.uima.resource.metadata.impl.ConfigurationParameterDeclarations_impl;
import org.apache.uima.resource.metadata.impl.ConfigurationParameterSettings_impl;
import org.apache.uima.resource.metadata.impl.ConfigurationParameter_impl;
import org.apache.uima.resource.metadata.impl.ResourceMetaData_impl;

/**
 * Cas2 JDBC annotator
 *
 */
public class Cas2JdbcAnnotator extends CasAnnotator_ImplBase{
	// This object does the real work
	private Cas2Jdbc cas2Jdbc;

	// Configuration parameters for the Cas2Jdbc object
	private static final String MAPPING_FILE = "mappingFile"; 
	/**
	 * Declared optional, so it is copied through as given and may be null.
	 */
	private static final String ENCRYPTION_CLASS = "encryptionClass";
	private static final String DOCUMENT_METADATA_TYPE = "docMetadata_Type";
	private static final String DOCUMENT_ID_FEATUREPATH = "docId_Feature";
	private static final String DOCUMENT_URI_FEATUREPATH = "docUri_Feature";
	private static final String DOCUMENT_IS_COMPLETED_FEATUREPATH = "isCompleted_Feature";
	private static final String CHUNKNUMBER_FEATUREPATH = "chunkNumber_Feature";
	// Configuration parameters for the converter
	private static final String PARAM_ANN_DOCUMENT_URI_TYPE = "docUri_Type";
	/**
	 * Same key as DOCUMENT_URI_FEATUREPATH, so one descriptor value serves both the converter and
	 * the wrapped consumer's declaration, though the consumer receives the fixed "uri" instead.
	 */
	private static final String PARAM_ANN_DOCUMENT_URI_FEATUREPATH = "docUri_Feature";
	private static final String PARAM_ANN_DOCUMENT_IS_DOCID_FROM_URI = "isDocIdFromUriHash";
	// An object that massages the input CAS to provide data for the Cas2Jdbc object
	private Converter converter;
	// Constants describing the new type
	private static final String FEATURE_NAME_ES_DOC_META = "esDocumentMetaData";
	/**
	 * Full feature names take the form "type:feature", so this names the esDocumentMetaData
	 * feature on the document annotation.
	 */
	private static final String FEATURE_FULL_NAME_ES_DOC_META = "uima.tcas.DocumentAnnotation:" + FEATURE_NAME_ES_DOC_META;
	private static final String TYPE_NAME_ES_DOC_META = "com.ibm.es.tt.DocumentMetaData";
	private static final String FEATURE_NAME_DOCUMENT_ID = "documentId";
	

	/* (non-Javadoc)
	 * @see org.apache.uima.analysis_component.AnalysisComponent_ImplBase#initialize(org.apache.uima.UimaContext)
	 */
	@Override
	public void initialize(UimaContext aContext) throws ResourceInitializationException {
		super.initialize(aContext);
		// Extract the configuration parameters for the converter
		String annDocumentUriTypeName = null;
		String annDocumentUriFeatureName = null;
		// The doc id type and feature are never read from the context and stay null; the converter
		// ignores them.
		String annDocumentIdTypeName = null;
		String annDocumentIdFeatureName = null;
		boolean isDocIdFromURI = false;
		// Each lookup is null-checked so absent parameters leave the defaults, null names and
		// false.
		if(aContext.getConfigParameterValue(PARAM_ANN_DOCUMENT_URI_TYPE) != null) {
			annDocumentUriTypeName = (String)aContext.getConfigParameterValue(PARAM_ANN_DOCUMENT_URI_TYPE);
		}
		if(aContext.getConfigParameterValue(PARAM_ANN_DOCUMENT_URI_FEATUREPATH) != null) {
			annDocumentUriFeatureName = (String)aContext.getConfigParameterValue(PARAM_ANN_DOCUMENT_URI_FEATUREPATH);
		}
		if(aContext.getConfigParameterValue(PARAM_ANN_DOCUMENT_IS_DOCID_FROM_URI) != null) {
			// The cast assumes the parameter is declared Boolean; another declared type fails here
			// with ClassCastException.
			isDocIdFromURI = (Boolean)aContext.getConfigParameterValue(PARAM_ANN_DOCUMENT_IS_DOCID_FROM_URI);
		}
		// Create the converter
			converter = new Converter(annDocumentUriTypeName, annDocumentUriFeatureName,
				annDocumentIdTypeName, annDocumentIdFeatureName, isDocIdFromURI);
		// Create the Cas2Jdbc object
		cas2Jdbc = createCas2Jdbc(aContext);
	}

	/**
	 * Create a virtual Cas2Jdbc consumer and initialize from a subset of this descriptor's parameters.
	 * @param aContext
	 */
	private Cas2Jdbc createCas2Jdbc(UimaContext aContext) throws ResourceInitializationException 
	{
		// Create a blank consumer description
		CasConsumerDescription description = UIMAFramework.
				getResourceSpecifierFactory().createCasConsumerDescription();
		// Set the implementation name and framework
		description.setImplementationName("com.ibm.uima.consumer.cas2jdbc.Cas2Jdbc");
		// The wrapped consumer is built from this description, not from a descriptor file, so only
		// what is set here reaches it.
		description.setFrameworkImplementation("org.apache.uima.java");
		// The time has come to establish our own metadata
		ResourceMetaData metadata = new ResourceMetaData_impl();
		// First we declare everything
		{
			ConfigurationParameterDeclarations declarations = new ConfigurationParameterDeclarations_impl();
			// Mandatory flags are checked against the settings below, so a missing mappingFile
			// fails the consumer's initialization.
			declarations.addConfigurationParameter(newSingleStringConfigurationParameter(MAPPING_FILE, true));
			declarations.addConfigurationParameter(newSingleStringConfigurationParameter(ENCRYPTION_CLASS, false));
			declarations.addConfigurationParameter(newSingleStringConfigurationParameter(DOCUMENT_METADATA_TYPE, true));
			declarations.addConfigurationParameter(newSingleStringConfigurationParameter(DOCUMENT_ID_FEATUREPATH, true));
			declarations.addConfigurationParameter(newSingleStringConfigurationParameter(DOCUMENT_URI_FEATUREPATH, false));
			declarations.addConfigurationParameter(newSingleStringConfigurationParameter(DOCUMENT_IS_COMPLETED_FEATUREPATH, false));
			declarations.addConfigurationParameter(newSingleStringConfigurationParameter(CHUNKNUMBER_FEATUREPATH, false));
			metadata.setConfigurationParameterDeclarations(declarations);
		}
		// Now for the values
		{
			ConfigurationParameterSettings params = new ConfigurationParameterSettings_impl();
			params.setParameterValue(MAPPING_FILE, aContext.getConfigParameterValue(MAPPING_FILE));
			params.setParameterValue(ENCRYPTION_CLASS, aContext.getConfigParameterValue(ENCRYPTION_CLASS));
			// This is hardcoded
			params.setParameterValue(DOCUMENT_METADATA_TYPE, "com.ibm.es.nuvo.Cas2JDBCMetadata");
			// Features of the metadata type created by the converter
			params.setParameterValue(DOCUMENT_ID_FEATUREPATH, "docId");
			params.setParameterValue(DOCUMENT_URI_FEATUREPATH, "uri");
			// Passed through from this descriptor
			params.setParameterValue(DOCUMENT_IS_COMPLETED_FEATUREPATH, aContext.getConfigParameterValue(DOCUMENT_IS_COMPLETED_FEATUREPATH));
			params.setParameterValue(CHUNKNUMBER_FEATUREPATH, aContext.getConfigParameterValue(CHUNKNUMBER_FEATUREPATH));
			metadata.setConfigurationParameterSettings(params);
		}
		description.setMetaData(metadata);
		// The cast holds because the implementation name above is Cas2Jdbc.
		return (Cas2Jdbc)UIMAFramework.produceCasConsumer(description);
	}

	/**
	 * Define a single-valued, non-multivalued string configuration parameter
	 * @param name
	 * @param isMandatory
	 * @return the new parameter declaration
	 */
	private ConfigurationParameter newSingleStringConfigurationParameter(String name, boolean isMandatory) {
		ConfigurationParameter configurationParameter = new ConfigurationParameter_impl();
		// Set the name 
		configurationParameter.setName(name);
		// Configuration is a string
		configurationParameter.setType(ConfigurationParameter.TYPE_STRING);
		// Not multi-valued
		configurationParameter.setMultiValued(false);
		// Might be mandatory
		configurationParameter.setMandatory(isMandatory);
		return configurationParameter;
	}

	/* (non-Javadoc)
	 * @see org.apache.uima.analysis_component.CasAnnotator_ImplBase#typeSystemInit(org.apache.uima.cas.TypeSystem)
	 */
	@Override
	public void typeSystemInit(TypeSystem typeSystem) throws AnalysisEngineProcessException {
		try {
			// Order matters: the consumer and converter resolve types from the same type system
			// and must run before process uses their cached Types and Features.
			super.typeSystemInit(typeSystem);
			cas2Jdbc.typeSystemInit(typeSystem);
			converter.typeSystemInit(typeSystem);
		} catch(ResourceInitializationException e) {
			throw new AnalysisEngineProcessException(e); 
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.uima.analysis_component.CasAnnotator_ImplBase#process(org.apache.uima.cas.CAS)
	 */
	public void process(CAS cas) throws AnalysisEngineProcessException	{
		try {
			// Feed the data into the Cas2Jdbc consumer
			if(!converter.convertData(cas)) {
				// If the CAS didn't have the right data, throw an exception
				throw new AnalysisEngineProcessException(new NullPointerException("No URI or docID in CAS")); 	
			} else {
				// All good
				cas2Jdbc.processCas(cas);
			}
		} catch(ResourceProcessException e) {
			throw new AnalysisEngineProcessException(e); 
		}
	}
	
	/**
	 * Calls through to the wrapped consumer.
	 */
	public void destroy() {
		// Only the wrapped consumer holds resources to release; the converter keeps only cached
		// type handles.
		cas2Jdbc.destroy();
	}
	
	/**
	 * Simple inner class that adds the URI and document id metadata needed by the wrapped Cas2Jdbc object.
	 */
	private class Converter {
		private String docUriTypeName;
		private String docUriFeatureName;
		private boolean isDocIdFromUri;

		/**
		 * Fixed to the type named in createCas2Jdbc's DOCUMENT_METADATA_TYPE setting.
		 */
		private String cas2JdbcMetadataName = "com.ibm.es.nuvo.Cas2JDBCMetadata";
		private String cas2JdbcMetadataUriName = "uri";
		private String cas2JdbcMetadataDocIdName = "docId";
		
		private Type docUriType;
		private Feature docUriFeature;
		private Feature esDocumentMetadataFeature;
		private Feature documentIdFeature;
		private Type cas2JdbcMetadata;
		private Feature cas2JdbcMetadataUri;
		private Feature cas2JdbcMetadataDocId;
		
		/**
		 * Create this thing
		 * @param docUriTypeName
		 * @param docUriFeatureName
		 * @param docIdTypeName
		 * @param docIdFeatureName
		 * @param isDocIdFromUri
		 */
		public Converter(String docUriTypeName, String docUriFeatureName,
				String docIdTypeName, String docIdFeatureName, boolean isDocIdFromUri) {
			this.docUriTypeName = docUriTypeName;
			this.docUriFeatureName = docUriFeatureName;
			this.isDocIdFromUri = isDocIdFromUri;					
		}
		
		/**
		 * Configure this thing
		 * @param typeSystem
		 * @throws AnalysisEngineProcessException
		 */
		public void typeSystemInit(TypeSystem typeSystem) throws AnalysisEngineProcessException {
			// The URI type name comes from configuration; a missing or unknown name yields null
			// here and a NullPointerException on the next line.
			docUriType = typeSystem.getType(docUriTypeName);
			docUriFeature = docUriType.getFeatureByBaseName(docUriFeatureName);
			
			// Doc-id features are resolved only when ids are read from the CAS; with hashing they
			// stay null and are never used.
			if(!isDocIdFromUri){
				esDocumentMetadataFeature = typeSystem.getFeatureByFullName(FEATURE_FULL_NAME_ES_DOC_META);
				documentIdFeature = typeSystem.getFeatureByFullName(TYPE_NAME_ES_DOC_META + ":" + FEATURE_NAME_DOCUMENT_ID);
			}
				
			cas2JdbcMetadata = typeSystem.getType(cas2JdbcMetadataName);
			cas2JdbcMetadataUri = cas2JdbcMetadata.getFeatureByBaseName(cas2JdbcMetadataUriName);
			cas2JdbcMetadataDocId = cas2JdbcMetadata.getFeatureByBaseName(cas2JdbcMetadataDocIdName);
		}
		
				
		
		public boolean convertData(CAS cas) {
			String uri = null;
			Integer docId = null;
			
			// extract uri from CAS
			uri = extractUri(cas, docUriType, docUriFeature);
			if(uri == null) {
				return false;
			}

			// extract docID from CAS
			if(isDocIdFromUri){
				// The id is derived from the URI, so equal URIs always give equal ids and
				// different URIs can collide.
				docId = generateDocId(uri);
			}
			else{
				docId = extractDocId(cas, esDocumentMetadataFeature, documentIdFeature);
			}
			// extractDocId gives null when the document metadata structure is absent.
			if(docId == null) {
				return false;
			}
				
			// now create Cas2JDBCMetaData annotation, add uri and docId attributes and add to CAS
			AnnotationFS result = cas.createAnnotation(cas2JdbcMetadata, 0, 0);
			result.setStringValue(cas2JdbcMetadataUri, uri);
			result.setIntValue(cas2JdbcMetadataDocId, docId);
			cas.addFsToIndexes(result);		
			return true;
		}
		
		private String extractUri(CAS cas, Type type, Feature feature) {
			String uri = null;
			AnnotationIndex index = cas.getAnnotationIndex(type);
			if(index != null) {
				FSIterator itr = index.iterator();
				// Only the first annotation in index order is used; later ones of the same type
				// are ignored.
				if(itr.hasNext()) {
					AnnotationFS an = (AnnotationFS)itr.next();
					uri = an.getStringValue(feature);
				}
			}
			return uri;
		}
	
		private Integer extractDocId(CAS cas, Feature metadataFeature, Feature feature) {
			Integer docId = null;
			FeatureStructure fs = cas.getDocumentAnnotation().getFeatureValue(metadataFeature);
			if(fs != null) {
				// Without the metadata structure the id stays null, which convertData rejects.
				docId = fs.getIntValue(feature);
			}
			return docId;
		}
			
		private int generateDocId(String uri){
			// String.hashCode may be negative, e.g. any long URI can hash below zero.
			return uri.hashCode();
		}
	}
}
