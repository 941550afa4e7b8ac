package edu.elnotia.gedcom.model;

/**
 * Object for a name or alias assertion
 */
public interface Name extends Assertion {

	/**
	 * Given name and surname are kept apart so that getFullName and getSortableName can order them
	 * either way.
	 */
	public abstract String getGivnName();
	public abstract void setGivnName(String givnName);
	public abstract String getSurName();
	public abstract void setSurName(String surName);
	
	/**
	 * Returns a name for sorting purposes, specifically, surname, givnname
	 * @return String sortable-formatted name.
	 */
	public abstract String getSortableName();
	
	/**
	 * Returns given name + surname.
	 * @return String formatted normal first name last name format
	 */
	public String getFullName();
	
	public abstract String getSortableNameWithDetails();

}
