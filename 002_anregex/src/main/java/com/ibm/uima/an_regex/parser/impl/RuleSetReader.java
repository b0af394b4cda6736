package com.ibm.uima.an_regex.parser.impl;

import com.ibm.uima.an_regex.Annotation;
import com.ibm.uima.an_regex.AnnotationIdentifier;
import com.ibm.uima.an_regex.Feature;
import com.ibm.uima.an_regex.Position;
import com.ibm.uima.an_regex.Rule;
import com.ibm.uima.an_regex.RuleSet;
import com.ibm.uima.an_regex.impl.AnnotationIdentifier_impl;
import com.ibm.uima.an_regex.impl.Annotation_impl;
import com.ibm.uima.an_regex.impl.FloatFeature;
import com.ibm.uima.an_regex.impl.IntegerFeature;
import com.ibm.uima.an_regex.impl.Position_impl;
import com.ibm.uima.an_regex.impl.ReferenceFeature;
import com.ibm.uima.an_regex.impl.RuleSet_impl;
import com.ibm.uima.an_regex.impl.Rule_impl;
import com.ibm.uima.an_regex.impl.StringFeature;

import java.io.CharArrayWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.analysis_engine.annotator.AnnotatorInitializationException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds a RuleSet from rule XML. The state fields hold the rule being read, so
 * it relies on elements arriving in document order: a createAnnotation or setFeature is only valid
 * inside a rule, because it reads regexMatcher and createAnnotationId set by the enclosing
 * elements.
 */
public class RuleSetReader extends DefaultHandler {
    
    // names of elements, attributes and feature types
    private static final String CREATE_ANNOTATION_ID = "id";
    private static final String ANNOTATION_BEGIN = "begin";
    private static final String ANNOTATION_END = "end";
    private static final String CREATE_ANNOTATION = "createAnnotation";
    private static final String FEATURE_NAME = "name";
    private static final String FEATURE_TYPE = "type";
    private static final String LOCATION_END = "end";
    private static final String LOCATION_START = "start";
    private static final String LOG_RESOURCE_BUNDLE = "com.ibm.uima.an_regex.impl.jedii_an_regex";
    private static final String MATCH_GROUP = "group";
    private static final String MATCH_LOCATION = "location";
    private static final String MATCH_STRATEGY = "matchStrategy";
    private static final String MATCH_TYPE = "matchType";
    private static final String OUTPUT_TYPE = "type";
    private static final String REGEX = "regEx";
    private static final String RULE = "rule";
    private static final String SET_FEATURE = "setFeature";
    private static final String FEATURE_TYPE_STRING = "String";
    private static final String FEATURE_TYPE_INTEGER = "Integer";
    private static final String FEATURE_TYPE_FLOAT = "Float";
    private static final String FEATURE_TYPE_REFERENCE = "Reference";
    
    // annotation members
    private Annotation createAnnotation = null;
    private AnnotationIdentifier createAnnotationId = null;
    /**
     * Maps each id to its identifier within the current rule. It is cleared at the end of every
     * rule, so ids are scoped per rule, and a repeated id simply replaces the earlier entry.
     */
    private Map createAnnotationIds = new HashMap();
    private ArrayList createAnnotations = new ArrayList();
    private String beginGroup = null;
    private String beginLocation = null;
    private String endGroup = null;
    private String endLocation = null;
    
    // feature members
    private Feature setFeature = null;
    private String featureName = null;
    private ArrayList setFeatures = new ArrayList();
    private String featureType = null;
    private String featureValue = null;
    
    // rule members
    private String matchStrategy = null;
    private String matchType = null;
    private String outputType = null;
    private String regex = null;
    private Matcher regexMatcher = null;
    private Rule rule = null;
    private RuleSet ruleSet = new RuleSet_impl();
    
    // element member
    private CharArrayWriter text = new CharArrayWriter();
    
    // position members
    private Position annotationBegin = null;
    private Position annotationEnd = null;
    
    // reads the character data of an element
    private String getText() {
        // Trims the text, so leading and trailing whitespace in a setFeature value is never kept.
        return text.toString().trim();
    }
    
    // empty SAX event handler implementation that catches startDocument and endDocument
    public void startDocument() throws SAXException {}
    public void endDocument() throws SAXException {}
    
    // start element event handler
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    throws SAXException {
        
        // clear the element data buffer
        text.reset();
        
        // check if it's rule element
        if(qName.equals(RULE)) {
            rule = new Rule_impl();
            
            // get attributes for rule
            regex = attributes.getValue(REGEX);
            matchStrategy = attributes.getValue(MATCH_STRATEGY);
            matchType = attributes.getValue(MATCH_TYPE);
            
            // create regex object
            Pattern pattern = Pattern.compile(regex);
            
            // create default matcher object that can be used with find() method
            regexMatcher = pattern.matcher("");
        }
        
        // check if it's createAnnotation element
        else if(qName.equals(CREATE_ANNOTATION)) {
            
            // get annotation id
            String id = attributes.getValue(CREATE_ANNOTATION_ID);
            
            // create and set new id object
            createAnnotationId = new AnnotationIdentifier_impl(id);
            
            // save current annotation id
            createAnnotationIds.put(id, createAnnotationId);
            
            // get output type
            outputType = attributes.getValue(OUTPUT_TYPE);
        }
        
        // check if it's begin element
        else if(qName.equals(ANNOTATION_BEGIN)) {
            // get begin group and location
            beginGroup = attributes.getValue(MATCH_GROUP);
            beginLocation = attributes.getValue(MATCH_LOCATION);
            
            // create Position implementation object
            annotationBegin = new Position_impl();
            
            // set match group as integer
            annotationBegin.setMatchGroup(new Integer(beginGroup));
            
            // check start or end location and set integer equivelant (0 = start, 1 = end)
            // if location attribute not assigned, then set location to
            // match group start location
            if(beginLocation == null)
                annotationBegin.setStartOrEnd(0);
            else {
                if(beginLocation.equals(LOCATION_START)) 
                    annotationBegin.setStartOrEnd(0);
                
                if(beginLocation.equals(LOCATION_END)) 
                    annotationBegin.setStartOrEnd(1);
            }
        }
        
        // check if it's end element
        else if(qName.equals(ANNOTATION_END)) {
            // get end group and location
            endGroup = attributes.getValue(MATCH_GROUP);
            endLocation = attributes.getValue(MATCH_LOCATION);
            
            // create Position implementation object
            annotationEnd = new Position_impl();
            
            // set match group as integer
            annotationEnd.setMatchGroup(new Integer(endGroup));
            
            // check start or end location and set integer equivelant (0 = start, 1 = end)
            // if location attribute not assigned, then set location to
            // match group end location
            if(endLocation == null)
                annotationEnd.setStartOrEnd(1);
            else {
                if(endLocation.equals(LOCATION_START)) 
                    annotationEnd.setStartOrEnd(0);
                
                if(endLocation.equals(LOCATION_END)) 
                    annotationEnd.setStartOrEnd(1);
            }
        }
        
        // check if it's setFeature element
        else if(qName.equals(SET_FEATURE)) {
            // get feature name and type
            featureName = attributes.getValue(FEATURE_NAME);
            featureType = attributes.getValue(FEATURE_TYPE);
        }
    }
    
    // end element event handler
    public void endElement(String uri, String localName, String qName)
    throws SAXException {
        // check for createAnnotation element
        if (qName.equals(CREATE_ANNOTATION)) {
            
            // check that match groups exist in regular expression
            // match group count of zero means that match group 0 is the whole pattern match
            int groupCount = regexMatcher.groupCount();
            // Group numbers run from 0 (the whole match) to groupCount. For example, "(a)(b)" has
            // groupCount 2, so group 3 is rejected. Negative numbers are not checked here.
            if (annotationBegin.getMatchGroup() > groupCount) {
                AnnotatorInitializationException aie = new AnnotatorInitializationException(LOG_RESOURCE_BUNDLE,
                        "PARSER_match_group_bigger_group_count__SEVERE", new Object[] {createAnnotationId.getId(), beginGroup} );
                throw new SAXException(aie);
            }
            if (annotationEnd.getMatchGroup() > groupCount) {
                AnnotatorInitializationException aie = new AnnotatorInitializationException(LOG_RESOURCE_BUNDLE,
                        "PARSER_match_group_bigger_group_count__SEVERE", new Object[] {createAnnotationId.getId(), endGroup} );
                throw new SAXException(aie);
            }
            
            // check that begin group number is <= end group number since begin group begins before end group
            if (annotationBegin.getMatchGroup() > annotationEnd.getMatchGroup()) {
                AnnotatorInitializationException aie = new AnnotatorInitializationException(LOG_RESOURCE_BUNDLE,
                        "PARSER_begin_group_bigger_end_group__SEVERE", new Object[] {createAnnotationId.getId(), beginGroup, endGroup} );
                throw new SAXException(aie);
            }
    
            // create Annotation implementation object
            createAnnotation = new Annotation_impl(createAnnotationId, outputType, annotationBegin, annotationEnd);
            
            // add createAnnotation to createAnnotation list
            createAnnotations.add(createAnnotation);
        }
        // end of createAnnotation element
        
        // check for setFeature element
        else if(qName.equals(SET_FEATURE)) {
            
            // get feature value
            featureValue = getText();
            
            // check that match group reference is valid
            checkFeatureValue();
            
            // set feature depending on type
            if(featureType.equals(FEATURE_TYPE_STRING)) {
                setFeature = new StringFeature(createAnnotationId, featureName, featureValue);
            } else if(featureType.equals(FEATURE_TYPE_INTEGER)) {
                setFeature = new IntegerFeature(createAnnotationId, featureName, featureValue);
            } else if(featureType.equals(FEATURE_TYPE_FLOAT)) {
                setFeature = new FloatFeature(createAnnotationId, featureName, featureValue);
            } else if(featureType.equals(FEATURE_TYPE_REFERENCE)) {
                setFeature = new ReferenceFeature(createAnnotationId, featureName, featureValue);
            }
            
            // add setFeature to setFeature list
            setFeatures.add(setFeature);
        }
        // end of setFeature element
        
        // check for rule element
        else if(qName.equals(RULE)) {
            
            // set rule properties
            this.rule.setRegex(regex);
            this.rule.setMatchStrategy(matchStrategy);
            this.rule.setMatchType(matchType);
            
            // add createAnnotations to rule
            for(int i=0; i < createAnnotations.size(); i++)
                this.rule.addAnnotation((Annotation)createAnnotations.get(i));
            
            // check that Annotation id references are valid for setFeatures
            // then add features to rule object
            boolean found = false;
            // found is reset for each reference feature, so one successful lookup cannot hide a
            // later missing id.
            for(int i=0; i < setFeatures.size(); i++) {
                
                // get feature from list
                Feature sf = (Feature)setFeatures.get(i);
                
                // get the feature value, which for reference features is the referenced annotation id
                String refIdString = sf.getValue();
                
                // special case for reference feature
                if(sf instanceof ReferenceFeature) {
                    
                    // find id in createAnnotation List
                    found = false;
                    for(int j=0; j < createAnnotations.size(); j++) {
                        Annotation ca = (Annotation)createAnnotations.get(j);
                        String caIdString = ca.getId().getId();
                        if(refIdString.equals(caIdString)) {
                            found = true;
                            break;
                        }
                    }
                    
                    // case where no createAnnotationId references exist
                    if(!found) {
                        AnnotatorInitializationException aie = new AnnotatorInitializationException(LOG_RESOURCE_BUNDLE,
                                "PARSER_invalid_annotation_id_for_feature__SEVERE", new Object[] {sf.getName(), refIdString});
                        throw new SAXException(aie);
                    }
                }
                
                // add feature to the rule
                this.rule.addFeature(sf);
            }
            // end of feature id verification
            
            // add completed rule to the ruleset
            ruleSet.addRule(this.rule);
            
            // clear all lists for next rule
            createAnnotations.clear();
            createAnnotationIds.clear();
            setFeatures.clear();
        }
        // end of rule element
    } // end of endElement()
    
    // this method stores character data in text CharArrayWriter
    public void characters(char[] ch, int start, int length)
    throws SAXException {
        text.write(ch, start, length);
    }
    
    // setup for SAX warnings
    public void warning(SAXParseException warning)
    throws SAXException {
        // Warnings are treated like errors: any SAX warning aborts parsing.
        throw warning;
    }
    
    // setup for SAX errors
    public void error(SAXParseException error)
    throws SAXException {
        throw error;
    }
    
    // setup for SAX fatal errors
    public void fatalError(SAXParseException fatalError)
    throws SAXException {
        throw fatalError;
    }
    
    // method to return ruleSet to parser
    public RuleSet getRuleSet() {
        return ruleSet;
    }
    
    /*--------------------------------------------------------/
      |                                                        |
      |                 PRIVATE HELPER METHOD(S)               |
      |                                                        |
      \--------------------------------------------------------*/
    
    /***************************************************************************************
     * This method verifies the values of setFeature string type value elements.
     * This method is needed to verify that any match group reference inside a setFeature
     * value element is within the rule's regular expression match group count range.
     * Also, it checks that backslashes \ in values are followed by at least one character.
     * @throws SAXException
     ***************************************************************************************/
    private void checkFeatureValue() throws SAXException {
        int pos, number, groupCount, max;
        char c, char_number;
        String invalidGroup;
        pos = 0;
        
        // get the length
        max = featureValue.length();
        
        // get match group count for checking range
        groupCount = regexMatcher.groupCount();
        
        // loop through length for $ and backslashes
        while(pos < max) {
            
            // get char for next case
            c = featureValue.charAt(pos);
            
            // decide what to do next depending on char value
            switch(c) {
                
                // process $
                case '$':
                    
                    // get the group number reference
                    pos++;
                    
                    // check that there exists a character after the $
                    if(pos >= max) {
                        AnnotatorInitializationException aie = new AnnotatorInitializationException(LOG_RESOURCE_BUNDLE,
                                "PARSER_invalid_feature_string_key_end__SEVERE", new Object[] { featureName });
                        throw new SAXException(aie);
                    }
                    char_number = featureValue.charAt(pos);
                    
                    // make sure number is within range
                    number = Character.digit(char_number, 10);
                    
                    // if not a number 0-9 then throw custom exception to warn user
                    if(number < 0 || number > 9) {
                        invalidGroup = "$" + char_number;
                        AnnotatorInitializationException aie = new AnnotatorInitializationException(LOG_RESOURCE_BUNDLE,
                                "PARSER_invalid_feature_match_group__SEVERE", new Object[] { featureName, invalidGroup });
                        throw new SAXException(aie);
                    }
                    // if number is greater than match group count then throw custom exception to warn user
                    if(number > groupCount) {
                        invalidGroup = "$" + char_number;
                        AnnotatorInitializationException aie = new AnnotatorInitializationException(LOG_RESOURCE_BUNDLE,
                                "PARSER_invalid_feature_match_group_count__SEVERE", new Object[] { featureName, invalidGroup, Integer.toString(groupCount), regex });
                        throw new SAXException(aie);
                    }
                    pos++;
                    break;
                    
                    // process escapes
                case '\\':
                    
                    // check for something after backslash
                    pos++;
                    if(pos >= max) {
                        AnnotatorInitializationException aie = new AnnotatorInitializationException(LOG_RESOURCE_BUNDLE,
                                "PARSER_invalid_feature_string_end__SEVERE", new Object[] { featureName });
                        throw new SAXException(aie);
                    }
                    pos++;
                    break;
                default:
                    pos++;
            }
        }
        return;
    } // end of checkFeatureValue()
    
}
