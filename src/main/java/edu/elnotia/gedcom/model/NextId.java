package edu.elnotia.gedcom.model;

/**
 * Additional info in a GEDCOM file about the nextid
 * There is: type, nextid
 *   type is the record type of the next record
 *   nextid is the next available id for that record type
 */
public interface NextId {

	/**
	 * id is this entry's own key. nextid is the value to hand out next for records of the given
	 * type.
	 */
	public abstract long getId();
	public abstract void setId(long id);
	public abstract String getType();
	public abstract void setType(String type);
	public abstract long getNextid();
	public abstract void setNextid(long nextid);
	public abstract Gedcom getGedFile();
	public abstract void setGedFile(Gedcom gedFile);

}
