package obritia.application;

import obritia.Version;

/**
 * Name, version and build number of an application. Version and build number default to
 * those of {@link Version}.
 */
public class ApplicationInfo
{
	private String softwareName = "Name";
	private String version = Version.version;
	private String buildNumber = Version.buildNumber;
	
	public String getSoftwareName()
	{
		return softwareName;
	}
	
	public void setSoftwareName(String softwareName)
	{
		this.softwareName = softwareName;
	}
	
	public String getVersion()
	{
		return version;
	}
	
	public void setVersion(String version)
	{
		this.version = version;
	}
	
	public String getBuildNumber()
	{
		return buildNumber;
	}
	
	public void setBuildNumber(String buildNumber)
	{
		this.buildNumber = buildNumber;
	}
}
