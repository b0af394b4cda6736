package com.ibm.uima.workbench.model.util;

import com.ibm.uima.workbench.model.CollectionAnalysisEnginePluginDescriptor;
import com.ibm.uima.workbench.model.CollectionSource;
import com.ibm.uima.workbench.model.DatabaseSource;
import com.ibm.uima.workbench.model.DocumentCollection;
import com.ibm.uima.workbench.model.ModelPackage;
import com.ibm.uima.workbench.model.WorkspaceSource;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapts only objects whose class belongs to the workflow editor model package; every per-type
 * factory method returns null, so subclasses override the ones they need.
 */
public class ModelAdapterFactory extends AdapterFactoryImpl {
	
	/** The workflow editor model package, shared by all adapter factories. 
	 * 
	 */
	protected static ModelPackage modelPackage;

	
	/** Constructor: initialize the model package if it has not been initialized yet. */
	public ModelAdapterFactory() {
		// The package is static and shared, so only the first instance assigns it; later instances
		// reuse the same reference.
		if (modelPackage == null) {
			modelPackage = ModelPackage.eINSTANCE;
		}
	}

	
	/** Tests for the existence of a factory for a particular type of object.
	 * @param object	an object to make adapters for
	 * @return	true if the designated object uses a workflow editor model
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as adaptable, matching the EMF convention that an
		// adapter factory may be asked about its package.
		if (object == modelPackage) return true;
		if (object instanceof EObject) {
			// Identity comparison: objects from any other package, even one with the same classes,
			// are rejected.
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			} 
			else return false;
		} 
		else return false;
	}

	
	/** ModelSwitch switch for workflow editor model objects. */
	protected ModelSwitch modelSwitch = new ModelSwitch() {
		
		/** @see com.ibm.uima.workbench.model.util.ModelSwitch#caseDocumentCollection(com.ibm.uima.workbench.model.DocumentCollection) */
		public Object caseDocumentCollection(DocumentCollection object) {
			// The switch falls through to defaultCase when a case returns null, so a null here
			// yields whatever createEObjectAdapter returns.
			return createDocumentCollectionAdapter();
		}
		
		/** @see com.ibm.uima.workbench.model.util.ModelSwitch#caseCollectionSource(com.ibm.uima.workbench.model.CollectionSource) */
		public Object caseCollectionSource(CollectionSource object) {
			return createCollectionSourceAdapter();
		}
		
		/** @see com.ibm.uima.workbench.model.util.ModelSwitch#caseWorkspaceSource(com.ibm.uima.workbench.model.WorkspaceSource) */
		public Object caseWorkspaceSource(WorkspaceSource object) {
			return createWorkspaceSourceAdapter();
		}
		
		/** @see com.ibm.uima.workbench.model.util.ModelSwitch#caseDatabaseSource(com.ibm.uima.workbench.model.DatabaseSource) */
		public Object caseDatabaseSource(DatabaseSource object) {
			return createDatabaseSourceAdapter();
		}
		
		/** @see com.ibm.uima.workbench.model.util.ModelSwitch#caseCollectionAnalysisEnginePluginDescriptor(com.ibm.uima.workbench.model.CollectionAnalysisEnginePluginDescriptor) */
		public Object caseCollectionAnalysisEnginePluginDescriptor(
				CollectionAnalysisEnginePluginDescriptor object) {
			return createCollectionAnalysisEnginePluginDescriptorAdapter();
		}
		
		/** @see com.ibm.uima.workbench.model.util.ModelSwitch#defaultCase(org.eclipse.emf.ecore.EObject) */
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
		
	};

	
	/** Creates an adapter for the target by switching on its model type. 
	 * @see org.eclipse.emf.common.notify.impl.AdapterFactoryImpl#createAdapter(org.eclipse.emf.common.notify.Notifier)
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast assumes every target is an EObject; a plain Notifier raises ClassCastException.
		// The result may be null when no factory method is overridden.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/** Factory method for new document collection adapters. 
	 * @return	null
	 */
	public Adapter createDocumentCollectionAdapter() {
		return null;
	}


	/** Factory method for new collection source adapters. 
	 * @return	null
	 */
	public Adapter createCollectionSourceAdapter() {
		return null;
	}


	/** Factory method for new workspace source adapters. 
	 * @return	null
	 */
	public Adapter createWorkspaceSourceAdapter() {
		return null;
	}


	/** Factory method for new database source adapters. 
	 * @return	null
	 */
	public Adapter createDatabaseSourceAdapter() {
		return null;
	}


	/** Factory method for collection analysis engine plugin descriptor adapters.
	 * @return	null
	 */
	public Adapter createCollectionAnalysisEnginePluginDescriptorAdapter() {
		return null;
	}


	/** Factory method for other object adapters.
	 * @return	null
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
