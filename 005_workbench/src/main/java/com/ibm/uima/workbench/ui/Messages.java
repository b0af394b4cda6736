/*
 * Holds localized UI strings in public static fields that Eclipse NLS fills from a properties
 * bundle when the class first loads, matching each field to the bundle key of the same name.
 */
package com.ibm.uima.workbench.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Messages
 */
public class Messages extends NLS {

    /**
     * Base name of the properties bundle, looked up through the class loader beside this class.
     */
    private static final String BUNDLE_NAME = "com.ibm.uima.workbench.ui.messages"; //$NON-NLS-1$

    /**
     * Field names must match bundle keys exactly, or NLS leaves a missing-message placeholder.
     */
    public static String AbstractControlDecorator_Information;
    public static String ActionUtilities_CollapseAll;
    public static String ActionUtilities_ExpandAll;
    public static String ActionUtilities_ExpandToFirstLevel;
    public static String ActionUtilities_ExpandToSecondLevel;
    public static String ActionUtilities_ExpandToThirdLevel;

    /**
     * Private constructor
     */
    private Messages() {
    }

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
