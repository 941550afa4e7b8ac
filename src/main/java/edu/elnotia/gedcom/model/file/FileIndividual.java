/*
 * An individual record whose name, parent and spouse families, birth, death, sex and current
 * spouse are looked up from its assertions on first use and cached in fields. A null result is not
 * cached, so a missing assertion is searched for again on each call. Once a cache is set, it is
 * not refreshed when assertions change.
 */
package edu.elnotia.gedcom.model.file;

import edu.elnotia.gedcom.GedcomDataException;
import edu.elnotia.gedcom.model.Assertion;
import edu.elnotia.gedcom.model.AssertionLink;
import edu.elnotia.gedcom.model.Event;
import edu.elnotia.gedcom.model.Family;
import edu.elnotia.gedcom.model.Individual;
import edu.elnotia.gedcom.model.Name;

import java.util.ArrayList;
import java.util.List;

public class FileIndividual extends FileRecord implements Individual
{
    private Name name;
    private List<Family> famc;
    private List<Family> fams;
    private Event birth;
    private Event death;
    private Individual spouse;
    private Event gender;

    public FileIndividual()
    {
    }

    /**
     * Full name from the NAME assertion, or "Unkown" when there is none.
     */
    public String getNameString()
    {
        String name = "Unkown";
        if (getName() != null)
        {
            name = getName().getFullName();
        }
        return name;
    }

    public Name getName()
    {
        if (name == null)
        {
            name = (Name) getSingleAssertionByType("NAME");
        }
        return name;
    }

    public List<Family> getChildFamilies()
    {
        if (famc == null)
        {
            List<Assertion> assertions = getAssertionsByType("FAMC");
            // Each FAMC link's referenced record is cast to Family; an empty list is cached when
            // there are none.
            this.famc = new ArrayList<Family>(1);
        	for (Assertion a : assertions)
			{
				AssertionLink link = (AssertionLink) a;
				famc.add((Family) link.getReferenceRecord());
			}
        }
        return famc;
    }

    public List<Family> getSpouseFamilies()
    {
        if (fams == null)
        {
			List<Assertion> assertions = getAssertionsByType("FAMS");
            fams = new ArrayList<Family>(1);
			for (Assertion a : assertions)
			{
				AssertionLink link = (AssertionLink) a;
				fams.add((Family) link.getReferenceRecord());
			}
        }
        return fams;
    }

    public Event getBirthEvent()
    {
        if (birth == null)
        {
            birth = (Event) getSingleAssertionByType("BIRT");
        }
        return birth;
    }

    public Individual getCurrentSpouse() throws GedcomDataException
    {
        if (spouse == null)
        {
            // Every spouse family without a DIV assertion is checked, so when several qualify, the
            // last one's spouse is kept. getSpouse throws if both of that family's spouses are
            // present and neither is this individual.
            for (Family f : getSpouseFamilies())
            {
                if (f.getSingleAssertionByType("DIV") == null)
                {
                    spouse = f.getSpouse(this);
                }
            }
        }
        // If no family qualifies or the found spouse is null, the lookup runs again on the next
        // call.
        return spouse;
    }

    public Event getDeathEvent()
    {
        if (death == null)
        {
            death = (Event) getSingleAssertionByType("DEAT");
        }
        return death;
    }

    public Event getGenderEvent()
    {
        if (gender == null)
        {
            gender = (Event) getSingleAssertionByType("SEX");
        }
        return gender;
    }
}
