/*
 * An in-memory GEDCOM data source: records live in a list, lookups scan it by GEDCOM id, and
 * adding a record points it back at this source. Authentication is always granted, and
 * updateRecord applies the deletions marked on assertions. addRemoteLinkAssertion records a link
 * to a remote id on a shared record as two new assertions.
 */
package edu.elnotia.gedcom.model.file;

import edu.elnotia.gedcom.NotImplementedException;
import edu.elnotia.gedcom.model.Assertion;
import edu.elnotia.gedcom.model.DataSource;
import edu.elnotia.gedcom.model.DataSourceNotAuthenticatedException;
import edu.elnotia.gedcom.model.Gedcom;
import edu.elnotia.gedcom.model.Individual;
import edu.elnotia.gedcom.model.NextId;
import edu.elnotia.gedcom.model.Record;
import edu.elnotia.gedcom.model.RemoteLink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class FileGedcom extends DataSource implements Gedcom
{
    private long id;
    private String fileName;
    private String filepath;
    private String title;
    private Collection<Record> records;
    private Map<String,NextId> nextids;

    public FileGedcom()
    {
        records = new ArrayList();
    }

    public Collection<Record> getRecords()
    {
        return records;
    }

    public void setRecords(Collection<Record> records)
    {
        this.records = records;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Map<String, NextId> getNextids() {
        return nextids;
    }

    public void setNextids(Map nextids) {
        this.nextids = nextids;
    }

    public List<RemoteLink> getRemoteLinks()
    {
        throw new NotImplementedException();
    }

    public RemoteLink findLinkById(String remoteId)
    {
        throw new NotImplementedException();
    }

    public List<Individual> match(Map<String, String> identification) throws DataSourceNotAuthenticatedException
    {
        throw new NotImplementedException();
    }

    public List<Individual> search(Map<String, String> criteria) throws DataSourceNotAuthenticatedException
    {
        throw new NotImplementedException();
    }

    /**
     * forceLoad has no effect here, since records are already in memory.
     */
    public Record getRecordById(String id, boolean forceLoad)
    {
        return getRecordById(id);
    }

    public String getDataType() {
        return "GEDCOM";
    }

    public Record getRecordById(String id)
    {
        // Linear scan by exact GEDCOM id; the first match wins, and null is returned when none
        // matches.
        for (Record r : records)
        {
            if (r.getGedcomId().equals(id))
            {
                return r;
            }
        }
        return null;
    }

    public String addRecord(Record newRecord)
    {
        // The back-reference is set before the record joins the list. The returned id is whatever
        // the record already holds, since none is assigned here.
        newRecord.setFile(this);
        records.add(newRecord);
        return newRecord.getGedcomId();
    }

    public void authenticateDataSource(String username, String password)
    {
        // The credentials are not checked; every call marks the source authenticated.
        setAuthenticated(true);
    }

    public void addRemoteLinkAssertion(Record sharedRecord, String tid)
    {
        // The RFN link stores the GEDCOM id of the record from getRecord() as its data source id,
        // so FileRecord.getRemoteId can later find tid by that id. Its text reads "1 RFN
        // <id>:<tid>".
        FileRemoteLink remoteLink = new FileRemoteLink();
        remoteLink.setDataSourceId(getRecord().getGedcomId());
        remoteLink.setGedcom("1 RFN " + getRecord().getGedcomId() + ":" + tid + "\r\n");
        remoteLink.setParentRecord(sharedRecord);
        remoteLink.setRemoteId(tid);
        remoteLink.setType("RFN");
        sharedRecord.addAssertion(remoteLink);

        // A REFN event carrying tid as detail is added too, with a level-2 TYPE GEDCOM line that
        // getValue("TYPE") reads back as GEDCOM.
        FileEvent remoteEvent = new FileEvent();
        remoteEvent.setDetail(tid);
        remoteEvent.setType("REFN");
        remoteEvent.setGedcom("1 REFN " + tid + "\r\n2 TYPE GEDCOM\r\n");
        remoteEvent.setParentRecord(sharedRecord);
        sharedRecord.addAssertion(remoteEvent);
    }

    public String updateRecord(Record updatedRecord)
    {
        // Deletions are collected first and removed in a second loop, because removing from a
        // standard list while a for-each loop walks it throws ConcurrentModificationException.
        // removeAssertion also clears the record's cached GEDCOM text.
        List<Assertion> deletes = new ArrayList<Assertion>();
        for (Assertion assertion : updatedRecord.getAssertions())
        {
            // change code 2 marks an assertion for deletion
            if (assertion.getChangeCode() == 2)
            {
                deletes.add(assertion);
            }
        }
        for (Assertion delete : deletes)
        {
            updatedRecord.removeAssertion(delete);
        }
        return "";
    }

    public boolean deleteRecord(Record record)
            throws DataSourceNotAuthenticatedException
    {
        // Removal uses the record's equals; the result is false when the record was not in the
        // list.
        return records.remove(record);
    }
}
