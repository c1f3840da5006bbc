/*
 * Shows the logged-in user's profile values read from preferences, and its title bar's 编辑 button
 * opens PersonInfoChangeActivity. The fields are filled in onResume rather than onCreate, so
 * changes saved on that screen appear when the user returns.
 */
package com.dranonex.jcycrm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.utils.InitTitleLayout2;
import com.dranonex.jcycrm.utils.PrefUtil;

/**
 * 个人信息: the stored profile, read-only; 编辑 opens PersonInfoChangeActivity, and the screen
 * shows the saved change when it comes back.
 */
public class PersonInfoActivity extends BaseActivity {

    TextView tvYhm;
    TextView tvYhmOther;
    TextView tvZsxm;
    TextView tvZsxmOther;
    TextView tvLxdh;
    TextView tvLxdhOther;
    TextView tvYhjs;
    TextView tvYhjsOther;
    TextView tvSsmd;
    TextView tvSsmdOther;
    TextView tvXuel;
    TextView tvXlOther;
    TextView tvGw;
    TextView tvGvOther;
    TextView tvRzsj;
    TextView tvRzsjOther;
    TextView tvDzyj;
    TextView tvDzyjOther;
    TextView tvIdNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        // The first handler closes the screen. The second, attached under the label 编辑, opens the
        // edit screen without finishing this one, so the back key returns here.
        InitTitleLayout2.getInstance().initByActivity(this, getResources().getString(R.string.title_grxx),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, "编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(PersonInfoActivity.this, PersonInfoChangeActivity.class));
                    }
                });
    }

    @Override
    protected void onResume() {
        // Runs on first show and again after each return from editing; a key that was never stored
        // shows as an empty string.
        super.onResume();
        tvYhmOther.setText(PrefUtil.getString(this, "username", ""));
        tvZsxmOther.setText(PrefUtil.getString(this, "cardname", ""));
        tvLxdhOther.setText(PrefUtil.getString(this, "phone", ""));
        tvYhjsOther.setText(PrefUtil.getString(this, "act", ""));
        tvSsmdOther.setText(PrefUtil.getString(this, "storename", ""));
        tvIdNum.setText(PrefUtil.getString(this, "cardno", ""));
        tvGvOther.setText(PrefUtil.getString(this, "act", ""));
    }
}
