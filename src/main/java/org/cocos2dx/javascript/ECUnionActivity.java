/*
 * Main activity that keeps itself in a static field, then creates, initialises and loads one
 * reward-video ad on create. The script shows that ad through a static method, and EvalString
 * sends results back by evaluating a script call.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.javascript.ad.RewardVideoAd;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * The game's main activity; the splash jumps here. The game script reaches the ads through its
 * static methods and gets their results through EvalString.
 */
public class ECUnionActivity extends Activity {

    public static ECUnionActivity ecunion;

    RewardVideoAd rewardVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ecunion = this;
        rewardVideoAd = new RewardVideoAd(this);
        rewardVideoAd.InitAd();
        rewardVideoAd.loadRewardVideoAd();
    }

    /**
     * Calls the script function of that name with arg as a string.
     */
    public void EvalString(String name, String arg) {
        // JSONObject.quote turns arg into a quoted, escaped string literal, so
        // EvalString("onReward", "ok") evaluates onReward("ok").
        Cocos2dxJavascriptJavaBridge.evalString(name + "(" + JSONObject.quote(arg) + ")");
    }

    public static void showRewardVideoAd() {
        // ecunion is set only in onCreate, so this needs the activity to have been created first.
        ecunion.rewardVideoAd.showRewardVideoAd();
    }
}
