package obritia.utils;

import java.io.File;
import java.net.URISyntaxException;

public class FileUtils {
	
	/**
	 * Resolve a path from the folder holding the jar, or the class folder, a class was loaded
	 * from. Under Maven, with classes in target/classes, "plugins/a.jar" gives
	 * target/plugins/a.jar.
	 * 
	 * @param path Path relative to that folder.
	 * @param clazz Class whose location is used.
	 * @return Absolute path.
	 */
	public static String getJarPath(String path, Class<?> clazz) {
		File location;
		
		try {
			location = new File(clazz.getProtectionDomain().getCodeSource().getLocation().toURI());
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException("Can't locate class "+clazz.getName(), e);
		}
		
		return new File(location.getParentFile(), path).getAbsolutePath();
	}
}
