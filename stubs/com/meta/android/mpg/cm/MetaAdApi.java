// Stand-in for the 233 ad service SDK (MetaAdApi), which is not rebuilt here: no ads are fetched.
// Before init every show fails; after it each ad plays to its end on the main thread as if the
// user watched it and closed it.
package com.meta.android.mpg.cm;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {

    private static final MetaAdApi INSTANCE = new MetaAdApi();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean inited;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        inited = true;
        callback.onInitSuccess();
    }

    public boolean isInSupportVersion(int adType) {
        return true;
    }

    public void showBannerAd(int posId, IAdCallback callback) {
        play(callback);
    }

    public void showInterstitialAd(int posId, IAdCallback callback) {
        play(callback);
    }

    public void showVideoAd(int posId, IAdCallback.IVideoIAdCallback callback) {
        play(callback);
    }

    private void play(final IAdCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!inited) {
                    callback.onAdShowFailed(-1, "MetaAdApi not inited");
                    return;
                }
                callback.onAdShow();
                if (callback instanceof IAdCallback.IVideoIAdCallback) {
                    ((IAdCallback.IVideoIAdCallback) callback).onAdReward();
                }
                callback.onAdClose();
            }
        });
    }
}
