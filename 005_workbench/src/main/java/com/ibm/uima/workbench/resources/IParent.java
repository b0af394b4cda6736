package com.ibm.uima.workbench.resources;

/**
 * A marker for all Semantic Workbench elements that have children (i.e., are containers).
 * 
 * 
 */
public interface IParent {

	/**
	 * Shared empty array for implementors with no children; being zero-length it cannot be
	 * changed.
	 */
	ISemanticWorkbenchElement[] NO_CHILDREN = new ISemanticWorkbenchElement[0];

	/**
	 * Tests whether this container has any children. Returns <code>true</code> if the container has
	 * one or more children, <code>false</code> if it has no children. This method is provided for
	 * clients who want to know whether this parent has children before requesting them.
	 * 
	 * @return <code>true</code> if the category has members, <code>false</code> otherwise
	 */
	boolean hasChildren();

	/**
	 * Returns the members of the container. It this resource is a file, this method returns an
	 * empty array. If this resource does not exist or the implementor knows how to perform further
	 * operations on the object, this method does nothing.
	 * 
	 * @return an array of members of this category (element type:
	 *         <code>ISemanticWorkbenchElement</code>). Returns an empty array if this resource is a
	 *         file.
	 */
	Object[] getChildren();
}
