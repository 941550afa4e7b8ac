package edu.elnotia.gedcom.model;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Object to represent a GEDCOM date, which is quite complicated
 * GEDCOM supports multiple types of calendars (Gregorian, Julian, Hebrew, French Republican, Hijri, Roman)
 *
 * The date values are filled in by parsing the incoming input date using setOriginalDate
 */
public class GedcomDate {
	
	/**
	 * Holds the full raw string, which equals compares; parsing works on a local copy.
	 */
	private String originalDate;
	private String text; // for text within parentheses
	private String qual1; // first qualification
	private String date1; // first date (before normalization into Gregorian calendar)
	/**
	 * Set only for Gregorian dates; it stays 0 for the other calendars.
	 */
	private long jdn; // julian day number of the normalized date
	private String calType; // type of alternate calendar
	/**
	 * Never null after setOriginalDate: a single exact date points to itself.
	 */
	private GedcomDate date2; // object for second date (if there is two)
	/**
	 * 0 when the date has no month; the number has meaning only together with calType.
	 */
	private int month;
	private String mon;
	private int day;
	private int year;
	
	private static HashMap<String,Integer> MONTHMAP = null;
	private static HashMap<Integer,String> MONMAP = null;

	public String getQual1() {
		return qual1;
	}
	public void setQual1(String qual1) {
		this.qual1 = qual1;
	}
	public String getDate1() {
		return date1;
	}
	public long getJdn() {
		return jdn;
	}
	public void setJdn(long jdn) {
		this.jdn = jdn;
	}
	public String getCalType() {
		return calType;
	}
	public void setCalType(String calType) {
		this.calType = calType;
	}
	public GedcomDate getDate2() {
		return date2;
	}
	public void setDate2(GedcomDate date2) {
		this.date2 = date2;
	}

	/**
	 * Default constructor
	 */
	public GedcomDate() {

	}

	/**
	 * Constructor with explicitly set original date string
	 * @param original raw date string
	 */
	public GedcomDate(String original) {
		setOriginalDate(original);
	}
	
	public String getOriginalDate() {
		return originalDate;
	}
	
	/**
	 * Takes the original raw string from the GEDCOM file and parses out important data
	 * @param originalDate raw date string
	 */
	public void setOriginalDate(String originalDate) {
		// clear what an earlier call parsed
		this.originalDate = originalDate;
		text = null; qual1 = null; calType = null; date2 = null;
		jdn = 0; month = 0; day = 0; year = 0;
		
		// check for parenthetical information within the date
		Matcher parenMatcher = Pattern.compile("^(.*?) ?(\\(.*)$").matcher(this.originalDate);
		// The phrase from the first parenthesis to the end goes to text, and the local copy used
		// below becomes the part before it.
		if(parenMatcher.find()) {
			originalDate = parenMatcher.group(1);
			text = parenMatcher.group(2);
		}
		
		// separate numbers and calendar escapes, and normalize separators and spacing; the slash of a
		// dual year such as "1700/01" stays
		String normalized = originalDate.toLowerCase().replaceAll("(\\d+|@#[^@]+@)"," $1 ").replaceAll("[\\s;:.,-]+"," ").replaceAll("^ ","").replaceAll(" $", "");

		// check if date matches a calendar escape followed by "FROM/BET date TO/AND date"
		//   n DATE @#CALENDAR@ FROM date TO date
		//   n DATE @#CALENDAR@ BET date AND date
		Matcher betweenMatcher = Pattern.compile("^(@#d[a-z ]+@) (from|bet) (.+) (and|to) (.+)").matcher(normalized);
		// Ranges are tried before the single-qualifier forms because from and bet appear in both
		// lists; otherwise "and ..." would stay inside date1. The greedy (.+) splits at the last "
		// and " or " to ".
		if(betweenMatcher.find()) {
			qual1 = betweenMatcher.group(2);
			calType = betweenMatcher.group(1);
			date1 = betweenMatcher.group(3);
			date2 = new GedcomDate( betweenMatcher.group(1) + " " + betweenMatcher.group(4) + " " + betweenMatcher.group(5) );
			date2.setQual1( betweenMatcher.group(4) );
			// date2 has parsed its end under the same escape, so this only restates it.
			date2.setCalType(betweenMatcher.group(1));
		} else {
			
			// check if date matches a calendar escape followed by a single qualifier and date
			//   n DATE @#CALENDAR@ BEF date
			//   n DATE @#CALENDAR@ AFT date
			//   n DATE @#CALENDAR@ CAL date
			//   n DATE @#CALENDAR@ EST date
			//   n DATE @#CALENDAR@ ABT date
			Matcher qualMatcher = Pattern.compile("^(@#d[a-z ]+@) (from|bet|to|and|bef|aft|cal|est|int|abt|apx|est|cir) (.+)").matcher(normalized);
			// The escape survives parseDate only when no month name or BC year points to another
			// calendar.
			if(qualMatcher.find()) {
				qual1 = qualMatcher.group(2);
				calType = qualMatcher.group(1);
				date1 = qualMatcher.group(3);
			}
			else {
				
				// check if date matches "from"/"between . . . to/and . . . "
				//   n DATE BET date AND date
				//   n DATE FROM date TO date
				Matcher fromBetMatcher = Pattern.compile("^(from|bet) (.+) (and|to) (.+)").matcher(normalized);
				if(fromBetMatcher.find()) {
					qual1 = fromBetMatcher.group(1);
					date1 = fromBetMatcher.group(2);
					date2 = new GedcomDate(fromBetMatcher.group(4));
					date2.setQual1(fromBetMatcher.group(3));
				}
				else
				{
					// check if date matches
					//   BEF ...
					//   AFT ...
					//   CAL ...
					//   EST ...
					//   INT date_phrase
					//   ABT date
					//   APX/EST date
					//   CIR date
					//   QTR date
					Matcher simpleQualMatcher = Pattern.compile("^(from|bet|to|and|bef|aft|cal|est|int|abt|apx|est|cir|qtr) (.+)").matcher(normalized);
					if(simpleQualMatcher.find()) {
						qual1 = simpleQualMatcher.group(1);
						date1 = simpleQualMatcher.group(2);
					}
					else {
						// With no leading qualifier, the whole normalized text is the date.
						date1 = normalized;
					}

				}
				
			}
			
		}

		// parseDate may fill date2 with an open end for year-only or month-only dates, whatever
		// qual1 is. Otherwise the date is its own end.
		parseDate(date1);
		if(date2 == null) {
			date2 = this;
		}
	}

	/**
	 * Reads the day, month and year of a single normalized date, detects its calendar
	 * and computes the julian day number for Gregorian dates
	 * @param dateText normalized date
	 */
	private void parseDate(String dateText) {
		
		// month pattern
		String monthPattern = "jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec";
		String hebrewMonths = "tsh|csh|ksl|tvt|shv|adr|ads|nsn|iyr|svn|tmz|aav|ell"; // hebrew
		String frenchMonths = "vend|brum|frim|nivo|pluv|vent|germ|flor|prai|mess|ther|fruc|comp"; // french republican
		String islamicMonths = "muhar|safar|rabi[at]|juma[at]|rajab|shaab|ramad|shaww|dhuaq|dhuah"; // islamic
		
		monthPattern += "|" + hebrewMonths + "|" + frenchMonths + "|" + islamicMonths;
		
		// day [.. month .. [.. year ..]], e.g. "24 Apr 2001"
		String dayStr = "";
		String monStr = "";
		String yearStr = "";
		
		// try a full day-month-year
		Matcher dateMatcher = Pattern.compile("^(\\d?\\d?) ?(" + monthPattern + ") ?(\\d+( b ?c)?|\\d\\d\\d\\d / \\d{1,4})?$").matcher(dateText);
		if(dateMatcher.find()) {
			dayStr = dateMatcher.group(1);
			monStr = dateMatcher.group(2);
			yearStr = dateMatcher.group(3);
		} else {
			dateMatcher = Pattern.compile("^(\\d+(?: b ?c)?|\\d\\d\\d\\d / \\d{1,4})$").matcher(dateText);
			if(dateMatcher.find()) {
				yearStr = dateMatcher.group(1);
			}
			else {
				// individual search
				dateMatcher = Pattern.compile("\\b(\\d\\d\\d\\d)\\b").matcher(dateText);
				if(dateMatcher.find()) {
					yearStr = dateMatcher.group(1);				
				}
				dateMatcher = Pattern.compile("(" + monthPattern + ")").matcher(dateText);
				if(dateMatcher.find()) {
					monStr = dateMatcher.group(1);
					// day
					dateMatcher = Pattern.compile("\\b(\\d\\d?)\\b").matcher(dateText);
					if(dateMatcher.find()) {
						dayStr = dateMatcher.group(1);				
					}
				}
			}
		}
		
		// check if the date belongs to any of the other calendars
		if(Pattern.compile("^(tsh|csh|ksl|tvt|shv|adr|ads|nsn|iyr|svn|tmz|aav|ell)$").matcher(monStr).find()) {
			// hebrew
			calType = "@#dhebrew@";
		}
		else if(Pattern.compile("^(vend|brum|frim|nivo|pluv|vent|germ|flor|prai|mess|ther|fruc|comp)$").matcher(monStr).find()) {
			// french revolutionary
			calType = "@#dfrench r@";
		}
		else if(Pattern.compile("^(muhar|safar|rabi[at]|juma[at]|rajab|shaab|ramad|shaww|dhuaq|dhuah)$").matcher(monStr).find()) {
			// islamic
			calType = "@#dhijri@";
		}
		else if(yearStr!= null && !yearStr.equals("") && Pattern.compile("^\\d+( b ?c)|\\d\\d\\d\\d / \\d{1,4}$").matcher(yearStr).find()) {
			// julian
			calType = "@#djulian@";
		}
		
		// no original calendar type defined then use default values (Greg, or if date matches hebrew, then Hebrew)
		if(calType == null) { calType = ""; }
		if(calType.equals("")) {
			if(Pattern.compile("^(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec)$").matcher(monStr).find()) {
				calType = "@#dgregorian@";
			}
			else if(Pattern.compile("^[345]\\d\\d\\d$").matcher(yearStr).find())
			{
				// alt year in hebrew
				calType = "@#dhebrew@";

			}
			else {
				calType = "@#dgregorian@";
			}
		}
		
		mon = monStr;
		
		// A B.C. year such as "44 b c" is read as negative (-44), and a dual year such as
		// "1700 / 01" as its first year.
		try {
			if(yearStr==null) { yearStr = ""; }
			if(!dayStr.equals("")) { day = Integer.parseInt(dayStr); } 
			Matcher bcMatcher = Pattern.compile("^(\\d+) b ?c$").matcher(yearStr);
			if(bcMatcher.find()) { year = -Integer.parseInt(bcMatcher.group(1)); }
			else if(!yearStr.equals("")) { year = Integer.parseInt(yearStr.split(" ")[0]); }
			month = convertMonthToNum(monStr);

		}
		catch(NumberFormatException e) {
			System.out.println("Error parsing date " + e.getLocalizedMessage() );
		}

		// Non-Gregorian dates get no jdn and no generated end, so date2 becomes this.
		if(calType.equals("@#dhebrew@")) {
			System.out.println("Alternate dates are not supported yet");
		}
		else if(calType.equals("@#djulian@")) {
			System.out.println("Alternate dates are not supported yet");
		}
		else if(calType.equals("@#dhijri@")) {
			System.out.println("Alternate dates are not supported yet");
		}
		else if(calType.equals("@#dfrench r@")) {
			System.out.println("Alternate dates are not supported yet");
		}
		else if(calType.equals("@#droman@")) {
			System.out.println("Alternate dates are not supported yet");
		}
		else {
			
			// there is no year 0, so shift negative years by one
			int year = this.year;
			// Astronomical numbering: 1 BC (-1) becomes year 0.
			if(year < 0) {
				year = year + 1;
			}
			
			// convert the Gregorian date to a julian day number; a missing month or day counts as
			// the first, so a year or month alone gets the jdn of its start
			int a = (14 - Math.max(month, 1)) / 12;  
			int y = (year + 4800 - a);  
			int m = (Math.max(month, 1) + 12 * a - 3);  
			jdn = (long) (Math.max(day, 1) + Math.floor(((153*m + 2)/5)) + 365*y + Math.floor(y/4) - Math.floor(y/100) + Math.floor(y/400)) - 32045;			
			
			// if date2 is null then create the date2
			if(date2 == null) 
			{
				// The generated date has a day and a month, so its own parse stops here. "1900"
				// gets "1 JAN 1901", and "dec 1900" also gets "1 JAN 1901". This uses the
				// unshifted this.year.
				if(this.month == 0) { 
					// next year
					date2 = new GedcomDate("1 JAN " + (this.year+1));					
				}
				else if(this.day == 0) {
					// next month
					int nextMonth = this.month + 1;
					int nextYear = this.year;
					if(nextMonth > 12) {
						nextYear++;
						nextMonth = 1;
					}
					date2 = new GedcomDate("1 " + convertNumToMonth(nextMonth) + " " + nextYear);
				}
			}
			
		}

	}
	public int getMonth() {
		return month;
	}
	public String getMon() {
		return mon;
	}
	public int getDay() {
		return day;
	}
	public int getYear() {
		return year;
	}

	/**
	 * Helper function to take 1-12 and convert to 3 char month
	 * 
	 * @param num
	 * @return month string
	 */
	public static String convertNumToMonth(int num) {
		String mon = "";
		
		// Built on first call. Any number outside 1 to 12 returns "".
		if(MONMAP == null) {
			MONMAP = new HashMap<Integer,String>();
			MONMAP.put(1,"JAN");
			MONMAP.put(2,"FEB");
			MONMAP.put(3,"MAR");
			MONMAP.put(4,"APR");
			MONMAP.put(5,"MAY");
			MONMAP.put(6,"JUN");
			MONMAP.put(7,"JUL");
			MONMAP.put(8,"AUG");
			MONMAP.put(9,"SEP");
			MONMAP.put(10,"OCT");
			MONMAP.put(11,"NOV");
			MONMAP.put(12,"DEC");		
		}
		if( MONMAP.containsKey(num) ) {
			mon = MONMAP.get(num);
		}
		
		return mon;
	}
	
	/**
	 * Helper function to map 3 char month to integer
	 * @param name month
	 * @return number representation of the month
	 */
	public static int convertMonthToNum(String name) {

		// Keys are lowercase, as normalization produces. Numbers repeat across calendars, so they
		// must be read with calType.
		if(MONTHMAP == null) {
			
			// all month names, plus the hebrew, french, and Islamic/hijri months
			MONTHMAP = new HashMap<String,Integer>();
			MONTHMAP.put("", 0);
			
			// gregorian
			MONTHMAP.put("jan",1);
			MONTHMAP.put("feb",2);
			MONTHMAP.put("mar",3);
			MONTHMAP.put("apr",4);
			MONTHMAP.put("may",5);
			MONTHMAP.put("jun",6);
			MONTHMAP.put("jul",7);
			MONTHMAP.put("aug",8);
			MONTHMAP.put("sep",9);
			MONTHMAP.put("oct",10);
			MONTHMAP.put("nov",11);
			MONTHMAP.put("dec",12);
			
			// hebrew
			MONTHMAP.put("tsh",1);  // Tishrei
			MONTHMAP.put("csh",2);  // Cheshvan
			MONTHMAP.put("ksl",3);  // Kislev
			MONTHMAP.put("tvt",4);  // Tevet
			MONTHMAP.put("shv",5);  // Shvat
			MONTHMAP.put("adr",6);  // Adar I
			MONTHMAP.put("ads",7);  // Adar II
			MONTHMAP.put("nsn",8);  // Nisan
			MONTHMAP.put("iyr",9);  // Iyar
			MONTHMAP.put("svn",10); // Sivan
			MONTHMAP.put("tmz",11); // Tamuz
			MONTHMAP.put("aav",12); // Av
			// The Hebrew and French Republican calendars run to 13, so a month can exceed 12.
			MONTHMAP.put("ell",13); // Ellul
		
			// french (revolutionary)
			MONTHMAP.put("vend",1); // Vendemiaire
			MONTHMAP.put("brum",2); // Brumaire
			MONTHMAP.put("frim",3); // Frimaire
			MONTHMAP.put("nivo",4); // Nivose
			MONTHMAP.put("pluv",5); // Pluviose
			MONTHMAP.put("vent",6); // Ventose
			MONTHMAP.put("germ",7); // Germinal
			MONTHMAP.put("flor",8); // Floreal
			MONTHMAP.put("prai",9); // Prairial
			MONTHMAP.put("mess",10); // Messidor
			MONTHMAP.put("ther",11); // Thermidor
			MONTHMAP.put("fruc",12); // Fructidor
			MONTHMAP.put("comp",13); // complementary days
		
			// muslim (arabic)
			MONTHMAP.put("muhar",1); // Muharram
			MONTHMAP.put("safar",2); // Safar
			MONTHMAP.put("rabia",3); // Rabia I
			MONTHMAP.put("rabit",4); // Rabia II
			MONTHMAP.put("jumaa",5); // Jumada I
			MONTHMAP.put("jumat",6); // Jumada II
			MONTHMAP.put("rajab",7);  // Rajab
			MONTHMAP.put("shaab",8);  // Sha'ban
			MONTHMAP.put("ramad",9);  // Ramadan
			MONTHMAP.put("shaww",10); // Shawwal
			MONTHMAP.put("dhuaq",11); // Dhu'l-Qa'da
			MONTHMAP.put("dhuah",12); // Dhu'l-Hijja
		}
		
		if(MONTHMAP.get(name) != null) {
			return MONTHMAP.get(name);
		}
		
		// Unknown names and null map to 0, the same as a missing month.
		return 0;
	}

	/**
	 * Compares raw strings ignoring case: "1 JAN 1900" equals "1 jan 1900" but not "01 JAN 1900",
	 * although both parse alike.
	 */
	@Override
	public boolean equals(Object o) {
		
		if(o == this) {
			return true;
		}
		else if( o instanceof GedcomDate && ((GedcomDate) o).getOriginalDate().equalsIgnoreCase(originalDate) ) { 
			return true;
		}
		else
			return false;
	}

	@Override
	public int hashCode() {
		return originalDate == null ? 0 : originalDate.toLowerCase().hashCode();
	}

}
