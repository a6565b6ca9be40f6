// Stand-in for the Alipay SDK's bundled org.json copy (org.json.alipay), over the platform's org.json.
// Its exceptions are unchecked; a(key) = get, b(key) = has.
package org.json.alipay;

import java.util.Map;

public class JSONObject {
    private final org.json.JSONObject json;

    public JSONObject(String source) {
        try {
            json = new org.json.JSONObject(source);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public JSONObject(Map<?, ?> map) {
        json = new org.json.JSONObject(map);
    }

    JSONObject(org.json.JSONObject json) {
        this.json = json;
    }

    public static String quote(String string) {
        return org.json.JSONObject.quote(string);
    }

    public Object a(String key) {
        try {
            return wrap(json.get(key));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public boolean b(String key) {
        return json.has(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /** Nested objects and arrays come back as this package's types. */
    static Object wrap(Object value) {
        if (value instanceof org.json.JSONObject) {
            return new JSONObject((org.json.JSONObject) value);
        }
        if (value instanceof org.json.JSONArray) {
            return new JSONArray((org.json.JSONArray) value);
        }
        return value;
    }
}
