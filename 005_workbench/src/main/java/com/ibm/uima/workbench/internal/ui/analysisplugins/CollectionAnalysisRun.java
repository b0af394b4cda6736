package com.ibm.uima.workbench.internal.ui.analysisplugins;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.analysisplugins.CollectionAnalysisEnginePlugin;
import com.ibm.uima.workbench.internal.analysisplugins.ICollectionAnalysisEnginePlugin;
import com.ibm.uima.workbench.internal.core.collections.CollectionUtils;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Class that abstracts a collection analysis run. It can be used by collection analysis plugins which may for example need to know where to
 * place the configuration file. 
 */
public class CollectionAnalysisRun {
	
	protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",
			CollectionAnalysisRun.class);

	
	/**
	 * Null until setReportName is called; null or empty makes createReportFolder fall back to a
	 * timestamp name.
	 */
	private String reportName;
	private DocumentCollectionFolder documentCollection;
	private String languageCode;
	private String encoding;
	private CollectionAnalysisEnginePlugin collectionAnalysisPlugin;
	private IFolder reportFolder;
	private IFolder configurationFolder;
	private IProject project;
	
	
	/**
	 * Constructor
	 * 
	 * @param documentCollection the document collection that is analyzed
	 * @param collectionAnalysisPlugin the plugin that performs the collection level analysis
	 */
	public CollectionAnalysisRun(
			DocumentCollectionFolder documentCollection,
			CollectionAnalysisEnginePlugin collectionAnalysisPlugin
			) {
		this.documentCollection = documentCollection;
		this.collectionAnalysisPlugin = collectionAnalysisPlugin;
		// Language code and encoding are read once here; later changes to the collection are not
		// seen by this run.
		languageCode = CollectionUtils.getLanguageCode(documentCollection);
		encoding = CollectionUtils.getEncoding(documentCollection);
		project = this.documentCollection.getUnderlyingFolder().getProject();
	}
	
	/**
	 * Returns the report folder.
	 * 
	 * @return the report folder.
	 */
	public IFolder getReportFolder() {
		// Each call where the folder is missing or was deleted rebuilds it; because creation
		// deletes an existing report folder, a deleted folder is recreated empty.
		try {
			
			// if report folder does not yet exists then create it
			if(reportFolder == null || !reportFolder.exists()) {
				createReportFolder(reportName);
			}
			
		} catch (CoreException e) {
			// On failure the error is only logged and the field may be null or point at a folder
			// that does not exist, so callers must check the result.
			logger.log(5, "could not create report folder", e); //$NON-NLS-1$
		}
		return reportFolder;
	}
	
	/**
	 * Returns the configuration folder.
	 * 
	 * @return the configuration folder.
	 */
	public IFolder getConfigurationFolder() {
		try {
			
			// if configuration folder does not exist yet then create it
			if(configurationFolder == null || !configurationFolder.exists()) {
				createConfigurationFolder();
			}
			
		} catch (CoreException e) {
			// As with the report folder, a creation failure is logged and the returned folder may
			// be null or absent.
			logger.log(5, "could not create configuration folder", e); //$NON-NLS-1$
		}
		
		return configurationFolder;
	}
	
	/**
	 * Creates a report folder and deletes the folder if it already exists.
	 * 
	 * @param reportFolderName the name of the report folder to create
	 * @throws CoreException
	 */
	private void createReportFolder(String reportFolderName) throws CoreException {
		// The report folder path is results folder, then collection label, then plugin name, then
		// report name; each level is created only when missing except the last one.
		IFolder collectionResults = ResourceManager.getInstance().getCollectionAnalysisResultsFolder(
				this.documentCollection.getUnderlyingFolder());
		
		// create folder for the document collection
		this.reportFolder = collectionResults.getFolder(this.documentCollection.getLabel(this.documentCollection));
		Assert.isNotNull(reportFolder);
		if (!reportFolder.exists()) {
			reportFolder.create(true, true, null);
		}
		
		// create collection analysis plugin folder
		this.reportFolder = reportFolder.getFolder(collectionAnalysisPlugin.getName());
		Assert.isNotNull(reportFolder);
		if (!reportFolder.exists()) {
			reportFolder.create(true, true, null);
		}

		// create report folder using system time as the name
		if (reportFolderName == null || reportFolderName.equals("")) { //$NON-NLS-1$
			// With no report name, the current time in milliseconds becomes the folder name, so
			// two unnamed runs in the same millisecond would share and wipe one folder.
			reportFolderName = new Long(System.currentTimeMillis()).toString();
		}
		this.reportFolder = reportFolder.getFolder(reportFolderName);
		Assert.isNotNull(reportFolder);
		if (!reportFolder.exists()) {
			reportFolder.create(true, true, null);
			
		// if report folder exists then delete and create again
		} else {
			// An existing report folder with the same name is wiped, so reusing a report name
			// replaces the previous report's contents rather than merging with them.
			reportFolder.delete(true, null);
			reportFolder.create(true, true, null);
		}
	}
	
	/**
	 * Creates a configuration folder.
	 * 
	 * @throws CoreException
	 */
	private void createConfigurationFolder() throws CoreException {
	
		// The configuration folder lives under the project's "resources" folder, one subfolder per
		// plugin name, and unlike the report folder it is never cleared.
		IFolder resourcesFolder = project.getFolder("resources");
		
		if (!resourcesFolder.exists()) {
            resourcesFolder.create(true, true, new NullProgressMonitor());
        }
		
		IFolder configurationFolder = resourcesFolder.getFolder(collectionAnalysisPlugin.getName());
		
		if (!configurationFolder.exists()) {
            configurationFolder.create(true, true, new NullProgressMonitor());
        }
		
		// The field is set only after both folders exist, so a failure leaves the previous value
		// in place.
		this.configurationFolder = configurationFolder;
	}
	
	/**
	 * Returns the documents of the document collection.
	 * 
	 * @return an IFile array with all documents
	 */
	public IFile[] getDocuments() {
		return CollectionUtils.getDocuments(documentCollection.getUnderlyingFolder());
	}
	
	
	/**
	 * Returns the report name.
	 * 
	 * @return the report name
	 */
	public String getReportName() {
		return reportName;
	}
	
	/**
	 * Sets the report name that will be used to create a report folder. If it is <code>null</code> or
	 * empty then the system time will be used instead.
	 * 
	 * @param reportName the report name
	 */
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
	
	/**
	 * Returns the collection analysis engine.
	 * 
	 * @return the collection analysis engine.
	 */
	protected ICollectionAnalysisEnginePlugin getCollectionAnalysisEngine() {
		return collectionAnalysisPlugin.getPlugin();
	}

	/**
	 * Returns the language code of the collection.
	 * 
	 * @return the language code of the collection.
	 */
	public String getLanguageCode() {
		return languageCode;
	}
	
	/**
	 * Returns the encoding of the collection.
	 * 
	 * @return the encoding of the collection.
	 */
	public String getEncoding() {
		return encoding;
	}

}
