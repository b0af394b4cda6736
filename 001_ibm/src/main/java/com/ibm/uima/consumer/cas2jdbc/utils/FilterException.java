package com.ibm.uima.consumer.cas2jdbc.utils;

/**
 * Thrown when a filter expression of the mapping file cannot be parsed, initialized with the type
 * system or evaluated on a feature structure.
 */
public class FilterException extends Exception {

  public FilterException(String message) {
    super(message);
  }

  /**
   * Keeps the underlying parse or evaluation error as the cause, so its stack trace is not lost.
   */
  public FilterException(String message, Throwable cause) {
    super(message, cause);
  }
}
