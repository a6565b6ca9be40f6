package json;

import java.lang.reflect.Type;

/**
 * Encodes an enum constant by name() and decodes with Enum.valueOf on the value's string form,
 * which throws IllegalArgumentException for an unknown name.
 */
public final class EnumAdapter implements Deserializer, Serializer {

	@Override
	public final Object serialize(Object obj) {
		Enum<?> e = (Enum<?>) obj;
		return e.name();
	}

	@Override
	public final Object deserialize(Object value, Type type) {
		@SuppressWarnings({"unchecked", "rawtypes"})
		Class<Enum> enumType = (Class<Enum>) type;
		return Enum.valueOf(enumType, value.toString());
	}

	@Override
	public final boolean supports(Class<?> type) {
		return Enum.class.isAssignableFrom(type);
	}
}
