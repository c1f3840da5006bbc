// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (not served by any registry here).
// Written from the app's use: an image given by a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    @Override
    public String toString() {
        return "UMImage{res=" + resId + '}';
    }
}
