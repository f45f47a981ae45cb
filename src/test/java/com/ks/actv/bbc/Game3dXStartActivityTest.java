/*
 * Checks how Game3dXStartActivity picks and opens the next activity from the ec_game_main
 * meta-data entry. launch edits that entry in the package info that Robolectric serves before the
 * splash is built, and started pops the next started intent, so each test sets the input and then
 * reads back which class, if any, was opened.
 */
package com.ks.actv.bbc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.cocos2dx.javascript.ECUnionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import pl.droidsonroids.gif.GifDrawable;

@RunWith(RobolectricTestRunner.class)
public class Game3dXStartActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Grants INTERNET first so the splash has nothing to ask for; null removes the key, and any
     * other value replaces it.
     */
    private Game3dXStartActivity launch(String mainActivity) {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        if (mainActivity == null) {
            metaData.remove("ec_game_main");
        } else {
            metaData.putString("ec_game_main", mainActivity);
        }
        return Robolectric.buildActivity(Game3dXStartActivity.class).setup().get();
    }

    private static String started(Game3dXStartActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call returns
        // the next one or null.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launchShowsTheSplashThenJumpsToTheMainActivity() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Game3dXStartActivity splash = Robolectric.buildActivity(Game3dXStartActivity.class).setup().get();
        // The path assumes that the content view's first child holds a group whose first child is
        // the ImageView; another layout makes the casts fail.
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        ImageView image = (ImageView) ((ViewGroup) layout.getChildAt(0)).getChildAt(0);
        // The GifDrawable stub decodes the asset's first frame with BitmapFactory, so a non-null
        // bitmap shows the asset was opened and decoded.
        assertNotNull(((GifDrawable) image.getDrawable()).getBitmap());
        assertEquals(ECUnionActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void relativeNameIsCompletedWithThePackage() {
        // A name starting with a dot is expected to get the package prepended:
        // ".Game3dXStartActivity" becomes com.ks.actv.bbc.Game3dXStartActivity.
        assertEquals(Game3dXStartActivity.class.getName(), started(launch(".Game3dXStartActivity")));
    }

    @Test
    public void missingKeyOrClassToastsAndTheSplashStays() {
        for (String mainActivity : new String[]{null, "org.cocos2dx.javascript.NoSuchActivity"}) {
            // Reset so that the toast read below comes from this pass of the loop.
            ShadowToast.reset();
            Game3dXStartActivity splash = launch(mainActivity);
            assertEquals("打包异常，请联系开发.", ShadowToast.getTextOfLatestToast());
            assertNull(started(splash));
            assertFalse(splash.isFinishing());
        }
    }

    @Test
    public void missingPermissionIsRequestedAndTheJumpWaitsForResume() {
        ActivityController<Game3dXStartActivity> controller = Robolectric.buildActivity(Game3dXStartActivity.class).setup();
        Game3dXStartActivity splash = controller.get();
        assertArrayEquals(new String[]{Manifest.permission.INTERNET},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // The first queued intent has no component and is expected to be the permission request;
        // once it is popped, no jump is queued yet.
        assertNull(shadowOf(splash).getNextStartedActivity().getComponent());
        assertNull(started(splash));
        // Pausing and resuming stands for coming back from the permission dialog, which is when
        // the jump is expected.
        controller.pause().resume();
        assertEquals(ECUnionActivity.class.getName(), started(splash));
    }
}
