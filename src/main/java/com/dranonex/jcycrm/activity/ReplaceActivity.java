/*
 * Presents four tabbed pages, each a RelpaceFragment, in a swipeable pager under a title bar with
 * back and search buttons. initView fills parallel fragment and title lists and hands both to a
 * pager adapter. It then links the TabLayout to the pager and hooks each tab's view so that a
 * click records the tab index in curPos. The search button only shows a toast, and page changes
 * are only logged.
 */
package com.dranonex.jcycrm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.fragment.RelpaceFragment;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.ToastUtil;
import com.dranonex.jcycrm.widget.ViewPagerSlide;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ReplaceActivity extends BaseActivity {
    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_content)
    ViewPagerSlide vpContent;

    /**
     * Parallel to titles: the adapter reads both lists by the same position, so they must keep
     * equal length and matching order.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private List<String> titles=new ArrayList<>();
    /**
     * Set to -1 until initView sets it to 0. After that, only tab clicks change it; swiping to a
     * page leaves it untouched.
     */
    private int curPos=-1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace);
        ButterKnife.bind(this);
        initHead();
        initView();
    }

    private void initHead() {
        InitTitleLayout.getInstance().initByActivity(this,"增换购审核", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.drawable.ic_gato, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("搜索-增换购");
            }
        });
    }

    private void initView() {
        //添加fragment到list
        fragments.add(new RelpaceFragment());
        fragments.add(new RelpaceFragment());
        fragments.add(new RelpaceFragment());
        fragments.add(new RelpaceFragment());
        //添加标题到list
        titles.add("待处理");
        titles.add("已处理");
        titles.add("已驳回");
        titles.add("已完成");
        //设置viewpage适配器
        vpContent.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only delegates to the default behaviour.
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        //设置缓存的page
        vpContent.setOffscreenPageLimit(4);
        //设置可以滑动
        vpContent.setSlide(true);
        //将vp和tl结合起来
        tlTabs.setupWithViewPager(vpContent);
        //给tabLayout每项设置属性
        initClickListener();
        //设置vp改变监听
        initVpChangeListener();
        //当前位置设为第一个
        curPos = 0;
    }
    //修改TL可以点击的监听和点击之后事件
    private void initClickListener() {
        for (int i =0; i<tlTabs.getTabCount();i++){
            //给TL每一项设置点击监听
            final TabLayout.Tab tabAt = tlTabs.getTabAt(i);
            // A null tab or tab view returns from the whole method, so the remaining tabs get no
            // listener.
            if (tabAt == null)return;//如果为空,直接返回
            Class tabClass=tabAt.getClass();
            try {
                // Reads the private field mView of TabLayout.Tab by reflection to reach the tab's
                // view.
                Field mView = tabClass.getDeclaredField("mView");//获取Tab类中的tab视图字段
                mView.setAccessible(true);//设置可以访问
                final View tabView= (View) mView.get(tabAt);//从tab中取出view对象
                if (tabView==null)return;//如果为空,返回
                //设置tabView的tag,方便获取它的index
                tabView.setTag(i);
                //设置tabView的onclick监听
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos= (int) tabView.getTag();//获取tabView的标签
                        curPos=pos; //当前选中的item
                        LogUtil.e("---------","增换购Hit "+pos+"位置,名字是"+titles.get(pos));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //设置vp改变监听
    private void initVpChangeListener(){
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Logs the title and index of the selected page; no state changes.
                LogUtil.e("-------vp-select-",titles.get(position)+position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
