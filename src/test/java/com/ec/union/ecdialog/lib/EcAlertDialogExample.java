/*
 * Runnable demonstration that prints what happens with two dialogs. An edit dialog is filled in
 * and confirmed: its input listener gets both fields and the dialog stays open. A success dialog
 * is closed with closeDialog and stays showing until the main looper is idled past its out
 * animation.
 */
package com.ec.union.ecdialog.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import hc.sdl.ymls.ResourceUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Run with: mvn -q test -Dtest=EcAlertDialogExample */
@RunWith(RobolectricTestRunner.class)
public class EcAlertDialogExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EcAlertDialog edit = new EcAlertDialog(activity, EcAlertDialog.TYPE_EDIT).setTitle("Your name and age")
                .setInputListener((d, str, num) -> System.out.println("input listener got: " + str + ", " + num));
        edit.show();
        ((TextView) edit.findViewById(ResourceUtil.getViewId(activity, "ec_dialog_input_str_edit"))).setText("Ann");
        ((TextView) edit.findViewById(ResourceUtil.getViewId(activity, "ec_dialog_input_num_edit"))).setText("30");
        System.out.println("typed Ann and 30, clicking confirm");
        // Confirm on the edit type calls the input listener with both fields' text.
        edit.findViewById(ResourceUtil.getViewId(activity, "ec_dialog_confirm_button")).performClick();
        System.out.println("edit dialog still showing: " + edit.isShowing());

        EcAlertDialog success = new EcAlertDialog(activity, EcAlertDialog.TYPE_SUCCESS).setTitle("Saved");
        success.show();
        System.out.println("success dialog showing: " + success.isShowing());
        success.closeDialog();
        // Runs the queued animation frames and the posted close; without this the dialog would
        // still report showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("after its out animation, success dialog showing: " + success.isShowing());
    }
}
