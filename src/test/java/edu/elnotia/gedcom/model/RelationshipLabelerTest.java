/*
 * Checks the two labels that RelationshipLabeler gives a family member from the member's SEX
 * detail, the role tag and whether a marriage event is passed.
 */
package edu.elnotia.gedcom.model;

import static org.junit.Assert.assertEquals;

import edu.elnotia.gedcom.model.file.FileEvent;
import edu.elnotia.gedcom.model.file.FileRecord;
import org.junit.Test;

public class RelationshipLabelerTest {

	/**
	 * A null sex leaves the record without a SEX assertion, and married chooses between a bare
	 * FileEvent and null.
	 */
	private static String labels(String sex, String type, boolean married) {
		FileRecord record = new FileRecord();
		if (sex != null) {
			FileEvent gender = new FileEvent();
			gender.setType("SEX");
			gender.setDetail(sex);
			record.addAssertion(gender);
		}
		FileEvent marriage = married ? new FileEvent() : null;
		RelationshipLabeler labeler = new RelationshipLabeler(record, type, marriage);
		return labeler.getUpLabel() + "/" + labeler.getDownLabel();
	}

	@Test
	public void labelsFollowRoleSexAndMarriage() {
		assertEquals("Father/Husband", labels("M", "HUSB", true));
		// A known sex outranks the role, so F as HUSB gives Mother. Without a marriage the second
		// label is Partner, not Husband or Wife.
		assertEquals("Mother/Wife", labels("F", "HUSB", true));
		assertEquals("Father/Male Partner", labels(null, "HUSB", true));
		assertEquals("Mother/Female Partner", labels("F", "HUSB", false));
		assertEquals("Father/Male Partner", labels("M", "WIFE", false));
		assertEquals("Mother/Female Partner", labels(null, "WIFE", false));
		assertEquals("Mother/Female Partner", labels("U", "WIFE", true));
		assertEquals("Brother/Son", labels("M", "CHIL", false));
		assertEquals("Sister/Daughter", labels("F", "CHIL", false));
		assertEquals("Sibling/Child", labels(null, "CHIL", false));
		// Any other role tag, or the empty constructor, gives Unknown for both labels.
		assertEquals("Unknown/Unknown", labels("M", "FAM", true));
		assertEquals("Unknown/Unknown", new RelationshipLabeler().getUpLabel() + "/" + new RelationshipLabeler().getDownLabel());
	}
}
