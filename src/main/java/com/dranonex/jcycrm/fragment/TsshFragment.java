/*
 * Shows complaint-review records in four tabs, one CommonFragment per status (待审核, 已通过, 已驳回, 已关闭),
 * paged by a ViewPager linked to a TabLayout. curPos tracks the visible tab and is updated by both
 * tab clicks and page swipes. Refresh, filter reset and filter apply all act on
 * fragments.get(curPos), with titles.get(curPos) sent as the status. The filter dialog reports its
 * choices through a listener, which reloads page one of the current tab and caches the choices in
 * fields that seed the dialog next time. Back presses are consumed: a first press opens a
 * two-second window, and a second press inside it ends the process.
 */
package com.dranonex.jcycrm.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.SimpleFragmentPagerAdapterInside;
import com.dranonex.jcycrm.observer.DialogListener;
import com.dranonex.jcycrm.utils.CustomDialogNormalChoose;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.ChooseInterface;
import com.dranonex.jcycrm.widget.HandleBackInterface;
import com.dranonex.jcycrm.widget.MyViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 投诉审核
 */
public class TsshFragment extends BaseFragment implements HandleBackInterface {


    /**
     * Stores the interface in a static field, so every instance shares it and it stays set after
     * this fragment is destroyed.
     */
    public static void setChooseInterface(ChooseInterface chooseInterface) {
        mChooseInterface = chooseInterface;
    }

    public static ChooseInterface mChooseInterface;
    private SimpleFragmentPagerAdapterInside simpleFragmentPagerAdapterInside;

    /**
     * Parallel lists: fragments.get(i) is the page shown under titles.get(i), and titles.get(i) is
     * also the status sent to getListData. Because they are fields, they survive a view rebuild.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_content)
    MyViewPager vpContent;
    Unbinder unbinder;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.lay_top)
    LinearLayout layTop;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    private View mView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the parent's layout params are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_tssh, null);
        mView = view;
        // Binding must come before initView, which uses tlTabs and vpContent.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Builds four CommonFragments whose arguments differ only in status, then wires the adapter,
     * the tabs and both listeners.
     */
    private void initView() {
        //Tab
        CommonFragment commonFragment1 = new CommonFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("mtype", "投诉审核");
        bundle1.putString("status", "待审核");
        commonFragment1.setArguments(bundle1);

        CommonFragment commonFragment2 = new CommonFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("mtype", "投诉审核");
        bundle2.putString("status", "已通过");
        commonFragment2.setArguments(bundle2);

        CommonFragment commonFragment3 = new CommonFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("mtype", "投诉审核");
        bundle3.putString("status", "已驳回");
        commonFragment3.setArguments(bundle3);

        CommonFragment commonFragment4 = new CommonFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("mtype", "投诉审核");
        bundle4.putString("status", "已关闭");
        commonFragment4.setArguments(bundle4);


        // On a later onCreateView the lists are already filled, so the four instances built above
        // are dropped and the original pages are reused.
        if (fragments.isEmpty()) {
            fragments.add(commonFragment1);
            fragments.add(commonFragment2);
            fragments.add(commonFragment3);
            fragments.add(commonFragment4);

            titles.add("待审核");
            titles.add("已通过");
            titles.add("已驳回");
            titles.add("已关闭");
        }
        simpleFragmentPagerAdapterInside = new SimpleFragmentPagerAdapterInside(getActivity(), getChildFragmentManager(), fragments, titles);
        vpContent.setAdapter(simpleFragmentPagerAdapterInside);
        // A limit of 4 is more than the three neighbours any page has, so all four pages stay
        // loaded while swiping.
        vpContent.setOffscreenPageLimit(4);
        // Creates the tabs from the pager's adapter, so it must run before initClickListener looks
        // them up by index.
        tlTabs.setupWithViewPager(vpContent);
        initClickListener();
        initVpChangeListener();
        // curPos starts at -1 and becomes 0 here, matching the first page the pager shows.
        curPos = 0;
    }

    //Tab点击时记录当前位置
    private void initClickListener() {
        // Reaches each tab's view by reflection on the Tab's declared field mView and tags that
        // view with its index, so the click handler can read the position back.
        for (int i = 0; i < tlTabs.getTabCount(); i++) {
            final TabLayout.Tab tab = tlTabs.getTabAt(i);
            // A null tab or view returns from the whole method, so later tabs get no listener. A
            // reflection failure is only printed, and the loop moves on to the next tab.
            if (tab == null) {
                return;
            }
            Class<?> tabClass = tab.getClass();
            try {
                Field tabView = tabClass.getDeclaredField("mView");
                tabView.setAccessible(true);
                final View view = (View) tabView.get(tab);
                if (view == null) {
                    return;
                }
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View t) {
                        // For the third tab the tag is 2, so curPos becomes 2 and the log names
                        // titles.get(2), 已驳回.
                        int pos = (int) view.getTag();
                        curPos = pos;
                        LogUtil.e("---------", "投诉审核" + "Hit " + pos + "位置,名字是" + titles.get(pos));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //刷新单独Fragment
    public void onRefresh() {
        ((CommonFragment) fragments.get(curPos)).refresh();
    }

    /**
     * Keeps curPos equal to the selected page after swipes and asks the parent for updated work
     * counts.
     */
    private void initVpChangeListener() {
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The parent fragment is cast to HomeFragment, so this fragment must be nested in
                // one, or page selection throws ClassCastException.
                curPos = position;
                LogUtil.e("-------vp-select-", "投诉审核" + titles.get(position) + position);

                ((HomeFragment) getParentFragment()).getWorkCountOutSide();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Index of the visible tab. It is -1 until initView ends, then 0 to 3 from tab clicks or page
     * selection, and it indexes both fragments and titles.
     */
    private int curPos = -1;
    private boolean isExit = false; // 是否退出
    private boolean hasTask = false;// 是否开启了计时器
    /**
     * One Timer thread serves every back-press delay for this instance.
     */
    private Timer tExit = new Timer();
    /**
     * Runs once after the 2000 ms delay to clear isExit, ending the double-back window. hasTask
     * is set when it fires, so the next first press schedules a new task.
     */
    private TimerTask task = newExitTask();

    private TimerTask newExitTask() {
        return new TimerTask() {
            @Override
            public void run() {
                isExit = false; // 取消退出
                hasTask = true; // 标记为已经开启
            }
        };
    }

    /**
     * Always returns true, so back never pops this fragment. Example: a press at 0 s sets isExit
     * and schedules the task for 2 s; a press at 1 s sees isExit and exits; a press at 3 s finds
     * isExit cleared by the task and opens a new window.
     */
    @Override
    public boolean onBackPressed() {
        LogUtil.e("----", "-------------Home Fragment -------不可GoBack ---------");
        if (!isExit) {
            isExit = true; // 准备退出
            LogUtil.e("----", "----------Base Act 再按一次--------------");

            //显示Toast
            Toast.makeText(getActivity(), R.string.exit_toast, Toast.LENGTH_SHORT).show();
            // Timer.schedule throws IllegalStateException for a task that was already scheduled.
            // So once the first task has run (hasTask true), each new window gets a new task.
            if (hasTask) {
                task = newExitTask();
            }
            tExit.schedule(task, 2000);
        } else {
            LogUtil.e("----", "----------Base Act 退出--------------");
            // System.exit ends the whole process, not just the activity.
            System.exit(0);
        }
        return true;

    }


    /**
     * Handles the filter text and the refresh icon; both act on the tab at curPos.
     */
    @OnClick({R.id.tv_choose, R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose:
                CustomDialogNormalChoose.Builder builder = new CustomDialogNormalChoose.Builder(getActivity());
                // setChooseType passes in the cached values of the last applied filter, so the
                // reopened dialog receives them.
                builder.setTitle("筛选").setMessage("测试").setType("投诉审核")
                        .setChooseType(toid,username,mtype,status,t1,t2,JY_xm,complain_type,Ftype,complain_sh,YY_type,damagepart,order_num,biaoji)
                        .setCancelButtonImg(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("重置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reset reloads page "1" of the current tab with empty filters.
                                // The dialog then reports empty choices, which clear the cached
                                // fields; reset keeps that report from reading as "no mark".
                                dialog.dismiss();
                                // 重置
                                biaoji = "";
                                reset = true;
                                ((CommonFragment) fragments.get(curPos)).getListData(PrefUtil.getString(getActivity(), "toid", ""),
                                        PrefUtil.getString(getActivity(), "username", ""), "投诉审核", titles.get(curPos),
                                        "1", "", "", "", "", "", "", "", "", "",biaoji);
                            }
                        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LogUtil.e("-------pos", "----");
                    }
                })
                        .setDialogListener(new DialogListener() {
                            @Override
                            public void getAllInputData(String complainTime, String removeTime, String input2, String complainType, String ftype, String input5, String input6, String damagePart, String serviceNum, String chooseTag) {
                                LogUtil.e("-----back-dialog-type-", "投诉审核");
                                LogUtil.e("-----back-dialog-", complainTime + "<-");
                                LogUtil.e("-----back-dialog-", removeTime + "<-");
                                LogUtil.e("-----back-dialog-", input2 + "<-");
                                LogUtil.e("-----back-dialog-", complainType + "<-");
                                LogUtil.e("-----back-dialog-", ftype + "<-");
                                LogUtil.e("-----back-dialog-", input5 + "<-");
                                LogUtil.e("-----back-dialog-", input6 + "<-");
                                LogUtil.e("-----back-dialog-", damagePart + "<-");
                                // Widens the chosen dates to whole days: the start date gets
                                // 00:00:00 and the end date 23:59:59 before both become
                                // timestamps, so picking day D for both covers D 00:00:00 to D
                                // 23:59:59.
                                String t1 = StringUtils.date2TimeStamp(complainTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
                                String t2 = StringUtils.date2TimeStamp(removeTime + " 23:59:59", "yyyy-MM-dd HH:mm:ss");

                                // The mark filter: a single choice containing "不" gives "1", no
                                // choice gives "2", several comma-joined choices give "" (no
                                // filter), and exactly "用户认可" gives "0". Any other single value
                                // leaves biaoji as before. After 重置 biaoji stays "".
                                if (reset) {
                                    // reset is consumed here, so only the single report right
                                    // after a reset skips the mark rules.
                                    reset = false;
                                } else if (chooseTag.contains("不") && !chooseTag.contains(",")) {
                                    biaoji = "1";
                                }
                                else if (StringUtils.isEmpty(chooseTag)) {
                                    biaoji = "2";
                                }
                                else if (chooseTag.contains(",")) {
                                    biaoji = "";
                                }
                                else if (!chooseTag.contains(",") && chooseTag.equals("用户认可")) {
                                    biaoji = "0";
                                }
                                ((CommonFragment) fragments.get(curPos)).getListData(PrefUtil.getString(getActivity(), "toid", ""),
                                        PrefUtil.getString(getActivity(), "username", ""), "投诉审核", titles.get(curPos),
                                        "1", t1, t2, "", complainType, ftype, "", "", damagePart, serviceNum,biaoji);
                                // 缓存选择结果
                                toid = PrefUtil.getString(getActivity(), "toid", "");
                                // The cache mirrors the arguments just sent to getListData, so the
                                // next dialog opens with the filter now in effect.
                                username = PrefUtil.getString(getActivity(), "username", "");
                                mtype = "投诉审核";
                                status = titles.get(curPos);
                                // The local t1 and t2 shadow the fields, which is why these
                                // assignments are qualified.
                                TsshFragment.this.t1 = t1;
                                TsshFragment.this.t2 = t2;
                                JY_xm = "";
                                complain_type = complainType;
                                Ftype = ftype;
                                complain_sh = "";
                                YY_type = "";
                                TsshFragment.this.damagepart = damagePart;
                                order_num = serviceNum;

                            }
                        })
                        .create().show();
                break;
            case R.id.iv_refresh:
                LogUtil.e("-------------refresh","--------------refresh");
                // The spin animation is only visual; the reload comes from the refresh call on the
                // current tab.
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.iv_refresh);
                ivRefresh.startAnimation(animation);
                ((CommonFragment) fragments.get(curPos)).refresh();
                break;
        }
    }

    /**
     * Last applied filter, all empty until the first confirm. It is passed to setChooseType when
     * the dialog opens, in the same order as the getListData arguments without the page number.
     */
    private String toid = "";
    private String username = "";
    private String mtype = "";
    private String status = "";
    private String t1 = "";
    private String t2 = "";
    private String JY_xm = "";
    private String complain_type = "";
    private String Ftype = "";
    private String complain_sh = "";
    private String YY_type = "";
    private String damagepart = "";
    private String order_num = "";
    private String biaoji = "";
    /**
     * True only between a reset and the next report from the dialog listener.
     */
    private boolean reset = false;
}
