// Stand-in for the Alipay SDK's bundled org.json copy (org.json.alipay), over the platform's org.json.
// Its exceptions are unchecked; a(index) = get.
package org.json.alipay;

import java.util.Collection;

public class JSONArray {
    private final org.json.JSONArray json;

    public JSONArray(String source) {
        try {
            json = new org.json.JSONArray(source);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public JSONArray(Collection<?> collection) {
        json = new org.json.JSONArray(collection);
    }

    JSONArray(org.json.JSONArray json) {
        this.json = json;
    }

    public int length() {
        return json.length();
    }

    public Object a(int index) {
        try {
            return JSONObject.wrap(json.get(index));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
