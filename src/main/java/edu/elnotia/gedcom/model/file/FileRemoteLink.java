package edu.elnotia.gedcom.model.file;

import edu.elnotia.gedcom.model.RemoteLink;

/**
 * RFN assertion holding the id a record has in another data source.
 */
public class FileRemoteLink extends FileAssertion implements RemoteLink
{
	private String remoteId;
	private String dataSourceId;

	public String getRemoteId()
	{
		return remoteId;
	}

	public void setRemoteId(String remoteId)
	{
		this.remoteId = remoteId;
	}

	public String getDataSourceId()
	{
		return dataSourceId;
	}

	public void setDataSourceId(String dataSourceId)
	{
		this.dataSourceId = dataSourceId;
	}
}
