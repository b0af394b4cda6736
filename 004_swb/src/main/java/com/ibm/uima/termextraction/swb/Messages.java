/*
 * Holds localized message strings as static fields, which NLS fills from the messages resource
 * bundle when the class is first loaded.
 */
package com.ibm.uima.termextraction.swb;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
  private static final String BUNDLE_NAME = "com.ibm.uima.termextraction.swb.messages"; //$NON-NLS-1$
  
  public static String TermExtEngine_MissingConfigFile;
  public static String TermExtEngine_ResultName;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages() {
  }
}
