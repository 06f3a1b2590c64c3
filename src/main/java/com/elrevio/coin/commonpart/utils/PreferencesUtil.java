/*
 * Stores and reads primitive and string values in one private SharedPreferences file whose name is
 * the app name, resolved once when the class loads. The typed save methods first call
 * getSharedPreferences(), which replaces the shared static edit with a fresh editor. They then put
 * one value and flush it through SharedPreferencesCompat, which uses apply when it is found by
 * reflection and commit otherwise. putSharedPreferences and the three-argument
 * getSharedPreferences instead pick the typed call from the runtime class of the value passed in,
 * and write with commit.
 */
package com.elrevio.coin.commonpart.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrevio.coin.commonpart.base.AppCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/*
 * sharedpreferences 增加，缓存、读取等操作
 * 内置编辑器实现
 * 支持各种类型传递与读取
 * */
public class PreferencesUtil {
    /**
     * Evaluated at class initialization, so AppCache must already hold a context before any method
     * here is first used.
     */
    private static String SharedPreferencesName = AppUtils.getAppName(AppCache.getContext());
    /**
     * Reassigned by every getSharedPreferences() call. Each save method must call that first so it
     * writes through the editor it just obtained, belonging to the preferences just returned,
     * rather than a stale one.
     */
    private static SharedPreferences.Editor edit;
    private static SharedPreferences.Editor editor;

    /**
     * 保存字符串
     *
     * @param key
     * @param value
     */
    public static void savePreference(String key, String value) {
        getSharedPreferences();
        edit.putString(key, value);
        SharedPreferencesCompat.apply(edit);
    }

    /**
     * 获取字符串，默认为空字符串
     *
     * @param key
     * @return
     */
    public static String getPreference(String key) {
        return getSharedPreferences().getString(key, "");
    }

    /**
     * @param key
     * @Description:将值置为空字符串
     */
    public static void clearPreference(String key) {
        getSharedPreferences();
        // The key stays present with an empty value, so contains(key) is still true afterward,
        // unlike after remove(key).
        edit.putString(key, "");
        SharedPreferencesCompat.apply(edit);
    }

    public static void remove(String key) {
        getSharedPreferences();
        edit.remove(key);
        SharedPreferencesCompat.apply(edit);
    }

    public static boolean contains(String key) {
        return getSharedPreferences().contains(key);
    }

    public static void clearPreference() {
        getSharedPreferences();
        edit.clear();
        SharedPreferencesCompat.apply(edit);
    }

    /**
     * 返回int

     * @param key
     * @param defValue 例如：-1
     * @return
     */
    public static int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    /**
     * 保存int
     */
    public static void saveInt(String key, int value) {
        getSharedPreferences();
        edit.putInt(key, value);
        SharedPreferencesCompat.apply(edit);
    }

    /**
     * 返回long
     */
    public static long getLong(String key, int defValue) {
        // The int default is widened to long, e.g. -1 becomes -1L.
        return getSharedPreferences().getLong(key, defValue);
    }

    /**
     * 保存long
     */
    public static void saveLong(String key, long value) {
        getSharedPreferences();
        edit.putLong(key, value);
        SharedPreferencesCompat.apply(edit);
    }

    /**
     * 返回float
     */
    public static float getFloat(String key, float defValue) {
        return getSharedPreferences().getFloat(key, defValue);
    }

    /**
     * 保存float
     */
    public static void saveFloat(String key, float value) {
        getSharedPreferences();
        edit.putFloat(key, value);
        SharedPreferencesCompat.apply(edit);
    }

    /**
     * 返回Boolean
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    /**
     * 保存Boolean
     */
    public static void saveBoolean(String key, boolean value) {
        getSharedPreferences();
        edit.putBoolean(key, value);
        SharedPreferencesCompat.apply(edit);
    }

    /**
     * @return
     * @Description:获取文件参数
     */
    private static SharedPreferences getSharedPreferences() {
        SharedPreferences preferences = AppCache.getContext().getSharedPreferences(SharedPreferencesName, Context.MODE_PRIVATE);
        edit = preferences.edit();
        return preferences;
    }


    public static void putSharedPreferences(Context context, String key, Object object) {
        // The simple class name of the boxed value selects the put call, e.g. 5 autoboxes to
        // Integer and goes to putInt. Types other than the five listed are skipped, though commit
        // still runs, and a null object throws NullPointerException here.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = AppCache.getContext().getSharedPreferences(
                SharedPreferencesName, Context.MODE_PRIVATE);
        // Registered on each call; it only logs the changed key together with the file name.
        sharedPreferences.registerOnSharedPreferenceChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences preferences, String changedKey) {
                LogUtils.i("inff",changedKey+"===putSharedPreferences=="+SharedPreferencesName);
            }
        });
        editor = sharedPreferences.edit();

        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }

        // commit writes synchronously, unlike the apply used by the other save methods.
        editor.commit();
    }

    public static Object getSharedPreferences(Context context, String key, Object defaultObject) {
        // The default value's class decides how the key is read, so it must match the stored type,
        // e.g. a default of 0L reads via getLong. An unlisted type returns the default unchanged
        // without reading anything.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = AppCache.getContext().getSharedPreferences(
                SharedPreferencesName, Context.MODE_PRIVATE);

        if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }

        return defaultObject;
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class loads; it is null if Editor has no apply method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         *
         * @return
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         *
         * @param editor
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply is missing or its reflective call throws, so the write still
            // happens, synchronously.
            editor.commit();
        }

    }

}
