/*
 * Filter with one integer setting, number, alongside the name and description it inherits.
 */
package com.ibm.uima.workbench.model.filter;

public interface FirstNFilter extends Filter {

	int getNumber();

	void setNumber(int value);

}
