/*
 * Static helpers: info and debug logging under one shared tag, a class lookup that swallows every
 * loading error, and a null-or-empty string test.
 */
package com.ec.union.ad.sdk;

import android.util.Log;

public class Ut {

    private static final String TAG = "ECAdSdk";

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * The class of that name, or null when the loader can't find it.
     */
    public static Class<?> getCls(ClassLoader loader, String clsNm) {
        try {
            // Passing false leaves static initialisation until the class is first used.
            return Class.forName(clsNm, false, loader);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isStringEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
