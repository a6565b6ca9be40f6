package json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

import org.json.alipay.JSONArray;

import types.TypeUtils;

/**
 * Converts between Collections and JSON arrays. Serializing copies each element, made
 * JSON-compatible, into a List. Deserializing picks a concrete collection with newCollection from
 * the raw declared type, then decodes each element by the type's first type argument, so the
 * declared type must be parameterized.
 */
public final class CollectionAdapter implements Deserializer, Serializer {

	public static Collection<Object> newCollection(Class<?> type, Type genericType) {
		Collection<Object> collection;
		if (type == AbstractCollection.class) {
			collection = new ArrayList<Object>();
		} else if (type.isAssignableFrom(HashSet.class)) {
			collection = new HashSet<Object>();
		} else if (type.isAssignableFrom(LinkedHashSet.class)) {
			collection = new LinkedHashSet<Object>();
		} else if (type.isAssignableFrom(TreeSet.class)) {
			collection = new TreeSet<Object>();
		} else if (type.isAssignableFrom(ArrayList.class)) {
			collection = new ArrayList<Object>();
		} else if (type.isAssignableFrom(EnumSet.class)) {
			// EnumSet needs the element class, taken from the first type argument, or Object when
			// the type is raw.
			Type elementType = genericType instanceof ParameterizedType ? ((ParameterizedType) genericType)
					.getActualTypeArguments()[0] : Object.class;
			collection = EnumSet.noneOf((Class) elementType);
		} else {
			// Any other type, e.g. LinkedList, is built by its no-arg constructor; an interface
			// such as Queue fails here and becomes an IllegalArgumentException.
			try {
				collection = (Collection<Object>) type.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("create instane error, class " + type.getName());
			}
		}
		return collection;
	}

	@Override
	public final Object serialize(Object obj) {
		List<Object> list = new ArrayList<Object>();
		for (Object value : (Iterable<?>) obj) {
			list.add(JsonEncoder.toJsonCompatible(value));
		}
		return list;
	}

	@Override
	public final Object deserialize(Object obj, Type type) {
		// Non-JSONArray input returns null so JsonDecoder moves on; Set types that a HashSet fits
		// reach SetAdapter first in that chain.
		if (!obj.getClass().equals(JSONArray.class)) { return null; }
		Class<?> clazz = TypeUtils.getRawClass(type);

		JSONArray jsonArray = (JSONArray) obj;
		Collection<Object> collection = newCollection(clazz, type);
		if (type instanceof ParameterizedType) {
			Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
			for (int i = 0; i < jsonArray.length(); i++) {
				collection.add(JsonDecoder.deserialize(jsonArray.a(i), elementType));
			}
		} else {
			// A raw collection type is rejected, since no element type is known to decode with.
			throw new IllegalArgumentException("Does not support the implement for generics.");
		}
		return collection;
	}

	@Override
	public final boolean supports(Class<?> type) {
		return Collection.class.isAssignableFrom(type);
	}
}
