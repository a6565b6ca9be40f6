package json;

/**
 * Converts objects into JSON-compatible values.
 */
public interface Serializer {

	Object serialize(Object obj);

	boolean supports(Class<?> type);
}
