/*
 * Only stores the wheel it is given; the constructor's context is not kept.
 */
package com.ec.union.ecdialog.lib;

import android.content.Context;

/**
 * Holds the dialog's progress wheel.
 */
public class ProgressHelper {

    private ProgressWheel progressWheel;

    public ProgressHelper(Context context) {
    }

    public void setProgressWheel(ProgressWheel progressWheel) {
        this.progressWheel = progressWheel;
    }
}
