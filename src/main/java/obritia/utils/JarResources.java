package obritia.utils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javassist.NotFoundException;

/**
 * Reads all the entries of a jar file into memory.
 */
public class JarResources {
	private Hashtable<String, byte[]> entries = new Hashtable<String, byte[]>();
	
	/**
	 * Read the jar's entries.
	 * 
	 * @param jarName Path of the jar file.
	 * @throws IOException
	 */
	public JarResources(String jarName) throws IOException {
		JarFile jar = new JarFile(jarName);
		
		try {
			Enumeration<JarEntry> list = jar.entries();
			while(list.hasMoreElements()) {
				JarEntry entry = list.nextElement();
				entries.put(entry.getName(), jar.getInputStream(entry).readAllBytes());
			}
		} finally {
			jar.close();
		}
	}
	
	/**
	 * Get an entry's bytes.
	 * 
	 * @param name Entry name, such as "a/b/C.class".
	 * @return
	 * @throws NotFoundException if the jar has no such entry.
	 */
	public byte[] getResource(String name) throws NotFoundException {
		byte[] bytes = entries.get(name);
		
		if(bytes == null)
			throw new NotFoundException(name);
		
		return bytes;
	}
}
