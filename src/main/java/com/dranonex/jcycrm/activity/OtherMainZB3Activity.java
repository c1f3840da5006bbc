/*
 * Host of the four web dashboards (目标概况, 考核指标, 业绩诊断, 客户) and of the bars they show and
 * hide: the bottom bar bnve (bnve2 for 销售经理) and fab. The back key goes to the shown dashboard.
 */
package com.dranonex.jcycrm.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.fragment.CustomerFragment;
import com.dranonex.jcycrm.fragment.Stock2Fragment;
import com.dranonex.jcycrm.fragment.Stock3Fragment;
import com.dranonex.jcycrm.fragment.StockFragment;
import com.dranonex.jcycrm.widget.HandleBackInterface;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class OtherMainZB3Activity extends BaseActivity {

    private final Fragment[] fragments = {new StockFragment(), new Stock2Fragment(), new Stock3Fragment(), new CustomerFragment()};
    private int current = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zb3);
        BottomNavigationView.OnNavigationItemSelectedListener listener = new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                BottomNavigationViewEx bar = (BottomNavigationViewEx) findViewById(R.id.bnve);
                for (int i = 0; i < bar.getMenu().size(); i++) {
                    if (bar.getMenu().getItem(i).getItemId() == item.getItemId()) {
                        show(i);
                    }
                }
                return true;
            }
        };
        ((BottomNavigationViewEx) findViewById(R.id.bnve)).setOnNavigationItemSelectedListener(listener);
        ((BottomNavigationViewEx) findViewById(R.id.bnve2)).setOnNavigationItemSelectedListener(listener);
        if (savedInstanceState != null) {
            for (int i = 0; i < fragments.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag("zb3_" + i);
                if (restored != null) {
                    fragments[i] = restored;
                    if (!restored.isHidden()) {
                        current = i;
                    }
                }
            }
        }
        if (current < 0) {
            show(0);
        }
    }

    private void show(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.zb3_content, fragments[index], "zb3_" + index);
        }
        transaction.commitNow();
        current = index;
    }

    @Override
    public void onBackPressed() {
        if (!((HandleBackInterface) fragments[current]).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
