package edu.elnotia.gedcom;

/**
 * Thrown by operations that a data source does not offer.
 */
public class NotImplementedException extends RuntimeException {

}
