/*
 * Fills three labels from saved prefs once in onCreate: the name, the act value and the store
 * name. Nothing refreshes them if the prefs change while the page is open.
 */
package com.dranonex.jcycrm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.utils.InitTitleLayout2;
import com.dranonex.jcycrm.utils.PrefUtil;

/** The dashboards' "我的" page, opened from their header: who is signed in, role and store. */
public class SettingZbActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_zb);
        InitTitleLayout2.getInstance().initByActivity(this, getResources().getString(R.string.title_setting_zb), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "", null);
        // An empty truename, including one never stored, falls back to the saved username. act and
        // storename show "" when absent.
        String name = PrefUtil.getString(this, "truename", "");
        ((TextView) findViewById(R.id.tv_zb_name)).setText(name.isEmpty() ? PrefUtil.getString(this, "username", "") : name);
        ((TextView) findViewById(R.id.tv_zb_act)).setText(PrefUtil.getString(this, "act", ""));
        ((TextView) findViewById(R.id.tv_zb_store)).setText(PrefUtil.getString(this, "storename", ""));
    }
}
