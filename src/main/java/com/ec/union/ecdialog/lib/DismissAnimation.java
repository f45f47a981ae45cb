/*
 * An animation that changes the dialog window's alpha each frame instead of transforming a view.
 */
package com.ec.union.ecdialog.lib;

import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Fades the dialog's window out over the animation's duration.
 */
class DismissAnimation extends Animation {

    private final EcAlertDialog dialog;

    DismissAnimation(EcAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // interpolatedTime runs from 0 to 1, so alpha goes from 1 to 0; at 0.25 the alpha is 0.75.
        params.alpha = 1 - interpolatedTime;
        dialog.getWindow().setAttributes(params);
    }
}
