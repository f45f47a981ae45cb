/*
 * Robolectric tests of the ad SDK with the m233ad adapter; they expect the test application to
 * have started that platform through ECUnionApplication. A shared listener records each callback
 * as a word in events. The tests drive ECAd or the adapter classes directly, advance the main
 * looper so delayed work runs, and compare the recorded order. They reset the static start times
 * on Interstitial and FullVideo and the inited field of MetaAdApi to reach the cooldown and
 * failure paths.
 */
package com.ec.union.m233ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.meta.android.mpg.cm.MetaAdApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    private final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each callback appends one word, so events reads as the ordered list of what the ad reported.
     */
    private final IECAdListener listener = new IECAdListener() {
        public void onAdShow() { events.add("show"); }
        public void onAdFailed(ECAdError error) { events.add("failed"); }
        public void onAdReady() { events.add("ready"); }
        public void onAdClick() { events.add("click"); }
        public void onAdDismissed() { events.add("dismissed"); }
        public void onAdReward() { events.add("reward"); }
    };

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void appStartInitsThePlatform() {
        // Passes only if the application's onCreate ran with platform m233ad and the entry
        // reported success.
        assertTrue(ShadowLog.getLogsForTag("ECAdSdk").stream().anyMatch(l -> l.msg.equals("m233ad init success")));
        // Both start times must have been set within the last minute and must be equal.
        assertTrue(System.currentTimeMillis() - FullVideo.startTimeMs < 60000);
        assertEquals(FullVideo.startTimeMs, Interstitial.startTimeMs);
    }

    @Test
    public void initFailsWithoutAppKeyOrSdkClass() throws Exception {
        List<String> errors = new ArrayList<>();
        BaseEntry.InitListener initListener = new BaseEntry.InitListener() {
            public void onSuccess() { errors.add("success"); }
            public void onFail(ECAdError error) { errors.add(error.toString()); }
        };
        Entry entry = new Entry();
        // With empty params the test expects a failure with code 111.
        entry.init(RuntimeEnvironment.getApplication(), new JSONObject(), initListener);
        entry.onApplicationCreate();
        ContextWrapper noSdk = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ClassLoader getClassLoader() {
                // A loader whose parent is the bootstrap loader sees no app classes, so with an
                // appKey present the test expects code 112.
                return new ClassLoader(null) { };
            }
        };
        entry.init(noSdk, new JSONObject().put("appKey", "key"), initListener);
        entry.onApplicationCreate();
        assertEquals(2, errors.size());
        assertTrue(errors.get(0), errors.get(0).contains("code=111"));
        assertTrue(errors.get(1), errors.get(1).contains("code=112"));
    }

    @Test
    public void bannerReportsBadIdShowsDefaultAndReshowsAfterClose() {
        // Id "bad" through ECAd, which passes no container: the test expects failed, then show and
        // dismissed at once, and the same show and dismissed pair again within 180 seconds.
        new ECAd(activity, listener, ECAdType.BANNER).showAd("bad");
        idleFor(0);
        assertEquals(asList("failed", "show", "dismissed"), events);
        idleFor(180);
        assertEquals(asList("failed", "show", "dismissed", "show", "dismissed"), events);
    }

    @Test
    public void bannerActsOnTheHostsContainer() {
        FrameLayout container = new FrameLayout(activity);
        container.addView(new View(activity));
        Banner banner = new Banner();
        banner.show(activity, container, "1", null, listener);
        // Visibility and destroy must act on the container passed to show: hiding sets GONE, and
        // destroy removes its children.
        banner.setVisibility(false);
        assertEquals(View.GONE, container.getVisibility());
        banner.setVisibility(true);
        assertEquals(View.VISIBLE, container.getVisibility());
        banner.onDestroy(activity);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialCooldownRepeatGuardAndBadId() {
        ECAd ad = new ECAd(activity, listener, ECAdType.INTERSTITIAL);
        // The first show just after start is expected to give only dismissed. A repeat before six
        // seconds pass reports nothing, even with startTimeMs reset; after that, id "" gives show
        // and dismissed, and id "x" gives failed.
        ad.showAd("");
        assertEquals(asList("dismissed"), events);
        Interstitial.startTimeMs = 0;
        ad.showAd("");
        assertEquals(asList("dismissed"), events);
        idleFor(6);
        ad.showAd("");
        idleFor(0);
        ad.showAd("x");
        assertEquals(asList("dismissed", "show", "dismissed", "failed"), events);
    }

    @Test
    public void fullVideoQuietPeriodRewardAndBadId() {
        ECAd ad = new ECAd(activity, listener, ECAdType.FULLVIDEO);
        // The first show is expected to give dismissed; after six seconds and a reset start time,
        // id "" gives show, reward and dismissed, and id "x" gives failed.
        ad.showAd("");
        assertEquals(asList("dismissed"), events);
        idleFor(6);
        FullVideo.startTimeMs = 0;
        ad.showAd("");
        idleFor(0);
        ad.showAd("x");
        assertEquals(asList("dismissed", "show", "reward", "dismissed", "failed"), events);
    }

    @Test
    public void failedShowLeavesTheCooldownOpen() throws Exception {
        Field inited = MetaAdApi.class.getDeclaredField("inited");
        inited.setAccessible(true);
        for (ECAdType type : asList(ECAdType.INTERSTITIAL, ECAdType.FULLVIDEO)) {
            Interstitial.startTimeMs = FullVideo.startTimeMs = 0;
            ECAd ad = new ECAd(activity, listener, type);
            // With inited false the show is expected to give only dismissed. The next show, with
            // inited true, must still succeed, so a failed show must not start the cooldown.
            inited.set(MetaAdApi.get(), false);
            ad.showAd("");
            idleFor(0);
            inited.set(MetaAdApi.get(), true);
            ad.showAd("");
            idleFor(0);
        }
        assertEquals(asList("dismissed", "show", "dismissed", "dismissed", "show", "reward", "dismissed"), events);
    }
}
