package edu.elnotia.gedcom.model;

/**
 * An assertion with a date, a place and a detail, such as a birth or the sex of an individual
 */
public interface Event extends Assertion {

	public abstract GedcomDate getDate();
	public abstract void setDate(GedcomDate date);
	public abstract String getPlace();
	public abstract void setPlace(String place);
	public abstract String getDetail();
	public abstract void setDetail(String detail);

}
