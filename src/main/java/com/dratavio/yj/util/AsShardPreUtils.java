/*
 * Reads and writes values in the app's private SharedPreferences through one lazily created shared
 * instance. Each storing or reading method first fetches the file named by its fileName argument,
 * or by the fileName field, from BaseApplication's context into the sharedPreferences field, so
 * that field only holds the last file used. Setters and removal commit synchronously and return
 * commit's result. putBean and getBean carry any Serializable object as Base64 text of its Java
 * serialization.
 */
package com.dratavio.yj.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.telvanex.config.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * @Description 操作共享参数文件工具
 */
public class AsShardPreUtils {

    /**
     * Created on the first getInstant call and reused afterwards.
     */
    public static AsShardPreUtils preferProcesser;
    public SharedPreferences sharedPreferences;
    /**
     * File used by every overload without a fileName argument; changing it on the shared instance
     * redirects all of them.
     */
    public String fileName = "yj";

    public static AsShardPreUtils getInstant() {
        if (preferProcesser == null) {
            preferProcesser = new AsShardPreUtils();
        }

        return preferProcesser;
    }

    /**
     * Returns null when the key is absent or holds an empty string, and also when decoding or
     * deserialization throws, since exceptions are only printed.
     */
    public Object getBean(String paraName) {
        Object obj = null;
        try {
            sharedPreferences = BaseApplication.getInstance().getSharedPreferences(fileName,
                    Context.MODE_PRIVATE);
            String base64Str = sharedPreferences.getString(paraName, "");
            if (base64Str.equals("")) {
                return null;
            }
            // Reverses putBean: Base64 text back to the bytes written by an ObjectOutputStream.
            byte[] base64data = Base64.decode(base64Str.getBytes(),
                    Base64.NO_PADDING);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64data);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // The result is untyped; callers cast it to the class that putBean stored.
            obj = ois.readObject();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    /**
     * These single-key overloads pass the fileName field to the matching overload that takes a
     * file name.
     */
    public boolean getBoolPreferenceByParamName(String paramName,
            boolean defaultValue) {
        return getBoolPreferenceByParamName(fileName, paramName, defaultValue);
    }

    public float getFloatPreferenceByParamName(String paramName) {
        return getFloatPreferenceByParamName(fileName, paramName);
    }

    public int getIntPreferenceByParamName(String paramName) {
        return getIntPreferenceByParamName(fileName, paramName);
    }

    public Long getLongPreferenceByParamName(String paramName) {
        return getLongPreferenceByParamName(fileName, paramName);
    }

    public String getStrPreferenceByParamName(String paramName) {
        return getStrPreferenceByParamName(fileName, paramName);
    }

    public void putBean(String paraName, Object obj) {

        // A null obj also fails this check, because instanceof is false for null, so null can't be
        // stored.
        if (!(obj instanceof Serializable)) {
            throw new IllegalArgumentException("the obj must implement Serializble");
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Base64.DEFAULT wraps long output with line breaks; the text is stored as produced.
            String objectStrBase64 = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            sharedPreferences = BaseApplication.getInstance().getSharedPreferences(fileName,
                    Context.MODE_PRIVATE);
            // Only reached after serialization succeeds, so an IOException leaves the old value in
            // place; commit's boolean result is discarded.
            sharedPreferences.edit().putString(paraName, objectStrBase64).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns commit's result, like the setters.
     */
    public boolean removeSharedPreferenceByKey(String key) {
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(key);
        return edit.commit();
    }

    public boolean setBoolPreference(String paramName, boolean value) {
        return setBoolPreference(fileName, paramName, value);
    }

    public boolean setFloatPreference(String paramName, float value) {
        return setFloatPreference(fileName, paramName, value);
    }

    public boolean setIntPreference(String paramName, int value) {
        return setIntPreference(fileName, paramName, value);
    }

    public boolean setLongPreference(String paramName, long value) {
        return setLongPreference(fileName, paramName, value);
    }


    public boolean setStrPreference(String paramName, String value) {
        return setStrPreference(fileName, paramName, value);
    }

    /**
     * A missing key gives -1.0f, which can't be told apart from a stored -1.0f.
     */
    private float getFloatPreferenceByParamName(String fileName, String paramName) {
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(paramName, -1.0f);
    }

    /**
     * Private, unlike the other setters that take a file name, so other classes can only write
     * floats to the default file.
     */
    private boolean setFloatPreference(String fileName, String paramName, float value) {
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putFloat(paramName, value);
        return edit.commit();
    }

    /**
     * The caller's defaultValue is returned when the key is missing.
     */
    public boolean getBoolPreferenceByParamName(String fileName, String paramName,
            boolean defaultValue) {
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(paramName, defaultValue);
    }

    /**
     * A missing key gives -1, the same as a stored -1.
     */
    public int getIntPreferenceByParamName(String fileName, String paramName) {
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt(paramName, -1);
    }

    /**
     * getLong returns a primitive, so the boxed result is never null; a missing key gives -1.
     */
    public Long getLongPreferenceByParamName(String fileName, String paramName) {
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        return sharedPreferences.getLong(paramName, -1l);
    }

    /**
     * A missing key gives an empty string.
     */
    public String getStrPreferenceByParamName(String fileName, String paramName) {
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString(paramName, "");
    }

    public boolean setBoolPreference(String fileName, String paramName, boolean value) {
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(paramName, value);
        return edit.commit();
    }

    public boolean setIntPreference(String fileName, String paramName, int value) {
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(paramName, value);
        return edit.commit();
    }

    public boolean setLongPreference(String fileName, String paramName, long value) {
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(paramName, value);
        return edit.commit();
    }

    public boolean setStrPreference(String fileName, String paramName, String value) {
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(paramName, value);
        return edit.commit();
    }

    public boolean getBoolPreferenceByParamName(String paramName) {
        return getBoolPreferenceByParamName(fileName, paramName);
    }


    public boolean getBoolPreferenceByParamName(String fileName, String paramName) {
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        // 默认设置false
        return sharedPreferences.getBoolean(paramName, false);
    }
}
