/*
 * Builds one family of three by hand in a FileGedcom, then prints the GEDCOM text of its records
 * and what the model derives from them: names, John's current spouse, role labels, parsed dates
 * and a remote id. Every assertion is made through add, which fills it in and attaches it to its
 * record. Links are written on the family and on each member separately, because nothing here
 * makes one side from the other. The last steps must run in order: the remote link adds a REFN
 * assertion, which is then marked and removed by updateRecord.
 */
import edu.elnotia.gedcom.model.Assertion;
import edu.elnotia.gedcom.model.GedcomDate;
import edu.elnotia.gedcom.model.Individual;
import edu.elnotia.gedcom.model.Record;
import edu.elnotia.gedcom.model.RelationshipLabeler;
import edu.elnotia.gedcom.model.file.*;

/**
 * Builds a small family in a FileGedcom and prints what the library derives from it.
 * Run after the build: java -cp target/classes example/Example.java
 */
public class Example {

	/**
	 * Sets the parsed fields and the raw text separately, so the two must agree. The text ends in
	 * CRLF because a record's GEDCOM string joins its assertions' texts unchanged.
	 */
	static FileAssertion add(Record record, FileAssertion a, String type, String gedcom) {
		a.setType(type);
		a.setGedcom(gedcom);
		a.setParentRecord(record);
		record.addAssertion(a);
		return a;
	}

	static void link(Record from, String type, Record to) {
		FileAssertionLink link = new FileAssertionLink();
		link.setReferenceRecord(to);
		add(from, link, type, "1 " + type + " @" + to.getGedcomId() + "@\r\n");
	}

	static FileIndividual person(String id, String givn, String surn, String sex, String born) {
		FileIndividual person = new FileIndividual();
		person.setGedcomId(id);
		person.setType("INDI");
		FileName name = new FileName();
		name.setGivnName(givn);
		name.setSurName(surn);
		add(person, name, "NAME", "1 NAME " + givn + " /" + surn + "/\r\n");
		FileEvent gender = new FileEvent();
		gender.setDetail(sex);
		add(person, gender, "SEX", "1 SEX " + sex + "\r\n");
		FileEvent birth = new FileEvent();
		birth.setDate(new GedcomDate(born));
		add(person, birth, "BIRT", "1 BIRT\r\n2 DATE " + born + "\r\n");
		return person;
	}

	public static void main(String[] args) throws Exception {
		FileGedcom gedcom = new FileGedcom();
		FileRecord source = new FileRecord();
		source.setGedcomId("SRC1");
		// This record's id SRC1 is what addRemoteLinkAssertion writes in front of the remote id.
		gedcom.setRecord(source);

		FileIndividual john = person("I1", "John", "Smith", "M", "1 JAN 1900");
		FileIndividual mary = person("I2", "Mary", "Jones", "F", "ABT 1902");
		FileIndividual ann = person("I3", "Ann", "Smith", "F", "BET 1925 AND 1927");
		FileFamily family = new FileFamily();
		family.setGedcomId("F1");
		family.setType("FAM");
		link(family, "HUSB", john);
		link(family, "WIFE", mary);
		link(family, "CHIL", ann);
		link(john, "FAMS", family);
		link(mary, "FAMS", family);
		link(ann, "FAMC", family);
		// Kept for the labelers: with a marriage event and sex M, the HUSB role gives Father and
		// Husband.
		Assertion marriage = add(family, new FileEvent(), "MARR", "1 MARR\r\n");
		for (Record r : new Record[] { john, mary, ann, family }) {
			gedcom.addRecord(r);
		}

		for (Record r : gedcom.getRecords()) {
			System.out.print(r.getGedcomString());
		}
		System.out.println("Family: " + family.getNameString());
		for (Individual i : new Individual[] { john, mary, ann }) {
			System.out.println(i.getName().getSortableNameWithDetails());
		}
		System.out.println("Current spouse of John: " + john.getCurrentSpouse().getNameString());
		String[] roles = { "HUSB", "WIFE", "CHIL" };
		Individual[] members = { john, mary, ann };
		for (int n = 0; n < 3; n++) {
			RelationshipLabeler labeler = new RelationshipLabeler(members[n], roles[n], marriage);
			System.out.println(members[n].getNameString() + ": " + labeler.getUpLabel() + " / " + labeler.getDownLabel());
		}
		for (String text : new String[] { "BET 1925 AND 1927", "@#DJULIAN@ ABT 1 JAN 44 B.C." }) {
			GedcomDate date = new GedcomDate(text);
			System.out.println(text + ": qualifier " + date.getQual1() + ", calendar " + date.getCalType()
					+ ", day " + date.getDay() + ", month " + date.getMonth() + ", year " + date.getYear()
					+ ", jdn " + date.getJdn() + ", to year " + date.getDate2().getYear());
		}

		// Adds an RFN line SRC1:R-42 and a REFN assertion, so getRemoteId("SRC1") returns R-42.
		gedcom.addRemoteLinkAssertion(john, "R-42");
		System.out.println("Remote id of John in SRC1: " + john.getRemoteId("SRC1"));
		// Change code 2 marks the REFN for deletion, and updateRecord then drops it, so the loop
		// no longer lists REFN.
		john.getSingleAssertionByType("REFN").setChangeCode(2);
		gedcom.updateRecord(john);
		for (Assertion a : john.getAssertions()) {
			System.out.println("left after update: " + a.getType());
		}
	}
}
