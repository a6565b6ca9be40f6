package json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.json.alipay.JSONArray;

/**
 * Decode only; sets are encoded by CollectionAdapter.
 */
public final class SetAdapter implements Deserializer {

	@Override
	public final Object deserialize(Object value, Type type) {
		if (!value.getClass().equals(JSONArray.class)) { return null; }
		JSONArray array = (JSONArray) value;
		// Always a HashSet; supports() admits only Set types a HashSet can be assigned to. A raw
		// Set decodes its elements as Object.
		Collection<Object> collection = new HashSet<Object>();
		Type elementType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0]
				: Object.class;
		for (int i = 0; i < array.length(); i++) {
			collection.add(JsonDecoder.deserialize(array.a(i), elementType));
		}
		return collection;
	}

	@Override
	public final boolean supports(Class<?> type) {
		return Set.class.isAssignableFrom(type) && type.isAssignableFrom(HashSet.class);
	}
}
