package com.dranonex.jcycrm.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** Bitmap scaling. */
public class BitmapUtil {

    /** A copy of bm scaled to newWidth x newHeight. */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / bm.getWidth(), (float) newHeight / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /** A copy of bm scaled to newWidth, keeping its aspect ratio. */
    public static Bitmap zoomImg(Bitmap bm, int newWidth) {
        float scale = (float) newWidth / bm.getWidth();
        return zoomImg(bm, newWidth, Math.max(1, Math.round(bm.getHeight() * scale)));
    }
}
