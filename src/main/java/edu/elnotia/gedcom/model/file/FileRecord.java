/*
 * A generic GEDCOM record: a type, a GEDCOM id and an ordered list of assertions, from which it
 * builds its GEDCOM text, type lookups, remote ids and a display name. The built text and the
 * display name are cached. setAssertions, addAssertion and removeAssertion clear the text cache,
 * while nothing clears the name cache. Subclasses use getAssertionsByType and
 * getSingleAssertionByType for their own lazy lookups.
 */
package edu.elnotia.gedcom.model.file;

import edu.elnotia.gedcom.model.Assertion;
import edu.elnotia.gedcom.model.Event;
import edu.elnotia.gedcom.model.Gedcom;
import edu.elnotia.gedcom.model.Name;
import edu.elnotia.gedcom.model.Record;
import edu.elnotia.gedcom.model.RemoteLink;

import java.util.ArrayList;
import java.util.List;

public class FileRecord implements Record
{
    protected Gedcom file;
    protected String name;
    /**
     * Cached GEDCOM text; null means it is rebuilt on the next getGedcomString.
     */
    protected String record = null;
    protected String gedcomId = "";
    protected String type = "";
    protected String searchScore = null;
    protected String listString = null;
    protected List<Assertion> assertions;

    public FileRecord()
    {
        assertions = new ArrayList<Assertion>(0);
    }

    public String getGedcomString()
    {
        if (record == null)
        {
            StringBuilder builder = new StringBuilder();
            // A normal record starts with a line such as "0 @I1@ INDI\r\n", while the HEAD record
            // has no id and starts "0 HEAD\r\n". The assertions' own text follows in list order.
            if (!type.equals("HEAD"))
            {
                builder.append("0 @" + gedcomId + "@ " + type + "\r\n");
            }
            else
            {
                builder.append("0 " + type + "\r\n");
            }
            for (Assertion a : getAssertions())
            {
                builder.append(a.getGedcom());
            }
            record = builder.toString();
        }
        return record;
    }

    public List<Assertion> getAssertionsByType(String type)
    {
        List<Assertion> result = new ArrayList<Assertion>();
        for (Assertion a : assertions)
        {
            // The type match is exact and case-sensitive, unlike FileAssertion.equals; results
            // follow the order of the assertion list.
            if (a.getType().equals(type))
            {
                result.add(a);
            }
        }
        return result;
    }

    public Assertion getSingleAssertionByType(String type)
    {
        List<Assertion> singleList = getAssertionsByType(type);
        if (singleList.size() == 0)
        {
            return null;
        }
        // With several matches, only the first in list order is returned.
        return singleList.get(0);
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getGedcomId()
    {
        return gedcomId;
    }

    public void setGedcomId(String gedcomId)
    {
        this.gedcomId = gedcomId;
    }

    public Gedcom getFile()
    {
        return file;
    }

    public void setFile(Gedcom file)
    {
        this.file = file;
    }

    /**
     * The live list is returned, and editing it directly does not clear the cached text; changes
     * that must show in getGedcomString go through the methods below.
     */
    public List<Assertion> getAssertions()
    {
        return assertions;
    }

    public void setAssertions(List<Assertion> assertions)
    {
        this.assertions = assertions;
        record = null;
    }

    public void addAssertion(Assertion newAssertion)
    {
        assertions.add(newAssertion);
        record = null;
    }

    public void removeAssertion(Assertion deletedAssertion)
    {
        assertions.remove(deletedAssertion);
        record = null;
    }

    public int compareTo(Record r)
    {
        // Both records must have a NAME assertion; ordering is by the "surname, given" text.
        Name name1 = (Name) getSingleAssertionByType("NAME");
        Name name2 = (Name) r.getSingleAssertionByType("NAME");
        return name1.getSortableName().compareTo(name2.getSortableName());
    }

    public String getRemoteId(String dataSourceId)
    {
        List<Assertion> rfnList = getAssertionsByType("RFN");
        if (rfnList != null && rfnList.size() != 0)
        {
            for (Assertion link : rfnList)
            {
                RemoteLink remoteLink = (RemoteLink) link;
                // The first RFN link whose data source id matches is used; null is returned when
                // none matches.
                if (remoteLink.getDataSourceId().equals(dataSourceId))
                {
                    return remoteLink.getRemoteId();
                }
            }
        }
        return null;
    }

    public String getSearchScore() {
        return searchScore;
    }

    public void setSearchScore(String searchScore) {
        this.searchScore = searchScore;
    }

    public String getListString() {
        return listString;
    }

    public void setListString(String listString) {
        this.listString = listString;
    }

	public String getNameString()
	{
		if (this.name == null)
		{
			// The name comes from a TITL assertion's detail, else from the TITL sub-value of a
			// FILE assertion, else from the type and id, e.g. "SOUR:S1".
			Event title = (Event) getSingleAssertionByType("TITL");
			if (title != null)
			{
				this.name = title.getDetail();
			}
			else
			{
				Event fileEvent = (Event) getSingleAssertionByType("FILE");
				if (fileEvent != null)
				{
					this.name = fileEvent.getValue("TITL");
				}
			}
			
			if (this.name == null)
			{
				this.name = getType() + ":" + getGedcomId();
			}
		}
		return this.name;
	}
}
