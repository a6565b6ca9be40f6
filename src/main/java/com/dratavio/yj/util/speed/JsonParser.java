package com.dratavio.yj.util.speed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the speech recognizer's JSON results.
 */
public class JsonParser {

    /**
     * Dictation text: the first candidate word of each "ws" entry, joined.
     */
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                text.append(items.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    /**
     * A field ("src" or "dst") of the translation result, or null.
     */
    public static String parseTransResult(String json, String key) {
        try {
            return new JSONObject(json).getJSONObject("trans_result").getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
