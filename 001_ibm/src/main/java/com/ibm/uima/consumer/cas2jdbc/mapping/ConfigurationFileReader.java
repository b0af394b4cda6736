package com.ibm.uima.consumer.cas2jdbc.mapping;

import com.ibm.uima.consumer.cas2jdbc.utils.ConnectionInfo;
import com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcConfigurationType;
import com.ibm.uima.consumer.cas2jdbc.xml.Cas2JdbcMappingSpecType;
import com.ibm.uima.consumer.cas2jdbc.xml.ContainerMappingType;
import com.ibm.uima.consumer.cas2jdbc.xml.DatabaseConnectionType;
import com.ibm.uima.consumer.cas2jdbc.xml.DocumentRoot;
import com.ibm.uima.consumer.cas2jdbc.xml.ExplicitMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.FeatureMappingType;
import com.ibm.uima.consumer.cas2jdbc.xml.FilterType;
import com.ibm.uima.consumer.cas2jdbc.xml.ImplicitMappingsType;
import com.ibm.uima.consumer.cas2jdbc.xml.LoadFileType;
import com.ibm.uima.consumer.cas2jdbc.xml.MappingRuleType;
import com.ibm.uima.consumer.cas2jdbc.xml.SkipConditionType;
import com.ibm.uima.consumer.cas2jdbc.xml.impl.XmlPackageImpl;
import com.ibm.uima.consumer.cas2jdbc.xml.util.XmlResourceFactoryImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

/********************************************************************************
 * This class contains methods to read configuration files for component Cas2Jdbc.
 * It uses generated classes for xml load process.
 * The cas2jdbc configuration file is defines by an xsd file.
 *
 ********************************************************************************/
public class ConfigurationFileReader
{
	private MappingInfo configurationInfo;

  // constants
  private static final int MAPPING_MODE_EXPLICIT = 1;
  private static final int MAPPING_MODE_IMPLICIT = 2;

  /**
   * The order of reading matters: connection and load-file settings come first, then the skip
   * condition, then explicit rules before implicit ones, so explicit types are added to the
   * mapping info first.
   */
  private final void initialize(InputStream xmlFileInputStream) throws IOException, URISyntaxException
  {
  	// initialize the XmlPackage so that all the dependencies of the DocumentRoot.ecore model are loaded
  	XmlPackageImpl.init();
    XmlResourceFactoryImpl factory = new XmlResourceFactoryImpl();
    configurationInfo = new MappingInfo();

    Resource resource = factory.createResource(null);
    // retrieve the resource by loading it with the InputStream
    resource.load(xmlFileInputStream, new HashMap<Object,Object>());

    // Only the first top-level object of the loaded resource is used, and it is expected to be a
    // DocumentRoot.
    DocumentRoot root = (DocumentRoot) resource.getContents().get(0);
    //get rootType"Cas2JdbcConfiguration"
    Cas2JdbcConfigurationType configuration = root.getCas2JdbcConfiguration();
    
    //
    //do parsing of the file
    //
    readDatabaseConfig(configuration);
    readSkipCondition(configuration);
    readMappingRules(configuration, MAPPING_MODE_EXPLICIT);
    readMappingRules(configuration, MAPPING_MODE_IMPLICIT);
  }

  /**
   *  The constructor for this class, reads an xml-configuration file containing the 
   *  type system to table mapping. Please see the desription in the generated class 
   *  DocumentRoot for more details, what may be specified in the configuration file. 
   *  This class requires the simple filepath as string, to access and read the file.
   *  
   *  @param xmlFile a filepath, pointing to the actual configuration file 
   *  @throws IOException thrown by EMF method
   *  @throws URISyntaxException
   */
  public ConfigurationFileReader(String xmlFile) throws IOException, URISyntaxException
  {
    // The stream opened here is not closed by this class.
    InputStream xmlFileInputStream = new FileInputStream(xmlFile);
    initialize(xmlFileInputStream);
  }
  
  /**
   *  The constructor for this class, reads an xml-configuration file containing the 
   *  type system to table mapping. Please see the desription in the generated class 
   *  DocumentRoot for more details, what may be specified in the configuration file. 
   *  This class requires an inputStream pointing to the actual configuration file.
   *  
   *  @param configStream an inputStream pointing to the actual configuration file
   *  @throws IOException thrown by EMF method
   *  @throws URISyntaxException
   */
  public ConfigurationFileReader(InputStream configStream) throws IOException, URISyntaxException
  {
    initialize(configStream);
  }
  
  /**
   * Reads the database connection and the optional load file settings into the mapping information.
   */
  private void readDatabaseConfig( Cas2JdbcConfigurationType configuration) throws URISyntaxException, IOException
	{
    /*
     *  retrieve <DatabaseConfig> element
     */
    DatabaseConnectionType databaseConfiguration = configuration.getDatabaseConnection();

    //get jdbcURl
    String connectionUrl = databaseConfiguration.getConnectionUrl();
    connectionUrl = connectionUrl.trim();
    
    //get <Driver> element
    String driverType = databaseConfiguration.getDriver().getType();
    driverType = driverType.trim();
    String driverClass = databaseConfiguration.getDriver().getValue();
    driverClass = driverClass.trim();
          
    //get <Authentication> element
    String username = databaseConfiguration.getAuthentication().getUsername();
    username = username.trim();
    String password = databaseConfiguration.getAuthentication().getPassword();
    password = password.trim();
    
    //get <DriverLibraries> element - ist optional !!
    URL[] driverLibraryUrls=null;
    // Driver library URLs are read only when useClasspath is absent. Otherwise the array stays
    // null, which ConnectionInfo receives unchanged.
    if (databaseConfiguration.getDriverLibraries().getUseClasspath()==null){
	    List driverLibraryList = databaseConfiguration.getDriverLibraries().getDriverLibrary();
	    Iterator driverLibraryIterator =driverLibraryList.iterator();
	    driverLibraryUrls = new URL[driverLibraryList.size()];
	    int i=0;
	    //each <DriverLib> element may contain an url... 
	    while(driverLibraryIterator.hasNext())
	    {
	    	URL url=null;
	      String libLocation = (String) driverLibraryIterator.next();
	      libLocation = libLocation.trim();
	      
	      try {
					url = new URL(libLocation);
				}catch (MalformedURLException e) {
					// A location that is not a valid URL is treated as a file path.
					url = new URL("file",null,libLocation);
				}
	      driverLibraryUrls[i]=url;
	      i++;	      
	    }
    }
    ConnectionInfo connectionInfo = new ConnectionInfo(driverType, driverClass, connectionUrl, username, password, driverLibraryUrls);
    configurationInfo.setConnection(connectionInfo);
    
    /*
     * Loadfile configuration, if any
     */
    LoadFileType loadFile = configuration.getDatabaseConnection().getLoadFile();
    if (loadFile !=null){
    	// Having a load file switches output from JDBC inserts to load files.
    	configurationInfo.setJdbcInserts(false);
    	LoadFileInfo loadFileInfo = new LoadFileInfo();
    	String loadFileDir = loadFile.getLoadFileDirectory();
    	loadFileDir = loadFileDir.trim();
    	
    	char replace = '\0';
    	// Path separators of the other platform are converted to the local one, so a configuration
    	// written on Windows also works on Unix and the reverse. On a platform using neither
    	// separator nothing is replaced.
    	if (File.separatorChar =='\\'){
    		replace = '/';    		
    	}else if (File.separatorChar =='/'){
    		replace = '\\';
    	}
    	if (replace!='\0'){
    		loadFileDir = loadFileDir.replace(replace ,File.separatorChar);
    	}
    	// Guarantees a trailing separator so file names can be appended directly.
    	if (!loadFileDir.endsWith(File.separator)){
    		loadFileDir += File.separatorChar;
    	}
    	loadFileInfo.setLoadFileDirectory(loadFileDir);
    	
    	String loadScript = loadFile.getLoadScript();
    	loadScript = loadScript.trim();
    	if (replace !='\0'){
    		loadScript = loadScript.replace(replace,File.separatorChar);
    	}
    	loadFileInfo.setLoadScript(loadScript);
    	int loadFileSize = loadFile.getLoadFileSize().intValue();
    	loadFileInfo.setLoadFileSize(loadFileSize);
    	// Must be called after the driver class has been trimmed, because the load type is chosen
    	// from that class name.
    	loadFileInfo.determineLoadType(driverClass);
    	configurationInfo.setLoadFileInfo(loadFileInfo);
    }else{
    	configurationInfo.setJdbcInserts(true);
    }
	}

	private void readSkipCondition(Cas2JdbcConfigurationType configuration) {
		
		Cas2JdbcMappingSpecType cas2JdbcMappingSpec = configuration.getCas2JdbcMappingSpec();
    //get <SkipCondition> element
		SkipConditionType skipCondition = null;
		skipCondition = cas2JdbcMappingSpec.getSkipCondition();
    if (skipCondition!=null){
    	String skipConditionTypeName = skipCondition.getType();
    	skipConditionTypeName = skipConditionTypeName.trim();    	
    	String skipConditionFilterSyntax = skipCondition.getFilter().getSyntax();
    	skipConditionFilterSyntax=skipConditionFilterSyntax.trim();
    	String skipConditionFilterValue = skipCondition.getFilter().getValue();
    	skipConditionFilterValue = skipConditionFilterValue.trim();
    	//all data found... create filter
    	MSFilter skipFilter = new MSFilter(skipConditionFilterSyntax, skipConditionFilterValue);
    	this.configurationInfo.setSkipCondition(skipConditionTypeName, skipFilter);
    }
	}
	
	private void readMappingRules(Cas2JdbcConfigurationType configuration, int mappingMode) 
	{
    Iterator mappingRuleIterator=null;
    if(mappingMode == MAPPING_MODE_IMPLICIT){
      ImplicitMappingsType implicitMappings =
                             configuration.getCas2JdbcMappingSpec().getCas2JdbcMappings().getImplicitMappings();
      // Implicit rules are optional. Explicit mappings are read without a null check, so that
      // element has to be present.
      if( implicitMappings == null ){
        //Say nothing in case of implicit mapping.
        //Implicit mapping rules do not have to be defined.
        return;
      }
      mappingRuleIterator =
        implicitMappings.getImplicitMappingRule().iterator();
    }else if(mappingMode == MAPPING_MODE_EXPLICIT){
      ExplicitMappingsType explicitMappings =
                             configuration.getCas2JdbcMappingSpec().getCas2JdbcMappings().getExplicitMappings();
      mappingRuleIterator =
      explicitMappings.getExplicitMappingRule().iterator();
    }
    else{
      // Only reachable if a caller passes a mode other than the two constants.
      throw new Error("No valid \"mappingMode\" defined in call of method readMappingRules:"+mappingMode);
    }
    while (mappingRuleIterator.hasNext())
    {
      MappingRuleType currentRule = (MappingRuleType)mappingRuleIterator.next();
      // get the type for the current mapping rule
      MSType currentType = new MSType(currentRule.getType().trim()); 
      
      if(mappingMode == MAPPING_MODE_EXPLICIT){
        currentType.setExplicit();
      }else{
        currentType.setImplicit();
      }

      FilterType filter = currentRule.getFilter();
      if(filter!=null){
        currentType.setFilter(filter.getSyntax(),filter.getValue());
      }
      
      currentType.setTableName(currentRule.getTable());
      
      if (currentRule.isApplyToSubtypes()) {
        currentType.setSubTypes();
      }
      
      // get the feature mappings
      Iterator featureMappingIterator;
      
      featureMappingIterator= currentRule.getFeatureMappings().getFeatureMapping().iterator();
      
      while (featureMappingIterator.hasNext())
      {
        FeatureMappingType currentFeatureMapping = (FeatureMappingType) featureMappingIterator.next();
        MSFeature currentFeature=null;
        if( currentFeatureMapping.getConstant()==null ){
        
          String featurePath = currentFeatureMapping.getFeature();
          featurePath = featurePath.trim();
          
          // feature path mapping
          currentFeature = new MSFeaturePath(featurePath); 
        
          if (currentFeatureMapping.getLength()!=null){
            int length = currentFeatureMapping.getLength().intValue();		  
            ((MSFeaturePath) currentFeature).setLength(length);
          }
        }else{
          //constant value mapping
          currentFeature = new MSValueFeature(currentFeatureMapping.getConstant().trim());
        }
        String columnName = currentFeatureMapping.getColumn();
        columnName = columnName.trim();
        currentFeature.setColumn(columnName);
        currentType.addFeature(currentFeature);
      }
      
      Iterator containerMappingIterator=  currentRule.getFeatureMappings().getContainerMapping().iterator() ;
 
      // iterator() does not return null, so this branch is never taken, and types are added only
      // after the loop below.
      if (containerMappingIterator == null) {
        //type done with this, store it in the request info:
        configurationInfo.addType(currentType);  
        continue;
      }
      
      while (containerMappingIterator.hasNext())
      {
        ContainerMappingType currentContainerMapping =(ContainerMappingType)  containerMappingIterator.next();
        String featureName = currentContainerMapping.getFeature().trim();   
        // Unlike the feature name, the table name is not trimmed.
        String tableName = currentContainerMapping.getTable();
        MSContainerMapping containerMapping = new MSContainerMapping(featureName,tableName);
      
        Iterator containersFeatureMappingsIterator = currentContainerMapping.getFeatureMappings().getFeatureMapping().iterator();
      
        while (containersFeatureMappingsIterator.hasNext())
        {
          FeatureMappingType currentFeatureMapping = (FeatureMappingType) containersFeatureMappingsIterator.next();
          MSFeature currentFeature=null;
          if( currentFeatureMapping.getConstant()==null ){
          
            String featurePath = currentFeatureMapping.getFeature();
            featurePath = featurePath.trim();
          
            // feature path mapping
            currentFeature = new MSFeaturePath(featurePath); 
          
            if (currentFeatureMapping.getLength()!=null){
              int length = currentFeatureMapping.getLength().intValue();		  
              ((MSFeaturePath) currentFeature).setLength(length);
            }
          }else{
            //constant value mapping
            currentFeature = new MSValueFeature(currentFeatureMapping.getConstant().trim());
          }
          String columnName = currentFeatureMapping.getColumn();
          columnName = columnName.trim();
          currentFeature.setColumn(columnName);
          containerMapping.addFeature(currentFeature);
        }
        currentType.addContainerMapping(containerMapping);
      }
      // type done with this, store it in the request info:
      configurationInfo.addType(currentType);
    }
  }
  
  /**
   * Method returns the stored configuration read during the constructor.  
   * @return the mapping information object representing the configuration
   */
  public MappingInfo getConfiguration() {
    return configurationInfo;
  }
}
