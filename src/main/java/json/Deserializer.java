package json;

import java.lang.reflect.Type;

/**
 * Converts JSON values into objects of a given type.
 * 
 */
public interface Deserializer {

	/**
	 * deserialize this object.
	 * 
	 * @param obj
	 *            object value
	 * @param valueType
	 *            The type of object
	 * @return the deserialized object
	 */
	Object deserialize(Object obj, Type valueType);


	/**
	 * check supports this object.
	 * 
	 * @param type
	 *            the class to check
	 * @return true if this class is handled
	 */
	boolean supports(Class<?> type);
}
