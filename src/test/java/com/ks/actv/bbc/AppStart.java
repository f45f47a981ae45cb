/*
 * Starts the app under Robolectric the way a device would: it grants every permission that the
 * manifest requests and sets up the splash. It then sets up ECUnionActivity with the intent that
 * the splash started, calls showRewardVideoAd as the game script would, and drains the main looper
 * so that posted work runs before the test ends.
 */
package com.ks.actv.bbc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.cocos2dx.javascript.ECUnionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, printing the log:
 * mvn -q test -Dtest=AppStart -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An installer grants the permissions that the manifest requests.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // setup() drives create, start, resume and visible, so any activity the splash starts
        // during launch is already queued in its shadow when get() returns.
        Game3dXStartActivity splash = Robolectric.buildActivity(Game3dXStartActivity.class).setup().get();
        Intent main = shadowOf(splash).getNextStartedActivity();
        Robolectric.buildActivity(ECUnionActivity.class, main).setup();
        // The game script asks for a reward video.
        ECUnionActivity.showRewardVideoAd();
        // The MetaAdApi stub posts its ad callbacks to the main looper, so they run only during
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
