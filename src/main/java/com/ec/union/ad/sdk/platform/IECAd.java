/*
 * Contract for one ad kind in a platform adapter. load and show take the activity, a container,
 * the ad id, extra params and the listener that gets the results. The other methods pass scenario,
 * visibility and activity lifecycle events down. ECAd always passes a null container, so adapters
 * used through it must accept one.
 */
package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * One ad type of a platform adapter; ECAd hands its calls on to it.
 */
public interface IECAd {

    void show(Activity activity, ViewGroup container, String id, JSONObject extra, IECAdListener listener);

    void load(Activity activity, ViewGroup container, String id, JSONObject extra, IECAdListener listener);

    boolean isReady();

    void entryAdScenario(String scenario);

    void setVisibility(boolean visible);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onConfigurationChanged(Activity activity, Configuration newConfig);
}
