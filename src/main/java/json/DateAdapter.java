package json;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Encodes a Date as its epoch milliseconds and decodes a Long back into a Date; a value that is
 * not a Long fails the cast.
 */
public final class DateAdapter implements Deserializer, Serializer {

	@Override
	public final Object serialize(Object obj) {
		Date date = (Date) obj;
		return date.getTime();
	}

	@Override
	public final Object deserialize(Object obj, Type type) {
		return new Date((Long) obj);
	}

	@Override
	public final boolean supports(Class<?> type) {
		return Date.class.isAssignableFrom(type);
	}
}
