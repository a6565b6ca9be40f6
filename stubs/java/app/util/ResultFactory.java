// Stands in for the one-key login SDK's internal result builder and string checks (also named
// util.ResultFactory in the tree).
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultFactory {
    /** The result JSON handed to the app's listeners: code, message and the inner description. */
    public static String create(int code, String message, String innerDesc) {
        try {
            return new JSONObject().put("code", code).put("message", message).put("innerDesc", innerDesc).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String buildResult(int code, String message, String innerDesc) {
        return create(code, message, innerDesc);
    }

    /** Has text that is not the literal "null". */
    public static boolean isValid(String s) {
        return !isBlank(s) && !"null".equalsIgnoreCase(s.trim());
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
