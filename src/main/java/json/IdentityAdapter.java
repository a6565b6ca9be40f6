/*
 * Passes values of the classes TypeUtils.isSimpleType accepts through unchanged in both
 * directions; it is first in both adapter chains.
 */
package json;

import java.lang.reflect.Type;

import types.TypeUtils;

public final class IdentityAdapter implements Deserializer, Serializer {

	@Override
	public final Object serialize(Object value) {
		return value;
	}

	@Override
	public final Object deserialize(Object obj, Type type) {
		return obj;
	}

	@Override
	public final boolean supports(Class<?> type) {
		return TypeUtils.isSimpleType(type);
	}
}
