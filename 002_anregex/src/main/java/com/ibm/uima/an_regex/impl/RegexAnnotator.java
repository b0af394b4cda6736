package com.ibm.uima.an_regex.impl;

import com.ibm.uima.an_regex.Annotation;
import com.ibm.uima.an_regex.AnnotationIdentifier;
import com.ibm.uima.an_regex.FileResource;
import com.ibm.uima.an_regex.Rule;
import com.ibm.uima.an_regex.RuleSet;
import com.ibm.uima.an_regex.String2Number;
import com.ibm.uima.an_regex.parser.impl.RuleSetReader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.analysis_engine.annotator.AnnotatorConfigurationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorContext;
import org.apache.uima.analysis_engine.annotator.AnnotatorContextException;
import org.apache.uima.analysis_engine.annotator.AnnotatorInitializationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorProcessException;
import org.apache.uima.analysis_engine.annotator.Annotator_ImplBase;
import org.apache.uima.analysis_engine.annotator.TextAnnotator;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FSIndexRepository;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.util.Level;
import org.apache.uima.util.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;

/**
 * The class <code>RegexAnnotator</code> implements a regular expression annotator. It takes a
 * rule set file written in <code>Rule Set Definition Language</code>.
 * <br>
 */
public class RegexAnnotator
extends Annotator_ImplBase
implements TextAnnotator {
  
  /** The class name of this annotator. Used by logging services. */
  private static final String CLASS_NAME = RegexAnnotator.class.getName();
  
  /** The resource bundle of this annotator. Used by logging services */
  private static final String LOG_RESOURCE_BUNDLE = "com.ibm.uima.an_regex.impl.jedii_an_regex";
  
  /** Parameter name (String). The name of the String2Number service. */
  private static final String STRING_2_NUMBER_IMPL = "String2NumberImpl";

  /** Parameter name (String). The name of the rule set file. */
  private static final String RULE_SET_DEFINITION = "RuleSetDefinition";
  
  /** A HashMap that contains all annotations with the same annotation Id that the processing of one
   *  regular expression produced. For all newly created annotations this HashMap is filled new
   *  again. */
  private HashMap annotations = new HashMap();
  
  /** An ArrayList with annotations to add to the index repository. */
  private ArrayList annotationsToAdd = new ArrayList();

  /** The <code>isLoggableFiner</code> indicates whether the logger logs with logging level <code>
   *  FINER</code> or not. This value is tested with this flag for performance reasons. */
  private boolean isLoggableFiner = false;
  
  /** The <code>isLoggableFinest</code> indicates whether the logger logs with logging level <code>
   *  FINEST</code> or not. This value is tested with this flag for performance reasons. */
  private boolean isLoggableFinest = false;
  
  /** The logger object of this annotator. All logging information is written with this logger. */
  private Logger logger = null;
  
  /** The compiled regular expression. */
  private Pattern pattern = null;
  
  /** The RuleSet object to work on. */
  private RuleSet ruleSet = null;
  
  /** The rule set file that was specified by the configuration parameters. */
  private File ruleSetFile = null;

  /** A <code>String2Number</code> object. Used to have a reliable string to number conversion.
   *  Will be used for the processing of IntegerFeatures and FloatFeatures. */
  private String2Number s2n = null;
  
  /**
   * The standard constructor.
   */
  public RegexAnnotator() {
    super();
  }
  
  /**
   * Performs initialization logic. This method is called by the uima framework as part of the
   * component life-cycle. <br>
   * This annotator reads the configuration parameter "String2NumberImpl", which names the
   * <code>String2Number</code> implementation class, and the resource "RuleSetDefinition", which
   * provides the rule set file. If the resource or its file is missing, or the class cannot be
   * instantiated, an <code>AnnotatorConfigurationException</code> is thrown. If the rule set file
   * cannot be parsed, an <code>AnnotatorInitializationException</code> is thrown.
   * 
   * @param aContext
   *          The annotator context.
   * @throws AnnotatorInitializationException
   * @throws AnnotatorConfigurationException
   */
  public void initialize(AnnotatorContext aContext)
  throws AnnotatorInitializationException,
         AnnotatorConfigurationException {
    
    // The base class must store the context first, because init reads the logger, the parameters
    // and the resources through getContext().
    super.initialize(aContext);
    init();
  }
  
  /**
   * Initializes all objects.
   * @throws AnnotatorConfigurationException
   * @throws AnnotatorInitializationException
   */
  private final void init()
  throws AnnotatorConfigurationException,
         AnnotatorInitializationException {
    
    try {
      // The logger is fetched first because every later step logs through it. Failing to get it is
      // reported as an initialization error, not a configuration error.
      this.logger = getContext().getLogger();
    } catch (AnnotatorContextException e) {
      throw new AnnotatorInitializationException(e);
    }
    
    // These flags are only a snapshot. process reads the levels again for every rule, so level
    // changes made after initialization still take effect.
    isLoggableFiner = this.logger.isLoggable(Level.FINER);
    isLoggableFinest = this.logger.isLoggable(Level.FINEST);
    
    // Read parameter STRING_2_NUMBER_IMPL and instantiate the String2Number impl.
    try {
      // The parameter must name a class on the class path that has an accessible no-argument
      // constructor and implements String2Number. Lookup and instantiation failures become
      // configuration exceptions.
      String s2nClassName = 
        (String)getContext().getConfigParameterValue(STRING_2_NUMBER_IMPL);

      // Attempt to load the class specified in the parameter.
      Class s2nClass = Class.forName(s2nClassName); 

      // Instantiate the specified class.
      this.s2n = (String2Number)s2nClass.newInstance();
      
      if (this.logger.isLoggable(Level.CONFIG)) {
        String[] params = {
          String2Number.class.getName(),
          s2nClassName
        };        
        this.logger.logrb(
          Level.CONFIG,
          CLASS_NAME,
          "init", 
          LOG_RESOURCE_BUNDLE,
          "REGEX_string_2_number_impl__CONFIG", 
          params);
      }
      
    } catch (AnnotatorContextException e) {
      throw new AnnotatorConfigurationException(e);

    } catch (ClassNotFoundException e) {
      throw new AnnotatorConfigurationException(e);

    } catch (InstantiationException e) {
      throw new AnnotatorConfigurationException(e);

    } catch (IllegalAccessException e) {
      throw new AnnotatorConfigurationException(e);
    }
    
    // Get the rule set file from the annotator context.
    FileResource fr = null;
    // Any failure here becomes a configuration exception. That includes a resource object that is
    // not a FileResource and so fails the cast.
    try {
      fr = 
        (FileResource)getContext().getResourceObject(RULE_SET_DEFINITION);      
    } catch (Exception e) {
      throw new AnnotatorConfigurationException(e);        
    }
    // A missing resource and a resource without a file are reported with the same message key.
    if (fr == null) {
      throw new AnnotatorConfigurationException(LOG_RESOURCE_BUNDLE,
        "REGEX_rule_set_file_not_found__SEVERE",
        null);
    }
    this.ruleSetFile = fr.getFile();
    
    // If the rule set file is null, an exception will be thrown.
    if (this.ruleSetFile == null) {
      throw new AnnotatorConfigurationException(LOG_RESOURCE_BUNDLE,
        "REGEX_rule_set_file_not_found__SEVERE",
        null);
    }
    
    if (this.logger.isLoggable(Level.CONFIG)) {
      this.logger.logrb(
        Level.CONFIG,
        CLASS_NAME,
        "init", 
        LOG_RESOURCE_BUNDLE,
        "REGEX_rule_set_file__CONFIG", 
        this.ruleSetFile.getAbsolutePath());
    }
    
    // Create SAX Parser
    RuleSetReader rsr = new RuleSetReader();
    SAXParser parser;

    SAXParserFactory factory = SAXParserFactory.newInstance();
    
    try {
      factory.setNamespaceAware(true);

      /* Parser implementations use different feature names for schema validation, so both
         are tried and unrecognized ones are ignored. */
      try {
        // If the schema feature is rejected, the validation line after it in this block is
        // skipped, which is why the second block sets validation again. A SAXNotSupportedException
        // is not swallowed here; it reaches the SAXException handler below.
        factory.setFeature("http://xml.org/sax/features/validation/schema", true);
        factory.setFeature("http://xml.org/sax/features/validation", true);        
      } catch (SAXNotRecognizedException e1) {
        // do nothing
      }
      try {
        factory.setFeature("http://apache.org/xml/features/validation/schema", true);
        factory.setFeature("http://xml.org/sax/features/validation", true);
      } catch (SAXNotRecognizedException e2) {
        // do nothing
      }
      
      parser = factory.newSAXParser();

      if (this.logger.isLoggable(Level.CONFIG)) {
        this.logger.logrb(
          Level.CONFIG,
          CLASS_NAME,
          "init", 
          LOG_RESOURCE_BUNDLE,
          "REGEX_begin_parse__CONFIG", 
          this.ruleSetFile.getAbsolutePath());
      }
      // The RuleSetReader is the content handler and builds the rule set while the file is parsed.
      // The absolute path is passed as the system id of the input source.
      parser.parse(
        new InputSource(this.ruleSetFile.getAbsolutePath()),
        rsr);
      if (this.logger.isLoggable(Level.CONFIG)) {
        this.logger.logrb(
          Level.CONFIG,
          CLASS_NAME,
          "init", 
          LOG_RESOURCE_BUNDLE,
          "REGEX_end_parse__CONFIG", 
          this.ruleSetFile.getAbsolutePath());
      }

    } catch (ParserConfigurationException e) {
      // Parser setup, parse and read errors all use the same message key, with the file path as
      // its only argument.
      throw new AnnotatorInitializationException(
        LOG_RESOURCE_BUNDLE,
        "REGEX_COULD_NOT_LOAD_RULE_FILE__CONFIG", 
        new Object[] {this.ruleSetFile.getAbsolutePath()}, 
        e);
      
    } catch (SAXException e) {
      throw new AnnotatorInitializationException(
        LOG_RESOURCE_BUNDLE,
        "REGEX_COULD_NOT_LOAD_RULE_FILE__CONFIG", 
        new Object[] {this.ruleSetFile.getAbsolutePath()}, 
        e);
        
    } catch (IOException e) {
      throw new AnnotatorInitializationException(
        LOG_RESOURCE_BUNDLE,
        "REGEX_COULD_NOT_LOAD_RULE_FILE__CONFIG", 
        new Object[] {this.ruleSetFile.getAbsolutePath()}, 
        e);        
    }
    // The rule set is replaced only after a successful parse. If parsing fails during reconfigure,
    // the previous rule set stays, while the logger, the converter and the file have already been
    // replaced.
    this.ruleSet = rsr.getRuleSet();
  }
  
  /**
   * Initialize the <code>Feature</code> object specified by the parameter aFeatureName. The feature is
   * searched in the annotation type specified by parameter aType.
   * 
   * @param aFeatureName The name of the feature.
   * @param aType The type to which the feature belongs.
   * @return Feature
   * @throws AnnotatorProcessException
   */
  private final Feature initFeature(String aFeatureName, Type aType)
  throws AnnotatorProcessException {

    // Features are looked up by base name on the given type. A name the type does not define
    // aborts processing of the CAS.
    Feature f = aType.getFeatureByBaseName(aFeatureName);
    if (f == null) {
      throw new AnnotatorProcessException("annotator_ex_feature_not_found",
        new Object[] { CLASS_NAME, aFeatureName } );
    }
    return f;
  }

  /**
   * Initialize the <code>Type</code> object specified by the parameter aTypeName.
   * 
   * @param aTypeName The name of the type.
   * @param aTypeSystem The type system.
   * @return Type A type object with the specified type.
   * @throws AnnotatorProcessException
   */
  private final Type initType(String aTypeName, TypeSystem aTypeSystem)
  throws AnnotatorProcessException {
    
    // A type name unknown to the CAS type system aborts processing. This is checked on each call,
    // for every rule and for every output annotation.
    Type type = aTypeSystem.getType(aTypeName);
    if (type == null) {
      throw new AnnotatorProcessException("annotator_ex_type_not_found",
        new Object[] { CLASS_NAME, aTypeName } );
    }
    return type;
  }
  
  /**
   * Performs the regular expression matching.
   */
  public void process(CAS tcas, ResultSpecification resultSpec)
  throws AnnotatorProcessException {
    
    // Loop all rules in the rule set.
    Iterator ruleSetIt = this.ruleSet.iterator();
    // Rules run in rule set order, and each rule's annotations are indexed before the next rule
    // starts. Later rules can therefore match on annotations made by earlier ones.
    while (ruleSetIt.hasNext()) {
      
      // Refreshed for every rule so that a logging level changed at run time is honoured without
      // reinitializing.
      this.isLoggableFiner = this.logger.isLoggable(Level.FINER);
      this.isLoggableFinest = this.logger.isLoggable(Level.FINEST);      
      
      // The regular expression is compiled again for every rule on each call. An invalid
      // expression therefore surfaces here as an unchecked PatternSyntaxException rather than
      // during initialization.
      Rule rule = (Rule)ruleSetIt.next();
      
      // Compile the regular expression into a pattern object.
      this.pattern = Pattern.compile(rule.getRegex());
      
      if (this.isLoggableFinest) {
        this.logger.logrb(
          Level.FINEST,
          CLASS_NAME,
          "process", 
          LOG_RESOURCE_BUNDLE,
          "REGEX_regex_pattern__FINEST", 
          this.pattern.pattern());
      }

      // Look up the MatchType in the TCAS's type system.
      Type t = initType(rule.getMatchType(), tcas.getTypeSystem());
      
      // Get all annotations with the type name specified by t from the TCAS.
      FSIterator fsIt = tcas.getAnnotationIndex(t).iterator();
      
      // Loop over all annotations.
      fsIt.moveToFirst();
      // New annotations are held back and indexed only after this loop. The iteration over the
      // match type index never sees annotations this rule creates, even when the output type
      // equals the match type.
      while (fsIt.isValid()) {
        
        // Get an annotation. That is the FS that is now under the pointer of the iterator.
        AnnotationFS fs = (AnnotationFS)fsIt.get();
        
        // Get the covered text from the annotation. The regex matching will happen on that text.
        String text = fs.getCoveredText();
        
        if (this.isLoggableFinest) {
          this.logger.logrb(
            Level.FINEST,
            CLASS_NAME,
            "process", 
            LOG_RESOURCE_BUNDLE,
            "REGEX_covered_text__FINEST", 
            text);
        }
        
        /* Get the offset within the document text. The regular expression is performed on the
           covered text of an annotation. But the regular expressions match the values for an 
           annotation based on the position of the match within the whole document text and not 
           the covered text of the matching annotation. */
        int offset = fs.getBegin();
        
        // Create a regular expression matcher on the covered text. 
        Matcher matcher = pattern.matcher(text);
        
        // switch over the different match strategies.
        switch (rule.getMatchStrategy()) {
          
          // Match positions are relative to the covered text, and the annotation begin is passed
          // as the offset to map them back into the document. Example: an annotation starting at
          // 100 with a group at 5 yields position 105. Collecting right after each execution
          // matters because the next execution clears the map of created annotations.
          case 0: // match first
            if (matcher.find()) {
              executeInstructions(tcas, matcher, rule, offset);
              collectAnnotationsToAdd();
            }
            
          break;
          // matches() requires the whole covered text to match, not just a part of it.
          case 2: // match complete
            if (matcher.matches()) {
              executeInstructions(tcas, matcher, rule, offset);
              collectAnnotationsToAdd();
            }
              
          break;
          // Each find continues after the previous match, so the matches found do not overlap.
          case 1: // match all
            
            // loop until the matcher could not match the pattern with text.
            while (matcher.find()) {
              executeInstructions(tcas, matcher, rule, offset);
              collectAnnotationsToAdd();
            }
            
          break;
          // Rule_impl only produces 0, 1 or 2. Any other value creates no annotations.
          default:
          break;
        }
        
        // Get the next fs object from the iterator.
        fsIt.moveToNext();        
      }
      // This also empties the collected list, so each rule indexes only its own annotations.
      addAnnotsToIndexRep(tcas);
    }
  }
  
  /**
   * Execute the annotation and feature instructions specified in the rule.
   * 
   * @param tcas The tcas in which the annotation operations occur.
   * @param matcher The regular expression matcher used for matching.
   * @param rule The rule that is currently executed.
   * @param offset The offset within the document text that is covered by the matched annotation. 
   */
  private void executeInstructions(CAS tcas, Matcher matcher, Rule rule, int offset)
  throws AnnotatorProcessException {
    // The map holds only annotations made for the current match. A feature instruction can
    // reference only an annotation created earlier in the same rule for the same match, so
    // instruction order matters.
    this.annotations.clear();
    
    // Get an iterator over all instructions.
    Iterator instrIt = rule.getInstrIterator();
    while (instrIt.hasNext()) {
      
      // Get the next instruction object.
      Object instr = instrIt.next();
      
      // If the object is an instance of the Annotation class.
      if (instr instanceof Annotation) {

        Annotation an = (Annotation)instr;
        
        // Look up the output type in the TCAS's type system.
        Type outputType = initType(an.getOutputType(), tcas.getTypeSystem());
        
        // Get the start and end position for the annotation while match group instruction.
        int begin = an.getBegin().getMatchPosition(matcher);
        int end = an.getEnd().getMatchPosition(matcher);
        
        // A negative position means the begin or end group did not take part in the match. No
        // annotation is created, and feature instructions for its id are then skipped as not found.
        if (begin > -1 && end > -1) {
          // Compensate for the offset.
          begin += offset;
          // An annotation put under an id that is already in the map replaces the earlier one. The
          // earlier one is then neither collected nor indexed.
          end += offset;
  
          // Create the annotation within the TCAS. 
          AnnotationFS annot = tcas.createAnnotation(outputType, begin, end);
          
          if (this.isLoggableFinest) {
            // Log for debugging purposes.
            this.logger.logrb(
              Level.FINEST,
              CLASS_NAME,
              "executeInstructions", 
              LOG_RESOURCE_BUNDLE,
              "REGEX_annotation_created__FINEST", 
              new Object[] { an.getId().getId(), annot.toString() } 
              );
          }
  
          // Store the created annotation in a map for later usage. 
          this.annotations.put(an.getId(), annot);
        } else {
          if (this.isLoggableFiner) {
            this.logger.logrb(
              Level.FINER,
              CLASS_NAME,
              "executeInstructions", 
              LOG_RESOURCE_BUNDLE,
              "REGEX_group_did_not_match__FINER", 
              new Object[] { new Integer((begin > -1 ? an.getEnd() : an.getBegin()).getMatchGroup()), 
                             matcher.pattern().pattern() }
              );
          }
        }
      } else if (instr instanceof com.ibm.uima.an_regex.Feature) {
        
        // The instruction to execute is a Feature instruction.
        com.ibm.uima.an_regex.Feature f = (com.ibm.uima.an_regex.Feature)instr;
        
        // Get the annotation specified via annotation id in the feature instruction from the 
        // annotations Map.
        AnnotationFS an = (AnnotationFS)this.annotations.get(f.getAnnotationId());
        
        // A missing annotation is only logged at FINER; the instruction is skipped and processing
        // goes on. Otherwise the feature must exist on the annotation's own type, or processing
        // aborts.
        if (an == null) {
          // No annotation could be found for the specified id. 
          if (this.isLoggableFiner) {
            this.logger.logrb(
              Level.FINER,
              CLASS_NAME,
              "executeInstructions", 
              LOG_RESOURCE_BUNDLE,
              "REGEX_annotation_not_found__FINER", 
              new Object[] { f.getName(), f.getAnnotationId().getId() }
              );
          }        
        } else {
        
          // Get the string value as specified.
          String featValue = f.getValue();
          
          // Look up the feature name in the type of the annotation.
          Feature feat = initFeature(f.getName(), an.getType());
                    
          /* Replace the match group references for the $ sign in the feature value. */
          String newValue = replaceMatchGroupRefs(featValue, matcher);
          
          // Group references are substituted before conversion. A NumberFormatException from the
          // String2Number implementation is not caught here and ends processing of the CAS.
          if (this.isLoggableFinest) {
            // print debug message for the feature value.
            this.logger.logrb(
              Level.FINEST,
              CLASS_NAME,
              "executeInstructions", 
              LOG_RESOURCE_BUNDLE,
              "REGEX_new_feature_value__FINEST", 
              new Object[] { featValue, f.getName(), newValue });
          }
          
          // Depending on the type of the feature instruction, do the correct instruction. 
          if (instr instanceof StringFeature) {
            
            // create a string feature in the given annotation. 
            an.setStringValue(feat, newValue);
            if (this.isLoggableFinest) {
              // print debug message for the feature value.
              this.logger.logrb(
                Level.FINEST,
                CLASS_NAME,
                "executeInstructions", 
                LOG_RESOURCE_BUNDLE,
                "REGEX_feature_value_set__FINEST", 
                new Object[] { f.getName(), f.getAnnotationId().getId(), an.getFeatureValueAsString(feat) }
                );
            }
          } else if (instr instanceof IntegerFeature) {
            
            // create an integer feature in the given annotation.
            an.setIntValue(feat, this.s2n.toInt(newValue));
            if (this.isLoggableFinest) {
              // print debug message for the feature value.
              this.logger.logrb(
                Level.FINEST,
                CLASS_NAME,
                "executeInstructions", 
                LOG_RESOURCE_BUNDLE,
                "REGEX_feature_value_set__FINEST", 
                new Object[] { f.getName(), f.getAnnotationId().getId(), an.getFeatureValueAsString(feat) }  
                );
            }
          } else if (instr instanceof FloatFeature) {
            
            // create a float feature in the given annotation.
            an.setFloatValue(feat, this.s2n.toFloat(newValue));
            if (this.isLoggableFinest) {
              // print debug message for the feature value.
              this.logger.logrb(
                Level.FINEST,
                CLASS_NAME,
                "executeInstructions", 
                LOG_RESOURCE_BUNDLE,
                "REGEX_feature_value_set__FINEST", 
                new Object[] { f.getName(), f.getAnnotationId().getId(), an.getFeatureValueAsString(feat) } 
                );
            }
          } else if (instr instanceof ReferenceFeature) {
            
            // create a feature that refers to another annotation.
            Set annotationIds = this.annotations.keySet();
            // The referenced annotation is found by comparing the raw feature value, without group
            // substitution, with the string id of each key. It must have been created earlier for
            // the same match.
            Iterator annotationsIt = annotationIds.iterator();
            AnnotationIdentifier refAnId = null;
            AnnotationFS refAn = null;
            // The loop is bounded by the key set size, so the iterator never runs past its last
            // element.
            for (int i=0; i<annotationIds.size(); ++i) {
              refAnId = (AnnotationIdentifier)annotationsIt.next();
              if (refAnId.getId().equals(featValue)) {
                refAn = (AnnotationFS)this.annotations.get(refAnId);
                break;
              }
            }
            // If no id matches, the feature is left unset and only a FINER message is logged.
            if (refAn != null) {
              an.setFeatureValue(feat, refAn);
              if (this.isLoggableFinest) {
                // print debug message for the feature value.
                this.logger.logrb(
                  Level.FINEST,
                  CLASS_NAME,
                  "executeInstructions", 
                  LOG_RESOURCE_BUNDLE,
                  "REGEX_feature_value_set__FINEST", 
                  new Object[] { f.getName(), f.getAnnotationId().getId(), an.getFeatureValue(feat).toString() }  
                  );
              }
            } else {
              if (this.isLoggableFiner) {
                this.logger.logrb(
                  Level.FINER,
                  CLASS_NAME,
                  "executeInstructions", 
                  LOG_RESOURCE_BUNDLE,
                  "REGEX_annotation_not_found__FINER", 
                  new Object[] { f.getName(), featValue }
                  );
              }
            }
          }
        }
      } else {
        // Any instruction other than an Annotation or a Feature aborts processing of the CAS.
        // Feature instructions of other subclasses fall through all branches above and do nothing.
        throw new AnnotatorProcessException(
          LOG_RESOURCE_BUNDLE,
          "REGEX_unknown_instruction__SEVERE", 
          new Object[] { instr.getClass().getName() });        
      }
    }
  }
  
  /**
   * Replaces all match group references in the feature value by the corresponding match groups.
   * @param featValue The string with group match references (e.g. $1 for group match number 1).
   * It may contain references to groups of the matched expression as well as escaped 
   * characters. An escaped '$' character looks like '\$'. Match group references are translated to 
   * match groups and an escape character is dropped in front of any character it precedes. All
   * other characters remain unchanged.
   * @param matcher The regular expression matcher used for matching.
   * @return The new string where referenced are replaced.
   */
  private String replaceMatchGroupRefs(String featValue, Matcher matcher) {
    // Example: with group 1 matching "42", "\$$1 each" becomes "$42 each". Only one character
    // follows '$', so "$12" means group 1 followed by a literal '2'.
    StringBuffer sb = new StringBuffer();
    int pos = 0;
    int max = featValue.length();
    while (pos < max) {
      char c = featValue.charAt(pos);
      switch (c) {
          // A trailing backslash with nothing after it is dropped.
          case '\\' : // An escape character has been found.
            if ((++pos) < max) {
              // Get the next character and append it (without escape) to string buffer.
              sb.append(featValue.charAt(pos));
              ++pos;
            }
            break;
            
          // A trailing '$' is dropped. A group that did not take part in the match adds nothing.
          case '$' : // A match group reference has been found.
            if ((++pos) < max) {
              // Get the next character and treat it as the group number and get group from matcher.
              c = featValue.charAt(pos);
              // The character is read as a digit. A resulting number outside 0 to the pattern's
              // group count, such as one from a non-digit, makes matcher.group throw
              // IndexOutOfBoundsException.
              int group = c - '0';
              String groupMatch = matcher.group(group);
              if (groupMatch != null) {
                sb.append(groupMatch);
              }
              ++pos;
            }
            break;
          default : // Any other character.
            sb.append(c);
            ++pos;
      }
    }
    return sb.toString();
  }
  
  /**
   * Collect all annotations that have to be added to the index repository.
   */
  private void collectAnnotationsToAdd() {
    // get all annotations from the HashMap to add them after the matching was complete
    // to the index repository
    Set keySet = this.annotations.keySet();
    // The map's values are copied in HashMap iteration order, so annotations from one match are
    // indexed in no particular order.
    Iterator keyIt = keySet.iterator();
    for (int i=0; i<keySet.size(); ++i) {
      AnnotationIdentifier id = (AnnotationIdentifier)keyIt.next();
      AnnotationFS an = (AnnotationFS)this.annotations.get(id);
      this.annotationsToAdd.add(an);
    }    
  }
  /**
   * Adds all collected annotations to the index repository.
   * @param tcas The tcas that contains the index repository.
   */
  private void addAnnotsToIndexRep(CAS tcas) {
    // Append all newly collected annotations to the the index repository.
    FSIndexRepository rep = tcas.getIndexRepository();
    // Annotations enter the index only here, after the whole rule has run over every annotation of
    // its match type.
    for (int i=0; i<this.annotationsToAdd.size(); ++i) {
      AnnotationFS an = (AnnotationFS)this.annotationsToAdd.get(i);
      rep.addFS(an);
    }
    // Emptied so that the next rule starts with no leftovers.
    this.annotationsToAdd.clear();
  }
  
  /**
   * Reconfigures the annotator and initializes all objects again.
   */
  public void reconfigure() 
  throws AnnotatorConfigurationException, AnnotatorInitializationException {
    // init re-reads the parameter, the resource and the rule set file, so a changed rule file
    // takes effect on reconfigure.
    super.reconfigure();
    init();
  }
}
