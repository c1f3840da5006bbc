package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/** The customer photos, read-only: PicsAdapter's image per URL, under the name its callers use. */
public class PictureLookAdapter extends PicsAdapter {

    ImageView workordeAddpicIv;

    public PictureLookAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
