/*
 * Lets the user search dealers by name and sends the chosen dealer back to the calling screen.
 * onCreate binds the views, sets the watermark and the header, and loads nothing yet. Each search
 * tap calls onViewClicked, which passes the typed text to initView. initView fetches the matches,
 * shows them through a new adapter, and adds a click handler that returns the tapped entry as the
 * activity result.
 */
package com.dranonex.jcycrm.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.TsSearchLvAdapter;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.http.OkHttpUtils;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.TsSearchListBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.widget.WaterMarkUtil;

import okhttp3.Call;

public class TsSearchListActivity extends BaseActivity {

    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ptrlv)
    ListView ptrlv;
    @BindView(R.id.search)
    TextView search;
    private TsSearchLvAdapter tsSearchLvAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_search_list);
        ButterKnife.bind(this);

        // Reads the login name saved in preferences, with an empty-string default, and uses it as
        // the watermark text.
        String mName = PrefUtil.getString(this, "loginname", "");
        WaterMarkUtil.getInstance().setText(mName).show(this);
        initHead();
    }

    /**
     * 初始化标头
     */
    private void initHead() {
        InitTitleLayout.getInstance().initByActivity(TsSearchListActivity.this, "投诉处理商家", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only closes the screen and never calls setResult, so the caller
                // gets the default canceled result.
                finish();
            }
        }, 0, null);
    }

    //初始化ListView
    private void initView(String dealername) {
        // The typed text is URL-encoded and appended to the dealer query URL, so an empty field
        // requests the base URL alone.
        String final_url = Constant.GETDEALER + Uri.encode(dealername);
        OkHttpUtils
                .get()
                .url(final_url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are logged and the previous search's results are cleared.
                        Log.e("--StringCallErr--", "" + e);
                        ptrlv.setAdapter(null);
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        LogUtil.e("---------------商家-", response);
                        final TsSearchListBean tsSearchListBean = GsonUtil.parseJson(response, TsSearchListBean.class);
                        if (tsSearchListBean != null) {
                            // Only errcode "0" updates the list. Any other code, or a body that
                            // fails to parse, leaves the screen unchanged and shows no message.
                            if (tsSearchListBean.getErrcode().equals("0")) {
                                tsSearchLvAdapter = new TsSearchLvAdapter(TsSearchListActivity.this, tsSearchListBean);
                                ptrlv.setAdapter(tsSearchLvAdapter);
                                ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        // Returns the tapped entry's id and username joined by a
                                        // comma under the key "result". For example, id 12 and
                                        // username ab give "12,ab".
                                        setResult(RESULT_OK, new Intent().putExtra("result", tsSearchListBean.getList().get(position).getId() + "," + tsSearchListBean.getList().get(position).getUsername()));
                                        finish();

                                    }
                                });
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        // Every tap sends a new request, even when the text has not changed.
        initView(etName.getText().toString());
    }


}
