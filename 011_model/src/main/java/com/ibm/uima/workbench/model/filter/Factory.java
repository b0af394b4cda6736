/*
 * Creation contract for the filter model that has the same four create methods as FilterFactory,
 * but is paired with Package rather than FilterPackage. Its shared instance comes from
 * FactoryImpl.init().
 */
package com.ibm.uima.workbench.model.filter;

import com.ibm.uima.workbench.model.filter.impl.FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface Factory
	extends EFactory {

	Factory eINSTANCE = FactoryImpl.init();

	//
	// creators
	//

	Filter createFilter();

	LuceneFilter createLuceneFilter();

	FirstNFilter createFirstNFilter();

	RandomNFilter createRandomNFilter();

	//
	// package
	//

	Package getPackage();

}
