/*
 * Finds a public constructor taking exactly one parameter of a given type.
 */
package obritia.utils;

import java.lang.reflect.Constructor;

public class ReflectionUtils {
	/**
	 * The parameter type must equal target exactly, so a constructor declared with a supertype of
	 * target is skipped; no match throws ClassNotFoundException.
	 */
	public static <Type> Constructor<Type> getConstructorFor(Class<Type> clazz, Class<?> target) throws ClassNotFoundException {
		
		@SuppressWarnings("unchecked")
		Constructor<Type>[] cons = (Constructor<Type>[]) clazz.getConstructors();
		
		for (Constructor<Type> con : cons) {
			
			Class<?>[] params = con.getParameterTypes();
			if (params.length == 1 && params[0].equals(target))
				return con;
			
		}
		
		throw new ClassNotFoundException("Can't find constructor for class " + target.getCanonicalName() + " in class " + clazz.getCanonicalName());
		
	}
}
