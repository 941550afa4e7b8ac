package edu.elnotia.gedcom.model;

import edu.elnotia.gedcom.model.file.FileEvent;

/**
 * Holds information to help decide what label to apply to a given record
 */
public class RelationshipLabeler {
	private Record record;           // record for person being labeled
	private Event gender;	     	 // gender object for the person
	private Assertion marriage;      // marriage assertion, if any
	private String type;             // one of : HUSB,WIFE,CHIL
	
	public RelationshipLabeler() {
		super();
	}
	public RelationshipLabeler(Record record,String type, Assertion marriage) {
		super();
		this.record = record;
		// record must be non-null here. The SEX assertion is cast to Event and is null when the
		// record has none.
		this.gender = (Event) this.record.getSingleAssertionByType("SEX");
		this.marriage = marriage;
		this.type = type;
	}
	
	/*
	 * Upline labels by type:
	 *        Husb         Father (Mother if female)
	 *        Wife         Mother (Father if male)
	 *        Chil         Sister/Brother/Sibling
	 */
	public String getUpLabel() {
		// Returned when record or type is null, or when type is not HUSB, WIFE or CHIL.
		String label = "Unknown";
		
		
		if(record != null && type != null) {
			// check what up and down type the record is
			if(this.gender == null) {
				// create a generic gender
				gender = new FileEvent();
				gender.setDetail("U");
			}
			if(type.equals("HUSB"))
			{
				// For an unknown gender the role decides: HUSB reads Father and WIFE reads Mother.
				if(gender.getDetail().equals("F")) {
					label = "Mother";
				}
				else {
					label = "Father";
				}
			}
			else if(type.equals("WIFE"))
			{
				if(gender.getDetail().equals("M")) {
					label = "Father";
				}
				else {
					label = "Mother";
				}
			}
			else if(type.equals("CHIL"))
			{
				if(gender.getDetail().equals("F")) {
					label = "Sister";
				}
				else if(gender.getDetail().equals("M")) {
					label = "Brother";
				}
				else {
					label = "Sibling";
				}
			}
		}

		return label;
	}
	
	public String getDownLabel()
	{
		String label = "Unknown";
		
		if(this.record != null && type != null) {
			// check what up and down type the record is
			if(this.gender == null) {
				// create a generic gender
				gender = new FileEvent();
				gender.setDetail("U");
			}
			if(type.equals("HUSB"))
			{
				// Without a marriage only Partner labels are used. With a marriage and an unknown
				// gender, HUSB falls back to Male Partner and WIFE to Female Partner.
				if(marriage == null) {
					// no marriage so just create a generic partner
					if(gender.getDetail().equals("F")) {
						label = "Female Partner";
					}
					else {
						label = "Male Partner";
					}

				}
				else {
					if(gender.getDetail().equals("F")) {
						label = "Wife";
					}
					else if(gender.getDetail().equals("M")) {
						label = "Husband";
					}
					else {
						label = "Male Partner";
					}
				}
			}
			else if(type.equals("WIFE"))
			{
				if(marriage == null) {
					// no marriage so just create a generic partner
					if(gender.getDetail().equals("M")) {
						label = "Male Partner";
					}
					else {
						label = "Female Partner";
					}
				}
				else {
					if(gender.getDetail().equals("F")) {
						label = "Wife";
					}
					else if(gender.getDetail().equals("M")) {
						label = "Husband";
					}
					else {
						label = "Female Partner";
					}
				}
			}
			else if(type.equals("CHIL"))
			{
				if(gender.getDetail().equals("F")) {
					label = "Daughter";
				}
				else if(gender.getDetail().equals("M")) {
					label = "Son";
				}
				else {
					label = "Child";
				}
			}
		}
		
		return label;
	}
	
	public Record getRecord() {
		return record;
	}
	public void setRecord(Record record) {
		this.record = record;
	}
	public Assertion getGender() {
		return gender;
	}
	public void setGender(Event gender) {
		this.gender = gender;
	}
	public Assertion getMarriage() {
		return marriage;
	}
	public void setMarriage(Assertion marriage) {
		this.marriage = marriage;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

}
