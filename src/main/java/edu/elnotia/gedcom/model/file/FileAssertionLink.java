package edu.elnotia.gedcom.model.file;

import edu.elnotia.gedcom.model.AssertionLink;
import edu.elnotia.gedcom.model.Record;

/**
 * Assertion pointing to another record, such as the HUSB of a family or the FAMS of an individual.
 */
public class FileAssertionLink extends FileAssertion implements AssertionLink
{
	private Record referenceRecord;

	public Record getReferenceRecord()
	{
		return referenceRecord;
	}

	public void setReferenceRecord(Record referenceRecord)
	{
		this.referenceRecord = referenceRecord;
	}
}
