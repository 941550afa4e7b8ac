package edu.elnotia.gedcom.model;

import java.util.List;
import java.util.Map;

/**
 * A source of genealogy records. Its own record gives the id that remote links name it by.
 */
public abstract class DataSource {

	private boolean authenticated;
	private Record record;

	public boolean isAuthenticated() {
		return authenticated;
	}
	public void setAuthenticated(boolean authenticated) {
		this.authenticated = authenticated;
	}
	public Record getRecord() {
		return record;
	}
	public void setRecord(Record record) {
		this.record = record;
	}

	public abstract List<RemoteLink> getRemoteLinks();
	public abstract RemoteLink findLinkById(String remoteId);
	public abstract List<Individual> match(Map<String, String> identification) throws DataSourceNotAuthenticatedException;
	public abstract List<Individual> search(Map<String, String> criteria) throws DataSourceNotAuthenticatedException;
	public abstract Record getRecordById(String id, boolean forceLoad);
	public abstract Record getRecordById(String id);
	public abstract String getDataType();

	/**
	 * Stores the record and returns its id.
	 */
	public abstract String addRecord(Record newRecord);
	public abstract void authenticateDataSource(String username, String password);

	/**
	 * Tags sharedRecord with the id tid that it has in this data source.
	 */
	public abstract void addRemoteLinkAssertion(Record sharedRecord, String tid);
	public abstract String updateRecord(Record updatedRecord);
	public abstract boolean deleteRecord(Record record) throws DataSourceNotAuthenticatedException;

}
