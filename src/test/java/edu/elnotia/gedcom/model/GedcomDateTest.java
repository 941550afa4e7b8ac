/*
 * Checks how GedcomDate parses GEDCOM date text into a qualifier, a calendar escape, a day, a
 * month, a year and a Julian day number, and how getDate2 gives the end of the span. Qualifiers
 * and calendars come back lowercased. A range splits into two linked dates, a lone year or month
 * ends on the first day of the next one, and an exact date is its own end.
 */
package edu.elnotia.gedcom.model;

import static org.junit.Assert.*;

import org.junit.Test;

public class GedcomDateTest {

	@Test
	public void exactDateIsItsOwnEndAndHasJulianDayNumber() {
		GedcomDate date = new GedcomDate("1 JAN 1900");
		assertNull(date.getQual1());
		assertEquals("@#dgregorian@", date.getCalType());
		assertEquals(1, date.getDay());
		assertEquals(1, date.getMonth());
		assertEquals("jan", date.getMon());
		assertEquals(1900, date.getYear());
		assertEquals(2415021, date.getJdn());
		assertSame(date, date.getDate2());
	}

	@Test
	public void qualifiedYearAndMonthGetTheNextYearOrMonthAsEnd() {
		GedcomDate year = new GedcomDate("ABT 1950");
		assertEquals("abt", year.getQual1());
		assertEquals(1950, year.getYear());
		// ABT 1950 spans the whole year: it starts at the day number of 1 JAN 1950 and ends at 1
		// JAN 1951. DEC 1900 likewise ends by rolling over into 1901.
		assertEquals("1 JAN 1951", year.getDate2().getOriginalDate());
		assertEquals(new GedcomDate("1 JAN 1950").getJdn(), year.getJdn());

		GedcomDate december = new GedcomDate("BEF DEC 1900");
		assertEquals("bef", december.getQual1());
		assertEquals(12, december.getMonth());
		assertEquals("1 JAN 1901", december.getDate2().getOriginalDate());
		assertEquals(new GedcomDate("1 DEC 1900").getJdn(), december.getJdn());
	}

	@Test
	public void rangesSplitIntoTwoDates() {
		GedcomDate between = new GedcomDate("BET 1925 AND 1927");
		assertEquals("bet", between.getQual1());
		assertEquals(1925, between.getYear());
		// Each half keeps its own qualifier, so the end of a BET ... AND range is marked and.
		assertEquals("and", between.getDate2().getQual1());
		assertEquals(1927, between.getDate2().getYear());

		GedcomDate fromTo = new GedcomDate("FROM 1 JAN 1900 TO 5 MAR 1901");
		assertEquals("from", fromTo.getQual1());
		assertEquals("to", fromTo.getDate2().getQual1());
		assertEquals(5, fromTo.getDate2().getDay());
		assertEquals(3, fromTo.getDate2().getMonth());
		assertEquals(1901, fromTo.getDate2().getYear());
	}

	@Test
	public void calendarsComeFromEscapesAndMonthNames() {
		GedcomDate range = new GedcomDate("@#DJULIAN@ BET 1700 AND 1710");
		assertEquals("@#djulian@", range.getCalType());
		// The escape written before the range applies to its second half too.
		assertEquals("@#djulian@", range.getDate2().getCalType());
		assertEquals(1710, range.getDate2().getYear());

		GedcomDate about = new GedcomDate("@#DJULIAN@ ABT 1 JAN 1700");
		assertEquals("abt", about.getQual1());
		assertEquals("@#djulian@", about.getCalType());
		// This Julian date gets no day number, and with a full date ABT still yields no separate
		// end.
		assertEquals(0, about.getJdn());
		assertSame(about, about.getDate2());

		GedcomDate hebrew = new GedcomDate("@#DHEBREW@ 1 TSH 5700");
		assertEquals("@#dhebrew@", hebrew.getCalType());
		assertEquals(1, hebrew.getMonth());
		assertEquals(5700, hebrew.getYear());

		// Without an escape, the calendar comes from the month name, and the bare year 5700 is
		// read as Hebrew.
		assertEquals("@#dfrench r@", new GedcomDate("1 VEND 12").getCalType());
		assertEquals("@#dhijri@", new GedcomDate("1 MUHAR 1400").getCalType());
		assertEquals("@#dhebrew@", new GedcomDate("5700").getCalType());
	}

	@Test
	public void phraseInParenthesesIsNotParsed() {
		// Text in parentheses is left out of the parse but kept in the original text.
		GedcomDate exact = new GedcomDate("1 JAN 2000 (maybe)");
		assertEquals(1, exact.getMonth());
		assertEquals(2000, exact.getYear());
		assertEquals("1 JAN 2000 (maybe)", exact.getOriginalDate());

		GedcomDate interpreted = new GedcomDate("INT 1900 (about then)");
		assertEquals("int", interpreted.getQual1());
		assertEquals(1900, interpreted.getYear());
	}

	@Test
	public void beforeChristYearsAreNegativeJulian() {
		// A B.C. suffix makes the year negative and selects the Julian calendar.
		GedcomDate year = new GedcomDate("44 B.C.");
		assertEquals(-44, year.getYear());
		assertEquals("@#djulian@", year.getCalType());

		GedcomDate full = new GedcomDate("1 JAN 44 B.C.");
		assertEquals(1, full.getMonth());
		assertEquals(-44, full.getYear());
	}

	@Test
	public void secondParseForgetsTheFirst() {
		GedcomDate date = new GedcomDate("1 JAN 1900");
		// Reparsing must reset every field: the old day 1 would linger if ABT 1950, which has no
		// day, left it unset.
		date.setOriginalDate("ABT 1950");
		GedcomDate fresh = new GedcomDate("ABT 1950");
		assertEquals(fresh.getDay(), date.getDay());
		assertEquals(fresh.getMonth(), date.getMonth());
		assertEquals(fresh.getJdn(), date.getJdn());
		assertEquals(fresh.getDate2(), date.getDate2());
	}

	@Test
	public void monthConversions() {
		assertEquals("DEC", GedcomDate.convertNumToMonth(12));
		// Numbers outside 1 to 12 give an empty name, while month names map as high as 13 and
		// unknown names map to 0.
		assertEquals("", GedcomDate.convertNumToMonth(13));
		assertEquals(13, GedcomDate.convertMonthToNum("ell"));
		assertEquals(0, GedcomDate.convertMonthToNum("xyz"));
	}

	@Test
	public void equalsComparesRawTextIgnoringCase() {
		// Equality compares the raw text without regard to case, so 01 and 1 differ.
		assertEquals(new GedcomDate("1 JAN 1900"), new GedcomDate("1 jan 1900"));
		assertNotEquals(new GedcomDate("1 JAN 1900"), new GedcomDate("01 JAN 1900"));
	}
}
