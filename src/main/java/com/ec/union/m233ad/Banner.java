/*
 * Shows a banner through the MetaAdApi SDK and forwards its show, failure, click and close
 * callbacks to the stored IECAdListener. show empties the previous container, records the new
 * container, listener and position id, then calls showBanner. After each close, showBanner is
 * scheduled again three minutes later on the main thread. setVisibility only toggles the
 * container, onDestroy empties it, and the other lifecycle hooks do nothing.
 */
package com.ec.union.m233ad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.platform.banner.BaseBanner;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import org.json.JSONObject;

/**
 * banner 广告，可隐藏或展示，前后台切换不处理
 */
public class Banner extends BaseBanner {

    /**
     * It records the last value passed to setVisibility, including calls made before any container
     * exists.
     */
    public boolean mVisibility = true;
    public boolean isHiddenBannerExternal;

    private ViewGroup mContainer;
    private IECAdListener mIECAdListener;
    /**
     * show gives it a fixed default, and showBanner requests an ad only when it is positive.
     */
    private int mPosId;

    @Override
    public void show(final Activity activity, final ViewGroup adcontainer, final String id, final JSONObject extra, final IECAdListener listener) {
        // This clears views left in the old container before the new container replaces it.
        onDestroy(activity);
        mContainer = adcontainer;
        mIECAdListener = listener;
        mPosId = 999000002;
        try {
            if (!TextUtils.isEmpty(id)) {
                mPosId = Integer.parseInt(id.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Ut.logI("banner 广告位id异常");
            if (listener != null) {
                listener.onAdFailed(new ECAdError("banner 广告位id异常"));
            }
        }

        showBanner();
    }

    private void showBanner() {
        // A zero or negative id, such as a parsed "-5", skips the request and fires no callback.
        if (mPosId > 0) {
            MetaAdApi.get().showBannerAd(mPosId, new IAdCallback() {
                @Override
                public void onAdShow() {
                    if (mIECAdListener != null) {
                        mIECAdListener.onAdShow();
                    }
                }

                @Override
                public void onAdShowFailed(int errCode, String errMsg) {
                    if (mIECAdListener != null) {
                        mIECAdListener.onAdFailed(new ECAdError(errCode, errMsg));
                    }
                }

                @Override
                public void onAdClick() {
                    if (mIECAdListener != null) {
                        mIECAdListener.onAdClick();
                    }
                }

                @Override
                public void onAdClose() {
                    if (mIECAdListener != null) {
                        mIECAdListener.onAdDismissed();
                    }

                    // The retry runs 3 * 60 * 1000 = 180000 ms later and uses whatever mPosId and
                    // listener are current then. Nothing cancels it, so each close adds one
                    // pending retry.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showBanner();
                        }
                    }, 3 * 60 * 1000L);
                }
            });
        }
    }


    /**
     * 仅隐藏或展示 banner 容器
     */
    @Override
    public void setVisibility(boolean aVisible) {
        // With a null container only the flag is stored; show does not apply it when it later sets
        // a container.
        mVisibility = aVisible;
        if (mContainer != null) {
            if (aVisible) {
                mContainer.setVisibility(View.VISIBLE);
                Ut.logI("233 banner 显示");
            } else {
                mContainer.setVisibility(View.GONE);
                Ut.logI("233 banner 隐藏");
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        if (mContainer != null) {
            mContainer.removeAllViews();
        }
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
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }
}
