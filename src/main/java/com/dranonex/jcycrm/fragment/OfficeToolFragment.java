/*
 * Builds an office-tools screen with three parts: a grid of work entries built from the
 * comma-separated "Workbench" preference, a list of at most five notices fetched from the server,
 * and a header icon that switches when the unread reminder count is not "0". onCreateView binds
 * the views and runs the first loads. onResume and EventBus events then refresh the header, and
 * onResume also refreshes the notices. Taps on the grid and the list build URLs from stored
 * preferences such as toid and loginname, then open WebUrl3Activity or a native activity. Back
 * presses are consumed as a press-twice-to-exit gesture driven by a Timer and two flags.
 */
package com.dranonex.jcycrm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.activity.BgptActivity;
import com.dranonex.jcycrm.activity.NoticeActivity;
import com.dranonex.jcycrm.activity.RemindActivity;
import com.dranonex.jcycrm.activity.TsSearchActivity;
import com.dranonex.jcycrm.activity.WebUrl3Activity;
import com.dranonex.jcycrm.adapter.OfficeGvAdapter;
import com.dranonex.jcycrm.adapter.OfficeLvAdapter;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.CjNoticeBean;
import com.dranonex.jcycrm.model.OfficeGvBean;
import com.dranonex.jcycrm.model.RefreshPosition;
import com.dranonex.jcycrm.model.RemindCountBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.widget.HandleBackInterface;
import com.dranonex.jcycrm.widget.MyGridView;
import com.dranonex.jcycrm.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a HandleBackInterface it receives back presses through onBackPressed, which always returns
 * true, so the back press never falls through to default handling.
 */
public class OfficeToolFragment extends BaseFragment implements HandleBackInterface {

    Unbinder unbinder;
    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.office_gv)
    MyGridView officeGv;
    @BindView(R.id.office_lv_message)
    MyListView officeLvMessage;
    @BindView(R.id.office_look_message)
    TextView officeLookMessage;
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.iv_c)
    ImageView ivC;
    @BindView(R.id.lay_notice_tap)
    RelativeLayout layNoticeTap;
    /**
     * The inflated root, kept so both initHead overloads can hand it to InitTitleLayout each time
     * the header is redrawn.
     */
    private View mView;

    /**
     * Replaced each time getGridViewData runs.
     */
    private OfficeGvAdapter officeGvAdapter;
    /**
     * Replaced on every successful notice response, so each onResume swaps in a fresh adapter.
     */
    private OfficeLvAdapter officeLvAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the root's layout params come from the fragment
        // container rather than from the layout file.
        View view = inflater.inflate(R.layout.fragment_office, null);
        LogUtil.e("---onCreat-办公工具页面---");
        // Binding must happen before initData and initHead, because both touch bound views such as
        // officeGv and tvHeadTitle.
        unbinder = ButterKnife.bind(this, view);
        mView = view;
        initData();
        initHead("办公工具");
        // The stored agency id is uppercased before the comparison, so a lowercase copy of the
        // same code also matches. For that agency the notice area is hidden only when "Mymenu" is
        // non-empty and lacks the notice entry; an empty "Mymenu" leaves the layout's default
        // visibility.
        if (PrefUtil.getString(getActivity(), "agencyid", "").toUpperCase().equals("DFSK001")) {
            //大方菜单因权限而显示未读公告
            if (PrefUtil.getString(getActivity(), "Mymenu", "") != null && !PrefUtil.getString(getActivity(), "Mymenu", "").equals("") && !PrefUtil.getString(getActivity(), "Mymenu", "").contains("厂家公告")) {
                //不显示公告
                layNoticeTap.setVisibility(View.GONE);
                // The list is hidden together with its header row, so no notice rows show even
                // though getListViewData still fills the adapter.
                officeLvMessage.setVisibility(View.GONE);
            }
        } else {
            //非大方显示公告
            layNoticeTap.setVisibility(View.VISIBLE);
            // Explicitly shown for every other agency, whatever the "Mymenu" preference holds.
            officeLvMessage.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Plain-header variant used when the remind count is "0" or not yet known; the right icon is
     * the no-message drawable.
     */
    private void initHead(String title) {
        // The right button opens RemindActivity in both variants; only the drawable differs
        // between them.
        InitTitleLayout.getInstance().initByFragment(mView, title, null, R.drawable.ic_title_right_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), RemindActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Variant used when the remind count is nonzero; it shows the "have" drawable and also writes
     * the title into tvHeadTitle directly.
     */
    private void initHead(String title, String flag) {
        InitTitleLayout.getInstance().initByFragment(mView, title, null, R.drawable.ic_title_right_message_have, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("----------------Hit -Message--", "------------Message---");
                Intent intent = new Intent();
                intent.setClass(getActivity(), RemindActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // tvHeadTitle is bound, so this line relies on the caller's null check in getRemindCount
        // when the view may already be unbound.
        tvHeadTitle.setText(title);
    }


    /**
     * Grid building is local, while the notice list and the work count each start an asynchronous
     * request. All three depend on preferences stored before this fragment is created.
     */
    private void initData() {
        getGridViewData();
        getListViewData("厂家公告", "");
        getWorkCount();
    }

    /**
     * Sends a JSON body with agency id and login name; the result is only logged and failures are
     * silently dropped, so nothing on screen depends on it.
     */
    private void getWorkCount() {
        // The JSON is assembled by string concatenation, so preference values are inserted without
        // escaping.
        String content = "{\"toid\":\"" + PrefUtil.getString(getActivity(), "agencyid", "") + "\",\"username\":\"" + PrefUtil.getString(getActivity(), "loginname", "") + "\"}";
        OkHttpUtils.postString().url(Constant.MAIN_GETWORKCOUNT).content(content).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read inside parseNetworkResponse, which the library calls before
                // onResponse, so onResponse receives the plain text as its Object.
                String result = response.body().string();
                return result;
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.e("-----Obj-work-count-", response.toString());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Turns the "Workbench" preference into an OfficeGvBean by way of a JSON string of the form
     * {"list":[{"sl":0,"mtype":...}]}, then fills the grid and wires clicks. Nothing is built when
     * the activity is detached or the preference is empty.
     */
    private void getGridViewData() {
        // Stays empty only if JSON building throws; otherwise it ends as the pretty-printed text
        // of json2.
        String json = "";
        if (getActivity() != null
                && !(PrefUtil.getString(getActivity(), "Workbench", "") == null)
                && !PrefUtil.getString(getActivity(), "Workbench", "").equals("")) {
            // Without a comma the whole preference becomes one entry; otherwise each
            // comma-separated piece becomes its own entry, keeping its order.
            if (!PrefUtil.getString(getActivity(), "Workbench", "").contains(",")) {
                //菜单只有一项
                String mtype = PrefUtil.getString(getActivity(), "Workbench", "");
                // Every entry starts with sl set to 0.
                JSONArray arr = new JSONArray();
                JSONObject json1 = new JSONObject();
                try {
                    json1.put("sl", 0);
                    json1.put("mtype", mtype);
                    arr.put(json1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject json2 = new JSONObject();
                try {
                    json2.put("list", arr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    LogUtil.e("--------json-", json2.toString(1));
                    json = json2.toString(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                //菜单多项
                String[] data = PrefUtil.getString(getActivity(), "Workbench", "").split(",");
                // For example, "Workbench" = "A,B,C" yields three objects with mtype "A", "B" and
                // "C".
                JSONArray arr = new JSONArray();
                // Trailing empty pieces are dropped by String.split, so "A,B," still gives two
                // entries.
                for (int i = 0; i < data.length; i++) {
                    JSONObject json1 = new JSONObject();
                    try {
                        json1.put("sl", 0);
                        json1.put("mtype", data[i]);
                        arr.put(json1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                JSONObject json2 = new JSONObject();

                try {
                    json2.put("list", arr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    LogUtil.e("--------json-", json2.toString(1));
                    json = json2.toString(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The JSON is round-tripped through Gson so the adapter receives the typed bean it
            // expects.
            final OfficeGvBean officeGvBean = GsonUtil.parseJson(json, OfficeGvBean.class);
            // Caps the grid at four columns: five entries lay out as 4 + 1, and three entries as a
            // single row of 3.
            if (officeGvBean.getList().size() >= 4) {
                officeGv.setNumColumns(4);
            } else {
                officeGv.setNumColumns(officeGvBean.getList().size());
            }
            // The listener below captures the same officeGvBean, so a click position maps straight
            // to the entry drawn at that cell.
            officeGvAdapter = new OfficeGvAdapter(getActivity(), officeGvBean);
            officeGv.setAdapter(officeGvAdapter);

            // Entries are matched in the order written, and the first branch that matches wins.
            // Some branches use equals and others contains, so an mtype containing "标准化" is caught
            // by that branch before the "在线" check. An mtype that matches no branch does nothing.
            officeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Exact match; an entry that only contains this text falls through to the
                    // contains checks below.
                    if (officeGvBean.getList().get(position).getMtype().equals("增换购审核")) {
                        LogUtil.e("------增换购000", "-------原生");
                        // The query string is appended directly to the constant, so DFWORK_ENTRY
                        // is expected to end ready for "toid=".
                        String url = Constant.DFWORK_ENTRY + "toid=" + PrefUtil.getString(getActivity(), "toid", "") + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "");
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebUrl3Activity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "增换购审核");
                        getActivity().startActivity(intent);
                    } else if (officeGvBean.getList().get(position).getMtype().equals("车友会审核")) {
                        String url = Constant.DFWORK_CYH + "toid=" + PrefUtil.getString(getActivity(), "toid", "") + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "");
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebUrl3Activity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "车友会审核");
                        getActivity().startActivity(intent);
                    } else if (officeGvBean.getList().get(position).getMtype().contains("标准化")) {

                        //跳H5
                        LogUtil.e("------标准化222", "-------H5");
                        // Uses the "toid" preference, while the header and list requests send
                        // "agencyid" as toid.
                        String billUrl = Constant.HTML_BZHJY + "toid=" + PrefUtil.getString(getActivity(), "toid", "") + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "");
                        // A hash fragment is appended after the query so the web app opens its
                        // list route.
                        String url = billUrl + "#/enterList/1";
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebUrl3Activity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "标准化检核");
                        getActivity().startActivity(intent);
                    } else if (officeGvBean.getList().get(position).getMtype().contains("在线")) {
                        //跳H5
                        LogUtil.e("------答疑333", "-------H5");
                        String url = "https://ks.wjx.top/jq/46355137.aspx";
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebUrl3Activity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", officeGvBean.getList().get(position).getMtype());
                        getActivity().startActivity(intent);
                    } else if (officeGvBean.getList().get(position).getMtype().contains("标杆")) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), BgptActivity.class);
                        getActivity().startActivity(intent);
                    } else if (officeGvBean.getList().get(position).getMtype().contains("三包")) {
                        String url;
                        // The same agency-id check as in onCreateView picks the sh_record page for
                        // that agency and index.aspx for all others.
                        if (PrefUtil.getString(getActivity(), "agencyid", "").toUpperCase().equals("DFSK001")) {
                            //跳转theNew页面
                            url = Constant.MAIN2 + "/dfxk/ThreePagsupport/sh_record.aspx?toid=" + PrefUtil.getString(getActivity(), "toid", "") + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "");
                        } else {
                            //跳转老版本三包页面
                            url = Constant.MAIN2 + "/dfxk/ThreePagsupport/index.aspx?toid=" + PrefUtil.getString(getActivity(), "toid", "") + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "");
                        }
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebUrl3Activity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", officeGvBean.getList().get(position).getMtype());
                        getActivity().startActivity(intent);
                    } else if (officeGvBean.getList().get(position).getMtype().contains("技术")) {
                        String url;
                        // Follows the same agency split as the branch above, only under the
                        // Technicalsupport path.
                        if (PrefUtil.getString(getActivity(), "agencyid", "").toUpperCase().equals("DFSK001")) {
                            //跳转theNew页面
                            url = Constant.MAIN2 + "/dfxk/Technicalsupport/sh_record.aspx?toid=" + PrefUtil.getString(getActivity(), "toid", "") + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "");
                        } else {
                            //跳转老版本技术支持页面
                            url = Constant.MAIN2 + "/dfxk/Technicalsupport/index.aspx?toid=" + PrefUtil.getString(getActivity(), "toid", "") + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "");
                        }

                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebUrl3Activity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", officeGvBean.getList().get(position).getMtype());
                        getActivity().startActivity(intent);
                    } else if (officeGvBean.getList().get(position).getMtype().contains("查询")) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), TsSearchActivity.class);
                        getActivity().startActivity(intent);

                    } else if (officeGvBean.getList().get(position).getMtype().equals("再次派单")) {
                        String url;
                        // PAGE_V2 is followed directly by the user id, so the constant must end
                        // with the parameter name. The route fragment comes after toid.
                        url = Constant.PAGE_V2 + PrefUtil.getString(getActivity(), "user_id", "") + "&toid=" + PrefUtil.getString(getActivity(), "toid", "") + "/#dispatchAgainList";
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebUrl3Activity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", officeGvBean.getList().get(position).getMtype());
                        getActivity().startActivity(intent);
                    } else if (officeGvBean.getList().get(position).getMtype().equals("投诉派单")) {
                        String url;
                        // Builds the same URL as the branch above except for the final route.
                        url = Constant.PAGE_V2 + PrefUtil.getString(getActivity(), "user_id", "") + "&toid=" + PrefUtil.getString(getActivity(), "toid", "") + "/#dispatchAgainAdd";
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebUrl3Activity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", officeGvBean.getList().get(position).getMtype());
                        getActivity().startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Requests page 1 of the server work list filtered by mtype, with zcbh sent as the "status"
     * field. On a response with errcode "0", it shows up to five items.
     */
    private void getListViewData(final String mtype, String zcbh) {

        // Built by concatenation like getWorkCount, so mtype and zcbh go into the JSON unescaped.
        String content = "{\"toid\":\"" + PrefUtil.getString(getActivity(), "agencyid", "") + "\",\"username\":\"" + PrefUtil.getString(getActivity(), "loginname", "") + "\",\"mtype\":\"" + mtype + "\",\"status\":\"" + zcbh + "\",\"page\":\"1\"}";
        LogUtil.e("---请求-content-", content);
        OkHttpUtils.postString().url(Constant.MAIN_GETWORKLIST).content(content).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String result = response.body().string();
                return result;
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.e("-------------" + mtype, response.toString());
                // The response can arrive after onDestroyView has unbound the views; this check
                // stops the list from being touched then.
                if (officeLvMessage == null) {
                    return;
                }
                // The parsed bean is used without a null check, so this path assumes the body
                // parses into a CjNoticeBean.
                final CjNoticeBean cjNoticeBean = GsonUtil.parseJson(response.toString(), CjNoticeBean.class);
                // Any errcode other than "0", and an empty or null list, leave the previous
                // adapter in place.
                if (cjNoticeBean.getErrcode().equals("0")) {
                    if (cjNoticeBean.getList() != null && cjNoticeBean.getList().size() > 0) {
                        // 最多显示前5条
                        if (cjNoticeBean.getList().size() > 5) {
                            // A fresh bean holds only the first five items, so the adapter and the
                            // click listener read the same trimmed list. With 8 notices, rows 0–4
                            // show, and a tap on position 2 opens the third notice's tid.
                            final CjNoticeBean cjNoticeBean1 = new CjNoticeBean();
                            List<CjNoticeBean.ListBean> list = new ArrayList<>();
                            // Copies exactly five items, which is safe because this branch runs
                            // only when the size exceeds 5.
                            for (int i = 0; i < 5; i++) {
                                list.add(cjNoticeBean.getList().get(i));
                            }
                            cjNoticeBean1.setList(list);
                            officeLvAdapter = new OfficeLvAdapter(getActivity(), cjNoticeBean1);
                            officeLvMessage.setAdapter(officeLvAdapter);
                            // A new listener is set on each response so it closes over the bean
                            // that the current adapter displays.
                            officeLvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The detail URL passes the notice tid and loginname; the
                                    // title extra is fixed whatever notice is opened.
                                    String billUrl = Constant.DF_HDGG;
                                    String url = billUrl + "tid=" + cjNoticeBean1.getList().get(position).getTid() + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "");
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), WebUrl3Activity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("title", "公告详情");
                                    getActivity().startActivity(intent);
                                }
                            });
                        } else {
                            // With five or fewer items the parsed bean is used as is, and its
                            // listener reads from that same bean.
                            officeLvAdapter = new OfficeLvAdapter(getActivity(), cjNoticeBean);
                            officeLvMessage.setAdapter(officeLvAdapter);
                            officeLvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    String billUrl = Constant.DF_HDGG;
                                    String url = billUrl + "tid=" + cjNoticeBean.getList().get(position).getTid() + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "");
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), WebUrl3Activity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("title", "公告详情");
                                    getActivity().startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Runs on first display as well, so the notice list is requested twice at startup: once from
     * initData and once here.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("---onResume-办公工具页面---");
        // Reloads the notices and the header on every return to this screen, so changes made in
        // the screens opened from here show up on return.
        getListViewData("厂家公告", "");
        getRemindCount();

    }

    /**
     * Views bound by ButterKnife are released here. Late network callbacks that touch
     * officeLvMessage or the header after this point find the bound views null and skip them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The notice icon opens the full NoticeActivity, while a tap on a list row opens a single
     * notice.
     */
    @OnClick(R.id.iv_c)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), NoticeActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * onStart can run many times for one fragment instance, so the isRegistered check avoids
     * EventBus rejecting a second registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Unregistered in onDestroy, so events are still delivered while the view is gone. Those
        // handlers reach getRemindCount, which checks tvHeadTitle before using it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Teardown stops the exit Timer thread and the EventBus subscription. Once cancelled, tExit
     * accepts no more tasks, which is fine because the fragment is finishing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
        tExit.cancel();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    /**
     * isExit marks that one back press is pending; it is reset two seconds later by the timer
     * task. hasTask, declared further down, becomes true once any task has run, and stays true.
     */
    private boolean isExit = false;

    /**
     * Runs on the main thread so getRemindCount and its UI work start from the UI thread whoever
     * posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshPosition refreshPosition) {
        // Only a which value of 1 refreshes the header here; other values are ignored by this
        // fragment.
        if (refreshPosition.getWhich() == 1) {
            LogUtil.e("------------切回", "-------------办公工具");
            getRemindCount();
        }
    }

    /**
     * Subscribes to every String posted on the default bus and reacts to "refresh_list" only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCount(String num) {
        // Any other string event passes through without effect.
        if (num.equals("refresh_list")) {
            LogUtil.e("---------------有推送", "-----------------");
            getRemindCount();
        }
    }

    /**
     * Press-twice-to-exit: the first press shows a toast and arms a 2000 ms window, and a second
     * press inside it ends the process.
     */
    @Override
    public boolean onBackPressed() {
        LogUtil.e("----", "-------------Office Fragment -------不可GoBack ---------");
        // Example: a press at t=0 sets isExit, and the task clears it at t=2000 ms. A press at
        // t=1500 ms exits, while one at t=2500 ms starts a new window.
        if (!isExit) {
            isExit = true; // 准备退出
            LogUtil.e("----", "----------Base Act 再按一次--------------");
            Toast.makeText(getActivity(), R.string.exit_toast, Toast.LENGTH_SHORT).show();
            // A TimerTask instance can be scheduled only once, so a new one replaces it once it has
            // run.
            if (hasTask) {
                task = newExitTask();
            }
            // The first window reuses the task created at field initialization; every later window
            // uses a fresh one, because hasTask is true by then.
            tExit.schedule(task, 2000);
        } else {
            LogUtil.e("----", "----------Base Act 退出--------------");
            // Ends the whole process, so no further lifecycle callbacks run for this fragment or
            // its activity.
            System.exit(0);
        }
        // Returns true on both paths, so the host never performs its own back navigation from this
        // fragment.
        return true;
    }

    /**
     * Fetches the unread reminder count with a GET through the app's own OkHttpUtils wrapper. It
     * redraws the header only when the response parses and the view is still bound.
     */
    private void getRemindCount() {
        // Uses "agencyid" as toid, like the other header and list requests; type=1 is sent as is.
        String url = Constant.GETREMIND + "toid=" + PrefUtil.getString(getActivity(), "agencyid", "") + "&username=" + PrefUtil.getString(getActivity(), "loginname", "") + "&type=1";
        com.dranonex.jcycrm.http.OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                Log.e("--StringCallErr--", "" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("---------------remind-count-Bean ", response);
                RemindCountBean remindCountBean = GsonUtil.parseJson(response, RemindCountBean.class);
                // tvHeadTitle is null after onDestroyView, and initHead's second overload writes
                // to it, so this check guards late responses.
                if (remindCountBean != null && tvHeadTitle != null) {
                    // A count of exactly "0" selects the plain icon; any other value, including a
                    // non-numeric one, selects the message icon.
                    if (remindCountBean.getCount().equals("0")) {
                        initHead("办公工具");
                    } else {
                        initHead("办公工具", "1");
                    }
                }
                // Called on both success and error so any loading dialog shown by the base class
                // is closed either way.
                dismissLoadingDialog();
            }
        });
    }

    //成员变量
    private boolean hasTask = false;
    /**
     * The Timer's background thread is created together with the fragment and is cancelled in
     * onDestroy.
     */
    private Timer tExit = new Timer();

    //实现TimerTask定时类
    private TimerTask task = newExitTask();

    /**
     * Builds a new task each time, because a TimerTask instance that has already been scheduled
     * cannot be scheduled again.
     */
    private TimerTask newExitTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not the UI thread, and writes a plain
                // field that onBackPressed reads on the UI thread.
                isExit = false; // 取消退出
                // From the first run on, this flag stays true, so every later first press builds a
                // new task.
                hasTask = true;
            }
        };
    }
}
