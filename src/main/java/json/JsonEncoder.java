/*
 * Turns objects into JSON text in two steps: toJsonCompatible reduces a value to simple values,
 * Lists and Maps through the first Serializer that accepts its class, and toJson wraps that result
 * in a JSONArray or JSONObject to render it.
 */
package json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.alipay.JSONArray;
import org.json.alipay.JSONObject;

import types.TypeUtils;

/**
 * Encodes objects as JSON text.
 * 
 */
public final class JsonEncoder {

	/**
	 * Order matters: IdentityAdapter is tried first and BeanAdapter, which accepts every class,
	 * must stay last.
	 */
	public static List<Serializer> serializers = new ArrayList<Serializer>();
	static {
		serializers.add(new IdentityAdapter());
		serializers.add(new EnumAdapter());
		serializers.add(new DateAdapter());
		serializers.add(new MapAdapter());
		serializers.add(new CollectionAdapter());
		serializers.add(new ArrayAdapter());
		serializers.add(new BeanAdapter());
	}

	/**
	 * Convert an object to JSON text.
	 * 
	 * @param value
	 *            value object
	 * @return JSON text, or null if value is null
	 */
	public static String toJson(Object value) {
		if (value == null) { return null; }
		Object jsonObj = toJsonCompatible(value);
		// A simple top-level value is rendered as the quoted JSON string of its toString().
		if (TypeUtils.isSimpleType(jsonObj.getClass())) { return JSONObject.quote(jsonObj.toString()); }
		if (Collection.class.isAssignableFrom(jsonObj.getClass())) {
			// CollectionAdapter and ArrayAdapter both return an ArrayList, so this cast holds for
			// their output.
			List<Object> list = (List<Object>) jsonObj;
			return new JSONArray(list).toString();
		}
		if (Map.class.isAssignableFrom(jsonObj.getClass())) {
			Map<?, Object> map = (Map<?, Object>) jsonObj;
			return new JSONObject(map).toString();
		}
		throw new IllegalArgumentException("Unsupported Class : " + jsonObj.getClass());
	}

	/**
	 * Returns null only for null input; a class that no serializer accepts, or for which every
	 * accepting serializer returns null, raises IllegalArgumentException.
	 */
	public static Object toJsonCompatible(Object value) {
		if (value == null) { return null; }
		for (Serializer serializer : serializers) {
			if (serializer.supports(value.getClass())) {
				Object obj = serializer.serialize(value);
				if (obj != null) { return obj; }
			}
		}
		throw new IllegalArgumentException("Unsupported Class : " + value.getClass());
	}
}
