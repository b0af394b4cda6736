// Stand-in for the other product's engine registry model: the EMF package and factory, built in code.
package com.ibm.uima.textanalytics.registry.model.impl;

import com.ibm.uima.textanalytics.registry.model.AnalysisEngine;
import com.ibm.uima.textanalytics.registry.model.ModelFactory;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class ModelFactoryImpl extends EFactoryImpl implements ModelFactory {

	public static final String NS_URI = "http:///com/ibm/uima/textanalytics/registry/model.ecore"; //$NON-NLS-1$

	private static final String[] ATTRIBUTES = { "id", "name", "path", "descriptorFileName", "classPath", "dataPath" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	private final EClass analysisEngineClass;

	private ModelFactoryImpl(EClass analysisEngineClass) {
		this.analysisEngineClass = analysisEngineClass;
	}

	/**
	 * Builds the package with its one class AnalysisEngine and registers it, so registry files load
	 * into AnalysisEngine objects.
	 */
	public static ModelFactory init() {
		EcoreFactory ecore = EcoreFactory.eINSTANCE;
		EClass analysisEngineClass = ecore.createEClass();
		analysisEngineClass.setName("AnalysisEngine"); //$NON-NLS-1$
		for (int i = 0; i < ATTRIBUTES.length; i++) {
			EAttribute attribute = ecore.createEAttribute();
			attribute.setName(ATTRIBUTES[i]);
			attribute.setEType(EcorePackage.Literals.ESTRING);
			analysisEngineClass.getEStructuralFeatures().add(attribute);
		}
		EPackage ePackage = ecore.createEPackage();
		ePackage.setName("model"); //$NON-NLS-1$
		ePackage.setNsPrefix("registry"); //$NON-NLS-1$
		ePackage.setNsURI(NS_URI);
		ePackage.getEClassifiers().add(analysisEngineClass);
		ModelFactoryImpl factory = new ModelFactoryImpl(analysisEngineClass);
		ePackage.setEFactoryInstance(factory);
		EPackage.Registry.INSTANCE.put(NS_URI, ePackage);
		return factory;
	}

	public EObject create(EClass eClass) {
		if (eClass == analysisEngineClass) {
			return createAnalysisEngine();
		}
		return super.create(eClass);
	}

	public AnalysisEngine createAnalysisEngine() {
		return new AnalysisEngineImpl(analysisEngineClass);
	}
}
