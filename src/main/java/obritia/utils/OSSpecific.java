package obritia.utils;

import java.io.File;

/**
 * Operating system specific helpers
 */
public class OSSpecific
{
	/**
	 * @return true when running on Mac OS X
	 */
	public static boolean isOSX()
	{
		return System.getProperty("os.name").toLowerCase().startsWith("mac");
	}
	
	/**
	 * @param dir folder path
	 * @return the folder path ending in one file separator, so that a file name can be appended
	 */
	public static String formatDirectory(String dir)
	{
		return dir.endsWith(File.separator) ? dir : dir + File.separator;
	}
}
