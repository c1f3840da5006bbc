// Stand-in for com.lidong.pdf's com.lidong.pdf.listener.OnDrawListener (not served by any registry
// here). Written from the app's use: lets the app draw over a shown page.
package com.lidong.pdf.listener;

import android.graphics.Canvas;

public interface OnDrawListener {

    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
