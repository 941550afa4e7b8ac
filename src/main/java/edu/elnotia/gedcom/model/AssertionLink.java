package edu.elnotia.gedcom.model;

/**
 * An assertion that points to another record, such as HUSB, WIFE, CHIL, FAMC or FAMS
 */
public interface AssertionLink extends Assertion {

	public abstract Record getReferenceRecord();
	public abstract void setReferenceRecord(Record referenceRecord);

}
