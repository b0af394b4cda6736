/*
 * Describes the filter model with the same name, namespace URI, prefix, classifier ids and feature
 * ids as FilterPackage, but as a separate interface. Its singleton comes from PackageImpl.init(),
 * and its factory accessor returns Factory. Each of the two interfaces holds its own eINSTANCE
 * field and its own Literals.
 */
package com.ibm.uima.workbench.model.filter;

import com.ibm.uima.workbench.model.filter.impl.PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface Package
	extends EPackage {

	String eNAME = "filter";

	String eNS_URI = "http://com.ibm.uima.workbench.model.filter";

	String eNS_PREFIX = "com.ibm.uima.workbench.model.filter";

	/**
	 * Reading eINSTANCE initializes this interface and runs PackageImpl.init(). The int ids below
	 * are compile-time constants and do not trigger it.
	 */
	Package eINSTANCE = PackageImpl.init();

	//
	// n classes
	//

	int FILTER = 0;

	int FILTER__DESCRIPTION = 0;

	int FILTER__NAME = 1;

	int FILTER_FEATURE_COUNT = 2;

	int LUCENE_FILTER = 1;

	int LUCENE_FILTER__DESCRIPTION = 0;

	int LUCENE_FILTER__NAME = 1;

	int LUCENE_FILTER__QUERY = 2;

	int LUCENE_FILTER_FEATURE_COUNT = 3;

	int FIRST_NFILTER = 2;

	int FIRST_NFILTER__DESCRIPTION = 0;

	int FIRST_NFILTER__NAME = 1;

	int FIRST_NFILTER__NUMBER = 2;

	int FIRST_NFILTER_FEATURE_COUNT = 3;

	int RANDOM_NFILTER = 3;

	/**
	 * The numbering matches FilterPackage: RandomNFilter's only feature is id 0 because
	 * RandomNFilter does not extend Filter.
	 */
	int RANDOM_NFILTER__NUMBER = 0;

	int RANDOM_NFILTER_FEATURE_COUNT = 1;

	//
	// getters
	//

	EClass getFilter();

	EAttribute getFilter_Description();

	EAttribute getFilter_Name();

	EClass getLuceneFilter();

	EAttribute getLuceneFilter_Query();

	EClass getFirstNFilter();

	EAttribute getFirstNFilter_Number();

	EClass getRandomNFilter();

	EAttribute getRandomNFilter_Number();

	//
	// package
	//

	Factory getFactory();

	interface Literals {

		/**
		 * Each constant holds the result of the matching getter on Package.eINSTANCE, taken once
		 * when Literals is initialized.
		 */
		EClass FILTER = Package.eINSTANCE.getFilter();

		EAttribute FILTER__DESCRIPTION = Package.eINSTANCE.getFilter_Description();

		EAttribute FILTER__NAME = Package.eINSTANCE.getFilter_Name();

		EClass LUCENE_FILTER = Package.eINSTANCE.getLuceneFilter();

		EAttribute LUCENE_FILTER__QUERY = Package.eINSTANCE.getLuceneFilter_Query();

		EClass FIRST_NFILTER = Package.eINSTANCE.getFirstNFilter();

		EAttribute FIRST_NFILTER__NUMBER = Package.eINSTANCE.getFirstNFilter_Number();

		EClass RANDOM_NFILTER = Package.eINSTANCE.getRandomNFilter();

		EAttribute RANDOM_NFILTER__NUMBER = Package.eINSTANCE.getRandomNFilter_Number();

	}

}
