/*
 * Creation contract for the filter model with one create method for each classifier in
 * FilterPackage: Filter, LuceneFilter, FirstNFilter and RandomNFilter. The shared instance is
 * built by FilterFactoryImpl.init() on the first read of eINSTANCE.
 */
package com.ibm.uima.workbench.model.filter;

import com.ibm.uima.workbench.model.filter.impl.FilterFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface FilterFactory
	extends EFactory {

	FilterFactory eINSTANCE = FilterFactoryImpl.init();

	///////////////
	// creators

	Filter createFilter();

	LuceneFilter createLuceneFilter();

	FirstNFilter createFirstNFilter();

	RandomNFilter createRandomNFilter();

	/////////// 
	// package

	FilterPackage getFilterPackage();

}
