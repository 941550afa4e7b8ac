package edu.elnotia.gedcom.model;

import edu.elnotia.gedcom.GedcomDataException;

import java.util.List;

/**
 * Interface for representing a family record in a GEDCOM file
 */
public interface Family extends Record {

	/**
	 * Returns the partner of the given spouse.
	 * @throws GedcomDataException when the individual is not a spouse in this family
	 */
	public abstract Individual getSpouse(Individual currentIndividual) throws GedcomDataException;

	public abstract Individual getHusband();

	public abstract Individual getWife();

	public abstract List<Individual> getChildren();

}
