/*
 * Shows a list of image URLs or paths full screen in a swipeable pager. onCreate parses the JSON
 * extra into images, the anonymous adapter builds one Glide-loaded ImageView per page, and both
 * the page-change listener and a direct call keep the "n/total" label matched to the current page.
 * Parsing must succeed before any view is set up; otherwise the screen closes at once.
 */
package com.dranonex.jcycrm.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranonex.jcycrm.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The large-image view LargePopUtil opens: extra "str" is {"list":[url or file path, ...],
 * "index":n}; the images page side by side from index n, and a tap on one closes the view.
 */
public class BannerActivity extends BaseActivity {

    /**
     * Filled once in onCreate and read by both the adapter and showIndex, so its size is both the
     * page count and the label's total.
     */
    private final List<String> images = new ArrayList<>();
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        int index = 0;
        try {
            JSONObject str = new JSONObject(getIntent().getStringExtra("str"));
            JSONArray list = str.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                images.add(list.getString(i));
            }
            index = str.optInt("index", 0);
        } catch (JSONException | NullPointerException e) {
            // A missing extra makes new JSONObject throw NullPointerException, and a missing or
            // malformed "list" throws JSONException; either way the screen closes before the pager
            // is touched.
            finish();
            return;
        }
        tvIndex = (TextView) findViewById(R.id.tv_banner_index);
        ViewPager vp = (ViewPager) findViewById(R.id.vp_banner);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // its key only by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(BannerActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // When a load fails, none_pic is shown in place of the image.
                Glide.with(BannerActivity.this).load(images.get(position)).error(R.mipmap.none_pic).into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // ViewPager clamps the index to the page range: index 7 with 3 images selects page 2, and
        // the label then reads 3/3.
        vp.setCurrentItem(index);
        // Called directly because selecting page 0 at start is not a page change, so the listener
        // would not fire.
        showIndex(vp.getCurrentItem());
    }

    private void showIndex(int position) {
        // Pages count from 1 in the label: position 0 of 4 reads 1/4.
        tvIndex.setText((position + 1) + "/" + images.size());
    }
}
