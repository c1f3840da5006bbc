/*
 * Builds the home screen's tab pager from the comma-separated permission names stored under
 * "userqc". It keeps each tab's badge and the launcher icon count in step with work counts from
 * the server. onCreateView starts two asynchronous flows: getWorkCount fetches the counts and
 * hands them to initView, which creates the pager adapter and the tabs, while getSelectType caches
 * two lookup lists in preferences. Tapping a tab runs getWorkCountOutSide, and its initViewOutSide
 * rebuilds only the tab views and badges while the pager keeps its first adapter. fragments,
 * titles and badge are parallel lists that are replaced on every pass, and the back key needs two
 * presses within two seconds to end the process.
 */
package com.dranonex.jcycrm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.SimpleFragmentPagerAdapter;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.model.HomeBageCountBean;
import com.dranonex.jcycrm.model.SelectShTypeBean;
import com.dranonex.jcycrm.model.SelectShTypeFromBean;
import com.dranonex.jcycrm.utils.DateUtil;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.widget.HandleBackInterface;
import com.dranonex.jcycrm.widget.NewBadgeView;
import com.dranonex.jcycrm.widget.ViewPagerSlide;
import com.dranonex.jcycrm.widget.WaterMarkUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements onBackPressed from HandleBackInterface, which here always reports the key as handled.
 */
public class HomeFragment extends BaseFragment implements HandleBackInterface {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that; initView needs it, so no
     * response may be handled before binding.
     */
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_content)
    ViewPagerSlide vpContent;
    /**
     * Produced by the bind call in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Pages in tab order; index i here matches titles, badge and tab i. The three lists are
     * replaced, not cleared, on each rebuild, so the click listener always reads the newest ones
     * through these fields.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Each page is created once with this fragment and reused by every rebuild, so a tab keeps the
     * same page instance across badge refreshes, and the click listener can cast it back to call
     * onRefresh.
     */
    private RescueDealFragment rescueDealFragment = new RescueDealFragment();
    private TsclFragment tsclFragment = new TsclFragment();
    private TsshFragment tsshFragment = new TsshFragment();
    private YyclFragment yyclFragment = new YyclFragment();

    private SimpleFragmentPagerAdapter simpleFragmentPagerAdapter;

    /**
     * Tab labels; they double as keys that the click listener compares to decide which page to
     * reload.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * One count per tab, 0 when the server sent none. Their sum sets the launcher icon badge in
     * setAPPBage.
     */
    private List<Integer> badge = new ArrayList<>();
    private List<NewBadgeView> mBadgeViews = new ArrayList<>();

    /**
     * Reached only from getWorkCount's error path. The message content is ignored, and
     * isNetworkConnected from the base class picks between a server-error hint and a network-error
     * hint.
     */
    private Handler handlerError = new Handler() {
        public void handleMessage(Message msg) {
            if (isNetworkConnected()) {
                Toast.makeText(getActivity(), "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private View mView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_home, null);
        String user = PrefUtil.getString(getActivity(), "loginname", "");
        // The watermark shows the stored login name, or an empty text if none is stored.
        WaterMarkUtil.getInstance().setText(user).show(getActivity());
        mView = view;
        // Binding comes before the requests, so tlTabs and vpContent are set once a response
        // reaches initView.
        unbinder = ButterKnife.bind(this, view);

        // Both calls return at once; the tabs appear only when the count request finishes, whether
        // it succeeds or fails.
        getWorkCount();
        getSelectType();
        return view;
    }

    //本地算法倒计数
    private void getTestTime() {
        // Gap in seconds between a fixed seconds constant and now. A negative result is flipped,
        // so only the size of the gap is kept.
        long count = 1607578803L - Long.valueOf(System.currentTimeMillis() / 1000);
        if (count <= 0) {
            count = 0 - count;
        }
        LogUtil.e("--------count=", count + "---");
        // The helpers below divide by millisecond units (one day is 86,400,000), so they treat
        // count as milliseconds.
        String days = getDaysFor400AndOther(count);
        String hours = getHoursFor400AndOther(count);
        String mins = getMinutesFor400AndOther(count);
        String secs = getSecondsFor400AndOther(count);
        LogUtil.e("-------倒计时的", "hour=" + hours + "day=" + days + "min=" + mins + "sec=" + secs);
    }

    /**
     * Whole days in count, zero-padded below 10. Three or more digits pass through unchanged, so
     * 123 days gives "123".
     */
    private String getDaysFor400AndOther(long count) {
        long bSecond = 24 * 60 * 60 * 1000;
        long days = count / bSecond;
        String aaa = (days < 10 ? "0" + days : "" + days);
        return aaa;
    }

    /**
     * Removes whole days first, then counts whole hours in what is left. For count 90,061,000:
     * days 1, remainder 3,661,000, hours 1, result "01".
     */
    private String getHoursFor400AndOther(long count) {
        long bSecond = 24 * 60 * 60 * 1000;
        long days = count / bSecond;
        count -= days * bSecond;
        long bHour = 60 * 60 * 1000;
        long hours = count / bHour;
        return (hours < 10 ? "0" + hours : "" + hours);
    }

    /**
     * Takes total hours, then subtracts whole days plus the hours beyond those days. For
     * 90,061,000: days 1, total hours 25, and subtracting 86,400,000 + 1 × 3,600,000 leaves
     * 61,000, so minutes is 1 and the result is "01".
     */
    private String getMinutesFor400AndOther(long count) {
        long bSecond = 24 * 60 * 60 * 1000;
        long days = count / bSecond;
        long bHour = 60 * 60 * 1000;
        long hours = count / bHour;
        count -= days * bSecond + (hours - days * 24) * bHour;
        long bMin = 60 * 1000;
        long mins = count / bMin;
        String aaa = ("" + (mins < 10 ? "0" + mins : "" + mins));
        return aaa;
    }

    /**
     * Same method one level deeper: the minutes left over are total minutes minus those inside
     * whole days and hours. For 90,061,000: total minutes 1,501, leftover 1,501 − 1,440 − 60 = 1,
     * so 90,060,000 is removed, 1,000 remains, and seconds is "01".
     */
    private String getSecondsFor400AndOther(long count) {
        long bSecond = 24 * 60 * 60 * 1000;
        long days = count / bSecond;
        long bHour = 60 * 60 * 1000;
        long hours = count / bHour;
        long bMin = 60 * 1000;
        long mins = count / bMin;
        count -= days * bSecond + (hours - days * 24) * bHour + (mins - days * 24 * 60 - (hours - days * 24) * 60) * bMin;
        long bSec = 1000;
        long secs = count / bSec;
        return (secs < 10 ? "0" + secs : "" + secs);
    }

    /**
     * 获取投诉审核类型和来源
     */
    private void getSelectType() {

        /**获取投诉审核类型*/
        String contentSh = "{\"toid\":\"" + PrefUtil.getString(getActivity(), "agencyid", "") + "\"," +
                "\"username\":\"" + PrefUtil.getString(getActivity(), "loginname", "") + "\"," +
                "\"mtype\":\"" + "投诉审核类型" + "\"}";
        LogUtil.e("---请求-content-", contentSh);
        // Two independent POSTs to the same endpoint that differ only in mtype; they run at the
        // same time and neither waits for the other. Each caches the raw JSON response when
        // errcode is "0" and writes an empty string otherwise.
        OkHttpUtils.postString().url(Constant.MAIN_GETWORKLIST).content(contentSh).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body string becomes the Object passed to onResponse, which reads it back
                // with toString().
                return response.body().string();
            }

            // Failures are dropped silently, so whatever "selectTypeSh" held before stays in
            // place.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Object response, int id) {
                String objResultShType = response.toString();
                SelectShTypeBean selectShTypeBean = GsonUtil.parseJson(objResultShType, SelectShTypeBean.class);
                // A response that does not parse gives a null bean and takes the else branch, so
                // the stored value becomes empty rather than keeping an older list.
                if (selectShTypeBean != null && selectShTypeBean.getErrcode().equals("0")) {
                    PrefUtil.putString(getActivity(), "selectTypeSh", objResultShType);
                } else {
                    PrefUtil.putString(getActivity(), "selectTypeSh", "");
                }

            }
        });

        /**获取投诉审核来源*/
        String contentShFrom = "{\"toid\":\"" + PrefUtil.getString(getActivity(), "agencyid", "") + "\"," +
                "\"username\":\"" + PrefUtil.getString(getActivity(), "loginname", "") + "\"," +
                "\"mtype\":\"" + "投诉审核来源" + "\"}";
        LogUtil.e("---请求-content-", contentShFrom);
        // Mirrors the request above but stores under "selectTypeShFrom"; a failed request likewise
        // leaves the old value.
        OkHttpUtils.postString().url(Constant.MAIN_GETWORKLIST).content(contentShFrom).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Object response, int id) {
                String objResultShTypeFrom = response.toString();
                SelectShTypeFromBean selectShTypeFromBean = GsonUtil.parseJson(objResultShTypeFrom, SelectShTypeFromBean.class);
                if (selectShTypeFromBean != null && selectShTypeFromBean.getErrcode().equals("0")) {
                    PrefUtil.putString(getActivity(), "selectTypeShFrom", objResultShTypeFrom);
                } else {
                    PrefUtil.putString(getActivity(), "selectTypeShFrom", "");
                }

            }
        });

    }

    private void getWorkCount() {

        // The body is JSON with the stored agency id and login name; each is an empty string when
        // not stored.
        String content = "{\"toid\":\"" + PrefUtil.getString(getActivity(), "agencyid", "") + "\"," +
                "\"username\":\"" + PrefUtil.getString(getActivity(), "loginname", "") + "\"}";
        // The badge counts come back through initView. A failed request shows an error hint and
        // builds the tabs with zero counts.
        OkHttpUtils.postString().url(Constant.MAIN_GETWORKCOUNT).content(content).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The hint goes through handlerError, and the tabs are still built so the page is
                // not left blank.
                handlerError.sendEmptyMessage(0);
                initView(null);
            }

            @Override
            public void onResponse(Object response, int id) {

                LogUtil.e("-----Obj-work-count-", response.toString());
                // A response that does not parse gives a null bean, which initView treats like a
                // failed request: 0 on every tab.
                HomeBageCountBean countBean = GsonUtil.parseJson(response.toString(), HomeBageCountBean.class);
                initView(countBean);

            }
        });
    }

    /**
     * Refreshes counts after the pager already exists. Unlike getWorkCount, a failed request
     * changes nothing, and a response goes to initViewOutSide, which keeps the existing pager
     * adapter.
     */
    public void getWorkCountOutSide() {
        String content = "{\"toid\":\"" + PrefUtil.getString(getActivity(), "agencyid", "") + "\"," +
                "\"username\":\"" + PrefUtil.getString(getActivity(), "loginname", "") + "\"}";
        OkHttpUtils.postString().url(Constant.MAIN_GETWORKCOUNT).content(content).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Object response, int id) {

                LogUtil.e("----outside-Obj-work-count-", response.toString());
                HomeBageCountBean countBean = GsonUtil.parseJson(response.toString(), HomeBageCountBean.class);
                initViewOutSide(countBean);

            }
        });
    }

    /**
     * Builds the pages from "userqc": each recognised name adds its page, title and count in the
     * order it appears, and other names are skipped. A null bean or a missing count gives 0. For
     * "投诉处理,预约处理" with TScount null and YYcount "3", the pager gets tsclFragment then yyclFragment
     * with badges 0 and 3. With an empty or absent value, or no activity, nothing is built.
     */
    private void initView(HomeBageCountBean homeBageCountBean) {

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        badge = new ArrayList<>();

        if (getActivity() != null && PrefUtil.getString(getActivity(), "userqc", "") != null && !PrefUtil.getString(getActivity(), "userqc", "").equals("")) {
            // A value without a comma is compared whole, not split, so one name alone takes the
            // else branch.
            if (PrefUtil.getString(getActivity(), "userqc", "").contains(",")) {
                String qcStr[] = PrefUtil.getString(getActivity(), "userqc", "").split(",");
                for (int i = 0; i < qcStr.length; i++) {
                    if (qcStr[i].equals("救援处理")) {
                        fragments.add(rescueDealFragment);
                        titles.add("救援处理");
                        if (homeBageCountBean != null) {
                            if (homeBageCountBean.getJYcount() != null) {
                                badge.add(Integer.parseInt(homeBageCountBean.getJYcount()));
                            } else {
                                badge.add(0);
                            }
                        } else {
                            badge.add(0);
                        }
                    }
                    if (qcStr[i].equals("投诉处理")) {
                        fragments.add(tsclFragment);
                        titles.add("投诉处理");
                        if (homeBageCountBean != null) {
                            if (homeBageCountBean.getTScount() != null) {
                                badge.add(Integer.parseInt(homeBageCountBean.getTScount()));
                            } else {
                                badge.add(0);
                            }
                        } else {
                            badge.add(0);
                        }
                    }
                    if (qcStr[i].equals("投诉审核")) {
                        fragments.add(tsshFragment);
                        titles.add("投诉审核");
                        if (homeBageCountBean != null) {
                            if (homeBageCountBean.getTSSHcount() != null) {
                                badge.add(Integer.parseInt(homeBageCountBean.getTSSHcount()));
                            } else {
                                badge.add(0);
                            }
                        } else {
                            badge.add(0);
                        }
                    }
                    if (qcStr[i].equals("预约处理")) {
                        fragments.add(yyclFragment);
                        titles.add("预约处理");
                        if (homeBageCountBean != null) {
                            if (homeBageCountBean.getYYcount() != null) {
                                badge.add(Integer.parseInt(homeBageCountBean.getYYcount()));
                            } else {
                                badge.add(0);
                            }
                        } else {
                            badge.add(0);
                        }
                    }
                }
            } else {
                String qcInfo = PrefUtil.getString(getActivity(), "userqc", "");
                if (qcInfo.equals("救援处理")) {
                    fragments.add(rescueDealFragment);
                    titles.add("救援处理");
                    if (homeBageCountBean != null) {
                        if (homeBageCountBean.getJYcount() != null) {
                            badge.add(Integer.parseInt(homeBageCountBean.getJYcount()));
                        } else {
                            badge.add(0);
                        }
                    } else {
                        badge.add(0);
                    }
                }
                if (qcInfo.equals("投诉处理")) {
                    fragments.add(tsclFragment);
                    titles.add("投诉处理");
                    if (homeBageCountBean != null) {
                        if (homeBageCountBean.getTScount() != null) {
                            badge.add(Integer.parseInt(homeBageCountBean.getTScount()));
                        } else {
                            badge.add(0);
                        }
                    } else {
                        badge.add(0);
                    }
                }
                if (qcInfo.equals("投诉审核")) {
                    fragments.add(tsshFragment);
                    titles.add("投诉审核");
                    if (homeBageCountBean != null) {
                        if (homeBageCountBean.getTSSHcount() != null) {
                            badge.add(Integer.parseInt(homeBageCountBean.getTSSHcount()));
                        } else {
                            badge.add(0);
                        }
                    } else {
                        badge.add(0);
                    }
                }
                if (qcInfo.equals("预约处理")) {
                    fragments.add(yyclFragment);
                    titles.add("预约处理");
                    if (homeBageCountBean != null) {
                        if (homeBageCountBean.getYYcount() != null) {
                            badge.add(Integer.parseInt(homeBageCountBean.getYYcount()));
                        } else {
                            badge.add(0);
                        }
                    } else {
                        badge.add(0);
                    }
                }
            }
            // This first build is the only place the pager receives an adapter.
            simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getActivity(), getChildFragmentManager(), fragments, titles, badge);
            //给ViewPager设置适配器
            vpContent.setAdapter(simpleFragmentPagerAdapter);
            // The limit is the number of comma-separated entries, including names that matched no
            // page. Each entry adds at most one page, so the limit is at least the page count
            // minus one and every page stays created while switching tabs.
            if (PrefUtil.getString(getActivity(), "userqc", "").contains(",")) {
                String qcInfo[] = PrefUtil.getString(getActivity(), "userqc", "").split(",");
                vpContent.setOffscreenPageLimit(qcInfo.length);
            } else {
                vpContent.setOffscreenPageLimit(1);
            }
            vpContent.setSlide(false);
            //将TabLayout和ViewPager关联起来。
            tlTabs.setupWithViewPager(vpContent);
            // Must follow setupWithViewPager, which creates the tabs that setUpTabBadge and
            // initClickListener then decorate; called earlier, they would find no tabs.
            setUpTabBadge();
            initClickListener();
        }
    }

    /**
     * Same selection rules as initView. setupWithViewPager recreates the tabs from the pager's
     * original adapter, and setUpTabBadge then fits each tab with a view from the new adapter, so
     * both must list the same pages in the same order. That holds while "userqc" is unchanged
     * between builds.
     */
    private void initViewOutSide(HomeBageCountBean homeBageCountBean) {

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        badge = new ArrayList<>();

        if (getActivity() != null && PrefUtil.getString(getActivity(), "userqc", "") != null && !PrefUtil.getString(getActivity(), "userqc", "").equals("")) {
            if (PrefUtil.getString(getActivity(), "userqc", "").contains(",")) {
                String qcStr[] = PrefUtil.getString(getActivity(), "userqc", "").split(",");
                for (int i = 0; i < qcStr.length; i++) {
                    if (qcStr[i].equals("救援处理")) {
                        fragments.add(rescueDealFragment);
                        titles.add("救援处理");
                        if (homeBageCountBean != null) {
                            if (homeBageCountBean.getJYcount() != null) {
                                badge.add(Integer.parseInt(homeBageCountBean.getJYcount()));
                            } else {
                                badge.add(0);
                            }
                        } else {
                            badge.add(0);
                        }
                    }
                    if (qcStr[i].equals("投诉处理")) {
                        fragments.add(tsclFragment);
                        titles.add("投诉处理");
                        if (homeBageCountBean != null) {
                            if (homeBageCountBean.getTScount() != null) {
                                badge.add(Integer.parseInt(homeBageCountBean.getTScount()));
                            } else {
                                badge.add(0);
                            }
                        } else {
                            badge.add(0);
                        }
                    }
                    if (qcStr[i].equals("投诉审核")) {
                        fragments.add(tsshFragment);
                        titles.add("投诉审核");
                        if (homeBageCountBean != null) {
                            if (homeBageCountBean.getTSSHcount() != null) {
                                badge.add(Integer.parseInt(homeBageCountBean.getTSSHcount()));
                            } else {
                                badge.add(0);
                            }
                        } else {
                            badge.add(0);
                        }
                    }
                    if (qcStr[i].equals("预约处理")) {
                        fragments.add(yyclFragment);
                        titles.add("预约处理");
                        if (homeBageCountBean != null) {
                            if (homeBageCountBean.getYYcount() != null) {
                                badge.add(Integer.parseInt(homeBageCountBean.getYYcount()));
                            } else {
                                badge.add(0);
                            }
                        } else {
                            badge.add(0);
                        }
                    }
                }
            } else {
                String qcInfo = PrefUtil.getString(getActivity(), "userqc", "");
                if (qcInfo.equals("救援处理")) {
                    fragments.add(rescueDealFragment);
                    titles.add("救援处理");
                    if (homeBageCountBean != null) {
                        if (homeBageCountBean.getJYcount() != null) {
                            badge.add(Integer.parseInt(homeBageCountBean.getJYcount()));
                        } else {
                            badge.add(0);
                        }
                    } else {
                        badge.add(0);
                    }
                }
                if (qcInfo.equals("投诉处理")) {
                    fragments.add(tsclFragment);
                    titles.add("投诉处理");
                    if (homeBageCountBean != null) {
                        if (homeBageCountBean.getTScount() != null) {
                            badge.add(Integer.parseInt(homeBageCountBean.getTScount()));
                        } else {
                            badge.add(0);
                        }
                    } else {
                        badge.add(0);
                    }
                }
                if (qcInfo.equals("投诉审核")) {
                    fragments.add(tsshFragment);
                    titles.add("投诉审核");
                    if (homeBageCountBean != null) {
                        if (homeBageCountBean.getTSSHcount() != null) {
                            badge.add(Integer.parseInt(homeBageCountBean.getTSSHcount()));
                        } else {
                            badge.add(0);
                        }
                    } else {
                        badge.add(0);
                    }
                }
                if (qcInfo.equals("预约处理")) {
                    fragments.add(yyclFragment);
                    titles.add("预约处理");
                    if (homeBageCountBean != null) {
                        if (homeBageCountBean.getYYcount() != null) {
                            badge.add(Integer.parseInt(homeBageCountBean.getYYcount()));
                        } else {
                            badge.add(0);
                        }
                    } else {
                        badge.add(0);
                    }
                }
            }
            // 新适配器只用于生成带新角标的Tab视图，ViewPager仍使用原适配器
            simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getActivity(), getChildFragmentManager(), fragments, titles, badge);
            simpleFragmentPagerAdapter.notifyDataSetChanged();
            // Applies the same offscreen rule as initView, so a refresh keeps every page created.
            if (PrefUtil.getString(getActivity(), "userqc", "").contains(",")) {
                String qcInfo[] = PrefUtil.getString(getActivity(), "userqc", "").split(",");
                vpContent.setOffscreenPageLimit(qcInfo.length);
            } else {
                vpContent.setOffscreenPageLimit(1);
            }
            vpContent.setSlide(false);
            //将TabLayout和ViewPager关联起来。
            tlTabs.setupWithViewPager(vpContent);
            setUpTabBadge();
            initClickListener();
        }
    }

    /**
     * Logs the gap between two fixed seconds timestamps as days, hours, minutes and seconds; each
     * timestamp is also logged after formatting with DateUtil.parseSecond3Str.
     */
    private void getTime() {

        String time1 = "1534736686";
        String time2 = "1562658687";
        LogUtil.e("-----时间戳Item-", time1 + "");
        LogUtil.e("-----时间戳Sys-", time2 + "");

        String str1 = DateUtil.parseSecond3Str(time1);
        String str2 = DateUtil.parseSecond3Str(time2);
        LogUtil.e("-----时间戳Item转-", str1 + "");
        LogUtil.e("-----时间戳Sys转-", str2 + "");

        long s1 = Long.valueOf(time2);
        long s2 = Long.valueOf(time1);

        long count = (s1 - s2);

        // Units here are seconds, unlike the millisecond helpers above. Each step takes the whole
        // units and keeps the remainder: a gap of 90,061 gives 1 day, remainder 3,661, then 1
        // hour, remainder 61, then 1 minute and 1 second.
        long dataConnect = 24 * 60 * 60;
        long day = count / dataConnect;
        count = count - day * dataConnect;
        long hourConnect = 60 * 60;
        long hour = count / hourConnect;
        count = count - hour * hourConnect;
        long minConnect = 60;
        long min = count / minConnect;
        count = count - min * minConnect;
        long secConnect = 1;
        long sec = count / secConnect;

        LogUtil.e("--------间隔", day + "天");
        LogUtil.e("--------间隔", hour + "小时");
        LogUtil.e("--------间隔", min + "分");
        LogUtil.e("--------间隔", sec + "秒");

    }

    /**
     * Gives every tab's own view a click listener. The listener refreshes badges through
     * getWorkCountOutSide and also reloads the page for 预约处理 and 救援处理; other pages change only
     * through the badge refresh.
     */
    private void initClickListener() {
        for (int i = 0; i < tlTabs.getTabCount(); i++) {

            TabLayout.Tab tab = tlTabs.getTabAt(i);
            if (tab == null) {
                // A missing tab returns from the whole method, so the tabs after it get no
                // listener.
                return;
            }
            //利用反射拿到Tab对应的View对象
            Class c = tab.getClass();

            try {
                // The tab's view is read from the private field mView by reflection. If the field
                // is absent, the exception is printed below, that tab gets no listener, and the
                // loop moves on.
                Field field = c.getDeclaredField("mView");
                field.setAccessible(true);
                View view = (View) field.get(tab);
                if (view == null) {
                    return;
                }
                // The index is stored as the tag so one listener shape serves every tab; it
                // indexes titles and fragments as they stand at click time.
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        LogUtil.e("---------", "外层Hit " + pos + "位置,名字是" + titles.get(pos));
                        // Every tap, including one on the already selected tab, starts a count
                        // refresh. The refresh recreates the tabs and runs this method again, so
                        // the new tabs get listeners as well.
                        getWorkCountOutSide();
                        // The casts rely on titles and fragments sharing indexes; both builders
                        // keep that by adding to both lists in the same branch.
                        if (titles.get(pos).equals("预约处理")) {
                            ((YyclFragment) fragments.get(pos)).onRefresh();
                        } else if (titles.get(pos).equals("救援处理")) {
                            ((RescueDealFragment) fragments.get(pos)).onRefresh();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Loops over fragments, not tabs, and replaces each tab's custom view with a fresh one from
     * the current adapter that carries the badge. The new view of the selected tab is marked
     * selected by hand, because it did not exist when the tab was selected; then the launcher
     * count is updated.
     */
    private void setUpTabBadge() {

        for (int i = 0; i < fragments.size(); i++) {

            TabLayout.Tab tab = tlTabs.getTabAt(i);
            View customView = tab.getCustomView();

            if (customView != null) {
                ViewParent parent = customView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(customView);
                }
            }
            tab.setCustomView(simpleFragmentPagerAdapter.getTabItemView(i));
        }

        int currentItem = tlTabs.getSelectedTabPosition();

        // getSelectedTabPosition returns -1 when no tab is selected, as with no pages, and that
        // case is skipped.
        if (currentItem >= 0) {
            tlTabs.getTabAt(currentItem).getCustomView().setSelected(true);
        }

        setAPPBage(badge);

    }

    /**
     * Sums all tab counts and shows the total on the launcher icon through ShortcutBadger. A null
     * or empty list, or a total of 0, clears the icon instead; counts 2, 0 and 5 give 7.
     */
    private void setAPPBage(List<Integer> badgeCountList) {
        if (badgeCountList != null) {
            if (badgeCountList.size() != 0) {
                int badgeCount = 0;
                for (int i = 0; i < badgeCountList.size(); i++) {
                    badgeCount = badgeCount + badgeCountList.get(i);
                }
                if (badgeCount == 0) {
                    //手机桌面(角标)清空数字
                    ShortcutBadger.removeCount(getActivity());
                } else {
                    //手机桌面(角标)设置数字
                    ShortcutBadger.applyCount(getActivity(), badgeCount);
                }
            } else {
                //手机桌面(角标)清空数字
                ShortcutBadger.removeCount(getActivity());
            }
        } else {
            //手机桌面(角标)清空数字
            ShortcutBadger.removeCount(getActivity());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only logs. This class fetches counts only in onCreateView and on tab taps, not on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("---onResume-任务页面---");
        LogUtil.e("--jcdj-home-", PrefUtil.getString(getActivity(), "jcdj", "") + "");
    }

    /**
     * True during the two seconds after a first back press; a second press within that window ends
     * the process.
     */
    private boolean isExit = false;
    /**
     * Set by the timer task once it has run, so onBackPressed knows the old task is spent.
     */
    private boolean hasTask = false;
    /**
     * One Timer per fragment runs the reset tasks on its own thread, so isExit and hasTask are
     * written off the main thread.
     */
    private Timer tExit = new Timer();

    /**
     * A TimerTask can be scheduled only once. hasTask is set when it has run, so onBackPressed
     * then schedules a new one.
     */
    private TimerTask task = newExitTask();

    /**
     * Each call returns a new task that clears the exit window and records that it has run.
     */
    private TimerTask newExitTask() {
        return new TimerTask() {
            @Override
            public void run() {
                isExit = false;
                hasTask = true;
            }
        };
    }

    /**
     * Always returns true, so the back key never leaves this fragment normally. The first press
     * arms the exit and shows a hint, a press within 2000 ms calls System.exit(0), and once the
     * timer clears isExit the cycle starts again.
     */
    @Override
    public boolean onBackPressed() {

        LogUtil.e("----", "-------------Home Fragment -------不可GoBack ---------");

        if (!isExit) {
            isExit = true;
            LogUtil.e("----", "----------Base Act 再按一次--------------");
            Toast.makeText(getActivity(), R.string.exit_toast, Toast.LENGTH_SHORT).show();
            // A new task is needed only after the old one has run. While it is pending isExit is
            // still true, so this branch is not reached and no task is ever scheduled twice.
            if (hasTask) {
                task = newExitTask();
            }
            tExit.schedule(task, 2000);
        } else {
            LogUtil.e("----", "----------Base Act 退出--------------");
            System.exit(0);
        }

        return true;
    }

    /**
     * After unbind the bound view fields are null until onCreateView binds again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
