/*
 * Base for one GEDCOM fact held inside a record: it keeps the raw GEDCOM text, the fact's tag
 * type, ids, the owning record and a change code. getValue lazily parses the level-2 sub-lines of
 * that text into a key/value map. Equality and hashing go by type alone, ignoring case. setGedcom
 * clears the parsed map so the next getValue reparses the new text.
 */
package edu.elnotia.gedcom.model.file;

import edu.elnotia.gedcom.model.Assertion;
import edu.elnotia.gedcom.model.Record;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class FileAssertion implements Comparable<Object>, Assertion
{
	protected long id;
	protected String Type;
	protected String gedcom;
	protected String fsId;
	protected Record parentRecord;
	/**
	 * Starts at 0; FileGedcom.updateRecord removes assertions whose code is 2.
	 */
	protected int changeCode;
	/**
	 * Lazy cache of level-2 tags to values parsed from gedcom; null means not yet parsed.
	 */
	protected Map<String, String> values;

    public FileAssertion()
    {
        changeCode = 0;
    }

    public String getFsId()
    {
        return fsId;
    }

    public void setFsId(String fsId)
    {
        this.fsId = fsId;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

	public String getType()
	{
		return Type;
	}

	public void setType(String type)
	{
		Type = type;
	}

    public String getGedcom()
    {
        return gedcom;
    }

    public void setGedcom(String gedcom)
    {
        this.gedcom = gedcom;
        values = null;
    }

    /**
     * Any two FileAssertions with the same type, ignoring case, are equal, whatever their text or
     * subclass; subclasses narrow this further.
     */
    public boolean equals(Object o)
	{
		if (o instanceof FileAssertion)
		{
			Assertion assertion = (Assertion) o;
			if (this.getType().equalsIgnoreCase(assertion.getType()))
			{
				return true;
			}
		}
		return false;
	}

	public int hashCode()
	{
		return getType().toLowerCase().hashCode();
	}

	/**
	 * Names sort first, then events, then every other assertion. Within a kind, names order by
	 * type, and the others by type, then by raw GEDCOM text.
	 */
	public int compareTo(Object o)
	{
		Assertion o2 = (Assertion) o;
		if (this.getClass() == FileName.class) {
			if (o2.getClass() != FileName.class) {
				return -1;
			} else {
				return this.getType().compareTo(o2.getType());
			}
		} else if (this.getClass() == FileEvent.class)
		{
			if (o2.getClass() == FileName.class)
			{
				return 1;
			}
			else if (o2.getClass() != FileEvent.class)
			{
				return -1;
			}
			else
			{
				int result = this.getType().compareTo(o2.getType());
				if (result == 0) {
					// Ties on type fall back to the GEDCOM text with all spaces removed, so "1
					// DATE 1 JAN 1900" and "1 DATE 1JAN1900" compare as equal.
					return this.getGedcom().replace(" ", "").compareTo(o2.getGedcom().replace(" ", ""));
				} else {
					return result;
				}
			}
		} else {
			//default
			if (o2.getClass() == FileName.class || o2.getClass() == FileEvent.class) {
				return 1;
			}
			int result = this.getType().compareTo(o2.getType());
			if (result == 0) {
				return this.getGedcom().replace(" ", "").compareTo(o2.getGedcom().replace(" ", ""));
			} else return result;
		}
	}

	public Record getParentRecord()
	{
		return parentRecord;
	}

	public void setParentRecord(Record parentRecord)
	{
		this.parentRecord = parentRecord;
	}

    public int getChangeCode() {
        return changeCode;
    }

    public void setChangeCode(int changeCode) {
        this.changeCode = changeCode;
    }

    public String getValue(String targetKey)
	{
		// The map is filled on the first call after each setGedcom.
		if (values == null)
		{
			values = new HashMap<String,String>();
			// Each match is a line that starts right after a newline at level 2, so the first line
			// of the text is never matched. For example "\n2 TYPE GEDCOM\r" gives key TYPE and
			// value GEDCOM, because trim drops the trailing \r. Every @ is removed, so "2 FAMC
			// @F1@" yields F1. A repeated tag keeps its last value.
			Pattern pattern = Pattern.compile("\n2\\s(\\w+)\\s*(.*)");
			Matcher matcher = pattern.matcher(getGedcom());
			while (matcher.find())
			{
				String key = matcher.group(1);
				String value = matcher.group(2).replaceAll("@", "").trim();
				values.put(key, value);
			}
		}
		if (values.containsKey(targetKey))
		{
			return values.get(targetKey);
		}
		else
		{
			return null;
		}
	}
}
