/*
 * Converts between Java maps and JSON objects. serialize turns any map into a sorted, String-keyed
 * map of JSON-compatible values. deserialize builds a map of the requested type from a JSONObject
 * and decodes each value by the map's declared value type.
 */
package json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.alipay.JSONObject;

import types.TypeUtils;

public final class MapAdapter implements Deserializer, Serializer {

	@Override
	public final Object serialize(Object obj) {
		// Keys become text; values are converted one by one.
		Map<String, Object> map = new TreeMap<String, Object>();
		// A TreeMap keeps the keys sorted, and the keys 1 and "1" both become "1", so one entry
		// overwrites the other.
		for (Map.Entry<?, ?> e : ((Map<?, ?>) obj).entrySet()) {
			map.put(String.valueOf(e.getKey()), JsonEncoder.toJsonCompatible(e.getValue()));
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Object deserialize(Object value, Type type) {
		// Only an exact JSONObject is accepted; anything else, subclasses included, yields null.
		if (!value.getClass().equals(JSONObject.class)) { return null; }
		JSONObject jobj = (JSONObject) value;
		Class<?> clazz = TypeUtils.getRawClass(type);
		Map<Object, Object> map;
		// Picks the map by what the requested class can hold: Map or HashMap gets a HashMap,
		// SortedMap gets a TreeMap, and LinkedHashMap falls through to its no-arg constructor.
		if (clazz.isAssignableFrom(HashMap.class)) {
			map = new HashMap<Object, Object>();
		} else if (clazz.isAssignableFrom(TreeMap.class)) {
			map = new TreeMap<Object, Object>();
		} else {
			try {
				map = (Map<Object, Object>) clazz.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("create instane error, class " + clazz.getName());
			}
		}
		// Keys stay text; values are decoded as the second generic argument.
		Type valueType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1]
				: Object.class;
		try {
			Iterator<String> keys = new org.json.JSONObject(jobj.toString()).keys();
			while (keys.hasNext()) {
				String key = keys.next();
				Object v = jobj.a(key);
				// A raw map keeps the values as parsed.
				map.put(key, valueType == Object.class ? v : JsonDecoder.deserialize(v, valueType));
			}
		} catch (org.json.JSONException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		return map;
	}

	@Override
	public final boolean supports(Class<?> type) {
		return Map.class.isAssignableFrom(type);
	}
}
