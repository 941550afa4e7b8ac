/*
 * A NAME assertion holding given name and surname, with formatted views of them and an equality
 * check that also compares both parts ignoring case.
 */
package edu.elnotia.gedcom.model.file;

import edu.elnotia.gedcom.model.Event;
import edu.elnotia.gedcom.model.Individual;
import edu.elnotia.gedcom.model.Name;

public class FileName extends FileAssertion implements Name
{
	private String givnName;
	private String surName;

	public String getGivnName()
	{
		return givnName;
	}

	public void setGivnName(String givnName)
	{
		this.givnName = givnName;
	}

	public String getSurName()
	{
		return surName;
	}

	public void setSurName(String surName)
	{
		this.surName = surName;
	}

	public boolean equals(Object o)
	{
		if (super.equals(o))
		{
			Name name = (Name) o;
			return this.getGivnName()
					.equalsIgnoreCase(name.getGivnName())
					&& this.getSurName().equalsIgnoreCase(name.getSurName());
		}
		return false;
	}

	public String getSortableName()
	{
		// Example: surname Smith and given name John give "Smith, John"; a null part prints as
		// "null".
		return this.surName + ", " + this.givnName;
	}

    public String getFullName()
    {
        return this.givnName + " " + this.surName;
    }

	public String getSortableNameWithDetails()
	{
		String result = getSortableName();
		Individual individual = (Individual) getParentRecord();
		Event birth = individual.getBirthEvent();
		Event death = individual.getDeathEvent();
		// The parent record must be an Individual. With birth 1900 and death 1980 the result is
		// "Smith, John (1900-1980)". A missing or undated end is left blank, as in "(1900-)", and
		// with neither event no brackets are added.
		if ((birth != null) || (death != null))
		{
			result += " (";
			if ((birth != null) && (birth.getDate() != null))
			{
				result += birth.getDate().getOriginalDate();
			}
			result += "-";
			if ((death != null) && (death.getDate() != null))
			{
				result += death.getDate().getOriginalDate();
			}
			result += ")";
		}
		return result;
	}
}
