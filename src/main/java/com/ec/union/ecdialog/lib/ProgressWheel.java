/*
 * A ProgressBar subclass whose only constructor takes an AttributeSet, as layout inflation
 * supplies.
 */
package com.ec.union.ecdialog.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning wheel of the progress type, an indeterminate progress bar.
 */
public class ProgressWheel extends ProgressBar {

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
