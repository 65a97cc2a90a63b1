package obritia.utils;

/**
 * Class loader defining classes from bytes given by its subclass. Classes are first asked from
 * the loader of this class, so that the application's own classes are shared.
 */
public abstract class MultiClassLoader extends ClassLoader {
	
	public MultiClassLoader() {
		super(MultiClassLoader.class.getClassLoader());
	}
	
	/**
	 * Get the bytes of a class.
	 * 
	 * @param className Class name, such as "a.b.C".
	 * @return The class bytes, or null if there are none.
	 */
	protected abstract byte[] loadClassBytes(String className);
	
	/**
	 * Called by loadClass when the parent loader can't find the class. A name is defined once,
	 * since loadClass returns an already loaded class first.
	 */
	@Override
	protected Class<?> findClass(String className) throws ClassNotFoundException {
		byte[] bytes = loadClassBytes(className);
		
		if(bytes == null)
			throw new ClassNotFoundException(className);
		
		return defineClass(className, bytes, 0, bytes.length);
	}
	
	/**
	 * "a.b.C" gives "a/b/C.class".
	 * 
	 * @param className
	 * @return
	 */
	protected String formatClassName(String className) {
		return className.replace('.', '/') + ".class";
	}
}
