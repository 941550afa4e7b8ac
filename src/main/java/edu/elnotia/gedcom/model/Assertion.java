package edu.elnotia.gedcom.model;

/**
 * One fact of a record, kept with its raw GEDCOM text
 */
public interface Assertion {

	public abstract long getId();
	public abstract void setId(long id);
	public abstract String getType();
	public abstract void setType(String type);
	public abstract String getGedcom();
	public abstract void setGedcom(String gedcom);
	public abstract String getFsId();
	public abstract void setFsId(String fsId);
	public abstract Record getParentRecord();
	public abstract void setParentRecord(Record parentRecord);

	/**
	 * 2 marks the assertion for deletion at the next update of its record.
	 */
	public abstract int getChangeCode();
	public abstract void setChangeCode(int changeCode);

	/**
	 * Returns the value of a level-2 line of the GEDCOM text, or null.
	 * @param targetKey tag of the level-2 line
	 */
	public abstract String getValue(String targetKey);

}
