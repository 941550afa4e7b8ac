/*
 * Describes a stored GEDCOM file through accessors only: a numeric id, a file name and path, a
 * title, its records, and NextId values keyed by string.
 */
package edu.elnotia.gedcom.model;

import java.util.Collection;
import java.util.Map;

/**
 * A GEDCOM file and the records it holds
 */
public interface Gedcom {

	public abstract long getId();
	public abstract void setId(long id);
	public abstract String getFileName();
	public abstract void setFileName(String fileName);
	public abstract String getFilepath();
	public abstract void setFilepath(String filepath);
	public abstract String getTitle();
	public abstract void setTitle(String title);
	public abstract Collection<Record> getRecords();
	public abstract void setRecords(Collection<Record> records);
	public abstract Map<String, NextId> getNextids();
	public abstract void setNextids(Map nextids);

}
