/*
 * Robolectric tests of EcAlertDialog that show each dialog, then advance the main looper so posted
 * work and animations run, and look up views by their ec_dialog_ resource names. They cover the
 * frame each type shows, the cancel, confirm and back paths with their listeners, the edit type's
 * input callback, the progress type's hidden views, opening links, and how null setter values and
 * unknown types are ignored.
 */
package com.ec.union.ecdialog.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import hc.sdl.ymls.ResourceUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EcAlertDialogTest {
    /**
     * Frame view names indexed by dialog type, so index i is the frame that type i shows; type 0
     * has no frame, and assertFrame skips its empty entry.
     */
    static final String[] FRAMES = {"", "error_frame", "success_frame", "warning_frame",
            "custom_image", "progress_dialog", "edit_frame"};
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> got = new ArrayList<>();

    EcAlertDialog show(EcAlertDialog d) {
        d.show();
        // Idling for zero time still runs tasks that are already due, such as those posted during
        // show.
        idle(0);
        return d;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // The view with id ec_dialog_<id>
    View view(EcAlertDialog d, String id) {
        return d.findViewById(ResourceUtil.getViewId(activity, "ec_dialog_" + id));
    }

    String text(EcAlertDialog d, String id) {
        return ((TextView) view(d, id)).getText().toString();
    }

    void assertFrame(EcAlertDialog d, int type) {
        // Each frame must be visible exactly when its index equals type; for type 0 or 99 all six
        // must be hidden.
        for (int i = 1; i < FRAMES.length; i++)
            assertEquals(FRAMES[i], i == type, view(d, FRAMES[i]).getVisibility() == View.VISIBLE);
    }

    @Test
    public void eachTypeShowsItsFrameAndReplaysValues() {
        for (int type = 0; type < FRAMES.length; type++) {
            // Every setter is applied on every type, including the custom image on types that
            // don't show it.
            EcAlertDialog d = show(new EcAlertDialog(activity, type).setTitle("T").setContent("<b>Hi</b>")
                    .setConfirmText("Yes").setCancelText("No").setCustomImage(new ColorDrawable(0xFF00FF00)));
            assertFrame(d, type);
            assertEquals("T", text(d, "title_text"));
            if (type != EcAlertDialog.TYPE_PROGRESS) {
                // The content is HTML, so "<b>Hi</b>" must display as plain Hi.
                assertEquals("Hi Yes No", text(d, "content_text") + " " + text(d, "confirm_button")
                        + " " + text(d, "cancel_button"));
                // isShown also needs every parent to be visible, unlike a visibility check on the
                // view alone.
                assertTrue(view(d, "content_text").isShown() && view(d, "cancel_button").isShown());
            }
        }
        EcAlertDialog d = show(new EcAlertDialog(activity));
        d.setType(EcAlertDialog.TYPE_ERROR);
        assertFrame(d, EcAlertDialog.TYPE_ERROR);
        d.setType(EcAlertDialog.TYPE_SUCCESS);
        assertFrame(d, EcAlertDialog.TYPE_SUCCESS);
    }

    @Test
    public void buttonsRunListenersOrCloseThroughOutAnimation() {
        EcAlertDialog d = show(new EcAlertDialog(activity).setCancelText("No").setCancelListener(x -> got.add("cancel")));
        // With a cancel listener set, the listener runs instead of the dialog closing, so it stays
        // open even after a second of idling.
        view(d, "cancel_button").performClick();
        idle(1000);
        assertTrue(d.isShowing());
        d.setCancelListener(null);
        // With the listener cleared, cancel closes the dialog only after the out animation, so it
        // is still showing before the idle.
        view(d, "cancel_button").performClick();
        assertTrue(d.isShowing());
        idle(1000);
        assertFalse(d.isShowing());

        d = show(new EcAlertDialog(activity).setConfirmListener(x -> got.add("confirm")));
        // Confirm must close with a dismiss rather than a cancel, so this listener must never
        // record "wrong".
        d.setOnCancelListener(x -> got.add("wrong"));
        view(d, "confirm_button").performClick();
        idle(1000);
        assertFalse(d.isShowing());

        d = show(new EcAlertDialog(activity));
        d.setOnCancelListener(x -> got.add("back"));
        // Back must go through cancel, so the dialog's own OnCancelListener records "back".
        d.onBackPressed();
        idle(1000);
        assertFalse(d.isShowing());
        assertEquals(List.of("cancel", "confirm", "back"), got);
    }

    @Test
    public void editHandsBothFieldsToInputListenerAndStaysOpen() {
        EcAlertDialog d = show(new EcAlertDialog(activity, EcAlertDialog.TYPE_EDIT)
                .setInputListener((x, str, num) -> got.add(str + "," + num)));
        ((TextView) view(d, "input_str_edit")).setText("abc");
        ((TextView) view(d, "input_num_edit")).setText("42");
        view(d, "confirm_button").performClick();
        // The second of idling shows that the dialog is not closing through its out animation.
        idle(1000);
        assertEquals(List.of("abc,42"), got);
        assertTrue(d.isShowing());
    }

    @Test
    public void progressShowsOnlyTheWheel() {
        EcAlertDialog d = show(new EcAlertDialog(activity, EcAlertDialog.TYPE_PROGRESS).setContent("c").setCancelText("No"));
        assertTrue(view(d, "progressWheel").isShown());
        assertFalse(view(d, "content_text").isShown() || view(d, "confirm_button").isShown()
                || view(d, "cancel_button").isShown());
        // Leaving progress brings confirm back; content and cancel wait until set again
        d.setType(EcAlertDialog.TYPE_NORMAL);
        assertTrue(view(d, "confirm_button").isShown() && !view(d, "content_text").isShown());
        d.setContent("c");
        assertTrue(view(d, "content_text").isShown());
    }

    @Test
    public void linkOpensItsPageUnderTitleAndSecondaryText() {
        EcAlertDialog d = show(new EcAlertDialog(activity).setTitle("T").setSecondaryText("S")
                .setContent("<a href=\"http://localhost/p\">page</a>"));
        View content = view(d, "content_text");
        // A down and then an up at (2,2) land on the start of the only line, which is all link
        // text; LinkMovementHelper acts only on the up.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2, 2, 0));
        // The page dialog is the most recently shown one, labelled with the title and secondary
        // text and holding a WebView.
        AlertDialog page = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("T S", shadowOf(page).getTitle() + " " + shadowOf(page).getMessage());
        assertEquals("http://localhost/p", shadowOf((WebView) shadowOf(page).getView()).getLastLoadedUrl());
    }

    @Test
    public void nullValuesAndUnknownTypeKeepState() {
        ColorDrawable image = new ColorDrawable(0xFF00FF00);
        EcAlertDialog d = show(new EcAlertDialog(activity, EcAlertDialog.TYPE_CUSTOM).setCustomImage(image).setContent("A"));
        // Null content and a null image must be ignored, leaving the earlier values in place.
        d.setContent(null).setCustomImage(null);
        assertEquals("A", text(d, "content_text"));
        assertSame(image, ((ImageView) view(d, "custom_image")).getDrawable());
        // An unknown type hides every frame but keeps the confirm button shown.
        d.setType(99);
        assertFrame(d, 99);
        assertTrue(view(d, "confirm_button").isShown());
    }
}
