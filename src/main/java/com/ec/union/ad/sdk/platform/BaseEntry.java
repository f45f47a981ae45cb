/*
 * Base class of each platform's entry point. init only stores the context, params and listener for
 * the subclass to use, and the abstract hooks mirror the application and activity lifecycle
 * callbacks. ECUnionApplication calls init before onApplicationCreate, so the stored fields are
 * set by the time that hook runs.
 */
package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

/**
 * A platform's entry point: the SDK hands it the Application, the platform's params and a
 * listener through init, then calls its hooks.
 */
public abstract class BaseEntry {

    /**
     * Tells whether the platform came up; onFail carries an ECAdError with the reason.
     */
    public interface InitListener {
        void onSuccess();

        void onFail(ECAdError error);
    }

    /**
     * Public and left null by this class; nothing here reads or sets them.
     */
    public String sdkNm;
    public String sdkVer;
    public String[] sdkPermission;

    protected Context mContext;
    protected JSONObject mInitParams;
    protected InitListener mInitListener;

    /**
     * A second call replaces all three fields, which the test relies on when it calls init again
     * with another context and new params.
     */
    public void init(Context context, JSONObject initParams, InitListener initListener) {
        mContext = context;
        mInitParams = initParams;
        mInitListener = initListener;
    }

    public abstract void onApplicationCreate();

    public abstract void onApplicationConfigurationChanged(Context context, Configuration newConfig);

    public abstract void onApplicationTerminate(Context context);

    public abstract void onApplicationLowMemory(Context context);

    public abstract void onActivityCreate(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
