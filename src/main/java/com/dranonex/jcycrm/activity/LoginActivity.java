/*
 * The login form: account, agency code and password, posted to GlobalContant.URL + LOGIN_URL as
 * WebUrlSpActivity.login posts them. An empty field is refused before any request. A reply with
 * errcode "0" is kept in preferences (saveLogin, which SpActivity's silent login uses too) and
 * opens OtherMainActivity; any other reply shows the server's errmsg and the form stays. The
 * account and agency are filled in from the last login (ChangeTelActivity leaves the new phone
 * number under "loginname"). Two links open the registration screens (dealer, account). Callers
 * pass an extra "type" ("2" after logout or a failed login, "0" after a reply asking for
 * verification); the form is the same for each.
 */
package com.dranonex.jcycrm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.common.GlobalContant;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.LoginCrmBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {

    private EditText etAccount;
    private EditText etAgency;
    private EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etAccount = (EditText) findViewById(R.id.et_account);
        etAgency = (EditText) findViewById(R.id.et_agency);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etAccount.setText(PrefUtil.getString(this, "loginname", ""));
        etAgency.setText(PrefUtil.getString(this, "agencyid", ""));
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.tv_jxs_reg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, JxsRegActivity.class));
            }
        });
        findViewById(R.id.tv_reg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegActivity.class));
            }
        });
    }

    private void login() {
        final String account = etAccount.getText().toString().trim();
        final String agency = etAgency.getText().toString().trim();
        final String pwd = etPwd.getText().toString();
        if (account.isEmpty() || agency.isEmpty() || pwd.isEmpty()) {
            ToastUtil.show(getString(R.string.login_empty));
            return;
        }
        showLoadingDialog(getString(R.string.loading_data));
        postLogin(account, agency, pwd, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                ToastUtil.show(isNetworkConnected() ? "服务器发生异常，请重试" : "网络异常，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                LogUtil.e("----------login--", response);
                LoginCrmBean bean = GsonUtil.parseJson(response, LoginCrmBean.class);
                if (bean == null || !"0".equals(bean.getErrcode())) {
                    ToastUtil.show(bean == null ? "服务器发生异常，请重试" : bean.getErrmsg());
                    return;
                }
                saveLogin(LoginActivity.this, bean, account, agency, pwd);
                startActivity(new Intent(LoginActivity.this, OtherMainActivity.class));
                finish();
            }
        });
    }

    /** Posts account, agency and password to the login endpoint, as WebUrlSpActivity.login does. */
    static void postLogin(String account, String agency, String pwd, StringCallback callback) {
        JsonObject json = new JsonObject();
        json.addProperty("username", account);
        json.addProperty("toid", agency);
        json.addProperty("password", pwd);
        OkHttpUtils.postString()
                .url(GlobalContant.URL + GlobalContant.LOGIN_URL)
                .content(json.toString())
                .build()
                .execute(callback);
    }

    /**
     * Keeps a successful login: what WebUrlSpActivity.login keeps, and the profile, menus and
     * settings the other screens read (uid, role, storeid, allbar, jytx, ...).
     */
    static void saveLogin(Context c, LoginCrmBean bean, String loginname, String agencyid, String pwd) {
        String[][] prefs = {{"is_auto_login", "1"}, {"agencyid", agencyid}, {"loginname", loginname},
                {"pwd", pwd}, {"act", bean.getAct()}, {"username", bean.getUsername()},
                {"headimg", bean.getHeadimg()}, {"phone", bean.getTel()}, {"toid", agencyid},
                {"tel", bean.getTel()}, {"web", ""}, {"hsmb", ""}, {"userqc", bean.getMenu()},
                {"Workbench", bean.getWorkbench()}, {"user_id", bean.getUser_id()},
                {"uid", bean.getUid()}, {"role", bean.getRole()}, {"storeid", bean.getStoreid()},
                {"storename", bean.getStorename()}, {"truename", bean.getTruename()},
                {"dealername", bean.getDealername()}, {"ewm", bean.getEwm()},
                {"Mymenu", bean.getMymenu()}, {"allbar", bean.getAllbar()}, {"jytx", bean.getJytx()},
                {"cardname", bean.getCardname()}, {"cardno", bean.getCardno()}};
        for (String[] pref : prefs) {
            PrefUtil.putString(c, pref[0], pref[1]);
        }
    }
}
