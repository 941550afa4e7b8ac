package edu.elnotia.gedcom.model;

import edu.elnotia.gedcom.GedcomDataException;

import java.util.List;

/**
 * Interface for representing an individual record in a GEDCOM file
 */
public interface Individual extends Record {

	/**
	 * Returns simple-formatted name of Individual.
	 * @return Individual name in normalized form.
	 */
	public abstract String getNameString();

	/**
	 * returns the name assertion as its proper model class
	 */
	public abstract Name getName();

	/**
	 * returns all the Spouse Families that the individual is in
	 */
	public abstract List<Family> getSpouseFamilies();

	/**
	 * returns all the Child Families that the individual is in
	 */
	public abstract List<Family> getChildFamilies();

	
	/**
	 * This is the only method here that declares a checked exception, so callers must catch or
	 * propagate GedcomDataException.
	 */
	public abstract Individual getCurrentSpouse() throws GedcomDataException;

	/**
	 * Returns the Event record for a birth.
	 */
	public abstract Event getBirthEvent();

	/**
	 * Returns the Event record for a death.
	 */
	public abstract Event getDeathEvent();

	/**
	 * Returns the gender event for this individual.
	 */
	Event getGenderEvent();

}
