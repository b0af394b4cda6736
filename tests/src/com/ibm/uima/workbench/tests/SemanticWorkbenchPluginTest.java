/*
 * Checks that the plugin's getDefault returns the same instance on each call, and how image lookup
 * behaves. An icon that exists must give both an image and a descriptor, while a missing file must
 * give a null descriptor.
 */
package com.ibm.uima.workbench.tests;

import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;

import junit.framework.TestCase;

/**
 * Test class for <code>com.ibm.uima.workbench.SemanticWorkbenchPlugin</code>.
 * 
 */
public class SemanticWorkbenchPluginTest extends TestCase {

	/**
	 * Constructor
	 */
	public SemanticWorkbenchPluginTest() {
		super();
	}

	/**
	 * Test method for {@link com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin#getDefault()}.
	 */
	public void testGetDefault() {
		SemanticWorkbenchPlugin plugin1 = SemanticWorkbenchPlugin.getDefault();
		SemanticWorkbenchPlugin plugin2 = SemanticWorkbenchPlugin.getDefault();
		// Two calls must return equal instances.
		assertEquals(plugin1, plugin2);
	}

	/**
	 * Test method for {@link com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin#getImage(java.lang.String)}.
	 * Test method for {@link com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin#getImageDescriptor(java.lang.String)}.
	 */
	public void testImageLoad() {
		assertNotNull(SemanticWorkbenchPlugin.getImage("annotation.gif"));
		assertNotNull(SemanticWorkbenchPlugin.getImageDescriptor("annotation.gif"));
		assertNull(SemanticWorkbenchPlugin.getImageDescriptor("thisonedoesnotexist.gif"));
		
		// Two different missing names must give equal results, so getImage returns one shared
		// value for absent files rather than throwing.
		assertEquals(SemanticWorkbenchPlugin.getImage("thisonedoesnotexist.gif"), SemanticWorkbenchPlugin.getImage("thisonedoesnotexistaswell.gif"));
	}
}
