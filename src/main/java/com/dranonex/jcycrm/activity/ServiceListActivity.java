/*
 * Loads one customer's service conversation into a ListView. onCreate titles the screen, attaches
 * an empty ServiceListAdapter and calls getServiceList, which sends a GET built from saved prefs
 * and the "userid" extra while a loading dialog shows. The callback closes the dialog on every
 * outcome, then either fills the adapter and scrolls or shows a toast.
 */
package com.dranonex.jcycrm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.ServiceListAdapter;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.http.OkHttpUtils;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.ServiceBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * The customer-service conversation with one customer (extras "name" for the title and "userid"):
 * every message the customer sent and the replies, oldest first, newest in view.
 */
public class ServiceListActivity extends BaseActivity {

    private ListView lvService;
    private ServiceListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        InitTitleLayout.getInstance().initByActivity(this, getIntent().getStringExtra("name"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, 0, null);
        lvService = (ListView) findViewById(R.id.lv_service);
        // Starts empty so the list is attached before the request returns, and updateData fills it
        // later.
        adapter = new ServiceListAdapter(this, new ArrayList<ServiceBean.ListBean>());
        lvService.setAdapter(adapter);
        getServiceList();
    }

    private void getServiceList() {
        showLoadingDialog(getString(R.string.loading_data));
        // Constant.GETSERVICELIST supplies everything up to the query. toid is the saved agencyid
        // and username the saved loginname, each "" when never stored.
        String url = Constant.GETSERVICELIST + "toid=" + PrefUtil.getString(this, "agencyid", "")
                + "&username=" + PrefUtil.getString(this, "loginname", "")
                + "&userid=" + getIntent().getStringExtra("userid");
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                ToastUtil.show("网络异常，获取会话失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                ServiceBean bean = GsonUtil.parseJson(response, ServiceBean.class);
                if (bean != null && "0".equals(bean.getErrcode()) && bean.getList() != null) {
                    adapter.updateData(bean.getList());
                    // count - 1 is the last row's index, for example 9 for ten messages.
                    lvService.setSelection(adapter.getCount() - 1);
                } else {
                    // A null bean means the reply didn't parse. Otherwise the server's msg is
                    // shown, which includes the case of errcode "0" with a null list.
                    ToastUtil.show(bean == null ? "服务器发生异常，请重试" : bean.getMsg());
                }
            }
        });
    }
}
