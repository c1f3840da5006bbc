/*
 * Shows rescue-handling work orders split into four status tabs ("待处理", "处理中", "已处理", "已关闭"), each
 * a CommonFragment page in a ViewPager linked to a TabLayout, and lets the user filter the current
 * tab through a dialog. curPos tracks the visible page and is updated by page swipes and tab
 * clicks. The filter dialog, its reset button and onRefresh all act on fragments.get(curPos), so
 * they rely on initView having set curPos to 0 first. A double back press within two seconds ends
 * the process; a single press only shows a toast.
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
import com.dranonex.jcycrm.widget.HandleBackInterface;
import com.dranonex.jcycrm.widget.MyViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RescueDealFragment extends BaseFragment implements HandleBackInterface {

    private View mView;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private SimpleFragmentPagerAdapterInside simpleFragmentPagerAdapterInside;
    Unbinder unbinder;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_content)
    MyViewPager vpContent;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    /**
     * Last filter the user applied; onViewClicked passes these to setChooseType so the dialog
     * opens pre-filled, and the reset button sets all of them back to "".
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
    /**
     * Index into fragments and titles for the visible tab; stays -1 until initView finishes, so
     * any code that indexes with it before then would fail.
     */
    private int curPos = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout params from the root element of fragment_jycl
        // are not applied against the container.
        mView = inflater.inflate(R.layout.fragment_jycl, null);
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    @OnClick(R.id.tv_choose)
    public void onViewClicked() {
        // Builds the filter dialog on each tap, seeded with the current filter fields. Its reset
        // button and its DialogListener both reload the visible tab's list through
        // CommonFragment.getListData.
        new CustomDialogNormalChoose.Builder(getActivity())
                .setTitle("筛选")
                .setMessage("测试")
                .setType("救援处理")
                .setChooseType(toid, username, mtype, status, t1, t2, JY_xm, complain_type, Ftype, complain_sh, YY_type, "", "", "")
                .setCancelButtonImg(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("重置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Reset clears the whole stored filter in one chained assignment, then reloads the
                // visible tab with only the saved toid and username, the "救援处理" type, the tab
                // title as status and a literal "1".
                toid = username = mtype = status = t1 = t2 = JY_xm = complain_type = Ftype = complain_sh = YY_type = "";
                ((CommonFragment) fragments.get(curPos)).getListData(PrefUtil.getString(getActivity(), "toid", ""),
                        PrefUtil.getString(getActivity(), "username", ""), "救援处理", titles.get(curPos),
                        "1", "", "", "", "", "", "", "", "", "", "");
            }
        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirm only closes the dialog; the filter is applied in getAllInputData below.
                LogUtil.e("-------pos", "----");
            }
        }).setDialogListener(new DialogListener() {
            @Override
            public void getAllInputData(String jc, String je, String yc, String ye, String zt, String gjz, String lx, String Ftype, String sh, String YY) {
                LogUtil.e("-----back-dialog-type-", "救援处理");
                LogUtil.e("-----back-dialog-", jc + "<-");
                LogUtil.e("-----back-dialog-", je + "<-");
                LogUtil.e("-----back-dialog-", yc + "<-");
                LogUtil.e("-----back-dialog-", ye + "<-");
                LogUtil.e("-----back-dialog-", zt + "<-");
                LogUtil.e("-----back-dialog-", gjz + "<-");
                LogUtil.e("-----back-dialog-", lx + "<-");
                LogUtil.e("-----back-dialog-", Ftype + "<-");
                // Padding the chosen start day with 00:00:00 and the end day with 23:59:59 makes
                // the range cover both whole days, so picking the same day for both gives a range
                // that spans that full day.
                String t1 = StringUtils.date2TimeStamp(jc + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
                String t2 = StringUtils.date2TimeStamp(je + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
                ((CommonFragment) fragments.get(curPos)).getListData(PrefUtil.getString(getActivity(), "toid", ""),
                        PrefUtil.getString(getActivity(), "username", ""), "救援处理", titles.get(curPos),
                        "1", t1, t2, yc, "", "", "", "", "", "", "");
                // The applied values are copied back into the fields so the next dialog opens with
                // them; only the date range and yc are kept, and the other filter fields are
                // cleared.
                RescueDealFragment.this.toid = PrefUtil.getString(getActivity(), "toid", "");
                RescueDealFragment.this.username = PrefUtil.getString(getActivity(), "username", "");
                RescueDealFragment.this.mtype = "救援处理";
                RescueDealFragment.this.status = titles.get(curPos);
                RescueDealFragment.this.t1 = t1;
                RescueDealFragment.this.t2 = t2;
                RescueDealFragment.this.JY_xm = yc;
                RescueDealFragment.this.complain_type = "";
                RescueDealFragment.this.Ftype = "";
                RescueDealFragment.this.complain_sh = "";
                RescueDealFragment.this.YY_type = "";
            }
        }).create().show();
    }

    /**
     * Creates four CommonFragment pages, each given mtype "救援处理" and its own status in its
     * arguments, then attaches them to the pager and tabs.
     */
    private void initView() {
        CommonFragment commonFragment = new CommonFragment();
        Bundle b1 = new Bundle();
        b1.putString("mtype", "救援处理");
        b1.putString("status", "待处理");
        commonFragment.setArguments(b1);

        CommonFragment commonFragment2 = new CommonFragment();
        Bundle b2 = new Bundle();
        b2.putString("mtype", "救援处理");
        b2.putString("status", "处理中");
        commonFragment2.setArguments(b2);

        CommonFragment commonFragment3 = new CommonFragment();
        Bundle b3 = new Bundle();
        b3.putString("mtype", "救援处理");
        b3.putString("status", "已处理");
        commonFragment3.setArguments(b3);

        CommonFragment commonFragment4 = new CommonFragment();
        Bundle b4 = new Bundle();
        b4.putString("mtype", "救援处理");
        b4.putString("status", "已关闭");
        commonFragment4.setArguments(b4);

        // When the view is rebuilt, the lists still hold the first set of pages, so the four new
        // instances above are dropped and the existing pages and titles are reused with no
        // duplicate tabs.
        if (fragments.isEmpty()) {
            fragments.add(commonFragment);
            fragments.add(commonFragment2);
            fragments.add(commonFragment3);
            fragments.add(commonFragment4);

            titles.add("待处理");
            titles.add("处理中");
            titles.add("已处理");
            titles.add("已关闭");
        }


        simpleFragmentPagerAdapterInside = new SimpleFragmentPagerAdapterInside(getActivity(), getChildFragmentManager(), fragments, titles);
        vpContent.setAdapter(simpleFragmentPagerAdapterInside);
        // A limit of 4 keeps all other pages alive, so switching tabs does not tear down and
        // recreate their views.
        vpContent.setOffscreenPageLimit(4);
        tlTabs.setupWithViewPager(vpContent);

        // Both listeners must be added after setupWithViewPager, because the tabs that
        // initClickListener walks exist only once the pager has filled the TabLayout.
        initClickListener();
        initVpChangeListener();
        curPos = 0;

    }

    /**
     * Reloads only the visible page; it needs initView to have run first so that curPos is at
     * least 0.
     */
    public void onRefresh() {
        ((CommonFragment) fragments.get(curPos)).refresh();
    }

    private void initVpChangeListener() {
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On each page change the index is recorded, the parent's work counts are
                // refreshed and the newly shown page reloads its list; the cast means this
                // fragment must be hosted inside a HomeFragment.
                curPos = i;
                LogUtil.e("-------vp-select-", "救援处理" + titles.get(i) + i);
                ((HomeFragment) getParentFragment()).getWorkCountOutSide();
                ((CommonFragment) fragments.get(i)).refresh();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initClickListener() {
        // Reads each tab's private mView field by reflection to attach a click listener that
        // records the tapped index in curPos.
        for (int i = 0; i < tlTabs.getTabCount(); i++) {
            TabLayout.Tab tab = tlTabs.getTabAt(i);
            if (tab == null) {
                // A null tab or view ends the whole loop, so later tabs get no listener; an
                // exception only skips the current tab.
                return;
            }
            //利用反射拿到每个tab
            Class<?> clas = tab.getClass();
            try {
                //通过反射获得mView属性
                Field field = clas.getDeclaredField("mView");
                field.setAccessible(true);
                //获取到tab里面的对象
                final View view = (View) field.get(tab);
                if (view == null) {
                    return;
                }
                // The index is stored as the view's tag so the listener reads it back at click
                // time rather than capturing the loop variable.
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int) view.getTag();
                        curPos = index;
                        LogUtil.e("---------", "救援处理" + "Hit " + index + "位置,名字是" + titles.get(index));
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
        // Releases the views bound in onCreateView; the binding throws if unbind is called twice.
        unbinder.unbind();
    }

    /**
     * isExit is true during the two-second window after a first back press; hasTask becomes true
     * once the scheduled task has run.
     */
    private volatile boolean isExit = false;
    private volatile boolean hasTask = false;

    /**
     * A single Timer and TimerTask body are shared by all back presses. A TimerTask can be
     * scheduled only once, so once it has run (hasTask) a new one replaces it.
     */
    private Timer tExit = new Timer();
    private TimerTask task = newExitTask();

    private TimerTask newExitTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // After 2 seconds the exit window closes, and hasTask marks this task as used.
                isExit = false;
                hasTask = true;
            }
        };
    }

    @Override
    public boolean onBackPressed() {
        LogUtil.e("----", "-------------Home Fragment -------不可GoBack ---------");
        if (!isExit) {
            isExit = true;
            LogUtil.e("----", "----------Base Act 再按一次--------------");
            Toast.makeText(getActivity(), R.string.exit_toast, Toast.LENGTH_SHORT).show();
            if (hasTask) {
                task = newExitTask();
            }
            // The reset runs 2000 ms after the first press, on the Timer's thread, which is why
            // both flags are volatile.
            tExit.schedule(task, 2000);
            return true;
        } else {
            LogUtil.e("----", "----------Base Act 退出--------------");
            // Ends the whole process rather than finishing the activity.
            System.exit(0);
            return true;
        }
    }
}
