/*
 * Collects complaint search filters on one screen and hands a finished query URL to
 * TsSearchNextListActivity. On creation it fetches the option lists, fills the source, type and
 * level grids, and adds a fixed two-entry stage grid. Picking a stage fetches a status list into
 * the shared common grid. Every grid click goes through a CallBackListener field that copies the
 * choice into a send* field, and sendPar reads those fields together with the VIN, dealer, year
 * and month inputs. The grids enforce an order: VIN or dealer first, then source, type and level,
 * then stage, then status.
 */
package com.dranonex.jcycrm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.ChoiceSingleForTsAdapter;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.http.OkHttpUtils;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.TsSearchBean;
import com.dranonex.jcycrm.model.TsSearchFinalBean;
import com.dranonex.jcycrm.model.TsSearchGvBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.utils.ToastUtil;
import com.dranonex.jcycrm.widget.MyGridView;
import com.dranonex.jcycrm.widget.OwnTimePickerDialogForOnlyMonth;
import com.dranonex.jcycrm.widget.OwnTimePickerDialogForOnlyYM;
import com.dranonex.jcycrm.widget.OwnTimePickerDialogForOnlyYear;
import com.dranonex.jcycrm.widget.WaterMarkUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The search state lives in the send* fields, which start as empty strings and are read when the
 * query URL is built and when deciding whether a grid may be clicked.
 */
public class TsSearchActivity extends BaseActivity {

    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.tv_order_num)
    EditText tvOrderNum;
    @BindView(R.id.tv_year_time)
    TextView tvYearTime;
    @BindView(R.id.tv_month_time)
    TextView tvMonthTime;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.NestedScrollView)
    NestedScrollView NestedScrollView;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.search_gv_come_from)
    MyGridView searchGvComeFrom;
    @BindView(R.id.search_gv_common)
    MyGridView searchGvCommon;
    @BindView(R.id.search_gv_level)
    MyGridView searchGvLevel;
    @BindView(R.id.search_gv_cur_level)
    MyGridView searchGvCurLevel;
    @BindView(R.id.search_gv_type)
    MyGridView searchGvType;

    /**
     * Each grid has its own adapter, and each adapter is replaced by a new instance whenever its
     * grid is rebuilt. The common adapter is shared by the processing-status list and the
     * review-status list.
     */
    private ChoiceSingleForTsAdapter tsComeFromGvAdapter;
    private ChoiceSingleForTsAdapter tsLevelGvAdapter;
    private ChoiceSingleForTsAdapter tsCurLevelGvAdapter;
    private ChoiceSingleForTsAdapter tsCommonGvAdapter;
    private ChoiceSingleForTsAdapter tsTypeGvAdapter;

    /**
     * The three picker listeners write the picked year, month and day into this shared Calendar;
     * nothing in this class reads it back.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * The public setters fill these right after each grid is built. The stored listener copies the
     * picked label into the matching send* field.
     */
    private CallBackListener callBackForComeFrom;
    private CallBackListener callBackForType;
    private CallBackListener callBackForLevel;
    private CallBackListener callBackForCurLevel;
    private CallBackListener callBackForCommonLeft;
    /**
     * Unlike the others this listener also receives the entry's id, because the review status
     * sends an id rather than a label.
     */
    private CallBackListener2 callBackForCommonRight;

    //订单号
    private String sendOrderNum = "";
    //年份
    private String sendYear = "";
    /**
     * OnDateTimeSetListenerImp1 sets these to the first day of the chosen year and the first day
     * of the next year, a half-open range such as 2023-01-01 to 2024-01-01.
     */
    private String sendYearStart = "";
    private String sendYearEnd = "";
    //月份
    private String sendMonth = "";
    /**
     * OnDateTimeSetListenerImp2 sets these to the first day of the chosen month and of the next
     * month, using sendYear; December gives 2023-12-01 to 2024-01-01.
     */
    private String sendMonthStart = "";
    private String sendMonthEnd = "";
    //投诉来源
    private String sendComeFrom = "";
    //投诉类别
    private String sendType = "";
    //投诉等级
    private String sendLevel = "";
    //投诉阶段
    private String sendCurLevel = "";

    /**
     * Left holds the chosen processing-status label and right holds the chosen review-status id.
     * sendPar sends exactly one of them as result, depending on sendCurLevel.
     */
    private String sendCommonLeft = "";
    private String sendCommonRight = "";

    //经销商ID
    private String sendJxsNameId = "";

    /**
     * Binds the views, overlays a watermark with the stored login name, sets up the title bar and
     * starts the option download. The grids stay empty until that request answers.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_search);
        ButterKnife.bind(this);
        String loginname = PrefUtil.getString(TsSearchActivity.this, "loginname", "");
        WaterMarkUtil.getInstance().setText(loginname).show(TsSearchActivity.this);
        initHead();
        getData();
    }

    /**
     * Installs a scroll listener whose callback does nothing.
     */
    private void setScrollListener() {
        NestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }

        });
    }

    /**
     * The left title button closes the screen and the right button resets the form.
     */
    private void initHead() {
        InitTitleLayout.getInstance().initByActivity(TsSearchActivity.this, "投诉查询", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.drawable.ic_cz, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the typed inputs and selections, then calls getData so the option grids
                // are rebuilt with fresh adapters. The stage-dependent common grid is hidden and
                // its title cleared, so a stage must be picked again before a status can be
                // chosen.
                LogUtil.e("-------------重置", "--------重置---");
                sendOrderNum = "";
                tvOrderNum.setText("");
                sendYear = "";
                tvYearTime.setText("");
                sendMonth = "";
                tvMonthTime.setText("");
                etVin.setText("");
                tvCompany.setText("");
                getData();
                sendComeFrom = "";
                sendType = "";
                sendLevel = "";
                sendCurLevel = "";
                sendCommonLeft = "";
                sendCommonRight = "";
                sendJxsNameId = "";
                commonTitle.setText("");
                searchGvCommon.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads all first-level options with no query parameters. Success means a non-null bean with
     * errcode "0"; the search button is then enabled and the source, type, level and fixed stage
     * grids are built. Any other reply disables the search button. A network error only logs and
     * leaves the button as it was.
     */
    private void getData() {
        String url = Constant.GETCOMPLAINQUERY;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("--StringCallErr--", "" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("---------------投诉查询All-bean", response);
                        // A null bean is treated the same as a failed errcode and ends in the
                        // disabled branch.
                        TsSearchBean bean = GsonUtil.parseJson(response, TsSearchBean.class);
                        if (null != bean){
                            if (bean.getErrcode().equals("0")){
                                tvSearch.setEnabled(true);
                                tvSearch.setClickable(true);
                                setComeFromGv(bean.getFtype());
                                setTypeGv(bean.getComplain_type());
                                setLevelGv(bean.getComplain_level());
                                // The stage grid does not depend on the reply's content, but it is
                                // built only on success.
                                setCurLevelGv();
                            }else {
                                tvSearch.setEnabled(false);
                                tvSearch.setClickable(false);
                            }
                        }else {
                            tvSearch.setEnabled(false);
                            tvSearch.setClickable(false);
                        }
                    }
                });
    }

    /**
     * Joins the strings with commas, so ["A","B","C"] gives "A,B,C" and an empty list gives "".
     * The final substring cuts off the trailing comma added in the loop. Callers split on commas
     * again, so an entry that itself contains a comma becomes several grid entries.
     */
    private String setTest(List<String> sendTypeStr) {
        if (sendTypeStr.size() == 0){
            return "";
        }
        String sendStrReal = "";
        for (int i = 0; i < sendTypeStr.size(); i++) {
            sendStrReal += sendTypeStr.get(i) + ",";
        }
        if (sendStrReal.equals("")){
            return "";
        }
        return sendStrReal.substring(0, sendStrReal.length() - 1);
    }

    /**
     * Joins each result's actname in the same way as setTest.
     */
    private String setTest2(List<TsSearchFinalBean.ResultBean> sendTypeStr) {
        if (sendTypeStr.size() == 0){
            return "";
        }
        String sendStrReal = "";
        for (int i = 0; i < sendTypeStr.size(); i++) {
            sendStrReal += sendTypeStr.get(i).getActname() + ",";
        }
        if (sendStrReal.equals("")){
            return "";
        }
        return sendStrReal.substring(0, sendStrReal.length() - 1);
    }

    /**
     * Joins each result's nextpo in the same order as setTest2. Index i of the two splits then
     * belongs to the same result, provided no actname or nextpo contains a comma.
     */
    private String setTest2ID(List<TsSearchFinalBean.ResultBean> sendTypeStr) {
        if (sendTypeStr.size() == 0){
            return "";
        }
        String sendStrReal = "";
        for (int i = 0; i < sendTypeStr.size(); i++) {
            sendStrReal += sendTypeStr.get(i).getNextpo() + ",";
        }
        if (sendStrReal.equals("")){
            return "";
        }
        return sendStrReal.substring(0, sendStrReal.length() - 1);
    }

    /**
     * 是否可以点击单选框：判断车VIN、商家是否选择
     * @return
     */
    private boolean isCanSelectSingleGv() {
        // True when either the VIN box or the dealer text is non-empty. It gates the source, type
        // and level grids and part of the search checks.
        return !StringUtils.isEmpty(etVin.getText().toString()) || !StringUtils.isEmpty(tvCompany.getText().toString());
    }

    /**
     * 是否可以点击单选框：判断投诉来源、类别、等级是否选择
     * @return
     */
    private boolean isCanSelectCurLevelGv() {
        // All three of source, type and level must be picked. This gates both the stage grid and
        // the common status grid.
        return !StringUtils.isEmpty(sendComeFrom) && !StringUtils.isEmpty(sendType) && !StringUtils.isEmpty(sendLevel);
    }

    /**
     * Builds the stage grid from two fixed labels, so position 0 means processing and position 1
     * means review. The labels take the same path as the server lists: split on commas, wrapped as
     * {"list":[{"mtype":...}]}, then parsed back into TsSearchGvBean.
     */
    private void setCurLevelGv() {
        String sendType2 = "投诉处理,投诉审核";
        String jsonItem = "";
        // Always true for the fixed string. The server-fed builders instead test for a non-empty
        // list, so only an empty list builds no grid there.
        if (sendType2.contains(",")) {
            JSONArray jArray = new JSONArray();
            final String[] sendTypeStr = sendType2.split(",");
            for (int i = 0; i < sendTypeStr.length; i++) {
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("mtype", sendTypeStr[i]);
                    jArray.put(jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("list", jArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // toString(1) only pretty-prints with one-space indentation; the text is parsed
                // straight back, so the formatting has no effect.
                jsonItem = jsonObject.toString(1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The parsed list keeps the split order, so grid position i matches sendTypeStr[i].
            TsSearchGvBean bean = GsonUtil.parseJson(jsonItem, TsSearchGvBean.class);
            final List<String> sendAdapterStr = new ArrayList<>();
            for (int i = 0; i < bean.getList().size(); i++) {
                sendAdapterStr.add(bean.getList().get(i).getMtype());
            }
            // The adapter receives the labels, and setCheckPosition takes the position as a
            // string.
            tsCurLevelGvAdapter = new ChoiceSingleForTsAdapter(TsSearchActivity.this, sendAdapterStr);
            searchGvCurLevel.setAdapter(tsCurLevelGvAdapter);
            searchGvCurLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a stage needs source, type and level first, because those three
                    // values go into the status request. getFinalType receives the position, so
                    // the reply goes to the left builder (labels only) or the right builder
                    // (labels plus ids).
                    if (isCanSelectCurLevelGv()) {
                        tsCurLevelGvAdapter.setCheckPosition(position + "");
                        // Stores the stage label in sendCurLevel through the listener set below.
                        callBackForCurLevel.getContent(sendAdapterStr.get(position), position);
                        // The status grid appears only once a stage is accepted; reset hides it
                        // again.
                        sendCommonLeft = "";
                        sendCommonRight = "";
                        searchGvCommon.setAdapter(null);
                        searchGvCommon.setVisibility(View.VISIBLE);
                        if (position == 0) {
                            commonTitle.setText("处理状态");
                            getFinalType(sendComeFrom, sendType, sendLevel, "投诉处理", 0);
                        } else {
                            commonTitle.setText("审核状态");
                            getFinalType(sendComeFrom, sendType, sendLevel, "投诉审核", 1);
                        }
                    }else {
                        ToastUtil.show("请先勾选投诉来源、类别、等级");
                    }


                }
            });
            // Assigned after the click listener is installed. Clicks arrive later on the UI
            // thread, so the field is already set by then.
            setCallBackForCurLevelListener(new CallBackListener() {
                @Override
                public void getContent(String type, int position) {
                    LogUtil.e("---------单选-curLevel", position + "<->" + type);
                    sendCurLevel = type;
                }
            });
        }
    }

    /**
     * Requests the status options for the chosen source, type, level and stage, appending the
     * values to the URL as they stand. Only errcode "0" updates the common grid. A null bean,
     * another errcode or a network error leaves the grid empty, and a reply for a stage that is no
     * longer chosen is dropped. Position 0 selects the
     * processing builder and any other value selects the review builder.
     */
    private void getFinalType(String ftype, String complaintype, String complainlevel, final String searchtype, final int position) {
        String url = Constant.GETCOMPLAINQUERY
                + "?Ftype=" + ftype
                + "&complain_type=" + complaintype
                + "&complain_level=" + complainlevel
                + "&searchtype=" + searchtype;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("--StringCallErr--", "" + e);
                        if (searchtype.equals(sendCurLevel)) {
                            ToastUtil.show("获取状态失败，请重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("---------------投诉查询-最后一步", response);
                        if (!searchtype.equals(sendCurLevel)) {
                            return;
                        }
                        TsSearchFinalBean bean = GsonUtil.parseJson(response, TsSearchFinalBean.class);
                        if (null != bean){
                            if (bean.getErrcode().equals("0")){
                                if (position == 0){
                                    showLeftCurGv(bean.getResult());
                                }else {
                                    showRightCurGv(bean.getResult());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds the review-status grid. Names and nextpo ids are joined and split separately, then
     * paired by index into {"mtype","id"} objects, so a pick stores the id rather than the label.
     * Like the other builders it needs at least one result; with none the common grid stays
     * empty.
     */
    private void showRightCurGv(List<TsSearchFinalBean.ResultBean> result) {
        String jsonItem;
        String sendType2 = setTest2(result);
        String sendType2ID = setTest2ID(result);
        if (!sendType2.equals("")) {
            JSONArray jArray = new JSONArray();
            final String[] sendTypeStr = sendType2.split(",");
            final String[] sendTypeStrID = sendType2ID.split(",");
            for (int i = 0; i < sendTypeStr.length; i++) {
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("mtype", sendTypeStr[i]);
                    // Requires sendTypeStrID to have at least as many entries as sendTypeStr.
                    jobj.put("id", sendTypeStrID[i]);
                    jArray.put(jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("list", jArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonItem = jsonObject.toString(1);
            } catch (JSONException e) {
                e.printStackTrace();
                // If formatting fails, jsonItem falls back to "" before parsing.
                jsonItem = "";
            }
            TsSearchGvBean bean = GsonUtil.parseJson(jsonItem, TsSearchGvBean.class);
            final List<String> sendAdapterStr = new ArrayList<>();
            final List<String> sendAdapterStrID = new ArrayList<>();
            for (int i = 0; i < bean.getList().size(); i++) {
                sendAdapterStr.add(bean.getList().get(i).getMtype());
                sendAdapterStrID.add(bean.getList().get(i).getId());
            }
            tsCommonGvAdapter = new ChoiceSingleForTsAdapter(TsSearchActivity.this, sendAdapterStr);
            searchGvCommon.setAdapter(tsCommonGvAdapter);
            searchGvCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Status picks re-check source, type and level, but unlike the stage grid they
                    // show no message when the check fails.
                    if (isCanSelectCurLevelGv()) {
                        tsCommonGvAdapter.setCheckPosition(position + "");
                        // Passes the label, its paired id and the position.
                        callBackForCommonRight.getContent(sendAdapterStr.get(position), sendAdapterStrID.get(position), position);
                    }
                }
            });
            // The right listener keeps only the id; the label goes only to the log.
            setCallBackForCommonRifhtListener(new CallBackListener2() {
                @Override
                public void getContent(String getTitle, String id, int position) {
                    LogUtil.e("---------单选-commonright", position + "<->" + getTitle);
                    sendCommonRight = id;
                }
            });
        }
    }

    /**
     * Builds the processing-status grid from result names only, so sendCommonLeft receives a
     * label, not an id. Both status builders share searchGvCommon and tsCommonGvAdapter, so
     * only the reply for the current stage fills the grid.
     */
    private void showLeftCurGv(List<TsSearchFinalBean.ResultBean> result) {
        String jsonItem;
        String sendType2 = setTest2(result);
        if (!sendType2.equals("")) {
            JSONArray jArray = new JSONArray();
            final String[] sendTypeStr = sendType2.split(",");
            for (int i = 0; i < sendTypeStr.length; i++) {
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("mtype", sendTypeStr[i]);
                    jArray.put(jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("list", jArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonItem = jsonObject.toString(1);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonItem = "";
            }
            TsSearchGvBean bean = GsonUtil.parseJson(jsonItem, TsSearchGvBean.class);
            final List<String> sendAdapterStr = new ArrayList<>();
            for (int i = 0; i < bean.getList().size(); i++) {
                sendAdapterStr.add(bean.getList().get(i).getMtype());
            }
            tsCommonGvAdapter = new ChoiceSingleForTsAdapter(TsSearchActivity.this, sendAdapterStr);
            searchGvCommon.setAdapter(tsCommonGvAdapter);
            searchGvCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (isCanSelectCurLevelGv()) {
                        tsCommonGvAdapter.setCheckPosition(position + "");
                        callBackForCommonLeft.getContent(sendAdapterStr.get(position), position);
                    }
                }
            });
            setCallBackForCommonLeftListener(new CallBackListener() {
                @Override
                public void getContent(String type, int position) {
                    LogUtil.e("---------单选-commonleft", position + "<->" + type);
                    sendCommonLeft = type;
                }
            });
        }
    }

    /**
     * Builds the level grid from the server list, using the same join, split and JSON round trip
     * as the other builders. Picks need VIN or dealer first and land in sendLevel.
     */
    private void setLevelGv(List<String> list) {
        String jsonItem;
        String sendType2 = setTest(list);
        if (!sendType2.equals("")) {
            JSONArray jArray = new JSONArray();
            final String[] sendTypeStr = sendType2.split(",");
            for (int i = 0; i < sendTypeStr.length; i++) {
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("mtype", sendTypeStr[i]);
                    jArray.put(jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("list", jArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonItem = jsonObject.toString(1);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonItem = "";
            }
            TsSearchGvBean bean = GsonUtil.parseJson(jsonItem, TsSearchGvBean.class);
            final List<String> sendAdapterStr = new ArrayList<>();
            for (int i = 0; i < bean.getList().size(); i++) {
                sendAdapterStr.add(bean.getList().get(i).getMtype());
            }
            tsLevelGvAdapter = new ChoiceSingleForTsAdapter(TsSearchActivity.this, sendAdapterStr);
            searchGvLevel.setAdapter(tsLevelGvAdapter);
            searchGvLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Without VIN or dealer the pick is refused with a toast and the grid's check
                    // state is not touched.
                    if (isCanSelectSingleGv()) {
                        tsLevelGvAdapter.setCheckPosition(position + "");
                        callBackForLevel.getContent(sendAdapterStr.get(position), position);
                    }else {
                        ToastUtil.show("请填写VIN或选择投诉处理商家");
                    }
                }
            });
            setCallBackForLevelListener(new CallBackListener() {
                @Override
                public void getContent(String type, int position) {
                    LogUtil.e("---------单选-Level", position + "<->" + type);
                    sendLevel = type;
                }
            });
        }
    }

    /**
     * Builds the type grid from complain_type. Picks land in sendType under the same VIN-or-dealer
     * rule.
     */
    private void setTypeGv(List<String> list) {
        String jsonItem;
        String sendType2 = setTest(list);
        if (!sendType2.equals("")) {
            JSONArray jArray = new JSONArray();
            final String[] sendTypeStr = sendType2.split(",");
            for (int i = 0; i < sendTypeStr.length; i++) {
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("mtype", sendTypeStr[i]);
                    jArray.put(jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("list", jArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonItem = jsonObject.toString(1);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonItem = "";
            }
            TsSearchGvBean bean = GsonUtil.parseJson(jsonItem, TsSearchGvBean.class);
            final List<String> sendAdapterStr = new ArrayList<>();
            for (int i = 0; i < bean.getList().size(); i++) {
                sendAdapterStr.add(bean.getList().get(i).getMtype());
            }
            tsTypeGvAdapter = new ChoiceSingleForTsAdapter(TsSearchActivity.this, sendAdapterStr);
            searchGvType.setAdapter(tsTypeGvAdapter);
            searchGvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (isCanSelectSingleGv()) {
                        tsTypeGvAdapter.setCheckPosition(position + "");
                        callBackForType.getContent(sendAdapterStr.get(position), position);
                    } else {
                        ToastUtil.show("请填写VIN或选择投诉处理商家");
                    }
                }
            });
            setCallBackForTypeListener(new CallBackListener() {
                @Override
                public void getContent(String type, int position) {
                    LogUtil.e("---------单选-Type", position + "<->" + type);
                    sendType = type;
                }
            });
        }
    }

    /**
     * Builds the source grid from Ftype. Picks land in sendComeFrom under the same VIN-or-dealer
     * rule.
     */
    private void setComeFromGv(List<String> list) {
        String jsonItem;
        String sendType2 = setTest(list);
        if (!sendType2.equals("")) {
            JSONArray jArray = new JSONArray();
            final String[] sendTypeStr = sendType2.split(",");
            for (int i = 0; i < sendTypeStr.length; i++) {
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("mtype", sendTypeStr[i]);
                    jArray.put(jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("list", jArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonItem = jsonObject.toString(1);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonItem = "";
            }
            TsSearchGvBean bean = GsonUtil.parseJson(jsonItem, TsSearchGvBean.class);
            final List<String> sendAdapterStr = new ArrayList<>();
            for (int i = 0; i < bean.getList().size(); i++) {
                sendAdapterStr.add(bean.getList().get(i).getMtype());
            }
            tsComeFromGvAdapter = new ChoiceSingleForTsAdapter(TsSearchActivity.this, sendAdapterStr);
            searchGvComeFrom.setAdapter(tsComeFromGvAdapter);
            searchGvComeFrom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (isCanSelectSingleGv()) {
                        tsComeFromGvAdapter.setCheckPosition(position + "");
                        callBackForComeFrom.getContent(sendAdapterStr.get(position), position);
                    } else {
                        ToastUtil.show("请填写VIN或选择投诉处理商家");
                    }
                }
            });
            setCallBackForComeFromListener(new CallBackListener() {
                @Override
                public void getContent(String type, int position) {
                    LogUtil.e("---------单选-ComeFrom", position + "<->" + type);
                    sendComeFrom = type;
                }
            });
        }
    }

    /**
     * 设置CallBack
     */
    public void setCallBackForComeFromListener(CallBackListener callBack) {
        // Each builder calls its setter every time it rebuilds, replacing the listener with one
        // that writes the same field.
        callBackForComeFrom = callBack;
    }

    public void setCallBackForTypeListener(CallBackListener callBack) {
        callBackForType = callBack;
    }

    public void setCallBackForLevelListener(CallBackListener callBack) {
        callBackForLevel = callBack;
    }

    public void setCallBackForCurLevelListener(CallBackListener callBack) {
        callBackForCurLevel = callBack;
    }

    public void setCallBackForCommonLeftListener(CallBackListener callBack) {
        callBackForCommonLeft = callBack;
    }

    /**
     * This setter takes CallBackListener2 because the review status must pass the id as well.
     */
    public void setCallBackForCommonRifhtListener(CallBackListener2 callBack) {
        callBackForCommonRight = callBack;
    }

    /**
     * 单选框选中回调
     */
    public interface CallBackListener {
        /**
         * type is the grid label and position is its index in the grid.
         */
        public void getContent(String type, int position);
    }

    public interface CallBackListener2 {
        /**
         * getTitle is the label shown and id is the matching nextpo value.
         */
        public void getContent(String getTitle, String id, int position);
    }

    /**
     * Routes the four clickable views. The dealer list opens with request code 1 and answers in
     * onActivityResult.
     */
    @OnClick({R.id.tv_company, R.id.tv_month_time, R.id.tv_search, R.id.tv_year_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                sendSearchInfo();
                break;
            case R.id.tv_company:
                Intent intent = new Intent(TsSearchActivity.this, TsSearchListActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_year_time:
                Calendar c1 = Calendar.getInstance();
                // The year picker is seeded with today's date; afterwards only the year from
                // OnDateTimeSetListenerImp1 is used.
                OwnTimePickerDialogForOnlyYear dialog = new OwnTimePickerDialogForOnlyYear(
                        TsSearchActivity.this, c1.get(Calendar.YEAR),
                        c1.get(Calendar.MONTH), c1.get(Calendar.DAY_OF_MONTH),
                        false);
                dialog.setOnDateTimeSetListener(new OnDateTimeSetListenerImp1());
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            case R.id.tv_month_time:
                // A month needs a year first, because OnDateTimeSetListenerImp2 builds its range
                // from sendYear. The year listener sets sendYear together with this text.
                if (!StringUtils.isEmpty(tvYearTime.getText().toString())) {
                    Calendar c2 = Calendar.getInstance();
                    OwnTimePickerDialogForOnlyMonth dialog2 = new OwnTimePickerDialogForOnlyMonth(
                            TsSearchActivity.this, c2.get(Calendar.YEAR),
                            c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH),
                            false);
                    dialog2.setOnDateTimeSetListener(new OnDateTimeSetListenerImp2());
                    dialog2.setCanceledOnTouchOutside(true);
                    dialog2.show();
                } else {
                    ToastUtil.show("请先选择投诉年份");
                }

                break;
        }
    }

    /**
     * Validates the form before building the query. Without an order number, VIN or dealer is
     * required. A typed VIN must have at least 6 characters, and a full 17-character VIN must also
     * pass StringUtils.checkVIN; lengths 6 to 16 are sent as partial VINs. With an order number
     * but neither VIN nor dealer, the search goes out without further checks.
     */
    private void sendSearchInfo() {
        if (tvOrderNum.getText().toString().equals("")) {
            sendOrderNum = "";
            if (isCanSelectSingleGv()) {
                //没输入老订单号但选择了VIN或者商家
                if (!etVin.getText().toString().equals("")) {
                    // EditText.length() counts the characters of the current text, the same as
                    // getText().length().
                    if (etVin.length() < 6) {
                        ToastUtil.show("请输入至少后6位VIN");
                    } else {
                        if (etVin.length() == 17) {
                            if (!StringUtils.checkVIN(etVin.getText().toString())) {
                                ToastUtil.show("VIN码错误，请重新输入");
                            }else {
                                sendPar();
                            }
                        }else {
                            sendPar();
                        }
                    }
                } else {
                    sendPar();
                }
            } else {
                ToastUtil.show("请填写VIN或选择投诉处理商家");
            }
        } else {
            // The order number is stored only when one is typed, and it is sent as comNo.
            sendOrderNum = tvOrderNum.getText().toString();
            if (isCanSelectSingleGv()) {
                //输入了老订单号且选择了VIN或者商家
                if (!etVin.getText().toString().equals("")) {
                    if (etVin.length() < 6) {
                        ToastUtil.show("请输入至少后6位VIN");
                    } else {
                        if (etVin.length() == 17) {
                            if (!StringUtils.checkVIN(etVin.getText().toString())) {
                                ToastUtil.show("VIN码错误，请重新输入");
                            }else {
                                sendPar();
                            }
                        }else {
                            sendPar();
                        }
                    }
                } else {
                    sendPar();
                }
            } else {
                sendPar();
            }
        }
    }

    private void sendPar() {
        String sendDate = "年=d0=" + sendYearStart + " " + "d1=" + sendYearEnd + "\n"
                + "月=d0=" + sendMonthStart + " " + "d1=" + sendMonthEnd + "\n"
                + "VIN=" + etVin.getText().toString() + "\n"
                + "商家=" + sendJxsNameId + "\n"
                + "来源=" + sendComeFrom + "\n"
                + "类别=" + sendType + "\n"
                + "等级=" + sendLevel + "\n"
                + "阶段=" + sendCurLevel + "\n"
                + "common状态=" + commonTitle.getText().toString() + "\n"
                + "commonLeft值=" + sendCommonLeft + "\n"
                + "commonRight值=" + sendCommonRight;
        String url;
        // These locals shadow the fields of the same name; this.sendMonthEnd below reads the
        // field. The date range is the month range when a month is shown, otherwise the year range
        // when a year is shown, otherwise both empty. Year 2023 alone gives d0=2023-01-01,
        // d1=2024-01-01; adding May gives 2023-05-01 and 2023-06-01.
        String sendMonth = "";
        String sendMonthEnd = "";
        if (tvMonthTime.getText().toString().equals("")){
            if (!tvYearTime.getText().toString().equals("")){
                sendMonth = sendYearStart;
                sendMonthEnd = sendYearEnd;
            }
        }else {
            sendMonth = sendMonthStart;
            sendMonthEnd = this.sendMonthEnd;
        }
        String result = "";
        // The review stage sends the chosen status id. Any other stage, or none, sends the
        // processing label, which may be "".
        if (sendCurLevel.equals("投诉审核")) {
            result = sendCommonRight;
        } else {
            result = sendCommonLeft;
        }
        // toid and username come from stored preferences, and every value is appended as it
        // stands. An empty stage is sent as the processing label, and the same value is passed to
        // the next screen as the type extra.
        url = Constant.GETCOMPLAINDATA
                + "toid=" + PrefUtil.getString(TsSearchActivity.this, "agencyid", "")
                + "&username=" + PrefUtil.getString(TsSearchActivity.this, "loginname", "")
                + "&d0=" + sendMonth
                + "&d1=" + sendMonthEnd
                + "&vin=" + etVin.getText().toString()
                + "&dealercode=" + sendJxsNameId
                + "&Ftype=" + sendComeFrom
                + "&complain_type=" + sendType
                + "&complain_level=" + sendLevel
                + "&searchtype=" + (sendCurLevel.equals("") ? "投诉处理" : sendCurLevel)
                + "&result=" + result
                + "&comNo=" + sendOrderNum;
        LogUtil.e("----------url-", url + "<----");
        Intent intent = new Intent(TsSearchActivity.this, TsSearchNextListActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", sendCurLevel.equals("") ? "投诉处理" : sendCurLevel);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result must have the form "id,name" with at least one comma. For "A01,Name" the text
        // shows Name and A01 is sent as dealercode.
        if (data != null) {
            String result = data.getStringExtra("result");
            LogUtil.e("-------------result", result);
            tvCompany.setText(result.split(",")[1]);
            sendJxsNameId = result.split(",")[0];
        }
    }

    /**
     * 年月日
     */
    private class OnDateTimeSetListenerImp3 implements OwnTimePickerDialogForOnlyYM.OnDateTimeSetListener {
        /**
         * Formats the picked date as year-month-day into the dealer text. month is 0-based, so
         * month 0 and day 5 give "-01-05".
         */
        @Override
        public void OnDateTimeSet(int year, int month, int day) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            LogUtil.e("---------", "month=" + month + "    day=" + day);
            // month is 0-based: 0 to 8 become "01" to "09" with a leading zero, and 9 to 11 become
            // "10" to "12".
            String mMon = month < 9 ? "0" + String.valueOf(month + 1) : String.valueOf(month + 1);
            String mDay = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
            String mYear = year + "";
            String mDate = mYear + "-" + mMon + "-" + mDay;
            tvCompany.setText(mDate);
            LogUtil.e("--Date--", "" + mDate);
        }
    }

    /**
     * 年
     */
    private class OnDateTimeSetListenerImp1 implements OwnTimePickerDialogForOnlyYear.OnDateTimeSetListener {
        @Override
        public void OnDateTimeSet(int year, int month, int day) {
            // The picked year sets both the shown text and the year range, while month and day are
            // formatted only for the log. Picking 2023 gives 2023-01-01 and 2024-01-01.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            LogUtil.e("---------", "month=" + month + "    day=" + day);
            String mMon = month < 9 ? "0" + String.valueOf(month + 1) : String.valueOf(month + 1);
            String mDay = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
            String mYear = year + "";
            String mDate = mYear + "-" + mMon + "-" + mDay;
            tvYearTime.setText(mYear);
            // sendYear is the only year the month listener reads.
            sendYear = mYear;
            sendYearStart = sendYear + "-01-01";
            sendYearEnd = (Integer.parseInt(sendYear) + 1) + "-01-01";
            LogUtil.e("--Date--", mDate + "--sendYearStart=" + sendYearStart + "-----sendYearEnd=" + sendYearEnd);
        }
    }

    /**
     * 月
     */
    private class OnDateTimeSetListenerImp2 implements OwnTimePickerDialogForOnlyMonth.OnDateTimeSetListener {
        @Override
        public void OnDateTimeSet(int year, int month, int day) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            LogUtil.e("---------", "month=" + month + "    day=" + day);
            String mMon = month < 9 ? "0" + String.valueOf(month + 1) : String.valueOf(month + 1);
            String mDay = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
            String mYear = year + "";
            String mDate = mYear + "-" + mMon + "-" + mDay;
            // mMon is the 1-based two-digit month. The range year comes from sendYear, not from
            // the picker's own year.
            tvMonthTime.setText(mMon);
            sendMonth = mMon;
            // December rolls over to January 1 of the next year.
            if (Integer.parseInt(mMon) == 12){
                sendMonthStart = sendYear + "-12-01";
                sendMonthEnd = (Integer.parseInt(sendYear) + 1) + "-01-01";
            }else {
                LogUtil.e("--------------int", "" + Integer.parseInt(mMon));
                sendMonthStart = sendYear + "-" + mMon + "-01";
                // Next months 2 to 9 need a zero pad. mMon "05" gives an end of 2023-06-01, while
                // "09" takes the else branch and gives 2023-10-01.
                if (Integer.parseInt(mMon) <= 8){
                    sendMonthEnd = sendYear + "-0" + (Integer.parseInt(mMon) + 1) + "-01";
                }else {
                    sendMonthEnd = sendYear + "-" + (Integer.parseInt(mMon) + 1) + "-01";
                }
            }
            LogUtil.e("--Date--", mDate + "--sendMonthStart=" + sendMonthStart + "-----sendMonthEnd=" + sendMonthEnd);
        }
    }
}
