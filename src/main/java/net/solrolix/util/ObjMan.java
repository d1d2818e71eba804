/*
 * Turns class names into new objects or public Method objects. Each call loads the class again by
 * name through Class.forName, nothing is cached, and the two static methods share no state.
 */
package net.solrolix.util;

import java.lang.reflect.Method;

/**
 *
 * <b>ObjMan</b> creates objects and looks up methods from class names.
 *
 */
public final class ObjMan {

	/**
	 * Creates a new instance of the named class through its public no-argument constructor.
	 *
	 * @param className full class name
	 * @return new instance of the class
	 */
	public static Object createObject(String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		// Class.newInstance passes on any exception the constructor throws, checked ones included.
		// A class without an accessible no-argument constructor fails with InstantiationException
		// or IllegalAccessException.
		return Class.forName(className).newInstance();
	}

	/**
	 * Returns the named public method of the named class.
	 *
	 * @param className full class name
	 * @param methodName name of the method
	 * @param parameterTypes parameter types of the method
	 * @return the method
	 */
	public static Method createMethod(String className, String methodName, Class[] parameterTypes) throws ClassNotFoundException, NoSuchMethodException {
		// getMethod finds public methods only, inherited ones included, and the parameter types
		// must match exactly; a null or empty array picks the method that takes no arguments.
		return Class.forName(className).getMethod(methodName, parameterTypes);
	}
}
