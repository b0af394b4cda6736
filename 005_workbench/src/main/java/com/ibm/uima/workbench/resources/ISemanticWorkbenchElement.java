package com.ibm.uima.workbench.resources;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;

/**
 * Elements are told apart by the getElementType codes below rather than by instanceof; codes run
 * from 1 to 12 and must stay distinct.
 */
public interface ISemanticWorkbenchElement extends IAdaptable {

	// for testing resource types

	public static final int SEMANTIC_WORKSPACE_ROOT = 1;

	public static final int SEMANTIC_WORKBENCH_PROJECT = 2;

	public static final int DOCUMENT_COLLECTION_CONTAINER = 3;

	public static final int ANALYSIS_ENGINE_CONTAINER = 4;

	public static final int ANALYSIS_RESULT_CONTAINER = 5;

	public static final int DOCUMENT_COLLECTION = 6;

	public static final int ANALYSIS_RESULT = 7;

	public static final int ANALYSIS_ENGINE = 8;
	public static final int PEAR_ROOT = 9;
	public static final int TYPESYSTEM = 10;
	public static final int TYPE = 11;
	public static final int FEATURE = 12;
	

	/**
	 * &quot;Kind of resource&quot;. Unfortunately, there is no standard solution here -- adapters
	 * or instanceof are evil, too. Using a type code for now.
	 * 
	 * @return the element type code
	 */
	int getElementType();

	/**
	 * Returns the underlying resource for this element or <code>null</code> if no underlying
	 * resource exists.
	 * <p>
	 * In other words, it is possible for an element in this tree to have no corresponding resource.
	 * this method is called on it. For API consistency it is NOT acceptable to implement
	 * IResource.
	 * </p><p>
	 * A viewer would now be able to check using this method if there is a corresponding resources
	 * for any elements representing a restructured model element or decide if it's getting its
	 * information from the resource directly instead of using the CoreModel--much like what teh
	 * CoreModelLabelprovider does all the time.
	 * </p>
	 * 
	 * @return the underlying resource, or <code>null</code>
	 */
	IResource getUnderlyingResource();

	/**
	 * Declared next to getUnderlyingResource with no contract of its own; implementors decide how
	 * the two differ.
	 */
	IResource getCorrespondingResource();

	/**
	 * Q: permissions here, at core element or other level?
	 * 
	 * @return <code>true</code> if this model element (or its underlying resource -- as it should
	 *         be) may not be changed.
	 */
	boolean isReadOnly();

	/**
	 * Q: permissions here, at core element or other level?
	 * 
	 * @return the actual model object, if it exists. That method should be used with extremely
	 *         great caution. Currently, it is used to check the model object type for test
	 *         cases--and nothing else.
	 */
	Object getModelObject();

	// within this workbench
	/**
	 * 
	 * @return The project this workbench element lives in, or <code>null</code> if it doesn't live
	 *         in one (yet).
	 */
	ISemanticWorkbenchProject getSemanticWorkbenchProject();

	/**
	 * Typed as Object so a parent may be a workbench element or a plain workspace object.
	 */
	Object getParent();

	/**
	 * Some elements (e.g., returned from the CoreModel) have a known internal structure. Other
	 * elements (e.g., semantic workbench models) need to be read from the backend data source to
	 * determine their internal structure. This is usually done for derived model elements, and
	 * PEAR elements.
	 * 
	 * @return <code>true</code> if this element has a known internal structure. If it returns
	 *         <code>false</code>, getChildren() and hasChildren() will both return null/false.
	 */
	boolean isStructureKnown();

}
