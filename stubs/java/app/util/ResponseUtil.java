// Stands in for the one-key login SDK's internal reader of a carrier or server reply's message.
package app.util;

import org.json.JSONObject;

public class ResponseUtil {
    /** The reply's message field, or the reply itself when it has none or is not JSON. */
    public static String parseMessage(String reply) {
        try {
            JSONObject json = new JSONObject(reply);
            for (String key : new String[]{"msg", "retMsg", "resultMsg", "message", "desc"}) {
                if (ResultFactory.isNotEmpty(json.optString(key))) {
                    return json.optString(key);
                }
            }
        } catch (Exception e) {
            // not JSON: the reply is its own message
        }
        return reply == null ? "" : reply;
    }
}
