/*
 * Renders this layout and all its children in grayscale. Each draw pass goes into an offscreen
 * layer whose Paint carries a zero-saturation ColorMatrix filter, applied when the layer is
 * restored. Only the two-argument constructor exists, so the view is meant to be inflated from
 * XML.
 */
package com.dranonex.jcycrm.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 使用灰色滤镜的 FrameLayout
 */
public class GrayFrameLayout extends FrameLayout {
    private   Paint mPaint = new Paint();

    public GrayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);//饱和度 0 为灰色
        mPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn into a layer that is filtered on restore. Because draw also calls
        // dispatchDraw, children pass through two gray layers, and gray content stays gray when
        // filtered again.
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
    @Override
    public void draw(Canvas canvas) {
        // Covers the background and foreground, which dispatchDraw alone would leave in color.
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }
}
