package com.ibm.uima.consumer.cas2jdbc.xml.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.ibm.uima.consumer.cas2jdbc.xml.util.XmlResourceFactoryImpl
 * @generated
 */
public class XmlResourceImpl extends XMLResourceImpl {
	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public XmlResourceImpl(URI uri) {
		super(uri);
	}

}
