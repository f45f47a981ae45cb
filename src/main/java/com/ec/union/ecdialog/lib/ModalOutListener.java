/*
 * Ties the end of the dialog's out animation to the real close. It needs the dialog's contentView,
 * its dismissing flag and its superCancel and superDismiss methods, and the close runs later from
 * the view's message queue.
 */
package com.ec.union.ecdialog.lib;

import android.view.animation.Animation;

/**
 * Closes the dialog when its modal-out animation ends: a cancel when dismissing is true, else a
 * plain dismiss.
 */
class ModalOutListener implements Animation.AnimationListener {

    private final EcAlertDialog dialog;

    ModalOutListener(EcAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posted so that the window is not removed while the animation is still being drawn.
        dialog.contentView.post(new Runnable() {
            @Override
            public void run() {
                // The flag is read when the posted task runs, not when the animation ends.
                if (dialog.dismissing)
                    dialog.superCancel();
                else
                    dialog.superDismiss();
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
