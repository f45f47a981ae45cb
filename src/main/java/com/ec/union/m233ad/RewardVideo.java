/*
 * Shows a rewarded video through MetaAdApi and forwards its events to an IECAdListener. show
 * parses the ad slot id and refuses to start while isShow is set. It then hands the id to
 * showVideoAd with a callback that clears isShow and relays show, click, reward and dismiss
 * events. Unlike the interstitial, it applies no minimum gap between shows, and load and isReady
 * report readiness without contacting the SDK.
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

public class RewardVideo implements IECAd {

    /**
     * True from the start of show until the delayed reset or a failure, click, close or skip
     * callback clears it; a call made meanwhile returns without notifying the listener.
     */
    public boolean isShow = false;

    @Override
    public void show(
            final Activity activity, final ViewGroup adContainer, String adCode, JSONObject extra, final IECAdListener listener) {
        // Logs only; the support check does not stop the video from being requested.
        if(MetaAdApi.get().isInSupportVersion(1)){
            Ut.logI("reward video 版本支持联运广告");
        }

        // 没给广告位文件，直接用下面的写死的
        int adId = 999123600;
        try {
            // A null or empty adCode keeps the default id; a value that does not parse as an int
            // after trimming ends the call with onAdFailed.
            if(!TextUtils.isEmpty(adCode)) {
                adId = Integer.parseInt(adCode.trim());
            }
        }catch (Exception e){
            e.printStackTrace();
            listener.onAdFailed(new ECAdError("reward video广告位id异常"));
            return;
        }

        if(isShow){
            Ut.logI("reward video 正在展示中");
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

        // video
        MetaAdApi.get().showVideoAd(adId, new IAdCallback.IVideoIAdCallback() {

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdShowFailed(int errorCode, String errorMsg) {
                isShow = false;
                Ut.logI("full video onVideoShowFail code=" + errorCode + ", msg=" + errorMsg);
                // A failed show is reported to the listener as a dismissal, not through
                // onAdFailed.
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

            // Completion is not forwarded; the reward reaches the listener only through
            // onAdReward.
            @Override
            public void onAdComplete() {
            }


            @Override
            public void onAdClickSkip() {
                isShow = false;
                // 激励视频播放中点了跳过
            }

            @Override
            public void onAdReward() {
                listener.onAdReward();
            }

            @Override
            public void onAdClose(Boolean isInteract) {
                // 激励视频关闭（包含互动广告）
            }
        });
    }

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
