/*
 * Shows an interstitial ad through MetaAdApi and reports the result to an IECAdListener. show
 * parses the ad slot id and returns early while isShow is set. It also keeps a minimum gap between
 * shows using the static startTimeMs, which all instances share. The SDK callbacks clear isShow
 * and forward show, click and dismiss events. load and isReady report readiness without contacting
 * the SDK.
 */
package com.ec.union.m233ad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import org.json.JSONObject;

public class Interstitial implements IECAd {

    /**
     * Blocks overlapping show calls; set in show and cleared by the delayed reset or by any SDK
     * callback except onAdShow.
     */
    public boolean isShow = false;

    /**
     * Time in milliseconds of the last accepted show request, static so every instance shares one
     * gap; the initial 0 lets the first request pass.
     */
    public static long startTimeMs = 0;

    @Override
    public void show(
            final Activity activity, final ViewGroup adContainer, String adCode, JSONObject extra, final IECAdListener listener) {
        // The version check only logs; its result does not decide whether the ad is shown.
        if(MetaAdApi.get().isInSupportVersion(3)){
            Ut.logI("interstitial 版本支持联运广告");
        }

        // 没给广告位文件，直接用下面的写死的
        int adId = 999000003;
        try {
            // A null or empty adCode keeps the default id; surrounding spaces are trimmed, so " 42
            // " parses as 42, while "abc" throws and ends the call with onAdFailed.
            if(!TextUtils.isEmpty(adCode)) {
                adId = Integer.parseInt(adCode.trim());
            }
        }catch (Exception e){
            e.printStackTrace();
            Ut.logI("interstitial广告位id异常");
            listener.onAdFailed(new ECAdError("interstitial广告位id异常"));
            return;
        }

        // 广告展示逻辑
        int secondsBeforeNotDisplayed = 60;
        // optString returns an empty string for a missing key, which keeps the 60 second default;
        // a non-numeric value is ignored the same way.
        String sMax = extra.optString(Config.SECONDS_BEFORE_NOT_DISPLAYED);
        if(!TextUtils.isEmpty(sMax)){
            try{
                secondsBeforeNotDisplayed = Integer.parseInt(sMax);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(isShow){
            Ut.logI("interstitial 正在展示中");
            return;
        }

        isShow = true;
        // 6秒后自动复位展示状态
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                isShow = false;
            }
        }, 6000L);

        long curTimeMs = System.currentTimeMillis();
        Ut.logD("inter curTimeMs="+curTimeMs+", startTimeMs="+startTimeMs+", secondsBeforeNotDisplayed="+secondsBeforeNotDisplayed);
        // Example: with the default 60, a call 30 s after the last accepted one gives 30000 <
        // 60000 and is answered with onAdDismissed instead of an ad.
        if((curTimeMs - startTimeMs) < (secondsBeforeNotDisplayed * 1000)){
            Ut.logI("前"+secondsBeforeNotDisplayed+"多少秒不能展示interstitial");
            listener.onAdDismissed();
            return;
        }
        // The window starts when the show is requested; a show that later fails puts the previous
        // time back.
        final long lastStartTimeMs = startTimeMs;
        startTimeMs = curTimeMs;

        MetaAdApi.get().showInterstitialAd(adId, new IAdCallback() {

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdShowFailed(int errorCode, String errorMsg) {
                isShow = false;
                startTimeMs = lastStartTimeMs;
                Ut.logI("interstitial onVideoShowFail code=" + errorCode + ", msg=" + errorMsg);
                listener.onAdDismissed();
            }

            @Override
            public void onAdClick() {
                isShow = false;
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                isShow = false;
                listener.onAdDismissed();
            }
        });
    }

    /**
     * Reports ready at once; the ad is requested and shown entirely inside show.
     */
    @Override
    public void load(Activity activity, ViewGroup container, String adCode, JSONObject extra, IECAdListener listener) {
        listener.onAdReady();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * The remaining IECAd callbacks are empty, so scenario, visibility and lifecycle events have
     * no effect here.
     */
    @Override
    public void entryAdScenario(String scenario) {

    }

    @Override
    public void setVisibility(boolean isVisible) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }
}
