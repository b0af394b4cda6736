/*
 * Creates a new named-entity dictionary in the "dictionaries" subfolder of the folder that was
 * selected when the wizard opened. The single page collects a name; performFinish turns it into
 * "<name>.dict" and "<name>.typesystem", writes an EMF dictionary model to the first and a UIMA
 * type system XML to the second, refreshes both, then selects the dictionary and opens an editor
 * on it. Both files describe the same annotation type, named by convertToLegalTypeName from the
 * dictionary name, with a String "baseform" and an Integer "id" feature. A change to the features
 * in one writer must be repeated in the other.
 */
package com.ibm.uima.namedentitydictionary.aeplugin.wizards;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.common.util.language.LanguageManager;
import com.ibm.uima.namedentitydictionary.DictionaryType;
import com.ibm.uima.namedentitydictionary.DocumentRoot;
import com.ibm.uima.namedentitydictionary.FeatureDescriptionType;
import com.ibm.uima.namedentitydictionary.FeaturesType;
import com.ibm.uima.namedentitydictionary.NamedentitydictionaryFactory;
import com.ibm.uima.namedentitydictionary.NamedentitydictionaryPackage;
import com.ibm.uima.namedentitydictionary.TypeCollectionType;
import com.ibm.uima.namedentitydictionary.TypeDescriptionType;
import com.ibm.uima.namedentitydictionary.namedentityplugin.Messages;
import com.ibm.uima.namedentitydictionary.namedentityplugin.NamedEntityPlugin;
import com.ibm.uima.namedentitydictionary.util.NamedentitydictionaryResourceFactoryImpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Locale;

import org.apache.uima.ResourceSpecifierFactory;
import org.apache.uima.UIMAFramework;
import org.apache.uima.resource.metadata.TypeDescription;
import org.apache.uima.resource.metadata.TypeSystemDescription;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewFileResourceWizard;

public class NewDictionaryWizard extends BasicNewFileResourceWizard {

	protected NewDictionaryWizardPage mainPage;

	protected IStructuredSelection selection;

	/**
	 * Shared by performFinish and createTypesystem to report failures.
	 */
	protected static final ILogger logger = ILogger.global.getLogger(
    		"com.ibm.uima.namedentitydictionary.aeplugin", NewDictionaryWizard.class);

	public NewDictionaryWizard() {
		super();
	}

	/**
	 * The page is given the selected folder so that it can check the "dictionaries" subfolder for
	 * name clashes while the user types.
	 */
	public void addPages() {
		setWindowTitle(Messages.NewDictionaryWizard_NewDictionaryTitle); 
		mainPage = new NewDictionaryWizardPage("mainPage",
				getSelectedPearFolder());
		addPage(mainPage);
	}

	public boolean performFinish() {
		setNeedsProgressMonitor(true);

		// getDictName has already removed a typed ".dict", so typing "cities.dict" gives
		// "cities.dict" and "cities.typesystem", not "cities.dict.dict".
		String dictName = mainPage.getDictName() + ".dict";
		String typesystemName = mainPage.getDictName() + ".typesystem";
		// getSelectedPearFolder is called again here rather than cached; it returns null unless
		// the first selected element is a folder.
		IContainer dictFolder = (IContainer) getSelectedPearFolder()
				.getFolder("dictionaries");
		IFile dictionary = dictFolder.getFile(new Path(dictName));
		IFile typesystem = dictFolder.getFile(new Path(typesystemName));
		// The dictionary is saved through EMF to a plain file-system path, outside the workspace
		// API, so the refresh below is what makes Eclipse see the new file before it is selected
		// and opened.
		createEmptyDictionary(dictionary.getRawLocation().toPortableString());
		createTypesystem(typesystem);
		try {
			// DEPTH_ZERO refreshes only the file itself, not any children.
			dictionary.refreshLocal(IResource.DEPTH_ZERO, null);
			typesystem.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException e) {
			// TODO: Handle Exception.
		}
		selectAndReveal(dictionary);

		// Open editor on new file.
		IWorkbenchWindow dw = getWorkbench().getActiveWorkbenchWindow();
		try {
			IWorkbenchPage page = dw.getActivePage();
			if (page != null) {
				IDE.openEditor(page, dictionary, true);
			}
		} catch (PartInitException e) {
			logger.log(5, Messages.NewDictionaryWizard_CouldNotCreateTypesystem, e); 
			return false;
		}

		return true;
	}

	/**
	 * Builds the model as DocumentRoot, then DictionaryType, TypeCollectionType and
	 * TypeDescriptionType, with a FeaturesType holding two features, and saves it to the given
	 * file-system path.
	 */
	public void createEmptyDictionary(String filename) {
		// Create an empty dictionary model object.
		NamedentitydictionaryFactory factory = NamedentitydictionaryFactory.eINSTANCE;

		DocumentRoot root = factory.createDocumentRoot();
		DictionaryType dictionary = factory.createDictionaryType();
		TypeCollectionType typeCollection = factory.createTypeCollectionType();

		// The id is "<language>-<country>" of the default locale; for example, German in Germany
		// gives "de-DE". A locale with no country gives "de-". The composed string, not the
		// LanguageManager result, is stored, and "en-XX" is used when the lookup returns null.
		Locale systemDefaultLocale = Locale.getDefault();
		String defaultLanguage = systemDefaultLocale.getLanguage() + "-"
				+ systemDefaultLocale.getCountry();
		String language = LanguageManager.getLanguage(defaultLanguage);
		if (language != null) {
			dictionary.setLanguageId(defaultLanguage);
		} else {
			dictionary.setLanguageId("en-XX");
		}

		TypeDescriptionType typeDescription = factory
				.createTypeDescriptionType();
		typeDescription.setDescription("System generated type");

		// convert the dictionary name to a legal type name
		String dictName = mainPage.getDictName();
		// Uses the same name conversion as createTypesystem so that the dictionary's type matches
		// the generated type system.
		typeDescription.setName(NamedEntityPlugin.convertToLegalTypeName(dictName));

		FeaturesType features = factory.createFeaturesType();
		FeatureDescriptionType featureDescription = factory
				.createFeatureDescriptionType();
		featureDescription
				.setDescription("System generated feature for lemma"); 
		// These names and range types must match the features that createTypesystem adds.
		featureDescription.setName("baseform");
		featureDescription.setRangeTypeName("uima.cas.String");
		features.getFeatureDescription().add(featureDescription);
		featureDescription = factory.createFeatureDescriptionType();
		featureDescription
				.setDescription("System generated feature for term id");
		featureDescription.setName("id");
		featureDescription.setRangeTypeName("uima.cas.Integer");
		features.getFeatureDescription().add(featureDescription);
		typeDescription.setFeatures(features);
		typeCollection.setTypeDescription(typeDescription);
		dictionary.getTypeCollection().add(typeCollection);

		// Save the contents of the resource to the file system.
		ResourceSet resourceSet = new ResourceSetImpl();
		// The "*" key registers the dictionary resource factory for every extension, so the
		// ".dict" URI is handled by it. The package registration lets the resource resolve the
		// model's namespace.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("*", new NamedentitydictionaryResourceFactoryImpl());
		resourceSet.getPackageRegistry().put(
				"http://www.ibm.com/uima/namedentitydictionary",
				NamedentitydictionaryPackage.eINSTANCE);

		// Get the URI of the model file.
		URI fileURI = URI.createFileURI(filename);
		Resource resource = resourceSet.createResource(fileURI);
		// Attach the empty dictionary to the root object.
		root.setDictionary(dictionary);
		resource.getContents().add(root);
		try {
			resource.save(Collections.EMPTY_MAP);
		} catch (IOException e) {
			// TODO: Handle exception.
		}
	}

	/**
	 * Builds a UIMA TypeSystemDescription named after the dictionary, with one subtype of
	 * uima.tcas.Annotation carrying the same two features as the dictionary model, and writes it
	 * as XML into the given workspace file.
	 */
	protected void createTypesystem(IFile file) {

		ResourceSpecifierFactory factory = UIMAFramework
				.getResourceSpecifierFactory();
		TypeSystemDescription typesystem = factory
				.createTypeSystemDescription();
		typesystem.setName(mainPage.getDictName());
		TypeDescription type = typesystem.addType(NamedEntityPlugin.convertToLegalTypeName(mainPage.getDictName()),
				"System generated type", 
				"uima.tcas.Annotation");
		type.addFeature("baseform", "System generated feature for lemma", "uima.cas.String"); 
		type.addFeature("id", "System generated feature for term id", "uima.cas.Integer");
		try {
			// Any existing file is deleted first, and create uses FORCE, so a file at this path is
			// replaced. Any Throwable from here on is logged and not rethrown.
			file.delete(true, null);
			URI.createFileURI(file.getRawLocation().toPortableString());
			StringWriter writer = new StringWriter();
			typesystem.toXML(writer);
			// getBytes() encodes the XML with the platform default charset.
			ByteArrayInputStream is = new ByteArrayInputStream(writer.toString().getBytes());
			file.create(is, IResource.FORCE, null);
		} catch (Throwable e) {
			logger.log(5, Messages.NewDictionaryWizard_CouldNotCreateTypesystem, e); 
		}
	}

	/**
	 * Returns the first selected element when it is a folder. It returns null for a null or empty
	 * selection, or when a file or other object comes first.
	 */
	private IFolder getSelectedPearFolder() {
		IStructuredSelection selection = getSelection();
		if (selection != null && !selection.isEmpty()
				&& selection.getFirstElement() instanceof IFolder) {
			return (IFolder) selection.getFirstElement();
		} else {
			return null;
		}
	}
}
