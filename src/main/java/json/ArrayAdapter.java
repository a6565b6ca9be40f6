/*
 * Converts between Java arrays and JSON arrays for both adapter chains. Serializing gives a List
 * holding each element made JSON-compatible through JsonEncoder. Deserializing builds an array of
 * the target's component type and decodes each JSON element through JsonDecoder by that component
 * type.
 */
package json;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.alipay.JSONArray;

public final class ArrayAdapter implements Deserializer, Serializer {

	@Override
	public final Object serialize(Object obj) {
		// Elements are read reflectively, so a primitive array such as int[] works as well.
		int length = Array.getLength(obj);
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < length; i++) {
			list.add(JsonEncoder.toJsonCompatible(Array.get(obj, i)));
		}
		return list;
	}

	@Override
	public final Object deserialize(Object value, Type type) {
		Class<?> arrayType;
		// Input that is not exactly a JSONArray returns null, which makes JsonDecoder try the next
		// deserializer.
		if (!value.getClass().equals(JSONArray.class)) { return null; }
		JSONArray jsonArray = (JSONArray) value;
		if (type instanceof GenericArrayType) { throw new IllegalArgumentException(
				"Does not support generic array!"); }
		Class<?> aType = (Class<?>) type;
		arrayType = aType.getComponentType();
		int length = jsonArray.length();
		// Array.newInstance also builds primitive arrays such as int[], and Array.set unboxes each
		// decoded value into them.
		Object arrayObj = Array.newInstance(arrayType, length);
		for (int i = 0; i < length; i++) {
			Object v = jsonArray.a(i);
			Array.set(arrayObj, i, JsonDecoder.deserialize(v, arrayType));
		}
		return arrayObj;
	}

	@Override
	public final boolean supports(Class<?> type) {
		return type.isArray();
	}
}
