package edu.elnotia.gedcom.model;

/**
 * A Remote Link Assertion
 * This type of assertion will contain the remote id that this individual has in the target dataSource
 */
public interface RemoteLink extends Assertion {

	/**
	 * Record.getRemoteId returns this value from the link whose data source id matches.
	 */
	public abstract String getRemoteId();
	public abstract void setRemoteId(String remoteId);
	
	public abstract String getDataSourceId();
	public abstract void setDataSourceId(String dataSourceId);
	
}
