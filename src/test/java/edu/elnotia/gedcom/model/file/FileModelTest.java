/*
 * Tests the file-backed model by building records in memory with small helpers and checking what
 * they derive: GEDCOM text, lookups by type and by level-2 tag, names, family links, equality,
 * sort order, and FileGedcom storage, remote links and updates. Each helper attaches an assertion
 * with its type, raw text and parent. The family helper writes HUSB, WIFE and CHIL on the family
 * and the matching FAMS or FAMC on each member, so both directions exist as a GEDCOM file holds
 * them.
 */
package edu.elnotia.gedcom.model.file;

import static org.junit.Assert.*;

import edu.elnotia.gedcom.GedcomDataException;
import edu.elnotia.gedcom.model.Assertion;
import edu.elnotia.gedcom.model.Family;
import edu.elnotia.gedcom.model.GedcomDate;
import edu.elnotia.gedcom.model.Record;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FileModelTest {

	/**
	 * Generic so that callers get the concrete assertion type back and can chain its own setters,
	 * as link does.
	 */
	private static <A extends FileAssertion> A add(Record record, A a, String type, String gedcom) {
		a.setType(type);
		a.setGedcom(gedcom);
		a.setParentRecord(record);
		record.addAssertion(a);
		return a;
	}

	private static FileEvent event(Record record, String type, String detail, String date) {
		// Only the level-1 line goes into the text. Detail and date live on the object alone, and
		// a null date string leaves no date.
		FileEvent event = add(record, new FileEvent(), type, "1 " + type + "\r\n");
		event.setDetail(detail);
		event.setDate(date == null ? null : new GedcomDate(date));
		return event;
	}

	private static void link(Record from, String type, Record to) {
		add(from, new FileAssertionLink(), type, "1 " + type + " @" + to.getGedcomId() + "@\r\n").setReferenceRecord(to);
	}

	/**
	 * Not attached to any record, so it serves the equality checks as well as person.
	 */
	private static FileName name(String givn, String surn) {
		FileName name = new FileName();
		name.setType("NAME");
		name.setGivnName(givn);
		name.setSurName(surn);
		return name;
	}

	private static FileIndividual person(String id, String givn, String surn) {
		FileIndividual person = new FileIndividual();
		person.setGedcomId(id);
		person.setType("INDI");
		add(person, name(givn, surn), "NAME", "1 NAME " + givn + " /" + surn + "/\r\n");
		return person;
	}

	private static FileFamily family(String id, FileIndividual husband, FileIndividual wife, FileIndividual... children) {
		FileFamily family = new FileFamily();
		family.setGedcomId(id);
		family.setType("FAM");
		// A null husband or wife is skipped, which gives a family with one spouse.
		if (husband != null) { link(family, "HUSB", husband); link(husband, "FAMS", family); }
		if (wife != null) { link(family, "WIFE", wife); link(wife, "FAMS", family); }
		for (FileIndividual child : children) { link(family, "CHIL", child); link(child, "FAMC", family); }
		return family;
	}

	@Test
	public void recordIsWrittenAsGedcomText() {
		FileIndividual john = person("I1", "John", "Smith");
		add(john, new FileEvent(), "BIRT", "1 BIRT\r\n2 DATE 1 JAN 1900\r\n");
		// The record text is a level-0 line with the pointer and type, followed by each
		// assertion's text in the order it was added.
		assertEquals("0 @I1@ INDI\r\n1 NAME John /Smith/\r\n1 BIRT\r\n2 DATE 1 JAN 1900\r\n", john.getGedcomString());

		FileRecord head = new FileRecord();
		head.setType("HEAD");
		add(head, new FileEvent(), "CHAR", "1 CHAR UTF-8\r\n");
		// With no GEDCOM id, the header has no pointer.
		assertEquals("0 HEAD\r\n1 CHAR UTF-8\r\n", head.getGedcomString());
		add(head, new FileEvent(), "GEDC", "1 GEDC\r\n");
		assertEquals("0 HEAD\r\n1 CHAR UTF-8\r\n1 GEDC\r\n", head.getGedcomString());
	}

	@Test
	public void assertionsAreFoundByTypeAndValuesByLevelTwoTag() {
		FileRecord record = new FileRecord();
		FileEvent first = add(record, new FileEvent(), "RESI", "1 RESI\r\n2 PLAC Paris\r\n2 SOUR @S1@\r\n");
		FileEvent second = add(record, new FileEvent(), "RESI", "1 RESI\r\n");
		// Type lookup is case-sensitive, and the single lookup returns the first match or null.
		assertEquals(Arrays.asList(first, second), record.getAssertionsByType("RESI"));
		assertSame(first, record.getSingleAssertionByType("RESI"));
		assertTrue(record.getAssertionsByType("resi").isEmpty());
		assertNull(record.getSingleAssertionByType("BIRT"));

		// getValue reads only level-2 lines, drops the @ signs of a pointer, and finds nothing for
		// the level-1 tag.
		assertEquals("Paris", first.getValue("PLAC"));
		assertEquals("S1", first.getValue("SOUR"));
		assertNull(first.getValue("RESI"));
	}

	@Test
	public void namesAndDisplayNames() {
		FileIndividual john = person("I1", "John", "Smith");
		FileName name = (FileName) john.getName();
		assertEquals("Smith, John", name.getSortableName());
		assertEquals("John Smith", name.getFullName());
		assertEquals("Smith, John", name.getSortableNameWithDetails());
		event(john, "DEAT", null, "2 FEB 1980");
		// The death date comes from the event's parsed GedcomDate, and with no birth the span
		// opens with a bare dash.
		assertEquals("Smith, John (-2 FEB 1980)", name.getSortableNameWithDetails());

		FileRecord source = new FileRecord();
		source.setType("SOUR");
		source.setGedcomId("S1");
		// Records without a name are shown as type:id, by the level-2 TITL under a FILE line, or
		// by a TITL event's detail.
		assertEquals("SOUR:S1", source.getNameString());
		FileRecord media = new FileRecord();
		add(media, new FileEvent(), "FILE", "1 FILE photo.jpg\r\n2 TITL Wedding\r\n");
		assertEquals("Wedding", media.getNameString());
		FileRecord titled = new FileRecord();
		event(titled, "TITL", "Parish register", null);
		assertEquals("Parish register", titled.getNameString());

		List<Record> records = new ArrayList<Record>(Arrays.asList(person("I2", "Ann", "Smith"), person("I3", "Mary", "Jones"), john));
		// Records sort by sortable name: Jones, Mary comes before Smith, Ann, which comes before
		// Smith, John.
		records.sort(null);
		assertEquals(Arrays.asList("I3", "I2", "I1"), Arrays.asList(records.get(0).getGedcomId(), records.get(1).getGedcomId(), records.get(2).getGedcomId()));
	}

	@Test
	public void individualEventsFamiliesAndCurrentSpouse() throws GedcomDataException {
		FileIndividual john = person("I1", "John", "Smith");
		FileIndividual mary = person("I2", "Mary", "Jones");
		FileIndividual ruth = person("I3", "Ruth", "Brown");
		FileIndividual ann = person("I4", "Ann", "Smith");
		FileEvent birth = event(john, "BIRT", null, "1 JAN 1900");
		FileEvent death = event(john, "DEAT", null, "2 FEB 1980");
		FileEvent sex = event(john, "SEX", "M", null);
		FileFamily first = family("F1", john, mary, ann);
		FileFamily second = family("F2", john, ruth);
		family("F3", person("I5", "Old", "Smith"), null, john);
		event(second, "DIV", null, null);

		assertEquals("John Smith", john.getNameString());
		assertSame(birth, john.getBirthEvent());
		assertSame(death, john.getDeathEvent());
		assertSame(sex, john.getGenderEvent());
		assertNull(ann.getBirthEvent());
		assertEquals(Arrays.asList(first, second), john.getSpouseFamilies());
		assertEquals("F3", john.getChildFamilies().get(0).getGedcomId());
		// F3 makes John a child, and with a DIV on F2 his current spouse is Mary from F1, although
		// Ruth's family was added later.
		assertSame(mary, john.getCurrentSpouse());
		assertNull(ann.getCurrentSpouse());
		assertEquals("Unkown", new FileIndividual().getNameString());
	}

	@Test
	public void familyMembersAndSpouses() throws GedcomDataException {
		FileIndividual john = person("I1", "John", "Smith");
		FileIndividual mary = person("I2", "Mary", "Jones");
		FileIndividual ann = person("I3", "Ann", "Smith");
		Family family = family("F1", john, mary, ann);

		assertSame(john, family.getHusband());
		assertSame(mary, family.getWife());
		assertEquals(Arrays.asList(ann), family.getChildren());
		// getSpouse works from either side and returns null when the other spouse is missing.
		assertSame(mary, family.getSpouse(john));
		assertSame(john, family.getSpouse(mary));
		assertEquals("John Smith + Mary Jones", family.getNameString());
		assertEquals("Unknown + Mary Jones", family("F2", null, mary).getNameString());
		assertNull(family("F3", john, null).getSpouse(john));
		// A child of the family is rejected with a message naming its id.
		try {
			family.getSpouse(ann);
			fail("a child is no spouse");
		} catch (GedcomDataException e) {
			assertEquals("Individual I3 is not a spouse in this family", e.getMessage());
		}
	}

	@Test
	public void assertionEquality() {
		FileEvent birth = event(new FileRecord(), "BIRT", "born", "1 JAN 1900");
		birth.setPlace("Paris");
		FileEvent same = event(new FileRecord(), "birt", "BORN", "1 jan 1900");
		same.setPlace("PARIS");
		FileEvent noDate = event(new FileRecord(), "BIRT", "born", null);
		noDate.setPlace("Paris");
		// Type, detail, place and date text compare without regard to case, while a missing date
		// on one side makes the events unequal both ways.
		assertEquals(birth, same);
		assertNotEquals(birth, noDate);
		assertNotEquals(noDate, birth);

		// Names compare given name and surname without regard to case.
		assertEquals(name("John", "Smith"), name("JOHN", "smith"));
		assertNotEquals(name("John", "Smith"), name("John", "Jones"));
	}

	@Test
	public void assertionsSortNamesThenEventsThenOthers() {
		FileIndividual john = person("I1", "John", "Smith");
		FileAssertion name = (FileAssertion) john.getName();
		FileEvent death = event(john, "DEAT", null, null);
		FileEvent birth = add(john, new FileEvent(), "BIRT", "1 BIRT\r\n2 DATE 2 JAN 1900\r\n");
		FileEvent earlier = add(john, new FileEvent(), "BIRT", "1 BIRT\r\n2 DATE 1 JAN 1900\r\n");
		FileAssertionLink fams = add(john, new FileAssertionLink(), "FAMS", "1 FAMS @F1@\r\n");
		FileAssertionLink famc = add(john, new FileAssertionLink(), "FAMC", "1 FAMC @F2@\r\n");
		// Names come first, then events, then links with FAMC before FAMS. The births carry their
		// dates only in their text, and the one with the earlier DATE line sorts first.
		List<Assertion> expected = Arrays.asList(name, earlier, birth, death, famc, fams);

		// Two different input orders must give the same result, and the final checks show that
		// compareTo gives opposite signs when reversed.
		List<Assertion> assertions = new ArrayList<Assertion>(Arrays.asList(fams, death, famc, birth, earlier, name));
		assertions.sort(null);
		assertEquals(expected, assertions);
		assertions = new ArrayList<Assertion>(Arrays.asList(name, earlier, fams, famc, death, birth));
		assertions.sort(null);
		assertEquals(expected, assertions);
		assertTrue(birth.compareTo(name) > 0 && name.compareTo(birth) < 0);
		assertTrue(fams.compareTo(birth) > 0 && birth.compareTo(fams) < 0);
	}

	@Test
	public void recordsInAFileGedcom() throws Exception {
		FileGedcom gedcom = new FileGedcom();
		FileIndividual john = person("I1", "John", "Smith");
		// addRecord returns the record's id and points the record back at the file.
		assertEquals("I1", gedcom.addRecord(john));
		assertSame(gedcom, john.getFile());
		assertSame(john, gedcom.getRecordById("I1"));
		assertSame(john, gedcom.getRecordById("I1", true));
		assertNull(gedcom.getRecordById("I2"));
		assertEquals("GEDCOM", gedcom.getDataType());
		assertFalse(gedcom.isAuthenticated());
		// authenticateDataSource turns the flag on for these credentials.
		gedcom.authenticateDataSource("user", "secret");
		assertTrue(gedcom.isAuthenticated());
		// Deleting succeeds once, and the second call finds nothing and returns false.
		assertTrue(gedcom.deleteRecord(john));
		assertFalse(gedcom.deleteRecord(john));
		assertNull(gedcom.getRecordById("I1"));
	}

	@Test
	public void remoteLinksAreAddedAndReadBack() {
		FileGedcom gedcom = new FileGedcom();
		FileRecord source = new FileRecord();
		source.setGedcomId("SRC1");
		gedcom.setRecord(source);
		FileIndividual john = person("I1", "John", "Smith");
		gedcom.addRemoteLinkAssertion(john, "R-42");

		// The RFN text joins the source record's id and the remote id with a colon. A REFN
		// assertion whose level-2 TYPE is GEDCOM is added as well.
		assertEquals("1 RFN SRC1:R-42\r\n", john.getSingleAssertionByType("RFN").getGedcom());
		assertEquals("GEDCOM", john.getSingleAssertionByType("REFN").getValue("TYPE"));
		// getRemoteId matches on the data source id and returns null for another source or for a
		// record without links.
		assertEquals("R-42", john.getRemoteId("SRC1"));
		assertNull(john.getRemoteId("SRC2"));
		assertNull(person("I2", "Ann", "Smith").getRemoteId("SRC1"));
	}

	@Test
	public void updateRemovesAssertionsMarkedForDeletion() {
		FileIndividual john = person("I1", "John", "Smith");
		FileEvent birth = event(john, "BIRT", null, null);
		event(john, "DEAT", null, null).setChangeCode(2);
		birth.setChangeCode(1);
		// Only change code 2 removes an assertion: code 1 stays, the order is kept, and this
		// update returns an empty string.
		assertEquals("", new FileGedcom().updateRecord(john));
		assertEquals(Arrays.asList(john.getName(), birth), john.getAssertions());
	}
}
