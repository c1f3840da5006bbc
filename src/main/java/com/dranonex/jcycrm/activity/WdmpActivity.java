/*
 * Shows the signed-in user's card from values kept in preferences: name, phone, dealer name, a
 * head image and a second image stored under the key "ewm", with the login name drawn as a
 * watermark. onCreate does all the work once, in order: it sets the layout, adds the watermark,
 * binds the views, builds the title bar, then fills each view. Nothing is refreshed afterwards.
 */
package com.dranonex.jcycrm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.utils.InitTitleLayout2;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.WaterMarkUtil;
import com.bumptech.glide.Glide;

public class WdmpActivity extends BaseActivity {

    @BindView(R.id.tv_head_callBack)
    TextView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    TextView tvHeadRightBtn;
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdmp);
        String selretName = PrefUtil.getString(this, "loginname", "");
        WaterMarkUtil.getInstance().setText(selretName).show(this);
        // The layout must be set before ButterKnife.bind, because the binding looks each view up
        // in the window's decor view and throws on a missing one.
        ButterKnife.bind(this);
        initHead();
        tvName.setText(PrefUtil.getString(this, "truename", ""));
        tvTel.setText(PrefUtil.getString(this, "tel", ""));
        // An empty or missing head-image URL falls back to the bundled default drawable; otherwise
        // Glide loads the stored URL into the head view.
        if (StringUtils.isEmpty(PrefUtil.getString(this, "headimg", ""))) {
            Glide.with(this)
                    .load(R.drawable.ic_own_head)
                    .into(ivHead);
        } else {
            Glide.with(this)
                    .load(PrefUtil.getString(this, "headimg", ""))
                    .into(ivHead);
        }
        tvCompanyName.setText(PrefUtil.getString(this, "dealername", ""));
        // With no stored value the image view keeps whatever the layout gives it.
        if(!StringUtils.isEmpty(PrefUtil.getString(this, "ewm", ""))){
            Glide.with(this)
                    .load(PrefUtil.getString(this, "ewm", ""))
                    .into(ivEwm);
        }

    }
    /**
     * Title bar with the resource title, a back action that finishes the activity, and an empty
     * right label with no listener.
     */
    private void initHead() {
        InitTitleLayout2.getInstance().initByActivity(this, getResources().getString(R.string.title_wdmp), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "", null);
    }
}
