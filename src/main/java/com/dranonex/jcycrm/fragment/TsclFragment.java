/*
 * Shows the complaint-handling work list as two tabbed pages, not submitted and submitted, each a
 * CommonFragment built with mtype and status arguments and placed in a swipeable pager. curPos
 * tracks the visible page, and both tab clicks and page selection update it. Refresh, filter and
 * reset all act on fragments.get(curPos). The filter dialog opens with the last applied values,
 * which are kept in fields. Its input becomes a getListData call on the current page and is then
 * stored back into those fields. The process exits only on a second back press within two seconds
 * of the first.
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

public class TsclFragment extends BaseFragment implements HandleBackInterface {
    private View mView;
    Unbinder unbinder;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_content)
    MyViewPager vpContent;
    private SimpleFragmentPagerAdapterInside simpleFragmentPagerAdapterInside;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.lay_top)
    LinearLayout layTop;
    @BindView(R.id.v_v)
    View vV;
    /**
     * Index of the visible page in fragments and titles. It stays -1 until initView finishes, so
     * onRefresh and the click handlers need the view to be built first.
     */
    private int curPos = -1;

    /**
     * Static, so every instance shares one listener and it outlives any single fragment.
     */
    public static ChooseInterface mChooseInterface;
    public static void setChooseInterface(ChooseInterface chooseInterface) {
        TsclFragment.mChooseInterface = chooseInterface;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_tscl, null);
        // Binding has to happen before initView, because initView uses tlTabs and vpContent right
        // away.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        CommonFragment unCommitCommonFragment = new CommonFragment();
        Bundle unCommmitBundle = new Bundle();
        unCommmitBundle.putString("mtype", "投诉处理");
        unCommmitBundle.putString("status", "未提交");
        unCommitCommonFragment.setArguments(unCommmitBundle);

        CommonFragment commitCommonFragment = new CommonFragment();
        Bundle commitBundle = new Bundle();
        commitBundle.putString("mtype", "投诉处理");
        commitBundle.putString("status", "已提交");
        commitCommonFragment.setArguments(commitBundle);

        // If the fragment instance survives and its view is rebuilt, the lists already hold the
        // first pages and titles, so the two new CommonFragments made above are dropped and no
        // tabs are duplicated.
        if (fragments.isEmpty()) {
            fragments.add(unCommitCommonFragment);
            fragments.add(commitCommonFragment);

            titles.add("未提交");
            titles.add("已提交");
        }
        //新建适配器
        simpleFragmentPagerAdapterInside = new SimpleFragmentPagerAdapterInside(getActivity(), getChildFragmentManager(), fragments, titles);
        vpContent.setAdapter(simpleFragmentPagerAdapterInside);
        // There are two pages, so a limit of 2 keeps both page fragments alive while switching
        // instead of rebuilding them.
        vpContent.setOffscreenPageLimit(2);
        // The tabs take their labels from the adapter's titles, so this call must come after
        // setAdapter.
        tlTabs.setupWithViewPager(vpContent);
        initClickListener();
        initVpChangeListener();

        curPos = 0;
    }

    private void initClickListener() {
        // Attaches a click listener to each tab's internal view so that a tab tap updates curPos
        // directly.
        for (int i = 0; i < tlTabs.getTabCount(); i++) {
            TabLayout.Tab tab = tlTabs.getTabAt(i);
            if (tab == null) {
                // A missing tab ends the loop, so the later tabs get no listener.
                return;
            }
            // The tab's view is read from its private mView field by reflection. If the field is
            // missing or can't be read, the exception is printed and the loop goes on to the next
            // tab.
            Class c = tab.getClass();
            try {
                Field field = c.getDeclaredField("mView");
                field.setAccessible(true);
                final View view = (View) field.get(tab);
                if (view == null) {
                    return;
                }
                // The index is stored as the tag so the listener can read it back. For example,
                // tapping the second tab sets curPos to 1, which matches titles.get(1).
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int currentItem = (int) view.getTag();
                        curPos = currentItem;
                        LogUtil.e("---------", "投诉处理Hit " + currentItem + "位置,名字是" + titles.get(currentItem));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads whichever page is visible. This fails while curPos is still -1.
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
                // Keeps curPos in step with swipes. The cast below assumes the parent fragment is
                // a HomeFragment and throws otherwise. The parent is asked to reload its work
                // counts on every page change.
                curPos = position;
                LogUtil.e("-------vp-select-", "投诉处理" + titles.get(position) + position);
                ((HomeFragment) (getParentFragment())).getWorkCountOutSide();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings so the destroyed view tree is not held; after this the bound
        // view fields are null.
        unbinder.unbind();
    }

    private boolean isExit = false;
    private boolean hasTask = false;

    /**
     * A single timer thread, created with the fragment, runs every exit reset task.
     */
    private Timer tExit = new Timer();
    /**
     * A TimerTask can be scheduled only once, so hasTask is set when it runs to stop a second
     * schedule call, which would throw. From then on each first back press schedules a new task
     * that clears isExit.
     */
    private TimerTask task = newExitTask();

    /**
     * Makes a fresh reset task, since a run task can't be scheduled again.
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

    @Override
    public boolean onBackPressed() {
        LogUtil.e("----", "-------------Home Fragment -------不可GoBack ---------");
        if (isExit == false) {
            isExit = true; // 准备退出
            LogUtil.e("----", "----------Base Act 再按一次--------------");
            Toast.makeText(getActivity(), R.string.exit_toast, Toast.LENGTH_SHORT).show();
            // The first schedule uses the field-initialised task; hasTask becomes true only after
            // that task has run.
            if (hasTask) {
                task = newExitTask();
            }
            tExit.schedule(task, 2000);
        } else {
            LogUtil.e("----", "----------Base Act 退出--------------");
            // Ends the whole process at once instead of finishing the activity.
            System.exit(0);
        }
        return true;
    }

    /**
     * The last applied filter values, handed back to the dialog so it opens showing the current
     * filter. They start empty, are set in getAllInputData and are cleared on reset.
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
    private String order_num = ""; // 订单号

    /**
     * Both bound views send their clicks here, and the view id picks the action.
     */
    @OnClick({R.id.tv_choose, R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                LogUtil.e("-------------refresh", "--------------refresh");
                // The icon animation only gives visual feedback; the reload itself goes to the
                // current page.
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.iv_refresh);
                ivRefresh.startAnimation(animation);
                ((CommonFragment) (fragments.get(curPos))).refresh();
                break;
            case R.id.tv_choose:
                // The dialog is built fresh on each tap and filled through setChooseType with the
                // stored filter values, so it shows the last applied filter.
                new CustomDialogNormalChoose.Builder(getActivity())
                        .setTitle("筛选")
                        .setMessage("测试")
                        .setType("投诉处理")
                        .setChooseType(toid, username, mtype, status, t1, t2, JY_xm, complain_type, Ftype, complain_sh, YY_type, damagepart, order_num, "")
                        .setCancelButtonImg(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("重置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reset reloads the current page from page "1" with every filter
                                // argument empty, keeping only the saved toid, username, mtype and
                                // the page's status title.
                                dialog.dismiss();
                                ((CommonFragment) (fragments.get(curPos)))
                                        .getListData(PrefUtil.getString(
                                                getActivity(), "toid", ""),
                                                PrefUtil.getString(getActivity(), "username", ""),
                                                "投诉处理", titles.get(curPos), "1",
                                                "", "", "", "", "", "", "", "", "", "");
                                // Clearing the stored values makes the next dialog open blank,
                                // which matches the unfiltered list just requested.
                                toid = "";
                                username = "";
                                mtype = "";
                                status = "";
                                t1 = "";
                                t2 = "";
                                JY_xm = "";
                                complain_type = "";
                                Ftype = "";
                                complain_sh = "";
                                YY_type = "";
                                damagepart = "";
                                order_num = "";
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirm only closes the dialog; the query is issued from
                                // getAllInputData.
                                dialog.dismiss();
                                LogUtil.e("-------pos", "----");
                            }
                        })
                        .setDialogListener(new DialogListener() {
                            @Override
                            public void getAllInputData(String dt1, String dt2, String waiJi, String gaiXian,
                                                        String yingYongType, String chejia,
                                                        String bujianhao, String gongzifanwei,
                                                        String powerhours, String leibie) {
                                LogUtil.e("-----back-dialog-type-", "投诉处理");
                                LogUtil.e("-----back-dialog-", dt1 + "<-");
                                LogUtil.e("-----back-dialog-", dt2 + "<-");
                                LogUtil.e("-----back-dialog-", waiJi + "<-");
                                LogUtil.e("-----back-dialog-", gaiXian + "<-");
                                LogUtil.e("-----back-dialog-", yingYongType + "<-");
                                LogUtil.e("-----back-dialog-", chejia + "<-");
                                LogUtil.e("-----back-dialog-", bujianhao + "<-");
                                LogUtil.e("-----back-dialog-", gongzifanwei + "<-");
                                LogUtil.e("-----back-dialog-", powerhours + "<-");
                                // Each date is widened to a whole day: dt1 gets " 00:00:00" and
                                // dt2 gets " 23:59:59". A range ending on a given date therefore
                                // includes that date's last second.
                                String startTimeStamp = StringUtils.date2TimeStamp(
                                        dt1 + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
                                // After the "1" page argument, the query slots run in the same
                                // order as the setChooseType fields: t1, t2, JY_xm, complain_type,
                                // Ftype, complain_sh, YY_type, damagepart, order_num and a
                                // trailing empty value. gaiXian, yingYongType, gongzifanwei and
                                // powerhours fill the complain_type, Ftype, damagepart and
                                // order_num slots.
                                String endTimeStamp = StringUtils.date2TimeStamp(
                                        dt2 + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
                                ((CommonFragment) (fragments.get(curPos)))
                                        .getListData(PrefUtil.getString(
                                                getActivity(), "toid", ""),
                                                PrefUtil.getString(getActivity(), "username", ""),
                                                "投诉处理", titles.get(curPos), "1",
                                                startTimeStamp,
                                                endTimeStamp,
                                                "",
                                                gaiXian,
                                                yingYongType,
                                                "",
                                                "",
                                                gongzifanwei,
                                                powerhours,
                                                "");
                                // The values just queried are saved so the next dialog opens with
                                // this filter.
                                toid = PrefUtil.getString(getActivity(), "toid", "");
                                username = PrefUtil.getString(getActivity(), "username", "");
                                mtype = "投诉处理";
                                status = titles.get(curPos);
                                t1 = startTimeStamp;
                                t2 = endTimeStamp;
                                JY_xm = "";
                                complain_type = gaiXian;
                                Ftype = yingYongType;
                                complain_sh = "";
                                YY_type = "";
                                damagepart = gongzifanwei;
                                order_num = powerhours;
                            }
                        })
                        .create().show();
                break;
        }
    }
}
