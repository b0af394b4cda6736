/*
 * Model object with a single integer number; unlike FirstNFilter, it is not a Filter subtype.
 */
package com.ibm.uima.workbench.model.filter;

import org.eclipse.emf.ecore.EObject;

public interface RandomNFilter
	extends EObject {

	int getNumber();

	void setNumber(int value);

}
