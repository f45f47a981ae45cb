/*
 * Shows full-screen video ads through the MetaAdApi SDK, behind two guards. An isShow flag blocks
 * repeat calls for up to 6 seconds or until an SDK end callback. A quiet period since the shared
 * startTimeMs makes show report a dismiss instead of an ad. load reports ready at once and isReady
 * always returns true, so all the work happens in show. SDK callbacks are mapped to the listener's
 * show, click, reward and dismiss calls.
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

/**
 * 233 全屏视频广告
 */
public class FullVideo implements IECAd {

    /**
     * Static and shared by all instances. It is set at init and reset on every show that does not
     * fail, so the quiet period also applies between shows.
     */
    public static long startTimeMs;
    /**
     * isShow is per instance: each attempt sets it, and the timer or an end callback clears it.
     */
    public boolean isShow;

    @Override
    public void show(final Activity activity, final ViewGroup adcontainer, final String id, final JSONObject extra, final IECAdListener listener) {
        if (MetaAdApi.get().isInSupportVersion(1)) {//版本支持广告
            Ut.logI("full video 版本支持联运广告");
        }

        // Unlike Banner, a malformed id fails the call and returns before either guard runs.
        int posId = 999000001;
        try {
            if (!TextUtils.isEmpty(id)) {
                posId = Integer.parseInt(id.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Ut.logI("full video广告位id异常");
            listener.onAdFailed(new ECAdError("full video广告位id异常"));
            return;
        }

        // The default quiet period is 180 s. extra must be non-null because optString is called on
        // it, and a non-numeric value keeps the default.
        int secondsBeforeNotDisplayed = 180;
        String tmp = extra.optString(Config.SECONDS_BEFORE_NOT_DISPLAYED);
        if (!TextUtils.isEmpty(tmp)) {
            try {
                secondsBeforeNotDisplayed = Integer.parseInt(tmp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isShow) {
            Ut.logI("full video 正在展示中");
            return;
        }
        // The flag is set before the quiet-period check, so a call refused by that check still
        // blocks other calls for 6 s.
        isShow = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                isShow = false;
            }
        }, 6000L);

        long curTimeMs = System.currentTimeMillis();
        Ut.logD("full video curTimeMs=" + curTimeMs + ", startTimeMs=" + startTimeMs + ", secondsBeforeNotDisplayed=" + secondsBeforeNotDisplayed);
        // Example: with startTimeMs at 0 s and the default 180 s, a call at 100 s gives 100000 <
        // 180000 and only reports a dismiss, while a call at 200 s proceeds. The product is int
        // arithmetic, so settings above 2147483 seconds overflow.
        if (curTimeMs - startTimeMs < secondsBeforeNotDisplayed * 1000) {
            Ut.logI("前" + secondsBeforeNotDisplayed + "多少秒不能展示全屏视频");
            listener.onAdDismissed();
        } else {
            // Reset before showing, so the next video must wait a full period from now; a failed show
            // puts the previous time back.
            final long lastStartTimeMs = startTimeMs;
            startTimeMs = curTimeMs;
            MetaAdApi.get().showVideoAd(posId, new IAdCallback.IVideoIAdCallback() {
                @Override
                public void onAdShow() {
                    listener.onAdShow();
                }

                @Override
                public void onAdShowFailed(int errCode, String errMsg) {
                    isShow = false;
                    startTimeMs = lastStartTimeMs;
                    Ut.logI("full video onVideoShowFail code=" + errCode + ", msg=" + errMsg);
                    // A show failure reaches the listener as a dismiss, not as onAdFailed.
                    listener.onAdDismissed();
                }

                @Override
                public void onAdClick() {
                    // A click clears isShow without waiting for the close callback.
                    isShow = false;
                    listener.onAdClick();
                }

                @Override
                public void onAdClose() {
                    isShow = false;
                    listener.onAdDismissed();
                }

                @Override
                public void onAdComplete() { }

                @Override
                public void onAdClickSkip() {
                    isShow = false;
                }

                @Override
                public void onAdReward() {
                    // The reward is forwarded without clearing isShow.
                    listener.onAdReward();
                }

                @Override
                public void onAdClose(Boolean aBoolean) {
                    isShow = false;
                }
            });
        }
    }

    @Override
    public void load(Activity activity, ViewGroup adcontainer, String id, JSONObject extra, IECAdListener listener) {
        // Nothing is requested from the SDK here; ready is reported at once and show does the
        // loading.
        listener.onAdReady();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setVisibility(boolean aVisible) {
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
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void entryAdScenario(String posId) {
    }
}
