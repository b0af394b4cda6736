/*
 * Builds one JUnit 3 suite from the plugin, messages and resource manager test classes so they run
 * together, in the order they are added below.
 */
package com.ibm.uima.workbench.tests;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Tests for the <code>com.ibm.uima.workbench</code> package
 */
public class AllTests {

  /**
   * suite
   *  
   * @return Test
   */
  public static Test suite() {
    TestSuite suite = new TestSuite("Test for com.ibm.uima.workbench.tests");
    //$JUnit-BEGIN$
    suite.addTestSuite(SemanticWorkbenchPluginTest.class);
    suite.addTestSuite(MessagesTest.class);
	suite.addTestSuite(ResourceManagerTest.class);
    //$JUnit-END$
    return suite;
  }

}
