// Stand-in for the other product's engine registry model factory.
package com.ibm.uima.textanalytics.registry.model;

import com.ibm.uima.textanalytics.registry.model.impl.ModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ModelFactory extends EFactory {

	ModelFactory eINSTANCE = ModelFactoryImpl.init();

	AnalysisEngine createAnalysisEngine();
}
