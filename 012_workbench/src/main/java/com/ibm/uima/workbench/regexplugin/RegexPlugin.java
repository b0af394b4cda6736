package com.ibm.uima.workbench.regexplugin;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.common.util.regex.RuleUtilMethods;
import com.ibm.uima.textanalytics.aeplugin.IAnalysisEngineAction;
import com.ibm.uima.textanalytics.aeplugin.IAnalysisEnginePlugin.ResourceFolderType;
import com.ibm.uima.workbench.ExceptionUtilities;
import com.ibm.uima.workbench.internal.analysisplugins.IAnalysisEnginePluginWrapper;
import com.ibm.uima.workbench.regex.aeplugin.actions.OpenCreateRuleFileWizardAction;
import com.ibm.uima.workbench.regex.aeplugin.actions.OpenRuleExportWizard;
import com.ibm.uima.workbench.regex.aeplugin.actions.OpenRuleImportWizard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngineDescription;
import org.apache.uima.analysis_engine.TypeOrFeature;
import org.apache.uima.analysis_engine.impl.TypeOrFeature_impl;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.metadata.Capability;
import org.apache.uima.resource.metadata.TypeDescription;
import org.apache.uima.resource.metadata.TypeSystemDescription;
import org.apache.uima.resource.metadata.impl.TypeSystemDescription_impl;
import org.apache.uima.util.CasCreationUtils;
import org.apache.uima.util.InvalidXMLException;
import org.apache.uima.util.XMLInputSource;
import org.apache.uima.util.XMLParser;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.ide.IDE;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;
import org.xml.sax.InputSource;

/**
 * 
 * Provides user interface functionality to the Regular Expression Analysis Engine Plugin. This
 * class is responsible for properly configuring the XML descriptor file of the Regular Expression
 * AE.
 * 
 */
public class RegexPlugin implements IAnalysisEnginePluginWrapper {

	protected static final ILogger log = com.ibm.datatools.textanalytics.logging.ILogger.global
	                                             .getLogger("com.ibm.uima.workbench.regex.aeplugin",
	                                            		 RegexPlugin.class);

	/**
	 * Set only by a successful mergeTypesystems and read by updateEngine right after, so step 2
	 * always sees the types just merged; being static, it is shared by every instance.
	 */
	private static TypeSystemDescription resultTypeSystemDescription;

	public static final String ANALYSIS_ENGINE_ID = "Regular Expression Lookup";

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.uima.workbench.internal.analysisplugins.IAnalysisEnginePluginWrapper#accept(org.eclipse.core.resources.IFile)
	 */
	public boolean accept(IFile file) {
		// Only files directly inside a folder named "rules" count; a .rule file one level deeper
		// is rejected because only the immediate parent's name is checked.
		if (file.getParent().getName().equals("rules") && file.getName().endsWith(".rule")) {
			// accept rule files in the rules folder and associate the regex editor with them
			IDE.setDefaultEditor(file, "com.ibm.uima.regexeditor.editor.editors.RegExEditor");
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.uima.workbench.internal.analysisplugins.IAnalysisEnginePluginWrapper#getActions()
	 */
	public List<IAnalysisEngineAction> getActions() {
		List<IAnalysisEngineAction> result = new ArrayList<IAnalysisEngineAction>();
		result.add(new OpenCreateRuleFileWizardAction());
		result.add(new OpenRuleImportWizard());
		result.add(new OpenRuleExportWizard());

		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.uima.workbench.internal.analysisplugins.IAnalysisEnginePluginWrapper#updateEngineForExport(org.eclipse.core.resources.IFolder,
	 * org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus updateEngineForExport(IFolder pearFolder, IProgressMonitor monitor) {

		return updateEngine(pearFolder, monitor);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.uima.workbench.internal.analysisplugins.IAnalysisEnginePluginWrapper#updateEngineForRun(org.eclipse.core.resources.IFolder,
	 * org.eclipse.core.runtime.IProgressMonitor, java.lang.String)
	 */
	public IStatus updateEngineForRun(IFolder pearFolder, IProgressMonitor monitor, String languageCode) {

		return updateEngine(pearFolder, monitor);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.uima.workbench.internal.analysisplugins.IAnalysisEnginePluginWrapper#updateMarkers(org.eclipse.core.resources.IFolder,
	 * org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void updateMarkers(IFolder pearFolder, IProgressMonitor monitor) {

		// delete type system files which don't have a rules file
		deleteUneededTypesystems(pearFolder);

		try {
			// Old problem markers are cleared before merging so only errors from this merge
			// remain; the merge can add a fresh marker on an incompatible rule file.
			pearFolder.deleteMarkers("com.ibm.uima.workbench.problemmarker", false,
			                         IResource.DEPTH_INFINITE);
		} catch (CoreException e) {
			log.log(5, Messages.RegexPlugin_ErrorDuringMarkerUpdate, e);
		}

		// The returned status is ignored here; a failing merge shows up only through the marker it
		// creates.
		mergeTypesystems(pearFolder, getTypesystemFiles(pearFolder));

		/*
		 * refresh the PEAR folder so the workspace picks up the new markers and files
		 */
		try {
			pearFolder.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			log.log(5, Messages.RegexPlugin_ErrorDuringMarkerUpdate, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.uima.workbench.internal.analysisplugins.IAnalysisEnginePluginWrapper#needsUpdate(org.eclipse.core.resources.IFolder)
	 */
	public boolean needsUpdate(IFolder pearFolder) {
		// check if any of the source files (rule and typesystem files) is newer than the
		// generated regex rules file, the generated typesystem file or the descriptor
		long regexRuleFileModificationStamp = pearFolder.getFile(new Path("xml/regex_rules.xml")).getLocalTimeStamp();
		// A missing generated file reports a local time stamp of IResource.NULL_STAMP, which is
		// lower than any real stamp, so any source file then makes the update needed.
		long regexTypesystemFileModificationStamp = pearFolder.getFile(new Path("xml/regex_rules.typesystem.xml")).getLocalTimeStamp();
		long regexDescriptorFileModificationStamp = pearFolder.getFile(new Path("desc/jregex.xml")).getLocalTimeStamp();

		// deleting a rule file changes only the rules folder itself
		if (pearFolder.getFolder("rules").getLocation().toFile().lastModified() > regexRuleFileModificationStamp)
			return true;

		ArrayList<IFile> typesystems = getTypesystemFiles(pearFolder);

		for (IFile typesystemFile : typesystems) {
			// A source file equal in stamp to all three outputs counts as up to date; it must be
			// no newer than each one, since any single output being older means the outputs are
			// stale.
			if (typesystemFile.getLocalTimeStamp() <= regexRuleFileModificationStamp && typesystemFile.getLocalTimeStamp() <= regexTypesystemFileModificationStamp && typesystemFile.getLocalTimeStamp() <= regexDescriptorFileModificationStamp)
				continue;
			else
				return true;
		}

		ArrayList<IFile> rules = getRuleFiles(pearFolder);

		for (IFile ruleFile : rules) {
			if (ruleFile.getLocalTimeStamp() <= regexRuleFileModificationStamp && ruleFile.getLocalTimeStamp() <= regexTypesystemFileModificationStamp && ruleFile.getLocalTimeStamp() <= regexDescriptorFileModificationStamp)
				continue;
			else
				return true;
		}

		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.uima.textanalytics.aeplugin.IAnalysisEnginePlugin#getResourceFolder(org.eclipse.core.resources.IFolder,
	 * com.ibm.uima.textanalytics.aeplugin.IAnalysisEnginePlugin.ResourceFolderType)
	 */
	public IFolder getResourceFolder(IFolder pearFolder, ResourceFolderType resourceFolderType) {
		// Only the RULE folder type is served; every other type gets null.
		if (resourceFolderType.equals(ResourceFolderType.RULE)) {
			IFolder folder = pearFolder.getFolder("rules");
			File folderDir = folder.getLocation().toFile();
			if (!folderDir.exists()) {
				// The folder is made on disk, not through the workspace, so the workspace learns
				// of it only on a later refresh.
				folderDir.mkdir();
			}
			return folder;
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.uima.textanalytics.aeplugin.IAnalysisEnginePlugin#isPasteAllowedForResources(org.eclipse.core.resources.IFolder,
	 * org.eclipse.core.resources.IContainer, java.io.File[])
	 */
	public boolean isPasteAllowedForResources(IFolder pearFolder, IContainer destination, File[] resources) {

		IFolder rulesFolder = pearFolder.getFolder("rules");
		// Pasting is limited to the rules folder itself, not its subfolders.
		if (!destination.equals(rulesFolder)) {
			return false;
		}

		ArrayList<String> ruleFilesNames = new ArrayList<String>();
		ArrayList<String> typesystemFilesNames = new ArrayList<String>();

		for (int i = 0; i < resources.length; i++) {
			if (resources[i].getName().endsWith(".rule")) {
				// the suffix is stripped, e.g. "a.rule" becomes "a"
				ruleFilesNames.add(resources[i].getName().replaceFirst("\\.rule$", ""));
			} else if (resources[i].getName().endsWith(".typesystem")) {
				typesystemFilesNames.add(resources[i].getName().replaceFirst("\\.typesystem$", ""));
			} else {
				return false;
			}
		}

		// The counts must match and every rule name must have a typesystem of the same base name,
		// so a paste carries complete pairs; for two names rule {a,b} and typesystem {a,b} it
		// passes.
		if (ruleFilesNames.size() != typesystemFilesNames.size()) {
			return false;
		}

		for (String temp : ruleFilesNames) {
			if (!typesystemFilesNames.contains(temp)) {
				return false;
			}
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.uima.textanalytics.aeplugin.IAnalysisEnginePlugin#getResourcesToEdit(org.eclipse.core.resources.IFolder,
	 * org.eclipse.core.resources.IResource[])
	 */
	public IResource[] getResourcesToEdit(IFolder pearFolder, IResource[] selectedResources) {
		ArrayList<IResource> resourcesToEdit = new ArrayList<IResource>();
		for (int i = 0; i < selectedResources.length; i++) {
			resourcesToEdit.add(selectedResources[i]);

			// add type system file
			if (selectedResources[i] instanceof IFile && selectedResources[i].getName().endsWith(
			                                                                                     ".rule")) {
				IFile typesystemFile = getTypesystemFile((IFile) selectedResources[i]);
				// A rule file without a matching typesystem file is still edited, just alone.
				if (typesystemFile.exists()) {
					resourcesToEdit.add(typesystemFile);
				}
			}
		}

		return resourcesToEdit.toArray(new IResource[resourcesToEdit.size()]);

	}

	/**
	 * Method responsible for updating the Analysis Engine Descriptor of this engine.
	 * 
	 * @param pearFolder
	 *            the folder containing the PEAR files
	 * @param monitor
	 *            Monitor on which progress will be reported
	 * @return A status signalling which type of error occured or if the operation was successful
	 */
	private IStatus updateEngine(IFolder pearFolder, IProgressMonitor monitor) {

		// The total of 250 equals the worked units reported below: 100 + 50 + 100.
		monitor.beginTask(Messages.RegexPlugin_UpdatingAnalysisEngine, 250);
		monitor.subTask(Messages.RegexPlugin_UpdatingAnalysisEngine);

		try {

			// 1. step: merge the typesystems
			ArrayList<IFile> typesystems = getTypesystemFiles(pearFolder);
			// Steps run in this order because step 2 reads resultTypeSystemDescription, which only
			// a successful merge in step 1 sets.
			IStatus status = mergeTypesystems(pearFolder, typesystems);
			if (status.getCode() != IStatus.OK) {
				return status;
			}
			monitor.worked(100);

			// 2. step: set the merged types as output capabilities in jregex.xml
			status = setOutputCapabilites(pearFolder, resultTypeSystemDescription);
			if (status.getCode() != IStatus.OK) {
				return status;
			}
			monitor.worked(50);

			// 3. step: merge the rule files
			ArrayList<IFile> rules = getRuleFiles(pearFolder);
			status = mergeRuleFiles(pearFolder, rules);
			if (status.getCode() != IStatus.OK) {
				return status;
			}
			monitor.worked(100);

			/*
			 * refresh the PEAR folder so the workspace picks up the new markers and files
			 */
			pearFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
			// An early error return leaves the monitor unfinished and skips the refresh.
			monitor.done();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Exceptions are only printed, so any failure not returned as a status still reports OK.
		return Status.OK_STATUS;
	}

	/**
	 * This method merges the type systems. This is done using the uima type system utilities.
	 * 
	 * @param pearFolder
	 *            the folder containing the PEAR files
	 * @param typesystems
	 *            the typesystem files to merge
	 * @return A status signalling whether the operation was successful
	 */
	private IStatus mergeTypesystems(IFolder pearFolder, ArrayList<IFile> typesystems) {

		IFile currentFile = null;
		Object mergedTypesystem = null; // TypeSystemDescription
		TypeSystemDescription currentDescription = null;
		// Each file is merged pairwise into the running result, so a conflict is blamed on the
		// first file that clashes with everything merged before it.
		for (IFile file : typesystems) {
			currentFile = file;
			try {
				currentDescription = UIMAFramework.getXMLParser().parseTypeSystemDescription(new XMLInputSource(
				                                                                                                currentFile.getLocation().toFile()));
			} catch (InvalidXMLException e) {
				return ExceptionUtilities.createErrorStatus(NLS.bind(Messages.RegexPlugin_InvalidTypesystemFile,
				                                                     file.getName()), e);
			} catch (IOException e) {
				return ExceptionUtilities.createErrorStatus(NLS.bind(Messages.RegexPlugin_CouldntReadTypesystemFile,
				                                                     file.getName()), e);
			}

			// the first file starts the merge
			if (mergedTypesystem == null) {
				mergedTypesystem = currentDescription;
				continue;
			}

			ArrayList<TypeSystemDescription> temp = new ArrayList<TypeSystemDescription>();
			temp.add((TypeSystemDescription) mergedTypesystem);
			temp.add(currentDescription);

			try {
				mergedTypesystem = CasCreationUtils.mergeTypeSystems(temp);
			} catch (ResourceInitializationException e) {
				// The marker goes on the rule file paired with the clashing typesystem, since rule
				// files are what the user edits.
				IFile rulesFile = getRuleFile(currentFile);
				String message = NLS.bind(Messages.RegexPlugin_IncompatibleTypesystemFiles,
				                          rulesFile.getName());
				createMarker(rulesFile, "com.ibm.uima.workbench.problemmarker", message,
				             IMarker.SEVERITY_ERROR);
				return ExceptionUtilities.createErrorStatus(message, e);
			}
		}

		try {
			IFile regexTypesystem = pearFolder.getFile(new Path("xml/regex_rules.typesystem.xml"));
			// The workspace file is deleted and recreated empty so the workspace tracks it, then
			// its contents are written through plain java.io beneath the workspace.
			if (regexTypesystem.exists()) {
				regexTypesystem.delete(true, null);
			}

			regexTypesystem.create(null, true, null);

			FileOutputStream fos = new FileOutputStream(regexTypesystem.getLocation().toFile());
			// With no typesystem files an empty description is written, giving the engine no
			// output types.
			if (mergedTypesystem == null)
				mergedTypesystem = new TypeSystemDescription_impl();
			((TypeSystemDescription) mergedTypesystem).toXML(fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			return ExceptionUtilities.createErrorStatus(Messages.RegexPlugin_CouldNotReplaceTypesystemFile,
			                                            e);
		}

		resultTypeSystemDescription = (TypeSystemDescription) mergedTypesystem;
		return Status.OK_STATUS;
	}

	/**
	 * This method configures the analysis engine description to include the new output types.
	 * 
	 * @param pearFolder
	 *            the folder containing the PEAR it's contents
	 * @param resultTypesystem
	 *            the merged type system whose types become the outputs
	 * @return A status signalling whether the operation was successful
	 */
	private IStatus setOutputCapabilites(IFolder pearFolder, TypeSystemDescription resultTypesystem) {

		try {

			IFile mainDescriptor = pearFolder.getFile(new Path("desc/jregex.xml"));
			XMLParser parser = UIMAFramework.getXMLParser();

			AnalysisEngineDescription taeDescription = parser.parseAnalysisEngineDescription(new XMLInputSource(
			                                                                                                    mainDescriptor.getLocation().toFile()));
			// Only the first capability set is changed; the descriptor must define at least one,
			// or indexing fails and an error status is returned.
			Capability caps = taeDescription.getAnalysisEngineMetaData().getCapabilities()[0];

			TypeDescription[] types = resultTypesystem.getTypes();
			// Every merged type becomes an output type; features are not listed.
			TypeOrFeature[] outputCapabilities = new TypeOrFeature[types.length];

			for (int i = 0; i < types.length; i++) {
				TypeOrFeature currentTypeOrFeature = new TypeOrFeature_impl();
				currentTypeOrFeature.setName(types[i].getName());
				currentTypeOrFeature.setType(true);
				outputCapabilities[i] = currentTypeOrFeature;
			}

			caps.setOutputs(outputCapabilities);

			if (mainDescriptor.exists() && mainDescriptor.isAccessible()) {
				mainDescriptor.delete(true, null);
			}

			mainDescriptor.create(null, true, null);
			FileOutputStream fos = new FileOutputStream(mainDescriptor.getLocation().toFile());
			taeDescription.toXML(fos);
			fos.flush();
			fos.close();

		} catch (Exception e) {
			return ExceptionUtilities.createErrorStatus(Messages.RegexPlugin_CouldNotUpdateOutputCapabilities,
			                                            e);
		}
		return Status.OK_STATUS;
	}

	/**
	 * This method merges the rule files. The output is the XML Rule File in the xml folder.
	 * 
	 * @param pearFolder
	 *            The PEAR folder containing the project files
	 * @param ruleFiles
	 *            the rule files to merge
	 * @return A status signalling whether the operation was successful
	 */
	private IStatus mergeRuleFiles(IFolder pearFolder, ArrayList<IFile> ruleFiles) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// do not resolve external entities in the rule files
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			// an empty rules folder gives an empty rule set
			Document rulesFileDocument = ruleFiles.isEmpty() ? db.parse(new InputSource(new StringReader(
			                                 "<ruleSet xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"ruleSet.xsd\"/>")))
			                             : db.parse(ruleFiles.get(0).getLocation().toFile());

			NodeList rootNodes = rulesFileDocument.getChildNodes();

			// the other rule files are merged only into a document whose single root is a ruleSet node
			if (rootNodes.getLength() == 1) {

				// we store a reference to the ruleSet node for later appending of elements
				Node mainNode = rootNodes.item(0);

				if (mainNode.getNodeName().equals("ruleSet")) {

					// strip invisible characters from the regEx attributes
					modifyExistingRules(mainNode);

					// Files after the first are appended into the first file's document, so the
					// output keeps the first file's root and attributes.
					for (int ruleFileIterator = 1; ruleFileIterator < ruleFiles.size(); ruleFileIterator++) {
						File otherRulesFile = ruleFiles.get(ruleFileIterator).getLocation().toFile();
						String fileName = otherRulesFile.getName();

						Document otherRulesDocument = db.parse(otherRulesFile);

						NodeList otherRootNodes = otherRulesDocument.getChildNodes();

						// skip files without a single root node
						if (otherRootNodes.getLength() != 1) {
							continue;
						}

						Node otherRuleSetNode = otherRootNodes.item(0);
						if (!otherRuleSetNode.getNodeName().equals("ruleSet")) {
							// we only deal with ruleSet hosting RegEx files
							continue;
						}

						// strip invisible characters from the regEx attributes
						modifyExistingRules(otherRuleSetNode);

						NodeList childNodeList = otherRuleSetNode.getChildNodes();
						for (int childCount = 0; childCount < childNodeList.getLength(); childCount++) {
							Node childNode = childNodeList.item(childCount);
							if (childNode != null && childNode.getNodeName() != null && childNode.getNodeName().equals("rule")) {
								// make the annotation ids of this rule unique within the merged file
								NodeList ruleNodeList = childNode.getChildNodes();
								if (ruleNodeList != null) {
									for (int k = 0; k < ruleNodeList.getLength(); k++) {
										Node annotationNode = ruleNodeList.item(k);
										if (annotationNode != null && annotationNode.getNodeName() != null && annotationNode.getNodeName().equals("createAnnotation")) {
											NamedNodeMap attributes = annotationNode.getAttributes();
											Node idNode = attributes.getNamedItem("id");
											if (idNode != null) {
												String value = idNode.getNodeValue();
												if (value != null) {
													// The file index and child position are appended,
													// e.g. id "a" in file 2 at child 5 becomes "a2_5",
													// so equal ids from different files stay distinct;
													// the rule's reference features follow the id.
													idNode.setNodeValue(value + ruleFileIterator + "_" + childCount);
													NodeList features = ((Element) childNode).getElementsByTagName("setFeature");
													for (int f = 0; f < features.getLength(); f++) {
														Element feature = (Element) features.item(f);
														if ("Reference".equals(feature.getAttribute("type")) && value.equals(feature.getTextContent().trim())) {
															feature.setTextContent(idNode.getNodeValue());
														}
													}
												}

											}
										}
									}
								}
							}
							// Every child is copied, not only rules, so text and comments between
							// rules are carried over too.
							mainNode.appendChild(rulesFileDocument.adoptNode(childNode.cloneNode(true)));
						}
					}
				}
			}
			IFile ruleFile = pearFolder.getFile(new Path("xml/regex_rules.xml"));
			if (ruleFile.exists()) {
				ruleFile.delete(true, null);
			}
			ruleFile.create(null, true, null);

			// serialize the merged document as UTF-8
			DOMImplementationRegistry registry = DOMImplementationRegistry.newInstance();
			DOMImplementationLS impl = (DOMImplementationLS) registry.getDOMImplementation("LS");
			LSSerializer writer = impl.createLSSerializer();
			LSOutput lsOutput = impl.createLSOutput();
			lsOutput.setEncoding("UTF-8");
			FileOutputStream fos = new FileOutputStream(ruleFile.getLocation().toFile());
			lsOutput.setByteStream(fos);
			writer.write(rulesFileDocument, lsOutput);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			return ExceptionUtilities.createErrorStatus(Messages.RegexPlugin_CouldNotMergeRuleFiles, e);
		}

		return Status.OK_STATUS;
	}

	/**
	 * This method updates the regEx attributes of the rules to get rid of invisible characters.
	 * 
	 * @param ruleSetNode
	 */
	protected void modifyExistingRules(Node ruleSetNode) {
		if (!ruleSetNode.getNodeName().equals("ruleSet")) {
			return;
		}
		NodeList ruleList = ruleSetNode.getChildNodes();
		for (int i = 0; i < ruleList.getLength(); i++) {
			Node rule = ruleList.item(i);
			// Text and comment nodes between rules are skipped here.
			if (!rule.getNodeName().equals("rule")) {
				continue;
			}
			// A rule without a regEx attribute would fail with a null value here, which the caller
			// reports as a merge failure.
			Node regExAttr = rule.getAttributes().getNamedItem("regEx");
			String regExPattern = regExAttr.getNodeValue();
			regExPattern = RuleUtilMethods.removeInvisibleCharacters(regExPattern);
			regExAttr.setNodeValue(regExPattern);
		}
	}

	/**
	 * This method finds all typesystem files.
	 * 
	 * @param pearFolder
	 *            The PEAR folder
	 * @return an ArrayList containing all typesystem files
	 */
	private ArrayList<IFile> getTypesystemFiles(IFolder pearFolder) {
		ArrayList<IFile> typesystems = new ArrayList<IFile>();

		try {
			IFolder rulesFolder = pearFolder.getFolder("rules");
			IResource[] members = rulesFolder.members();

			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof IFile && ((IFile) members[i]).getName().endsWith(
				                                                                           ".typesystem")) {
					typesystems.add((IFile) members[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return typesystems;
	}

	/**
	 * This method finds all rule files.
	 * 
	 * @param pearFolder
	 *            The PEAR folder
	 * @return an ArrayList containing all rule files
	 */
	private ArrayList<IFile> getRuleFiles(IFolder pearFolder) {
		ArrayList<IFile> ruleFiles = new ArrayList<IFile>();

		try {
			IFolder rulesFolder = pearFolder.getFolder("rules");
			IResource[] members = rulesFolder.members();

			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof IFile && ((IFile) members[i]).getName().endsWith(".rule")) {
					ruleFiles.add((IFile) members[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ruleFiles;
	}

	private void deleteUneededTypesystems(IFolder pearFolder) {
		ArrayList<IFile> typesystemFiles = getTypesystemFiles(pearFolder);

		for (IFile file : typesystemFiles) {
			String typesystemFileName = file.getName();
			// for "x.typesystem" the result is "x.rule"
			String ruleFileName = typesystemFileName.replaceFirst("\\.typesystem$", ".rule");
			if (!file.getParent().getFile(new Path(ruleFileName)).exists()) {
				try {
					file.delete(true, new NullProgressMonitor());
				} catch (CoreException e) {
					// ignored
				}
			}
		}

	}

	private void createMarker(IFile file, String type, String message, int severity) {
		try {
			IMarker marker = file.createMarker(type);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, severity);
		} catch (CoreException e) {
			log.log(5, "Could not create marker", e);
		}
	}

	private IFile getRuleFile(IFile typesystemFile) {
		IContainer rulesFolder = typesystemFile.getParent();
		String ruleFileName = typesystemFile.getName().replaceFirst("\\.typesystem$", ".rule");
		return rulesFolder.getFile(new Path(ruleFileName));
	}

	private IFile getTypesystemFile(IFile ruleFile) {
		IContainer rulesFolder = ruleFile.getParent();
		String ruleFileName = ruleFile.getName().replaceFirst("\\.rule$", ".typesystem");
		return rulesFolder.getFile(new Path(ruleFileName));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.uima.textanalytics.aeplugin.IAnalysisEnginePlugin#getImageDescriptor(org.eclipse.core.resources.IFile)
	 */
	public ImageDescriptor getImageDescriptor(IFile file) {
		// Only accepted rule files get the icon; note that accept also sets the default editor as
		// a side effect.
		if (!accept(file)) {
			return null;
		}
		return RegexPluginActivator.getImageDescriptor("rules_file.gif");
	}

}
