/*
 * An assertion that also carries an event's date, place and detail, and tightens equality so two
 * events must match on these as well as on type.
 */
package edu.elnotia.gedcom.model.file;

import edu.elnotia.gedcom.model.Event;
import edu.elnotia.gedcom.model.GedcomDate;

public class FileEvent extends FileAssertion implements Event {
    private GedcomDate date;
    private String place;
    private String detail;

    public GedcomDate getDate() {
        return date;
    }

    public void setDate(GedcomDate date) {
        this.date = date;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean equals(Object o) {
        if (super.equals(o)) {
            Event event = (Event) o;
            // Each field counts as equal when both sides are null; otherwise place and detail
            // compare ignoring case, and the date uses its own equals.
            return (getDate() == null ? event.getDate() == null : getDate().equals(event.getDate())) &&
                    (getPlace() == null ? event.getPlace() == null : getPlace().equalsIgnoreCase(event.getPlace())) &&
                    (getDetail() == null ? event.getDetail() == null : getDetail().equalsIgnoreCase(event.getDetail()));
        }
        return false;
    }
}
