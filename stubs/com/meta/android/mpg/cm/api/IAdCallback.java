// Stand-in for the 233 ad service SDK's ad callbacks, which can't be had here.
package com.meta.android.mpg.cm.api;

public interface IAdCallback {

    void onAdShow();

    void onAdShowFailed(int errCode, String errMsg);

    void onAdClick();

    void onAdClose();

    interface IVideoIAdCallback extends IAdCallback {

        void onAdComplete();

        void onAdClickSkip();

        void onAdReward();

        void onAdClose(Boolean isInteract);
    }
}
