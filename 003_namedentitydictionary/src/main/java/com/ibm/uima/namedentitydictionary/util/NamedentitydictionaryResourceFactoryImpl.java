package com.ibm.uima.namedentitydictionary.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource Factory</b> of dictionary files: XML resources read and written with the
 * extended metadata of the package.
 * <!-- end-user-doc -->
 * @generated
 */
public class NamedentitydictionaryResourceFactoryImpl extends ResourceFactoryImpl
{
  /** @generated */
  protected ExtendedMetaData extendedMetaData;

  /** @generated */
  public NamedentitydictionaryResourceFactoryImpl()
  {
    super();
    extendedMetaData = new BasicExtendedMetaData(EPackage.Registry.INSTANCE);
  }

  /** @generated */
  @Override
  public Resource createResource(URI uri)
  {
    XMLResource result = new XMLResourceImpl(uri);
    result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
    result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);

    result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);

    result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
    result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);

    result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
    return result;
  }

} //NamedentitydictionaryResourceFactoryImpl
