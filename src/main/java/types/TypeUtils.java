package types;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {

	private TypeUtils() {
	}

	/** Primitives, their wrappers and String pass through the JSON codecs unchanged. */
	public static boolean isSimpleType(Type type) {
		Class<?> c = getRawClass(type);
		return c.isPrimitive() || c == String.class || c == Boolean.class || c == Character.class
				|| Number.class.isAssignableFrom(c);
	}

	/** The class behind a type: List<String> gives List, T[] an array of T's class, a variable Object. */
	public static Class<?> getRawClass(Type type) {
		if (type instanceof Class) { return (Class<?>) type; }
		if (type instanceof ParameterizedType) { return getRawClass(((ParameterizedType) type).getRawType()); }
		if (type instanceof GenericArrayType) {
			return Array.newInstance(getRawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
		}
		return Object.class;
	}
}
