/*
 * Loads the top-level learning-material classes for the stored agency and user, lists their names,
 * and opens LearnDataActivity for the tapped class. getClassData builds the query from preferences
 * and wraps the bare JSON array reply so it parses into BgSecondTitleClassBean. It then fills the
 * list and its click handler inside the reply callback, where the parsed bean stays captured for
 * the clicks. getMIMEType is a standalone helper that maps a file's extension to a MIME type.
 */
package com.dranonex.jcycrm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.http.OkHttpUtils;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.BgSecondTitleClassBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * 标杆平台: the top learning-material classes (the children of class "0"); a class opens
 * LearnDataActivity with its tabs.
 */
public class BgptActivity extends BaseActivity {

    private ListView lvBgpt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bgpt);
        lvBgpt = (ListView) findViewById(R.id.lv_bgpt);
        InitTitleLayout.getInstance().initByActivity(this, "标杆平台", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, 0, null);
        getClassData();
    }

    /**
     * Errors are only logged, so after a failed request or an unparsable reply the list stays
     * empty.
     */
    private void getClassData() {
        // classid=0 asks for the root classes; agencyid and loginname are read from preferences,
        // put into the query as they are, and are empty strings when never stored.
        String url = Constant.BGCONSOLEGETCLASS2 + "classid=0&toid=" + PrefUtil.getString(this, "agencyid", "")
                + "&userid=" + PrefUtil.getString(this, "loginname", "");
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("--StringCallErr--", "" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("---------------一级Title", response);
                // The reply is a JSON array; wrapping it as {"data":[...]} matches it to the
                // bean's data field.
                final BgSecondTitleClassBean bean = GsonUtil.parseJson("{\"data\":" + response + "}", BgSecondTitleClassBean.class);
                if (bean == null || bean.getData() == null) {
                    return;
                }
                List<String> names = new ArrayList<>();
                for (BgSecondTitleClassBean.DataBean item : bean.getData()) {
                    names.add(item.getCname());
                }
                // The names are in the same order as bean.getData(), so a list position indexes
                // the same item in the click handler.
                lvBgpt.setAdapter(new ArrayAdapter<>(BgptActivity.this, android.R.layout.simple_list_item_1, names));
                lvBgpt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(BgptActivity.this, LearnDataActivity.class);
                        // The item's classid2 and name become LearnDataActivity's classid and
                        // title extras.
                        intent.putExtra("classid", bean.getData().get(position).getClassid2());
                        intent.putExtra("title", bean.getData().get(position).getCname());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /** The MIME type of a downloaded file, from its extension (any type when unknown). */
    public static String getMIMEType(File file) {
        String name = file.getName();
        // Takes the text after the last dot, lowercased, so report.PDF gives pdf. A name without a
        // dot has lastIndexOf -1, so the whole name is tried as the extension.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }
}
