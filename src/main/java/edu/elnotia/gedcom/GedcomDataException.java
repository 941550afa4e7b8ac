package edu.elnotia.gedcom;

/**
 * Thrown when the records of a GEDCOM file do not fit together, such as a spouse asked of a
 * family the individual is not in.
 */
public class GedcomDataException extends Exception {

	public GedcomDataException(String message) {
		super(message);
	}

}
