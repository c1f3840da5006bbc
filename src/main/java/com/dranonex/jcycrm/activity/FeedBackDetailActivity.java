/*
 * Fills a read-only detail screen from one feedback item passed in the intent: the question text,
 * a grid of its pictures, and a plain list of the support replies under a header that says whether
 * any exist. A tap on a picture opens it in LargePopUtil's large view. Everything is built once in
 * onCreate from the bean, and nothing is fetched.
 */
package com.dranonex.jcycrm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranonex.jcycrm.adapter.PicsAdapter;
import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.FeedBackDetailListBean;
import com.dranonex.jcycrm.utils.DateUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LargePopUtil;
import com.dranonex.jcycrm.widget.MyGridView;
import com.dranonex.jcycrm.widget.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One of my feedback items (extra "bean"): the question, its pictures (a tap shows one large)
 * and the replies.
 */
public class FeedBackDetailActivity extends BaseActivity {

    ImageView tvHeadCallBack;
    TextView tvHeadTitle;
    ImageView tvHeadRightBtn;
    TextView tvSummar;
    TextView tvModelMsgKf;
    MyListView lvFeedBack;
    TextView etModelMsg;
    MyGridView workjobsAddpictureGv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        ButterKnife.bind(this);
        InitTitleLayout.getInstance().initByActivity(this, "反馈详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, 0, null);
        // Callers must pass a FeedBackDetailListBean.ListBean under "bean".
        FeedBackDetailListBean.ListBean bean = (FeedBackDetailListBean.ListBean) getIntent().getSerializableExtra("bean");
        etModelMsg.setText(bean.getQues());

        // pic is a comma-separated list: "a.jpg,b.jpg" gives two grid cells, while null or empty
        // gives none. The same list backs the grid adapter and the tap handler, so a cell's
        // position picks its own picture.
        final List<String> pics = TextUtils.isEmpty(bean.getPic()) ? new ArrayList<String>() : Arrays.asList(bean.getPic().split(","));
        workjobsAddpictureGv.setAdapter(new PicsAdapter(this, pics));
        workjobsAddpictureGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LargePopUtil.showPopupWindow(FeedBackDetailActivity.this, pics.get(position));
            }
        });

        List<String> replies = new ArrayList<>();
        if (bean.getReply() != null) {
            for (FeedBackDetailListBean.ReplyBean reply : bean.getReply()) {
                // Each reply row shows its content, then on a second line its ttime formatted by
                // DateUtil.parseSecond2Str.
                replies.add(reply.getContent() + "\n" + DateUtil.parseSecond2Str(reply.getTtime()));
            }
        }
        // A null reply list is treated like an empty one, and both show the no-reply header.
        tvModelMsgKf.setText(replies.isEmpty() ? "客服暂未回复" : "客服回复");
        lvFeedBack.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, replies));
    }
}
