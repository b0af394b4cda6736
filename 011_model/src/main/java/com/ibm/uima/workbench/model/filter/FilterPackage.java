/*
 * EMF metadata for the filter model: four classifiers with ids 0 to 3, their per-class feature
 * ids, getters for their EClass and EAttribute objects, and a Literals interface that caches those
 * objects from eINSTANCE. Every feature here is an attribute, and no getter returns an EReference.
 */
package com.ibm.uima.workbench.model.filter;

import com.ibm.uima.workbench.model.filter.impl.FilterPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface FilterPackage
	extends EPackage {

	String eNAME = "filter";

	String eNS_URI = "http://com.ibm.uima.workbench.model.filter";

	String eNS_PREFIX = "com.ibm.uima.workbench.model.filter";

	FilterPackage eINSTANCE = FilterPackageImpl.init();

	///////////////
	// n classes

	int FILTER = 0;

	int FILTER__DESCRIPTION = 0;

	int FILTER__NAME = 1;

	int FILTER_FEATURE_COUNT = 2;

	int LUCENE_FILTER = 1;

	int LUCENE_FILTER__DESCRIPTION = 0;

	int LUCENE_FILTER__NAME = 1;

	/**
	 * LuceneFilter and FirstNFilter extend Filter, so ids 0 and 1 repeat the inherited description
	 * and name, and each class's own feature takes id 2, for a count of 3.
	 */
	int LUCENE_FILTER__QUERY = 2;

	int LUCENE_FILTER_FEATURE_COUNT = 3;

	int FIRST_NFILTER = 2;

	int FIRST_NFILTER__DESCRIPTION = 0;

	int FIRST_NFILTER__NAME = 1;

	int FIRST_NFILTER__NUMBER = 2;

	int FIRST_NFILTER_FEATURE_COUNT = 3;

	int RANDOM_NFILTER = 3;

	/**
	 * RandomNFilter extends EObject rather than Filter, so it has no inherited description or
	 * name: its number attribute is id 0 and its count is 1.
	 */
	int RANDOM_NFILTER__NUMBER = 0;

	int RANDOM_NFILTER_FEATURE_COUNT = 1;

	///////////////
	// getters

	EClass getFilter();

	EAttribute getFilter_Description();

	EAttribute getFilter_Name();

	EClass getLuceneFilter();

	EAttribute getLuceneFilter_Query();

	EClass getFirstNFilter();

	EAttribute getFirstNFilter_Number();

	EClass getRandomNFilter();

	EAttribute getRandomNFilter_Number();

	/////////// 
	// package 

	FilterFactory getFilterFactory();

	/**
	 * As in ModelPackage, each constant is read once from FilterPackage.eINSTANCE when Literals is
	 * first initialized.
	 */
	interface Literals {

		EClass FILTER = FilterPackage.eINSTANCE.getFilter();

		EAttribute FILTER__DESCRIPTION = FilterPackage.eINSTANCE.getFilter_Description();

		EAttribute FILTER__NAME = FilterPackage.eINSTANCE.getFilter_Name();

		EClass LUCENE_FILTER = FilterPackage.eINSTANCE.getLuceneFilter();

		EAttribute LUCENE_FILTER__QUERY = FilterPackage.eINSTANCE.getLuceneFilter_Query();

		EClass FIRST_NFILTER = FilterPackage.eINSTANCE.getFirstNFilter();

		EAttribute FIRST_NFILTER__NUMBER = FilterPackage.eINSTANCE.getFirstNFilter_Number();

		EClass RANDOM_NFILTER = FilterPackage.eINSTANCE.getRandomNFilter();

		EAttribute RANDOM_NFILTER__NUMBER = FilterPackage.eINSTANCE.getRandomNFilter_Number();

	}

}
