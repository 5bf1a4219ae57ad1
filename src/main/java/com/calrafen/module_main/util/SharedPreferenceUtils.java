/*
 * Wraps the private preferences file "INFOR" in a single, lazily created instance with typed get
 * and put methods. Every put commits synchronously through one shared editor.
 */
package com.calrafen.module_main.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrafen.module_main.application.ModuleMainApplication;

public class SharedPreferenceUtils {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String SP_NAME = "INFOR";

    /**
     * ModuleMainApplication.getContext() must be available when getInstance is first called.
     */
    private SharedPreferenceUtils() {
        sp = ModuleMainApplication.getContext()
                .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * The instance is built on first access to SPHolder, and class initialization makes that
     * creation happen only once across threads.
     */
    private static class SPHolder {
        private static SharedPreferenceUtils instance = new SharedPreferenceUtils();
    }

    public static SharedPreferenceUtils getInstance() {
        return SPHolder.instance;
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        // commit writes to disk synchronously, and its boolean result is ignored.
        editor.commit();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }


    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }


    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }


    public void clear() {
        // Removes every key in this preferences file, including keys not written through this
        // class.
        editor.clear();
        editor.commit();
    }

}
