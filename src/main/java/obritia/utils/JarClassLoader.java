package obritia.utils;

import java.io.IOException;

import javassist.NotFoundException;

public class JarClassLoader extends MultiClassLoader {
	private JarResources jarResources;

	public JarClassLoader(String jarName) throws IOException {
		super();

		// Create the JarResource and read in the jar file.
		jarResources = new JarResources(jarName);
	}

	/**
	 * Returns null instead of throwing when the jar has no entry for the formatted name.
	 */
	@Override
	protected byte[] loadClassBytes(String className) {
		className = formatClassName(className);

		// Attempt to get the class data from the JarResource.
		try {
			return (jarResources.getResource(className));
		} catch (NotFoundException notFoundEx) {
			return (null);
		}
	}
}
