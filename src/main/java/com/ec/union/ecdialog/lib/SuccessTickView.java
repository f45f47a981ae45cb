/*
 * Draws a white tick as two line segments whose lengths follow a progress value from 0 to 1.
 * startTickAnim resets that value and drives it with a half-second Animation that redraws each
 * frame.
 */
package com.ec.union.ecdialog.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Draws a tick in two strokes; startTickAnim draws it in from nothing.
 */
public class SuccessTickView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Share of the tick drawn, 0 to 1
    private float progress = 1;

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // The first half of progress draws the short stroke and the second half the long one: at
        // 0.25, a is 0.5 and b is 0; at 0.75, a is 1 and b is 0.5.
        float a = Math.min(1, progress * 2), b = Math.max(0, progress * 2 - 1);
        canvas.drawLine(w * .25f, h * .5f, w * (.25f + .2f * a), h * (.5f + .2f * a), paint);
        // The long stroke starts where the full short stroke ends, at (0.45w, 0.7h).
        canvas.drawLine(w * .45f, h * .7f, w * (.45f + .3f * b), h * (.7f - .4f * b), paint);
    }

    public void startTickAnim() {
        progress = 0;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                progress = interpolatedTime;
                invalidate();
            }
        };
        animation.setDuration(500);
        startAnimation(animation);
    }
}
