/*
 * Caches the app's manifest meta-data bundle in load and answers string lookups from it. Before
 * load runs, or when the package is not found, every lookup returns the default.
 */
package com.ks.actv.bbc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The game's settings: the application's meta-data in the manifest.
 */
public class GameConfig {

    private static Bundle metaData;

    public static void load(Context context) {
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            metaData = null;
        }
    }

    public static String getString(Context context, String key, String defValue) {
        return metaData == null ? defValue : metaData.getString(key, defValue);
    }
}
