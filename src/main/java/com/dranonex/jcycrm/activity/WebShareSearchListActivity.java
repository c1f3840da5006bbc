/*
 * Lets the user search either merchants or employees by name and returns the chosen row to the
 * calling activity. The "type" extra ("1" for merchants, otherwise employees) sets the input hint,
 * which request the search button sends and what text is returned. On a successful response the
 * list is filled and a tap sets RESULT_OK with a "result" string made of two comma-separated
 * values, then finishes. A login-name watermark is drawn over the screen.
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
import com.dranonex.jcycrm.adapter.ShareSearchLvAdapter;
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

public class WebShareSearchListActivity extends BaseActivity {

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
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.ptrlv)
    ListView ptrlv;
    /**
     * type is read straight from the intent and later compared with equals, so callers must always
     * supply the "type" extra.
     */
    private String type = "";
    /**
     * Used only for employee searches, where it becomes part of the request URL.
     */
    private String toid = "";
    private ShareSearchLvAdapter tsSearchLvAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_search_list);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        toid = getIntent().getStringExtra("toid");
        if (type.equals("1")) {
            etName.setHint("请输入商家名称（支持模糊筛选）");
        } else {
            etName.setHint("请输入员工名称（支持模糊筛选）");
        }
        String loginName = PrefUtil.getString(this, "loginname", "");
        WaterMarkUtil.getInstance().setText(loginName).show(this);
        initHead();
    }

    // 初始化自定义标题
    private void initHead() {
            InitTitleLayout.getInstance().initByActivity(WebShareSearchListActivity.this, "详情", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            }, 0, null);
    }


    private void initView(String url, String result) {
        // The search text is URL-encoded and appended to the base URL. For example, type "2", toid "7"
        // and text "li" request GETDEALERUSER + "7&name=li".
        OkHttpUtils
                .get()
                .url(url + Uri.encode(result))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged; the list keeps whatever it showed
                        // before.
                        Log.e("--StringCallErr--", e + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("---------------商家-", response);
                        final TsSearchListBean tsSearchListBean = GsonUtil.parseJson(response, TsSearchListBean.class);
                        if (tsSearchListBean != null) {
                            // Only errcode "0" updates the list; any other code, or a response
                            // that does not parse, leaves the screen unchanged with no message.
                            if (tsSearchListBean.getErrcode().equals("0")) {
                                tsSearchLvAdapter = new ShareSearchLvAdapter(WebShareSearchListActivity.this, tsSearchListBean, type);
                                ptrlv.setAdapter(tsSearchLvAdapter);
                                ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                        if (type.equals("1")) {
                                            // Merchant results return "id,username"; employee
                                            // results return "username,truename", so the caller
                                            // must split on the comma according to the type it
                                            // sent.
                                            setResult(RESULT_OK, new Intent().putExtra("result", tsSearchListBean.getList().get(position).getId() + "," + tsSearchListBean.getList().get(position).getUsername()));
                                        } else {
                                            setResult(RESULT_OK, new Intent().putExtra("result", tsSearchListBean.getList().get(position).getUsername() + "," + tsSearchListBean.getList().get(position).getTruename()));
                                        }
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
        // Type "1" searches merchants, type "2" searches employees within toid, and any other type
        // sends no request when the button is pressed.
        if (type.equals("1")) {
            initView(Constant.GETDEALER, etName.getText().toString());
        } else if (type.equals("2")) {
            initView(Constant.GETDEALERUSER + toid + "&name=", etName.getText().toString());
        }
    }

}
