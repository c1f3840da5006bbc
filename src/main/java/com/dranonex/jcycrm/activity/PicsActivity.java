/*
 * Shows a list of image entries passed in by the caller. onCreate first finds the views, then
 * wires the back button, then builds the list. The "pics" intent extra is split on commas, and the
 * pieces are handed in order to PicsAdapter for the ListView.
 */
package com.dranonex.jcycrm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.PicsAdapter;
import com.dranonex.jcycrm.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class PicsActivity extends Activity {

    private ImageView ivBack;
    private TextView mTitle;
    private ListView lv;
    private List<String> list;
    private PicsAdapter picsAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        // Must run before initClick and initData, because both use the views it looks up.
        initView();
        initClick();
        initData();
    }

    private void initClick() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//返回
            }
        });
    }

    private void initData() {
        mTitle.setText("图片组");
        list = new ArrayList<>();
        String pics = getIntent().getStringExtra("pics");
        // Each comma-separated piece becomes one list entry. For example, "a,b" gives two entries,
        // "a,b," also gives two because trailing empty pieces are dropped, and "" gives one empty
        // entry.
        String[] spi = pics.split(",");
        for (String s : spi) {
            list.add(s);
        }
        picsAdapter = new PicsAdapter(PicsActivity.this, list);
        lv.setAdapter(picsAdapter);
        picsAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mTitle = (TextView) UiUtil.findViewById(PicsActivity.this, R.id.tv_head_title);
        lv = findViewById(R.id.lv_list);
        ivBack = findViewById(R.id.tv_head_callBack);
    }
}
