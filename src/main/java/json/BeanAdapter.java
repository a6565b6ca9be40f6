package json;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import org.json.alipay.JSONObject;

/**
 * Reflective fallback that maps any object to and from its fields, walking the class and each
 * superclass up to Object. serialize puts each non-static, non-null field value, made
 * JSON-compatible, into a TreeMap keyed by field name, so keys come out sorted. deserialize
 * creates the target with its no-arg constructor and sets fields from the JSON object, decoding
 * each by the field's generic type. Any throwable from either path is rethrown unwrapped.
 */
public final class BeanAdapter implements Deserializer, Serializer {

	@SuppressWarnings("unchecked")
	@Override
	public final Object serialize(final Object obj) {
		try {
			Map<String, Object> map = new TreeMap<String, Object>();
			Field[] fields = null;
			Class<?> clazz = obj.getClass();
			// Walks the class and then each superclass, stopping at Object. A superclass field
			// with the same name as a subclass field replaces it in the map. Static fields are
			// skipped.
			while (true) {
				fields = clazz.getDeclaredFields();
				if (clazz.equals(Object.class)) {
					break;
				}
				if (fields != null && fields.length > 0) {
					for (Field f : fields) {
						Object v = null;
						// The this$0 field, which javac adds to inner classes to hold the
						// enclosing instance, is skipped along with every static field.
						if (f != null && obj != null && !"this$0".equals(f.getName())
								&& !Modifier.isStatic(f.getModifiers())) {
							// Accessibility is forced so private fields can be read.
							boolean access = f.isAccessible();
							f.setAccessible(true);
							Object opValue = f.get(obj);
							if (opValue != null) {
								f.setAccessible(access);
								v = JsonEncoder.toJsonCompatible(opValue);
							}
						}
						// Null fields add no key to the map.
						if (v != null) {
							map.put(f.getName(), v);
						}
					}
				}
				clazz = clazz.getSuperclass();
			}
			return map;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public final Object deserialize(Object value, Type parseType) {
		// Anything other than a JSONObject returns null so JsonDecoder moves on to the next
		// deserializer.
		if (!value.getClass().equals(JSONObject.class)) {
			return null;
		}
		JSONObject jobj = (JSONObject) value;
		Class<?> type = (Class<?>) parseType;
		Field[] fields = null;
		Object obj = null;
		Class<?> clazz = type;
		try {
			// Needs an accessible no-arg constructor; otherwise the reflection exception escapes
			// through rethrow.
			obj = clazz.newInstance();
			while (true) {
				fields = clazz.getDeclaredFields();
				if (clazz.equals(Object.class)) {
					break;
				}
				if (fields != null && fields.length > 0) {
					for (Field f : fields) {
						String key = f.getName();
						Type genericType = f.getGenericType();
						// Static final fields are never written; every other field whose name
						// passes jobj.b is set from jobj.a, decoded by its generic type so element
						// types such as List<String> carry through.
						if (jobj.b(key) && !(Modifier.isStatic(f.getModifiers())
								&& Modifier.isFinal(f.getModifiers()))) {
							f.setAccessible(true);
							Object oValue = jobj.a(key);
							f.set(obj, JsonDecoder.deserialize(oValue, genericType));
						}
					}
				}
				clazz = clazz.getSuperclass();
			}
			return obj;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public final boolean supports(Class<?> type) {
		// Accepts every class, so it has to stay last in both adapter lists or it would take over
		// values meant for the specific adapters.
		return true;
	}

	/**
	 * Rethrows any throwable, checked or not, without wrapping it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
