/*
 * Builds ECUnionActivity under Robolectric and checks which script calls it sends to the game. The
 * Cocos2dxJavascriptJavaBridge stub logs each script under its class name, and log drains the main
 * looper first so that posted ad callbacks have run before the messages are read.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ECUnionActivityTest {

    private static List<String> log(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void scriptShowWithTheShippedIdFails() {
        ECUnionActivity activity = Robolectric.buildActivity(ECUnionActivity.class).setup().get();
        // setup is expected to have stored this activity in the static ecunion.
        assertSame(activity, ECUnionActivity.ecunion);
        ECUnionActivity.showRewardVideoAd();
        assertEquals(asList("videoAdFailReward(\"\")"), log("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void rewardReachesTheScriptAndTheAdReloads() {
        ECUnionActivity activity = Robolectric.buildActivity(ECUnionActivity.class).setup().get();
        activity.rewardVideoAd.ad.showAd("123");
        assertEquals(asList("videoAdReward(\"\")"), log("Cocos2dxJavascriptJavaBridge"));
        // Two ready messages are expected: one for the first load and one for the reload after the
        // reward.
        assertEquals(2, log("JS RewardVideoAd").stream().filter("rewardVideo onAdReady"::equals).count());
    }
}
