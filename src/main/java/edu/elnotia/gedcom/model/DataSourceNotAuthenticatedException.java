package edu.elnotia.gedcom.model;

/**
 * Thrown when a data source is used before it has been authenticated.
 */
public class DataSourceNotAuthenticatedException extends Exception {

}
