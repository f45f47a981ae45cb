/*
 * Wraps one reward-video ad for a Cocos2d-x JavaScript game: InitAd must run first to create the
 * ad and its listener, after which loadRewardVideoAd and showRewardVideoAd work on it. Reward and
 * failure events are passed by name to ECUnionActivity.ecunion.EvalString.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.cocos2dx.javascript.ECUnionActivity;

public class RewardVideoAd {

    private static final String TAG = "JS RewardVideoAd";

    Activity appActivity = null;
    public ECAd ad = null;

    public RewardVideoAd(Activity activity) {
        appActivity = activity;
    }

    /**
     * Static, so one retry timestamp is shared by every instance; only showRewardVideoAd sets it,
     * and zero means no retry load has happened yet.
     */
    private static long mRewardVideoTime;

    /**
     * 初始化广告
     */
    public void InitAd() {
        // 广告事件处理
        ad = new ECAd(appActivity, new IECAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG,"rewardVideo onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError ecAdError) {
                Log.i(TAG,"rewardVideo onAdFailed: " + ecAdError.toString());
                // A failure does not trigger a reload here; a later load or show call has to
                // retry.
                ECUnionActivity.ecunion.EvalString("videoAdFailReward", "");
            }

            @Override
            public void onAdReady() {
                Log.i(TAG,"rewardVideo onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG,"rewardVideo onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG,"rewardVideo onAdDismissed");
                // After each dismissal the ad is loaded again, so the next show can find it ready.
                if(ad != null) {
                    // 加载激励视频广告
                    ad.loadAd("YOUR_REWARD_VIDEO_AD_ID");
                }
            }

            @Override
            public void onAdReward() {
                Log.i(TAG,"rewardVideo onAdReward");
                ECUnionActivity.ecunion.EvalString("videoAdReward", "");
            }
        }, ECAdType.REWARDVIDEO);
    }

    /**
     * 加载激励视频广告
     */
    public void loadRewardVideoAd() {
        Log.i(TAG,"开始加载激励视频广告---->");
        // Before InitAd runs, ad is null and the call only logs.
        if(ad != null) {
            Log.i(TAG,"加载激励视频广告---->");
            ad.loadAd("YOUR_REWARD_VIDEO_AD_ID");
        } else {
            Log.i(TAG,"激励视频广告组件空的---->");
        }

    }

    /**
     * 展示激励视频广告
     */
    public void showRewardVideoAd() {
        Log.i(TAG, "开始显示激励视频广告");
        if(ad != null) {
            // When the ad is not ready, nothing is shown on this call; the caller must call again
            // after loading finishes.
            if (ad.isReady()) {
                Log.i(TAG,"展示激励视频广告...");
                ad.showAd("YOUR_REWARD_VIDEO_AD_ID");
            } else {
                Log.i(TAG, "reward video ad is not ready");
                // With the last retry at 10000 ms, a call at 12000 ms loads nothing, while a call
                // at 13001 ms reloads and records 13001.
                long ct = System.currentTimeMillis();
                // 距上次加载超过3秒才重新加载
                if(0 == mRewardVideoTime || ct - mRewardVideoTime > 3000) {
                    mRewardVideoTime = ct;
                    ad.loadAd("YOUR_REWARD_VIDEO_AD_ID");
                }
            }
        }
    }

}
