package com.ibm.uima.workbench.tests;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import junit.framework.TestCase;

/**
 * Test class for the message bundles of <code>com.ibm.uima.workbench</code>: every field of the
 * Messages classes has a text.
 */
public class MessagesTest extends TestCase {

	/**
	 * Checks the three Messages classes; getFields lists public fields only.
	 */
	public void testEveryMessageHasAValue() throws Exception {
		Class<?>[] classes = { com.ibm.uima.workbench.internal.Messages.class,
				com.ibm.uima.workbench.internal.ui.Messages.class, com.ibm.uima.workbench.ui.Messages.class };
		for (Class<?> messages : classes) {
			for (Field field : messages.getFields()) {
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
					String value = (String) field.get(null);
					assertNotNull(field.getName(), value);
					// A value can be non-null yet start with "NLS missing message"; such a key
					// still counts as having no text.
					assertFalse(value, value.startsWith("NLS missing message"));
				}
			}
		}
	}
}
