/*
 * Opened by WelcomeActivity. With no saved session (is_auto_login "0" or never written) it opens
 * LoginActivity with type "2"; with one, it logs in again with the saved username, agencyid and
 * pwd, as WebUrlSpActivity.onClose/login do: on success the reply is kept and OtherMainActivity
 * opens (LoginActivity with type "0" when the reply's verifyCode is "0"); a refused login shows
 * the server's errmsg and, like a failed request, opens LoginActivity with type "2".
 */
package com.dranonex.jcycrm.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.LoginCrmBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.ToastUtil;

import okhttp3.Call;

public class SpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String auto = PrefUtil.getString(this, "is_auto_login", "");
        if (auto.equals("0") || auto.equals("")) {
            open(LoginActivity.class, "2");
            return;
        }
        showLoadingDialog(getResources().getString(R.string.loading_data));
        final String loginname = PrefUtil.getString(this, "username", "");
        final String toId = PrefUtil.getString(this, "agencyid", "");
        final String pwd = PrefUtil.getString(this, "pwd", "");
        LoginActivity.postLogin(loginname, toId, pwd, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                open(LoginActivity.class, "2");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                LoginCrmBean bean = GsonUtil.parseJson(response, LoginCrmBean.class);
                if (bean == null || !"0".equals(bean.getErrcode())) {
                    ToastUtil.show(bean == null ? "服务器发生异常，请重试" : bean.getErrmsg());
                    open(LoginActivity.class, "2");
                } else {
                    LoginActivity.saveLogin(SpActivity.this, bean, loginname, toId, pwd);
                    if ("0".equals(bean.getVerifyCode())) {
                        open(LoginActivity.class, "0");
                    } else {
                        open(OtherMainActivity.class, null);
                    }
                }
            }
        });
    }

    private void open(Class<?> screen, String type) {
        Intent intent = new Intent(this, screen);
        if (type != null) {
            intent.putExtra("type", type);
        }
        startActivity(intent);
        finish();
    }
}
