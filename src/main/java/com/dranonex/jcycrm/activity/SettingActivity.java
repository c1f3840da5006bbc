/*
 * Builds the settings menu. onCreate makes this activity the click listener for every id in
 * ENTRIES, and onClick maps each id to the screen it opens. Logout writes "0" to version and to
 * is_auto_login, the value SpActivity reads as no saved session, before opening the login screen.
 */
package com.dranonex.jcycrm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.application.MyApplication;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.PrefUtil;

/**
 * 设置: the entries to the account and management screens, and logging out (the saved session
 * is cleared as ChangeTelActivity does, then LoginActivity opens with type "2").
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Every id here must exist in activity_setting, because onCreate calls setOnClickListener on
     * findViewById's result with no null check. An id added here also needs a case in onClick, or
     * its tap does nothing.
     */
    private static final int[] ENTRIES = {R.id.tv_set_info, R.id.tv_set_tel, R.id.tv_set_card,
            R.id.tv_set_feedback, R.id.tv_set_staff, R.id.tv_set_store, R.id.tv_set_dealer,
            R.id.tv_set_notice, R.id.tv_set_logout};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        InitTitleLayout.getInstance().initByActivity(this, "设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, 0, null);
        for (int id : ENTRIES) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_set_info:
                startActivity(new Intent(this, PersonInfoActivity.class));
                break;
            case R.id.tv_set_tel:
                startActivity(new Intent(this, ChangeTelActivity.class));
                break;
            case R.id.tv_set_card:
                startActivity(new Intent(this, BjmpActivity.class));
                break;
            case R.id.tv_set_feedback:
                startActivity(new Intent(this, WdjjActivity.class));
                break;
            case R.id.tv_set_staff:
                startActivity(new Intent(this, YgzhglActivity.class));
                break;
            case R.id.tv_set_store:
                startActivity(new Intent(this, MenDianManageActivity.class));
                break;
            case R.id.tv_set_dealer:
                startActivity(new Intent(this, JingXiaoShangManageActivity.class));
                break;
            case R.id.tv_set_notice:
                startActivity(new Intent(this, FggActivity.class));
                break;
            case R.id.tv_set_logout:
                // With is_auto_login set to "0", SpActivity skips its silent login on the next
                // launch and goes straight to LoginActivity.
                PrefUtil.putString(this, "version", "0");
                PrefUtil.putString(this, "is_auto_login", "0");
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("type", "2");
                // finishAllActivity is called before startActivity, and finish() runs last, so
                // this screen closes only after the login intent has been sent.
                MyApplication.getInstance().finishAllActivity();
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
