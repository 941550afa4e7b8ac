/*
 * A family record that resolves its HUSB, WIFE and CHIL link assertions into the linked
 * individuals on first access and caches them. It then builds spouse lookups and a display name
 * from those. The caches are filled once and are not refreshed if the assertions change later.
 */
package edu.elnotia.gedcom.model.file;

import edu.elnotia.gedcom.GedcomDataException;
import edu.elnotia.gedcom.model.Assertion;
import edu.elnotia.gedcom.model.AssertionLink;
import edu.elnotia.gedcom.model.Family;
import edu.elnotia.gedcom.model.Individual;

import java.util.ArrayList;
import java.util.List;

public class FileFamily extends FileRecord implements Family
{
	private Individual husband;
	private Individual wife;
	private List<Individual> children;

	public Individual getSpouse(Individual currentIndividual)
			throws GedcomDataException
	{
		Individual spouse = null;
		Individual husband = this.getHusband();
		Individual wife = this.getWife();
		// Throws only when both spouses are present and neither has the current individual's
		// GEDCOM id; when one spouse is missing, no check is made.
		if (husband != null
				&& !husband.getGedcomId().equals(currentIndividual.getGedcomId())
				&& wife != null
				&& !wife.getGedcomId().equals(currentIndividual.getGedcomId()))
		{
			throw new GedcomDataException("Individual "
					+ currentIndividual.getGedcomId()
					+ " is not a spouse in this family");
		}
		// The husband is returned if he is not the current individual, otherwise the wife if she
		// is not; a family holding only the current individual yields null.
		if (husband != null
				&& !currentIndividual.getGedcomId().equals(
						husband.getGedcomId()))
		{
			spouse = husband;
		}
		else if (wife != null
				&& !currentIndividual.getGedcomId().equals(
						wife.getGedcomId()))
		{
			spouse = wife;
		}
		return spouse;
	}

	public Individual getHusband()
	{
		// A null cache is retried on each call, so a family without HUSB searches its assertions
		// every time.
		if (husband == null)
		{
			AssertionLink link = (AssertionLink) this
					.getSingleAssertionByType("HUSB");
			if (link != null)
			{
				husband = (Individual) link.getReferenceRecord();
			}
		}
		return husband;
	}

	public Individual getWife()
	{
		if (wife == null)
		{
			AssertionLink link = (AssertionLink) this
					.getSingleAssertionByType("WIFE");
			if (link != null)
			{
				wife = (Individual) link.getReferenceRecord();
			}
		}
		return wife;
	}

	public List<Individual> getChildren()
	{
		if (children == null)
		{
			List<Assertion> childLinks = this.getAssertionsByType("CHIL");
			children = new ArrayList<Individual>(childLinks.size());
			for (Assertion link : childLinks)
			{
				Individual child = (Individual) ((AssertionLink) link)
						.getReferenceRecord();
				children.add(child);
			}
		}
		return children;
	}

    public String getNameString()
    {
        String result = "";

        Individual husband = getHusband();
        Individual wife = getWife();

        // Example: no husband and a wife named Jane Doe gives "Unknown + Jane Doe".
        if (husband == null)
        {
            result = "Unknown + ";
        } else {
            result = husband.getNameString() + " + ";
        }
        if (wife == null)
        {
            result += "Unknown";
        } else {
            result += wife.getNameString();
        }

        return result;
    }
}
