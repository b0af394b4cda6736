package com.ibm.uima.workbench.model.util;

import com.ibm.uima.workbench.model.CollectionAnalysisEnginePluginDescriptor;
import com.ibm.uima.workbench.model.CollectionSource;
import com.ibm.uima.workbench.model.DatabaseSource;
import com.ibm.uima.workbench.model.DocumentCollection;
import com.ibm.uima.workbench.model.ModelPackage;
import com.ibm.uima.workbench.model.WorkspaceSource;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/** Switch for UIMA Workflow Editor model objects. */
public class ModelSwitch {

	/** The workflow editor model package, shared by all switches. */
	protected static ModelPackage modelPackage;

	
	/** Constructor. If the model package has not been initialized, initialize it. */
	public ModelSwitch() {
		if (modelPackage == null) {
			modelPackage = ModelPackage.eINSTANCE;
		}
	}

	
	/** Perform a switch for a particular model object.
	 * @param theEObject	a model element
	 * @return	an element representation for the designated object
	 */
	public Object doSwitch(EObject theEObject) {
		// Dispatches on the runtime class, so subclasses from other packages are resolved through
		// their supertypes.
		return doSwitch(theEObject.eClass(), theEObject);
	}


	/** Switch the object to some type specified by its owner.
	 * @param theEClass	object type
	 * @param theEObject	an element corresponding to the object
	 * @return	an object in the switch for the requested type
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Classes owned directly by the model package are dispatched by classifier ID; others
		// climb the supertype chain.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} 
		else {
			// Only the first supertype is followed, so a class inheriting the model type through a
			// later supertype reaches defaultCase instead.
			List eSuperTypes = theEClass.getESuperTypes();
			return 
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}


	/** Switch the object to some type specified by its owner.
	 * @param classifierID	an integer identifying the class
	 * @param theEObject	an element corresponding to the object
	 * @return	an object in the switch for the requested class
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// The case numbers must match the classifier IDs assigned by the model package; reordering
		// the classes there changes this dispatch.
		switch (classifierID) {
			
			// An object representing a collection of documents.
			case 0: {
				DocumentCollection documentCollection = (DocumentCollection)theEObject;
				Object result = caseDocumentCollection(documentCollection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			
			// An object representing a source of documents, e.g. a database or folder.
			case 1: {
				CollectionSource collectionSource = (CollectionSource)theEObject;
				Object result = caseCollectionSource(collectionSource);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			
			// An object representing a folder containing documents.
			case 2: {
				WorkspaceSource workspaceSource = (WorkspaceSource)theEObject;
				Object result = caseWorkspaceSource(workspaceSource);
				// A workspace source is also a collection source, so the more specific case is
				// tried first and the general one second before the default.
				if (result == null) result = caseCollectionSource(workspaceSource);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			
			// An object representing a database containing documents.
			case 3: {
				DatabaseSource databaseSource = (DatabaseSource)theEObject;
				Object result = caseDatabaseSource(databaseSource);
				// Same fallback order as the workspace source: specific case, then collection
				// source, then default.
				if (result == null) result = caseCollectionSource(databaseSource);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			
			//	An object representing a plugin descriptor for a collection analysis engine.
			case 4: {
				CollectionAnalysisEnginePluginDescriptor collectionAnalysisEnginePluginDescriptor = (CollectionAnalysisEnginePluginDescriptor)theEObject;
				Object result = caseCollectionAnalysisEnginePluginDescriptor(collectionAnalysisEnginePluginDescriptor);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			
			// A default case. 
			default: return defaultCase(theEObject);
			
		}
	}


	/** Handles the specified document collection; subclasses may override.
	 * @param object	a document collection
	 * @return	null
	 */
	public Object caseDocumentCollection(DocumentCollection object) {
		return null;
	}


	/** Handles the specified collection source; subclasses may override.
	 * @param object	a collection source (folder or database)
	 * @return	null
	 */
	public Object caseCollectionSource(CollectionSource object) {
		return null;
	}


	/** Handles the specified workspace source; subclasses may override.
	 * @param object	a folder containing documents
	 * @return	null
	 */
	public Object caseWorkspaceSource(WorkspaceSource object) {
		return null;
	}


	/** Handles the specified database source; subclasses may override.
	 * @param object	a database containing documents
	 * @return	null
	 */
	public Object caseDatabaseSource(DatabaseSource object) {
		return null;
	}


	/** Handles the specified plugin descriptor for a collection analysis engine; subclasses may override.
	 * @param object	a plugin descriptor
	 * @return	null
	 */
	public Object caseCollectionAnalysisEnginePluginDescriptor(CollectionAnalysisEnginePluginDescriptor object) {
		return null;
	}


	/** Handles the specified object in the default case; subclasses may override.
	 * @param object	an object
	 * @return	null
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}
