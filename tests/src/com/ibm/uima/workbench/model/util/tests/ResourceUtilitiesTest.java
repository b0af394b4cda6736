package com.ibm.uima.workbench.model.util.tests;

import com.ibm.uima.workbench.model.util.ResourceUtilities;

import junit.framework.TestCase;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/** Tests for methods in the workbench resource utilities class. */
public class ResourceUtilitiesTest extends TestCase {
	
	/** Test project. */
	private IProject project;

	/**
	 * Sets up the test by obtaining a handle on the workbench project
	 * and making sure the project is open.
	 * 
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() {
		// Each test gets a freshly created project named "some project"; a leftover project from a
		// failed run makes create throw and the setup fail.
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		project = root.getProject("some project");
		try {
			project.create(null);
			project.open(null);
		}
		catch (CoreException ce) { ce.printStackTrace(); fail(); }
	}
	
	
	/**
	 * Shuts down the test by closing and deleting the test project.
	 * 
	 * @see junit.framework.TestCase#tearDown()
	 */
	public void tearDown() {
		try {
			project.close(null);
			// Deletes with force and contents removal so the next setUp can create the project
			// again.
			project.delete(true, true, null);
		}
		catch (CoreException e) { e.printStackTrace(); fail(); }
	}
	

	/**
	 * Tests the isChildOf method of the ResourceUtilities class
	 */
	public void testIsChildOf() {
		
		// The workspace root and another project.
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// A handle only; this project is never created, so isChildOf works on handles without
		// existence.
		IProject anotherProject = root.getProject("another project");
		
		// Tests.
		assertTrue(ResourceUtilities.isChildOf(project, root));
		// The root has no parent, so nothing is ever its ancestor from below.
		assertFalse(ResourceUtilities.isChildOf(root, project));
		assertFalse(ResourceUtilities.isChildOf(anotherProject, project));
		assertFalse(ResourceUtilities.isChildOf(project, anotherProject));
		// A resource is not its own child.
		assertFalse(ResourceUtilities.isChildOf(project, project));

		// Added folders.
		IFolder parent = project.getFolder("one");
		// Folder handles are never created on disk; only their paths matter here.
		IFolder anotherFolder = project.getFolder("another one");

		// Tests.
		assertTrue(ResourceUtilities.isChildOf(parent, project));
		assertFalse(ResourceUtilities.isChildOf(project, parent));
		// The ancestor relation skips levels: the folder's parent is the project, whose parent is
		// the root.
		assertTrue(ResourceUtilities.isChildOf(parent, root));
		assertFalse(ResourceUtilities.isChildOf(root, parent));
		assertFalse(ResourceUtilities.isChildOf(anotherFolder, parent));
		assertFalse(ResourceUtilities.isChildOf(parent, anotherFolder));
		// Sibling folders and self never count as children.
		assertFalse(ResourceUtilities.isChildOf(parent, parent));

		// One more folder.
		IFolder child = parent.getFolder("two");

		// Tests.
		assertTrue(ResourceUtilities.isChildOf(child, parent));
		assertFalse(ResourceUtilities.isChildOf(parent, child));
		assertTrue(ResourceUtilities.isChildOf(child, parent));
		assertFalse(ResourceUtilities.isChildOf(parent, child));
		// Two levels deep, still a descendant of the root.
		assertTrue(ResourceUtilities.isChildOf(child, root));
		assertFalse(ResourceUtilities.isChildOf(root, child));
		assertFalse(ResourceUtilities.isChildOf(anotherFolder, child));
		assertFalse(ResourceUtilities.isChildOf(child, anotherFolder));
		assertFalse(ResourceUtilities.isChildOf(child, child));

	}


	/** Tests the findResourcePath method of the ResourceUtilities class. */
	public void testFindResourcePath() {
		
		// Input path is a folder in the project.
		IFolder source =
			project.getFolder(new Path("/two/three/four/five/six/seven"));
		
		// Output path is another folder in the project
		IFolder targetOne =
			project.getFolder(new Path("/two/three/ups/three/again"));
		
		// Test from the test scenario.
		assertEquals(
			new Path("/some project/two/three/ups/three/again/four/five/six/seven"),
			ResourceUtilities.findResourcePath(
				source.getFullPath().toString(),
				targetOne,0));
				
		// Test to remove "four".
		assertEquals(
			new Path("/some project/two/three/ups/three/again/five/six/seven"),
			ResourceUtilities.findResourcePath(
				source.getFullPath().toString(),
				targetOne,1));

		// Unacceptable input to the utility.
		try {
			// A negative prune must be rejected before any path work is done.
			ResourceUtilities.findResourcePath(
				source.getFullPath().toString(),
				targetOne,-1);
			fail("Expected IllegalArgumentException for negative parameter");
		} catch (IllegalArgumentException e) { /* Do nothing. */ }
		
	}


	/**
	 * Tests the static createParents method of the workbench resource utilities
	 * class.
	 */
	public void testCreateParents() {

		// The file we want to create.
		IFile desiredFile =
			project.getFile(new Path("this/is/where/i/want/to/put/it.txt"));
		
		// Check the file is not accessible.
		assertFalse(desiredFile.isAccessible());
		// Both the file and its immediate parent start out missing, so the whole folder chain must
		// be created.
		assertFalse(desiredFile.getParent().isAccessible());

		// Create the parents
		try {
			// Creates the folder chain this/is/where/i/want/to/put but not the file itself.
			ResourceUtilities.createParents(desiredFile);
		} catch (CoreException e) {
			e.printStackTrace();
			fail();
		}

		// The file is still not accessible.
		assertFalse(desiredFile.isAccessible());
		
		// Check resource parents have been created
		assertTrue(desiredFile.getParent().isAccessible());
		
	}


}
