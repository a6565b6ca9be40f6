/*
 * Decodes JSON text into objects of a requested type. fromJson parses bracketed text into a
 * JSONArray or JSONObject, and deserialize hands that value to the first registered deserializer
 * that accepts the raw class and yields a non-null result, with nested values decoded by recursing
 * into deserialize.
 */
package json;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.alipay.JSONArray;
import org.json.alipay.JSONObject;

import types.TypeUtils;

/**
 * Decodes JSON text into objects.
 *
 */
public final class JsonDecoder {

	/**
	 * Tried in order; SetAdapter comes before CollectionAdapter, and BeanAdapter, which accepts
	 * every class, comes last.
	 */
	public static List<Deserializer> deserializers = new ArrayList<Deserializer>();

	static {
		deserializers.add(new IdentityAdapter());
		deserializers.add(new EnumAdapter());
		deserializers.add(new DateAdapter());
		deserializers.add(new MapAdapter());
		deserializers.add(new SetAdapter());
		deserializers.add(new CollectionAdapter());
		deserializers.add(new ArrayAdapter());
		deserializers.add(new BeanAdapter());
	}

	/**
	 * Null from a deserializer means it declined; when every deserializer declines, the result is
	 * null.
	 */
	public final static <T> T deserialize(Object value, Type type) {
		for (Deserializer deserializer : deserializers) {
			if (deserializer.supports(TypeUtils.getRawClass(type))) {
				Object obj = deserializer.deserialize(value, type);
				if (obj != null) { return (T) obj; }
			}
		}
		return null;
	}

	/**
	 * Convert JSON text to object.
	 *
	 * @param str
	 *            JSON text
	 * @param valueType
	 *            The type of object
	 * @return the object reference
	 */
	public final static Object fromJson(String str, Type valueType) {
		if (str == null || str.length() == 0) { return null; }
		str = str.trim();
		Object jsonObject;
		// After trimming, only text bracketed at both ends is parsed as JSON; anything else goes
		// to the deserializers as the raw string.
		if (str.startsWith("[") && str.endsWith("]")) {
			jsonObject = new JSONArray(str);
		} else if (str.startsWith("{") && str.endsWith("}")) {
			jsonObject = new JSONObject(str);
		} else {
			return deserialize(str, valueType);
		}
		return deserialize(jsonObject, valueType);
	}
}
