/*
 * Initializes the ad SDK when the application is created and reports the result to the inherited
 * init listener. The constructor fills the name, version and permission fields from Config.
 * onApplicationCreate checks that the SDK main class loads and that appKey is present, failing
 * with codes 112 and 111 otherwise. It then starts the SDK and stamps the shared start time used
 * by FullVideo and Interstitial.
 */
package com.ec.union.m233ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

public class Entry extends BaseEntry {
    public Entry() {
        sdkNm = Config.PLATFORM_NAME;
        sdkVer = Config.PLATFORM_VER;
        sdkPermission = Config.PLATFORM_PERMISSION;
    }

    @Override
    public void onApplicationCreate() {
        // It fails before touching MetaAdApi when that class cannot be found through the app class
        // loader, so a missing library is reported as an error.
        if(Ut.getCls(mContext.getClassLoader(), Config.MAIN_CLS_NM)==null) {
            if(mInitListener!=null){
                mInitListener.onFail(new ECAdError(112, sdkNm + ":" + sdkVer + "找不到jar主类..."));
            }
            return;
        }
        String appKey = mInitParams.optString(Config.APP_KEY);
        if(Ut.isStringEmpty(appKey)){
            if(mInitListener!=null){
                mInitListener.onFail(new ECAdError(111, sdkNm + ":" + sdkVer + "appKey 为空..."));
            }
            return;
        }
        // The cast requires mContext to be the Application. The SDK callbacks only log, and
        // onSuccess below is sent right after init is requested, without waiting for either of
        // them.
        MetaAdApi.get().init((Application) mContext, appKey, new InitCallback() {
            @Override
            public void onInitSuccess() {
                Ut.logI("233 onInitSuccess");
            }
            @Override
            public void onInitFailed(int errorCode, String errorMsg) {
                Ut.logI("233 onInitFailed code=" + errorCode + ", msg=" + errorMsg);
            }
        });
        // Both ad types measure their quiet period from this moment, so init time counts as the
        // first show.
        FullVideo.startTimeMs = System.currentTimeMillis();
        Interstitial.startTimeMs = FullVideo.startTimeMs;
        if(mInitListener != null) {
            mInitListener.onSuccess();
        }
    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {}
    @Override
    public void onApplicationTerminate(Context context){}
    @Override
    public void onApplicationLowMemory(Context context){}
    @Override
    public void onActivityCreate(Activity activity){}
    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
