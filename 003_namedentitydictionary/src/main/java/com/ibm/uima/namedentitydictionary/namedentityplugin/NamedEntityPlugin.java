package com.ibm.uima.namedentitydictionary.namedentityplugin;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.common.util.language.LanguageManager;
import com.ibm.uima.frost.annotators.Activator;
import com.ibm.uima.namedentitydictionary.aeplugin.actions.OpenCreateDictionaryFileWizard;
import com.ibm.uima.namedentitydictionary.aeplugin.actions.OpenDictionaryExportWizard;
import com.ibm.uima.namedentitydictionary.aeplugin.actions.OpenDictionaryImportWizard;
import com.ibm.uima.namedentitydictionary.aeplugin.wizards.LanguageSelectionWizard;
import com.ibm.uima.namedentitydictionary.builder.NamedEntityDictionaryBuilder;
import com.ibm.uima.namedentitydictionary.namedentityplugin.utilities.BinaryDictionaryFilenameFilter;
import com.ibm.uima.namedentitydictionary.namedentityplugin.utilities.CompiledDictionaryList;
import com.ibm.uima.namedentitydictionary.namedentityplugin.utilities.CustomDictionaryFileFilter;
import com.ibm.uima.namedentitydictionary.namedentityplugin.utilities.DictionaryFilenameFilter;
import com.ibm.uima.namedentitydictionary.namedentityplugin.utilities.FileUtilities;
import com.ibm.uima.namedentitydictionary.namedentityplugin.utilities.FrostDictionaryFileFilter;
import com.ibm.uima.namedentitydictionary.namedentityplugin.utilities.TypesystemFilenameFilter;
import com.ibm.uima.textanalytics.aeplugin.IAnalysisEngineAction;
import com.ibm.uima.textanalytics.aeplugin.IAnalysisEnginePlugin.ResourceFolderType;
import com.ibm.uima.workbench.internal.analysisplugins.IAnalysisEnginePluginWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngineDescription;
import org.apache.uima.analysis_engine.metadata.AnalysisEngineMetaData;
import org.apache.uima.resource.metadata.Capability;
import org.apache.uima.resource.metadata.Import;
import org.apache.uima.resource.metadata.NameValuePair;
import org.apache.uima.resource.metadata.impl.Capability_impl;
import org.apache.uima.resource.metadata.impl.Import_impl;
import org.apache.uima.resource.metadata.impl.NameValuePair_impl;
import org.apache.uima.util.XMLInputSource;
import org.apache.uima.util.XMLParser;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * This class actually handles all method calls from the AnalysisEnginePlugin.
 */
public class NamedEntityPlugin implements IAnalysisEnginePluginWrapper {

	private static final String			LANGUAGE_CODE_EN_XX	= "en-XX";									//$NON-NLS-1$

	/**
	 * The logger
	 */
	protected static final ILogger	logger							= ILogger.global
																																.getLogger(
																																		"com.ibm.uima.namedentitydictionary.aeplugin", NamedEntityPlugin.class); //$NON-NLS-1$

	/**
	 * The id for the analysis engine.
	 */
	public static final String	ANALYSIS_ENGINE_ID	= "Dictionary Lookup";

	/**
	 * Decides, if a file should be accepted for this plugin. Sets the
	 * default editor for dictionary files, if it is accepted.
	 * 
	 * @param file
	 * @return true, if this plugin should accept the passed file, false if it
	 *         should not.
	 */
	public boolean accept(IFile file) {
		// Accepts only .dict files whose direct parent folder is named "dictionaries". Accepting a
		// file also sets its default editor.
		if (file.getParent().getName().equals("dictionaries") && file.getName().endsWith(".dict")) { //$NON-NLS-1$ //$NON-NLS-2$

			// set the default editor
			IDE.setDefaultEditor(file,
					"com.ibm.uima.namedentitydictionary"); //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * @return the list of actions to associate with this analysis engine.
	 */
	public List<IAnalysisEngineAction> getActions() {
		List<IAnalysisEngineAction> result = new ArrayList<IAnalysisEngineAction>();
		result.add(new OpenCreateDictionaryFileWizard());
		result.add(new OpenDictionaryExportWizard());
		result.add(new OpenDictionaryImportWizard());
		return result;
	}

	/**
	 * Deletes all binary dictionary files from the specified folder. To select
	 * the right files, you must provide the short name and the language of the
	 * dictionary for which you want to delete the binary files.
	 * 
	 * @param folder
	 *          the folder from which the files are to be deleted.
	 * @param fileShortname
	 *          the short name of the dictionary for which the files are to be
	 *          deleted.
	 * @param language
	 *          the language of the dictionary for which the files are to be
	 *          deleted.
	 */
	private void deleteOldBinaryDictionaries(File folder, String fileShortname,
			String language) {
		FilenameFilter filter = new BinaryDictionaryFilenameFilter(
				fileShortname, language);
		FileUtilities.deleteAllFilesInFolder(folder, filter);
	}

	/**
	 * Updates the contents of the pearFolder, in preparation for exporting the
	 * plugin to a pear file.
	 * 
	 * @param pearFolder
	 * @param monitor
	 */
	public IStatus updateEngineForExport(IFolder pearFolder,
			IProgressMonitor monitor) {
		final ArrayList<String> languages = new ArrayList<String>();
		// syncExec blocks this thread until the wizard closes, so the languages list is complete
		// when it is read below. The list is final so the UI-thread Runnable can fill it.
		Display.getDefault().syncExec(new Runnable() {

			public void run() {
				LanguageSelectionWizard wizard = new LanguageSelectionWizard();
				Shell shell = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getShell();
				WizardDialog dialog = new WizardDialog(shell, wizard);
				if (dialog.open() == Window.OK) {
					String[] selectedLanguages = wizard.getSelectedLanguages();
					for (int i = 0; i < selectedLanguages.length; ++i) {
						languages.add(selectedLanguages[i]);
					}

					// If "en-*" is not already included, add LANGUAGE_CODE_EN_XX
					Arrays.sort(selectedLanguages);
					if (Arrays.binarySearch(selectedLanguages, LANGUAGE_CODE_EN_XX) < 0
							&& Arrays.binarySearch(selectedLanguages, "en-GB") < 0 //$NON-NLS-1$
							&& Arrays.binarySearch(selectedLanguages, "en-US") < 0 //$NON-NLS-1$
							&& Arrays.binarySearch(selectedLanguages, "en-AU") < 0) { //$NON-NLS-1$
						languages.add(LANGUAGE_CODE_EN_XX);
					}
				}
			}

		});
		String[] languagesArray = languages.toArray(new String[languages
				.size()]);
		// The list stays empty only when the dialog was cancelled, because any OK adds at least
		// en-XX.
		if (languagesArray.length == 0) {
			return Status.CANCEL_STATUS;
		}

		updateEngine(pearFolder, monitor, true, languagesArray);
		return Status.OK_STATUS;
	}

	/**
	 * Updates the contents of the pearFolder, in preparation for running the
	 * analysis engine.
	 * 
	 * @param pearFolder
	 * @param monitor
	 */
	public IStatus updateEngineForRun(IFolder pearFolder,
			IProgressMonitor monitor, String languageCode) {
		// A run builds for one language only. Export is false, so existing binaries are kept and
		// reused when they are up to date.
		return updateEngine(pearFolder, monitor, false,
				new String[] { languageCode });
	}

	/**
	 * Updates the contents of the pearFolder, in preparation for either running
	 * or exporting the analysis engine.
	 * 
	 * @param pearFolder
	 * @param monitor
	 * @param doExport
	 *          If true, all binary dictionaries are deleted first, so that all
	 *          the dictionaries are rebuilt, and the descriptor paths are made
	 *          relative to $main_root.
	 * @param languageCodes
	 *          The languages for which the dictionaries are to be built.
	 */
	private IStatus updateEngine(IFolder pearFolder, IProgressMonitor monitor,
			boolean doExport, String[] languageCodes) {
		// To get a list of all the dictionaries for which binaries must be
		// created,
		// we use the list of .dict files in the dictionaries folder.
		NamedEntityDictionaryBuilder builder = new NamedEntityDictionaryBuilder();
		IFolder iDictFolder = pearFolder.getFolder("dictionaries"); //$NON-NLS-1$
		File customDictFolder = iDictFolder.getLocation().toFile();
		String[] dictionaryFiles = customDictFolder
				.list(new DictionaryFilenameFilter());

		// calculate the number of work units
		// and take into account the given filter
		monitor.beginTask(Messages.TaskPrepareAnalysisEngine,
				(dictionaryFiles.length + 1) * languageCodes.length + 2);

		// delete the old LanguageWare dictionaries
		monitor.subTask(Messages.TaskDeleteFrostDictionaries);
		monitor.worked(1);
		IFolder iFrostDictionaryFolder = pearFolder
				.getFolder("resources/LW60"); //$NON-NLS-1$
		File lexicalDictFolder = iFrostDictionaryFolder.getLocation().toFile();
		// Clearing the built lexical dictionaries before the copy leaves only the selected
		// languages in resources/LW60. getLexicalDictionary later expects a file there for each
		// requested language.
		FileUtilities.deleteAllFilesInFolder(lexicalDictFolder,
				new BinaryDictionaryFilenameFilter()); // delete the built
																							// frost dictionaries

		// if we are exporting, delete all binary dictionaries
		// to be sure that we have a clean environment.
		if (doExport) {
			// With the binaries of every dictionary gone, isBinaryDictionaryUpToDate has no compiled
			// files to compare, which forces the compile loop below to rebuild them. Imported binary
			// dictionaries have no .dict to be rebuilt from and stay.
			for (int i = 0; i < dictionaryFiles.length; i++) {
				FileUtilities.deleteAllFilesInFolder(customDictFolder, new BinaryDictionaryFilenameFilter(
						dictionaryFiles[i].substring(0, dictionaryFiles[i].lastIndexOf(".dict")))); //$NON-NLS-1$
			}
		}

		// copy the language ware dictionaries to the dir of the local plugin
		monitor.subTask(Messages.TaskCopyFrostDictionaries);
		String frostDictionarySourcePath = Activator.getDictResourcesFolderPath();

		for (int i = 0; i < languageCodes.length; ++i) {
			monitor.worked(1);
			String languageCode = languageCodes[i];
			String frostDictionaryFilePath = LanguageManager
					.getLanguageWareDictPath(frostDictionarySourcePath,
							languageCode);
			// A failed copy is only logged. The language is still processed, and it fails later in
			// getLexicalDictionary when the descriptor is built.
			try {
				FileUtilities.copyToFolder(frostDictionaryFilePath,
						lexicalDictFolder);
			} catch (Exception e) {
				logger.log(5, NLS.bind(
						Messages.LogErrorDictionaryCopy,
						frostDictionaryFilePath), e);
			}
		}

		for (int i = 0; i < dictionaryFiles.length; i++) {
			// get the current dictionary and it's short name without the suffix
			String currentDictionaryShortName = dictionaryFiles[i];
			// Relies on the filter returning names that contain ".dict"; lastIndexOf would give -1
			// otherwise and substring would throw.
			currentDictionaryShortName = currentDictionaryShortName.substring(0,
					currentDictionaryShortName.lastIndexOf(".dict")); //$NON-NLS-1$
			monitor.subTask(Messages.bind(Messages.TaskCleanUpOldDictionary,
					currentDictionaryShortName));
			monitor.worked(1);

			// compile the dictionary
			monitor.subTask(Messages.bind(Messages.TaskCompileDictionary,
					currentDictionaryShortName));
			IFile currentDictionary = pearFolder.getFile("dictionaries/" //$NON-NLS-1$
					+ currentDictionaryShortName + ".dict"); //$NON-NLS-1$
			// The try wraps the whole language loop, so a build failure skips the remaining
			// languages of this dictionary but moves on to the next dictionary.
			try {
				for (int j = 0; j < languageCodes.length; j++) {
					// if binary dictionary is update to date, we don't have to
					// recompile
					if (isBinaryDictionaryUpToDate(pearFolder,
							currentDictionaryShortName, languageCodes[j])) {
						monitor.worked(1);
					} else {
						// delete old binary dictionaries if they exist
						deleteOldBinaryDictionaries(customDictFolder,
								currentDictionaryShortName, languageCodes[j]);
						monitor.subTask(Messages.bind(
								Messages.TaskCompileDictionaryForLanguage,
								new Object[] { currentDictionaryShortName, languageCodes[j] }));
						monitor.worked(1);
						builder.build(currentDictionary, true, languageCodes[j]);
					}
				}

			} catch (Exception e) {
				logger.log(5, NLS.bind(
						Messages.LogErrorDictionaryBuild,
						currentDictionaryShortName), e);
			}
		}

		// refresh the dir of the plugin
		try {
			// The refresh makes the workspace see the files the builder wrote directly to disk
			// before the descriptors are updated. Failures are printed and do not stop the update.
			pearFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// create and update the TAE descriptor and aggregate descriptor
		monitor.subTask(Messages.TaskUpdateAnalysisEngineDescriptor);

		// The TAE descriptor is written with $main_root paths only for export. A run uses absolute
		// paths.
		updateTaeDescriptor(pearFolder, languageCodes, doExport);
		File aggregateDescriptor = new File(pearFolder.getLocation().toFile(),
				"desc/aggregate.xml"); //$NON-NLS-1$
		// Only aggregate.xml gets the token and compound-part input and output types;
		// mainAggregate.xml gets just the dictionary output types.
		updateAggregateDescriptor(pearFolder, languageCodes,
				aggregateDescriptor, true);
		File mainAggregateDescriptor = new File(pearFolder.getLocation()
				.toFile(), "desc/mainAggregate.xml"); //$NON-NLS-1$
		updateAggregateDescriptor(pearFolder, languageCodes,
				mainAggregateDescriptor, false);
		monitor.worked(1);

		try {
			pearFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		monitor.done();
		return Status.OK_STATUS;
	}

	/**
	 * Returns whether the required binary dictionary files are up to date.
	 * 
	 * @param pearFolder
	 * @param dictionaryName
	 * @param language
	 * @return true, iff the required binary dictionary files are up to date.
	 */
	private boolean isBinaryDictionaryUpToDate(IFolder pearFolder,
			String dictionaryName, String language) {
		long dictionaryTimestamp = pearFolder.getFile(
				"/dictionaries/" + dictionaryName + ".dict") //$NON-NLS-1$ //$NON-NLS-2$
				.getLocalTimeStamp();
		CompiledDictionaryList binaryDictionaryList = new CompiledDictionaryList(
				pearFolder, dictionaryName, language);
		long latestBinaryDictionaryTimestamp = binaryDictionaryList
				.getLatestTimestamp();

		// Check to see if binary dictionary is up to date.
		if (latestBinaryDictionaryTimestamp >= dictionaryTimestamp) {
			return true;
		}
		return false;
	}

	/**
	 * Returns an array of the names of the types which will be output by the
	 * named entities plugin. These names are given by the type system file
	 * included with each dictionary.
	 * 
	 * @param pearFolder
	 * @return the legal type names derived from the type system files.
	 */
	private String[] getOutputTypes(IFolder pearFolder) {
		File[] typesystems = getTypesystemFiles(pearFolder);
		// A null from listFiles (folder missing or unreadable) is treated like an empty folder, so
		// no dictionary output types are declared.
		if ((typesystems == null) || (typesystems.length == 0)) {
			return new String[0];
		}

		// Cut off the '.typesystem' extension from the file(s)
		// and convert the rest to a legal type name.
		String[] outputTypes = new String[typesystems.length];
		for (int i = 0; i < typesystems.length; i++) {
			String filename = typesystems[i].getName();
			// Each type name comes from the typesystem file's base name, so that base name must
			// contain ".typesystem".
			outputTypes[i] = convertToLegalTypeName(filename.substring(0,
					filename.lastIndexOf(".typesystem")));
		}
		return outputTypes;
	}

	/**
	 * Lists the type system files in the dictionaries folder of the pear.
	 * 
	 * @param pearFolder
	 * @return the type system files, or null if the folder cannot be listed.
	 */
	private File[] getTypesystemFiles(IFolder pearFolder) {
		File customDictionaryFolder = new File(pearFolder.getLocation()
				.toFile(), "dictionaries"); //$NON-NLS-1$
		return customDictionaryFolder.listFiles(new TypesystemFilenameFilter());
	}

	private File getLexicalDictionary(IFolder pearFolder, String languageCode) {
		// First make sure that the frost folder dictionary directory exists
		// and can be used.
		File frostDictionaryFolder = new File(pearFolder.getLocation()
				.toFile(), "resources/LW60"); //$NON-NLS-1$
		if (!frostDictionaryFolder.exists()
				|| !frostDictionaryFolder.isDirectory()
				|| !frostDictionaryFolder.canRead()) {
			logger.log(5, NLS.bind(
					Messages.LogErrorFrostDictionaryFolder, new Object[] { languageCode,
					frostDictionaryFolder.getAbsolutePath() }), null);
			throw new RuntimeException(
					"The frost folder dictionary does not exist, is not a regular folder or could not be accessed: \"" + frostDictionaryFolder.getAbsolutePath() + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// We ought to have exactly one dictionary for this language ID in the
		// frost dictionary folder.
		File[] dictionaries = frostDictionaryFolder.listFiles(
				(FilenameFilter) new FrostDictionaryFileFilter(languageCode));
		// Having no file is fatal, because the descriptor needs a lexical dictionary for every
		// language. Several files only produce a warning, and the first one listed is used, in
		// whatever order listFiles returns them.
		if (dictionaries.length == 0) {
			logger.log(5, NLS.bind(
					Messages.LogErrorFrostDictionary, new Object[] { languageCode,
					frostDictionaryFolder.getAbsolutePath() }), null);
			throw new RuntimeException(
					"No dictionary found for language code \"" + languageCode + "\" in folder \"" + frostDictionaryFolder.getAbsolutePath() + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} else if (dictionaries.length > 1) {
			logger.log(10, NLS.bind(
					Messages.LogWarningMultipleDcitionaries, new Object[] { languageCode,
					frostDictionaryFolder.getAbsolutePath() }), null);
		}
		return dictionaries[0];
	}

	private File[] getNamedEntityDictionaries(IFolder pearFolder,
			String languageCode) {
		// First make sure that the custom dictionary folder exists
		// and can be used.
		File customDictionaryFolder = new File(pearFolder.getLocation()
				.toFile(), "dictionaries"); //$NON-NLS-1$
		if (!customDictionaryFolder.exists()
				|| !customDictionaryFolder.isDirectory()
				|| !customDictionaryFolder.canRead()) {
			throw new RuntimeException(
					"The custom dictionary folder does not exist, is not a regular folder or could not be accessed: \"" + customDictionaryFolder.getAbsolutePath() + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// We ought to have at least one dictionary for this language ID in the
		// custom dictionary folder.
		File[] dictionaries = customDictionaryFolder.listFiles(
				(FilenameFilter) new CustomDictionaryFileFilter(languageCode));
		// Each language in the descriptor needs at least one named-entity dictionary. The
		// exception aborts the whole descriptor update, which the caller's catch then logs.
		if (dictionaries.length == 0) {
			throw new RuntimeException(
					"No custom dictionary found for language code \"" + languageCode + "\" in folder \"" + customDictionaryFolder.getAbsolutePath() + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		return dictionaries;
	}

	private void updateAggregateDescriptor(IFolder pearFolder,
			String[] languageCodes, File aggregateDescriptor,
			boolean insertBaseCapabilities) {
		try {
			// Parse the aggregate descriptor
			XMLParser xmlParser = UIMAFramework.getXMLParser();
			AnalysisEngineDescription aeDescription = xmlParser
					.parseAnalysisEngineDescription(new XMLInputSource(
							aggregateDescriptor));
			AnalysisEngineMetaData aeMetaData = aeDescription
					.getAnalysisEngineMetaData();
			Capability capability = new Capability_impl();

			if (insertBaseCapabilities) {
				// Insert the inputs and output which are always present.
				capability.addInputType(
						"uima.tt.TokenAnnotation", false); //$NON-NLS-1$
				capability.addInputType(
						"uima.tt.CompPartAnnotation", false); //$NON-NLS-1$
				capability.addOutputType(
						"uima.tt.TokenAnnotation", false); //$NON-NLS-1$
				capability.addOutputType(
						"uima.tt.CompPartAnnotation", false); //$NON-NLS-1$
			}

			// Insert the output types derived from the typesystem files
			// included with each dictionary file.
			String capabilityTypes[] = getOutputTypes(pearFolder);
			for (int i = 0; i < capabilityTypes.length; i++) {
				capability.addOutputType(capabilityTypes[i], false);
			}

			// The supported languages are the two-letter base codes of the
			// given language codes.
			String[] languages = new String[languageCodes.length];
			for (int i = 0; i < languageCodes.length; ++i) {
				// Keeps the first two characters, so "en-US" becomes "en". A code shorter than two
				// characters throws, and the catch below logs it without writing the file.
				languages[i] = languageCodes[i].substring(0, 2);
			}
			capability.setLanguagesSupported(languages);

			// Replaces all existing capabilities with this single one instead of merging with
			// them.
			aeMetaData.setCapabilities(new Capability[] { capability });

			// Write the updated descriptor to disk
			try (FileOutputStream out = new FileOutputStream(aggregateDescriptor)) {
				aeDescription.toXML(out);
			}
		} catch (Exception e) {
			logger.log(5, Messages.LogErrorUpdateAggregateDescriptor, e);
		}
	}

	private void updateTaeDescriptor(IFolder pearFolder,
			String[] languageCodes, boolean useMainRoot) {
		try {
			// Retrieve the PEAR's descriptor
			File mainDescriptor = new File(pearFolder.getLocation().toFile(),
					"desc/LangWare60.xml"); //$NON-NLS-1$
			XMLParser xmlParser = UIMAFramework.getXMLParser();
			AnalysisEngineDescription aeDesc = xmlParser
					.parseAnalysisEngineDescription(new XMLInputSource(mainDescriptor));
			AnalysisEngineMetaData aeMetaData = aeDesc
					.getAnalysisEngineMetaData();

			// Establish the configuration parameter settings
			Map<String, NameValuePair[]> groupSettings = aeMetaData
					.getConfigurationParameterSettings()
					.getSettingsForGroups();
			// The groups are rebuilt from scratch, so languages that were not requested this time
			// are dropped from the descriptor.
			groupSettings.clear();
			for (int i = 0; i < languageCodes.length; ++i) {
				// Find the lexical dictionary for this language
				File lexicalDictionary = getLexicalDictionary(pearFolder,
						languageCodes[i]);

				// Build the lexical dictionary configuration parameter
				NameValuePair lexicalDictionaryEntry = new NameValuePair_impl();
				lexicalDictionaryEntry.setName("LexicalDicts"); //$NON-NLS-1$
				if (useMainRoot) {
					lexicalDictionaryEntry.setValue(new String[] {
							"$main_root/resources/LW60/" + lexicalDictionary.getName() }); //$NON-NLS-1$
				} else {
					lexicalDictionaryEntry.setValue(new String[] {
							lexicalDictionary.getAbsolutePath() });
				}

				// Build the named entity dictionary configuration
				// parameter
				File[] namedEntityDictionaries = getNamedEntityDictionaries(
						pearFolder, languageCodes[i]);
				String[] namedEntityDicionariesNames = new String[namedEntityDictionaries.length];
				for (int j = 0; j < namedEntityDictionaries.length; j++) {
					if (useMainRoot) {
						namedEntityDicionariesNames[j] = "$main_root/dictionaries/" //$NON-NLS-1$
								+ namedEntityDictionaries[j].getName();
					} else {
						namedEntityDicionariesNames[j] = namedEntityDictionaries[j]
								.getAbsolutePath();
					}
				}
				NameValuePair multiWordDictionaryEntries = new NameValuePair_impl();
				multiWordDictionaryEntries.setName("MultiWordDicts"); //$NON-NLS-1$
				multiWordDictionaryEntries.setValue(namedEntityDicionariesNames);

				// Write the configuration parameter settings.
				String languageGroup = getGroupNameForLanguage(languageCodes[i]);
				// The group key drops "-XX" but keeps other region suffixes, so "en-XX" is stored
				// as "en" while "en-US" stays "en-US".
				groupSettings.put(languageGroup, new NameValuePair[] {
						lexicalDictionaryEntry, multiWordDictionaryEntries });
			}
			for (int i = 0; i < languageCodes.length; i++) {
				// Ensure that there is an entry for the base language code (e.g., no
				// "-XX") when constructing the group settings.
				String baseLanguage = languageCodes[i].substring(0, 2);
				// For "en-US" this adds an "en" group sharing the same parameter pair array. For
				// "en-XX" the "en" key already exists, so the null lookup of "en-XX" is never
				// stored.
				if (!groupSettings.containsKey(baseLanguage)) {
					groupSettings.put(baseLanguage, groupSettings.get(languageCodes[i]));
				}
			}

			// Establish the capabilities in the AE
			Capability capability = new Capability_impl();
			capability.addOutputType("uima.tt.TokenAnnotation", false); //$NON-NLS-1$
			capability.addOutputType("uima.tt.CompPartAnnotation", false); //$NON-NLS-1$
			String capabilityTypes[] = getOutputTypes(pearFolder);
			for (int i = 0; i < capabilityTypes.length; ++i) {
				capability.addOutputType(capabilityTypes[i], false);
			}
			// The supported languages are exactly the group keys, so both "en-US" and the added
			// "en" are listed.
			String[] languages = (String[]) groupSettings.keySet().toArray(
					new String[0]);
			capability.setLanguagesSupported(languages);
			aeMetaData.setCapabilities(new Capability[] { capability });

			// Build the type system imports.
			File[] typesystemFiles = getTypesystemFiles(pearFolder);
			// The extra slot holds the common type system. The loop leaves i equal to
			// typesystemFiles.length, which is that last index.
			Import[] typesystemImports = new Import_impl[typesystemFiles.length + 1];
			int i;
			for (i = 0; i < typesystemFiles.length; ++i) {
				Import typesystemImport = new Import_impl();
				// The path is relative to the desc folder that holds this descriptor.
				String location = "../dictionaries/" + typesystemFiles[i].getName(); //$NON-NLS-1$
				typesystemImport.setLocation(location);
				typesystemImports[i] = typesystemImport;
			}

			// Make sure to include the common type system too
			Import typesystemImport = new Import_impl();
			typesystemImport.setLocation(
					"./tt_core_typesystem.xml"); //$NON-NLS-1$
			typesystemImports[i] = typesystemImport;
			aeMetaData.getTypeSystem().setImports(typesystemImports);

			// Write the descriptor back out
			try (FileOutputStream out = new FileOutputStream(mainDescriptor)) {
				aeDesc.toXML(out);
			}
		} catch (Exception e) {
			logger.log(5, Messages.LogErrorUpdateMainDescriptor, e);
		}
	}

	private String getGroupNameForLanguage(String languageCode) {
		// Only the first "-XX" is cut, together with everything after it.
		int marker = languageCode.indexOf("-XX"); //$NON-NLS-1$
		if (marker != -1) {
			return languageCode.substring(0, marker);
		} else {
			return languageCode;
		}
	}

	public void updateMarkers(IFolder pearFolder, IProgressMonitor monitor) {
	}

	public boolean needsUpdate(IFolder pearFolder) {
		return true;
	}

	public IFolder getResourceFolder(IFolder pearFolder,
			ResourceFolderType resourceFolderType) {
		// Only the dictionary folder type is served; every other type yields null.
		if (resourceFolderType.equals(ResourceFolderType.DICTIONARY)) {
			return pearFolder.getFolder("dictionaries"); //$NON-NLS-1$
		}
		return null;
	}

	public IResource[] getResourcesToEdit(IFolder pearFolder,
			IResource[] selectedResources) {
		ArrayList<IResource> resourcesToEdit = new ArrayList<IResource>();
		for (int i = 0; i < selectedResources.length; i++) {
			resourcesToEdit.add(selectedResources[i]);
			// Each .dict file is paired with a .typesystem file of the same base name in the same
			// folder. It is added only if it exists.
			if ((selectedResources[i] instanceof IFile)
					&& selectedResources[i].getName().endsWith(".dict")) { //$NON-NLS-1$
				IFile typesystemFile = getTypesystemFile((IFile) selectedResources[i]);
				if (typesystemFile.exists()) {
					resourcesToEdit.add(typesystemFile);
				}
			}
		}
		return resourcesToEdit.toArray(new IResource[resourcesToEdit.size()]);
	}

	public boolean isPasteAllowedForResources(IFolder pearFolder,
			IContainer destination, File[] resources) {
		IFolder dictionaryFolder = pearFolder.getFolder("dictionaries"); //$NON-NLS-1$

		// Resources must only be pasted into the custom dictionaries folder:
		if (!destination.equals(dictionaryFolder)) {
			return false;
		}

		// Pasted files must be pairs of dict and typesystem files:
		ArrayList<String> dictionaryFilesNames = new ArrayList<String>();
		ArrayList<String> typesystemFilesNames = new ArrayList<String>();

		for (int i = 0; i < resources.length; i++) {
			String resourceName = resources[i].getName();
			if (resourceName.endsWith(".dict")) { //$NON-NLS-1$
				int j = resourceName.lastIndexOf(".dict"); //$NON-NLS-1$
				dictionaryFilesNames.add(resourceName.substring(0, j));
			} else if (resourceName.endsWith(".typesystem")) { //$NON-NLS-1$
				int j = resourceName.lastIndexOf(".typesystem"); //$NON-NLS-1$
				typesystemFilesNames.add(resourceName.substring(0, j));
			} else if (!resourceName.endsWith(".dic")) { //$NON-NLS-1$
				return false;
			}
		}

		// Make sure that each dict file has a corresponding typesystem file:
		if (dictionaryFilesNames.size() != typesystemFilesNames.size()) {
			return false;
		}
		Iterator<String> ruleFilesNamesIt = dictionaryFilesNames.iterator();
		while (ruleFilesNamesIt.hasNext()) {
			String temp = ruleFilesNamesIt.next();
			if (!typesystemFilesNames.contains(temp)) {
				return false;
			}
		}

		return true;
	}

	private IFile getTypesystemFile(IFile ruleFile) {
		IContainer rulesFolder = ruleFile.getParent();
		String ruleFileName = ruleFile.getName();
		ruleFileName = ruleFileName.substring(0, ruleFileName.lastIndexOf(".dict")) + ".typesystem"; //$NON-NLS-1$ //$NON-NLS-2$
		return rulesFolder.getFile(new Path(ruleFileName));
	}

	public ImageDescriptor getImageDescriptor(IFile file) {
		// Going through accept() also sets the default editor as a side effect whenever the file
		// is accepted.
		if (!accept(file)) {
			return null;
		}
		return NamedEntityActivator.getImageDescriptor("dict_own.gif"); //$NON-NLS-1$
	}

	/**
	 * Converts the argument to a legal type name by ensuring that it (1) starts
	 * with a letter, and (2) contains letters, digits, periods, and
	 * underscores.
	 * 
	 * @param dictName
	 * @return the legal type name
	 */
	public static String convertToLegalTypeName(String dictName) {

		// Stays null until a change is needed, so an input that is already legal is returned as
		// the same string. For example, "my-dict" becomes "my_dict", "1st dict" becomes "Ast_dict"
		// and "Persons" comes back unchanged. An empty name throws at charAt(0).
		String typeName = null;
		// make sure first char is a letter (or replace with A):
		char c = dictName.charAt(0);
		if (!Character.isLetter(c)) {
			typeName = "A" + dictName.substring(1); //$NON-NLS-1$
		}

		// remove all other characters which are not either
		// letter, digit, period, or underscore
		for (int i = 1; i < dictName.length(); ++i) {
			c = dictName.charAt(i);
			if (!Character.isLetterOrDigit(c) && (c != '_') && (c != '.')) {
				if (typeName == null) {
					// Replaces in the original name only when the first character was a letter;
					// otherwise the "A"-prefixed copy must be used so that replacement is not
					// lost.
					typeName = dictName.replace(c, '_');
				} else {
					typeName = typeName.replace(c, '_');
				}
			}
		}

		return (typeName == null) ? dictName : typeName;
	}

}
