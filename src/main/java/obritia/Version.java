package obritia;

/**
 * Build metadata constants; even the build number is held as a String.
 */
public class Version
{
	/**
	 * API Version
	 */
	public static final String version      = "0.2";
	
	/**
	 * Time stamp of last build
	 */
	public static final String timeStamp    = "Sun, 15-October-2010 05:44:54 GMT+01:00";
	
	/**
	 * Build number
	 */
	public static final String buildNumber  = "130";	
}
