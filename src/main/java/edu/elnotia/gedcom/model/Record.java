package edu.elnotia.gedcom.model;

import java.io.Serializable;
import java.util.List;

/**
 * Object for an entire GEDCOM record (individual, family, or source) of data
 */
public interface Record extends Comparable<Record>,Serializable {

	/**
	 * Returns the original GEDCOM String represented by this object.
	 * @return GEDCOM formatted String.
	 */
	public abstract String getGedcomString();

	/**
	 * Obtain the assertions of a certain type stored in the record.
	 * @param type tag representing type of Assertion
	 * @return a list of Assertions meeting the type requirements.
	 */
	public abstract List<Assertion> getAssertionsByType(String type);

	/**
	 * Obtain the one assertion of a certain type stored in the record.
	 * This convenience method excludes the inconvenience of having to check the size of the returned List
	 * @param type tag representing type of Assertion
	 * @return the first Assertion meeting the type requirements.
	 */
	public abstract Assertion getSingleAssertionByType(String type);

	/**
	 * Returns the type of a record.
	 * @return Type tag stored in assertion
	 */
	public abstract String getType();

	/**
	 * Sets the type tag of the record.
	 * @param type tag to be assigned
	 */
	public abstract void setType(String type);

	/**
	 * Returns the Gedcom internal id of the record.
	 * @return id of the record
	 */
	public abstract String getGedcomId();

	/**
	 * Sets the gedcom internal id of the record
	 * @param gedcomId id to be assigned
	 */
	public abstract void setGedcomId(String gedcomId);

	/**
	 * Returns the file this record is stored in
	 * @return GEDCOM file in which this record references
	 */
	public abstract Gedcom getFile();

	/**
	 * Sets the file in which this record is referenced by
	 * @param file GEDCOM file
	 */
	public abstract void setFile(Gedcom file);

	/**
	 * Returns all the assertions for this record
	 * @return All assertions.
	 */
	public abstract List<Assertion> getAssertions();

	/**
	 * Sets the assertions in this record
	 * @param assertions Assertions to be stored in this record.
	 */
	public abstract void setAssertions(List<Assertion> assertions);

	/**
	 * Adds an assertion to the record.
	 * @param a assertion to be stored in the record.
	 */
	public abstract void addAssertion(Assertion a);

	/**
	 * Removes an assertion of the record.
	 * @param a assertion to be removed.
	 */
	public abstract void removeAssertion(Assertion a);

	/**
	 * Searches the different assertions for a RemoteLink with the specified dataSourceId
	 * @param dataSource id of the remote data source
	 * @return the id in the remote system
	 */
	public abstract String getRemoteId(String dataSource);

	/**
	 * The score is held as a String, so any numeric ordering is up to the caller.
	 */
	public void setSearchScore(String searchScore);

	public String getSearchScore();

	/**
	 * The list string is set and read back as plain text; nothing in this interface ties it to the
	 * assertions.
	 */
	public String getListString();

	public void setListString(String listString);

	/**
	 * Individual redeclares this same signature with its own doc comment; an implementing class
	 * provides one method for both.
	 */
	public String getNameString();

}
