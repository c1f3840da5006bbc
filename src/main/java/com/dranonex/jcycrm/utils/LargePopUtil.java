/*
 * Opens BannerActivity to show one image, passing a one-item JSON list with index 0 under the
 * extra "str".
 */
package com.dranonex.jcycrm.utils;

import android.content.Context;
import android.content.Intent;

import com.dranonex.jcycrm.activity.BannerActivity;

public class LargePopUtil {
    public static void showPopupWindow(Context context, String imgs){
        Intent intent = new Intent(context, BannerActivity.class);
        imgs = "\"" + imgs + "\"";
        // For example, a.jpg becomes {"list":["a.jpg"],"index":0}.
        String images = "{\"list\":[" + imgs + "],\"index\":" + 0 + "}";
        intent.putExtra("str", images);
        context.startActivity(intent);
    }
}
