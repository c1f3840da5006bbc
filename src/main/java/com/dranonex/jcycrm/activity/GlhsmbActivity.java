/*
 * A template-management screen that binds a header and two list views, and sets a title whose back
 * action finishes the activity. It implements the item observer callbacks, but edit and delete
 * only log the position and item clicks do nothing, so no list content is loaded or changed in
 * this code.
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
import com.dranonex.jcycrm.adapter.WdmbAdapter;
import com.dranonex.jcycrm.adapter.XtysmbAdapter;
import com.dranonex.jcycrm.model.GetWordListBean;
import com.dranonex.jcycrm.observer.WdmbItemEditObserver;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.widget.MyListView;

public class GlhsmbActivity extends BaseActivity implements WdmbItemEditObserver {
    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.lv_xtysmb)
    MyListView lvXtysmb;
    @BindView(R.id.lv_wdmb)
    MyListView lvWdmb;
    private XtysmbAdapter xtysmbAdapter;
    private WdmbAdapter wdmbAdapter;
    private GetWordListBean getWordListBean;
    private String req = "{\"data\":[{\"name\":\"我的模板1\",\"msg\":\"您好 很高兴为您服务很高兴为您服务很高兴为您服务很高兴为您服务1\"},{\"name\":\"我的模板2\",\"msg\":\"您好 很高兴为您服务很高兴为您服务很高兴为您服务很高兴为您服务2\"},{\"name\":\"我的模板3\",\"msg\":\"您好 很高兴为您服务很高兴为您服务很高兴为您服务很高兴为您服务3\"},{\"name\":\"我的模板4\",\"msg\":\"您好 很高兴为您服务很高兴为您服务很高兴为您服务很高兴为您服务4\"}]}";
    private String reqXt = "{\"data\":[{\"name\":\"预约模板1\",\"msg\":\"您好 很高兴为您服务很高兴为您服务很高兴为您服务很高兴为您服务1\"},{\"name\":\"预约模板2\",\"msg\":\"您好 很高兴为您服务很高兴为您服务很高兴为您服务很高兴为您服务2\"},{\"name\":\"预约模板3\",\"msg\":\"您好 很高兴为您服务很高兴为您服务很高兴为您服务很高兴为您服务3\"},{\"name\":\"预约模板4\",\"msg\":\"您好 很高兴为您服务很高兴为您服务很高兴为您服务很高兴为您服务4\"}]}";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glhsmb);
        ButterKnife.bind(this);
        initHead();
        initView();
    }

    /**
     * Only closes a loading dialog if one is showing; no request is made and no adapter is set
     * here.
     */
    private void initView() {

        dismissLoadingDialog();
    }


    private void initHead() {
        // Sets the manage-template title, with finish as the back action and 0 and null for the
        // remaining title arguments.
        InitTitleLayout.getInstance().initByActivity(this, getResources().getString(R.string.title_gjhsmb), v -> finish(),0,null);
    }

    /**
     * Edit, delete and item clicks from an adapter would land in these three methods; the first
     * two only write the position to the log.
     */
    @Override
    public void itemEditClick(View view, int position) {
        //编辑
        LogUtil.e("--Edit--", "" + position);
    }

    @Override
    public void itemDelClick(View view, int position) {
        //删除
        LogUtil.e("--Del--", "" + position);
    }

    @Override
    public void itemLayClick(View view, int position) {
        //点击item
    }
}
