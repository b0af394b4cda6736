/*
 * Tests the ResourceManager singleton against a real workspace project named "project", which
 * setUp creates and opens and tearDown deletes, so each test starts with a fresh, open project.
 * The tests check that getInstance returns one instance. They check how getDocumentsFolder handles
 * null, missing, closed and open projects, and how getCollectionStorage handles a null and a
 * non-null folder.
 */
package com.ibm.uima.workbench.tests;

import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.model.DocumentCollection;
import com.ibm.uima.workbench.model.ModelFactory;

import junit.framework.TestCase;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Test class for <code>com.ibm.uima.workbench.ResourceManager</code>.
 * 
 */
public class ResourceManagerTest extends TestCase {

	private ResourceManager rm;
	private IProject project;
	
	/**
	 * Constructor
	 */
	public ResourceManagerTest() {
		super();
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();

		rm = ResourceManager.getInstance();
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("project");
		// create fails if a project of that name still exists, for example one left behind when an
		// earlier tearDown did not run.
		project.create(null);
		project.open(null);
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception {
		super.tearDown();

		// force is true so the project is removed even if its files are out of sync with the file
		// system.
		project.delete(true, null);
	}

	/**
	 * Test method for {@link com.ibm.uima.workbench.ResourceManager#getInstance()}.
	 */
	public void testGetInstance() {
		assertEquals(rm, ResourceManager.getInstance());
	}

	/**
	 * Test method for {@link com.ibm.uima.workbench.ResourceManager#getDocumentsFolder(IProject)}.
	 * @throws CoreException 
	 */
	public void testGetDocumentsFolder() throws CoreException {
		try {
			// A null project must raise IllegalArgumentException; a CoreException here counts as a
			// failure.
			rm.getDocumentsFolder(null);
			fail();
		} catch (IllegalArgumentException e) {
			// Expected
		} catch (CoreException e) {
			e.printStackTrace();
			fail();
		}

		IProject nonExistingProject = ResourcesPlugin.getWorkspace().getRoot().getProject("nonExistingProject");
		// A project that does not exist yields null rather than an exception.
		assertNull(rm.getDocumentsFolder(nonExistingProject));
		
		// A closed project also yields null; it is reopened so the next check runs on an open
		// project.
		project.close(null);
		assertNull(rm.getDocumentsFolder(project));
		project.open(null);

		IFolder folder = null;
		try {
			folder = rm.getDocumentsFolder(project);
		} catch (CoreException e) {
			e.printStackTrace();
			fail();
		}
		assertNotNull(folder);
		if (folder != null) {
			// The returned folder must exist after the call, not just be a handle.
			assertTrue(folder.exists());
		}
	}

	/**
	 * Test method for the handling of the {@link DocumentCollection} object of an
	 * {@link AnnotationCollection}. 
	 */
	public void testGetCollection() {
	  
		try {
			// A null folder is expected to raise NullPointerException.
			rm.getCollectionStorage(null);
			fail();
		} catch (NullPointerException e) {
			// Expected behavior
		}

		DocumentCollection collection = ModelFactory.eINSTANCE.createDocumentCollection();
		collection.setName("my project");
		
		IFolder folder = project.getFolder("somefolder");
		// "somefolder" is never created, yet a non-null file handle must still come back.
		IFile file = rm.getCollectionStorage(folder);
		assertNotNull(file);
		
		
	}
}
