/*
 * Parses a filter expression such as `begin >= 5` into a feature path, an operator and a constant,
 * then tests feature structures against it. getFilter finds the first operator in the text with a
 * precompiled alternation and builds the filter, whose constructor parses the path at once.
 * typeSystemInit then prepares that path for one type, and evaluate reads the path's value from a
 * feature structure in the low-level CAS and compares it with the constant, converted to the
 * value's class. Parsing and setup failures surface as FilterException.
 */
package com.ibm.uima.consumer.cas2jdbc.utils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.cas.CASRuntimeException;
import org.apache.uima.cas.FeatureValuePath;
import org.apache.uima.cas.impl.FeatureValuePathImpl;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

/**
 * An instance of this class represents a filter for an output type
 * map entry. 
 * 
 */
public class Filter {

   /**
    * Operator spellings a filter may use, including HTML-escaped forms such as "&lt;=" so
    * expressions copied from XML still parse. The array is sorted once below and must not be
    * reordered elsewhere.
    */
   private final static String[] OPERATORS = {"!=","<>","><","<","&lt;",">","&gt;","=","==","<=","=<","&lt;=","=&lt;",">=","=>","&gt;=","=&gt;"};
   
   /**
    * Orders operator strings by length, longest first. Arrays.sort on objects is stable, so
    * equal-length spellings such as "!=", "<>" and "><" keep their listed order.
    */
   private static class OperatorComparator implements Comparator {
      public int compare(Object o1, Object o2) {
         String op1 = (String)o1;
         String op2 = (String)o2;
         return (op2.length() - op1.length());         
      }      
   }
   
   private final static Pattern operatorsPattern;

   static {      
      // Longest operators first, so the alternation tries "&lt;=" before "&lt;" and "<=" before
      // "<"; otherwise "a<=3" would split as "a" "<" "=3".
      Arrays.sort(OPERATORS, new OperatorComparator());
      // Joins the sorted spellings with '|' into one alternation. None of them contains a regex
      // metacharacter, so each matches literally.
      StringBuffer operatorPattern = new StringBuffer();
      for (int i = 0; i < OPERATORS.length; i++) {
         operatorPattern.append(OPERATORS[i]);
         if (i != OPERATORS.length - 1) operatorPattern.append('|');
      }      
      operatorsPattern = Pattern.compile(operatorPattern.toString());      
   }   
   
   /**
    * For `begin >= "5"` the first match starts at '>', where ">=" is tried before ">", giving path
    * "begin", operator ">=" and value 5 once whitespace and quotes are removed. Every exception,
    * including the one for a missing operator and any from the constructor, is rethrown as a
    * FilterException wrapping the cause.
    */
   public static Filter getFilter(String filterExpression) throws FilterException {
      if ( (filterExpression == null) ||
           (filterExpression.length() == 0) ||
           (operatorsPattern == null)) {
         // A null or empty expression means "no filter", so callers get null rather than an
         // exception.
         return null;
      }
      try {            
         Matcher matcher = operatorsPattern.matcher(filterExpression);
         if ( (!matcher.find() )) {
            throw new FilterException("The filter expression \"" + filterExpression + "\" is invalid");
         }
         String featurePath = filterExpression.substring(0, matcher.start()).trim();
         String operator = filterExpression.substring(matcher.start(), matcher.end()).trim();
         String value = filterExpression.substring(matcher.end(), filterExpression.length()).trim();
         // Removes every double quote, not only enclosing ones, so `"a"b"` becomes `ab`.
         value = value.replaceAll("\"","");
         return new Filter(featurePath, operator, value);
      } catch (Exception e) {
         throw new FilterException("The filter expression \"" + filterExpression + "\" is invalid", e);
      }
   }

   private final FeatureValuePath featureValuePath;
   /**
    * Used only to rebuild the expression text in error messages.
    */
   private String featureValuePathString;
   
   private final String operator;
   private final String value;   
   
   /**
    * Parsing the path here makes a malformed path fail when the filter is built rather than on
    * first evaluation.
    */
   private Filter(String featPath, String op, String val) throws FilterException {
      featureValuePathString = featPath;
      operator = op;
      value = val;
      try {      
         featureValuePath = FeatureValuePathImpl.getFeaturePath(featPath);
      } catch (CASRuntimeException e) {
         throw new FilterException("An error occurred while trying to initialize the filter with the expression \"" +
               featureValuePathString + operator + value + "\"", e);
      }
   }
   
   /**
    * Prepares the parsed path for feature structures of type code fsType in ts; evaluate reads
    * values through this path.
    */
   public void typeSystemInit(int fsType, LowLevelTypeSystem ts) throws FilterException {
      try {
         featureValuePath.typeSystemInit(fsType, ts);
      } catch (CASRuntimeException e) {
         throw new FilterException("An error occurred while trying to initialize the filter with the expression \"" +
               featureValuePathString + operator + value + "\"", e);
      }
   }
   
   public boolean evaluate(int currentFS, LowLevelCAS cas) throws FilterException {
      Object instanceValue = featureValuePath.evaluate(currentFS, cas);
      return compare(instanceValue);     
   }
   
   /**
    * Maps the sign of compareTo onto the operator; each spelling variant, escaped or reversed,
    * selects the same test as its plain form.
    */
   private boolean compare(Object instanceValue) throws FilterException {
      boolean notEqual = operator.equals("!=") || operator.equals("<>") || operator.equals("><");
      // A missing value counts as unequal to any constant: the three not-equal spellings return
      // true, all other operators false.
      if (instanceValue == null) {
         return notEqual;
      }
      // The constant is converted on every call to the class of the value read, so "5" becomes
      // Integer 5 for an Integer feature and Float 5.0 for a Float one. This runs before the cast,
      // so only String, Integer or Float values reach compareTo; strings compare
      // lexicographically, so "10" is less than "9".
      Object constantValue = getValueAsObject(instanceValue.getClass());
      int result = ((Comparable)instanceValue).compareTo(constantValue);
      if (notEqual) {
         return (result != 0);           
      }      
      if ( operator.equals("==") || operator.equals("=")) {
         return (result == 0);           
      }
      if ( operator.equals("<") || operator.equals("&lt;")) {
         return (result < 0);           
      }
      if ( operator.equals(">") || operator.equals("&gt;")) {
         return (result > 0);           
      }
      if ( operator.equals(">=") || operator.equals("=>") || operator.equals("&gt;=") || operator.equals("=&gt;")) {
         return (result >= 0);           
      }
      if ( operator.equals("<=") || operator.equals("=<") || operator.equals("&lt;=") || operator.equals("=&lt;")) {
         return (result <= 0);           
      }
      
      throw new FilterException("The operator in the filter expression \"" +
            featureValuePathString + operator + value +
            "\" is not valid");
    }
   
   /**
    * A constant that does not parse as the requested number type throws NumberFormatException,
    * which is not wrapped in a FilterException.
    */
   private Object getValueAsObject(Class c) throws FilterException {   
      if (c.equals(String.class)) return value;
      if (c.equals(Integer.class)) return new Integer(value);
      if (c.equals(Float.class)) return new Float(value);
      throw new FilterException("The filter can not handle results of type \"" + c.getName() + "\". " +
            "The filter expression must point to type Integer, String or Float.");
   }
}
