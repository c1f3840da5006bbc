/*
 * Places one full-size, plain View on top of the activity's content frame. It draws the text as a
 * faint grid turned 30 degrees. Because the view is not clickable, touches fall through to the
 * views underneath. getInstance returns a new object each time, and setText must be called before
 * show, because the view copies the text when it is created.
 */
package com.dranonex.jcycrm.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Draws a text (the login name) tilted and repeated over a screen's content, without taking touches. */
public class WaterMarkUtil {

    private static final String TAG = "water_mark";
    private String text = "";

    public static WaterMarkUtil getInstance() {
        return new WaterMarkUtil();
    }

    public WaterMarkUtil setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public void show(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Looked up by tag and removed first, so calling show again replaces the watermark instead
        // of stacking a second one.
        View old = content.findViewWithTag(TAG);
        if (old != null) {
            content.removeView(old);
        }
        WaterMarkView view = new WaterMarkView(activity, text);
        view.setTag(TAG);
        // Added last to the content frame, so it draws above the screen's own views.
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static class WaterMarkView extends View {
        private final String text;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WaterMarkView(Context context, String text) {
            super(context);
            this.text = text;
            // An alpha of 40 out of 255 makes a faint black.
            paint.setColor(Color.argb(40, 0, 0, 0));
            paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // An empty text draws nothing.
            if (text.isEmpty()) {
                return;
            }
            // The spacing is 1.6 times the text width, but at least 150 px. A text 200 px wide
            // gives 320; one 50 px wide gives 80, which is raised to 150.
            int step = (int) Math.max(paint.measureText(text) * 1.6f, 150);
            canvas.save();
            canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
            // The grid covers twice the longer side, starting at half that size before the origin,
            // so the rotated corners are still filled. For example, 1080 by 1920 gives size 3840,
            // with rows from -1920 up to 3840 spaced half a step apart.
            int size = Math.max(getWidth(), getHeight()) * 2;
            for (int y = -size / 2; y < size; y += step / 2) {
                for (int x = -size / 2; x < size; x += step) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }
    }
}
