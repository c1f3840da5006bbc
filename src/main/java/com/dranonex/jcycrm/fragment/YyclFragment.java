/*
 * Shows a pager of three list pages, each a CommonFragment with the same mtype and one of three
 * status titles, linked to a tab strip and a filter dialog. curPos tracks the visible page. It is
 * set by initView, by page swipes and by tab clicks, and it picks the page that refresh, reset and
 * filter requests go to. Filter choices from the dialog are sent to the current page's getListData
 * and kept in the string fields so the dialog reopens with them. Back presses are consumed: the
 * first shows a toast and opens a two-second window, and a second press inside it exits the
 * process.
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

public class YyclFragment extends BaseFragment implements HandleBackInterface {
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_content)
    MyViewPager vpContent;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    private View mView;
    private SimpleFragmentPagerAdapterInside simpleFragmentPagerAdapterInside;
    /**
     * Pages and their tab titles share indices, so titles.get(curPos) is also the status sent with
     * list requests.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Stays -1 until initView runs, and onRefresh and the dialog buttons index fragments with it,
     * so they need the view created first.
     */
    private int curPos = -1;
    Unbinder unbinder;
    /**
     * True during the two-second window after a first back press; the timer task clears it.
     */
    private boolean isExit = false;
    /**
     * Set by the exit task once it has run, telling onBackPressed to build a new task before
     * scheduling again.
     */
    private boolean hasTask = false;
    /**
     * One Timer for the fragment's life; onDestroy cancels it, after which it accepts no more
     * tasks.
     */
    private Timer tExit = new Timer();
    /**
     * A TimerTask can be scheduled only once, so onBackPressed schedules a fresh one once it has run.
     */
    private TimerTask task = newExitTask();

    /**
     * Builds the task that closes the exit window: it clears isExit and records through hasTask
     * that this task instance is spent.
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
     * Last applied filter values, passed to the dialog through setChooseType; they start empty and
     * are only set in getAllInputData.
     */
    private String toid = "", username = "", mtype = "", status = "", t1 = "",
            t2 = "", JY_xm = "", complain_type = "", Ftype = "", complain_sh = "", YY_type = "";

    /**
     * Static, so one listener is shared by every instance and kept after a fragment is gone.
     */
    public static ChooseInterface mChooseInterface;

    public static void setChooseInterface(ChooseInterface chooseInterface) {
        mChooseInterface = chooseInterface;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_yycl, null);
        // Binding must happen before initView, which uses vpContent and tlTabs.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    /**
     * Builds three CommonFragments whose arguments differ only in status, attaches them through
     * the child fragment manager, links the tabs and listeners, and selects index 0.
     */
    private void initView() {
        CommonFragment commonRightOne = new CommonFragment();
        Bundle aBundle1 = new Bundle();
        aBundle1.putString("mtype", "预约处理");
        aBundle1.putString("status", "待处理");
        commonRightOne.setArguments(aBundle1);

        CommonFragment commonRightTwo = new CommonFragment();
        Bundle aBundle2 = new Bundle();
        aBundle2.putString("mtype", "预约处理");
        aBundle2.putString("status", "已处理");
        commonRightTwo.setArguments(aBundle2);

        CommonFragment commonRightThree = new CommonFragment();
        Bundle aBundle3 = new Bundle();
        aBundle3.putString("mtype", "预约处理");
        aBundle3.putString("status", "已过期");
        commonRightThree.setArguments(aBundle3);

        // onCreateView runs again when the view is recreated while the fragment lives on; the
        // lists then already hold the first pages and titles, so the three new fragments are
        // dropped rather than added twice.
        if (fragments.isEmpty()) {
            fragments.add(commonRightOne);
            fragments.add(commonRightTwo);
            fragments.add(commonRightThree);
            titles.add("待处理");
            titles.add("已处理");
            titles.add("已过期");
        }
        simpleFragmentPagerAdapterInside = new SimpleFragmentPagerAdapterInside(getActivity(), getChildFragmentManager(), fragments, titles);
        vpContent.setAdapter(simpleFragmentPagerAdapterInside);
        // A limit of 3 keeps all three pages created while switching between them.
        vpContent.setOffscreenPageLimit(3);
        // Tabs are built from the adapter here, so initClickListener must run after this line to
        // find them.
        tlTabs.setupWithViewPager(vpContent);
        initClickListener();
        initVpChangeListener();

        // Page 0 shows first without onPageSelected firing, so curPos is set here by hand.
        curPos = 0;
    }

    /**
     * Needs initView to have run first, since curPos is -1 until then.
     */
    public void onRefresh() {
        ((CommonFragment) fragments.get(curPos)).refresh();
    }

    private void initVpChangeListener() {
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps curPos in step with swipes, then refreshes the parent's counts and the
                // newly shown page; the cast needs the parent fragment to be a HomeFragment.
                curPos = position;
                LogUtil.e("-------vp-select-", "预约处理" + titles.get(position) + position);
                ((HomeFragment) getParentFragment()).getWorkCountOutSide();//刷新外层的工作数量
                ((CommonFragment) fragments.get(position)).refresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Attaches a click listener to each tab's view, reached by reflection, that records the tab's
     * index in curPos. A null tab or view ends the whole loop rather than skipping that tab; a
     * reflection failure is printed and the loop moves to the next tab.
     */
    private void initClickListener() {
        for (int i = 0; i < tlTabs.getTabCount(); i++) {
            TabLayout.Tab tab = tlTabs.getTabAt(i);
            if (tab == null) return;
            Class<?> clazz = tab.getClass();
            try {
                // 通过反射取得Tab内部的mView以设置点击监听
                Field tabView = clazz.getDeclaredField("mView");
                tabView.setAccessible(true);
                final View view = (View) tabView.get(tab);
                if (view == null) return;
                // The listener reads the index back from this tag at click time.
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) view.getTag();
                        curPos = pos;
                        LogUtil.e("---------", "救援处理Hit " + pos + "位置,名字是" + titles.get(pos));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings made in onCreateView; the bound views must not be used after this.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so a pending exit task does not outlive the fragment.
        tExit.cancel();
    }

    @Override
    public boolean onBackPressed() {
        LogUtil.e("----", "-------------Home Fragment -------不可GoBack ---------");
        if (!isExit) {
            isExit = true;
            LogUtil.e("----", "----------Base Act 再按一次--------------");
            Toast.makeText(getActivity(), R.string.exit_toast, Toast.LENGTH_SHORT).show();
            // The old task has already run, and scheduling the same TimerTask twice throws
            // IllegalStateException, so a new one is made.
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

    @OnClick(R.id.tv_choose)
    public void onViewClicked() {
        CustomDialogNormalChoose.Builder builder = new CustomDialogNormalChoose.Builder(getActivity());
        builder.setTitle("筛选").setMessage("测试")
                .setType("预约处理")
                .setChooseType(toid, username, mtype, status, t1, t2, JY_xm, complain_type, Ftype, complain_sh, YY_type,
                        "", "", "")
                .setCancelButtonImg(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("重置", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reset reloads the current page with only toid, username, mtype and
                        // status, all other filters empty; the stored filter fields are left as
                        // they were.
                        dialog.dismiss();
                        ((CommonFragment) fragments.get(curPos))
                                .getListData(PrefUtil.getString(getActivity(), "toid", ""),
                                        PrefUtil.getString(getActivity(), "username", ""),
                                        "预约处理",
                                        titles.get(curPos),
                                        "1", "", "", "", "", "", "", "", "", "", "");
                    }
                })
                .setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm only closes the dialog; the filter itself is applied in
                        // getAllInputData.
                        dialog.dismiss();
                        LogUtil.e("-------pos", "----");
                    }
                })
                .setDialogListener(new DialogListener() {
                    @Override
                    public void getAllInputData(String startTime, String endTime, String jydm, String jymc, String yylx,
                                                String nqqx, String nqqy, String bjdj, String mjlx, String mjlxm) {

                        LogUtil.e("-----back-dialog-type-", "预约处理");
                        LogUtil.e("-----back-dialog-", startTime + "<-");
                        LogUtil.e("-----back-dialog-", endTime + "<-");
                        LogUtil.e("-----back-dialog-", jydm + "<-");
                        LogUtil.e("-----back-dialog-", jymc + "<-");
                        LogUtil.e("-----back-dialog-", yylx + "<-");
                        LogUtil.e("-----back-dialog-", nqqx + "<-");
                        LogUtil.e("-----back-dialog-", nqqy + "<-");
                        LogUtil.e("-----back-dialog-", bjdj + "<-");

                        // Dates arrive as yyyy-MM-dd text; appending 00:00:00 to the start and
                        // 23:59:59 to the end makes the range cover both whole days.
                        String start = StringUtils.date2TimeStamp(startTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
                        String end = StringUtils.date2TimeStamp(endTime + " 23:59:59", "yyyy-MM-dd HH:mm:ss");

                        ((CommonFragment) fragments.get(curPos))
                                .getListData(PrefUtil.getString(getActivity(), "toid", ""),
                                        PrefUtil.getString(getActivity(), "username", ""),
                                        "预约处理",
                                        titles.get(curPos),
                                        "1", start, end, "", "", "", "", nqqy, "", "", "");

                        //进行筛选判断条件的赋值
                        toid = PrefUtil.getString(getActivity(), "toid", "");
                        username = PrefUtil.getString(getActivity(), "username", "");
                        // These mirror the arguments just sent, so reopening the dialog shows the
                        // filter now in force, with nqqy as the only extra choice kept.
                        mtype = "预约处理";
                        status = titles.get(curPos);
                        t1 = start;
                        t2 = end;
                        JY_xm = "";
                        complain_type = "";
                        Ftype = "";
                        complain_sh = "";
                        YY_type = nqqy;
                    }
                }).create().show();
    }

}
